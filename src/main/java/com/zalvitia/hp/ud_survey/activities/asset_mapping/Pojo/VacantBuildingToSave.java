/*
 * Holds the details gathered for one vacant building (the building and department found by a
 * search, room, floor and toilet counts, area figures, administrative location codes, office and
 * contact details and a list of attached files) and turns them into a JSON object. Callers fill
 * the fields through the setters in any order. isValidArea then checks that the area figures
 * agree, and toJson copies a chosen subset of the fields under the key names it uses. toJson reads
 * whatever is set when it runs, so it should be called after the form values are in place.
 */
package com.zalvitia.hp.ud_survey.activities.asset_mapping.Pojo;

import com.zalvitia.hp.ud_survey.activities.asset_mapping.modal.FilesUpload;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field is a boxed type, so an unset value stays null rather than zero. isValidArea and
 * toJson both treat null as "not provided".
 */
public class VacantBuildingToSave implements Serializable {
    /**
     * The building and department picked in a search. Only buildingIdSearched and
     * searchedDepartmentId reach toJson, as searchedBuildingId and departmentId. The two names
     * appear only in toString.
     */
    private Long buildingIdSearched;
    private String buildingNameSearched;
    private Long searchedDepartmentId;
    private String searchedDepartmentName;
    private String vacantBuildingName;
    private Long vacantBuildingNoOfRooms;
    private Long vacantBuildingNoOfFloors;
    /**
     * These three areas are the inputs isValidArea compares. The back area is also written twice
     * by toJson, under backArea and under wallArea.
     */
    private Double vacantBuildingFrontArea;
    private Double vacantBuildingBackArea;
    private Double vacantBuildingTotalArea;
    private Long vacantBuildingNoOfToilets;
    /**
     * Kept as free text and sent unchanged as vacantFrom, so its format is whatever the caller
     * stored.
     */
    private String vacantSince;
    private String location;
    private String assetArea;
    /**
     * Each administrative level is held as a name plus a numeric code. toJson writes only the
     * codes, while the names appear only in toString.
     */
    private String districtLgdName;
    private Integer districtLgdId;
    private String blockLgdName;
    private Integer blockLgdId;
    private String panchayatLgdName;
    private Integer panchayatLgdId;
    private String villageLgdName;
    private Integer villageLgdId;
    private String municipalityLgdName;
    private Integer municipalityLgdId;
    private String wardLgdName;
    private Integer wardLgdId;
    private String departmentName;
    /**
     * departmnetId, OfficeId and mobileNumber are stored and printed by toString but never written
     * by toJson. The department id it sends comes from searchedDepartmentId instead.
     */
    private Integer departmnetId;
    private String OfficeName;
    private Integer OfficeId;
    private String address;
    private String buildingDescription;
    /**
     * An integer code that toJson sends under the key status.
     */
    private Integer buildingUSage;
    private String buildingCondition;
    private Long mobileNumber;
    private String officialEmail;
    private String remarks;
    /**
     * Built-up area, which toJson sends as carpetArea. isValidArea leaves it out of its check.
     */
    private Double building_built_up_area;

    public Double getBuilding_built_up_area() {
        return building_built_up_area;
    }

    public void setBuilding_built_up_area(Double building_built_up_area) {
        this.building_built_up_area = building_built_up_area;
    }

    public String getBuildingCondition() {
        return buildingCondition;
    }

    public void setBuildingCondition(String buildingCondition) {
        this.buildingCondition = buildingCondition;
    }

    public Integer getBuildingUSage() {
        return buildingUSage;
    }

    public void setBuildingUSage(Integer buildingUSage) {
        this.buildingUSage = buildingUSage;
    }

    public Long getBuildingIdSearched() {
        return buildingIdSearched;
    }

    public void setBuildingIdSearched(Long buildingIdSearched) {
        this.buildingIdSearched = buildingIdSearched;
    }

    public String getBuildingNameSearched() {
        return buildingNameSearched;
    }

    public void setBuildingNameSearched(String buildingNameSearched) {
        this.buildingNameSearched = buildingNameSearched;
    }

    public Long getSearchedDepartmentId() {
        return searchedDepartmentId;
    }

    public void setSearchedDepartmentId(Long searchedDepartmentId) {
        this.searchedDepartmentId = searchedDepartmentId;
    }

    public String getSearchedDepartmentName() {
        return searchedDepartmentName;
    }

    public void setSearchedDepartmentName(String searchedDepartmentName) {
        this.searchedDepartmentName = searchedDepartmentName;
    }
    /**
     * Has no access modifier, so other classes in this package can read or replace the list
     * directly without going through the setter.
     */
    List<FilesUpload> filesToUpload;

    public List<FilesUpload> getFilesToUpload() {
        return filesToUpload;
    }

    /**
     * Stores the caller's list reference itself, so any later change to that list shows up in
     * toString and toJson.
     */
    public void setFilesToUpload(List<FilesUpload> filesToUpload) {
        this.filesToUpload = filesToUpload;
    }

    public String getBuildingDescription() {
        return buildingDescription;
    }

    public void setBuildingDescription(String buildingDescription) {
        this.buildingDescription = buildingDescription;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getVacantBuildingName() {
        return vacantBuildingName;
    }

    public void setVacantBuildingName(String vacantBuildingName) {
        this.vacantBuildingName = vacantBuildingName;
    }

    public Long getVacantBuildingNoOfRooms() {
        return vacantBuildingNoOfRooms;
    }

    public void setVacantBuildingNoOfRooms(Long vacantBuildingNoOfRooms) {
        this.vacantBuildingNoOfRooms = vacantBuildingNoOfRooms;
    }

    public Long getVacantBuildingNoOfFloors() {
        return vacantBuildingNoOfFloors;
    }

    public void setVacantBuildingNoOfFloors(Long vacantBuildingNoOfFloors) {
        this.vacantBuildingNoOfFloors = vacantBuildingNoOfFloors;
    }

    public Double getVacantBuildingFrontArea() {
        return vacantBuildingFrontArea;
    }

    public void setVacantBuildingFrontArea(Double vacantBuildingFrontArea) {
        this.vacantBuildingFrontArea = vacantBuildingFrontArea;
    }

    public Double getVacantBuildingBackArea() {
        return vacantBuildingBackArea;
    }

    public void setVacantBuildingBackArea(Double vacantBuildingBackArea) {
        this.vacantBuildingBackArea = vacantBuildingBackArea;
    }

    public Double getVacantBuildingTotalArea() {
        return vacantBuildingTotalArea;
    }

    public void setVacantBuildingTotalArea(Double vacantBuildingTotalArea) {
        this.vacantBuildingTotalArea = vacantBuildingTotalArea;
    }

    public Long getVacantBuildingNoOfToilets() {
        return vacantBuildingNoOfToilets;
    }

    public void setVacantBuildingNoOfToilets(Long vacantBuildingNoOfToilets) {
        this.vacantBuildingNoOfToilets = vacantBuildingNoOfToilets;
    }

    public String getVacantSince() {
        return vacantSince;
    }

    public void setVacantSince(String vacantSince) {
        this.vacantSince = vacantSince;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getAssetArea() {
        return assetArea;
    }

    public void setAssetArea(String assetArea) {
        this.assetArea = assetArea;
    }

    public String getDistrictLgdName() {
        return districtLgdName;
    }

    public void setDistrictLgdName(String districtLgdName) {
        this.districtLgdName = districtLgdName;
    }

    public Integer getDistrictLgdId() {
        return districtLgdId;
    }

    public void setDistrictLgdId(Integer districtLgdId) {
        this.districtLgdId = districtLgdId;
    }

    public String getBlockLgdName() {
        return blockLgdName;
    }

    public void setBlockLgdName(String blockLgdName) {
        this.blockLgdName = blockLgdName;
    }

    public Integer getBlockLgdId() {
        return blockLgdId;
    }

    public void setBlockLgdId(Integer blockLgdId) {
        this.blockLgdId = blockLgdId;
    }

    public String getPanchayatLgdName() {
        return panchayatLgdName;
    }

    public void setPanchayatLgdName(String panchayatLgdName) {
        this.panchayatLgdName = panchayatLgdName;
    }

    public Integer getPanchayatLgdId() {
        return panchayatLgdId;
    }

    public void setPanchayatLgdId(Integer panchayatLgdId) {
        this.panchayatLgdId = panchayatLgdId;
    }

    public String getVillageLgdName() {
        return villageLgdName;
    }

    public void setVillageLgdName(String villageLgdName) {
        this.villageLgdName = villageLgdName;
    }

    public Integer getVillageLgdId() {
        return villageLgdId;
    }

    public void setVillageLgdId(Integer villageLgdId) {
        this.villageLgdId = villageLgdId;
    }

    public String getMunicipalityLgdName() {
        return municipalityLgdName;
    }

    public void setMunicipalityLgdName(String municipalityLgdName) {
        this.municipalityLgdName = municipalityLgdName;
    }

    public Integer getMunicipalityLgdId() {
        return municipalityLgdId;
    }

    public void setMunicipalityLgdId(Integer municipalityLgdId) {
        this.municipalityLgdId = municipalityLgdId;
    }

    public String getWardLgdName() {
        return wardLgdName;
    }

    public void setWardLgdName(String wardLgdName) {
        this.wardLgdName = wardLgdName;
    }

    public Integer getWardLgdId() {
        return wardLgdId;
    }

    public void setWardLgdId(Integer wardLgdId) {
        this.wardLgdId = wardLgdId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    /**
     * The name is kept as spelled. Renaming this getter or setter changes the property name seen
     * by any code that uses it.
     */
    public Integer getDepartmnetId() {
        return departmnetId;
    }

    public void setDepartmnetId(Integer departmnetId) {
        this.departmnetId = departmnetId;
    }

    public String getOfficeName() {
        return OfficeName;
    }

    /**
     * Assigns without "this." because the capitalised field name differs from the parameter name.
     */
    public void setOfficeName(String officeName) {
        OfficeName = officeName;
    }

    public Integer getOfficeId() {
        return OfficeId;
    }

    public void setOfficeId(Integer officeId) {
        OfficeId = officeId;
    }

    public Long getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(Long mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getOfficialEmail() {
        return officialEmail;
    }

    public void setOfficialEmail(String officialEmail) {
        this.officialEmail = officialEmail;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Returns false when any of the three areas is missing. Otherwise it adds front and back and
     * accepts the stored total only if the sum is within 0.01 of it, which absorbs small
     * floating-point error from decimal input.
     */
    public boolean isValidArea() {
        if (vacantBuildingFrontArea == null || vacantBuildingBackArea == null || vacantBuildingTotalArea == null) {
            return false;
        }

        // Example: front 120.5 and back 80.25 give 200.75, so a total of 200.75 passes. A total of
        // 200.8 differs by 0.05 and fails.
        double calculatedTotal = vacantBuildingFrontArea + vacantBuildingBackArea;
        return Math.abs(calculatedTotal - vacantBuildingTotalArea) < 0.01;
    }

    @Override
    public String toString() {
        // building_built_up_area is wrapped in quotes here even though it is a Double, so an unset
        // value prints as 'null'. filesToUpload is printed through the list's own toString,
        // element by element.
        return "VacantBuildingToSave{" +
                "buildingIdSearched=" + buildingIdSearched +
                ", buildingNameSearched='" + buildingNameSearched + '\'' +
                ", searchedDepartmentId=" + searchedDepartmentId +
                ", searchedDepartmentName='" + searchedDepartmentName + '\'' +
                ", vacantBuildingName='" + vacantBuildingName + '\'' +
                ", vacantBuildingNoOfRooms=" + vacantBuildingNoOfRooms +
                ", vacantBuildingNoOfFloors=" + vacantBuildingNoOfFloors +
                ", vacantBuildingFrontArea=" + vacantBuildingFrontArea +
                ", vacantBuildingBackArea=" + vacantBuildingBackArea +
                ", vacantBuildingTotalArea=" + vacantBuildingTotalArea +
                ", vacantBuildingNoOfToilets=" + vacantBuildingNoOfToilets +
                ", vacantSince='" + vacantSince + '\'' +
                ", building_built_up_area='" + building_built_up_area + '\'' +
                ", location='" + location + '\'' +
                ", assetArea='" + assetArea + '\'' +
                ", districtLgdName='" + districtLgdName + '\'' +
                ", districtLgdId=" + districtLgdId +
                ", blockLgdName='" + blockLgdName + '\'' +
                ", blockLgdId=" + blockLgdId +
                ", panchayatLgdName='" + panchayatLgdName + '\'' +
                ", panchayatLgdId=" + panchayatLgdId +
                ", villageLgdName='" + villageLgdName + '\'' +
                ", villageLgdId=" + villageLgdId +
                ", municipalityLgdName='" + municipalityLgdName + '\'' +
                ", municipalityLgdId=" + municipalityLgdId +
                ", wardLgdName='" + wardLgdName + '\'' +
                ", wardLgdId=" + wardLgdId +
                ", departmentName='" + departmentName + '\'' +
                ", departmnetId=" + departmnetId +
                ", OfficeName='" + OfficeName + '\'' +
                ", OfficeId=" + OfficeId +
                ", address='" + address + '\'' +
                ", buildingDescription='" + buildingDescription + '\'' +
                ", buildingUSage=" + buildingUSage +
                ", buildingCondition='" + buildingCondition + '\'' +
                ", mobileNumber=" + mobileNumber +
                ", officialEmail='" + officialEmail + '\'' +
                ", remarks='" + remarks + '\'' +
                ", filesToUpload=" + filesToUpload +
                '}';
    }


    /**
     * Builds a fresh JSONObject on each call by mapping fields to the keys expected by the
     * receiver. Several keys differ from the field names, and some fields are left out. Only
     * JSONException is caught, so the method returns whatever was added before a failure instead
     * of throwing.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // With org.json, putting a null value removes or skips the key, so unset fields are
            // simply absent from the result rather than present as JSON null.
            json.put("searchedBuildingId", buildingIdSearched);
            json.put("name", vacantBuildingName);
            json.put("address", address);
            json.put("description", buildingDescription);
            json.put("totalRooms", vacantBuildingNoOfRooms);
            json.put("totalFloor", vacantBuildingNoOfFloors);
            json.put("frontArea", vacantBuildingFrontArea);
            // The built-up area goes under carpetArea. There is no separate carpet-area field
            // here.
            json.put("carpetArea", building_built_up_area);
            json.put("backArea", vacantBuildingBackArea);
            // wallArea receives the same back-area value as the previous key, so both keys always
            // carry an identical number.
            json.put("wallArea", vacantBuildingBackArea);
            json.put("totalArea", vacantBuildingTotalArea);
            json.put("totalToilet", vacantBuildingNoOfToilets);
            json.put("vacantFrom", vacantSince);
            json.put("location", location);
            // assetArea is a free-form string passed through as areaType without any check against
            // a fixed set.
            json.put("areaType", assetArea);
            json.put("lgdDistrictCode", districtLgdId);
            json.put("lgdBlockCode", blockLgdId);
            json.put("lgdPanchayatCode", panchayatLgdId);
            json.put("lgdVillageCode", villageLgdId);
            json.put("lgdMunicipalCode", municipalityLgdId);
            json.put("lgdWardCode", wardLgdId);
            // Sends the searched department, not departmnetId, so a department chosen elsewhere on
            // the form does not affect this key.
            json.put("departmentId", searchedDepartmentId);
            json.put("officeName", OfficeName);
            json.put("officialEmail", officialEmail);
            json.put("remarks", remarks);
            // buildingUSage travels as status. Its integer meaning is defined by the receiver, not
            // by this class.
            json.put("status", buildingUSage);
            json.put("buildCondition", buildingCondition);

            // The filesToUpload key is added only when there is at least one file. A null or empty
            // list leaves the key out instead of sending an empty array.
            if (filesToUpload != null && !filesToUpload.isEmpty()) {
                JSONArray imageArray = new JSONArray();
                for (FilesUpload file : filesToUpload) {
                    JSONObject imgObj = new JSONObject();
                    // Each attachment becomes an object with imagePath and imageName, in list
                    // order. A null element would raise a NullPointerException, which the
                    // JSONException handler does not catch.
                    imgObj.put("imagePath", file.getImagePath());
                    imgObj.put("imageName", file.getImageName());
                    imageArray.put(imgObj);
                }
                json.put("filesToUpload", imageArray);
            }

        } catch (JSONException e) {
            // Only logs the error. The puts after the failing one are skipped, and the partly
            // filled object is still returned.
            e.printStackTrace();
        }
        // The result is never null. At worst it holds only the keys written before an exception.
        return json;
    }


}
