package com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.network;

import android.util.Log;

import com.zalvitia.hp.ud_survey.network.HttpManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sukhi Parivar's HTTP client: takes the full URL the screen built and answers the response body as a String
 * (also for error codes, whose body carries the server's status and message), or null when the server can't be
 * reached. Honours the {@code ud_survey.server} setting through HttpManager.resolve.
 */
public class SukhiParivarHttpManager {

    private static final int TIMEOUT = 30000;

    public String get(String url) {
        return request("GET", url, null, null);
    }

    /** GET over the URL's own scheme (the services' URLs are https). */
    public String getHttps(String url) {
        return request("GET", url, null, null);
    }

    public String post(String url, String body, String token) {
        return request("POST", url, body, token);
    }

    private String request(String method, String address, String body, String token) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(HttpManager.resolve(address)).openConnection();
            conn.setRequestMethod(method);
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestProperty("Accept", "application/json");
            if (token != null) {
                conn.setRequestProperty("Authorization", "Bearer " + token);
            }
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) response.write(buffer, 0, n);
                in.close();
            }
            return response.toString("UTF-8");
        } catch (Exception e) {
            Log.e("SukhiParivarHttp", String.valueOf(e.getLocalizedMessage()));
            return null;
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
