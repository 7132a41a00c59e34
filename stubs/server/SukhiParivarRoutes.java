/*
 * Stand-in for the Sukhi Parivar (Mukhyamantri Apna Parivar Sukhi Parivar) services: the HimAccess officer login by
 * mobile OTP (…/esomsa-scheme-api/login/*), and the verification of a panchayat's families (…/natural-farming/rd-surveyyy/*:
 * the officer's panchayat, its families a page at a time with their status, the approve/reject action stored once per
 * family), and the HimParivar family register (…/parivarpehchanpatr_v1: a family by its id, within the officer's
 * panchayat). The login's and the register's queries, bodies and replies are AES-encrypted as the app's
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
        server.route("/natural-farming/rd-surveyyy/panchayat", this::panchayat);
        server.route("/natural-farming/rd-surveyyy/families", this::families);
        server.route("/natural-farming/rd-surveyyy/actionnn", this::action);
        server.route("/family-dashboard/api/dashboard/eparivar/parivarpehchanpatr_v1", this::himParivarFamily);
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

    private static final int PAGE_SIZE = 2;

    /** Query: distLgd, blockLgd, panchayatLgd. Answers with the panchayat's code and names. */
    private StubServer.Reply panchayat(StubServer.Request request) {
        ObjectNode panchayat = server.first("sukhiparivar_panchayats", "distLgd", request.param("distLgd"),
                "blockLgd", request.param("blockLgd"), "lgdCode", request.param("panchayatLgd"));
        if (panchayat == null) {
            return message(404, "NOT_FOUND", "No panchayat with LGD code " + request.param("panchayatLgd"));
        }
        return StubServer.Reply.json(200, StubServer.JSON.createObjectNode().put("status", "OK").set("data", panchayat));
    }

    /** Query: panchayatCode, page (from 0). One page of the panchayat's families, each with its status, and the counts. */
    private StubServer.Reply families(StubServer.Request request) {
        List<ObjectNode> all = server.find("sukhiparivar_families", "panchayatCode", request.param("panchayatCode"));
        int page = Integer.parseInt(request.param("page"));
        ObjectNode data = StubServer.JSON.createObjectNode();
        ObjectNode families = data.putObject("families");
        ArrayNode content = families.putArray("content");
        int verified = 0, rejected = 0;
        for (int i = 0; i < all.size(); i++) {
            ObjectNode action = server.first("sukhiparivar_actions", "himParivarId", all.get(i).path("parivarNo").asText());
            String status = action == null ? "PENDING" : action.path("actionTaken").asText();
            verified += "VERIFIED".equals(status) ? 1 : 0;
            rejected += "REJECTED".equals(status) ? 1 : 0;
            if (i / PAGE_SIZE == page) content.add(all.get(i).deepCopy().put("surveyStatus", status));
        }
        families.put("number", page).put("totalElements", all.size()).put("last", (page + 1) * PAGE_SIZE >= all.size());
        data.putObject("statusSummary").put("pending", all.size() - verified - rejected).put("verified", verified)
                .put("rejected", rejected).put("total", all.size());
        return StubServer.Reply.json(200, StubServer.JSON.createObjectNode().put("status", "OK").set("data", data));
    }

    /** Body: the survey object (himParivarId, actionTaken, the officer, ...). Stores the first action on a family. */
    private StubServer.Reply action(StubServer.Request request) throws Exception {
        ObjectNode survey = (ObjectNode) request.json();
        String parivarNo = survey.path("himParivarId").asText();
        if (server.first("sukhiparivar_families", "parivarNo", parivarNo) == null) {
            return message(404, "NOT_FOUND", "No family " + parivarNo);
        }
        ObjectNode earlier = server.first("sukhiparivar_actions", "himParivarId", parivarNo);
        if (earlier != null) {
            return message(409, "CONFLICT", "Family " + parivarNo + " was already marked " + earlier.path("actionTaken").asText()
                    + " by " + earlier.path("actionTakenByUsername").asText() + ".");
        }
        server.save("sukhiparivar_actions", survey);
        return message(201, "CREATED", "Family " + parivarNo + " marked " + survey.path("actionTaken").asText() + ".");
    }

    private static StubServer.Reply message(int code, String status, String message) {
        return StubServer.Reply.json(code, StubServer.JSON.createObjectNode().put("status", status).put("message", message));
    }

    /** Query: encrypted parivarid and panchayatCode (the officer's panchayat LGD code). Answers the family, encrypted. */
    private StubServer.Reply himParivarFamily(StubServer.Request request) throws Exception {
        String parivarId = EParivarRoutes.decrypt(request.param("parivarid"));
        ObjectNode family = server.first("himparivar_families", "himParivarId", parivarId,
                "lgdPanchayat", EParivarRoutes.decrypt(request.param("panchayatCode")));
        if (family == null) {
            return message(404, "NOT_FOUND", "No family " + parivarId + " in this panchayat");
        }
        ObjectNode data = StubServer.JSON.createObjectNode();
        ArrayNode members = (ArrayNode) family.get("members");
        for (int i = 0; i < members.size(); i++) {
            if (members.get(i).path("headOfFamily").asBoolean()) data.set("headOfFamilyDetail", members.get(i));
        }
        data.set("familyMembersDetail", members);
        data.set("location", family.get("location"));
        return reply(200, "OK", EParivarRoutes.encrypt(data.toString()));
    }
}
