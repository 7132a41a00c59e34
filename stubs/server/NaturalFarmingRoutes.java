/*
 * Stand-in for the Natural Farming (SPNF) survey services (…/natural-farming): OTP login of the department's
 * users by mobile and e-mail, the search of SPNF beneficiaries and the survey upload. Queries, bodies and the
 * answers' data are AES-encrypted as the app's landrecord AESCrypto does it (EParivarRoutes' cipher, same key).
 */
package server;

import static server.EParivarRoutes.param;
import static server.EParivarRoutes.reply;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;

class NaturalFarmingRoutes {

    private static final String API = "/natural-farming";
    private final StubServer server;

    NaturalFarmingRoutes(StubServer server) {
        this.server = server;
        server.route(API + "/getOtpByMobile", request -> sendOtp(server, "naturalfarming_users", "user", request));
        server.route(API + "/verifyOTP", request -> verifyOtp(server, "naturalfarming_users", request));
        server.route(API + "/search", this::search);
        server.route(API + "/submitSurveyV1", this::submit);
    }

    /** An OTP to a mobile registered in the users collection, with the e-mails of the accounts on that mobile. */
    static StubServer.Reply sendOtp(StubServer server, String users, String who, StubServer.Request request) throws Exception {
        String mobile = StubServer.JSON.readTree(EParivarRoutes.decrypt(request.body())).path("mobileNo").asText();
        List<ObjectNode> accounts = server.find(users, "mobileNo", mobile);
        if (accounts.isEmpty()) {
            return reply("NOT_FOUND", "No " + who + " registered with mobile " + mobile, null);
        }
        server.newOtp(mobile);
        ObjectNode data = StubServer.JSON.createObjectNode().put("mobile", mobile)
                .put("otp_status", "OTP sent to mobile number ******" + mobile.substring(6));
        accounts.forEach(u -> data.withArray("emails").add(u.get("officialEmail").asText()));
        return reply("OK", "OTP sent", EParivarRoutes.encrypt(data.toString()));
    }

    /** The account of that mobile and e-mail, when the OTP is the one sent. */
    static StubServer.Reply verifyOtp(StubServer server, String users, StubServer.Request request) throws Exception {
        String mobile = param(request, "mobile");
        ObjectNode user = server.first(users, "mobileNo", mobile, "officialEmail", param(request, "email"));
        if (user == null || !server.checkOtp(mobile, param(request, "otp"))) {
            return reply("UNAUTHORIZED", "Invalid OTP", "Invalid OTP. Please try again.");
        }
        return reply("OK", "Login successful", EParivarRoutes.encrypt(user.toString()));
    }

    /** Beneficiaries whose Aadhaar number, mobile number or SPNF number is the one searched. */
    private StubServer.Reply search(StubServer.Request request) throws Exception {
        String value = param(request, "searchBy");
        ArrayNode found = StubServer.JSON.createArrayNode();
        for (JsonNode b : server.collection("naturalfarming_beneficiaries")) {
            if (value.equals(b.path("aadhaar").asText()) || value.equals(b.path("mobile").asText())
                    || value.equalsIgnoreCase(b.path("spnfNo").asText())) {
                found.add(b);
            }
        }
        return reply("OK", found.size() + " found", EParivarRoutes.encrypt(found.toString()));
    }

    /** A survey of a known beneficiary whose own Aadhaar passed eKYC is stored with the files sent. */
    private StubServer.Reply submit(StubServer.Request request) throws Exception {
        ObjectNode survey = (ObjectNode) StubServer.JSON.readTree(EParivarRoutes.decrypt(request.parts.get("data")));
        String spnfNo = survey.path("naturalFarming").path("spnfNo").asText();
        ObjectNode beneficiary = server.first("naturalfarming_beneficiaries", "spnfNo", spnfNo);
        JsonNode kyc = survey.path("beneficiaryAadhaarData");
        if (beneficiary == null) {
            return reply("BAD_REQUEST", "Unknown beneficiary", "No beneficiary with SPNF No " + spnfNo);
        }
        if (!"Y".equalsIgnoreCase(kyc.path("ret").asText()) || !beneficiary.path("aadhaar").asText().equals(kyc.path("aadhaarNumber").asText())) {
            return reply("BAD_REQUEST", "eKYC missing", "eKYC of the beneficiary's Aadhaar is missing");
        }
        request.fileNames.forEach(survey.putArray("files")::add);
        ObjectNode saved = server.save("naturalfarming_surveys", survey);
        return reply("OK", "Survey submitted", "Survey of SPNF No " + spnfNo + " submitted with id " + saved.get("id").asText());
    }
}
