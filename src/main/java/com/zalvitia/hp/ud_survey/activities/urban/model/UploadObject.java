/*
 * Bundles many optional values into one mutable, Java-serializable object so they can be passed
 * around as a single unit: a URL, a task type, a method name, up to eight positional string
 * parameters, location codes kept in two parallel sets, three levels of parent id, paging values,
 * a group of _EP fields, header and token strings, and two attachment lists. Nothing here
 * validates or links fields; each caller sets only the ones it needs and other code reads them
 * back through the getters. With only the implicit no-argument constructor and only
 * reference-typed fields, every value starts as null until its setter runs.
 */
package com.zalvitia.hp.ud_survey.activities.urban.model;

import com.zalvitia.hp.ud_survey.activities.asset_mapping.modal.FilesUpload;
import com.zalvitia.hp.ud_survey.enums.TaskType;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization writes every non-null field, so it succeeds only if the objects placed in
 * scanDataPojo, imagePaths and filesVacantBuilding, and the list implementations themselves, are
 * serializable; otherwise writing throws NotSerializableException. No serialVersionUID is
 * declared, so the JVM derives one from the class shape and adding or removing members changes it.
 */
public class UploadObject implements Serializable {
    /**
     * Held as a plain string and never parsed or checked here.
     */
    private String url;
    private ScanDataPojo scanDataPojo;
    /**
     * An enum value, so Java serialization writes it by name; it is null until set and toString
     * prints it without quotes.
     */
    private TaskType tasktype;
    /**
     * Held as plain text under this spelling and read back through getMethordName; nothing checks
     * that it matches anything.
     */
    private String methordName;
    /**
     * First of eight positional string slots, param, secondParam and thirdParam through
     * eighthParam; their meaning is fixed only by agreement between the code that fills them and
     * the code that reads them.
     */
    private String param;
    private String secondParam;
    private String imagePath;
    private String masterData;
    /**
     * Boxed Boolean, so it has three states: null when never set, plus true and false.
     */
    private Boolean status;
    private String masterName;
    private String API_NAME;
    /**
     * This SearchOwners set of district, telsil, patwar and village values is kept apart from the
     * plain set below, so both can be held at once without one overwriting the other.
     */
    private String districtCodeSearchOwners;
    private String telsilCodeSearchOwners;
    private String patwarIdSearchOwners;
    private String villageCodeSearchOwners;
    private String districtCode;
    private String telsilCode;
    private String patwarId;
    private String villageCode;
    /**
     * Three independent parent-id slots; nothing requires parentId to be set before
     * secondaryParentId or ternaryParentId.
     */
    private String parentId;
    private String secondaryParentId;
    private String ternaryParentId;
    /**
     * Separate from villageCode; setting one never fills the other.
     */
    private String villCodeLgd;
    private String ownerName;
    /**
     * Page and size are held as text, so any numeric conversion and range check happens wherever
     * they are read.
     */
    private String page;
    private String size;
    private String aadhaarNumber;

    //Passing info for eparivar search....
    private String officeId_EP;
    private String empId_EP;
    private String district_EP;
    private String block_EP;
    private String panchayat_EP;
    private String villageCode_EP;
    private String member_name;
    /**
     * These _EP-style search inputs are ordinary strings with no link to the plain location fields
     * above; setting one does not fill the other.
     */
    private String ration_eparivar_search;
    /**
     * Separate from aadhaarNumber; the two are never synchronized, so a caller must set the one
     * its reader expects.
     */
    private String aadhaar_eparivar_search;

    private String cattleType;
    private String tagName;
    /**
     * The only Long field; it is boxed, so it is null until set and unboxing it while null throws
     * NullPointerException.
     */
    private Long parivarNo_EP;
    private String thirdParam;
    private String fourthParam;
    private String fifthParam;
    private String sixthParam;
    private String seventhParam;
    private String eighthParam;
    /**
     * headerAuthNIC and token are plain strings stored as given, and toString prints both in full.
     */
    private String headerAuthNIC;
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSeventhParam() {
        return seventhParam;
    }

    public void setSeventhParam(String seventhParam) {
        this.seventhParam = seventhParam;
    }

    public String getEighthParam() {
        return eighthParam;
    }

    public void setEighthParam(String eighthParam) {
        this.eighthParam = eighthParam;
    }

    public String getFifthParam() {
        return fifthParam;
    }

    public void setFifthParam(String fifthParam) {
        this.fifthParam = fifthParam;
    }

    public String getSixthParam() {
        return sixthParam;
    }

    public void setSixthParam(String sixthParam) {
        this.sixthParam = sixthParam;
    }
    public String getHeaderAuthNIC() {
        return headerAuthNIC;
    }

    public void setHeaderAuthNIC(String headerAuthNIC) {
        this.headerAuthNIC = headerAuthNIC;
    }
    public String getFourthParam() {
        return fourthParam;
    }

    public void setFourthParam(String fourthParam) {
        this.fourthParam = fourthParam;
    }
    /**
     * No access modifier, so these two lists are package-private and classes in the same package
     * can read or replace them directly without the setters.
     */
    List<AadhaarDoc> imagePaths;
    List<FilesUpload> filesVacantBuilding;

    /**
     * The accessors below only read and assign fields with no checks, so an empty string and null
     * are stored and returned as distinct values.
     */
    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getTelsilCode() {
        return telsilCode;
    }

    public void setTelsilCode(String telsilCode) {
        this.telsilCode = telsilCode;
    }

    public String getPatwarId() {
        return patwarId;
    }

    public void setPatwarId(String patwarId) {
        this.patwarId = patwarId;
    }

    public String getVillageCode() {
        return villageCode;
    }

    public void setVillageCode(String villageCode) {
        this.villageCode = villageCode;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getThirdParam() {
        return thirdParam;
    }

    public void setThirdParam(String thirdParam) {
        this.thirdParam = thirdParam;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getCattleType() {
        return cattleType;
    }

    public void setCattleType(String cattleType) {
        this.cattleType = cattleType;
    }

    public String getRation_eparivar_search() {
        return ration_eparivar_search;
    }

    public void setRation_eparivar_search(String ration_eparivar_search) {
        this.ration_eparivar_search = ration_eparivar_search;
    }

    public String getAadhaar_eparivar_search() {
        return aadhaar_eparivar_search;
    }

    public void setAadhaar_eparivar_search(String aadhaar_eparivar_search) {
        this.aadhaar_eparivar_search = aadhaar_eparivar_search;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getOfficeId_EP() {
        return officeId_EP;
    }

    public void setOfficeId_EP(String officeId_EP) {
        this.officeId_EP = officeId_EP;
    }

    public String getEmpId_EP() {
        return empId_EP;
    }

    public void setEmpId_EP(String empId_EP) {
        this.empId_EP = empId_EP;
    }

    public String getDistrict_EP() {
        return district_EP;
    }

    public void setDistrict_EP(String district_EP) {
        this.district_EP = district_EP;
    }

    public String getBlock_EP() {
        return block_EP;
    }

    public void setBlock_EP(String block_EP) {
        this.block_EP = block_EP;
    }

    public String getPanchayat_EP() {
        return panchayat_EP;
    }

    public void setPanchayat_EP(String panchayat_EP) {
        this.panchayat_EP = panchayat_EP;
    }

    public String getVillageCode_EP() {
        return villageCode_EP;
    }

    public void setVillageCode_EP(String villageCode_EP) {
        this.villageCode_EP = villageCode_EP;
    }

    /**
     * Returns null when unset, as the field is boxed.
     */
    public Long getParivarNo_EP() {
        return parivarNo_EP;
    }

    public void setParivarNo_EP(Long parivarNo_EP) {
        this.parivarNo_EP = parivarNo_EP;
    }

    public String getDistrictCodeSearchOwners() {
        return districtCodeSearchOwners;
    }

    public void setDistrictCodeSearchOwners(String districtCodeSearchOwners) {
        this.districtCodeSearchOwners = districtCodeSearchOwners;
    }

    public String getTelsilCodeSearchOwners() {
        return telsilCodeSearchOwners;
    }

    public void setTelsilCodeSearchOwners(String telsilCodeSearchOwners) {
        this.telsilCodeSearchOwners = telsilCodeSearchOwners;
    }

    public String getPatwarIdSearchOwners() {
        return patwarIdSearchOwners;
    }

    public void setPatwarIdSearchOwners(String patwarIdSearchOwners) {
        this.patwarIdSearchOwners = patwarIdSearchOwners;
    }

    public String getVillageCodeSearchOwners() {
        return villageCodeSearchOwners;
    }

    public void setVillageCodeSearchOwners(String villageCodeSearchOwners) {
        this.villageCodeSearchOwners = villageCodeSearchOwners;
    }

    public String getTernaryParentId() {
        return ternaryParentId;
    }

    public void setTernaryParentId(String ternaryParentId) {
        this.ternaryParentId = ternaryParentId;
    }

    public String getAadhaarNumber() {
        return aadhaarNumber;
    }

    public void setAadhaarNumber(String aadhaarNumber) {
        this.aadhaarNumber = aadhaarNumber;
    }

    public String getVillCodeLgd() {
        return villCodeLgd;
    }

    public void setVillCodeLgd(String villCodeLgd) {
        this.villCodeLgd = villCodeLgd;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getSecondaryParentId() {
        return secondaryParentId;
    }

    public void setSecondaryParentId(String secondaryParentId) {
        this.secondaryParentId = secondaryParentId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getAPI_NAME() {
        return API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        this.API_NAME = API_NAME;
    }

    public String getMasterData() {
        return masterData;
    }

    public void setMasterData(String masterData) {
        this.masterData = masterData;
    }

    /**
     * Returns the boxed value; a caller writing if (getStatus()) gets a NullPointerException when
     * status was never set, so test for null first.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getMasterName() {
        return masterName;
    }

    public void setMasterName(String masterName) {
        this.masterName = masterName;
    }


    public List<AadhaarDoc> getImagePaths() {
        return imagePaths;
    }

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list show here and
     * the reverse.
     */
    public void setImagePaths(List<AadhaarDoc> imagePaths) {
        this.imagePaths = imagePaths;
    }


    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getSecondParam() {
        return secondParam;
    }

    public void setSecondParam(String secondParam) {
        this.secondParam = secondParam;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ScanDataPojo getScanDataPojo() {
        return scanDataPojo;
    }

    /**
     * Keeps the given object by reference, so edits made to it afterwards show up here and in
     * toString.
     */
    public void setScanDataPojo(ScanDataPojo scanDataPojo) {
        this.scanDataPojo = scanDataPojo;
    }

    public TaskType getTasktype() {
        return tasktype;
    }

    public void setTasktype(TaskType tasktype) {
        this.tasktype = tasktype;
    }


    public String getMethordName() {
        return methordName;
    }

    public void setMethordName(String methordName) {
        this.methordName = methordName;
    }

    public List<FilesUpload> getFilesVacantBuilding() {
        return filesVacantBuilding;
    }

    /**
     * Also keeps the caller's list reference rather than a copy.
     */
    public void setFilesVacantBuilding(List<FilesUpload> filesVacantBuilding) {
        this.filesVacantBuilding = filesVacantBuilding;
    }

    @Override
    public String toString() {
        // Builds one line naming every field, in an order that differs from declaration order,
        // with the two lists last. String fields are wrapped in single quotes, so an unset one
        // shows as 'null' in quotes, while Boolean, Long, enum, nested objects and lists print
        // bare through their own toString. For example, with only url set to "x" and status false,
        // the output starts UploadObject{url='x', scanDataPojo=null, tasktype=null,
        // methordName='null' and later shows status=false.
        return "UploadObject{" +
                "url='" + url + '\'' +
                ", scanDataPojo=" + scanDataPojo +
                ", tasktype=" + tasktype +
                ", methordName='" + methordName + '\'' +
                ", param='" + param + '\'' +
                ", secondParam='" + secondParam + '\'' +
                ", imagePath='" + imagePath + '\'' +
                ", masterData='" + masterData + '\'' +
                ", status=" + status +
                ", masterName='" + masterName + '\'' +
                ", API_NAME='" + API_NAME + '\'' +
                ", districtCodeSearchOwners='" + districtCodeSearchOwners + '\'' +
                ", telsilCodeSearchOwners='" + telsilCodeSearchOwners + '\'' +
                ", patwarIdSearchOwners='" + patwarIdSearchOwners + '\'' +
                ", villageCodeSearchOwners='" + villageCodeSearchOwners + '\'' +
                ", districtCode='" + districtCode + '\'' +
                ", telsilCode='" + telsilCode + '\'' +
                ", patwarId='" + patwarId + '\'' +
                ", villageCode='" + villageCode + '\'' +
                ", parentId='" + parentId + '\'' +
                ", secondaryParentId='" + secondaryParentId + '\'' +
                ", ternaryParentId='" + ternaryParentId + '\'' +
                ", villCodeLgd='" + villCodeLgd + '\'' +
                ", ownerName='" + ownerName + '\'' +
                ", page='" + page + '\'' +
                ", size='" + size + '\'' +
                ", aadhaarNumber='" + aadhaarNumber + '\'' +
                ", officeId_EP='" + officeId_EP + '\'' +
                ", empId_EP='" + empId_EP + '\'' +
                ", district_EP='" + district_EP + '\'' +
                ", block_EP='" + block_EP + '\'' +
                ", panchayat_EP='" + panchayat_EP + '\'' +
                ", villageCode_EP='" + villageCode_EP + '\'' +
                ", member_name='" + member_name + '\'' +
                ", ration_eparivar_search='" + ration_eparivar_search + '\'' +
                ", aadhaar_eparivar_search='" + aadhaar_eparivar_search + '\'' +
                ", cattleType='" + cattleType + '\'' +
                ", tagName='" + tagName + '\'' +
                ", parivarNo_EP=" + parivarNo_EP +
                ", thirdParam='" + thirdParam + '\'' +
                ", fourthParam='" + fourthParam + '\'' +
                ", fifthParam='" + fifthParam + '\'' +
                ", sixthParam='" + sixthParam + '\'' +
                ", seventhParam='" + seventhParam + '\'' +
                ", eighthParam='" + eighthParam + '\'' +
                ", headerAuthNIC='" + headerAuthNIC + '\'' +
                ", token='" + token + '\'' +
                ", imagePaths=" + imagePaths +
                ", filesVacantBuilding=" + filesVacantBuilding +
                '}';
    }
}
