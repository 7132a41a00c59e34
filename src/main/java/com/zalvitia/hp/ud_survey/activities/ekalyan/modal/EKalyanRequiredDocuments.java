/*
 * Required-document entry: a primitive long documentID, which cannot be null, and a document name,
 * both assigned through setters.
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.modal;

import java.io.Serializable;

public class EKalyanRequiredDocuments implements Serializable {

    private long documentID;
    private String documentName;

    public long getDocumentID() {
        return documentID;
    }

    public void setDocumentID(long documentID) {
        this.documentID = documentID;
    }

    public String getDocumentName() {
        return documentName;
    }

    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }

    /**
     * Only the name is returned, so lists show the document name.
     */
    @Override
    public String toString() {
        return documentName;
    }
}
