/*
 * Holds one cattle entry from a survey as plain strings: type, gender, colour and identification
 * each as an id beside a name, plus breed, count, age, a free-text colour, a registration number
 * and remarks. It has no logic beyond getters, setters and toString. It implements Serializable so
 * that it can go through Java serialization, for example inside the list held by CattleSurveyPojo.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar.model;

import java.io.Serializable;

public class AddedCattlePojo implements Serializable {
    /**
     * Nothing in this class ties an id to its matching name. Each is set on its own, so callers
     * must keep them consistent.
     */
    private String cattleTypeId,cattleTypeName,cattleBreed;
    /**
     * The count is stored as a String, so any comparison or arithmetic on it needs parsing first.
     */
    private String cattleGenderId,cattleGenderName,cattleCount;
    /**
     * Age is free text. No unit or format is enforced here.
     */
    private String cattleAge;
    /**
     * Beside the chosen colour id and name, CattleColourOther holds separate text. Its field name
     * starts with a capital letter, unlike the fields around it.
     */
    private String cattleColourId,cattleColourName,CattleColourOther;
    /**
     * The registration number is kept as text next to the chosen identification option.
     */
    private String cattleIdentificationId,cattleIdentificationName,cattleRegistrationNo;

    private String remarks;

    public String getCattleCount() {
        return cattleCount;
    }

    public void setCattleCount(String cattleCount) {
        this.cattleCount = cattleCount;
    }

    public String getCattleTypeId() {
        return cattleTypeId;
    }

    public void setCattleTypeId(String cattleTypeId) {
        this.cattleTypeId = cattleTypeId;
    }

    public String getCattleTypeName() {
        return cattleTypeName;
    }

    public void setCattleTypeName(String cattleTypeName) {
        this.cattleTypeName = cattleTypeName;
    }

    public String getCattleBreed() {
        return cattleBreed;
    }

    public void setCattleBreed(String cattleBreed) {
        this.cattleBreed = cattleBreed;
    }

    public String getCattleGenderId() {
        return cattleGenderId;
    }

    public void setCattleGenderId(String cattleGenderId) {
        this.cattleGenderId = cattleGenderId;
    }

    public String getCattleGenderName() {
        return cattleGenderName;
    }

    public void setCattleGenderName(String cattleGenderName) {
        this.cattleGenderName = cattleGenderName;
    }

    public String getCattleAge() {
        return cattleAge;
    }

    public void setCattleAge(String cattleAge) {
        this.cattleAge = cattleAge;
    }

    public String getCattleColourId() {
        return cattleColourId;
    }

    public void setCattleColourId(String cattleColourId) {
        this.cattleColourId = cattleColourId;
    }

    public String getCattleColourName() {
        return cattleColourName;
    }

    public void setCattleColourName(String cattleColourName) {
        this.cattleColourName = cattleColourName;
    }

    public String getCattleColourOther() {
        return CattleColourOther;
    }

    /**
     * The field is assigned without "this." because its capitalised name differs from the
     * parameter, so nothing is shadowed.
     */
    public void setCattleColourOther(String cattleColourOther) {
        CattleColourOther = cattleColourOther;
    }

    public String getCattleIdentificationId() {
        return cattleIdentificationId;
    }

    public void setCattleIdentificationId(String cattleIdentificationId) {
        this.cattleIdentificationId = cattleIdentificationId;
    }

    public String getCattleIdentificationName() {
        return cattleIdentificationName;
    }

    public void setCattleIdentificationName(String cattleIdentificationName) {
        this.cattleIdentificationName = cattleIdentificationName;
    }

    public String getCattleRegistrationNo() {
        return cattleRegistrationNo;
    }

    public void setCattleRegistrationNo(String cattleRegistrationNo) {
        this.cattleRegistrationNo = cattleRegistrationNo;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Lists all fourteen fields in declaration order, each quoted. An unset field prints as, for
     * example, cattleBreed='null'.
     */
    @Override
    public String toString() {
        return "AddedCattlePojo{" +
                "cattleTypeId='" + cattleTypeId + '\'' +
                ", cattleTypeName='" + cattleTypeName + '\'' +
                ", cattleBreed='" + cattleBreed + '\'' +
                ", cattleGenderId='" + cattleGenderId + '\'' +
                ", cattleGenderName='" + cattleGenderName + '\'' +
                ", cattleCount='" + cattleCount + '\'' +
                ", cattleAge='" + cattleAge + '\'' +
                ", cattleColourId='" + cattleColourId + '\'' +
                ", cattleColourName='" + cattleColourName + '\'' +
                ", CattleColourOther='" + CattleColourOther + '\'' +
                ", cattleIdentificationId='" + cattleIdentificationId + '\'' +
                ", cattleIdentificationName='" + cattleIdentificationName + '\'' +
                ", cattleRegistrationNo='" + cattleRegistrationNo + '\'' +
                ", remarks='" + remarks + '\'' +
                '}';
    }
}
