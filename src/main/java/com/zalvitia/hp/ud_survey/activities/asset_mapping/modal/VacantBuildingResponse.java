/*
 * Carries one building's record: identity and department, vacancy details, areas and cost, LGD
 * location codes, the active flag, timestamps and a nested status. toString returns the name, so
 * BuildingsAdapter rows show the building name. The LGD codes, the active flag and updatedAt can
 * be set but not read back here.
 */
package com.zalvitia.hp.ud_survey.activities.asset_mapping.modal;

import java.io.Serializable;

/** A government building of a department and district, as the vacant-building service lists it. */
public class VacantBuildingResponse implements Serializable {

    /**
     * Boxed ids and codes stay null when never set, while the primitive status and active fields
     * default to 0 and false.
     */
    private Long id;
    private String name;
    private Long departmentId;
    /**
     * Kept as text; nothing here parses it, so callers must format or compare it themselves.
     */
    private String vacantFrom;
    private String description;
    private int status;
    private String address;
    /**
     * Free text; no coordinate format is enforced here.
     */
    private String location;
    /**
     * These Double fields may be null, and unboxing one into double arithmetic would then throw
     * NullPointerException.
     */
    private Double frontArea;
    private Double backArea;
    /**
     * A plain string here, not the AreaType model used by the spinners.
     */
    private String areaType;
    private String vacantReason;
    private Double cost;
    /**
     * Each LGD code is set on its own and may stay null; nothing here checks that they form a
     * consistent district-to-ward chain.
     */
    private Integer lgdDistrictCode;
    private Integer lgdBlockCode;
    private Integer lgdMunicipalCode;
    private Integer lgdPanchayatCode;
    private Integer lgdVillageCode;
    private Integer lgdWardCode;
    private boolean active;
    private String createdAt;
    private String updatedAt;
    /**
     * Null until set, so callers must check it before reading its name.
     */
    private StatusDetail statusDetail;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(Long departmentId) {
        this.departmentId = departmentId;
    }

    public String getVacantFrom() {
        return vacantFrom;
    }

    public void setVacantFrom(String vacantFrom) {
        this.vacantFrom = vacantFrom;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Double getFrontArea() {
        return frontArea;
    }

    public void setFrontArea(Double frontArea) {
        this.frontArea = frontArea;
    }

    public Double getBackArea() {
        return backArea;
    }

    public void setBackArea(Double backArea) {
        this.backArea = backArea;
    }

    public String getAreaType() {
        return areaType;
    }

    public void setAreaType(String areaType) {
        this.areaType = areaType;
    }

    public String getVacantReason() {
        return vacantReason;
    }

    public void setVacantReason(String vacantReason) {
        this.vacantReason = vacantReason;
    }

    public Double getCost() {
        return cost;
    }

    public void setCost(Double cost) {
        this.cost = cost;
    }

    public void setLgdDistrictCode(Integer lgdDistrictCode) {
        this.lgdDistrictCode = lgdDistrictCode;
    }

    public void setLgdBlockCode(Integer lgdBlockCode) {
        this.lgdBlockCode = lgdBlockCode;
    }

    public void setLgdMunicipalCode(Integer lgdMunicipalCode) {
        this.lgdMunicipalCode = lgdMunicipalCode;
    }

    public void setLgdPanchayatCode(Integer lgdPanchayatCode) {
        this.lgdPanchayatCode = lgdPanchayatCode;
    }

    public void setLgdVillageCode(Integer lgdVillageCode) {
        this.lgdVillageCode = lgdVillageCode;
    }

    public void setLgdWardCode(Integer lgdWardCode) {
        this.lgdWardCode = lgdWardCode;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Returns the held object, not a copy, so changes made to it show in this record.
     */
    public StatusDetail getStatusDetail() {
        return statusDetail;
    }

    public void setStatusDetail(StatusDetail statusDetail) {
        this.statusDetail = statusDetail;
    }

    @Override
    public String toString() {
        // Null when no name was set.
        return name;
    }
}
