/*
 * Stand-in for the HPSEBL meter survey services: the survey API (…/survey-api: login, location masters, ration
 * families, hotel surveys) and the HPSEBL API (…/hpsebl-survey-api: consumer by meter, domestic surveys, and the
 * Him Parivar register's rural masters and families by member name for ParivarSearchHPSEBL).
 * Employees, masters, consumers, ration families and Him Parivar families (each with its ration card) come from
 * seed/hpsebl.json; uploaded surveys are kept, and a consumer whose meter was surveyed is reported so by the
 * consumer search.
 */
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class HpseblRoutes {

    private static final String SURVEY = "/survey-api";
    private static final String HPSEBL = "/hpsebl-survey-api";

    HpseblRoutes(StubServer server) {
        server.route(SURVEY + "/auth/login", request -> {
            JsonNode body = request.json();
            ObjectNode user = server.first("hpsebl_users", "username", body.path("username").asText(),
                    "password", body.path("password").asText());
            if (user == null) {
                return StubServer.Reply.json(401, status("UNAUTHORIZED").put("message", "Invalid username or password"));
            }
            ObjectNode data = user.deepCopy();
            data.remove("password");
            return StubServer.Reply.json(200, status("OK").put("message", "Login successful").set("data", data));
        });
        // masters: district, municipal (of a district), ward (of a municipality), block, panchayat, village
        server.route(SURVEY + "/master-data", request -> {
            String parent = request.param("parentId");
            ArrayNode data = StubServer.JSON.createArrayNode();
            for (JsonNode record : server.collection("hpsebl_" + request.param("masterName"))) {
                if (parent == null || parent.equals(record.path("parentId").asText())) data.add(record);
            }
            return StubServer.Reply.json(200, status("OK").set("data", data));
        });
        server.route(HPSEBL + "/consumer/detail", request -> {
            String consumerNo = request.param("consumerNo");
            ObjectNode consumer = server.first("hpsebl_consumers", "consumerId", consumerNo);
            ObjectNode data = consumer == null ? StubServer.JSON.createObjectNode() : consumer.deepCopy();
            if (consumer == null) {
                data.put("emsg", "Consumer " + consumerNo + " not found.");
            } else if (surveyed(server, consumerNo)) {
                data.put("emsg", "Meter of Consumer " + consumerNo + " is already surveyed.");
            }
            return StubServer.Reply.json(200, status("OK").set("data", data));
        });
        server.route(SURVEY + "/consumer/rationFamilyDetail", request -> {
            String card = request.param("rationCardNumber");
            String aadhaar = request.param("aadhaarNumber");
            for (JsonNode family : server.collection("hpsebl_ration_families")) {
                boolean found = family.path("rationCardNumber").asText().equals(card);
                for (JsonNode member : family.path("members")) {
                    found |= member.path("aadhaarNumber").asText().equals(aadhaar);
                }
                if (found) return StubServer.Reply.json(200, status("OK").set("data", familyData(family)));
            }
            return StubServer.Reply.json(200, status("NOT_FOUND").put("message", "No family found"));
        });
        // Him Parivar's rural masters: districts, then the blocks, panchayats, villages of the codes asked
        for (String master : new String[]{"Districts", "Blocks", "Panchayats", "Villages"}) {
            server.route(HPSEBL + "/rural/get" + master, request -> {
                List<String> codes = new ArrayList<>();
                request.query.forEach((field, code) -> Collections.addAll(codes, field, code));
                ArrayNode data = StubServer.JSON.createArrayNode();
                server.find("hpsebl_parivar_" + master.toLowerCase(), codes.toArray(new String[0])).forEach(data::add);
                return StubServer.Reply.json(200, status("OK").set("data", data));
            });
        }
        // the village's Him Parivar families with a member whose name (Hindi or English) holds the name searched
        server.route(HPSEBL + "/consumer/findFamily", request -> {
            String name = request.param("memberName").trim().toLowerCase();
            ArrayNode data = StubServer.JSON.createArrayNode();
            for (ObjectNode family : server.find("hpsebl_parivar_families", "districtCode", request.param("districtId"),
                    "blockCode", request.param("blockId"), "panchayatCode", request.param("panchayatId"), "villageCode", request.param("villageId"))) {
                ArrayNode names = StubServer.JSON.createArrayNode();
                boolean found = false;
                for (JsonNode member : server.first("hpsebl_ration_families", "rationCardNumber", family.path("rationCardNumber").asText()).path("members")) {
                    names.add(member.path("memberNameHindi").asText());
                    found |= member.path("memberNameHindi").asText().contains(name) || member.path("memberName").asText().toLowerCase().contains(name);
                }
                if (found) data.addObject().put("himParivarId", family.path("himParivarId").asText()).set("memberNames", names);
            }
            return StubServer.Reply.json(200, status("OK").set("data", data));
        });
        server.route(HPSEBL + "/consumer/himParivarFamilyDetail", request -> {
            ObjectNode family = server.first("hpsebl_parivar_families", "himParivarId", request.param("himParivarId"));
            if (family == null) {
                return StubServer.Reply.json(200, status("NOT_FOUND").put("message", "No family " + request.param("himParivarId")));
            }
            JsonNode card = server.first("hpsebl_ration_families", "rationCardNumber", family.path("rationCardNumber").asText());
            return StubServer.Reply.json(200, status("OK").set("data", familyData(card)));
        });
        server.route(HPSEBL + "/consumer/saveBuildingSurvey", request -> save(server, request, "hpsebl_building_surveys"));
        server.route(SURVEY + "/consumer/saveHotelSurvey", request -> save(server, request, "hpsebl_hotel_surveys"));
    }

    /** A ration family as the services answer it: its card (number and type) and its members. */
    private static ObjectNode familyData(JsonNode family) {
        ObjectNode data = StubServer.JSON.createObjectNode();
        data.putObject("rationDetails").put("rationCardNumber", family.path("rationCardNumber").asText())
                .put("cardType", family.path("cardType").asText());
        data.set("members", family.path("members"));
        return data;
    }

    /** Keeps an uploaded survey (with the names of its files) unless one of its meters was surveyed before. */
    private static StubServer.Reply save(StubServer server, StubServer.Request request, String collection) throws Exception {
        ObjectNode survey = (ObjectNode) request.json();
        for (JsonNode meter : survey.path("meterDetails")) {
            if (surveyed(server, meter.path("consumerId").asText())) {
                return StubServer.Reply.json(409, status("CONFLICT")
                        .put("data", "Meter of Consumer " + meter.path("consumerId").asText() + " is already surveyed."));
            }
        }
        request.fileNames.forEach(survey.putArray("files")::add);
        ObjectNode saved = server.save(collection, survey);
        return StubServer.Reply.json(200, status("OK").put("message", "Survey saved")
                .put("data", "Survey of " + survey.path("meterDetails").size() + " Meter(s) saved with id " + saved.get("id").asText()));
    }

    private static boolean surveyed(StubServer server, String consumerId) {
        for (String collection : new String[]{"hpsebl_building_surveys", "hpsebl_hotel_surveys"}) {
            for (JsonNode survey : server.collection(collection)) {
                for (JsonNode meter : survey.path("meterDetails")) {
                    if (meter.path("consumerId").asText().equals(consumerId)) return true;
                }
            }
        }
        return false;
    }

    private static ObjectNode status(String status) {
        return StubServer.JSON.createObjectNode().put("status", status);
    }
}
