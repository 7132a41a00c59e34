/*
 * Holds one owner's land record flattened into Strings: family tree text, owner identifiers, khata
 * and survey numbers, patti, village code, jamabandi year, family number, location and four ids.
 * It mirrors most of the Owners fields, but here the ids are Strings rather than Integers, the
 * village code is named villageLGDCode rather than villLGDCode, and there is no patti code.
 * Copying from Owners or LandOwnersPojo therefore needs the ids converted. For example,
 * String.valueOf on a null Integer gives the text "null", not a null String. No field is checked.
 */
package com.zalvitia.hp.ud_survey.activities.landrecord.model;

import java.io.Serializable;
import java.util.List;

public class LandRecordData implements Serializable {
    private String ownerCompleteFamilyTree;
    private String ownerNumber;
    private String ownerName;
    private String ownerCode;
    /**
     * A single String, while survey numbers are a list, so any joining or splitting of several
     * khata numbers is left to the caller.
     */
    private String khataNumbers;
    /**
     * The setter stores the caller's list reference, so the caller and this record share later
     * changes.
     */
    private List<String> surveyNumbers;
    private String patti;
    private String villageLGDCode;
    private String jamabandiYear;
    private String familyNumber;
    private String location;
    /**
     * Stored as text, so compare these ids with equals, and parse them with Integer.parseInt,
     * which throws NumberFormatException on non-numeric or null input.
     */
    private String ehimbhoomiDistrictId;
    private String ehimbhoomiTehsilId;
    private String ehimbhoomiVillageId;
    private String patwarId;

    public String getEhimbhoomiDistrictId() {
        return ehimbhoomiDistrictId;
    }

    public void setEhimbhoomiDistrictId(String ehimbhoomiDistrictId) {
        this.ehimbhoomiDistrictId = ehimbhoomiDistrictId;
    }

    public String getEhimbhoomiTehsilId() {
        return ehimbhoomiTehsilId;
    }

    public void setEhimbhoomiTehsilId(String ehimbhoomiTehsilId) {
        this.ehimbhoomiTehsilId = ehimbhoomiTehsilId;
    }

    public String getEhimbhoomiVillageId() {
        return ehimbhoomiVillageId;
    }

    public void setEhimbhoomiVillageId(String ehimbhoomiVillageId) {
        this.ehimbhoomiVillageId = ehimbhoomiVillageId;
    }

    public String getPatwarId() {
        return patwarId;
    }

    public void setPatwarId(String patwarId) {
        this.patwarId = patwarId;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getFamilyNumber() {
        return familyNumber;
    }

    public void setFamilyNumber(String familyNumber) {
        this.familyNumber = familyNumber;
    }

    public String getJamabandiYear() {
        return jamabandiYear;
    }

    public void setJamabandiYear(String jamabandiYear) {
        this.jamabandiYear = jamabandiYear;
    }

    public String getVillageLGDCode() {
        return villageLGDCode;
    }

    public void setVillageLGDCode(String villageLGDCode) {
        this.villageLGDCode = villageLGDCode;
    }

    public String getPatti() {
        return patti;
    }

    public void setPatti(String patti) {
        this.patti = patti;
    }

    public String getOwnerCompleteFamilyTree() {
        return ownerCompleteFamilyTree;
    }

    public void setOwnerCompleteFamilyTree(String ownerCompleteFamilyTree) {
        this.ownerCompleteFamilyTree = ownerCompleteFamilyTree;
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

    public void setSurveyNumbers(List<String> surveyNumbers) {
        this.surveyNumbers = surveyNumbers;
    }

    /**
     * Prints every field. The survey list uses List.toString, so a list of "12" and "13" shows as
     * [12, 13].
     */
    @Override
    public String toString() {
        return "LandRecordData{" +
                "ownerCompleteFamilyTree='" + ownerCompleteFamilyTree + '\'' +
                ", ownerNumber='" + ownerNumber + '\'' +
                ", ownerName='" + ownerName + '\'' +
                ", ownerCode='" + ownerCode + '\'' +
                ", khataNumbers='" + khataNumbers + '\'' +
                ", surveyNumbers=" + surveyNumbers +
                ", patti='" + patti + '\'' +
                ", villageLGDCode='" + villageLGDCode + '\'' +
                ", jamabandiYear='" + jamabandiYear + '\'' +
                ", familyNumber='" + familyNumber + '\'' +
                ", location='" + location + '\'' +
                ", ehimbhoomiDistrictId='" + ehimbhoomiDistrictId + '\'' +
                ", ehimbhoomiTehsilId='" + ehimbhoomiTehsilId + '\'' +
                ", ehimbhoomiVillageId='" + ehimbhoomiVillageId + '\'' +
                ", patwarId='" + patwarId + '\'' +
                '}';
    }
}
