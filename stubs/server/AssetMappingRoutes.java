/*
 * Stand-in for the services of Asset Mapping: the HimAccess LDAP login by mobile OTP (…/sarvatra-api/ldap
 * /RequestAuthenticationOTP and /AuthenticateUser, which answer the charges of the chosen e-mail; HimUpasthithi's
 * login calls the same paths), the sarvatra masters (/sarvatra-api/api/getData?Tagname=<AES(tag)>: asset types of a
 * department; HimUpasthithi's DDO offices are answered by HimUpasthithiRoutes), the asset save (/sarvatra-api/master-data?masterName=<AES(assetMaster)>), and the vacant government
 * building service (…/vbmanagement/v1: mobile login giving an access token, departments, buildings of a department
 * in a district, the building survey upload with photos). The LGD masters are E-Kalyan's (EKalyanRoutes).
 * Accounts, asset types, departments and buildings come from seed/asset_mapping.json; saved assets and surveys are kept.
 *
 * Encryption as the app's callers use it: the landrecord AESCrypto constants (EParivarRoutes' cipher) for the LDAP
 * login, masters and asset save; the app's AESCryptoVacant constants for the vacant-building service.
 */
package server;

import static server.EParivarRoutes.param;
import static server.EParivarRoutes.reply;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class AssetMappingRoutes {

    private static final String VACANT = "/vbmanagement/v1";
    private final StubServer server;

    AssetMappingRoutes(StubServer server) {
        this.server = server;
        server.route("/sarvatra-api/ldap/RequestAuthenticationOTP", this::requestOtp);
        server.route("/sarvatra-api/ldap/AuthenticateUser", this::authenticate);
        server.route("/sarvatra-api/api/getData", this::masters);
        server.route("/sarvatra-api/master-data", this::saveAsset);
        server.route(VACANT + "/auth/mobile/login", this::vacantLogin);
        server.route(VACANT + "/department", request -> authorized(request) == null ? unauthorized()
                : vacant(true, "Departments", server.collection("vacant_departments")));
        server.route(VACANT + "/building", this::building);
    }

    // ---- HimAccess LDAP login: an OTP to the mobile, then the charges held under the chosen e-mail ----

    private StubServer.Reply requestOtp(StubServer.Request request) throws Exception {
        String mobile = param(request, "criteria");
        List<ObjectNode> charges = server.find("himaccess_users", "mobile_no", mobile);
        if (!"MOBILE".equals(param(request, "loginType")) || charges.isEmpty()) {
            return reply("NOT_FOUND", "No HimAccess user with mobile " + mobile, null);
        }
        server.newOtp(mobile);
        Set<String> emails = new LinkedHashSet<>();
        charges.forEach(c -> emails.add(c.get("official_email").asText()));
        ObjectNode data = StubServer.JSON.createObjectNode().put("mobile", mobile)
                .put("otp_status", "OTP sent to mobile number ******" + mobile.substring(6));
        emails.forEach(data.putArray("emails")::add);
        return reply("OK", "OTP sent", EParivarRoutes.encrypt(data.toString()));
    }

    private StubServer.Reply authenticate(StubServer.Request request) throws Exception {
        String mobile = param(request, "mobile");
        List<ObjectNode> charges = server.find("himaccess_users", "mobile_no", mobile, "official_email", param(request, "email"));
        if (charges.isEmpty() || !server.checkOtp(mobile, param(request, "otp"))) {
            return reply("UNAUTHORIZED", "Invalid OTP", "Invalid OTP. Please try again.");
        }
        ArrayNode data = StubServer.JSON.createArrayNode();
        charges.forEach(data::add);
        return reply("OK", "User authenticated", EParivarRoutes.encrypt(data.toString()));
    }

    // ---- sarvatra masters and the asset save ----

    private StubServer.Reply masters(StubServer.Request request) throws Exception {
        String tag = param(request, "Tagname");
        JsonNode filter = StubServer.JSON.readTree(EParivarRoutes.decrypt(request.body()));
        switch (tag) {
            case "getAssetType":
                ArrayNode types = StubServer.JSON.createArrayNode();
                server.find("asset_types", "deptId", filter.path("deptId").asText()).forEach(types::add);
                return reply("OK", types.size() + " asset types", EParivarRoutes.encrypt(types.toString()));
            case "getDdoOffices":
                return HimUpasthithiRoutes.ddoOffices(server, filter);
            default:
                return reply("BAD_REQUEST", "Unknown Tagname " + tag, null);
        }
    }

    /** An asset of a known user's office, of an asset type of its department, is stored. */
    private StubServer.Reply saveAsset(StubServer.Request request) throws Exception {
        ObjectNode asset = (ObjectNode) StubServer.JSON.readTree(EParivarRoutes.decrypt(request.body()));
        if (!"assetMaster".equals(param(request, "masterName"))) {
            return reply("BAD_REQUEST", "Unknown master", null);
        }
        if (server.first("himaccess_users", "mobile_no", asset.path("mobileNumber").asText(),
                "official_email", asset.path("officialEmail").asText(), "office_id", asset.path("officeId").asText()) == null) {
            return reply("UNAUTHORIZED", "Unknown user or office", null);
        }
        if (server.first("asset_types", "id", asset.path("assetTypeId").asText(), "deptId", asset.path("departmentId").asText()) == null) {
            return reply("BAD_REQUEST", "Unknown asset type for the department", null);
        }
        ObjectNode saved = server.save("assets", asset);
        return reply("OK", "Asset " + asset.path("assetName").asText() + " saved with id " + saved.get("id").asText(), null);
    }

    // ---- vacant government buildings ----

    /** A HimAccess user (mobile and e-mail) gets an access token. */
    private StubServer.Reply vacantLogin(StubServer.Request request) throws Exception {
        JsonNode user = StubServer.JSON.readTree(vacantCipher(request.json().path("data").asText(), Cipher.DECRYPT_MODE));
        if (server.first("himaccess_users", "mobile_no", user.path("mobileNo").asText(), "official_email", user.path("officialEmail").asText()) == null) {
            return StubServer.Reply.json(401, StubServer.JSON.createObjectNode().put("success", false).put("message", "Unknown user"));
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        server.save("vacant_tokens", StubServer.JSON.createObjectNode().put("token", token).put("mobileNo", user.path("mobileNo").asText()));
        return vacant(true, "Logged in", StubServer.JSON.createObjectNode().put("accessToken", token));
    }

    /** GET: the buildings of a department in a district; POST: a survey of one of them, with its photos, is stored. */
    private StubServer.Reply building(StubServer.Request request) throws Exception {
        if (authorized(request) == null) return unauthorized();
        if ("GET".equals(request.method)) {
            String department = vacantCipher(request.param("departmentId"), Cipher.DECRYPT_MODE);
            String district = vacantCipher(request.param("lgdDistrictCode"), Cipher.DECRYPT_MODE);
            ArrayNode buildings = StubServer.JSON.createArrayNode();
            server.find("vacant_buildings", "departmentId", department, "lgdDistrictCode", district).forEach(buildings::add);
            return vacant(true, buildings.size() == 0 ? "No buildings found" : buildings.size() + " buildings", buildings);
        }
        ObjectNode survey = (ObjectNode) StubServer.JSON.readTree(vacantCipher(request.parts.get("data"), Cipher.DECRYPT_MODE));
        ObjectNode building = server.first("vacant_buildings", "id", survey.path("searchedBuildingId").asText(),
                "departmentId", survey.path("departmentId").asText());
        if (building == null) {
            return StubServer.Reply.json(400, StubServer.JSON.createObjectNode().put("status", "BAD_REQUEST").put("message", "Unknown building"));
        }
        if (request.fileNames.isEmpty()) {
            return StubServer.Reply.json(400, StubServer.JSON.createObjectNode().put("status", "BAD_REQUEST").put("message", "Photos of the building are required"));
        }
        request.fileNames.forEach(survey.putArray("files")::add);
        ObjectNode saved = server.save("vacant_building_surveys", survey);
        return StubServer.Reply.json(200, StubServer.JSON.createObjectNode().put("status", "OK")
                .put("message", "Survey of " + building.path("name").asText() + " saved with id " + saved.get("id").asText()));
    }

    private ObjectNode authorized(StubServer.Request request) {
        String header = request.headers.getOrDefault("authorization", "");
        return header.startsWith("Bearer ") ? server.first("vacant_tokens", "token", header.substring(7)) : null;
    }

    private static StubServer.Reply unauthorized() {
        return StubServer.Reply.json(401, StubServer.JSON.createObjectNode().put("success", false).put("message", "Unauthorized"));
    }

    private static StubServer.Reply vacant(boolean success, String message, JsonNode data) throws Exception {
        return StubServer.Reply.json(200, StubServer.JSON.createObjectNode().put("success", success).put("message", message)
                .put("data", vacantCipher(data.toString(), Cipher.ENCRYPT_MODE)));
    }

    private static String vacantCipher(String text, int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec("VacantBldgKey016".getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec("VacantBldgIv0016".getBytes(StandardCharsets.UTF_8)));
        return mode == Cipher.ENCRYPT_MODE ? Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)))
                : new String(cipher.doFinal(Base64.getDecoder().decode(text.trim())), StandardCharsets.UTF_8);
    }
}
