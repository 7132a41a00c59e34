/*
 * Parses a capture reply once in fromXML, keeping the Resp error code and text plus the untouched
 * XML; isSuccess then checks that code and toXML hands the XML back unchanged.
 */
package com.zalvitia.hp.ud_survey.aadhaar_util.input.contract;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/** The face RD app's answer (PidData XML): Resp errCode/errInfo, and the PID block sent on for eKYC. */
public class CaptureResponse {
    private String errCode;
    private String errInfo;
    private String xml;

    public static CaptureResponse fromXML(String xml) throws Exception {
        DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        // Any external DTD or entity the reply names resolves to empty text, so parsing reads
        // nothing beyond the given string.
        builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        Element pidData = builder
                .parse(new InputSource(new StringReader(xml.trim()))).getDocumentElement();
        // Resp is searched among all descendants of the root; if none exists item(0) is null, both
        // fields stay null and isSuccess returns false.
        Element resp = (Element) pidData.getElementsByTagName("Resp").item(0);
        CaptureResponse response = new CaptureResponse();
        response.errCode = resp == null ? null : resp.getAttribute("errCode");
        response.errInfo = resp == null ? null : resp.getAttribute("errInfo");
        response.xml = xml;
        return response;
    }

    public boolean isSuccess() {
        return "0".equals(errCode);
    }

    public String toXML() {
        return xml;
    }

    @Override
    public String toString() {
        return "CaptureResponse{errCode='" + errCode + "', errInfo='" + errInfo + "'}";
    }
}
