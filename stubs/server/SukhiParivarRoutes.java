/*
 * Stand-in for the Sukhi Parivar (Mukhyamantri Apna Parivar Sukhi Parivar) services: the HimAccess officer login by
 * mobile OTP (…/esomsa-scheme-api/login/*). Queries, bodies and replies are AES-encrypted as the app's
 * landrecord AESCrypto does it (EParivarRoutes' javax.crypto code, same key and IV).
 */
package server;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;

class SukhiParivarRoutes {

    private final StubServer server;

    SukhiParivarRoutes(StubServer server) {
        this.server = server;
        server.route("/esomsa-scheme-api/login/getOtpByMobile", this::getOtp);
        server.route("/esomsa-scheme-api/login/verifyOfficerOTP", this::verifyOtp);
    }

    /** Body: encrypted {"mobileNo": n}. Sends an OTP to an officer's mobile and answers with the officer's emails. */
    private StubServer.Reply getOtp(StubServer.Request request) throws Exception {
        String mobile = StubServer.JSON.readTree(EParivarRoutes.decrypt(request.body())).path("mobileNo").asText();
        List<ObjectNode> charges = server.find("sukhiparivar_officers", "mobileNo", mobile);
        if (charges.isEmpty()) {
            return reply(404, "NOT_FOUND", "No officer with mobile " + mobile);
        }
        server.newOtp(mobile);
        ObjectNode data = StubServer.JSON.createObjectNode().put("mobile", mobile).put("otp_status", "OTP sent to " + mobile);
        ArrayNode emails = data.putArray("emails");
        charges.stream().map(c -> c.path("officialEmail").asText()).distinct().forEach(emails::add);
        return reply(200, "OK", EParivarRoutes.encrypt(data.toString()));
    }

    /** Query: encrypted mobile, otp, email. Answers with the officer's charges under that email. */
    private StubServer.Reply verifyOtp(StubServer.Request request) throws Exception {
        String mobile = EParivarRoutes.decrypt(request.param("mobile"));
        if (!server.checkOtp(mobile, EParivarRoutes.decrypt(request.param("otp")))) {
            return reply(401, "UNAUTHORIZED", "Invalid OTP");
        }
        ArrayNode charges = StubServer.JSON.createArrayNode();
        server.find("sukhiparivar_officers", "mobileNo", mobile, "officialEmail", EParivarRoutes.decrypt(request.param("email")))
                .forEach(charges::add);
        return reply(200, "OK", EParivarRoutes.encrypt(charges.toString()));
    }

    /** {"status", "data"}: data is the encrypted answer, or the message. */
    private static StubServer.Reply reply(int code, String status, String data) {
        return StubServer.Reply.json(code, StubServer.JSON.createObjectNode().put("status", status).put("data", data));
    }
}
