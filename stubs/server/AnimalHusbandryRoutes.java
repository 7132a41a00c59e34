/*
 * Stand-in for the Animal Husbandry (Pashudhan) services on the HimParivar integrations server
 * (…/natural-farming/api/pashudhan/animal-details?tag=, /tag-ids?ownerId=&pageNo=, …/natural-farming/savePashudhanData).
 * Farmers and their tagged animals come from seed/animal_husbandry.json; a saved survey is kept with an id and
 * refused again for the same farmer. The officer OTP login (…/scheme-api/login/*) and the ration card search by
 * Aadhaar (…/himparivar-dashboard/api/fcs/getRationDetails) are E-Kalyan's paths (EKalyanRoutes).
 */
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;

class AnimalHusbandryRoutes {

    static final int PAGE_SIZE = 2;
    private final StubServer server;

    AnimalHusbandryRoutes(StubServer server) {
        this.server = server;
        server.route("/natural-farming/api/pashudhan/animal-details", this::animalDetails);
        server.route("/natural-farming/api/pashudhan/tag-ids", this::tagIds);
        server.route("/natural-farming/savePashudhanData", this::save);
    }

    /** The owner of a tagged animal, with the animal and the owner's number of animals. */
    private StubServer.Reply animalDetails(StubServer.Request request) {
        ObjectNode animal = server.first("pashudhan_animals", "animalId", String.valueOf(request.param("tag")).trim());
        if (animal == null) {
            return reply(404, "NOT_FOUND", "No animal found with Tag Id " + request.param("tag"), null);
        }
        String ownerId = animal.get("ownerId").asText();
        ObjectNode farmer = server.first("pashudhan_farmers", "farmerId", ownerId);
        ObjectNode data = StubServer.JSON.createObjectNode().put("farmerId", farmer.get("farmerId").asLong())
                .put("animalsCount", server.find("pashudhan_animals", "ownerId", ownerId).size())
                .put("farmerName", farmer.get("farmerName").asText())
                .put("farmerMobileNo", farmer.get("farmerMobileNo").asText());
        data.set("farmerAnimalDetailsResponse", animal.deepCopy());
        return reply(200, "OK", "Animal found", result(data));
    }

    /** One page of an owner's animal tag ids. */
    private StubServer.Reply tagIds(StubServer.Request request) {
        List<ObjectNode> animals = server.find("pashudhan_animals", "ownerId", request.param("ownerId"));
        if (animals.isEmpty()) {
            return reply(404, "NOT_FOUND", "No animals registered for owner " + request.param("ownerId"), null);
        }
        int page = Integer.parseInt(request.query.getOrDefault("pageNo", "0"));
        ObjectNode data = StubServer.JSON.createObjectNode().put("pageNo", page).put("totalNoOfAnimals", animals.size())
                .put("pageSize", PAGE_SIZE).put("totalNoOfPages", (animals.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        ArrayNode ids = data.putArray("animalTagIds");
        for (int i = page * PAGE_SIZE; i >= 0 && i < animals.size() && i < (page + 1) * PAGE_SIZE; i++) {
            ids.add(animals.get(i).get("animalId").asLong());
        }
        return reply(200, "OK", "Animals found", result(data));
    }

    /** The survey (multipart "data" part): the owner's own animals and the eKYC of a member of the family searched. */
    private StubServer.Reply save(StubServer.Request request) throws Exception {
        ObjectNode survey = (ObjectNode) request.json();
        JsonNode farmer = survey.path("farmerResponse").path("data");
        String farmerId = farmer.path("farmerId").asText();
        if (server.first("pashudhan_farmers", "farmerId", farmerId) == null) {
            return reply(400, "BAD_REQUEST", "Farmer not found in Pashudhan records", null);
        }
        for (JsonNode animal : farmer.path("animals")) {
            if (server.first("pashudhan_animals", "animalId", animal.path("animalId").asText(), "ownerId", farmerId) == null) {
                return reply(400, "BAD_REQUEST", "Animal " + animal.path("animalId").asText() + " is not owned by the farmer", null);
            }
        }
        String aadhaar = survey.path("BeneficiaryAadhaarData").path("aadhaarNumber").asText();
        boolean inFamily = false;
        for (JsonNode member : survey.path("familyDetails")) {
            inFamily |= member.path("aadhaarNumber").asText().equals(aadhaar);
        }
        if (!"Y".equalsIgnoreCase(survey.path("BeneficiaryAadhaarData").path("ret").asText()) || !inFamily) {
            return reply(400, "BAD_REQUEST", "The eKYC is not of a member of the family searched", null);
        }
        if (server.first("pashudhan_surveys", "farmerId", farmerId) != null) {
            return reply(409, "CONFLICT", "Survey for this farmer has already been conducted.", null);
        }
        survey.put("farmerId", farmerId);
        request.fileNames.forEach(survey.putArray("files")::add);
        ObjectNode saved = server.save("pashudhan_surveys", survey);
        return reply(201, "CREATED", "Pashudhan survey saved successfully (Survey ID " + saved.get("id").asText() + ")", null);
    }

    private static ObjectNode result(ObjectNode data) {
        ObjectNode result = StubServer.JSON.createObjectNode().put("flg", true).put("msg", "Success");
        result.set("data", data);
        return result;
    }

    private static StubServer.Reply reply(int code, String status, String message, JsonNode data) {
        ObjectNode body = StubServer.JSON.createObjectNode().put("status", status).put("message", message);
        if (data != null) body.set("data", data);
        return StubServer.Reply.json(code, body);
    }
}
