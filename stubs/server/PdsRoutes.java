/*
 * Stand-in for the Food & Civil Supplies department's PDS face-authentication service (…/pds-auth) that the
 * fair-price shops' POS app calls: shop login with access/refresh tokens, the citizens' pending face-authentication
 * requests of the shop (paged, searchable by Aadhaar or ration card) and the save of a citizen's Aadhaar eKYC.
 * Login bodies and all answers' data are AES/CBC with the establishment.crypto.AESCrypto key/IV; the list's query
 * fields and the saved JSON with the landrecord.utilities.AESCrypto key/IV, as the app sends them.
 */
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Every answer here comes from collections held in this process's memory. The shop login checks
 * the user name and password as plain text against the pds_fps_users records.
 */
class PdsRoutes {

    private static final String API = "/pds-auth";
    /**
     * Access tokens are random UUIDs that last a fixed 15 minutes (15 × 60 × 1000 ms). Refresh
     * tokens are never expired.
     */
    private static final long TOKEN_LIFE = 15 * 60 * 1000;

    private final StubServer server;

    PdsRoutes(StubServer server) {
        this.server = server;
        server.route(API + "/auth/login", request -> {
            JsonNode login = StubServer.JSON.readTree(EstablishmentRoutes.decrypt(request.body()));
            ObjectNode user = server.first("pds_fps_users", "userName", login.path("userName").asText(), "password", login.path("password").asText());
            if (user == null) {
                return StubServer.Reply.json(200, body("UNAUTHORIZED", "Invalid username or password").put("data", EstablishmentRoutes.encrypt("")));
            }
            ObjectNode session = server.save("pds_sessions", StubServer.JSON.createObjectNode()
                    .put("fpsCode", user.get("fpsCode").asText()).put("refreshToken", UUID.randomUUID().toString()));
            renew(session);
            ObjectNode data = user.deepCopy();
            data.remove("password");
            data.remove("userName");
            data.put("accessToken", session.get("accessToken").asText()).put("refreshToken", session.get("refreshToken").asText())
                    .put("trackId", session.get("id").asText());
            return StubServer.Reply.json(200, body("OK", "Login successful").put("data", EstablishmentRoutes.encrypt(data.toString())));
        });
        server.route(API + "/auth/token-refresh", request -> {
            ObjectNode session = server.first("pds_sessions", "refreshToken", bearer(request));
            if (session == null) {
                return StubServer.Reply.json(401, body("UNAUTHORIZED", "Invalid refresh token"));
            }
            renew(session);
            return StubServer.Reply.json(200, body("OK", "Token refreshed").put("data", session.get("accessToken").asText()));
        });
        server.route(API + "/pds/face-auth/requests", request -> {
            ObjectNode session = session(request);
            if (session == null) {
                return StubServer.Reply.json(401, body("UNAUTHORIZED", "Access token expired"));
            }
            String fps = EParivarRoutes.decrypt(request.param("fpsShopId"));
            if (!fps.equals(session.get("fpsCode").asText())) {
                return StubServer.Reply.json(403, body("FORBIDDEN", "Requests of another fair price shop"));
            }
            int page = Integer.parseInt(EParivarRoutes.decrypt(request.param("page")));
            int size = Integer.parseInt(EParivarRoutes.decrypt(request.param("size")));
            List<JsonNode> found = new ArrayList<>();
            for (ObjectNode r : server.find("pds_face_auth_requests", "fpsShopId", fps, "status", "PENDING")) {
                if (matches(r, request, "aadhaarNumber") && matches(r, request, "rationCardNumber")) found.add(r);
            }
            ObjectNode data = StubServer.JSON.createObjectNode().put("totalElements", found.size()).put("number", page);
            ArrayNode content = data.putArray("content");
            // Paging is done in memory: page 1 with size 10 skips the first 10 matches and returns
            // the next 10, while totalElements counts all matches.
            found.stream().skip((long) page * size).limit(size).forEach(content::add);
            return StubServer.Reply.json(200, body("OK", found.size() + " pending requests").put("data", EstablishmentRoutes.encrypt(data.toString())));
        });
        server.route(API + "/pds/face-auth/save", request -> {
            ObjectNode session = session(request);
            if (session == null) {
                return StubServer.Reply.json(401, body("UNAUTHORIZED", "Access token expired"));
            }
            ObjectNode saved = (ObjectNode) StubServer.JSON.readTree(EParivarRoutes.decrypt(request.parts.get("data")));
            JsonNode kyc = saved.path("kycDetails");
            ObjectNode citizen = server.first("pds_face_auth_requests", "refId", kyc.path("refId").asText(), "fpsShopId", session.get("fpsCode").asText());
            if (citizen == null) {
                return StubServer.Reply.json(404, body("NOT_FOUND", "No request " + kyc.path("refId").asText() + " at this shop"));
            }
            if (!"PENDING".equals(citizen.get("status").asText())) {
                return StubServer.Reply.json(409, body("CONFLICT", "The request is already authenticated"));
            }
            if (!citizen.get("aadhaarNumber").asText().equals(kyc.path("aadhaarNumber").asText())
                    || server.first("aadhaar_kyc", "aadhaarNo", kyc.path("aadhaarNumber").asText()) == null || request.fileNames.isEmpty()) {
                return StubServer.Reply.json(400, body("BAD_REQUEST", "No Aadhaar eKYC of the requesting citizen"));
            }
            request.fileNames.forEach(saved.putArray("files")::add);
            server.save("pds_face_auths", saved);
            // The request is marked AUTHENTICATED only in memory, so a second save of the same
            // refId gets 409 until the process restarts.
            citizen.put("status", "AUTHENTICATED");
            return StubServer.Reply.json(200, body("OK", "Face authentication of " + kyc.path("name").asText() + " saved with id " + saved.get("id").asText()));
        });
    }

    private void renew(ObjectNode session) {
        session.put("accessToken", UUID.randomUUID().toString()).put("expires", System.currentTimeMillis() + TOKEN_LIFE);
    }

    /** The session of the request's bearer access token, while it is valid. */
    private ObjectNode session(StubServer.Request request) {
        ObjectNode session = server.first("pds_sessions", "accessToken", bearer(request));
        return session == null || session.get("expires").asLong() < System.currentTimeMillis() ? null : session;
    }

    private static String bearer(StubServer.Request request) {
        return request.headers.getOrDefault("authorization", "").replaceFirst("^Bearer ", "");
    }

    /** A search field that is sent (encrypted, not empty) must equal the request's. */
    private static boolean matches(JsonNode record, StubServer.Request request, String field) throws Exception {
        String value = request.param(field);
        return value == null || value.isEmpty() || EParivarRoutes.decrypt(value).equals(record.path(field).asText());
    }

    private static ObjectNode body(String status, String message) {
        return StubServer.JSON.createObjectNode().put("status", status).put("message", message);
    }
}
