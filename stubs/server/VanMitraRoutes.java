/*
 * Stand-in for the forest department's Van Mitra attendance services: the LDAP OTP login by mobile
 * (…/attendance-api/ldap/getOtpByMobile, /ldap/verifyOTP; bodies, queries and data AES-encrypted like the app's
 * landrecord AESCrypto) that answers with the Van Mitra's beat and its boundary, the work types, and the RMS
 * attendance service (…/rms-api/markAttendance, /lastAttendance; the last-attendance reply is encrypted as the
 * app's AesEncryption does it with the RMS key). Attendance is stored and only taken from inside the beat.
 */
package server;

import static server.EParivarRoutes.param;
import static server.EParivarRoutes.reply;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class VanMitraRoutes {

    private static final String RMS_KEY = "RMS_AES_KEY_PLACEHOLDER";
    private final StubServer server;

    VanMitraRoutes(StubServer server) {
        this.server = server;
        server.route("/attendance-api/ldap/getOtpByMobile", request -> NaturalFarmingRoutes.sendOtp(server, "vanmitra_users", "Van Mitra", request));
        server.route("/attendance-api/ldap/verifyOTP", request -> NaturalFarmingRoutes.verifyOtp(server, "vanmitra_users", request));
        server.route("/attendance-api/api/workTypes", request -> reply("OK", "Work types",
                EParivarRoutes.encrypt(server.collection("vanmitra_work_types").toString())));
        server.route("/rms-api/markAttendance", this::mark);
        server.route("/rms-api/lastAttendance", this::last);
    }

    /** Attendance of a known Van Mitra, with a known work type, from a point inside the beat. */
    private StubServer.Reply mark(StubServer.Request request) throws Exception {
        JsonNode a = request.json();
        ObjectNode user = server.first("vanmitra_users", "mobileNo", a.path("mobileNo").asText(), "officialEmail", a.path("email").asText());
        String message = user == null ? "Unknown Van Mitra"
                : server.first("vanmitra_work_types", "workTypeId", a.path("workTypeId").asText()) == null ? "Unknown work type"
                : !inside(StubServer.JSON.readTree(user.get("geometry").asText()), a.path("latitude").asDouble(), a.path("longitude").asDouble()) ? "Location is outside the beat"
                : null;
        if (message != null) {
            return StubServer.Reply.json(200, StubServer.JSON.createObjectNode().put("StatusCode", 400).put("StatusMessage", message));
        }
        ObjectNode saved = ((ObjectNode) a.deepCopy()).put("submitted", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date()));
        server.save("vanmitra_attendance", saved);
        return StubServer.Reply.json(200, StubServer.JSON.createObjectNode().put("StatusCode", 200)
                .put("StatusMessage", "Attendance marked for beat " + user.get("beat").asText() + " (" + a.path("workTypeId").asText() + ")"));
    }

    private StubServer.Reply last(StubServer.Request request) throws Exception {
        List<ObjectNode> marked = server.find("vanmitra_attendance", "mobileNo", String.valueOf(request.param("mobile")));
        ObjectNode body = StubServer.JSON.createObjectNode();
        if (marked.isEmpty()) {
            body.put("StatusCode", 404).put("StatusMessage", "No attendance submitted yet");
        } else {
            ObjectNode last = marked.get(marked.size() - 1);
            body.put("StatusCode", 200).put("StatusMessage", "OK")
                    .put("LastAttendanceSubmitted", last.get("submitted").asText() + " " + last.get("workTypeId").asText());
        }
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(RMS_KEY.getBytes(StandardCharsets.UTF_8)), "AES"), new IvParameterSpec(iv));
        byte[] enc = cipher.doFinal(body.toString().getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[16 + enc.length];
        System.arraycopy(iv, 0, out, 0, 16);
        System.arraycopy(enc, 0, out, 16, enc.length);
        return new StubServer.Reply(200, Base64.getEncoder().encodeToString(out));
    }

    /** Ray casting over the outer ring of a GeoJSON polygon ([longitude, latitude] points). */
    static boolean inside(JsonNode geometry, double lat, double lng) {
        ArrayNode ring = (ArrayNode) geometry.path("coordinates").path(0);
        boolean inside = false;
        for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
            double yi = ring.get(i).get(1).asDouble(), xi = ring.get(i).get(0).asDouble();
            double yj = ring.get(j).get(1).asDouble(), xj = ring.get(j).get(0).asDouble();
            if ((yi > lat) != (yj > lat) && lng < (xj - xi) * (lat - yi) / (yj - yi) + xi) inside = !inside;
        }
        return inside;
    }
}
