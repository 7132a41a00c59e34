/*
 * Stand-in for the Labour & Employment department's shop-establishment survey API
 * (…/shop-establishment-survey/api). Requests and answers carry AES/CBC (Base64) payloads with the key and IV
 * the app's establishment.crypto.AESCrypto uses; this class does its own javax.crypto work.
 */
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class EstablishmentRoutes {

    private static final String API = "/shop-establishment-survey/api";

    EstablishmentRoutes(StubServer server) {
        server.route(API + "/worker-login", request -> {
            JsonNode login = StubServer.JSON.readTree(decrypt(request.param("WorkerLogin")));
            ObjectNode user = server.first("establishment_users", "userId", login.path("userId").asText(), "pass", login.path("pass").asText());
            if (user == null) {
                return StubServer.Reply.json(200, reply("UNAUTHORIZED", "Invalid username or password"));
            }
            ArrayNode data = StubServer.JSON.createArrayNode();
            data.addObject().put("User", user.get("userId").asText()).put("IndusUser", user.get("name").asText())
                    .put("UserEmail", user.path("email").asText()).put("MobileNumber", user.path("mobile").asText());
            return StubServer.Reply.json(200, reply("OK", "Login successful").put("data", encrypt(data.toString())));
        });
        server.route(API + "/get-categories", request -> {
            if (!"LABOUR".equals(decrypt(request.param("request_by")))) {
                return StubServer.Reply.json(403, reply("FORBIDDEN", "Unknown requester"));
            }
            return StubServer.Reply.json(200, reply("OK", "").put("data", encrypt(server.collection("establishment_types").toString())));
        });
        server.route(API + "/search-establishment", request -> {
            String body = request.body();
            JsonNode search = StubServer.JSON.readTree(decrypt(URLDecoder.decode(body.substring(body.indexOf('=') + 1), "UTF-8")));
            ArrayNode found = StubServer.JSON.createArrayNode();
            for (JsonNode e : server.collection("establishments")) {
                if (e.path("establishment_type_id").asInt() == search.path("estType").asInt()
                        && contains(e, "establishment_name", search.path("estName").asText())
                        && contains(e, "reg_no", search.path("regNo").asText())
                        && contains(e, "mobile_number", search.path("mobileNo").asText())
                        && contains(e, "establishent_postal_address", search.path("address").asText())) {
                    found.add(e);
                }
            }
            return StubServer.Reply.json(200, reply("OK", found.size() + " found").put("data", encrypt(found.toString())));
        });
        server.route(API + "/save-survey", request -> {
            ObjectNode survey = (ObjectNode) StubServer.JSON.readTree(decrypt(request.parts.get("establishment")));
            survey.set("kyc", StubServer.JSON.readTree(decrypt(request.parts.get("kyc"))));
            request.fileNames.forEach(survey.putArray("files")::add);
            ObjectNode saved = server.save("establishment_surveys", survey);
            return StubServer.Reply.json(200, reply("OK", "Survey saved with id " + saved.get("id").asText()));
        });
    }

    private static boolean contains(JsonNode record, String field, String text) {
        return text.isEmpty() || record.path(field).asText().toLowerCase().contains(text.toLowerCase());
    }

    private static ObjectNode reply(String status, String message) {
        return StubServer.JSON.createObjectNode().put("status", status).put("message", message);
    }

    static String encrypt(String text) throws Exception {
        return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    static String decrypt(String text) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(text.trim())), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec("HPLabourEstb2024".getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec("EstbSurveyIV1234".getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }
}
