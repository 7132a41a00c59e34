/*
 * Stand-in for the PM-Kisan farmer survey API (…/pm-kisan-survey-api: login, master data, PM-Kisan search) and
 * its save service (…/survey-api/saveFarmer). Surveyor accounts, location and crop masters and the PM-Kisan
 * beneficiaries come from seed/farmer.json; saved surveys are kept and mark their farmer as surveyed.
 */
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.UUID;

class FarmerRoutes {

    private static final String API = "/pm-kisan-survey-api";
    /** The master lists the survey reads; each is the seed collection farmer_<masterName>. */
    private static final String[] MASTERS = {"district", "block", "panchayat", "village", "gender", "category",
            "qualification", "yesNo", "cropSeason", "cropType", "crop"};

    FarmerRoutes(StubServer server) {
        server.route(API + "/master-data", request -> {
            String master = request.param("masterName");
            if (!java.util.Arrays.asList(MASTERS).contains(master)) {
                return StubServer.Reply.json(400, status("400").put("message", "Unknown master " + master));
            }
            ArrayNode data = StubServer.JSON.createArrayNode();
            for (JsonNode record : server.collection("farmer_" + master)) {
                if (matches(record, "parentId", request.param("parentId"))
                        && matches(record, "secondaryParentId", request.param("secondaryParentId"))) {
                    data.add(record);
                }
            }
            return StubServer.Reply.json(200, status("OK").set("data", data));
        });
        server.route(API + "/login", request -> {
            JsonNode body = request.json();
            ObjectNode user = server.first("farmer_users", "userName", body.path("username").asText(),
                    "password", body.path("password").asText());
            ObjectNode district = server.first("farmer_district", "lgdCode", body.path("districtLgdCode").asText());
            ObjectNode block = server.first("farmer_block", "lgdCode", body.path("blockLgdCode").asText(), "parentId", body.path("districtLgdCode").asText());
            ObjectNode panchayat = server.first("farmer_panchayat", "lgdCode", body.path("panchayatLgdCode").asText(), "parentId", body.path("blockLgdCode").asText());
            ObjectNode village = server.first("farmer_village", "id", body.path("villageId").asText(), "parentId", body.path("panchayatLgdCode").asText());
            if (user == null) {
                return StubServer.Reply.json(401, status("401").put("message", "Invalid username or password"));
            }
            if (district == null || block == null || panchayat == null || village == null) {
                return StubServer.Reply.json(400, status("400").put("message", "Invalid location"));
            }
            String token = UUID.randomUUID().toString();
            server.save("farmer_sessions", StubServer.JSON.createObjectNode().put("userName", user.get("userName").asText()).put("token", token));
            ObjectNode data = user.deepCopy();
            data.remove("password");
            data.put("token", token);
            data.set("district", district);
            data.set("block", block);
            data.set("panchayat", panchayat);
            data.set("village", village);
            return StubServer.Reply.json(200, status("OK").put("message", "Login successful").set("data", data));
        });
        server.route(API + "/search", request -> {
            String kisanId = request.param("kisanId");
            String mobile = request.param("mobileNumber");
            ArrayNode data = StubServer.JSON.createArrayNode();
            data.addAll(kisanId != null ? server.find("pm_kisan_farmers", "registrationNo", kisanId)
                    : server.find("pm_kisan_farmers", "mobileNo", String.valueOf(mobile)));
            boolean surveyed = false;
            for (JsonNode survey : server.collection("farmer_surveys")) {
                JsonNode farmer = survey.path("farmer");
                surveyed |= kisanId != null ? kisanId.equals(farmer.path("pmKisanId").asText())
                        : String.valueOf(mobile).equals(farmer.path("contactNumber").asText());
            }
            return StubServer.Reply.json(200, status("OK").put("rationCardAlreadyExists", surveyed).set("data", data));
        });
        server.route("/survey-api/saveFarmer", request -> {
            ObjectNode survey = (ObjectNode) request.json();
            if (!survey.path("farmer").hasNonNull("pmKisanId") || !survey.has("farmerConsent")) {
                return StubServer.Reply.json(400, status("400").put("message", "Farmer details and consent are required"));
            }
            request.fileNames.forEach(survey.putArray("files")::add);
            ObjectNode saved = server.save("farmer_surveys", survey);
            return StubServer.Reply.json(200, status("OK").put("message", "Survey saved")
                    .put("data", "Farmer Survey saved successfully with id " + saved.get("id").asText()));
        });
    }

    private static boolean matches(JsonNode record, String field, String value) {
        return value == null || value.equals(record.path(field).asText());
    }

    private static ObjectNode status(String status) {
        return StubServer.JSON.createObjectNode().put("status", status);
    }
}
