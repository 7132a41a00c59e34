/*
 * Sends the app's HTTP requests and returns each reply as a ResponsePojoGet holding the status
 * code and body text. Each public method chooses the verb, the body (none, JSON, url-encoded form
 * or multipart) and the Authorization value, then calls request, which builds the address, sets
 * the headers, writes the body and reads the reply. Only a request without a body gets its params
 * and search fields added to the URL. Every address then passes through resolve and ascii.
 */
package com.zalvitia.hp.ud_survey.network;

import android.util.Log;

import com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto;
import com.zalvitia.hp.ud_survey.activities.urban.model.AadhaarDoc;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * The app's HTTP client. Each request is built from an UploadObject (url + methordName, param as the body,
 * token) and answered as a ResponsePojoGet (response code and body).
 * When the system property {@code ud_survey.server} is set (e.g. http://127.0.0.1:8099), the scheme, host and
 * port of every URL are replaced by it; the path and query the code built are kept.
 */
public class HttpManager {

    /**
     * Read by resolve on every request, so setting or clearing it applies from the next call.
     */
    public static final String SERVER_PROPERTY = "ud_survey.server";
    private static final int TIMEOUT = 30000;
    /**
     * Each multipart part starts with "--" plus this value, and the body ends with "--" plus it
     * plus "--"; the same value is sent in the Content-Type so the server can split the parts.
     */
    private static final String BOUNDARY = "----UDSurveyBoundary";

    /**
     * Keeps everything from the first '/' after "://" and puts the configured server in front,
     * after dropping a trailing '/' from the server. For example, a url whose host is followed by
     * "/api/list?x=1" becomes server + "/api/list?x=1". A url with no "://", or with no '/' after
     * the host, keeps nothing, so the result is the server alone. An unset or empty property, or a
     * null url, returns url unchanged.
     */
    public static String resolve(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        int schemeEnd = url.indexOf("://");
        int pathStart = schemeEnd < 0 ? -1 : url.indexOf('/', schemeEnd + 3);
        String rest = pathStart < 0 ? "" : url.substring(pathStart);
        return server.endsWith("/") ? server.substring(0, server.length() - 1) + rest : server + rest;
    }

    /**
     * The token, when non-empty, is sent as "Bearer " + token; the params and search fields go
     * into the URL.
     */
    public ResponsePojoGet GetData(UploadObject data) {
        return request("GET", data, null, null, bearer(data.getToken()));
    }

    /** The family search: its JSON (param) goes as the request body. */
    public ResponsePojoGet GetDataFamily(UploadObject data) {
        // Because a body is passed, request adds nothing to the URL: only url plus methordName is
        // used.
        return request("GET", data, body(data.getParam()), "application/json", bearer(data.getToken()));
    }

    public ResponsePojoGet GetDataWithBearerToken(UploadObject data) {
        return request("GET", data, null, null, bearer(data.getToken()));
    }

    /**
     * Sends the token as the whole Authorization value, without "Bearer "; with a null token, an
     * FPS request gets the shop's bearer token from request instead.
     */
    public ResponsePojoGet GetDataWithAuthToken(UploadObject data) {
        return request("GET", data, null, null, data.getToken());
    }

    /**
     * param is sent as the UTF-8 body, which is empty when param is null; nothing is added to the
     * URL.
     */
    public ResponsePojoGet PostData(UploadObject data) {
        return request("POST", data, body(data.getParam()), "application/json", bearer(data.getToken()));
    }

    public ResponsePojoGet PostDataEPARIVAR(UploadObject data) {
        return request("POST", data, body(data.getParam()), "application/json", bearer(data.getToken()));
    }

    /**
     * Keys and values are UTF-8 URL-encoded, with null values sent as empty, and joined by '&' in
     * the map's iteration order: entries name "a b" then id null give "name=a+b&id=". A null map
     * sends an empty body.
     */
    public ResponsePojoGet PostDataForm(UploadObject data, Map<String, String> params) {
        StringBuilder form = new StringBuilder();
        try {
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (form.length() > 0) form.append('&');
                    form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
                }
            }
        } catch (IOException e) {
            // Java guarantees UTF-8 support, so this is not expected; if it is reached, the form
            // built so far is still sent.
            Log.e("HttpManager", e.getLocalizedMessage());
        }
        return request("POST", data, body(form.toString()), "application/x-www-form-urlencoded", bearer(data.getToken()));
    }

    /** Multipart POST: the JSON (param) in the named part and each document as a file part "files". */
    public ResponsePojoGet PostDataWithFiles(UploadObject data, String dataPartName, List<AadhaarDoc> docs) {
        return PostDataWithParts(data, java.util.Collections.singletonMap(dataPartName, data.getParam()), docs);
    }

    /** Multipart POST: each text part (name to value) and each document as a file part "files". */
    public ResponsePojoGet PostDataWithParts(UploadObject data, Map<String, String> parts, List<AadhaarDoc> docs) {
        // The whole body, file contents included, is built in memory before connecting; parts must
        // not be null. Every text part is labelled application/json.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            for (Map.Entry<String, String> entry : parts.entrySet()) {
                part(out, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\nContent-Type: application/json\r\n\r\n");
                out.write(body(entry.getValue()));
                out.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
            if (docs != null) {
                for (AadhaarDoc doc : docs) {
                    // Documents without a path are skipped; the filename is the document's name,
                    // or the file's own name when that is null.
                    if (doc.getDocPath() == null) continue;
                    File file = new File(doc.getDocPath());
                    part(out, "Content-Disposition: form-data; name=\"files\"; filename=\"" + (doc.getDocName() == null ? file.getName() : doc.getDocName())
                            + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
                    try (InputStream in = new FileInputStream(file)) {
                        copy(in, out);
                    }
                    out.write("\r\n".getBytes(StandardCharsets.UTF_8));
                }
            }
            out.write(("--" + BOUNDARY + "--\r\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e("HttpManager", "Files not read: " + e.getLocalizedMessage());
            // A file that can't be read returns null and sends nothing, so callers must check for
            // null before reading a code.
            return null;
        }
        return request("POST", data, out.toByteArray(), "multipart/form-data; boundary=" + BOUNDARY, bearer(data.getToken()));
    }

    /**
     * A null body means the params travel in the URL. An IOException anywhere from building the
     * URL (including a failed encryption in query) to reading the reply gives code "0", with the
     * exception's message as the body; other exceptions propagate.
     */
    private ResponsePojoGet request(String method, UploadObject data, byte[] body, String contentType, String authorization) {
        HttpURLConnection conn = null;
        ResponsePojoGet response = new ResponsePojoGet();
        try {
            // a GET carries its param after the method name (e.g. "/getWards?municipalId=" + id) and its second to
            // fourth params after that (e.g. "&MobileNumber=" + number), then the master-list fields
            String address = data.getUrl() + (data.getMethordName() == null ? "" : data.getMethordName());
            // Each non-null param is appended as is, so callers supply their own '?' or '&'; with
            // a body, none of them is added.
            for (String part : new String[]{data.getParam(), data.getSecondParam(), data.getThirdParam(), data.getFourthParam()}) {
                address += body == null && part != null ? part : "";
            }
            // For a request without a body, the order is: plain master fields, then encrypted
            // eParivar fields, then the server swap, then %-encoding of non-ASCII bytes.
            URL url = new URL(ascii(resolve(body == null ? query(withMasters(address, data), data) : address)));
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod(method);
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestProperty("Accept", "application/json");
            // An FPS request with no Authorization of its own uses the saved refresh token when
            // its method name ends in "/token-refresh", and the access token otherwise.
            // methordName must not be null here, and an empty saved token still sends no header.
            if (authorization == null && "FPS".equals(data.getAPI_NAME())) {
                // the fair-price shop's services: its access token, or its refresh token to renew it
                authorization = bearer(data.getMethordName().endsWith("/token-refresh")
                        ? Preferences.getInstance().FPSRefreshToken : Preferences.getInstance().FPSAccessToken);
            }
            if (authorization != null) {
                conn.setRequestProperty("Authorization", authorization);
            }
            if (data.getTagName() != null) {
                conn.setRequestProperty("tagName", data.getTagName());
            }
            if (data.getHeaderAuthNIC() != null) {
                conn.setRequestProperty("headerAuthNIC", data.getHeaderAuthNIC());
            }
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", contentType);
                try (OutputStream os = conn.getOutputStream()) {
                    os.write(body);
                }
            }
            int code = conn.getResponseCode();
            // Codes of 400 and above are read from the error stream, which can be null and then
            // gives an empty body.
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream is = in) {
                    copy(is, out);
                }
            }
            response.setResponseCode(Integer.toString(code));
            response.setResponse(out.toString("UTF-8"));
        } catch (IOException e) {
            Log.e("HttpManager", "Request failed: " + e.getLocalizedMessage());
            response.setResponseCode("0");
            response.setResponse(e.getLocalizedMessage());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return response;
    }

    /** A GET's URL with the master-list and search fields that are set (masterName, status, parentId, ...) added to its query. */
    private static String withMasters(String address, UploadObject data) throws IOException {
        StringBuilder url = new StringBuilder(address);
        String[][] fields = {{"masterName", data.getMasterName()}, {"status", data.getStatus() == null ? null : data.getStatus().toString()},
                {"parentId", data.getParentId()}, {"secondaryParentId", data.getSecondaryParentId()}, {"ternaryParentId", data.getTernaryParentId()},
                // the land record searches (e-Bhumi owners, owners not seeded, earlier eKYC)
                {"villCodeLgd", data.getVillCodeLgd()}, {"ownerName", data.getOwnerName()},
                {"districtCode", data.getDistrictCodeSearchOwners()}, {"tehsilCode", data.getTelsilCodeSearchOwners()},
                {"patwarId", data.getPatwarIdSearchOwners()}, {"villageCode", data.getVillageCodeSearchOwners()},
                {"districtCode", data.getDistrictCode()}, {"tehsilCode", data.getTelsilCode()}, {"patwarId", data.getPatwarId()},
                {"villageCode", data.getVillageCode()}, {"page", data.getPage()}, {"size", data.getSize()},
                {"aadhaarNumber", data.getAadhaarNumber()}};
        // Set fields are appended in the array's order as name=URL-encoded value. The separator is
        // '?' when the URL has none yet, nothing after a trailing '?' or '&', and '&' otherwise.
        // For example, an address ending "/getMasters" with masterName "Ward" and parentId "12"
        // gives "/getMasters?masterName=Ward&parentId=12". districtCode, tehsilCode, patwarId and
        // villageCode appear twice when both of their getters are set.
        for (String[] field : fields) {
            if (field[1] != null) {
                char last = url.charAt(url.length() - 1);
                url.append(url.indexOf("?") < 0 ? "?" : last == '?' || last == '&' ? "" : "&")
                        .append(field[0]).append('=').append(URLEncoder.encode(field[1], "UTF-8"));
            }
        }
        return url.toString();
    }

    /**
     * A GET's query: after what the caller built, the eParivar search fields that are set, each encrypted
     * (AESCrypto) like the rest of the HimParivar services' queries.
     */
    private static String query(String address, UploadObject data) throws IOException {
        StringBuilder url = new StringBuilder(address);
        String[][] fields = {{"officeId", data.getOfficeId_EP()}, {"empId", data.getEmpId_EP()},
                {"district", data.getDistrict_EP()}, {"block", data.getBlock_EP()}, {"panchayat", data.getPanchayat_EP()},
                {"villageCode", data.getVillageCode_EP()}, {"mName", data.getMember_name()},
                {"parivarNo", data.getParivarNo_EP() == null ? null : data.getParivarNo_EP().toString()},
                {"rationCardNo", data.getRation_eparivar_search()}, {"aadhaarNo", data.getAadhaar_eparivar_search()},
                {"cattleType", data.getCattleType()}};
        // Uses the same separator rule as withMasters, but each value is AES-encrypted before
        // URL-encoding; an encryption failure becomes an IOException naming the field.
        for (String[] field : fields) {
            if (field[1] == null) continue;
            char last = url.charAt(url.length() - 1);
            url.append(url.indexOf("?") < 0 ? "?" : last == '?' || last == '&' ? "" : "&");
            try {
                url.append(field[0]).append('=').append(URLEncoder.encode(AESCrypto.encrypt(field[1]), "UTF-8"));
            } catch (Exception e) {
                throw new IOException("Not encrypted: " + field[0], e);
            }
        }
        return url.toString();
    }

    /** The address with each character outside ASCII percent-encoded as UTF-8, as Android's HttpURLConnection sends it. */
    private static String ascii(String address) {
        StringBuilder url = new StringBuilder();
        // Java bytes are signed, so each byte of a non-ASCII character is negative and becomes
        // %XX, while ASCII, spaces included, passes unchanged: "é" becomes "%C3%A9".
        for (byte b : address.getBytes(StandardCharsets.UTF_8)) {
            url.append(b >= 0 ? String.valueOf((char) b) : String.format("%%%02X", b & 0xff));
        }
        return url.toString();
    }

    /**
     * A null or empty token gives null, which request takes as no Authorization header.
     */
    private static String bearer(String token) {
        return token == null || token.isEmpty() ? null : "Bearer " + token;
    }

    /**
     * A null param becomes an empty body, not a missing one, so the request still counts as having
     * a body.
     */
    private static byte[] body(String param) {
        return (param == null ? "" : param).getBytes(StandardCharsets.UTF_8);
    }

    private static void part(OutputStream out, String headers) throws IOException {
        out.write(("--" + BOUNDARY + "\r\n" + headers).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Copies to the end of the stream in 8 KB chunks; closing either stream is left to the caller.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
