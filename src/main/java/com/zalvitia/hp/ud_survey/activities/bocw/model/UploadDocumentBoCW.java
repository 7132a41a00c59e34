/*
 * Holds the name and path of each document attached to a survey: dob, parivar, passbook, emp and
 * anyother, as five independent name/path string pairs. The setters store values as given, with no
 * validation or pairing check, so a name may be set without its path. SurveyObjectBocw.getJson
 * reads these values to build its upload_documents section.
 */
package com.zalvitia.hp.ud_survey.activities.bocw.model;

import java.io.Serializable;

public class UploadDocumentBoCW implements Serializable {
    /**
     * In getJson, the dob, emp and passbook pairs are put without null checks.
     */
    private String dobFileName;
    private  String dobFilePath;
    /**
     * The parivar pair is optional downstream: getJson adds each of its keys only when that value
     * is non-null.
     */
    private  String parivarFileName;
    private  String parivarFilePath;
    private  String passbookFileName;
    private  String passbookFilePath;
    private  String empFileName;
    private  String empFilePath;
    /**
     * Like parivar, the anyother name and path are added to the JSON only when non-null, and each
     * one is checked on its own.
     */
    private  String anyotherFileName;
    private  String anyotherFilePath;

    public String getAnyotherFileName() {
        return anyotherFileName;
    }

    public void setAnyotherFileName(String anyotherFileName) {
        this.anyotherFileName = anyotherFileName;
    }

    public String getAnyotherFilePath() {
        return anyotherFilePath;
    }

    public void setAnyotherFilePath(String anyotherFilePath) {
        this.anyotherFilePath = anyotherFilePath;
    }

    public String getDobFileName() {
        return dobFileName;
    }

    public void setDobFileName(String dobFileName) {
        this.dobFileName = dobFileName;
    }

    public String getDobFilePath() {
        return dobFilePath;
    }

    public void setDobFilePath(String dobFilePath) {
        this.dobFilePath = dobFilePath;
    }
    public String getParivarFileName() {
        return parivarFileName;
    }

    public void setParivarFileName(String parivarFileName) {
        this.parivarFileName = parivarFileName;
    }

    public String getParivarFilePath() {
        return parivarFilePath;
    }

    public void setParivarFilePath(String parivarFilePath) {
        this.parivarFilePath = parivarFilePath;
    }

    public String getPassbookFileName() {
        return passbookFileName;
    }

    public void setPassbookFileName(String passbookFileName) {
        this.passbookFileName = passbookFileName;
    }

    public String getPassbookFilePath() {
        return passbookFilePath;
    }

    public void setPassbookFilePath(String passbookFilePath) {
        this.passbookFilePath = passbookFilePath;
    }

    public String getEmpFileName() {
        return empFileName;
    }

    public void setEmpFileName(String empFileName) {
        this.empFileName = empFileName;
    }

    public String getEmpFilePath() {
        return empFilePath;
    }

    public void setEmpFilePath(String empFilePath) {
        this.empFilePath = empFilePath;
    }

    /**
     * Lists all ten fields in declaration order, each inside single quotes, so an unset field
     * shows as 'null'.
     */
    @Override
    public String toString() {
        return "UploadDocumentBoCW{" +
                "dobFileName='" + dobFileName + '\'' +
                ", dobFilePath='" + dobFilePath + '\'' +
                ", parivarFileName='" + parivarFileName + '\'' +
                ", parivarFilePath='" + parivarFilePath + '\'' +
                ", passbookFileName='" + passbookFileName + '\'' +
                ", passbookFilePath='" + passbookFilePath + '\'' +
                ", empFileName='" + empFileName + '\'' +
                ", empFilePath='" + empFilePath + '\'' +
                ", anyotherFileName='" + anyotherFileName + '\'' +
                ", anyotherFilePath='" + anyotherFilePath + '\'' +
                '}';
    }
}
