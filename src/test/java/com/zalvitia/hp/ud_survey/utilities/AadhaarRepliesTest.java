/*
 * Checks Econstants' parsers for Aadhaar OTP and e-KYC replies, which fill OtpResponse and
 * KycResData from the reply's XML attributes and elements. A reply that cannot be parsed, such as
 * JSON, plain text or null, must come back as an object whose ret is "N" instead of an exception.
 * The KYC parser also writes the Base64 photo to a file and returns that file's path.
 */
package com.zalvitia.hp.ud_survey.utilities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.OtpResponse;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;

public class AadhaarRepliesTest {

    @Test
    public void otpReplyGivesRetAndTransactionOrN() {
        // ret and txn are copied exactly as sent; the empty err is not checked.
        OtpResponse sent = Econstants.parseOtpResponse("<OtpRes ret=\"y\" code=\"c1\" txn=\"UKC:123\" err=\"\" ts=\"t\"/>");
        assertEquals("y", sent.getRet());
        assertEquals("UKC:123", sent.getTxn());
        // A parsed "n" keeps its lower case, while the upper-case "N" below marks a reply that
        // could not be parsed at all.
        assertEquals("n", Econstants.parseOtpResponse("<OtpRes ret=\"n\" err=\"110\" txn=\"UKC:124\"/>").getRet());
        assertEquals("N", Econstants.parseOtpResponse("{\"error\":\"bad gateway\"}").getRet());
        assertEquals("N", Econstants.parseOtpResponse(null).getRet());
    }

    @Test
    public void kycReplyGivesTheResidentAndPhotoOrN() throws Exception {
        // The first two bytes are the JPEG start marker; the file written must hold these five
        // bytes exactly.
        byte[] photo = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};
        KycResData kyc = Econstants.parseKYCResponse("<KycRes ret=\"Y\" code=\"k1\" txn=\"UKC:9\" ts=\"2024\">"
                + "<Rar>cmFy</Rar><UidData tkn=\"REF42\" uid=\"xxxxxxxx1234\">"
                + "<Poi name=\"Ram Lal\" dob=\"01-02-1980\" gender=\"M\"/>"
                + "<Poa co=\"S/O Shyam\" house=\"12\" loc=\"Mall Road\" vtc=\"Shimla\" po=\"GPO\" subdist=\"Shimla Urban\""
                + " dist=\"Shimla\" state=\"Himachal Pradesh\" pc=\"171001\"/>"
                + "<Pht>" + Base64.getEncoder().encodeToString(photo) + "</Pht></UidData></KycRes>");
        assertEquals("Y", kyc.getRet());
        assertEquals("UKC:9", kyc.getTxn());
        // The tkn attribute of UidData becomes the reference number; the masked uid is not
        // checked.
        assertEquals("REF42", kyc.getAadhaarReferenceNumber());
        // The Rar element is returned as its Base64 text, not decoded.
        assertEquals("cmFy", kyc.getRarData());
        assertEquals("Ram Lal", kyc.getUidData().getPoi().getName());
        assertEquals("01-02-1980", kyc.getUidData().getPoi().getDob());
        assertEquals("171001", kyc.getUidData().getPoa().getPc());
        assertEquals("Shimla Urban", kyc.getUidData().getPoa().getSubdist());
        // The photo is decoded from Base64 and written to a file, and the path given back must
        // hold those same bytes.
        assertArrayEquals(photo, Files.readAllBytes(Paths.get(kyc.getAadhaarPhotoPath())));

        KycResData refused = Econstants.parseKYCResponse("<KycRes ret=\"N\" err=\"K-100\" txn=\"UKC:10\"/>");
        assertEquals("N", refused.getRet());
        // A refused reply has no UidData, so it stays null.
        assertNull(refused.getUidData());
        // Text that is not XML gives "N" as well.
        assertEquals("N", Econstants.parseKYCResponse("Service Unavailable").getRet());
    }
}
