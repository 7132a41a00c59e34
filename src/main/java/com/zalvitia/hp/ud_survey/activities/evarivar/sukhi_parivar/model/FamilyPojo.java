/*
 * Holds one family for the survey: its family number, its head of family, its list of members and
 * a survey status string. It is Serializable, so it can be passed whole as long as the MemberPojo
 * values it holds are Serializable too.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.model;

import java.io.Serializable;
import java.util.List;

public class FamilyPojo implements Serializable {

    /**
     * Status constants are plain upper-case strings, and setSurveyStatus accepts any string, not
     * just these four.
     */
    public static final String STATUS_PENDING = "PENDING";
    public static final String STATUS_VERIFIED = "VERIFIED";
    public static final String STATUS_REJECTED = "REJECTED";
    public static final String STATUS_APPROVED = "APPROVED";
    private String parivarNo;
    private MemberPojo headOfFamily;
    private List<MemberPojo> members;

    /**
     * A new family starts as PENDING until setSurveyStatus changes it, and passing null clears it.
     */
    private String surveyStatus = STATUS_PENDING;   // default status

    /* ================= GETTERS / SETTERS ================= */

    public String getParivarNo() {
        return parivarNo;
    }

    public void setParivarNo(String parivarNo) {
        this.parivarNo = parivarNo;
    }

    public MemberPojo getHeadOfFamily() {
        return headOfFamily;
    }

    public void setHeadOfFamily(MemberPojo headOfFamily) {
        this.headOfFamily = headOfFamily;
    }

    public List<MemberPojo> getMembers() {
        return members;
    }

    public void setMembers(List<MemberPojo> members) {
        this.members = members;
    }

    public String getSurveyStatus() {
        return surveyStatus;
    }

    public void setSurveyStatus(String surveyStatus) {
        this.surveyStatus = surveyStatus;
    }
}
