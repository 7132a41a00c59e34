/*
 * All four values come only from the constructor and only getters follow, so a document with a
 * different file needs a new instance.
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.modal;

import java.io.Serializable;

/** A scheme document photographed for upload: document id and name, file name and path. */
public class UploadDocumentEkalyanPojo implements Serializable {

    private long documentID;
    private String documentName;
    private String fileName;
    private String filePath;

    /**
     * Values are stored as given; nothing checks that filePath exists or that fileName matches it.
     */
    public UploadDocumentEkalyanPojo(long documentID, String documentName, String fileName, String filePath) {
        this.documentID = documentID;
        this.documentName = documentName;
        this.fileName = fileName;
        this.filePath = filePath;
    }

    public long getDocumentID() {
        return documentID;
    }

    public String getDocumentName() {
        return documentName;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }
}
