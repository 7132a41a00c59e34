/*
 * Holds a single day's work record, despite the plural-sounding name: the date, a work id, the
 * place, brief details and a file name, all as Strings, plus the list of AddWorkData items done
 * that day. CheckAttendanceList keeps a list of these records.
 */
package com.zalvitia.hp.ud_survey.activities.landrecord.model;

import java.io.Serializable;
import java.util.List;

public class DailyWorkDetailsList implements Serializable {


    /**
     * A String named Date, not java.util.Date, and no format is enforced here.
     */
    private String Date;
    private String WorkID;
    private String PlaceOfWork;
    private String BriefDetailsOfWork;
    private String Filename;
    private List<AddWorkData> WorkDetails;

    // Getters and Setters

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getWorkID() {
        return WorkID;
    }

    public void setWorkID(String workID) {
        WorkID = workID;
    }

    public String getPlaceOfWork() {
        return PlaceOfWork;
    }

    public void setPlaceOfWork(String placeOfWork) {
        PlaceOfWork = placeOfWork;
    }

    public String getBriefDetailsOfWork() {
        return BriefDetailsOfWork;
    }

    public void setBriefDetailsOfWork(String briefDetailsOfWork) {
        BriefDetailsOfWork = briefDetailsOfWork;
    }

    public String getFilename() {
        return Filename;
    }

    public void setFilename(String filename) {
        Filename = filename;
    }

    public List<AddWorkData> getWorkDetails() {
        return WorkDetails;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show up here, and a null
     * list is accepted.
     */
    public void setWorkDetails(List<AddWorkData> workDetails) {
        WorkDetails = workDetails;
    }

    @Override
    public String toString() {
        return "DailyWorkDetailsList{" +
                "Date='" + Date + '\'' +
                ", WorkID='" + WorkID + '\'' +
                ", PlaceOfWork='" + PlaceOfWork + '\'' +
                ", BriefDetailsOfWork='" + BriefDetailsOfWork + '\'' +
                ", Filename='" + Filename + '\'' +
                ", WorkDetails=" + WorkDetails +
                '}';
    }
}
