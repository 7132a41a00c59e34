/*
 * Holds fixed strings for the survey screens and turns the Aadhaar service's XML replies into
 * model objects. Both parse methods start from a result whose ret is "N". They find their root
 * element with element, which parses the whole string through the JDK DOM parser, then copy its
 * attributes and walk down with child and text. parseKYCResponse also passes the Base64 photo to
 * writePhoto, which stores it as a temporary JPEG and returns the file's path. Every helper is
 * static and no state is kept between calls; element and writePhoto catch every exception and
 * return null.
 */
package com.zalvitia.hp.ud_survey.utilities;

import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;
import com.zalvitia.hp.ud_survey.Modal.kyc.Poa;
import com.zalvitia.hp.ud_survey.Modal.kyc.Poi;
import com.zalvitia.hp.ud_survey.Modal.kyc.UidData;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.OtpResponse;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.util.Base64;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

public class Econstants {

    public static final Boolean STATUS_TRUE = true;
    public static final String NotInList = "Not in List";
    public static final String consent = "I hereby give my consent to use my Aadhaar number and my OTP or face for "
            + "authentication with UIDAI, and to receive my name, date of birth, gender, address and photo from UIDAI "
            + "for this survey only. I understand that my Aadhaar data will not be used or shared for any other purpose.";

    // PM-Kisan farmer survey
    public static final String farmerSearch_methordName = "/search?";
    public static final String farmerSave_methordName = "/saveFarmer";
    // BoCW construction workers survey
    public static final String workerSave_methordName = "/saveWorker";
    public static final String workerSave_Existing_Worker_methordName = "/saveExistingWorker";
    public static final String workerContractor_methordName = "/saveContractor";

    /**
     * Whitespace counts as empty: null, "" and "  " all give false, while " a " gives true.
     */
    public static boolean isNotEmpty(String value) {
        return value != null && !value.trim().isEmpty();
    }

    /**
     * Reads the Aadhaar service's OTP reply, &lt;OtpRes ret="Y|N" txn=".." err=".."/&gt;. A reply that can't be
     * read gives ret "N".
     */
    public static OtpResponse parseOtpResponse(String response) {
        OtpResponse otpResponse = new OtpResponse();
        otpResponse.setRet("N");
        // An element named OtpRes is used wherever it sits in the reply, not only as the root.
        Element otpRes = element(response, "OtpRes");
        if (otpRes != null) {
            // Only a found OtpRes replaces the "N" default. An OtpRes without a ret attribute
            // leaves ret as an empty string, because getAttribute returns "" for absent
            // attributes; the same holds for txn and err.
            otpResponse.setRet(otpRes.getAttribute("ret"));
            otpResponse.setTxn(otpRes.getAttribute("txn"));
            otpResponse.setErr(otpRes.getAttribute("err"));
        }
        return otpResponse;
    }

    /**
     * Reads the Aadhaar service's eKYC reply: &lt;KycRes ret code txn ts&gt;&lt;Rar/&gt;&lt;UidData tkn&gt;&lt;Poi/&gt;&lt;Poa/&gt;
     * &lt;Pht/&gt;&lt;/UidData&gt;&lt;/KycRes&gt;. The photo (Base64 JPEG) is also written to a file. A reply that
     * can't be read gives ret "N".
     */
    public static KycResData parseKYCResponse(String response) {
        KycResData kycResData = new KycResData();
        kycResData.setRet("N");
        Element kycRes = element(response, "KycRes");
        if (kycRes == null) {
            return kycResData;
        }
        // Once KycRes is found, the reply's own ret replaces the default even when UidData is
        // missing, and code, txn and ts are copied as they are.
        kycResData.setRet(kycRes.getAttribute("ret"));
        kycResData.setCode(kycRes.getAttribute("code"));
        kycResData.setTxn(kycRes.getAttribute("txn"));
        kycResData.setTs(kycRes.getAttribute("ts"));
        // Rar is kept as trimmed text, or null when the reply has no Rar element.
        kycResData.setRarData(text(kycRes, "Rar"));
        Element uid = child(kycRes, "UidData");
        // Without UidData the result keeps ret and the header fields but has no UidData, reference
        // number or photo path.
        if (uid != null) {
            kycResData.setAadhaarReferenceNumber(uid.getAttribute("tkn"));
            UidData uidData = new UidData();
            Element poiElement = child(uid, "Poi");
            // Poi and Poa are each optional; a missing one leaves that part of UidData unset
            // rather than empty.
            if (poiElement != null) {
                Poi poi = new Poi();
                poi.setName(poiElement.getAttribute("name"));
                poi.setDob(poiElement.getAttribute("dob"));
                poi.setGender(poiElement.getAttribute("gender"));
                uidData.setPoi(poi);
            }
            Element poaElement = child(uid, "Poa");
            if (poaElement != null) {
                Poa poa = new Poa();
                poa.setCo(poaElement.getAttribute("co"));
                poa.setHouse(poaElement.getAttribute("house"));
                poa.setStreet(poaElement.getAttribute("street"));
                poa.setLoc(poaElement.getAttribute("loc"));
                poa.setVtc(poaElement.getAttribute("vtc"));
                poa.setPo(poaElement.getAttribute("po"));
                poa.setSubdist(poaElement.getAttribute("subdist"));
                poa.setDist(poaElement.getAttribute("dist"));
                poa.setState(poaElement.getAttribute("state"));
                poa.setPc(poaElement.getAttribute("pc"));
                uidData.setPoa(poa);
            }
            // The photo text is stored trimmed and writePhoto decodes that same string. A reply
            // with no Pht element, or with blank text, leaves the photo path null and writes no
            // file.
            uidData.setPht(text(uid, "Pht"));
            kycResData.setUidData(uidData);
            kycResData.setAadhaarPhotoPath(writePhoto(uidData.getPht()));
        }
        return kycResData;
    }

    private static Element element(String xml, String tag) {
        if (!isNotEmpty(xml)) return null;
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            // Any external DTD or entity the reply refers to resolves to empty input, so parsing
            // reads no outside file or URL.
            builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            NodeList nodes = builder
                    .parse(new InputSource(new StringReader(xml.trim()))).getElementsByTagName(tag);
            return nodes.getLength() > 0 ? (Element) nodes.item(0) : null;
        } catch (Exception e) {
            // Malformed XML or any other parsing failure is printed and turned into null, which
            // both parse methods report as ret "N".
            e.printStackTrace();
            return null;
        }
    }

    private static Element child(Element parent, String tag) {
        // getElementsByTagName searches all descendants in document order, so this returns the
        // first match at any depth, not only a direct child.
        NodeList nodes = parent.getElementsByTagName(tag);
        return nodes.getLength() > 0 ? (Element) nodes.item(0) : null;
    }

    private static String text(Element parent, String tag) {
        Element element = child(parent, tag);
        // getTextContent joins the text of all nested nodes, so markup inside the element does not
        // stop its value from being read.
        return element == null ? null : element.getTextContent().trim();
    }

    private static String writePhoto(String photoBase64) {
        if (!isNotEmpty(photoBase64)) return null;
        try {
            // Every call creates a new, uniquely named file in the default temp directory; nothing
            // here reuses or removes these files.
            File photo = File.createTempFile("aadhaar_photo_", ".jpg");
            FileOutputStream out = new FileOutputStream(photo);
            // The MIME decoder skips line breaks and other characters outside the Base64 alphabet,
            // so a photo wrapped across several lines decodes as one image.
            out.write(Base64.getMimeDecoder().decode(photoBase64));
            out.close();
            return photo.getPath();
        } catch (Exception e) {
            // A decode or write failure is printed, and the result's photo path is then null.
            e.printStackTrace();
            return null;
        }
    }
}
