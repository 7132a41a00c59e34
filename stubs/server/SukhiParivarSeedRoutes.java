/*
 * Stand-in for the Sukhi Parivar scheme's management API (…/mmanagementapi/v1) that the bank-account seeding calls:
 * the app login of a HimAccess officer, the family search in the officer's panchayat, the banks list and the upload
 * of the members' bank details. Families and banks come from seed/sukhi_parivar_seed.json, officers from
 * seed/sukhiparivar.json; uploaded bank details are stored and shown again by the family search. Bodies and replies
 * are AES-encrypted as the app's AESCryptoSP does it (EParivarRoutes' javax.crypto code, same key and IV).
 */
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

class SukhiParivarSeedRoutes {

    private static final String API = "/mmanagementapi/v1";

    private final StubServer server;

    SukhiParivarSeedRoutes(StubServer server) {
        this.server = server;
        server.route(API + "/auth/app-login", this::login);
        server.route(API + "/search/families", this::searchFamilies);
        server.route(API + "/banks", request -> reply(200, true, null, server.collection("sp_banks").toString()));
        server.route(API + "/bank-details/seed", this::saveBankDetails);
    }

    /** Body {"data": encrypted {name, email, district/block/panchayat_lgd_code}}: an officer holding that panchayat's charge. */
    private StubServer.Reply login(StubServer.Request request) throws Exception {
        JsonNode user = StubServer.JSON.readTree(EParivarRoutes.decrypt(request.json().path("data").asText()));
        ObjectNode officer = server.first("sukhiparivar_officers", "officialEmail", user.path("email").asText(),
                "lgdPanchayat", user.path("panchayat_lgd_code").asText());
        if (officer == null) {
            return reply(401, false, "Officer is not registered for this Panchayat", null);
        }
        ObjectNode session = server.save("sp_sessions", StubServer.JSON.createObjectNode()
                .put("accessToken", UUID.randomUUID().toString()).put("refreshToken", UUID.randomUUID().toString())
                .put("email", officer.path("officialEmail").asText()).put("name", officer.path("empName").asText())
                .put("userId", officer.path("empId").asInt()).put("panchayat", officer.path("lgdPanchayat").asText()));
        ObjectNode data = StubServer.JSON.createObjectNode().put("accessToken", session.get("accessToken").asText())
                .put("refreshToken", session.get("refreshToken").asText());
        ObjectNode u = data.putObject("user").put("id", officer.path("empId").asInt()).put("name", officer.path("empName").asText())
                .put("email", officer.path("officialEmail").asText()).put("phoneNumber", officer.path("mobileNo").asText())
                .put("active", true).put("district_lgd_code", officer.path("lgdDistrictId").asText())
                .put("block_lgd_code", officer.path("lgdBlock").asText()).put("panchayat_lgd_code", officer.path("lgdPanchayat").asText());
        u.putObject("userRole").put("id", 2).put("name", officer.path("chargeType").asText()).put("active", true);
        data.putObject("office").put("id", officer.path("officeId").asInt()).put("name", officer.path("officeName").asText())
                .put("isActive", true);
        return reply(200, true, "Login successful", data.toString());
    }

    /** Query page, limit, search (encrypted 8-digit parivar no): the panchayat's families with their members' bank details. */
    private StubServer.Reply searchFamilies(StubServer.Request request) throws Exception {
        ObjectNode session = session(request);
        if (session == null) {
            return reply(401, false, "Session expired. Please login again.", null);
        }
        String search = request.param("search") == null ? null : EParivarRoutes.decrypt(request.param("search"));
        List<ObjectNode> families = new ArrayList<>();
        for (ObjectNode family : server.find("sp_families", "panchayat_lgd_code", session.get("panchayat").asText())) {
            if (search == null || family.get("parivar_no").asText().equals(search)) families.add(family);
        }
        int page = Integer.parseInt(request.query.getOrDefault("page", "1"));
        int limit = Integer.parseInt(request.query.getOrDefault("limit", "10"));
        ArrayNode list = StubServer.JSON.createArrayNode();
        for (int i = (page - 1) * limit; i < Math.min(families.size(), page * limit); i++) {
            list.add(view(families.get(i)));
        }
        ObjectNode data = StubServer.JSON.createObjectNode();
        data.set("families", list);
        boolean next = page * limit < families.size();
        ObjectNode pagination = data.putObject("pagination").put("page", page).put("limit", limit)
                .put("recordsOnPage", list.size()).put("hasNextPage", next).put("hasPreviousPage", page > 1);
        if (next) pagination.put("nextPage", page + 1); else pagination.putNull("nextPage");
        if (page > 1) pagination.put("previousPage", page - 1); else pagination.putNull("previousPage");
        return reply(200, true, null, data.toString());
    }

    /** Multipart: "surveyData" = encrypted array of members' bank details, "files" = their photos. */
    private StubServer.Reply saveBankDetails(StubServer.Request request) throws Exception {
        ObjectNode session = session(request);
        if (session == null) {
            return reply(401, false, "Session expired. Please login again.", null);
        }
        JsonNode entries = StubServer.JSON.readTree(EParivarRoutes.decrypt(request.parts.getOrDefault("surveyData", "")));
        List<ObjectNode> records = new ArrayList<>();
        for (JsonNode entry : entries) {
            ObjectNode family = server.first("sp_families", "parivar_no", entry.path("parivarNo").asText(),
                    "panchayat_lgd_code", session.get("panchayat").asText());
            ObjectNode member = family == null ? null : member(family, entry.path("himmemberId").asText());
            JsonNode bank = entry.path("bankDetails");
            JsonNode ekyc = entry.path("aadhaarEkycData");
            String error = member == null ? "Member " + entry.path("himmemberId").asText() + " not found in Parivar " + entry.path("parivarNo").asText()
                    : !ekyc.path("captured").asBoolean() ? "eKYC not done for " + member.path("m_name").asText()
                    : !ekyc.path("aadhaarNumber").asText().equals(member.path("adhar_number").asText()) ? "eKYC Aadhaar does not match " + member.path("m_name").asText()
                    : server.first("sp_banks", "bank_name", bank.path("bankName").asText()) == null ? "Unknown bank " + bank.path("bankName").asText()
                    : !bank.path("accountNumber").asText().matches("\\d{6,18}") ? "Invalid account number for " + member.path("m_name").asText()
                    : !bank.path("ifscCode").asText().matches("[A-Z]{4}0[A-Z0-9]{6}") ? "Invalid IFSC " + bank.path("ifscCode").asText()
                    : !request.fileNames.contains(entry.path("passbookPhoto").path("name").asText()) ? "Passbook photo missing for " + member.path("m_name").asText()
                    : null;
            if (error != null) {
                return reply(400, false, error, null);
            }
            records.add(StubServer.JSON.createObjectNode().put("parivar_no", family.get("parivar_no").asLong())
                    .put("himmember_id", member.get("himmember_id").asLong()).put("bank_name", bank.path("bankName").asText())
                    .put("ifsc_code", bank.path("ifscCode").asText()).put("account_number", bank.path("accountNumber").asText())
                    .put("account_holder_name", bank.path("accountHolderName").asText())
                    .put("proof_file", entry.path("passbookPhoto").path("name").asText()).put("verification_status", "PENDING")
                    .put("added_by", session.get("userId").asInt()).put("added_by_name", session.get("name").asText())
                    .put("added_by_email", session.get("email").asText()).put("created_at", Instant.now().toString()));
            member.put("eKYC", true);
        }
        ArrayNode stored = server.collection("sp_bank_details");
        for (ObjectNode record : records) {
            for (int i = stored.size() - 1; i >= 0; i--) {
                if (stored.get(i).path("himmember_id").equals(record.get("himmember_id"))) stored.remove(i);
            }
            server.save("sp_bank_details", record);
        }
        return reply(200, true, "Bank details saved for " + records.size() + " member(s).", null);
    }

    /** A family as the search shows it: head of family, member count, members with their stored bank details. */
    private ObjectNode view(ObjectNode family) {
        ObjectNode out = StubServer.JSON.createObjectNode().put("parivar_no", family.get("parivar_no").asLong())
                .put("address", family.path("address").asText()).put("member_count", family.get("members").size());
        ArrayNode members = out.putArray("members");
        for (JsonNode m : family.get("members")) {
            ObjectNode member = members.addObject().setAll((ObjectNode) m.deepCopy());
            member.put("parivar_no", family.get("parivar_no").asLong());
            ObjectNode bank = server.first("sp_bank_details", "himmember_id", m.get("himmember_id").asText());
            if (bank != null) member.set("bank_details", bank);
            if ("Yes".equals(m.path("head").asText())) {
                out.put("head_of_family", m.path("m_name").asText()).put("head_of_family_gender", m.path("gender").asText())
                        .put("head_of_family_m_fhname", m.path("m_fhname").asText())
                        .put("head_of_family_date_of_birth", m.path("date_of_birth").asText())
                        .put("head_of_family_relation_hindi", m.path("relation_name_hindi").asText())
                        .put("head_of_family_relation_english", m.path("relation_name_english").asText());
            }
        }
        return out;
    }

    private static ObjectNode member(ObjectNode family, String himmemberId) {
        for (JsonNode m : family.get("members")) {
            if (m.get("himmember_id").asText().equals(himmemberId)) return (ObjectNode) m;
        }
        return null;
    }

    private ObjectNode session(StubServer.Request request) {
        return server.first("sp_sessions", "accessToken", request.headers.getOrDefault("authorization", "").replaceFirst("^Bearer ", ""));
    }

    /** {"success", "message", "data"}: data is the encrypted answer. */
    private static StubServer.Reply reply(int code, boolean success, String message, String data) throws Exception {
        ObjectNode body = StubServer.JSON.createObjectNode().put("success", success);
        if (message != null) body.put("message", message);
        if (data != null) body.put("data", EParivarRoutes.encrypt(data));
        return StubServer.Reply.json(code, body);
    }
}
