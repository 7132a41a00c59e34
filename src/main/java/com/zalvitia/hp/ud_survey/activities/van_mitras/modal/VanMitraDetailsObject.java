/*
 * A serializable holder for one person's beat assignment and identity details, filled and read
 * only through plain getters and setters with no validation. The beat centre uses boxed Doubles,
 * so an absent coordinate stays null instead of defaulting to zero.
 */
package com.zalvitia.hp.ud_survey.activities.van_mitras.modal;

import java.io.Serializable;

/** The logged-in Van Mitra: the assigned beat with its centre, geometry and GeoJSON URL, and the person's details. */
public class VanMitraDetailsObject implements Serializable {

    private String beat;
    /**
     * Unboxing a null latitude or longitude into a double throws NullPointerException, so check
     * both before using them as a map position.
     */
    private Double latitude;
    private Double longitude;
    private String geojsonUrl;
    private String geometry;
    private String officialEmail;
    private String aadhar;
    private String mobileNo;
    private String emp_name;

    public String getBeat() { return beat; }
    public void setBeat(String beat) { this.beat = beat; }
    public Double getLatitude() { return latitude; }
    public void setLatitude(Double latitude) { this.latitude = latitude; }
    public Double getLongitude() { return longitude; }
    public void setLongitude(Double longitude) { this.longitude = longitude; }
    public String getGeojsonUrl() { return geojsonUrl; }
    public void setGeojsonUrl(String geojsonUrl) { this.geojsonUrl = geojsonUrl; }
    public String getGeometry() { return geometry; }
    public void setGeometry(String geometry) { this.geometry = geometry; }
    public String getOfficialEmail() { return officialEmail; }
    public void setOfficialEmail(String officialEmail) { this.officialEmail = officialEmail; }
    public String getAadhar() { return aadhar; }
    public void setAadhar(String aadhar) { this.aadhar = aadhar; }
    public String getMobileNo() { return mobileNo; }
    public void setMobileNo(String mobileNo) { this.mobileNo = mobileNo; }
    public String getEmp_name() { return emp_name; }
    public void setEmp_name(String emp_name) { this.emp_name = emp_name; }

    /**
     * The text lists only the beat, the two coordinates and the official e-mail. Geometry, GeoJSON
     * URL, Aadhaar, mobile number and name are left out of any log line built from it.
     */
    @Override
    public String toString() {
        return "VanMitraDetailsObject{beat='" + beat + "', latitude=" + latitude + ", longitude=" + longitude + ", officialEmail='" + officialEmail + "'}";
    }
}
