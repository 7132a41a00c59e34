/*
 * Holds a construction site's details as strings and turns them into a JSON string for upload.
 * setDateOfCompletion checks the completion date against the commencement date, but only when both
 * parse with the dd-MM-yyyy pattern. setDateOfCommencement must therefore be called first for the
 * check to take place. getJson maps each field to its own key name, which differs from the field
 * name in several cases.
 */
package com.zalvitia.hp.ud_survey.activities.bocw.model;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class ConstructionSitePojo implements Serializable {

    /**
     * Dates are expected in day-month-year form with dashes, such as "05-03-2024". A
     * DateTimeFormatter is immutable, so one shared instance is enough.
     */
    private static final DateTimeFormatter DATE_FORMATTER = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    private String site_employer_name;
    private String site_name;
    private String pincode;
    private String address;
    private String work_assigned_by;
    private String Global_stateId;
    private String Global_stateName;
    private String Global_districtId;
    private String Global_districtName;
    private String dateOfCommencement;
    private String dateOfCompletion;
    /**
     * Kept as text, so nothing here checks that it holds a number.
     */
    private String noOfWorkers;
    private String dataUploadedBy;

    public String getDateOfCommencement() {
        return dateOfCommencement;
    }

    public void setDateOfCommencement(String dateOfCommencement) {
        this.dateOfCommencement = dateOfCommencement;
    }

    public String getDateOfCompletion() {
        return dateOfCompletion;
    }

    /**
     * If either date is null or fails to parse, the value is stored without any check.
     */
    public void setDateOfCompletion(String dateOfCompletion) {
        // Validate date inputs before setting the completion date
        if (isValidDate(dateOfCommencement) && isValidDate(dateOfCompletion)) {
            // Both strings have already passed isValidDate, so these parses cannot throw.
            LocalDate startDate = LocalDate.parse(dateOfCommencement, DATE_FORMATTER);
            LocalDate endDate = LocalDate.parse(dateOfCompletion, DATE_FORMATTER);

            // With a commencement of 10-01-2024, a completion of 10-01-2024 or 09-01-2024 throws,
            // while 11-01-2024 is stored. The exception comes before the assignment, so the
            // earlier completion date stays in place.
            if (endDate.isEqual(startDate)) {
                throw new IllegalArgumentException("Date of Completion cannot be the same as Date of Commencement.");
            } else if (endDate.isBefore(startDate)) {
                throw new IllegalArgumentException("Date of Completion must be after Date of Commencement.");
            }
        }

        // Reached when the dates are in order, or when either one is missing or unparsable.
        this.dateOfCompletion = dateOfCompletion;
    }

    public String getNoOfWorkers() {
        return noOfWorkers;
    }

    public void setNoOfWorkers(String noOfWorkers) {
        this.noOfWorkers = noOfWorkers;
    }

    public String getDataUploadedBy() {
        return dataUploadedBy;
    }

    public void setDataUploadedBy(String dataUploadedBy) {
        this.dataUploadedBy = dataUploadedBy;
    }

    public String getGlobal_districtName() {
        return Global_districtName;
    }

    public void setGlobal_districtName(String global_districtName) {
        Global_districtName = global_districtName;
    }

    public String getGlobal_districtId() {
        return Global_districtId;
    }

    public void setGlobal_districtId(String global_districtId) {
        Global_districtId = global_districtId;
    }

    public String getGlobal_stateName() {
        return Global_stateName;
    }

    public void setGlobal_stateName(String global_stateName) {
        Global_stateName = global_stateName;
    }

    public String getGlobal_stateId() {
        return Global_stateId;
    }

    public void setGlobal_stateId(String global_stateId) {
        Global_stateId = global_stateId;
    }

    public String getWork_assigned_by() {
        return work_assigned_by;
    }

    public void setWork_assigned_by(String work_assigned_by) {
        this.work_assigned_by = work_assigned_by;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getSite_name() {
        return site_name;
    }

    public void setSite_name(String site_name) {
        this.site_name = site_name;
    }

    public String getSite_employer_name() {
        return site_employer_name;
    }

    public void setSite_employer_name(String site_employer_name) {
        this.site_employer_name = site_employer_name;
    }

    @Override
    public String toString() {
        return "ConstructionSitePojo{" +
                "site_employer_name='" + site_employer_name + '\'' +
                ", site_name='" + site_name + '\'' +
                ", pincode='" + pincode + '\'' +
                ", address='" + address + '\'' +
                ", work_assigned_by='" + work_assigned_by + '\'' +
                ", Global_stateId='" + Global_stateId + '\'' +
                ", Global_stateName='" + Global_stateName + '\'' +
                ", Global_districtId='" + Global_districtId + '\'' +
                ", Global_districtName='" + Global_districtName + '\'' +
                ", dateOfCommencement='" + dateOfCommencement + '\'' +
                ", dateOfCompletion='" + dateOfCompletion + '\'' +
                ", noOfWorkers='" + noOfWorkers + '\'' +
                ", dataUploadedBy='" + dataUploadedBy + '\'' +
                '}';
    }

    /**
     * Returns false for null or for text the dd-MM-yyyy formatter rejects, so the caller can skip
     * the comparison instead of catching a parse error.
     */
    private boolean isValidDate(String date) {
        if (date == null) {
            return false;
        }
        try {
            LocalDate.parse(date, DATE_FORMATTER);
            return true;
        } catch (DateTimeParseException e) {
            return false;
        }
    }

    /**
     * Returns null if building the JSON fails. Android's JSONObject removes a key when it is given
     * a null value, so fields that were never set are left out of the output rather than sent as
     * null.
     */
    public String getJson() {
        try {
            JSONObject jsonSiteConstruction = new JSONObject();
            // The key differs from the field name: site_employer_name is sent as siteOwnerName.
            jsonSiteConstruction.put("siteOwnerName", site_employer_name);
            jsonSiteConstruction.put("siteName", site_name);
            jsonSiteConstruction.put("pincode", pincode);
            jsonSiteConstruction.put("address", address);
            jsonSiteConstruction.put("workAssignedBy", work_assigned_by);
            // The Global_ prefixes are dropped from these keys, for example Global_stateId becomes
            // stateId.
            jsonSiteConstruction.put("stateId", Global_stateId);
            jsonSiteConstruction.put("stateName", Global_stateName);
            jsonSiteConstruction.put("districtId", Global_districtId);
            jsonSiteConstruction.put("districtName", Global_districtName);
            jsonSiteConstruction.put("dateOfCommencement", dateOfCommencement);
            jsonSiteConstruction.put("dateOfCompletion", dateOfCompletion);
            jsonSiteConstruction.put("noOfWorkers", noOfWorkers);
            jsonSiteConstruction.put("dataUploadedBy", dataUploadedBy);
            return jsonSiteConstruction.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
