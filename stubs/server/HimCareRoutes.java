/*
 * Stand-in for the HimCare (health insurance) services: a hospital logs in by its registered mobile, lists the
 * Aadhaar authentication requests of its patients (…/UIDAuthRequest; the patient's ids are sent encrypted with
 * the establishment AES key) and answers one with the eKYC result (…/UIDAuthResponse), after which the request
 * is no longer pending.
 */
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

class HimCareRoutes {

    private static final String[] ENCRYPTED = {"urn", "familyId", "dependentId", "uidEncrypted", "beneficiaryContactNo", "rationCardNumber"};

    HimCareRoutes(StubServer server) {
        server.route("/GetHospitalDetailsByMobileNumber", request -> {
            ObjectNode hospital = server.first("himcare_hospitals", "mobile", String.valueOf(request.param("MobileNumber")));
            if (hospital == null) {
                return StubServer.Reply.json(200, header("404", "No hospital is registered with this mobile number"));
            }
            ObjectNode reply = header("200", "");
            reply.putObject("details").put("hospitalCode", hospital.get("hospitalCode").asText())
                    .put("hospitalName", hospital.get("hospitalName").asText()).put("isSuccess", "YES")
                    .put("districtName", hospital.get("districtName").asText());
            return StubServer.Reply.json(200, reply);
        });
        server.route("/UIDAuthRequest", request -> {
            String urn = request.param("URN");
            ArrayNode list = StubServer.JSON.createArrayNode();
            for (ObjectNode pending : server.find("himcare_requests", "hospitalCode", String.valueOf(request.param("HospitalCode")), "apiReqResStatus", "Pending")) {
                if (urn != null && !urn.equals(pending.path("beneficiaryDetails").path("urn").asText())) continue;
                ObjectNode item = pending.deepCopy();
                ObjectNode beneficiary = (ObjectNode) item.get("beneficiaryDetails");
                for (String field : ENCRYPTED) beneficiary.put(field, EstablishmentRoutes.encrypt(beneficiary.path(field).asText()));
                item.putObject("hospitalDetails").put("hospitalCode", pending.get("hospitalCode").asText());
                list.add(item);
            }
            if (list.size() == 0) {
                return StubServer.Reply.json(200, header("404", urn == null ? "No pending requests" : "No pending request for HimCare ID " + urn));
            }
            ObjectNode reply = header("200", "");
            reply.set("response", list);
            return StubServer.Reply.json(200, reply);
        });
        server.route("/UIDAuthResponse", request -> {
            JsonNode answer = request.json();
            ObjectNode pending = server.first("himcare_requests", "requestId", answer.path("requestId").asText(), "apiReqResStatus", "Pending");
            if (pending == null) {
                return new StubServer.Reply(404, "Request " + answer.path("requestId").asText() + " is not pending");
            }
            ObjectNode saved = server.save("himcare_responses", (ObjectNode) answer);
            request.fileNames.forEach(saved.putArray("files")::add);
            pending.put("apiReqResStatus", "Completed");
            return new StubServer.Reply(200, "Authentication response saved for request " + pending.get("requestId").asText());
        });
    }

    private static ObjectNode header(String code, String message) {
        ObjectNode reply = StubServer.JSON.createObjectNode();
        reply.putObject("header").put("error_code", code).put("error_msg", message);
        return reply;
    }
}
