/*
 * Stand-in for the land record survey services (…/land-record-survey-app, …/land-record-survey-web: login,
 * revenue masters, the e-Bhumi owner and land search, the Aadhaar seeding store) and the RMS patwari diary
 * (…/api/RMSMethod); the HimParivar SMS OTP service (…/sms-services) is EParivarRoutes'. Users, masters and e-Bhumi owners come from
 * seed/landrecord.json; seedings, OTPs and attendance are kept. Payloads are encrypted as the app's
 * landrecord.utilities.AESCrypto (AES/CBC, key "UdSurveyAesKey16", IV "UdSurveyAesIv016") and AesEncryption
 * (RMS: SHA-256 of the key text, random IV before the cipher text) do it; this is the server's own code.
 */
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class LandRecordRoutes {

    private static final String APP = "/land-record-survey-app";
    private static final String RMS = "/api/RMSMethod";
    private static final String RMS_KEY = "PLACEHOLDER_AES_KEY_32_CHARACTER";

    private final StubServer server;

    LandRecordRoutes(StubServer server) {
        this.server = server;
        server.route(APP + "/auth", this::login);
        server.route(APP + "/master-data", this::masters);
        server.route(APP + "/ebhumi/getVillageOwners", this::villageOwners);
        server.route(APP + "/ebhumi/refreshVillageOwners", this::refreshOwners);
        server.route(APP + "/ebhumi/getLandDetailsNew", this::landDetails);
        server.route(APP + "/survey/save", this::saveSeeding);
        server.route(APP + "/ekyc/data", this::earlierEkyc);
        server.route("/land-record-survey-web/survey/non-surveyed-users", this::notSeeded);
        server.route(RMS + "/SaveRoznamchaKarguzari", this::markAttendance);
        server.route(RMS + "/GetRoznamchaKarguzarisByMonthYearWise", this::monthAttendance);
        server.route(RMS + "/GetDetailsByUserid_MonthYearwise", this::monthSummary);
        server.route(RMS + "/monthlyattendancefreeze", this::freezeMonth);
    }

    private StubServer.Reply login(StubServer.Request request) throws Exception {
        JsonNode credentials = StubServer.JSON.readTree(decrypt(request.body()));
        ObjectNode user = server.first("lr_users", "userName", credentials.path("userName").asText(),
                "password", credentials.path("password").asText());
        if (user == null) {
            return StubServer.Reply.json(401, status("UNAUTHORIZED", "Invalid Username or Password."));
        }
        ObjectNode data = user.deepCopy();
        data.remove("password");
        return StubServer.Reply.json(200, status("OK", "Login successful").put("data", encrypt(data.toString())));
    }

    private StubServer.Reply masters(StubServer.Request request) throws Exception {
        ArrayNode found = StubServer.JSON.createArrayNode();
        for (JsonNode record : server.collection("lr_" + request.param("masterName"))) {
            if (matches(record, "parentId", request.param("parentId"))
                    && matches(record, "secondaryParentId", request.param("secondaryParentId"))) {
                found.add(record);
            }
        }
        if (found.size() == 0) {
            return StubServer.Reply.json(404, status("NOT_FOUND", "No " + request.param("masterName") + " found."));
        }
        return StubServer.Reply.json(200, status("OK", "Success").put("data", encrypt(found.toString())));
    }

    private StubServer.Reply villageOwners(StubServer.Request request) throws Exception {
        ObjectNode village = server.first("lr_revenueVillage", "lgdCode", String.valueOf(request.param("villCodeLgd")));
        if (village == null) {
            return StubServer.Reply.json(200, status("NOT_FOUND", "Village not found in e-Bhumi."));
        }
        String name = String.valueOf(request.param("ownerName")).trim().toLowerCase();
        ArrayNode owners = StubServer.JSON.createArrayNode();
        for (ObjectNode owner : server.find("lr_ebhumi_owners", "villageLgdCode", village.get("lgdCode").asText())) {
            if (owner.get("ownerName").asText().toLowerCase().contains(name)) {
                owners.addObject().put("ownerName", owner.get("ownerName").asText())
                        .put("ownerCode", owner.get("ownerCode").asText()).put("pattiCode", owner.get("pattiCode").asText());
            }
        }
        if (owners.size() == 0) {
            return StubServer.Reply.json(200, status("NOT_FOUND", "No land owner named " + request.param("ownerName")
                    + " in village " + village.get("nameE").asText() + "."));
        }
        ObjectNode data = ehimbhoomi(village, StubServer.JSON.createObjectNode()
                .put("villageName", village.get("nameE").asText()).put("villageLgdCode", village.get("lgdCode").asInt()));
        data.set("owners", owners);
        return StubServer.Reply.json(200, status("OK", "Owners found").put("data", encrypt(data.toString())));
    }

    private StubServer.Reply refreshOwners(StubServer.Request request) {
        ObjectNode village = server.first("lr_revenueVillage", "lgdCode", String.valueOf(request.param("villCodeLgd")));
        if (village == null) {
            return StubServer.Reply.json(200, status("NOT_FOUND", "Village not found in e-Bhumi."));
        }
        int owners = server.find("lr_ebhumi_owners", "villageLgdCode", village.get("lgdCode").asText()).size();
        server.save("lr_refreshes", StubServer.JSON.createObjectNode().put("villageLgdCode", village.get("lgdCode").asText()).put("owners", owners));
        return StubServer.Reply.json(200, status("OK", "Owners of village " + village.get("nameE").asText()
                + " refreshed from e-Bhumi: " + owners + " owners."));
    }

    private StubServer.Reply landDetails(StubServer.Request request) throws Exception {
        JsonNode query = StubServer.JSON.readTree(decrypt(request.body()));
        ObjectNode owner = server.first("lr_ebhumi_owners", "villageLgdCode", query.path("villageLgdCode").asText(),
                "ownerCode", query.path("ownerCode").asText());
        if (owner == null) {
            return StubServer.Reply.json(404, status("NOT_FOUND", "Not found").put("data", "No land details found for this owner."));
        }
        ObjectNode village = server.first("lr_revenueVillage", "lgdCode", owner.get("villageLgdCode").asText());
        ObjectNode data = ehimbhoomi(village, StubServer.JSON.createObjectNode()
                .put("villLGDCode", owner.get("villageLgdCode").asText()).put("ownerCode", owner.get("ownerCode").asText())
                .put("patti", owner.get("patti").asText()).put("khewat(khatauni)", owner.get("khewat").asText())
                .put("jamabandiYear", owner.get("jamabandiYear").asText()).put("familyNumber", owner.get("familyNumber").asText())
                .put("ownerNumber", owner.get("ownerNumber").asText()));
        return StubServer.Reply.json(200, status("OK", "Land details found").put("data", encrypt(data.toString())));
    }

    private StubServer.Reply saveSeeding(StubServer.Request request) throws Exception {
        ObjectNode survey = (ObjectNode) StubServer.JSON.readTree(decrypt(request.parts.get("data")));
        JsonNode owner = survey.path("landRecordDataOwner");
        if (seeded(owner.path("villageLGDCode").asText(), owner.path("ownerCode").asText())) {
            return StubServer.Reply.json(200, status("CONFLICT", "Already seeded")
                    .put("data", "Aadhaar of " + owner.path("ownerName").asText() + " is already seeded."));
        }
        request.fileNames.forEach(survey.putArray("files")::add);
        ObjectNode saved = server.save("lr_seedings", survey);
        return StubServer.Reply.json(200, status("OK", "Saved").put("data", "Aadhaar seeding of "
                + owner.path("ownerName").asText() + " saved with id " + saved.get("id").asText()));
    }

    /** Whether the Aadhaar holder's eKYC was done before: in a land record seeding, or in ration card / Him Parivar. */
    private StubServer.Reply earlierEkyc(StubServer.Request request) throws Exception {
        String aadhaar = String.valueOf(request.param("aadhaarNumber"));
        boolean inLandRecord = false;
        for (JsonNode seeding : server.collection("lr_seedings")) {
            inLandRecord |= aadhaar.equals(seeding.path("AadhaarDetails").path("aadhaarNumber").asText());
        }
        ObjectNode record = server.first("lr_ekyc_records", "aadhaarNumber", aadhaar);
        ObjectNode data = StubServer.JSON.createObjectNode().put("ekycAlreadyPerformedInLandRecord", inLandRecord)
                .put("ekycCompletedInRationOrHimParivar", record != null);
        if (record != null) {
            data.set("rationDetail", record.get("rationDetail"));
            data.set("himParivarDetail", record.get("himParivarDetail"));
        }
        return StubServer.Reply.json(200, status("OK", "Success").put("data", encrypt(data.toString())));
    }

    private StubServer.Reply notSeeded(StubServer.Request request) throws Exception {
        ObjectNode village = server.first("lr_revenueVillage", "districtRevenueCode", decrypt(request.param("districtCode")),
                "tehsilRevenueCode", decrypt(request.param("tehsilCode")), "patwarId", decrypt(request.param("patwarId")),
                "villageCode", decrypt(request.param("villageCode")));
        int page = Integer.parseInt(decrypt(request.param("page")));
        int size = Integer.parseInt(decrypt(request.param("size")));
        List<ObjectNode> owners = new ArrayList<>();
        if (village != null) {
            for (ObjectNode owner : server.find("lr_ebhumi_owners", "villageLgdCode", village.get("lgdCode").asText())) {
                if (!seeded(owner.get("villageLgdCode").asText(), owner.get("ownerCode").asText())) {
                    owners.add(owner);
                }
            }
        }
        ObjectNode data = StubServer.JSON.createObjectNode().put("page", page).put("totalElements", owners.size());
        ArrayNode content = data.putArray("content");
        for (ObjectNode owner : owners.subList(Math.min(page * size, owners.size()), Math.min((page + 1) * size, owners.size()))) {
            content.addObject().put("ownerName", owner.get("ownerName").asText()).put("ownerCode", owner.get("ownerCode").asText())
                    .put("familyCode", owner.get("familyNumber").asText());
        }
        return StubServer.Reply.json(200, status("OK", "Success").put("data", encrypt(data.toString())));
    }

    private StubServer.Reply markAttendance(StubServer.Request request) throws Exception {
        ObjectNode day = (ObjectNode) rmsRequest(request.parts.get("data"));
        String user = day.path("Userid").asText();
        if (server.first("lr_users", "userid", user) == null) {
            return StubServer.Reply.json(200, rms(401, "Unknown patwari."));
        }
        String month = day.path("Date").asText().substring(0, 7);
        if (server.first("lr_frozen_months", "Userid", user, "month", month) != null) {
            return StubServer.Reply.json(200, rms(409, "Attendance of " + month + " is already submitted."));
        }
        request.fileNames.forEach(name -> day.put("Filename", name));
        ObjectNode old = server.first("lr_attendance", "Userid", user, "Date", day.path("Date").asText());
        if (old != null) {
            old.setAll(day);
            old.put("WorkID", old.get("id").asText());
        } else {
            ObjectNode saved = server.save("lr_attendance", day);
            saved.put("WorkID", saved.get("id").asText());
        }
        return StubServer.Reply.json(200, rms(200, "Attendance marked for " + day.path("Date").asText() + "."));
    }

    private StubServer.Reply monthAttendance(StubServer.Request request) throws Exception {
        JsonNode query = rmsRequest(request.body());
        List<ObjectNode> days = month(query);
        if (days.isEmpty()) {
            return StubServer.Reply.json(200, rmsEncrypt(rms(404, "No attendance marked for this month.").toString()));
        }
        ObjectNode reply = rms(200, "Success").put("Userid", query.path("Userid").asText());
        ArrayNode list = reply.putArray("DailyWorkDetailsList");
        for (ObjectNode day : days) {
            list.addObject().put("Date", day.path("Date").asText()).put("WorkID", day.path("WorkID").asText())
                    .put("PlaceOfWork", day.path("PlaceOfWork").asText()).put("BriefDetailsOfWork", day.path("BriefDetailsOfWork").asText())
                    .put("Filename", day.path("Filename").asText()).set("WorkDetails", day.path("WorkDetails"));
        }
        return StubServer.Reply.json(200, rmsEncrypt(reply.toString()));
    }

    private StubServer.Reply monthSummary(StubServer.Request request) throws Exception {
        JsonNode query = rmsRequest(request.body());
        List<ObjectNode> days = month(query);
        if (days.isEmpty()) {
            return StubServer.Reply.json(200, rmsEncrypt(rms(404, "No attendance marked for this month.").toString()));
        }
        Map<String, int[]> natures = new LinkedHashMap<>();
        for (int i = 0; i < days.size(); i++) {
            for (JsonNode work : days.get(i).path("WorkDetails")) {
                int[] countAndFirst = natures.computeIfAbsent(work.path("NatureOfWork").asText(), n -> new int[]{0, 0});
                if (countAndFirst[0]++ == 0) countAndFirst[1] = i;
            }
        }
        ObjectNode reply = rms(200, "Success").put("LastAttendanceSubmitted", days.get(days.size() - 1).path("Date").asText())
                .put("MonthlyStatus", frozen(query) == null ? "Pending" : "Submitted");
        ArrayNode list = reply.putArray("NatureOfWorkList");
        natures.forEach((name, countAndFirst) -> list.addObject().put("Name", name).put("Count", countAndFirst[0]).put("FirstIndexCount", countAndFirst[1]));
        return StubServer.Reply.json(200, rmsEncrypt(reply.toString()));
    }

    private StubServer.Reply freezeMonth(StubServer.Request request) throws Exception {
        JsonNode query = rmsRequest(request.body());
        List<ObjectNode> days = month(query);
        if (days.isEmpty()) {
            return StubServer.Reply.json(200, rmsEncrypt(rms(404, "No attendance marked for this month.").toString()));
        }
        if (frozen(query) != null) {
            return StubServer.Reply.json(200, rmsEncrypt(rms(409, "Attendance of this month is already submitted.").toString()));
        }
        server.save("lr_frozen_months", StubServer.JSON.createObjectNode().put("Userid", query.path("Userid").asText())
                .put("month", monthKey(query)).put("days", days.size()));
        return StubServer.Reply.json(200, rmsEncrypt(rms(200, "Attendance submitted.")
                .put("LastAttendanceSubmitted", days.get(days.size() - 1).path("Date").asText()).toString()));
    }

    private List<ObjectNode> month(JsonNode query) {
        List<ObjectNode> days = new ArrayList<>();
        for (ObjectNode day : server.find("lr_attendance", "Userid", query.path("Userid").asText())) {
            if (day.path("Date").asText().startsWith(monthKey(query))) days.add(day);
        }
        days.sort((a, b) -> a.path("Date").asText().compareTo(b.path("Date").asText()));
        return days;
    }

    private ObjectNode frozen(JsonNode query) {
        return server.first("lr_frozen_months", "Userid", query.path("Userid").asText(), "month", monthKey(query));
    }

    private static String monthKey(JsonNode query) {
        return String.format("%s-%02d", query.path("year").asText(), Integer.parseInt(query.path("month").asText()));
    }

    private boolean seeded(String villageLgdCode, String ownerCode) {
        for (JsonNode seeding : server.collection("lr_seedings")) {
            JsonNode owner = seeding.path("landRecordDataOwner");
            if (owner.path("villageLGDCode").asText().equals(villageLgdCode) && owner.path("ownerCode").asText().equals(ownerCode)) {
                return true;
            }
        }
        return false;
    }

    private static ObjectNode ehimbhoomi(ObjectNode village, ObjectNode data) {
        return data.put("ehimbhoomiDistrictId", village.get("ehimbhoomiDistrictId").asInt())
                .put("ehimbhoomiTehsilId", village.get("ehimbhoomiTehsilId").asInt())
                .put("ehimbhoomiVillageId", village.get("ehimbhoomiVillageId").asInt())
                .put("patwarId", village.get("patwarId").asInt());
    }

    private static boolean matches(JsonNode record, String field, String value) {
        return value == null || value.equals(record.path(field).asText());
    }

    static ObjectNode status(String status, String message) {
        return StubServer.JSON.createObjectNode().put("status", status).put("message", message);
    }

    private static ObjectNode rms(int code, String message) {
        return StubServer.JSON.createObjectNode().put("StatusCode", code).put("StatusMessage", message);
    }

    /** The RMS body: a JSON string holding the encrypted JSON. */
    private static JsonNode rmsRequest(String body) throws Exception {
        return StubServer.JSON.readTree(rmsDecrypt(StubServer.JSON.readTree(body).asText()));
    }

    // HimParivar services: AES/CBC/PKCS5Padding, fixed key and IV, Base64.
    static String encrypt(String text) throws Exception {
        return Base64.getEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    static String decrypt(String text) throws Exception {
        return new String(aes(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(text.trim())), StandardCharsets.UTF_8);
    }

    private static Cipher aes(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec("UdSurveyAesKey16".getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec("UdSurveyAesIv016".getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }

    // RMS: AES-256 key = SHA-256 of the key text, a random IV before the cipher text, Base64.
    private static String rmsEncrypt(String text) throws Exception {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        byte[] cipherText = rmsCipher(Cipher.ENCRYPT_MODE, iv).doFinal(text.getBytes(StandardCharsets.UTF_8));
        byte[] out = Arrays.copyOf(iv, 16 + cipherText.length);
        System.arraycopy(cipherText, 0, out, 16, cipherText.length);
        return Base64.getEncoder().encodeToString(out);
    }

    private static String rmsDecrypt(String text) throws Exception {
        byte[] in = Base64.getDecoder().decode(text.trim());
        return new String(rmsCipher(Cipher.DECRYPT_MODE, Arrays.copyOf(in, 16)).doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
    }

    private static Cipher rmsCipher(int mode, byte[] iv) throws Exception {
        byte[] key = MessageDigest.getInstance("SHA-256").digest(RMS_KEY.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}
