/*
 * Stand-in for the urban survey API (…/urban-survey-api-v2) and the eDistrict land services it reads
 * (…/HPeDistrict/Services): surveyors log in from the seed accounts, masters, ration cards and land records come
 * from seed/urban.json, saved families and members are kept and found again by the searches that read them.
 */
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.UUID;

class UrbanRoutes {

    private static final String API = "/urban-survey-api-v2";
    private static final String EDISTRICT = "/HPeDistrict/Services";

    UrbanRoutes(StubServer server) {
        server.route(API + "/login", request -> {
            JsonNode login = request.json();
            ObjectNode user = server.first("urban_users", "userName", login.path("username").asText());
            if (user == null || !user.get("password").asText().equals(login.path("password").asText())
                    || !user.get("wardId").asText().equals(login.path("wardId").asText())) {
                return StubServer.Reply.json(401, status("UNAUTHORIZED", "Invalid username, password or ward"));
            }
            ObjectNode ward = server.first("urban_wards", "id", user.get("wardId").asText());
            ObjectNode town = server.first("urban_municipalities", "municipalId", ward.get("municipalId").asText());
            ObjectNode district = server.first("urban_districts", "districtCode", town.get("districtCode").asText());
            user.put("token", UUID.randomUUID().toString());
            ObjectNode data = StubServer.JSON.createObjectNode().put("userName", user.get("userName").asText())
                    .put("name", user.get("name").asText()).put("userId", user.get("userId").asInt())
                    .put("token", user.get("token").asText()).put("wardName", ward.get("wardName").asText())
                    .put("districtName", district.get("districtName").asText());
            data.putObject("ulb").put("id", ward.get("id").asInt()).put("wardNo", ward.get("wardNo").asInt())
                    .put("wardName", ward.get("wardName").asText()).put("municipalId", town.get("municipalId").asInt())
                    .put("municipalName", town.get("municipalName").asText()).put("districtCode", district.get("districtCode").asInt());
            return ok(data);
        });
        server.route(API + "/getDistricts", request -> ok(server.collection("urban_districts")));
        server.route(API + "/getMunicipalities", request ->
                ok(list(server, "urban_municipalities", "districtCode", request.param("districtCode"))));
        server.route(API + "/getWards", request -> ok(list(server, "urban_wards", "municipalId", request.param("municipalId"))));
        String[][] masters = {{"getEconomicCategories", "urban_economic_categories"}, {"getReligions", "urban_religions"},
                {"getSocialCategories", "urban_social_categories"}, {"getLocations", "urban_locations"},
                {"getGender", "urban_genders"}, {"getOccupations", "urban_occupations"},
                {"getQualifications", "urban_qualifications"}, {"getRelations", "urban_relations"}};
        for (String[] master : masters) {
            server.route(API + "/" + master[0], request -> ok(server.collection(master[1])));
        }
        server.route(API + "/fetch-ration-details", request -> {
            String card = request.param("rationCardNo");
            ArrayNode members = list(server, "urban_ration_members", "rationCardNumber", card);
            if (members.isEmpty()) {
                return StubServer.Reply.json(404, status("NOT_FOUND", "No family found with Ration Card Number " + card));
            }
            ObjectNode reply = StubServer.JSON.createObjectNode().put("status", "OK").put("message", "Ration Card found")
                    .put("rationCardAlreadyExists", findFamily(server, card, null) != null);
            reply.set("data", members);
            return StubServer.Reply.json(200, reply);
        });
        server.route(API + "/saveFamily", request -> {
            ObjectNode family = (ObjectNode) request.json();
            request.fileNames.forEach(family.putArray("files")::add);
            ObjectNode saved = server.save("urban_families", family);
            return StubServer.Reply.json(200, status("OK", "Family Saved Successfully")
                    .put("data", "Family saved with id " + saved.get("id").asText()));
        });
        server.route(API + "/familySummary", request -> {
            JsonNode search = request.json();
            ObjectNode saved = findFamily(server, search.path("ration_number").asText(), search.path("aadhaar_number").asText());
            if (saved == null) {
                return StubServer.Reply.json(404, status("NOT_FOUND", "Family Not Found"));
            }
            JsonNode family = saved.path("family");
            ObjectNode data = StubServer.JSON.createObjectNode().put("himParivarId", saved.get("id").asLong())
                    .put("headOfFamily", family.path("headOfFamilyName").asText())
                    .put("rationCardNo", family.path("rationCardNumber").asText()).put("houseAddress", family.path("address").asText())
                    .put("districtName", family.path("districtName").asText()).put("municipalName", family.path("MunicipalityName").asText())
                    .put("wardName", family.path("wardName").asText()).put("economicStatus", family.path("economicLevelName").asText())
                    .put("socialCategory", family.path("socialCategoryName").asText()).put("religion", family.path("ReligionName").asText())
                    .put("residentStatus", family.path("residentialStatusName").asText());
            ArrayNode names = data.putArray("memberNames");
            saved.path("members").forEach(member -> names.add(member.path("memberName").asText()));
            return ok(data);
        });
        server.route(API + "/saveMember", request -> {
            ObjectNode member = (ObjectNode) StubServer.JSON.readTree(request.parts.get("member"));
            ObjectNode family = server.first("urban_families", "id", member.path("himParivarId").asText());
            if (family == null) {
                return StubServer.Reply.json(404, status("NOT_FOUND", "Family Not Found").put("data", "Family Not Found"));
            }
            request.fileNames.forEach(member.putArray("files")::add);
            family.withArray("members").add(member);
            return StubServer.Reply.json(200, status("OK", "Member Saved Successfully")
                    .put("data", member.path("memberName").asText() + " added to family " + family.get("id").asText()));
        });
        server.route(API + "/getSurveyedBeneficiaries", request -> {
            ArrayNode members = StubServer.JSON.createArrayNode();
            for (JsonNode saved : server.collection("urban_families")) {
                if (saved.path("family").path("wardId").asText().equals(request.param("wardId"))) {
                    members.addAll((ArrayNode) saved.withArray("members"));
                }
            }
            return ok(members);
        });

        server.route(EDISTRICT + "/getDistrictByApi", request -> eDistrict("districtList", server.collection("edistrict_districts")));
        server.route(EDISTRICT + "/getTehsilOnDistrictByApi", request ->
                eDistrict("tehsilList", list(server, "edistrict_tehsils", "districtId", request.param("districtId"))));
        server.route(EDISTRICT + "/getPatwarOnTehsilByApi", request ->
                eDistrict("patwarList", list(server, "edistrict_patwars", "tehsilId", request.param("tehsilCode"))));
        server.route(EDISTRICT + "/getVillageByPatIdByApi", request ->
                eDistrict("villagesList", list(server, "edistrict_villages", "patwarId", request.param("patwarId"))));
        server.route(EDISTRICT + "/landSearchApi", request -> {
            JsonNode search = request.json();
            ArrayNode owners = StubServer.JSON.createArrayNode();
            for (ObjectNode land : server.find("edistrict_land_records", "villageId", search.path("villageMuhal").asText())) {
                if (land.get("ownerName").asText().contains(search.path("ownerName").asText())) {
                    owners.addObject().put("ownerName", land.get("ownerName").asText())
                            .put("fatherName", land.get("fatherName").asText()).put("individual", land.get("individual").asText());
                }
            }
            if (owners.isEmpty()) {
                return land("404", "No land owner found with this name in the village");
            }
            return StubServer.Reply.json(200, landStatus("200", "Success").set("landRecordList", owners));
        });
        server.route(EDISTRICT + "/landSearchDetailsApi", request -> {
            JsonNode search = request.json();
            ObjectNode land = server.first("edistrict_land_records", "villageId", search.path("villageMuhal").asText(),
                    "ownerName", search.path("ownerName").asText(), "fatherName", search.path("fatherName").asText());
            if (land == null) {
                return land("404", "No land record found for the owner");
            }
            ObjectNode village = server.first("edistrict_villages", "id", land.get("villageId").asText());
            ObjectNode tehsil = server.first("edistrict_tehsils", "id", village.get("tehsilId").asText());
            ObjectNode district = server.first("edistrict_districts", "id", village.get("districtId").asText());
            ObjectNode patwar = server.first("edistrict_patwars", "id", village.get("patwarId").asText());
            // the record as the service gives it: one row of 24 columns
            ObjectNode reply = landStatus("200", "Success");
            ArrayNode row = reply.putArray("landRecordDetails");
            row.add(district.get("districtCode").asText()).add(district.get("districtName").asText())
                    .add(tehsil.get("id").asText()).add(tehsil.get("tehsilName").asText())
                    .add(village.get("villageCode").asText()).add(village.get("villageName").asText())
                    .add(land.get("ownerName").asText()).add(land.get("fatherName").asText());
            for (String column : new String[]{"caste", "subCaste", "familyNumber", "ownerCode", "khewatNo", "jamabandiYear",
                    "pdf", "kanungo", "khatauniNo", "khasraNo", "mauza", "landType", "rakba"}) {
                row.add(land.path(column).asText());
            }
            row.add(patwar.get("patwarCircleName").asText()).add(land.path("hadbastNo").asText()).add(land.path("pdf").asText());
            return StubServer.Reply.json(200, reply);
        });
    }

    static ObjectNode ok(StubServer server) {
        return StubServer.JSON.createObjectNode().put("status", "OK");
    }

    private static ObjectNode status(String status, String message) {
        return StubServer.JSON.createObjectNode().put("timestamp", java.time.Instant.now().toString()).put("status", status)
                .put("message", message);
    }

    private static StubServer.Reply ok(JsonNode data) {
        ObjectNode reply = status("OK", "Success");
        reply.set("data", data);
        return StubServer.Reply.json(200, reply);
    }

    private static ArrayNode list(StubServer server, String collection, String field, String value) {
        ArrayNode list = StubServer.JSON.createArrayNode();
        server.find(collection, field, value == null ? "" : value).forEach(list::add);
        return list;
    }

    /** The saved family holding the ration card, or the member with the Aadhaar number. */
    private static ObjectNode findFamily(StubServer server, String rationCard, String aadhaar) {
        for (JsonNode saved : server.collection("urban_families")) {
            if (rationCard != null && !rationCard.isEmpty() && rationCard.equals(saved.path("family").path("rationCardNumber").asText())) {
                return (ObjectNode) saved;
            }
            for (JsonNode member : saved.path("members")) {
                if (aadhaar != null && !aadhaar.isEmpty() && aadhaar.equals(member.path("aadhaarNumber").asText())
                        || rationCard != null && !rationCard.isEmpty() && rationCard.equals(member.path("rationCardNumber").asText())) {
                    return (ObjectNode) saved;
                }
            }
        }
        return null;
    }

    private static StubServer.Reply eDistrict(String listName, JsonNode list) {
        return StubServer.Reply.json(200, landStatus("200 OK", "Success").set(listName, list));
    }

    private static ObjectNode landStatus(String code, String description) {
        return StubServer.JSON.createObjectNode().put("statusCode", code).put("statusDesc", description);
    }

    private static StubServer.Reply land(String code, String description) {
        return StubServer.Reply.json(200, landStatus(code, description));
    }
}
