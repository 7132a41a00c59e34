/*
 * Stand-in for the HPBoCW construction-worker survey API (…/bocw-survey-api): field officers log in from the seed
 * accounts; master lists (states, districts by state, blocks by district, relations, worker types, labour offices,
 * contractors, sites, ...) come from the seed data and what was saved; workers, contractors and contractor-site
 * mappings the app saves are stored, and a saved worker is found again by Aadhaar number and can get more employments.
 */
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.UUID;

class BocwRoutes {

    private static final String API = "/bocw-survey-api";

    private final StubServer server;

    BocwRoutes(StubServer server) {
        this.server = server;
        server.route(API + "/login", this::login);
        server.route(API + "/master-data", this::master);
        server.route(API + "/saveWorker", this::saveWorker);
        server.route(API + "/survey/worker-detail", this::workerDetail);
        server.route(API + "/saveExistingWorker", this::saveExistingWorker);
        server.route(API + "/saveContractor", this::saveContractor);
        server.route(API + "/contractor/mapSite", this::mapSite);
    }

    private StubServer.Reply login(StubServer.Request request) throws Exception {
        JsonNode body = request.json();
        ObjectNode user = server.first("bocw_users", "userName", body.path("username").asText(), "password", body.path("password").asText());
        if (user == null) {
            return reply(401, "UNAUTHORIZED", "Invalid username or password", null);
        }
        ObjectNode data = user.deepCopy();
        data.remove("password");
        data.put("token", UUID.randomUUID().toString());
        return StubServer.Reply.json(200, status("OK", "Login successful").set("data", data));
    }

    /** One master list by masterName; parentId narrows districts to a state, blocks to a district, sites to a contractor. */
    private StubServer.Reply master(StubServer.Request request) {
        String name = request.param("masterName");
        String parentId = request.param("parentId");
        ArrayNode data = StubServer.JSON.createArrayNode();
        if ("contractor".equals(name)) {
            for (JsonNode contractor : server.collection("bocw_contractor")) data.add(contractor((ObjectNode) contractor));
        } else if ("site".equals(name)) {
            for (JsonNode site : server.collection("bocw_site")) {
                if (parentId == null || !server.find("bocw_site_mappings", "contractorId", parentId, "siteId", site.get("id").asText()).isEmpty()) {
                    data.add(((ObjectNode) site.deepCopy()).put("pinCode", site.path("pincode").asText()));
                }
            }
        } else if (name != null && server.find("bocw_masters", "masterName", name).size() > 0) {
            for (ObjectNode item : parentId == null ? server.find("bocw_masters", "masterName", name)
                    : server.find("bocw_masters", "masterName", name, "parentId", parentId)) data.add(item);
        } else {
            return reply(404, "NOT_FOUND", "No master list named " + name, null);
        }
        return StubServer.Reply.json(200, status("OK", "Data fetched").set("data", data));
    }

    private StubServer.Reply saveWorker(StubServer.Request request) throws Exception {
        ObjectNode worker = (ObjectNode) request.json();
        String aadhaar = worker.path("workerAadhaarDetails").path("aadhaarNumber").asText();
        if (!worker.has("workerDetails") || aadhaar.isEmpty()) {
            return reply(400, "BAD_REQUEST", "Worker details and Aadhaar eKYC are required", "Worker details and Aadhaar eKYC are required");
        }
        if (server.first("bocw_workers", "aadhaarNumber", aadhaar) != null) {
            return reply(409, "CONFLICT", "Worker already registered", "A worker with this Aadhaar Number is already registered");
        }
        worker.put("aadhaarNumber", aadhaar);
        request.fileNames.forEach(worker.putArray("files")::add);
        ObjectNode saved = server.save("bocw_workers", worker);
        return reply(200, "OK", "Worker saved", "Worker registered successfully with id " + saved.get("id").asText());
    }

    /** The surveyed worker with this Aadhaar number, in the shape the app reads (names, bank, office, employments). */
    private StubServer.Reply workerDetail(StubServer.Request request) {
        ObjectNode worker = server.first("bocw_workers", "aadhaarNumber", String.valueOf(request.param("aadhaarNumber")));
        if (worker == null) {
            return reply(404, "NOT_FOUND", "No surveyed worker found with this Aadhaar Number", null);
        }
        JsonNode w = worker.path("workerDetails");
        ObjectNode data = StubServer.JSON.createObjectNode().put("id", worker.get("id").asInt());
        String[][] fields = {{"firstName", "firstName"}, {"lastName", "lastName"}, {"relation", "relationTypeName"}, {"relativeName", "relativeName"},
                {"permanentAddress", "permanentAddress"}, {"gender", "genderName"}, {"state", "stateName"}, {"district", "districtName"},
                {"block", "blockName"}, {"pincode", "pincode"}, {"contactNumber", "contactNumber"}, {"dateOfBirth", "dateOfBirth"},
                {"category", "categoryName"}, {"workerType", "workerIdName"}, {"maritalStatus", "maritalStatusName"},
                {"alreadyRegistered", "alreadyRegisteredName"}, {"registrationDate", "registrationDate"}, {"renewalDate", "renewalDate"},
                {"oldRegistrationNumber", "oldRegistrationNumber"}};
        for (String[] field : fields) data.put(field[0], w.path(field[1]).asText(""));
        data.set("bankDetails", worker.path("bankDetails"));
        JsonNode office = worker.path("officeDetails");
        data.putObject("officeDetails").put("labourOffice", office.path("labourOfficeName").asText(""))
                .put("registeredWithOtherState", "Yes".equalsIgnoreCase(office.path("registeredWithOtherOfficeName").asText()));
        ArrayNode employers = data.putArray("employerDetails");
        for (JsonNode employment : worker.path("employerDetails")) {
            ObjectNode contractor = server.first("bocw_contractor", "id", employment.path("employerId").asText());
            ObjectNode site = server.first("bocw_site", "id", employment.path("siteId").asText());
            ObjectNode e = contractor == null ? StubServer.JSON.createObjectNode() : contractor(contractor);
            e.put("state", e.path("state").path("name").asText("")).put("district", e.path("district").path("name").asText(""))
                    .put("block", e.path("block").path("name").asText(""));
            e.put("siteName", employment.path("siteName").asText("")).put("siteAddress", site == null ? "" : site.path("address").asText())
                    .put("employedFrom", employment.path("employedFrom").asText("")).put("employedTill", employment.path("employedTill").asText(""))
                    .put("employmentType", employment.path("employmentTypePreviousCurrentName").asText(""))
                    .put("beneficiaryType", employment.path("beneficiaryTypeName").asText(""))
                    .put("workingDaysInMonths", months(employment.path("employedFrom").asText(), employment.path("employedTill").asText()));
            employers.add(e);
        }
        return StubServer.Reply.json(200, status("OK", "Worker found").set("data", data));
    }

    private StubServer.Reply saveExistingWorker(StubServer.Request request) throws Exception {
        JsonNode body = request.json();
        ObjectNode worker = server.first("bocw_workers", "id", body.path("workerId").asText());
        if (worker == null) {
            return reply(404, "NOT_FOUND", "No surveyed worker with id " + body.path("workerId").asText(), null);
        }
        ArrayNode employments = worker.has("employerDetails") ? (ArrayNode) worker.get("employerDetails") : worker.putArray("employerDetails");
        body.path("employerDetails").forEach(employments::add);
        ArrayNode files = worker.has("files") ? (ArrayNode) worker.get("files") : worker.putArray("files");
        request.fileNames.forEach(files::add);
        return reply(200, "OK", body.path("employerDetails").size() + " Employment Details added to the Worker", null);
    }

    private StubServer.Reply saveContractor(StubServer.Request request) throws Exception {
        ObjectNode contractor = (ObjectNode) request.json();
        String aadhaar = contractor.path("contractorAadhaarDetails").path("aadhaarNumber").asText();
        if (aadhaar.isEmpty() || contractor.path("employerName").asText().isEmpty()) {
            return reply(400, "BAD_REQUEST", "Contractor name and Aadhaar eKYC are required", "Contractor name and Aadhaar eKYC are required");
        }
        if (server.first("bocw_contractor", "aadhaarNumber", aadhaar) != null) {
            return reply(409, "CONFLICT", "Contractor already registered", "A contractor with this Aadhaar Number is already registered");
        }
        contractor.put("aadhaarNumber", aadhaar);
        request.fileNames.forEach(contractor.putArray("files")::add);
        ObjectNode saved = server.save("bocw_contractor", contractor);
        return reply(200, "OK", "Contractor saved", "Contractor registered successfully with id " + saved.get("id").asText());
    }

    private StubServer.Reply mapSite(StubServer.Request request) throws Exception {
        JsonNode body = request.json();
        String contractorId = body.path("contractorId").asText();
        String siteId = body.path("siteId").asText();
        if (server.first("bocw_contractor", "id", contractorId) == null || server.first("bocw_site", "id", siteId) == null) {
            return reply(404, "NOT_FOUND", "Unknown contractor or site", "Unknown contractor or site");
        }
        if (server.first("bocw_site_mappings", "contractorId", contractorId, "siteId", siteId) != null) {
            return reply(409, "CONFLICT", "Already mapped", "Site " + body.path("siteName").asText() + " is already mapped to this contractor");
        }
        server.save("bocw_site_mappings", ((ObjectNode) body).put("contractorId", contractorId).put("siteId", siteId));
        return reply(200, "OK", "Site mapped", "Site " + body.path("siteName").asText() + " mapped to " + body.path("contractorName").asText());
    }

    /** A stored contractor as the contractor master lists it, with its type, state, district and block by name. */
    private ObjectNode contractor(ObjectNode stored) {
        ObjectNode c = StubServer.JSON.createObjectNode().put("id", stored.get("id").asInt());
        for (String field : new String[]{"employerName", "employerPanTan", "employerRegistrationNo", "pincode", "employerAddress"}) {
            c.put(field, stored.path(field).asText(""));
        }
        c.putObject("contractorType").put("id", stored.path("contractorTypeId").asText()).put("name", stored.path("contractorTypeName").asText());
        String[][] places = {{"state", "stateId"}, {"district", "districtId"}, {"block", "blockId"}};
        for (String[] place : places) {
            ObjectNode item = server.first("bocw_masters", "masterName", place[0], "id", stored.path(place[1]).asText());
            c.putObject(place[0]).put("id", stored.path(place[1]).asText()).put("name", item == null ? "" : item.path("name").asText());
        }
        return c;
    }

    private static String months(String from, String till) {
        try {
            DateTimeFormatter format = DateTimeFormatter.ofPattern("dd-MM-yyyy");
            LocalDate end = till.isEmpty() ? LocalDate.now() : LocalDate.parse(till, format);
            return String.valueOf(ChronoUnit.MONTHS.between(LocalDate.parse(from, format), end));
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static ObjectNode status(String status, String message) {
        return StubServer.JSON.createObjectNode().put("status", status).put("message", message);
    }

    private static StubServer.Reply reply(int code, String status, String message, String data) {
        ObjectNode body = status(status, message);
        if (data != null) body.put("data", data);
        return StubServer.Reply.json(code, body);
    }
}
