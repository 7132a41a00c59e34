/*
 * Carries one beneficiary record as serializable strings with getters and setters: applicant,
 * birth date, district, address, bank account, scheme and pension mode, plus a survey id and a
 * list of availed schemes. SurveyObjectEkalyan.getSurveyJson reads the applicant name, date of
 * birth, district, permanent address, unique id and scheme name from it to build its
 * beneficiaryData JSON. That method reads none of the bank or pension fields here, since bank
 * details come from a separate object.
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.modal;

import java.io.Serializable;
import java.util.List;

public class BeneficiaryPojo implements Serializable {

    private String ac_number;

    private String applicant_name;

    private String bank_branch_name;

    private String bank_name;

    private String date_of_birth;

    private String district;

    private String ifsc_code;

    private String permanent_address;

    private String unique_id;

    private String scheme_name;

    private String mode_of_pension;

    /**
     * A boxed Long, so it stays null until set; a primitive long would default to 0 instead.
     */
    private Long surveyId;

    /**
     * Package-private rather than private, so classes in this package can reach the list directly
     * as well as through its accessor.
     */
    List<SchemePojo> availedSchemesList;


    public Long getSurveyId() {
        return surveyId;
    }

    public void setSurveyId(Long surveyId) {
        this.surveyId = surveyId;
    }

    public String getMode_of_pension() {
        return mode_of_pension;
    }

    public void setMode_of_pension(String mode_of_pension) {
        this.mode_of_pension = mode_of_pension;
    }

    public String getScheme_name() {
        return scheme_name;
    }

    public void setScheme_name(String scheme_name) {
        this.scheme_name = scheme_name;
    }

    public List<SchemePojo> getAvailedSchemesList() {
        return availedSchemesList;
    }

    public void setAvailedSchemesList(List<SchemePojo> availedSchemesList) {
        this.availedSchemesList = availedSchemesList;
    }

    public String getAc_number() {
        return ac_number;
    }

    public void setAc_number(String ac_number) {
        this.ac_number = ac_number;
    }

    public String getApplicant_name() {
        return applicant_name;
    }

    public void setApplicant_name(String applicant_name) {
        this.applicant_name = applicant_name;
    }

    public String getBank_branch_name() {
        return bank_branch_name;
    }

    public void setBank_branch_name(String bank_branch_name) {
        this.bank_branch_name = bank_branch_name;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getDate_of_birth() {
        return date_of_birth;
    }

    public void setDate_of_birth(String date_of_birth) {
        this.date_of_birth = date_of_birth;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getIfsc_code() {
        return ifsc_code;
    }

    public void setIfsc_code(String ifsc_code) {
        this.ifsc_code = ifsc_code;
    }

    public String getPermanent_address() {
        return permanent_address;
    }

    public void setPermanent_address(String permanent_address) {
        this.permanent_address = permanent_address;
    }

    public String getUnique_id() {
        return unique_id;
    }

    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
    }

    /**
     * Builds a debug string of every field except surveyId, in declaration order, with each string
     * field wrapped in single quotes. For example, a record with only applicant_name set to A
     * prints applicant_name='A' and every other string as 'null'. availedSchemesList is appended
     * through the list's own toString, or as null when unset.
     */
    @Override
    public String toString() {
        return "BeneficiaryPojo{" +
                "ac_number='" + ac_number + '\'' +
                ", applicant_name='" + applicant_name + '\'' +
                ", bank_branch_name='" + bank_branch_name + '\'' +
                ", bank_name='" + bank_name + '\'' +
                ", date_of_birth='" + date_of_birth + '\'' +
                ", district='" + district + '\'' +
                ", ifsc_code='" + ifsc_code + '\'' +
                ", permanent_address='" + permanent_address + '\'' +
                ", unique_id='" + unique_id + '\'' +
                ", scheme_name='" + scheme_name + '\'' +
                ", mode_of_pension='" + mode_of_pension + '\'' +
                ", availedSchemesList=" + availedSchemesList +
                '}';
    }
}
