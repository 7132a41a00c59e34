/*
 * Stand-in for the HP MilkFed survey services (…/milkfed-survey and the dairy master service …/service): the
 * employee login by username and password, the farmer search by Aadhaar or mobile number (seeded farmers, and the
 * farmers of saved surveys), the dairy masters (milk processing plants, their chilling centres and societies, cow
 * and buffalo breeds) and the survey upload. The LGD location masters (…/service/getData) are EKalyanRoutes'.
 * Queries, bodies and the answers' data are AES-encrypted as the app's landrecord AESCrypto does it.
 */
package server;

import static server.EParivarRoutes.reply;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

class MilkFedRoutes {

    private static final String API = "/milkfed-survey";
    private final StubServer server;

    MilkFedRoutes(StubServer server) {
        this.server = server;
        server.route(API + "/login", this::login);
        server.route(API + "/search", this::search);
        server.route(API + "/master-data", this::masters);
        server.route("/service/master-data", this::masters);
        server.route(API + "/submitSurvey", this::submit);
    }

    private StubServer.Reply login(StubServer.Request request) throws Exception {
        ObjectNode user = server.first("milkfed_users", "officialEmail", param(request, "username"), "password", param(request, "password"));
        if (user == null) {
            return reply("UNAUTHORIZED", "Invalid username or password.", null);
        }
        ObjectNode employee = user.deepCopy();
        employee.remove("password");
        employee.put("otp_status", "Login successful");
        return reply("OK", "Login successful", EParivarRoutes.encrypt(employee.toString()));
    }

    /** Farmers whose Aadhaar or contact number is the one searched; a saved survey's details stand for its farmer. */
    private StubServer.Reply search(StubServer.Request request) throws Exception {
        String value = param(request, "searchBy");
        Map<String, JsonNode> found = new LinkedHashMap<>();
        for (JsonNode farmer : server.collection("milkfed_farmers")) {
            if (value.equals(farmer.path("aadhaar").asText()) || value.equals(farmer.path("contactNo").asText())) {
                found.put(farmer.path("aadhaar").asText(), farmer);
            }
        }
        for (JsonNode survey : server.collection("milkfed_surveys")) {
            ObjectNode farmer = survey.path("milkfedFarmerDetails").deepCopy();
            farmer.put("id", survey.get("id").asLong());
            farmer.put("aadhaar", survey.at("/beneficiaryAadhaarData/aadhaarNumber").asLong());
            if (value.equals(farmer.path("aadhaar").asText()) || value.equals(farmer.path("contactNo").asText())) {
                found.put(farmer.path("aadhaar").asText(), farmer);
            }
        }
        ArrayNode list = StubServer.JSON.createArrayNode().addAll(found.values());
        return reply("OK", list.size() + " found", EParivarRoutes.encrypt(list.toString()));
    }

    /** /master-data?masterName=<AES(name)>[&parentId=<AES(id)>]: a chilling centre's parent is its plant, a society's its centre. */
    private StubServer.Reply masters(StubServer.Request request) throws Exception {
        String master = param(request, "masterName");
        String parent = param(request, "parentId");
        ArrayNode list = StubServer.JSON.createArrayNode();
        switch (master) {
            case "mpp":
            case "cowBreed":
            case "buffaloBreed":
                list.addAll(server.collection("milkfed_" + master));
                break;
            case "mcc":
                server.find("milkfed_mcc", "mppId", parent).forEach(list::add);
                break;
            case "mpcs":
                server.find("milkfed_mpcs", "mccId", parent).forEach(list::add);
                break;
            default:
                return reply("BAD_REQUEST", "Unknown master " + master, null);
        }
        return reply("OK", list.size() + " found", EParivarRoutes.encrypt(list.toString()));
    }

    /** A survey whose eKYC passed, of the farmer's own Aadhaar where the farmer's is known, is stored with its files. */
    private StubServer.Reply submit(StubServer.Request request) throws Exception {
        ObjectNode survey = (ObjectNode) StubServer.JSON.readTree(EParivarRoutes.decrypt(request.parts.get("data")));
        JsonNode farmer = survey.path("milkfedFarmerDetails");
        JsonNode kyc = survey.path("beneficiaryAadhaarData");
        String aadhaar = farmer.path("aadhaar").asText();
        if (!"Y".equalsIgnoreCase(kyc.path("ret").asText())
                || !(farmer.path("aadhaar").isNull() || aadhaar.equals(kyc.path("aadhaarNumber").asText()))) {
            return reply("BAD_REQUEST", "eKYC missing", "eKYC of the farmer's Aadhaar is missing");
        }
        request.fileNames.forEach(survey.putArray("files")::add);
        ObjectNode saved = server.save("milkfed_surveys", survey);
        return reply("OK", "Survey submitted", "Survey of " + farmer.path("farmerName").asText() + " submitted with id " + saved.get("id").asText());
    }

    /** A query field: URL-encoded AES text (the master fields are URL-encoded twice by the app). */
    private static String param(StubServer.Request request, String name) throws Exception {
        String value = request.param(name);
        if (value == null) return "";
        return EParivarRoutes.decrypt(value.contains("%") ? URLDecoder.decode(value, "UTF-8") : value);
    }
}
