/*
 * Both public entry points route to the same private post, which builds the URL, opens one
 * HttpURLConnection, writes the body, reads the whole reply and returns a ResponsePojoGet instead
 * of throwing. An HTTP error status comes back with the error body, and an IOException becomes
 * response code "0" with the exception message as the response text.
 */
package com.zalvitia.hp.ud_survey.activities.abha.network;

import android.util.Log;

import com.zalvitia.hp.ud_survey.activities.abha.modal.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.abha.modal.UploadObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The ABHA gateway's HTTP client: POSTs the request's param (the AES-encrypted JSON, AESCryptoP) to
 * url + methordName and answers with the response code and body. The URL goes through
 * network.HttpManager.resolve, so the `ud_survey.server` setting applies.
 */
public class HttpManager {

    /**
     * Used for both the connect and the read timeout, in milliseconds: 30 seconds each.
     */
    private static final int TIMEOUT = 30000;

    public ResponsePojoGet PostDataNormal(UploadObject data) {
        return post(data);
    }

    /** As PostDataNormal, keeping the body's bytes (the ABHA card: PDF or image). */
    public ResponsePojoGet PostDataBinary(UploadObject data) {
        // Same as PostDataNormal: both fill the text and the byte form of the body, so the name
        // only tells callers which form to use.
        return post(data);
    }

    private ResponsePojoGet post(UploadObject data) {
        ResponsePojoGet response = new ResponsePojoGet();
        // The method name is appended with no separator, so either url ends with a slash or the
        // name starts with one, e.g. "base/" plus "search" gives "base/search".
        String url = com.zalvitia.hp.ud_survey.network.HttpManager.resolve(data.getUrl() + data.getMethordName());
        response.setUrl(url);
        response.setFunctionName(data.getMethordName());
        response.setRequestParams(data.getParam());
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "text/plain; charset=UTF-8");
            try (OutputStream os = conn.getOutputStream()) {
                // A null param is sent as an empty body rather than failing.
                os.write((data.getParam() == null ? "" : data.getParam()).getBytes(StandardCharsets.UTF_8));
            }
            int code = conn.getResponseCode();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Statuses of 400 and above are read from the error stream, because getInputStream
            // throws for them; getErrorStream can return null, and the loop's null check then
            // yields an empty body.
            try (InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream()) {
                byte[] buffer = new byte[8192];
                int n;
                while (in != null && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            response.setResponseCode(Integer.toString(code));
            response.setResponseBytes(out.toByteArray());
            // The same bytes decoded as UTF-8, so the text and byte forms describe one body.
            response.setResponse(out.toString("UTF-8"));
        } catch (IOException e) {
            Log.e("HttpManager", "ABHA request failed: " + e.getLocalizedMessage());
            // "0" marks a failure before any HTTP status arrived; responseBytes stays null in this
            // case.
            response.setResponseCode("0");
            response.setResponse(e.getLocalizedMessage());
        } finally {
            if (conn != null) {
                // Runs on every path, success or failure, to release the connection.
                conn.disconnect();
            }
        }
        return response;
    }
}
