/*
 * Describes one ward of a municipal body, together with its district, as a Serializable bean of
 * boxed ids and string names. Every field starts null and setters store values as given. toString
 * lists all seven fields in key=value form and puts districtName last, although it is declared
 * third.
 */
package com.zalvitia.hp.ud_survey.activities.urban.model.registration;

import java.io.Serializable;

public class ULB implements Serializable {

    /**
     * All the numeric fields are boxed Integers, so each may be null, and reading one into an int
     * while it is null throws a NullPointerException.
     */
    private Integer ward_id;
    /**
     * An Integer here, while the eDistrict records keep their district codes as strings, so
     * comparing the two needs a conversion.
     */
    private Integer districtCode;
    private String districtName;
    private String municipalName;
    private Integer wardNo;
    private String wardName;
    private Integer municipalId;

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public Integer getWard_id() {
        return ward_id;
    }

    public void setWard_id(Integer ward_id) {
        this.ward_id = ward_id;
    }

    public Integer getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(Integer districtCode) {
        this.districtCode = districtCode;
    }

    public String getMunicipalName() {
        return municipalName;
    }

    public void setMunicipalName(String municipalName) {
        this.municipalName = municipalName;
    }

    public Integer getWardNo() {
        return wardNo;
    }

    public void setWardNo(Integer wardNo) {
        this.wardNo = wardNo;
    }

    public String getWardName() {
        return wardName;
    }

    public void setWardName(String wardName) {
        this.wardName = wardName;
    }

    public Integer getMunicipalId() {
        return municipalId;
    }

    public void setMunicipalId(Integer municipalId) {
        this.municipalId = municipalId;
    }

    @Override
    public String toString() {
        // String fields are single-quoted and Integer fields are not, so an unset id prints as
        // ward_id=null while an unset name prints as wardName='null'.
        return "ULB{" +
                "ward_id=" + ward_id +
                ", districtCode=" + districtCode +
                ", municipalName='" + municipalName + '\'' +
                ", wardNo=" + wardNo +
                ", wardName='" + wardName + '\'' +
                ", municipalId=" + municipalId +
                ", districtName='" + districtName + '\'' +
                '}';
    }
}
