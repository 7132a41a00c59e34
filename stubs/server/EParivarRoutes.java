/*
 * Stand-in for the eParivar services of the Panchayati Raj cattle survey: HimAccess login and additional charges
 * (…/family-survey), villages, families and members of a panchayat (…/parivar-survey/pr/*), the ration card
 * service (…/survey/ration/familyDetail), the cattle masters (…/survey-api), the SMS OTP service (…/sms-services)
 * and the survey upload (…/pr/saveCattleSurvey). Queries and replies are AES-encrypted as the app's
 * landrecord/evarivar AESCrypto does it (same key and IV, own javax.crypto code here).
 */
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class EParivarRoutes {

    private final StubServer server;

    EParivarRoutes(StubServer server) {
        this.server = server;
        server.route("/family-survey/auth/login", this::login);
        server.route("/family-survey/pr/getAdditionalCharges", this::additionalCharges);
        server.route("/parivar-survey/pr/getVillage", this::villages);
        server.route("/parivar-survey/pr/getParivarDetails", this::families);
        server.route("/parivar-survey/pr/getParivarMemberDetails", this::members);
        server.route("/survey/ration/familyDetail", this::rationCard);
        server.route("/survey-api/pr/getCattleType", this::cattleTypes);
        server.route("/survey-api/api/getData", this::cattleMaster);
        server.route("/sms-services/send-sms-enc", this::sendOtp);
        server.route("/sms-services/verify-enc", this::verifyOtp);
        server.route("/upload/pr/saveCattleSurvey", this::saveSurvey);
        server.route("/parivar-survey/pr/saveCattleSurvey", this::saveSurvey);
    }

    private StubServer.Reply login(StubServer.Request request) throws Exception {
        JsonNode body = StubServer.JSON.readTree(decrypt(request.body()));
        ObjectNode user = server.first("eparivar_users", "userName", body.path("userName").asText());
        if (user == null || !user.path("password").asText().equals(body.path("password").asText())) {
            return reply(400, "BAD_REQUEST", "Invalid username or password", null);
        }
        ObjectNode employee = user.deepCopy();
        employee.remove("userName");
        employee.remove("password");
        return ok("Login successful", StubServer.JSON.createArrayNode().add(employee));
    }

    private StubServer.Reply additionalCharges(StubServer.Request request) throws Exception {
        ArrayNode charges = StubServer.JSON.createArrayNode();
        server.find("eparivar_charges", "EmailId", param(request, "email")).forEach(charges::add);
        return charges.size() == 0 ? ok("No additional charges", "No additional charges") : ok("Additional charges", charges);
    }

    private StubServer.Reply villages(StubServer.Request request) throws Exception {
        ObjectNode office = server.first("eparivar_offices", "officeId", param(request, "officeId"));
        if (office == null) {
            return reply(200, "NOT_FOUND", "No office " + param(request, "officeId"), null);
        }
        ArrayNode villages = StubServer.JSON.createArrayNode();
        server.find("eparivar_villages", "lgdPanchayat", office.path("lgdPanchayat").asText()).forEach(villages::add);
        return ok("Villages", villages);
    }

    /** Members of the village's families whose name (Hindi or English) holds the name searched. */
    private StubServer.Reply families(StubServer.Request request) throws Exception {
        String name = param(request, "mName").toLowerCase();
        ArrayNode found = StubServer.JSON.createArrayNode();
        for (ObjectNode member : server.find("eparivar_members", "lgdPanchayat", param(request, "panchayat"),
                "villageCode", param(request, "villageCode"))) {
            if (member.path("M_Name").asText().toLowerCase().contains(name)
                    || member.path("M_NameinEnglish").asText().toLowerCase().contains(name)) {
                found.add(member);
            }
        }
        return found.size() == 0 ? reply(200, "NOT_FOUND", "No family found with member name " + param(request, "mName"), null)
                : ok("Families", found);
    }

    private StubServer.Reply members(StubServer.Request request) throws Exception {
        ArrayNode members = StubServer.JSON.createArrayNode();
        server.find("eparivar_members", "lgdPanchayat", param(request, "panchayat"), "ParivarNo", param(request, "parivarNo"))
                .forEach(members::add);
        return members.size() == 0 ? reply(200, "NOT_FOUND", "No members found", null) : ok("Members", members);
    }

    private StubServer.Reply rationCard(StubServer.Request request) throws Exception {
        for (JsonNode card : server.collection("eparivar_ration_cards")) {
            boolean byAadhaar = false;
            for (JsonNode member : card.path("members")) {
                byAadhaar |= request.query.containsKey("aadhaarNo") && member.path("aadhaarNumber").asText().equals(param(request, "aadhaarNo"));
            }
            if (byAadhaar || card.path("rationDetails").path("rationCardNumber").asText().equals(param(request, "rationCardNo"))) {
                return ok("Ration card found", card);
            }
        }
        return reply(200, "NOT_FOUND", "No ration card found", null);
    }

    private StubServer.Reply cattleTypes(StubServer.Request request) throws Exception {
        ArrayNode types = StubServer.JSON.createArrayNode();
        server.find("eparivar_cattle_types", "category", param(request, "cattleType")).forEach(types::add);
        return ok("Cattle types", types);
    }

    /** The gender, colour and identification masters, chosen by the request's tagName. */
    private StubServer.Reply cattleMaster(StubServer.Request request) throws Exception {
        JsonNode body = StubServer.JSON.readTree(decrypt(request.body()));
        String master = "eparivar_" + request.headers.getOrDefault("tagname", "");
        if (!body.path("status").asBoolean() || server.collection(master).size() == 0) {
            return reply(200, "NOT_FOUND", "No master " + request.headers.get("tagname"), null);
        }
        return ok("Master data", server.collection(master));
    }

    private StubServer.Reply sendOtp(StubServer.Request request) throws Exception {
        String mobile = param(request, "mobilenumber");
        if (!mobile.matches("[0-9]{10}")) {
            return reply(200, "BAD_REQUEST", "Invalid mobile number", null);
        }
        server.newOtp(mobile);
        return reply(200, "OK", "OTP has been sent to " + mobile, null);
    }

    private StubServer.Reply verifyOtp(StubServer.Request request) throws Exception {
        if (server.checkOtp(param(request, "mobilenumber"), param(request, "otp"))) {
            return reply(200, "OK", "Mobile number verified", null);
        }
        return reply(200, "BAD_REQUEST", "Invalid OTP", null);
    }

    private StubServer.Reply saveSurvey(StubServer.Request request) throws Exception {
        ObjectNode survey = (ObjectNode) request.json();
        if (!survey.has("familyOwnCattle") || !survey.has("surveyedBy")) {
            return StubServer.Reply.json(200, StubServer.JSON.createObjectNode().put("status", "BAD_REQUEST")
                    .put("error", "Cattle survey or surveyor missing"));
        }
        request.fileNames.forEach(survey.putArray("files")::add);
        ObjectNode saved = server.save("eparivar_cattle_surveys", survey);
        return reply(200, "OK", "Cattle survey saved", "Cattle survey saved with id " + saved.get("id").asText());
    }

    /** A query field, AES-decrypted (the other services with this cipher read theirs here too). */
    static String param(StubServer.Request request, String name) throws Exception {
        String value = request.param(name);
        return value == null ? "" : decrypt(value);
    }

    /** {"status", "message", "data"}: data (text or JSON) encrypted. */
    private static StubServer.Reply ok(String message, Object data) throws Exception {
        String text = data instanceof String ? (String) data : StubServer.JSON.writeValueAsString(data);
        return reply(200, "OK", message, encrypt(text));
    }

    static StubServer.Reply reply(String status, String message, String data) {
        return reply(200, status, message, data);
    }

    static StubServer.Reply reply(int code, String status, String message, String data) {
        ObjectNode body = StubServer.JSON.createObjectNode().put("status", status).put("message", message);
        if (data != null) body.put("data", data);
        return StubServer.Reply.json(code, body);
    }

    static String encrypt(String text) throws Exception {
        return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    static String decrypt(String text) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(text.trim())), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec("UdSurveyAesKey16".getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec("UdSurveyAesIv016".getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }
}
