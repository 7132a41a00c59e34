/*
 * Holds the UIDAI certificate's public key and expiry as shared state, set through SetPubKey, and
 * turns request fields into Auth API XML strings. The OTP request and the biometric packet are
 * concatenated directly; the biometric one reuses the RD device's already-encrypted capture. Every
 * demographic, OTP and KYC generate method hands its fields to authXml. authXml builds the
 * plaintext Pid, encrypts it and its SHA-256 hash with a fresh session key through gcm, wraps that
 * key with RSA, and Base64-encodes all three into the Auth element. SetPubKey must run before any
 * authXml-based method, or that method throws.
 */
package com.zalvitia.hp.ud_survey.auth;

import com.zalvitia.hp.ud_survey.auth.rd.PidData;
import com.zalvitia.hp.ud_survey.auth_util.Base64New;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Builds UIDAI authentication packets (Auth API 2.5): the resident's Pid block is encrypted with a fresh
 * AES-256 session key (AES/GCM, IV and AAD taken from the Pid timestamp), the session key with the UIDAI
 * certificate's RSA key (Skey), and the Pid's SHA-256 hash is encrypted the same way (Hmac).
 * Biometric packets take the encrypted Pid block the RD device captured.
 */
public class Encrypter {

    /**
     * Packets built by the production generate methods carry this ac code. In the biometric
     * packet, any env other than "P" gets the pre-production code instead.
     */
    private static final String AUA_PRODUCTION = "UIDAI_AUA";
    private static final String AUA_PREPRODUCTION = "public";

    /**
     * Both fields are written together by SetPubKey and read by every authXml call.
     * certificateExpiry is emitted as the Skey ci attribute in yyyyMMdd form.
     */
    private PublicKey publicKey;
    private String certificateExpiry;

    /**
     * The bytes are parsed as an X.509 certificate before either field is assigned, so a parse
     * failure throws and leaves the previous key and expiry in place. A second successful call
     * replaces both.
     */
    public void SetPubKey(byte[] certificate) throws Exception {
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(certificate));
        publicKey = cert.getPublicKey();
        certificateExpiry = new SimpleDateFormat("yyyyMMdd").format(cert.getNotAfter());
    }

    public String createOTPRequestPacket(String aadhaarNo, String subAUACode, String auaCode, String licenceKey,
                                         String appId, String txnCode, String uidType) {
        // A null or empty uidType falls back to "A". The remaining values are concatenated as they
        // are, so they must already be valid inside an XML attribute.
        return "<Otp uid=\"" + aadhaarNo + "\" type=\"" + (uidType == null || uidType.isEmpty() ? "A" : uidType)
                + "\" ac=\"" + auaCode + "\" sa=\"" + subAUACode + "\" ver=\"2.5\" txn=\"" + txnCode
                + "\" lk=\"" + licenceKey + "\"><Opts ch=\"01\"/></Otp>";
    }

    /**
     * Produces the same packet as generateAuthPacketOTPProductionXml: both pass the production ac
     * code and the caller's flags straight to authXml.
     */
    public String generateAuthPacketProductionXml(String licence, String name, String aadhaarNo, boolean pi, boolean otp, boolean kyc,
                                                  String subAUACode, String appId, String txnId, String otpValue, String ctime,
                                                  String publicKeyFile, String gender, String dob, String age, String wadh) throws Exception {
        return authXml(AUA_PRODUCTION, licence, name, aadhaarNo, pi, otp, kyc, subAUACode, txnId, otpValue, ctime, gender, dob, age, wadh);
    }

    public String generateAuthPacketOTPProductionXml(String licence, String name, String aadhaarNo, boolean pi, boolean otp, boolean kyc,
                                                     String subAUACode, String appId, String txnId, String otpValue, String ctime,
                                                     String publicKeyFile, String gender, String dob, String age, String wadh) throws Exception {
        return authXml(AUA_PRODUCTION, licence, name, aadhaarNo, pi, otp, kyc, subAUACode, txnId, otpValue, ctime, gender, dob, age, wadh);
    }

    /**
     * Differs from the production variant only in the ac code it passes to authXml.
     */
    public String generateAuthPacketPreProductionXml(String licence, String name, String aadhaarNo, boolean pi, boolean otp, boolean kyc,
                                                     String subAUACode, String appId, String txnId, String otpValue, String ctime,
                                                     String publicKeyFile, String gender, String dob, String age, String wadh) throws Exception {
        return authXml(AUA_PREPRODUCTION, licence, name, aadhaarNo, pi, otp, kyc, subAUACode, txnId, otpValue, ctime, gender, dob, age, wadh);
    }

    public String generateAuthPacketProductionXmlKyc(String licence, String aadhaarNo, String name, String otpValue, String txnCode,
                                                     String publicKeyFile, String appId, String acCode, String subAUACode,
                                                     String ctime, String txnId) throws Exception {
        // KYC packets force pi off and otp on, take ac from the caller, and prefix the transaction
        // with UKC:. For example, txnId 42 becomes txn="UKC:42".
        return authXml(acCode, licence, name, aadhaarNo, false, true, true, subAUACode, "UKC:" + txnId, otpValue, ctime, null, null, null, null);
    }

    public String generateAuthPacketPreProductionXmlKyc(String licence, String aadhaarNo, String name, String otpValue, String txnCode,
                                                        String publicKeyFile, String appId, String acCode, String subAUACode,
                                                        String ctime, String txnId, String otpTransactionId) throws Exception {
        // Unlike the production KYC method, the txn here is built from otpTransactionId, so OTP
        // transaction 987 gives txn="UKC:987".
        return authXml(acCode, licence, name, aadhaarNo, false, true, true, subAUACode, "UKC:" + otpTransactionId, otpValue, ctime, null, null, null, null);
    }

    /** A fingerprint (FMR) or iris (IIR) authentication packet from a capture of the RD device. */
    public String generateBioAuthPacketXml(String aadhaarNo, String subAUACode, String appId, String txnCode, String env,
                                           boolean isIris, boolean isFmr) throws Exception {
        RdServiceHandler rd = new RdServiceHandler();
        // The returned PidData already holds the device-encrypted Pid, session key and hmac, so
        // this path never touches the key set by SetPubKey.
        PidData pid = rd.BioCapture("", env);
        // A missing Skey or Data means there is no usable capture. The message carries the Resp
        // errInfo when a Resp element exists, and the hmac field otherwise.
        if (pid.getSkey() == null || pid.getData() == null) {
            throw new Exception("No biometric captured by the RD service: " + (pid.getResp() == null ? pid.getHmac() : pid.getResp().getErrInfo()));
        }
        PidData.DeviceInfo device = pid.getDeviceInfo();
        // Both flags give "FMR,IIR", only isFmr gives "FMR", only isIris gives "IIR", and neither
        // gives an empty bt.
        String bt = (isFmr ? "FMR" : "") + (isIris ? (isFmr ? ",IIR" : "IIR") : "");
        // env "P" selects the production ac code; any other value, null included, selects
        // pre-production. tid is registered, lk stays empty, and the Device attributes are copied
        // from the capture's DeviceInfo.
        return "<Auth uid=\"" + aadhaarNo + "\" rc=\"Y\" tid=\"registered\" ac=\"" + ("P".equals(env) ? AUA_PRODUCTION : AUA_PREPRODUCTION)
                + "\" sa=\"" + subAUACode + "\" ver=\"2.5\" txn=\"" + txnCode + "\" lk=\"\">"
                + "<Uses pi=\"n\" pa=\"n\" pfa=\"n\" bio=\"y\" bt=\"" + bt + "\" pin=\"n\" otp=\"n\"/>"
                + "<Device rdsId=\"" + device.getRdsId() + "\" rdsVer=\"" + device.getRdsVer() + "\" dpId=\"" + device.getDpId()
                + "\" dc=\"" + device.getDc() + "\" mi=\"" + device.getMi() + "\" mc=\"" + device.getMc() + "\"/>"
                + "<Skey ci=\"" + pid.getSkey().getCi() + "\">" + pid.getSkey().getValue() + "</Skey>"
                + "<Hmac>" + pid.getHmac() + "</Hmac>"
                + "<Data type=\"" + pid.getData().getType() + "\">" + pid.getData().getValue() + "</Data></Auth>";
    }

    private String authXml(String auaCode, String licence, String name, String aadhaarNo, boolean pi, boolean otp, boolean kyc,
                           String subAUACode, String txnId, String otpValue, String ctime,
                           String gender, String dob, String age, String wadh) throws Exception {
        // Checked first, so a missing certificate fails before any key is generated.
        if (publicKey == null) {
            throw new Exception("UIDAI public key not set");
        }
        // ctime becomes the Pid ts attribute and is also the byte source for the GCM IV and AAD
        // below, so both uses always see the same value.
        StringBuilder pid = new StringBuilder("<Pid ts=\"" + ctime + "\" ver=\"2.0\"");
        // wadh is written only when non-empty, so null and "" produce identical Pid blocks.
        if (wadh != null && !wadh.isEmpty()) {
            pid.append(" wadh=\"").append(wadh).append('"');
        }
        pid.append('>');
        // The demographic block is added only when pi is true. The name is escaped, and gender,
        // dob and age are each omitted when null or empty.
        if (pi) {
            pid.append("<Demo><Pi ms=\"E\" mv=\"100\" name=\"").append(escape(name)).append('"');
            if (gender != null && !gender.isEmpty()) pid.append(" gender=\"").append(gender).append('"');
            if (dob != null && !dob.isEmpty()) pid.append(" dob=\"").append(dob).append('"');
            if (age != null && !age.isEmpty()) pid.append(" age=\"").append(age).append('"');
            pid.append("/></Demo>");
        }
        // The Pv element is added only when otp is true. A null otpValue is appended as the text
        // null.
        if (otp) {
            pid.append("<Pv otp=\"").append(otpValue).append("\"/>");
        }
        pid.append("</Pid>");
        // The hash below is computed over these exact UTF-8 bytes of the plaintext Pid.
        byte[] pidBytes = pid.toString().getBytes(StandardCharsets.UTF_8);

        KeyGenerator generator = KeyGenerator.getInstance("AES");
        // Each call draws its own 256-bit AES key from SecureRandom.
        generator.init(256, new SecureRandom());
        SecretKey sessionKey = generator.generateKey();
        byte[] ts = ctime.getBytes(StandardCharsets.UTF_8);
        byte[] encryptedPid = gcm(sessionKey, ts, pidBytes);
        // Data is the raw timestamp bytes followed by the ciphertext, which ends in the 16-byte
        // GCM tag. For example, a 19-byte ts and a 200-byte Pid give 19 + 216 = 235 bytes before
        // Base64.
        byte[] data = new byte[ts.length + encryptedPid.length];
        System.arraycopy(ts, 0, data, 0, ts.length);
        System.arraycopy(encryptedPid, 0, data, ts.length, encryptedPid.length);
        // The 32-byte SHA-256 digest comes out as 48 bytes once the tag is added. It is encrypted
        // under the same key, IV and AAD as the Pid.
        byte[] hmac = gcm(sessionKey, ts, new HashGenerator().generateSha256Hash(pidBytes));
        // The 32 raw session-key bytes are wrapped with PKCS#1 v1.5 padding. The result is as long
        // as the RSA modulus, for example 256 bytes for a 2048-bit key.
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, publicKey);
        byte[] skey = rsa.doFinal(sessionKey.getEncoded());

        // All three binary parts are Base64-encoded without line breaks. bio is n here, so bt and
        // every Device attribute are empty.
        return "<Auth uid=\"" + aadhaarNo + "\" rc=\"Y\" tid=\"\" ac=\"" + auaCode + "\" sa=\"" + subAUACode
                + "\" ver=\"2.5\" txn=\"" + txnId + "\" lk=\"" + licence + "\">"
                + "<Uses pi=\"" + (pi ? "y" : "n") + "\" pa=\"n\" pfa=\"n\" bio=\"n\" bt=\"\" pin=\"n\" otp=\"" + (otp ? "y" : "n") + "\"/>"
                + "<Device rdsId=\"\" rdsVer=\"\" dpId=\"\" dc=\"\" mi=\"\" mc=\"\"/>"
                + "<Skey ci=\"" + certificateExpiry + "\">" + Base64New.encode(skey) + "</Skey>"
                + "<Hmac>" + Base64New.encode(hmac) + "</Hmac>"
                + "<Data type=\"X\">" + Base64New.encode(data) + "</Data></Auth>";
    }

    /** AES/GCM as UIDAI 2.0 asks: IV = last 12 bytes of the timestamp, AAD = its last 16 bytes. */
    private static byte[] gcm(SecretKey key, byte[] ts, byte[] plain) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // ts must be at least 16 bytes long; a shorter ctime gives a negative start index and
        // copyOfRange throws. For a 19-byte timestamp, the IV is bytes 7 to 18 and the AAD is
        // bytes 3 to 18, with a 128-bit tag.
        cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, Arrays.copyOfRange(ts, ts.length - 12, ts.length)));
        // For GCM, Cipher requires the AAD after init and before doFinal.
        cipher.updateAAD(Arrays.copyOfRange(ts, ts.length - 16, ts.length));
        return cipher.doFinal(plain);
    }

    private static String escape(String text) {
        // & is replaced first so the ampersands of the entities added next are not escaped again.
        // A null name becomes an empty string.
        return text == null ? "" : text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }
}
