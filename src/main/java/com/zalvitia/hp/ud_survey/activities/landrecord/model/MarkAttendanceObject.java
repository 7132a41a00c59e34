/*
 * Carries one attendance entry to be marked: date, place, brief details, free-text details, user
 * id, an attachment's file name and path with a flag, and a work id. It shares date, place, brief
 * details and work id with DailyWorkDetailsList. Here, though, the place accessor is spelled
 * getPlaceofWork, and the details are a single String rather than a list of AddWorkData.
 */
package com.zalvitia.hp.ud_survey.activities.landrecord.model;

import java.io.Serializable;

public class MarkAttendanceObject implements Serializable {
    private String Date;
    private String PlaceofWork;
    private String BriefDetailsOfWork;
    private String Details;
    private String userid;
    private String fileName;
    /**
     * A path is kept beside the file name, whereas DailyWorkDetailsList keeps only a file name.
     */
    private String filePath;
    /**
     * A String rather than a boolean, and its accepted values are not checked here.
     */
    private String attachmentflag;
    private String WorkID;

    public String getAttachmentflag() {
        return attachmentflag;
    }

    public void setAttachmentflag(String attachmentflag) {
        this.attachmentflag = attachmentflag;
    }

    public String getWorkID() {
        return WorkID;
    }

    public void setWorkID(String workID) {
        WorkID = workID;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    // Getter and Setter for Date
    public String getDate() {
        return Date;
    }

    /**
     * The field is named Date, a String and not java.util.Date, and no date format is enforced.
     */
    public void setDate(String date) {
        this.Date = date;
    }

    // Getter and Setter for PlaceofWork
    public String getPlaceofWork() {
        return PlaceofWork;
    }

    public void setPlaceofWork(String placeofWork) {
        this.PlaceofWork = placeofWork;
    }

    // Getter and Setter for BriefDetailsOfWork
    public String getBriefDetailsOfWork() {
        return BriefDetailsOfWork;
    }

    public void setBriefDetailsOfWork(String briefDetailsOfWork) {
        this.BriefDetailsOfWork = briefDetailsOfWork;
    }

    // Getter and Setter for Details
    public String getDetails() {
        return Details;
    }

    public void setDetails(String details) {
        this.Details = details;
    }

    // Getter and Setter for userid
    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    // Getter and Setter for fileName
    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Every field is quoted, and an unset one prints as 'null'.
     */
    @Override
    public String toString() {
        return "MarkAttendanceObject{" +
                "Date='" + Date + '\'' +
                ", PlaceofWork='" + PlaceofWork + '\'' +
                ", BriefDetailsOfWork='" + BriefDetailsOfWork + '\'' +
                ", Details='" + Details + '\'' +
                ", userid='" + userid + '\'' +
                ", fileName='" + fileName + '\'' +
                ", filePath='" + filePath + '\'' +
                ", attachmentflag='" + attachmentflag + '\'' +
                ", WorkID='" + WorkID + '\'' +
                '}';
    }
}
