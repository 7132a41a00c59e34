/*
 * Runs the biometric authentication path against a local RD service device started by
 * RdServiceStandIn. The path covers discovery, device info, a fingerprint capture into PidData,
 * and an Auth XML packet from AuthPacketCreator. decryptPid plays the receiving side, so the tests
 * check what the encrypted Skey and Data carry and not only the packet's shape. The second test
 * starts no device and checks that discovery and an invalid Aadhaar number are both refused.
 */
package com.zalvitia.hp.ud_survey.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zalvitia.hp.ud_survey.auth.rd.PidData;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

import rdservice.RdServiceStandIn;

public class RdServiceTest {

    private static final String AADHAAR = "234567890124";

    @Test
    public void discoversTheDeviceCapturesAPidBlockAndBuildsABioAuthPacket() throws Exception {
        // The device must be running before DisvoverRDService is called; without it discovery
        // gives "N", as the second test shows. The finally block stops it even when an assertion
        // fails.
        RdServiceStandIn device = new RdServiceStandIn().start();
        try {
            RdServiceHandler rd = new RdServiceHandler();
            assertEquals("READY", rd.DisvoverRDService());
            assertTrue(rd.DeviceInfo().contains("dpId=\"UDSURVEY.STANDIN\""));

            PidData pid = rd.BioCapture("", "P");
            assertEquals(Byte.valueOf((byte) 0), pid.getResp().getErrCode());
            assertEquals("UDSURVEY.STANDIN.001", pid.getDeviceInfo().getRdsId());
            assertTrue(decryptPid(device, pid.getSkey().getValue(), pid.getData().getValue()).contains("<Bio type=\"FMR\""));

            // No PidData is passed in, yet the packet must carry the device's rdsId and an FMR
            // bio, so this call also depends on the running device.
            String auth = new AuthPacketCreator().createBioAuthPacket(AADHAAR, "SUBAUA", "TXN1", "P", false, true, "UDSURVEY");
            assertTrue(auth, auth.startsWith("<Auth uid=\"" + AADHAAR + "\""));
            assertTrue(auth, auth.contains("bio=\"y\" bt=\"FMR\"") && auth.contains("rdsId=\"UDSURVEY.STANDIN.001\""));
            // The ci attribute must be exactly eight digits. Group 1 is the Base64 session key,
            // and group 1 of the Data pattern below is the Base64 encrypted Pid.
            Matcher skey = Pattern.compile("<Skey ci=\"\\d{8}\">([^<]+)</Skey>").matcher(auth);
            Matcher data = Pattern.compile("<Data type=\"X\">([^<]+)</Data>").matcher(auth);
            assertTrue(skey.find() && data.find());
            // Decrypting what the packet carries proves its Skey and Data belong together: a
            // session key from another capture would fail the GCM tag check.
            assertTrue(decryptPid(device, skey.group(1), data.group(1)).startsWith("<Pid ts="));
        } finally {
            device.stop();
        }
    }

    @Test
    public void noDeviceAndAnInvalidAadhaarNumberAreRefused() throws Exception {
        // No RdServiceStandIn is started here, so discovery answers "N" instead of "READY".
        assertEquals("N", new RdServiceHandler().DisvoverRDService());
        try {
            // This number differs from AADHAAR only in its last digit, the Verhoeff check digit,
            // so the check fails.
            new AuthPacketCreator().createBioAuthPacket("234567890123", "SUBAUA", "TXN1", "P", false, true, "UDSURVEY");
            fail("a number failing the Verhoeff check must be refused");
        } catch (Exception e) {
            // The message ends with the number exactly as given, after a colon with no space.
            assertEquals("Aadhaar/VID No is not valid :234567890123", e.getMessage());
        }
    }

    /** What UIDAI does with the packet: the session key with its private key, then the Pid. */
    private static String decryptPid(RdServiceStandIn device, String skey, String data) throws Exception {
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, device.uidaiKey().getPrivate());
        byte[] key = rsa.doFinal(Base64.getDecoder().decode(skey));
        byte[] bytes = Base64.getDecoder().decode(data);
        // The first 19 bytes of Data, named ts, are sent in clear ahead of the ciphertext and
        // supply both the IV and the AAD.
        byte[] ts = Arrays.copyOf(bytes, 19);
        Cipher gcm = Cipher.getInstance("AES/GCM/NoPadding");
        // The IV is the last 12 of those 19 bytes (indexes 7 to 18), and the tag is 128 bits.
        gcm.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, Arrays.copyOfRange(ts, 7, 19)));
        // The AAD is the last 16 bytes of ts (indexes 3 to 18). GCM needs it before doFinal, and a
        // different AAD makes the tag check fail.
        gcm.updateAAD(Arrays.copyOfRange(ts, 3, 19));
        // The ciphertext with its 16-byte tag follows the prefix. For example, 100 bytes of Data
        // leave 81 bytes, which decrypt to 65 bytes of Pid XML; a wrong key or tag throws here.
        return new String(gcm.doFinal(bytes, 19, bytes.length - 19), StandardCharsets.UTF_8);
    }
}
