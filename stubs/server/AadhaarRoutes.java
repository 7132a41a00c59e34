/*
 * Stand-in for the Aadhaar authentication (AUA/KUA) services the Aadhaar screens call: OTP generation, OTP eKYC
 * and face eKYC. Residents come from seed/aadhaar.json; an OTP is made for the resident's Aadhaar number (the
 * "sms" outbox is what the registered mobile receives), kept with its transaction and checked once; eKYC answers
 * the stored resident's record as a UIDAI KycRes. A face eKYC takes the face RD app's PidData: its Resp must be a
 * success, its Hmac must be the SHA-256 of the Pid block, and the Pid must be a face (FID) capture asked with the
 * eKYC wadh. Answers: the /aadhaar-apis and /ekyc_cdac gateways wrap the UIDAI XML in {STATUS, MSG, RESPONSE};
 * the older /auac25 service answers the KycRes XML as it is.
 */
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.w3c.dom.Element;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.util.Base64;

import javax.xml.parsers.DocumentBuilderFactory;

class AadhaarRoutes {

    private static final String GATEWAY = "/aadhaar-apis/api";
    private static final String CDAC = "/ekyc_cdac/authenticate";

    private final StubServer server;

    AadhaarRoutes(StubServer server) {
        this.server = server;
        server.route(GATEWAY + "/7f3c9a1eb04d8c27f391ae99d04c77e1", request -> wrap(otp(request.json())));
        server.route(GATEWAY + "/f813ca42be90c77adb2ef10a3d66b844", request -> wrap(otpKyc(request.json())));
        server.route(CDAC + "/authenticationOtp", request -> wrap(otp(request.json())));
        server.route(CDAC + "/authenticationKyc", request -> wrap(otpKyc(request.json())));
        server.route("/aadhaar-apis/authenticationOtp", request -> wrap(otp(request.json())));
        server.route("/aadhaar-apis/authenticationKyc", request -> wrap(otpKyc(request.json())));
        server.route(GATEWAY + "/aadhaarFaceAuth", request -> wrap(faceKyc(request.json())));
        server.route("/auac25/auaservice/authenticateKyc", request -> new StubServer.Reply(200, faceKyc(request.json())));
    }

    private StubServer.Reply wrap(String uidaiXml) {
        return StubServer.Reply.json(200, StubServer.JSON.createObjectNode()
                .put("STATUS", "OK").put("MSG", "Processed").put("RESPONSE", uidaiXml));
    }

    private ObjectNode resident(String aadhaarNo) {
        return aadhaarNo == null ? null : server.first("aadhaar_residents", "aadhaarNo", aadhaarNo);
    }

    /** OtpRes: an OTP to the resident's registered mobile, kept under a new transaction. */
    private String otp(JsonNode body) {
        String aadhaarNo = body.path("aadhaarNo").asText();
        String ts = LocalDateTime.now().toString();
        if (resident(aadhaarNo) == null) {
            return "<OtpRes ret=\"n\" code=\"\" txn=\"\" err=\"998\" ts=\"" + ts + "\"/>";
        }
        server.newOtp(aadhaarNo);
        ObjectNode txn = server.save("aadhaar_txns", StubServer.JSON.createObjectNode().put("aadhaarNo", aadhaarNo));
        txn.put("txn", "UKC:" + txn.get("id").asText());
        return "<OtpRes ret=\"y\" code=\"" + txn.get("id").asText() + "\" txn=\"" + txn.get("txn").asText()
                + "\" err=\"\" ts=\"" + ts + "\"/>";
    }

    /** KycRes for an OTP sent under this transaction to this resident (err 400: OTP wrong or used). */
    private String otpKyc(JsonNode body) {
        String aadhaarNo = body.path("aadhaarNo").asText();
        String txn = body.path("txn").asText();
        if (server.first("aadhaar_txns", "aadhaarNo", aadhaarNo, "txn", txn) == null) {
            return refused(txn, "940");
        }
        if (!server.checkOtp(aadhaarNo, body.path("otp").asText())) {
            return refused(txn, "400");
        }
        return kyc(resident(aadhaarNo), txn);
    }

    /** KycRes for a face capture of a known resident (err 300: biometric data did not pass, 998: no such Aadhaar). */
    private String faceKyc(JsonNode body) throws Exception {
        String aadhaarNo = body.path("aadhaarNumber").asText();
        String txn = body.hasNonNull("txn") ? body.get("txn").asText() : "UKC:" + System.currentTimeMillis();
        if (resident(aadhaarNo) == null) {
            return refused(txn, "998");
        }
        return validFace(body.path("pidData").asText()) ? kyc(resident(aadhaarNo), txn) : refused(txn, "300");
    }

    private boolean validFace(String pidDataXml) throws Exception {
        if (pidDataXml.isEmpty()) return false;
        Element pidData = parse(pidDataXml.getBytes(StandardCharsets.UTF_8));
        Element resp = child(pidData, "Resp");
        Element data = child(pidData, "Data");
        Element hmac = child(pidData, "Hmac");
        if (resp == null || !"0".equals(resp.getAttribute("errCode")) || data == null || hmac == null) return false;
        byte[] pid = Base64.getDecoder().decode(data.getTextContent().trim());
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(pid);
        Element pidBlock = parse(pid);
        Element bio = child(pidBlock, "Bio");
        return Base64.getEncoder().encodeToString(digest).equals(hmac.getTextContent().trim())
                && wadh().equals(pidBlock.getAttribute("wadh"))
                && bio != null && "FID".equals(bio.getAttribute("type")) && !bio.getTextContent().trim().isEmpty();
    }

    /** The wadh an eKYC asks with: Base64(SHA-256("2.5" + ra F + rc Y + lr N + de N + pfr N)). */
    private static String wadh() throws Exception {
        return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest("2.5FYNNN".getBytes(StandardCharsets.UTF_8)));
    }

    private String kyc(ObjectNode r, String txn) {
        String uid = r.get("aadhaarNo").asText();
        return "<KycRes ret=\"Y\" code=\"" + server.save("aadhaar_kyc", StubServer.JSON.createObjectNode()
                .put("aadhaarNo", uid).put("txn", txn)).get("id").asText() + "\" txn=\"" + txn
                + "\" ts=\"" + LocalDateTime.now() + "\"><UidData tkn=\"" + r.get("refNo").asText()
                + "\" uid=\"xxxxxxxx" + uid.substring(8) + "\">"
                + "<Poi name=\"" + r.get("name").asText() + "\" dob=\"" + r.get("dob").asText() + "\" gender=\"" + r.get("gender").asText() + "\"/>"
                + "<Poa co=\"" + r.get("co").asText() + "\" house=\"" + r.get("house").asText() + "\" street=\"" + r.path("street").asText() + "\" loc=\"" + r.get("loc").asText()
                + "\" vtc=\"" + r.get("vtc").asText() + "\" po=\"" + r.get("po").asText() + "\" subdist=\"" + r.get("subdist").asText()
                + "\" dist=\"" + r.get("dist").asText() + "\" state=\"" + r.get("state").asText() + "\" pc=\"" + r.get("pc").asText() + "\"/>"
                + "<Pht>" + r.get("photo").asText() + "</Pht></UidData></KycRes>";
    }

    private static String refused(String txn, String err) {
        return "<KycRes ret=\"N\" code=\"\" txn=\"" + txn + "\" err=\"" + err + "\" ts=\"" + LocalDateTime.now() + "\"/>";
    }

    private static Element parse(byte[] xml) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml)).getDocumentElement();
    }

    private static Element child(Element parent, String tag) {
        return parent.getElementsByTagName(tag).getLength() == 0 ? null : (Element) parent.getElementsByTagName(tag).item(0);
    }
}
