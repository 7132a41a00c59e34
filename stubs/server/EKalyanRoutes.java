/*
 * Stand-in for the E-Kalyan services (Social Justice & Empowerment): the scheme API's officer (TWO) OTP login
 * (…/scheme-api/login/*), the esomsa scheme API (AWW OTP login and token, masters by /getData?Tagname=<AES(tag)>,
 * AWW registration, the survey save), the FCS ration details by Aadhaar and the HimParivar member search (the SMS
 * OTP service is LandRecordRoutes'). Accounts, LGD masters, anganwadis, beneficiaries, schemes and families come
 * from seed/ekalyan.json; saved surveys and registered users are kept and found again.
 *
 * Encryption as the app's callers use it: the landrecord/evarivar AESCrypto constants for the scheme API, masters
 * and FCS; the establishment AESCrypto constants for the AWW login and the token (AES/CBC/PKCS5Padding, Base64).
 */
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class EKalyanRoutes {

    private static final String[] HIMPARIVAR_KEY = {"UdSurveyAesKey16", "UdSurveyAesIv016"};
    private static final String[] ESTABLISHMENT_KEY = {"HPLabourEstb2024", "EstbSurveyIV1234"};

    private final StubServer server;

    EKalyanRoutes(StubServer server) {
        this.server = server;
        server.route("/scheme-api/login/getOtpByMobile", this::officerOtp);
        server.route("/scheme-api/login/verifyOfficerOTP", this::verifyOfficerOtp);
        server.route("/esomsa-scheme-api/login/getOtp", this::awwOtp);
        server.route("/esomsa-scheme-api/login/verifyOtp", this::verifyAwwOtp);
        server.route("/esomsa-scheme-api/application/getToken", this::token);
        server.route("/esomsa-scheme-api/api/getData", this::masters);
        server.route("/scheme-api/api/getData", this::masters);
        server.route("/service/getData", this::masters); // the LGD masters of the MilkFed survey
        server.route("/esomsa-scheme-api/master-data", this::registerUser);
        server.route("/esomsa-scheme-api/beneficiaryV3/save", this::saveSurvey);
        server.route("/dashboard/api/fcs/getRationDetails", this::rationDetails);
        server.route("/himparivar-dashboard/api/fcs/getRationDetails", this::rationDetails);
        server.route("/api/search-member/get-member-data", this::himParivarMember);
    }

    // ---- officer (TWO) login: OTP to the officer's mobile, then the charges of the chosen e-mail ----

    private StubServer.Reply officerOtp(StubServer.Request request) throws Exception {
        String mobile = StubServer.JSON.readTree(decrypt(request.body(), HIMPARIVAR_KEY)).path("mobileNo").asText();
        ObjectNode officer = server.first("ekalyan_officers", "mobileNo", mobile);
        if (officer == null) {
            return reply(200, "BAD_REQUEST", "Mobile number is not registered", null);
        }
        server.newOtp(mobile);
        ObjectNode data = StubServer.JSON.createObjectNode().put("mobile", mobile)
                .put("otp_status", "OTP sent to the registered mobile number");
        java.util.Set<String> emails = new java.util.LinkedHashSet<>();
        officer.get("charges").forEach(c -> emails.add(c.get("officialEmail").asText()));
        emails.forEach(data.putArray("emails")::add);
        return reply(200, "OK", "OTP sent", encrypt(data.toString(), HIMPARIVAR_KEY));
    }

    private StubServer.Reply verifyOfficerOtp(StubServer.Request request) throws Exception {
        String mobile = decrypt(request.param("mobile"), HIMPARIVAR_KEY);
        String email = decrypt(request.param("email"), HIMPARIVAR_KEY);
        ObjectNode officer = server.first("ekalyan_officers", "mobileNo", mobile);
        if (officer == null || !server.checkOtp(mobile, decrypt(request.param("otp"), HIMPARIVAR_KEY))) {
            return reply(400, "BAD_REQUEST", "Invalid OTP", null);
        }
        ArrayNode charges = StubServer.JSON.createArrayNode();
        officer.get("charges").forEach(c -> {
            if (c.get("officialEmail").asText().equals(email)) charges.add(c);
        });
        return reply(200, "OK", "OTP verified", encrypt(charges.toString(), HIMPARIVAR_KEY));
    }

    // ---- Anganwadi worker (AWW) login: OTP, the worker's LGD location, a token for the survey ----

    private StubServer.Reply awwOtp(StubServer.Request request) throws Exception {
        String mobile = decrypt(request.param("mobileNo"), ESTABLISHMENT_KEY);
        if (server.first("ekalyan_aww_users", "mobileNo", mobile) == null) {
            return reply(200, "NOT_FOUND", "Mobile number is not registered. Please register first.", null);
        }
        server.newOtp(mobile);
        return reply(200, "OK", "OTP sent", "OTP sent to the mobile number " + mobile);
    }

    private StubServer.Reply verifyAwwOtp(StubServer.Request request) throws Exception {
        String mobile = decrypt(request.param("mobileNo"), ESTABLISHMENT_KEY);
        ObjectNode user = server.first("ekalyan_aww_users", "mobileNo", mobile);
        if (user == null || !server.checkOtp(mobile, decrypt(request.param("otp"), ESTABLISHMENT_KEY))) {
            return reply(400, "BAD_REQUEST", "Invalid OTP", "Invalid OTP. Please try again.");
        }
        ObjectNode details = StubServer.JSON.createObjectNode().put("name", user.path("name").asText())
                .put("mobile_number", Long.parseLong(mobile)).put("father_name", user.path("fatherName").asText());
        place(details, "district", "ekalyan_districts", user.path("district").asText());
        place(details, "tehsil", "ekalyan_tehsils", user.path("tehsil").asText());
        place(details, "block", "ekalyan_blocks", user.path("block").asText());
        place(details, "panchayat", "ekalyan_panchayats", user.path("panchayat").asText());
        place(details, "village", "ekalyan_villages", user.path("village").asText());
        place(details, "municipality", "ekalyan_municipalities", user.path("municipal").asText());
        place(details, "ward", "ekalyan_wards", user.path("ward").asText());
        return StubServer.Reply.json(200, StubServer.JSON.createObjectNode().put("status", "OK").put("message", "OTP verified")
                .set("data", details));
    }

    private void place(ObjectNode details, String field, String collection, String code) {
        ObjectNode record = code.isEmpty() ? null : server.first(collection, "lgd_code", code);
        if (record != null) details.set(field, record);
    }

    /** The body is "username=<AES(mobile)>"; a known AWW or officer mobile gets a fresh token (plain text). */
    private StubServer.Reply token(StubServer.Request request) throws Exception {
        String body = request.body();
        String username = decrypt(URLDecoder.decode(body.substring(body.indexOf('=') + 1), "UTF-8"), ESTABLISHMENT_KEY);
        if (server.first("ekalyan_aww_users", "mobileNo", username) == null && server.first("ekalyan_officers", "mobileNo", username) == null) {
            return new StubServer.Reply(401, "Unknown user");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        server.save("ekalyan_tokens", StubServer.JSON.createObjectNode().put("username", username).put("token", token));
        return new StubServer.Reply(200, token);
    }

    // ---- masters and searches: /getData?Tagname=<AES(tag)> with the AES(JSON) filter as the body ----

    private StubServer.Reply masters(StubServer.Request request) throws Exception {
        String tag = decrypt(request.param("Tagname"), HIMPARIVAR_KEY);
        JsonNode filter = request.body().trim().isEmpty() ? StubServer.JSON.createObjectNode()
                : StubServer.JSON.readTree(decrypt(request.body(), HIMPARIVAR_KEY));
        JsonNode data;
        switch (tag) {
            case "lgdDistrict":
                data = list("ekalyan_districts");
                break;
            case "lgdBlock":
                data = list("ekalyan_blocks", "district_lgd_code", filter.path("districtLgdCode").asText());
                break;
            case "getBlockByTehsil":
                data = list("ekalyan_blocks", "tehsil_lgd_code", filter.path("tehsilLgdCode").asText());
                break;
            case "lgdPanchayat":
                data = list("ekalyan_panchayats", "block_lgd_code", filter.path("blockLgdCode").asText());
                break;
            case "lgdVillage":
                data = list("ekalyan_villages", "panchayat_lgd_code", filter.path("panchayatLgdCode").asText());
                break;
            case "lgdTehsil":
                data = list("ekalyan_tehsils", "district_lgd_code", filter.path("districtLgdCode").asText());
                break;
            case "lgdTehsilByVillage":
                data = parentOf("ekalyan_villages", filter.path("villageLgdCode").asText(), "tehsil_lgd_code", "ekalyan_tehsils");
                break;
            case "getPanchayatByVillageTehsil":
                data = parentOf("ekalyan_villages", filter.path("villageLgdCode").asText(), "panchayat_lgd_code", "ekalyan_panchayats");
                break;
            case "getBlockByVillageTehsil":
                data = list("ekalyan_blocks", "lgd_code", filter.path("blockLgdCode").asText());
                break;
            case "lgdMunicipal":
            case "lgdMunicipalTwo":
                data = list("ekalyan_municipalities", "tehsil_lgd_code", filter.path("tehsilLgdCode").asText());
                break;
            case "lgdMunicipalByDistrict":
                data = list("ekalyan_municipalities", "district_lgd_code", filter.path("districtLgdCode").asText());
                break;
            case "getMunicipalByMunicipalTehsil":
                data = list("ekalyan_municipalities", "lgd_code", filter.path("municipalLgdCode").asText());
                break;
            case "lgdWard":
                data = list("ekalyan_wards", "municipal_lgd_code", filter.path("municipalLgdCode").asText());
                break;
            case "getAwc":
                data = server.first("ekalyan_anganwadis", "awcCode", filter.path("awcCode").asText());
                if (data == null) return reply(200, "NOT_FOUND", "No Anganwari found with this code", null);
                break;
            case "getBeneficiaryDetails":
                data = server.first("ekalyan_beneficiaries", "unique_id", filter.path("beneficiaryId").asText(),
                        "districtLgdCode", filter.path("districtLgdCode").asText());
                if (data == null) return reply(200, "NOT_FOUND", "No beneficiary with this ID in your district", null);
                break;
            case "getSchemes":
                data = list("ekalyan_schemes");
                break;
            case "getSchemeDocuments":
                ObjectNode scheme = server.first("ekalyan_schemes", "schemeId", filter.path("schemeId").asText());
                if (scheme == null) return reply(200, "NOT_FOUND", "No such scheme", null);
                data = scheme.get("documents");
                break;
            default:
                return reply(400, "BAD_REQUEST", "Unknown Tagname " + tag, null);
        }
        return reply(200, "OK", "Data found", encrypt(data.toString(), HIMPARIVAR_KEY));
    }

    private ArrayNode list(String collection, String... fieldValue) {
        ArrayNode array = StubServer.JSON.createArrayNode();
        server.find(collection, fieldValue).forEach(array::add);
        return array;
    }

    private ArrayNode parentOf(String collection, String code, String parentField, String parentCollection) {
        ObjectNode child = server.first(collection, "lgd_code", code);
        return child == null ? StubServer.JSON.createArrayNode() : list(parentCollection, "lgd_code", child.path(parentField).asText());
    }

    /** AWW registration: /master-data?masterName=<AES(user)>, body AES(JSON) of the worker; one account a mobile. */
    private StubServer.Reply registerUser(StubServer.Request request) throws Exception {
        if (!"user".equals(decrypt(request.param("masterName"), HIMPARIVAR_KEY))) {
            return reply(400, "BAD_REQUEST", "Unknown master", null);
        }
        ObjectNode user = (ObjectNode) StubServer.JSON.readTree(decrypt(request.body(), HIMPARIVAR_KEY));
        String mobile = user.path("mobileNo").asText();
        if (server.first("ekalyan_aww_users", "mobileNo", mobile) != null) {
            return reply(409, "CONFLICT", "A user with this mobile number is already registered", null);
        }
        if (server.first("ekalyan_anganwadis", "awcCode", user.path("anganwari").asText()) == null) {
            return reply(400, "BAD_REQUEST", "Unknown Anganwari", null);
        }
        ObjectNode saved = server.save("ekalyan_aww_users", user);
        return reply(200, "OK", "User registered successfully with id " + saved.get("id").asText(), null);
    }

    /** The survey (plain JSON) of a known beneficiary, once; the beneficiary then carries the survey's id. */
    private StubServer.Reply saveSurvey(StubServer.Request request) throws Exception {
        ObjectNode survey = (ObjectNode) request.json();
        ObjectNode beneficiary = server.first("ekalyan_beneficiaries", "unique_id", survey.path("beneficiaryData").path("uniqueId").asText());
        if (beneficiary == null) {
            return reply(400, "BAD_REQUEST", "Beneficiary not found", null);
        }
        if (beneficiary.hasNonNull("surveyId")) {
            return reply(409, "CONFLICT", "Survey for the Beneficiary already conducted.", null);
        }
        ObjectNode saved = server.save("ekalyan_surveys", survey);
        beneficiary.put("surveyId", saved.get("id").asLong());
        return reply(200, "OK", "Survey saved successfully (Survey ID " + saved.get("id").asText() + ")", null);
    }

    // ---- family: FCS ration card by Aadhaar, HimParivar member by Aadhaar ----

    private StubServer.Reply rationDetails(StubServer.Request request) throws Exception {
        ObjectNode family = familyOf(decrypt(request.param("aadhaarNo"), HIMPARIVAR_KEY));
        if (family == null) {
            return reply(404, "NOT_FOUND", "No ration card found for this Aadhaar", null);
        }
        return reply(200, "OK", "Ration details found", encrypt(family.toString(), HIMPARIVAR_KEY));
    }

    private StubServer.Reply himParivarMember(StubServer.Request request) throws Exception {
        String aadhaar = request.json().path("SearchId").asText();
        ObjectNode family = familyOf(aadhaar);
        if (family == null) {
            return StubServer.Reply.json(200, StubServer.JSON.createObjectNode().put("status", "404")
                    .put("message", "No HimParivar member found for this Aadhaar"));
        }
        JsonNode member = null;
        for (JsonNode m : family.get("members")) {
            if (m.path("aadhaarNumber").asText().equals(aadhaar)) member = m;
        }
        ObjectNode data = StubServer.JSON.createObjectNode()
                .put("parivar_number", family.path("parivarNumber").asText())
                .put("m_name_h", member.path("memberNameHindi").asText())
                .put("him_member_id", member.path("himMemberId").asText())
                .put("ration_card_number", family.path("rationCardNumber").asText())
                .put("him_parivar_id", family.path("himParivarId").asText())
                .put("aadhaar_number", aadhaar)
                .put("gender", member.path("gender").asText());
        return StubServer.Reply.json(200, StubServer.JSON.createObjectNode().put("status", "200")
                .put("message", "HimParivar member found").set("data", data));
    }

    private ObjectNode familyOf(String aadhaar) {
        for (JsonNode family : server.collection("ekalyan_ration_families")) {
            for (JsonNode member : family.get("members")) {
                if (member.path("aadhaarNumber").asText().equals(aadhaar)) return (ObjectNode) family;
            }
        }
        return null;
    }

    // ---- helpers ----

    private static StubServer.Reply reply(int code, String status, String message, String data) {
        ObjectNode body = StubServer.JSON.createObjectNode().put("status", status).put("message", message);
        if (data != null) body.put("data", data);
        return StubServer.Reply.json(code, body);
    }

    static String encrypt(String text, String[] key) throws Exception {
        return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    static String decrypt(String text, String[] key) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getDecoder().decode(text.trim())), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String[] key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key[0].getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(key[1].getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }
}
