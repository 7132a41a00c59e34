/*
 * Serializable holder of one Aadhaar document's name and file path, with a toString that prints
 * both fields and shows unset ones as "null".
 */
package com.zalvitia.hp.ud_survey.activities.urban.model;

import java.io.Serializable;

public class AadhaarDoc implements Serializable {

    private String docName;
    private String docPath;

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public String getDocPath() {
        return docPath;
    }

    public void setDocPath(String docPath) {
        this.docPath = docPath;
    }

    @Override
    public String toString() {
        return "AadhaarDoc{docName='" + docName + "', docPath='" + docPath + "'}";
    }
}
