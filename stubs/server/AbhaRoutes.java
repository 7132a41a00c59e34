/*
 * Stand-in for the HimParivar ABHA gateway (…/abha/abha_api), which fronts the National Health Authority's ABHA
 * (ABDM) services. Each request's body is the AES/CBC JSON the app's abha.security.AESCryptoP makes (same key and
 * IV, decrypted here with javax.crypto); identifiers inside it (Aadhaar number, OTP, mobile, ABHA number, ...) are
 * RSA-encrypted with the public key this gateway hands out (/abha_public_key: a key pair made here). Answers are
 * {status, message, data} with ABDM's reply in data. Sessions, enrolment transactions and ABHA accounts are kept in
 * the server's collections ("abha_sessions", "abha_txns", "abha_accounts", "abha_user_tokens"); apps, Aadhaar-linked
 * mobiles, one existing ABHA and the LGD states/districts come from seed/abha.json, residents from seed/aadhaar.json.
 * OTPs: the Aadhaar ones go to the resident's Aadhaar number (as the Aadhaar stand-in does), the others to the mobile.
 */
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class AbhaRoutes {

    private static final String API = "/abha/abha_api";
    private static final String RSA = "RSA/ECB/OAEPWithSHA-1AndMGF1Padding";
    private static KeyPair keys;

    private final StubServer server;

    /** A refused request: HTTP code, ABDM error code and message. */
    static class Refusal extends Exception {
        final int http;
        final String code;

        Refusal(int http, String code, String message) {
            super(message);
            this.http = http;
            this.code = code;
        }
    }

    interface Call {
        Object answer(JsonNode in) throws Exception;
    }

    AbhaRoutes(StubServer server) {
        this.server = server;
        route("/abha_sessions", this::session);
        route("/abha_public_key", in -> session(in, o()).put("publicKey", Base64.getEncoder().encodeToString(keys().getPublic().getEncoded()))
                .put("encryptionAlgorithm", RSA));
        route("/otp", this::aadhaarOtp);
        route("/profile-login/create-abha", this::createAbha);
        route("/mobile_update_send_otp", this::mobileUpdateOtp);
        route("/mobile_update_verify_otp", this::mobileUpdateVerify);
        route("/request_email_verification", this::emailVerification);
        route("/abha_address_suggestion", in -> session(in, o()).put("txnId", in.path("transaction_id").asText())
                .set("abhaAddressList", suggestions(enrolled(in.path("transaction_id").asText()))));
        route("/abha_address_save", this::saveAddress);
        route("/abha_number_get_abha_otp", in -> otpFor(byNumber(rsa(in, "abha_number")), "mobile"));
        route("/abha_number_get_aadhaar_otp", in -> otpFor(byNumber(rsa(in, "abha_number")), "aadhaarNo"));
        route("/verify_by_aadhaar_get_otp", in -> loginOtp(resident(rsa(in, "aadhaar_number")).get("aadhaarNo").asText(), "aadhaarNo"));
        route("/verify_by_mobile_get_otp", in -> loginOtp(mobile(rsa(in, "mobile_number")), "mobile"));
        for (String verify : new String[]{"/abha_number_verify_abha_otp", "/abha_number_verify_aadhaar_otp", "/verify_by_aadhaar_verify_otp", "/verify_by_mobile_verify_otp"}) {
            route(verify, in -> verifyOtp(in, in.path("transactionId").asText(), rsa(in, "otp")));
        }
        route("/find_abha_search", this::findSearch);
        route("/find_abha_get_otp", this::findOtp);
        route("/find_abha_verify_otp", in -> verifyOtp(in, in.path("transaction_id").asText(), rsa(in, "otp_value")));
        route("/abha_get_profile_details", in -> profile(user(in)));
        server.route(API + "/abha_get_card", request -> {
            try {
                ObjectNode a = user(in(request.body()));
                // The card is a text-only PDF built by pdf(), with no photo or QR code, whereas
                // ABDM's ABHA card is an image that carries both.
                return new StubServer.Reply(200, pdf("ABHA - Ayushman Bharat Health Account", "Name: " + a.get("name").asText(),
                        "ABHA Number: " + a.get("abhaNumber").asText(), "ABHA Address: " + a.path("abhaAddress").asText(),
                        "Gender: " + a.get("gender").asText() + "   Date of Birth: " + a.get("dob").asText(), "Mobile: " + a.path("mobile").asText()));
            } catch (Refusal r) {
                return refusal(r);
            }
        });
        server.route(API + "/get_all_states", request -> StubServer.Reply.json(200, o().set("Data", server.collection("lgd_states"))));
        server.route(API + "/get_districts_by_state", request -> StubServer.Reply.json(200, o().set("Data",
                StubServer.JSON.valueToTree(server.find("lgd_districts", "stateLgdCode", in(request.body()).path("state_lgd_code").asText())))));
        route("/abha_create_by_demo_auth", this::demoAuth);
    }

    private void route(String path, Call call) {
        server.route(API + path, request -> {
            try {
                Object data = call.answer(in(request.body()));
                return StubServer.Reply.json(200, o().put("status", "OK").put("message", "Success").set("data", StubServer.JSON.valueToTree(data)));
            } catch (Refusal r) {
                return refusal(r);
            }
        });
    }

    private static StubServer.Reply refusal(Refusal r) {
        ObjectNode error = o().put("code", r.code).put("message", r.getMessage());
        return StubServer.Reply.json(r.http, o().put("status", "ERROR").put("message", r.getMessage()).set("data", error));
    }

    private static ObjectNode o() {
        return StubServer.JSON.createObjectNode();
    }

    // ---------------- sessions and crypto ----------------

    private ObjectNode session(JsonNode in) throws Refusal {
        if (server.first("abha_apps", "appId", in.path("appId").asText()) == null) {
            throw new Refusal(401, "ABDM-1001", "Unknown client: " + in.path("appId").asText());
        }
        ObjectNode s = server.save("abha_sessions", o().put("appId", in.path("appId").asText()).put("accessToken", UUID.randomUUID().toString()));
        // The refresh token is not kept: only appId and accessToken are saved. Unlike with ABDM,
        // it cannot be exchanged here for a new access token.
        return o().put("accessToken", s.get("accessToken").asText()).put("expiresIn", 1800).put("refreshToken", UUID.randomUUID().toString())
                .put("refreshExpiresIn", 1800).put("tokenType", "bearer");
    }

    /** The caller's session must be live; answers the object given. */
    private ObjectNode session(JsonNode in, ObjectNode answer) throws Refusal {
        // Only the token's presence is checked. The 1800-second expiresIn handed out by session is
        // never enforced, whereas ABDM refuses an expired access token.
        if (server.first("abha_sessions", "accessToken", in.path("access_token").asText()) == null) {
            throw new Refusal(401, "ABDM-1094", "Invalid or expired access token. Please start the ABHA session again.");
        }
        return answer;
    }

    private static synchronized KeyPair keys() throws Exception {
        if (keys == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keys = generator.generateKeyPair();
        }
        return keys;
    }

    private JsonNode in(String body) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("UdAbhaGateway016".getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec("UdAbhaGatewayIv1".getBytes(StandardCharsets.UTF_8)));
        return StubServer.JSON.readTree(new String(cipher.doFinal(Base64.getDecoder().decode(body.trim())), StandardCharsets.UTF_8));
    }

    /** A field RSA-encrypted with the gateway's public key, after the session check. */
    private String rsa(JsonNode in, String field) throws Exception {
        session(in, null);
        try {
            Cipher cipher = Cipher.getInstance(RSA);
            cipher.init(Cipher.DECRYPT_MODE, keys().getPrivate());
            return new String(cipher.doFinal(Base64.getDecoder().decode(in.path(field).asText())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Refusal(400, "ABDM-1006", "Invalid " + field + ": not encrypted with the ABHA public key");
        }
    }

    // ---------------- people and accounts ----------------

    private ObjectNode resident(String aadhaarNo) throws Refusal {
        ObjectNode r = server.first("aadhaar_residents", "aadhaarNo", aadhaarNo);
        if (r == null) {
            throw new Refusal(400, "ABDM-1204", "Invalid Aadhaar number. Please check and try again.");
        }
        return r;
    }

    private static String mobile(String mobile) throws Refusal {
        if (!mobile.matches("\\d{10}")) {
            throw new Refusal(400, "ABDM-1022", "Invalid mobile number: 10 digits required");
        }
        return mobile;
    }

    private ObjectNode byNumber(String number) throws Refusal {
        for (JsonNode a : server.collection("abha_accounts")) {
            if (a.get("abhaNumber").asText().replace("-", "").equals(number.replace("-", "").trim())) {
                return (ObjectNode) a;
            }
        }
        throw new Refusal(400, "ABDM-1116", "ABHA number " + number + " not found");
    }

    /** The account an enrolment transaction created. */
    private ObjectNode enrolled(String txnId) throws Refusal {
        ObjectNode txn = txn(txnId);
        if (!txn.has("abhaNumber")) {
            throw new Refusal(400, "ABDM-1100", "No ABHA has been created in this transaction");
        }
        return byNumber(txn.get("abhaNumber").asText());
    }

    private ObjectNode txn(String txnId) throws Refusal {
        ObjectNode txn = server.first("abha_txns", "txnId", txnId);
        if (txn == null) {
            throw new Refusal(400, "ABDM-1100", "Invalid transaction id");
        }
        return txn;
    }

    private ObjectNode newTxn(String kind) {
        return server.save("abha_txns", o().put("txnId", UUID.randomUUID().toString()).put("kind", kind));
    }

    /** The account a user token (X-token) was issued for. */
    private ObjectNode user(JsonNode in) throws Refusal {
        session(in, null);
        // An X-token is accepted for as long as its record exists. The 1800-second expiresIn given
        // out with it is not checked, unlike ABDM's expiring user tokens.
        ObjectNode t = server.first("abha_user_tokens", "token", in.path("header_token").asText());
        if (t == null) {
            throw new Refusal(401, "ABDM-1094", "Invalid X-token. Please verify the ABHA again.");
        }
        return byNumber(t.get("abhaNumber").asText());
    }

    private String userToken(ObjectNode account) {
        return server.save("abha_user_tokens", o().put("token", UUID.randomUUID().toString())
                .put("abhaNumber", account.get("abhaNumber").asText())).get("token").asText();
    }

    private ObjectNode newAccount(ObjectNode r, String mobile, String stateCode, String districtCode, String type) {
        String[] names = r.get("name").asText().split(" ");
        String number;
        do {
            number = String.format("91-%04d-%04d-%04d", (int) (Math.random() * 10000), (int) (Math.random() * 10000), (int) (Math.random() * 10000));
        } while (server.first("abha_accounts", "abhaNumber", number) != null);
        JsonNode district = server.first("lgd_districts", "districtLgdCode", districtCode);
        return server.save("abha_accounts", o().put("abhaNumber", number).put("aadhaarNo", r.get("aadhaarNo").asText())
                .put("name", r.get("name").asText()).put("firstName", names[0])
                .put("middleName", names.length > 2 ? names[1] : "").put("lastName", names.length > 1 ? names[names.length - 1] : "")
                .put("dob", r.get("dob").asText()).put("gender", r.get("gender").asText()).put("mobile", mobile).put("email", "")
                .put("abhaAddress", "").put("photo", r.get("photo").asText())
                .put("address", r.get("house").asText() + ", " + r.get("loc").asText() + ", " + r.get("vtc").asText())
                .put("stateCode", stateCode).put("stateName", server.first("lgd_states", "stateLgdCode", stateCode).get("stateNameEn").asText())
                .put("districtCode", districtCode).put("districtName", district.get("districtNameEn").asText())
                .put("pinCode", r.get("pc").asText()).put("verificationType", type).put("createdDate", LocalDateTime.now().toLocalDate().toString()));
    }

    // ---------------- create an ABHA by Aadhaar OTP ----------------

    private ObjectNode aadhaarOtp(JsonNode in) throws Exception {
        ObjectNode r = resident(rsa(in, "aadhaar"));
        String aadhaarNo = r.get("aadhaarNo").asText();
        server.newOtp(aadhaarNo);
        ObjectNode txn = newTxn("enrol").put("aadhaarNo", aadhaarNo);
        return o().put("txnId", txn.get("txnId").asText()).put("timestamp", LocalDateTime.now().toString())
                .put("message", "OTP sent to Aadhaar registered mobile number ending with ******" + last4(aadhaarMobile(aadhaarNo)));
    }

    private String aadhaarMobile(String aadhaarNo) {
        JsonNode m = server.first("abha_aadhaar_mobiles", "aadhaarNo", aadhaarNo);
        return m == null ? "" : m.get("mobile").asText();
    }

    private static String last4(String number) {
        return number.length() < 4 ? "XXXX" : number.substring(number.length() - 4);
    }

    private ObjectNode createAbha(JsonNode in) throws Exception {
        String otp = rsa(in, "otp");
        ObjectNode txn = txn(in.path("transaction_id").asText());
        String aadhaarNo = txn.path("aadhaarNo").asText();
        if (!"enrol".equals(txn.get("kind").asText()) || !server.checkOtp(aadhaarNo, otp)) {
            throw new Refusal(400, "ABDM-1204", "Invalid OTP value. Please enter the OTP sent to the Aadhaar registered mobile");
        }
        String mobile = mobile(in.path("mobile").asText());
        ObjectNode account = server.first("abha_accounts", "aadhaarNo", aadhaarNo);
        boolean created = account == null;
        if (created) {
            ObjectNode r = resident(aadhaarNo);
            String aadhaarMobile = aadhaarMobile(aadhaarNo);
            JsonNode district = server.first("lgd_districts", "districtNameEn", r.get("dist").asText());
            account = newAccount(r, mobile.equals(aadhaarMobile) ? mobile : "", district.get("stateLgdCode").asText(),
                    district.get("districtLgdCode").asText(), "AADHAAR_OTP");
        }
        txn.put("abhaNumber", account.get("abhaNumber").asText());
        ObjectNode profile = o().put("firstName", account.get("firstName").asText()).put("middleName", account.get("middleName").asText())
                .put("lastName", account.get("lastName").asText()).put("dob", account.get("dob").asText()).put("gender", account.get("gender").asText())
                .put("photo", account.get("photo").asText()).put("mobile", account.get("mobile").asText()).put("address", account.get("address").asText())
                .put("districtCode", account.get("districtCode").asText()).put("stateCode", account.get("stateCode").asText())
                .put("pinCode", account.get("pinCode").asText()).put("abhaType", "STANDARD").put("stateName", account.get("stateName").asText())
                .put("districtName", account.get("districtName").asText()).put("abhaNumber", account.get("abhaNumber").asText()).put("abhaStatus", "ACTIVE");
        if (!account.get("abhaAddress").asText().isEmpty()) {
            profile.putArray("phrAddress").add(account.get("abhaAddress").asText());
        }
        ObjectNode answer = o().put("message", created ? "Account created successfully" : "This account already exist")
                .put("txnId", txn.get("txnId").asText()).put("new", created);
        answer.putObject("createAbhaTokens").put("token", userToken(account)).put("refreshToken", UUID.randomUUID().toString())
                .put("expiresIn", 1800).put("refreshExpiresIn", 1296000);
        answer.set("abhaProfile", profile);
        return answer;
    }

    private ObjectNode mobileUpdateOtp(JsonNode in) throws Exception {
        String mobile = mobile(rsa(in, "mobile"));
        ObjectNode txn = txn(in.path("transaction_id").asText()).put("pendingMobile", mobile);
        server.newOtp(mobile);
        return o().put("txnId", txn.get("txnId").asText()).put("message", "OTP sent to mobile number ending with ******" + last4(mobile));
    }

    private ObjectNode mobileUpdateVerify(JsonNode in) throws Exception {
        String otp = rsa(in, "otp");
        ObjectNode txn = txn(in.path("transaction_id").asText());
        if (!server.checkOtp(txn.path("pendingMobile").asText(), otp)) {
            return o().put("txnId", txn.get("txnId").asText()).put("authResult", "failed")
                    .put("message", "Entered OTP is incorrect. Kindly re-enter valid OTP.");
        }
        ObjectNode account = enrolled(txn.get("txnId").asText()).put("mobile", txn.get("pendingMobile").asText());
        ObjectNode answer = o().put("txnId", txn.get("txnId").asText()).put("authResult", "success")
                .put("message", "Mobile number is now successfully linked to your Account");
        answer.putArray("accounts").addObject().put("ABHANumber", account.get("abhaNumber").asText());
        return answer;
    }

    private ObjectNode emailVerification(JsonNode in) throws Exception {
        String email = rsa(in, "email_address");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Refusal(400, "ABDM-1023", "Invalid email address");
        }
        ObjectNode account = user(in).put("email", email).put("emailVerified", false);
        ObjectNode txn = newTxn("email").put("abhaNumber", account.get("abhaNumber").asText());
        // No email is sent as ABDM would send one. The message only goes into the server's "email"
        // collection, and nothing in these routes sets emailVerified to true.
        server.collection("email").add(o().put("to", email).put("text", "Verify your email for ABHA " + account.get("abhaNumber").asText()
                + ": https://abha.example/verify-email?txn=" + txn.get("txnId").asText()));
        return o().put("txnId", txn.get("txnId").asText()).put("timestamp", LocalDateTime.now().toString())
                .put("message", "Verification link has been sent to " + email);
    }

    /** Free ABHA addresses made from the name and year of birth (8-18 letters and digits, at most one . and _). */
    private ArrayNode suggestions(ObjectNode account) {
        String first = account.get("firstName").asText().toLowerCase().replaceAll("[^a-z]", "");
        String last = account.get("lastName").asText().toLowerCase().replaceAll("[^a-z]", "");
        String dob = account.get("dob").asText();
        String year = dob.substring(dob.length() - 4);
        ArrayNode list = StubServer.JSON.createArrayNode();
        for (String s : new String[]{first + last + year, first + "." + last, first + "_" + last + year.substring(2), last + first + year,
                first + year + last, first + "." + last + year, first + last + "." + account.get("abhaNumber").asText().substring(3).replace("-", "")}) {
            if (s.length() >= 8 && s.length() <= 18 && server.first("abha_accounts", "abhaAddress", s + "@sbx") == null) {
                list.add(s);
            }
        }
        return list;
    }

    private ObjectNode saveAddress(JsonNode in) throws Exception {
        session(in, null);
        ObjectNode account = enrolled(in.path("transactionId").asText());
        String address = in.path("abha_address").asText().toLowerCase();
        String name = address.endsWith("@sbx") ? address.substring(0, address.length() - 4) : "";
        if (!name.matches("[a-z0-9][a-z0-9._]{6,16}[a-z0-9]") || name.indexOf('.') != name.lastIndexOf('.') || name.indexOf('_') != name.lastIndexOf('_')) {
            throw new Refusal(400, "ABDM-1014", "Invalid ABHA address " + address);
        }
        ObjectNode holder = server.first("abha_accounts", "abhaAddress", address);
        if (holder != null && holder != account) {
            throw new Refusal(400, "ABDM-1013", "ABHA address " + address + " already exists");
        }
        account.put("abhaAddress", address);
        return o().put("txnId", in.path("transactionId").asText()).put("healthIdNumber", account.get("abhaNumber").asText())
                .put("preferredAbhaAddress", address)
                .put("message", "ABHA address " + address + " saved for ABHA number " + account.get("abhaNumber").asText());
    }

    // ---------------- verify / find an ABHA by OTP ----------------

    /** An OTP to the account's mobile or Aadhaar number (field) under a new transaction naming the account. */
    private ObjectNode otpFor(ObjectNode account, String field) throws Refusal {
        List<ObjectNode> one = new ArrayList<>();
        one.add(account);
        return loginTxn(account.path(field).asText(), field, one);
    }

    /** An OTP to a mobile or Aadhaar number; the transaction names the accounts linked with it. */
    private ObjectNode loginOtp(String key, String field) throws Refusal {
        return loginTxn(key, field, server.find("abha_accounts", field, key));
    }

    private ObjectNode loginTxn(String key, String field, List<ObjectNode> accounts) throws Refusal {
        if (key.isEmpty()) {
            throw new Refusal(400, "ABDM-1022", "No mobile number is linked with this ABHA");
        }
        ObjectNode txn = newTxn("login").put("otpKey", key);
        accounts.forEach(a -> txn.withArray("accounts").add(a.get("abhaNumber").asText()));
        server.newOtp(key);
        String to = "aadhaarNo".equals(field) ? "Aadhaar registered mobile number ending with ******" + last4(aadhaarMobile(key))
                : "mobile number ending with ******" + last4(key);
        return o().put("txnId", txn.get("txnId").asText()).put("message", "OTP sent to " + to);
    }

    private ObjectNode verifyOtp(JsonNode in, String txnId, String otp) throws Refusal {
        ObjectNode txn = txn(txnId);
        if (!txn.has("otpKey") || !server.checkOtp(txn.get("otpKey").asText(), otp)) {
            return o().put("txnId", txnId).put("authResult", "failed").put("message", "Entered OTP is incorrect. Kindly re-enter valid OTP.");
        }
        ObjectNode answer = o().put("txnId", txnId).put("authResult", "success").put("message", "OTP verified successfully");
        ArrayNode accounts = answer.putArray("accounts");
        for (JsonNode number : txn.withArray("accounts")) {
            ObjectNode a = byNumber(number.asText());
            if (!answer.has("token")) {
                answer.put("token", userToken(a)).put("expiresIn", 1800).put("refreshToken", UUID.randomUUID().toString()).put("refreshExpiresIn", 1296000);
            }
            accounts.addObject().put("ABHANumber", a.get("abhaNumber").asText()).put("preferredAbhaAddress", a.get("abhaAddress").asText())
                    .put("name", a.get("name").asText()).put("status", "ACTIVE").put("profilePhoto", a.get("photo").asText())
                    .put("gender", a.get("gender").asText()).put("dob", a.get("dob").asText()).put("verifiedStatus", "VERIFIED")
                    .put("verificationType", a.get("verificationType").asText()).put("kycVerified", true);
        }
        return answer;
    }

    private ArrayNode findSearch(JsonNode in) throws Exception {
        String value = rsa(in, "mobile_number");
        List<ObjectNode> found = new ArrayList<>();
        if ("mobile".equals(in.path("login_hint").asText())) {
            found = server.find("abha_accounts", "mobile", mobile(value));
        } else {
            try {
                found.add(byNumber(value));
            } catch (Refusal notFound) {
                // no account: an empty search
            }
        }
        ArrayNode data = StubServer.JSON.createArrayNode();
        if (found.isEmpty()) {
            return data;
        }
        ObjectNode txn = newTxn("find");
        ObjectNode root = data.addObject().put("txnId", txn.get("txnId").asText());
        int index = 1;
        for (ObjectNode a : found) {
            txn.withArray("found").add(a.get("abhaNumber").asText());
            root.withArray("ABHA").addObject().put("index", index++).put("ABHANumber", a.get("abhaNumber").asText())
                    .put("name", a.get("name").asText()).put("gender", a.get("gender").asText()).put("kycVerified", "true");
        }
        return data;
    }

    private ObjectNode findOtp(JsonNode in) throws Exception {
        String index = rsa(in, "login_id");
        ObjectNode txn = txn(in.path("transaction_id").asText());
        JsonNode number = txn.withArray("found").path(Integer.parseInt(index.trim()) - 1);
        if (!"find".equals(txn.get("kind").asText()) || number.isMissingNode()) {
            throw new Refusal(400, "ABDM-1100", "INVALID_LOGIN_ID: no account " + index + " in this search");
        }
        return otpFor(byNumber(number.asText()), "aadhaar-verify".equals(in.path("tag").asText()) ? "aadhaarNo" : "mobile");
    }

    // ---------------- profile and card ----------------

    private ObjectNode profile(ObjectNode a) {
        String[] dob = a.get("dob").asText().split("-");
        ObjectNode p = o().put("abhanumber", a.get("abhaNumber").asText()).put("preferredAbhaAddress", a.get("abhaAddress").asText())
                .put("mobile", a.get("mobile").asText()).put("firstName", a.get("firstName").asText()).put("middleName", a.get("middleName").asText())
                .put("lastName", a.get("lastName").asText()).put("name", a.get("name").asText()).put("dayOfBirth", dob[0])
                .put("monthOfBirth", dob[1]).put("yearOfBirth", dob[2]).put("gender", a.get("gender").asText())
                .put("profilePhoto", a.get("photo").asText()).put("kycPhoto", a.get("photo").asText()).put("status", "ACTIVE")
                .put("stateCode", a.get("stateCode").asText()).put("districtCode", a.get("districtCode").asText())
                .put("pincode", a.get("pinCode").asText()).put("address", a.get("address").asText()).put("stateName", a.get("stateName").asText())
                .put("districtName", a.get("districtName").asText()).put("verificationStatus", "VERIFIED")
                .put("verificationType", a.get("verificationType").asText()).put("createdDate", a.get("createdDate").asText()).put("kycVerified", true);
        p.putArray("authMethods").add("AADHAAR_OTP").add("MOBILE_OTP");
        ObjectNode local = p.putObject("localizedDetails").put("name", a.get("name").asText()).put("stateName", a.get("stateName").asText())
                .put("districtName", a.get("districtName").asText()).put("gender", a.get("gender").asText());
        local.putObject("localizedLabels").put("name", "नाम").put("gender", "लिंग").put("dob", "जन्म तिथि").put("mobile", "मोबाइल")
                .put("abhaNumber", "आभा संख्या").put("abhaAddress", "आभा पता");
        return p;
    }

    /** A one-page PDF (plain ASCII) with the lines given. */
    static String pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 30 260 Td");
        for (String line : lines) {
            text.append(" (").append(line.replaceAll("[^ -~]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj 0 -20 Td");
        }
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 420 300] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        return pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n").toString();
    }

    // ---------------- create an ABHA by demographic authentication ----------------

    private ObjectNode demoAuth(JsonNode in) throws Exception {
        ObjectNode r;
        try {
            r = resident(rsa(in, "aadhaarNumber"));
        } catch (Refusal e) {
            if (e.http == 401) throw e;
            return o().set("error", o().put("code", e.code).put("message", e.getMessage()));
        }
        String stamp = LocalDateTime.now().toString();
        String stateCode = in.path("stateCode").asText();
        String districtCode = in.path("districtCode").asText();
        if (server.first("lgd_states", "stateLgdCode", stateCode) == null) {
            return o().put("timestamp", stamp).put("stateCode", "Select a valid state");
        }
        if (server.first("lgd_districts", "districtLgdCode", districtCode, "stateLgdCode", stateCode) == null) {
            return o().put("timestamp", stamp).put("districtCode", "Select a valid district of the state");
        }
        if (!in.path("mobile").asText().matches("\\d{10}")) {
            return o().put("timestamp", stamp).put("mobile", "Enter a valid 10 digit mobile number");
        }
        if (!r.get("name").asText().equalsIgnoreCase(in.path("name").asText().trim()) || !r.get("dob").asText().equals(in.path("dateOfBirth").asText())
                || !r.get("gender").asText().equalsIgnoreCase(in.path("gender").asText())) {
            return o().put("timestamp", stamp).put("message", "Demographic details do not match the Aadhaar records. ABHA cannot be created.");
        }
        ObjectNode account = server.first("abha_accounts", "aadhaarNo", r.get("aadhaarNo").asText());
        boolean created = account == null;
        if (created) {
            account = newAccount(r, in.path("mobile").asText(), stateCode, districtCode, "DEMO_AUTH");
            account.put("abhaAddress", suggestions(account).get(0).asText() + "@sbx");
        }
        String[] dob = account.get("dob").asText().split("-");
        String token = userToken(account);
        ObjectNode answer = o().put("healthIdNumber", account.get("abhaNumber").asText()).put("healthId", account.get("abhaAddress").asText())
                .put("mobile", account.get("mobile").asText()).put("firstName", account.get("firstName").asText())
                .put("middleName", account.get("middleName").asText()).put("lastName", account.get("lastName").asText())
                .put("name", account.get("name").asText()).put("profilePhoto", account.get("photo").asText()).put("dayOfBirth", dob[0])
                .put("monthOfBirth", dob[1]).put("yearOfBirth", dob[2]).put("gender", account.get("gender").asText())
                .put("stateCode", account.get("stateCode").asText()).put("stateName", account.get("stateName").asText())
                .put("districtCode", account.get("districtCode").asText()).put("districtName", account.get("districtName").asText())
                .put("pincode", account.get("pinCode").asText()).put("address", account.get("address").asText()).put("kycVerified", true)
                .put("token", token).put("status", "ACTIVE").put("new", created);
        answer.putObject("jwtResponse").put("token", token).put("expiresIn", 1800).put("refreshToken", UUID.randomUUID().toString())
                .put("refreshExpiresIn", 1296000);
        return answer;
    }
}
