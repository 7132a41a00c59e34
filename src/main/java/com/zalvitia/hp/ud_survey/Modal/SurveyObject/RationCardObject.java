/*
 * Keeps one ration-card member's survey details as plain mutable fields and serialises a chosen
 * subset to a JSON string in jsonMember. Setters store values without any checks. Several
 * attributes are kept twice, as a code and as a display name. The JSON carries both the relation
 * code and name, but only the code for gender, qualification and occupation. Being Serializable,
 * the whole object can also be written with Java serialization, and toString yields the member
 * name alone.
 */
package com.zalvitia.hp.ud_survey.Modal.SurveyObject;

import java.io.Serializable;
import org.json.JSONException;
import org.json.JSONObject;

public class RationCardObject implements Serializable {

    /**
     * Every String field here starts as null and stays null until its setter runs; jsonMember then
     * leaves that key out of the output.
     */
    private String rationCardNumber;
    private String memberName;
    private String relationId;
    private String relationName;
    /**
     * relativeNme is the field behind getRelativeNme and setRelativeNme, but jsonMember writes it
     * under the key relativeName.
     */
    private String relativeId;
    private String relativeNme;
    private String dateOfBirth;
    private String gender;
    /**
     * Display names such as genderName, qualificationName and occupationName stay in the object
     * only; jsonMember sends the matching code fields instead.
     */
    private String genderName;
    private String aadhaarNumber;
    private String mobileNumber;
    private String emailAddress;
    private String qualification;
    private String qualificationName;
    private String occupation;
    private String occupationName;
    private String ekycStatus;
    /**
     * Stored as an opaque string and copied verbatim into the JSON under the key "eKYC Data".
     */
    private String kycResData;
    /**
     * Primitive, so an unset flag reads as false and is still written as isBonafide:false.
     */
    private boolean bonafide;
    /**
     * Primitive too: if it is never set it is 0, and jsonMember writes himParivarId:0 rather than
     * leaving the key out.
     */
    private long himParivarId;
    private String aadhaarProofDocumentName;
    private String aadhaarProofDocumentPath;

    public String getRationCardNumber() {
        return rationCardNumber;
    }

    public void setRationCardNumber(String rationCardNumber) {
        this.rationCardNumber = rationCardNumber;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getRelationName() {
        return relationName;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }

    public String getRelativeId() {
        return relativeId;
    }

    public void setRelativeId(String relativeId) {
        this.relativeId = relativeId;
    }

    public String getRelativeNme() {
        return relativeNme;
    }

    public void setRelativeNme(String relativeNme) {
        this.relativeNme = relativeNme;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGenderName() {
        return genderName;
    }

    public void setGenderName(String genderName) {
        this.genderName = genderName;
    }

    public String getAadhaarNumber() {
        return aadhaarNumber;
    }

    public void setAadhaarNumber(String aadhaarNumber) {
        this.aadhaarNumber = aadhaarNumber;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getQualification() {
        return qualification;
    }

    public void setQualification(String qualification) {
        this.qualification = qualification;
    }

    public String getQualificationName() {
        return qualificationName;
    }

    public void setQualificationName(String qualificationName) {
        this.qualificationName = qualificationName;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getOccupationName() {
        return occupationName;
    }

    public void setOccupationName(String occupationName) {
        this.occupationName = occupationName;
    }

    public String getEkycStatus() {
        return ekycStatus;
    }

    public void setEkycStatus(String ekycStatus) {
        this.ekycStatus = ekycStatus;
    }

    public String getKycResData() {
        return kycResData;
    }

    public void setKycResData(String kycResData) {
        this.kycResData = kycResData;
    }

    public boolean getBonafide() {
        return bonafide;
    }

    public void setBonafide(boolean bonafide) {
        this.bonafide = bonafide;
    }

    public long getHimParivarId() {
        return himParivarId;
    }

    public void setHimParivarId(long himParivarId) {
        this.himParivarId = himParivarId;
    }

    public String getAadhaarProofDocumentName() {
        return aadhaarProofDocumentName;
    }

    public void setAadhaarProofDocumentName(String aadhaarProofDocumentName) {
        this.aadhaarProofDocumentName = aadhaarProofDocumentName;
    }

    public String getAadhaarProofDocumentPath() {
        return aadhaarProofDocumentPath;
    }

    public void setAadhaarProofDocumentPath(String aadhaarProofDocumentPath) {
        this.aadhaarProofDocumentPath = aadhaarProofDocumentPath;
    }

    /**
     * A second way to write emailAddress; it and setEmailAddress overwrite the same field, so
     * whichever runs last wins.
     */
    public void setEmail(String email) {
        this.emailAddress = email;
    }

    /**
     * Builds a new JSONObject on each call, so later setter calls are not reflected in an earlier
     * result. Returns the compact JSON text, or null if any put throws JSONException, so callers
     * must handle a null return.
     */
    public String jsonMember() {
        try {
            JSONObject jsonParsnObj = new JSONObject();
            // org.json's put with a null value removes the key. For example, a member with no
            // email produces JSON without emailAddress, not emailAddress:null.
            jsonParsnObj.put("himParivarId", himParivarId);
            jsonParsnObj.put("rationCardNumber", rationCardNumber);
            jsonParsnObj.put("memberName", memberName);
            jsonParsnObj.put("relationName", relationName);
            jsonParsnObj.put("relationId", relationId);
            jsonParsnObj.put("relativeName", relativeNme);
            jsonParsnObj.put("relativeId", relativeId);
            jsonParsnObj.put("dateOfBirth", dateOfBirth);
            jsonParsnObj.put("gender", gender);
            jsonParsnObj.put("aadhaarNumber", aadhaarNumber);
            jsonParsnObj.put("mobileNumber", mobileNumber);
            jsonParsnObj.put("ekycStatus", ekycStatus);
            jsonParsnObj.put("emailAddress", emailAddress);
            jsonParsnObj.put("qualification", qualification);
            jsonParsnObj.put("occupation", occupation);
            // The key contains a space. If kycResData holds JSON text, it lands as one escaped
            // string value, not as a nested object.
            jsonParsnObj.put("eKYC Data", kycResData);
            jsonParsnObj.put("isBonafide", bonafide);
            jsonParsnObj.put("docName", aadhaarProofDocumentName);
            jsonParsnObj.put("docPath", aadhaarProofDocumentPath);
            return jsonParsnObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Widgets that render this object through toString, such as an ArrayAdapter row, show the
     * member name; when memberName is unset this returns null.
     */
    @Override
    public String toString() {
        return memberName;
    }
}
