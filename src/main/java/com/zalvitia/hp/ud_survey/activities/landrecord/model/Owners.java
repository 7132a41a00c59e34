/*
 * Holds one land owner's entry: family number, village code, jamabandi year, patti and patti code,
 * owner number, name and code, khata numbers, survey numbers and four Integer ids. toString gives
 * the short label used when a list of these is printed, for example inside LandOwnersPojo. Some
 * fields are declared after the accessors that use them, which Java allows because method bodies
 * can refer to fields declared anywhere in the class.
 */
package com.zalvitia.hp.ud_survey.activities.landrecord.model;

import java.io.Serializable;
import java.util.List;

public class Owners implements Serializable {

    private String familyNumber;
    private String villLGDCode;

    public String getFamilyNumber() {
        return familyNumber;
    }

    public void setFamilyNumber(String familyNumber) {
        this.familyNumber = familyNumber;
    }

    public String getVillLGDCode() {
        return villLGDCode;
    }

    public void setVillLGDCode(String villLGDCode) {
        this.villLGDCode = villLGDCode;
    }

    /**
     * Returns a field declared further down the class body.
     */
    public String getJamabandiYear() {
        return jamabandiYear;
    }

    public void setJamabandiYear(String jamabandiYear) {
        this.jamabandiYear = jamabandiYear;
    }

    public String getPattiCode() {
        return pattiCode;
    }

    public void setPattiCode(String pattiCode) {
        this.pattiCode = pattiCode;
    }

    public String getPatti() {
        return patti;
    }

    public void setPatti(String patti) {
        this.patti = patti;
    }

    private String jamabandiYear;

    private String patti;

    /**
     * A code kept separately from the patti text; LandRecordData has no counterpart for it.
     */
    private String pattiCode;

    private String ownerNumber;

    private String ownerName;

    private String ownerCode;

    private String khataNumbers;

    private List<String> surveyNumbers;

    /**
     * These ids are boxed Integers, matching LandOwnersPojo, but they are Strings in
     * LandRecordData.
     */
    private Integer ehimbhoomiVillageId;

    private Integer ehimbhoomiTehsilId;

    private Integer ehimbhoomiDistrictId;

    private Integer patwarId;


    public Integer getEhimbhoomiVillageId() {
        return ehimbhoomiVillageId;
    }

    public void setEhimbhoomiVillageId(Integer ehimbhoomiVillageId) {
        this.ehimbhoomiVillageId = ehimbhoomiVillageId;
    }

    public Integer getEhimbhoomiTehsilId() {
        return ehimbhoomiTehsilId;
    }

    public void setEhimbhoomiTehsilId(Integer ehimbhoomiTehsilId) {
        this.ehimbhoomiTehsilId = ehimbhoomiTehsilId;
    }

    public Integer getEhimbhoomiDistrictId() {
        return ehimbhoomiDistrictId;
    }

    public void setEhimbhoomiDistrictId(Integer ehimbhoomiDistrictId) {
        this.ehimbhoomiDistrictId = ehimbhoomiDistrictId;
    }

    public Integer getPatwarId() {
        return patwarId;
    }

    public void setPatwarId(Integer patwarId) {
        this.patwarId = patwarId;
    }


    public String getOwnerNumber() {
        return ownerNumber;
    }

    public void setOwnerNumber(String ownerNumber) {
        this.ownerNumber = ownerNumber;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerCode() {
        return ownerCode;
    }

    public void setOwnerCode(String ownerCode) {
        this.ownerCode = ownerCode;
    }

    public String getKhataNumbers() {
        return khataNumbers;
    }

    public void setKhataNumbers(String khataNumbers) {
        this.khataNumbers = khataNumbers;
    }

    public List<String> getSurveyNumbers() {
        return surveyNumbers;
    }

    /**
     * Stores the caller's list reference as given.
     */
    public void setSurveyNumbers(List<String> surveyNumbers) {
        this.surveyNumbers = surveyNumbers;
    }




    /**
     * Prints the name followed by the code in brackets. For example, "X" and "7" give "X (7)", and
     * an entry with neither set gives "null (null)".
     */
    @Override
    public String toString() {
        return ownerName +" ("+ownerCode+")";
    }
}
