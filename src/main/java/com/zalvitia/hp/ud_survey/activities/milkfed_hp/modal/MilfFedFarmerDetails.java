/*
 * Holds one farmer's profile as serialisable fields that
 * BeneficiaryDetailsMilkFed.getFarmerProfileJson reads one by one into JSON. Only id and aadhaar
 * are Long, so they leave as JSON numbers. Every other value, counts and litre amounts included,
 * is a String that the serializer trims and sends as null when it is blank or the text "null". The
 * nested ration/parivar response is optional and becomes placeholder values when absent.
 */
package com.zalvitia.hp.ud_survey.activities.milkfed_hp.modal;

import java.io.Serializable;

public class MilfFedFarmerDetails implements Serializable {

    /**
     * Nullable boxed Long; null is written to JSON as null, not as zero.
     */
    private Long id;
    private String farmerName;
    private String address;
    private String mpcs;
    private String block;
    private String panchayat;
    private String wardNo;
    private String tehsil;
    private String district;

    private String mccBmcName;
    private String mppUnit;

    /**
     * Held as a Long, so any leading zeros in the input are not kept, and the value is emitted as
     * a JSON number; null means the value was not captured.
     */
    private Long aadhaar;
    private String accountNo;
    private String ifscCode;
    private String bankName;
    private String contactNo;

    /**
     * Kept as text, so no numeric check happens here; a value like "3" is sent as the string "3",
     * and an empty string reaches the JSON as null.
     */
    private String cowCount;
    private String cowBreed;
    private String cowMilkProductionLtr;

    private String buffaloCount;
    private String buffaloBreed;
    private String buffaloMilkProductionLtr;
    private String totalMilkPourToMpcsMilkfed;
    /**
     * Optional; when it is null the profile JSON still carries a rationAndParivarResponse object
     * with null ids and ekyc set to false.
     */
    private RationAndParivarResponse rationAndParivarResponse;

    // ------------------------
    // Getters & Setters
    // ------------------------

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFarmerName() {
        return farmerName;
    }

    public void setFarmerName(String farmerName) {
        this.farmerName = farmerName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMpcs() {
        return mpcs;
    }

    public void setMpcs(String mpcs) {
        this.mpcs = mpcs;
    }

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public String getPanchayat() {
        return panchayat;
    }

    public void setPanchayat(String panchayat) {
        this.panchayat = panchayat;
    }

    public String getWardNo() {
        return wardNo;
    }

    public void setWardNo(String wardNo) {
        this.wardNo = wardNo;
    }

    public String getTehsil() {
        return tehsil;
    }

    public void setTehsil(String tehsil) {
        this.tehsil = tehsil;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getMccBmcName() {
        return mccBmcName;
    }

    public void setMccBmcName(String mccBmcName) {
        this.mccBmcName = mccBmcName;
    }

    public String getMppUnit() {
        return mppUnit;
    }

    public void setMppUnit(String mppUnit) {
        this.mppUnit = mppUnit;
    }

    public Long getAadhaar() {
        return aadhaar;
    }

    public void setAadhaar(Long aadhaar) {
        this.aadhaar = aadhaar;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public void setIfscCode(String ifscCode) {
        this.ifscCode = ifscCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getCowCount() {
        return cowCount;
    }

    public void setCowCount(String cowCount) {
        this.cowCount = cowCount;
    }

    public String getCowBreed() {
        return cowBreed;
    }

    public void setCowBreed(String cowBreed) {
        this.cowBreed = cowBreed;
    }

    public String getCowMilkProductionLtr() {
        return cowMilkProductionLtr;
    }

    public void setCowMilkProductionLtr(String cowMilkProductionLtr) {
        this.cowMilkProductionLtr = cowMilkProductionLtr;
    }

    public String getBuffaloCount() {
        return buffaloCount;
    }

    public void setBuffaloCount(String buffaloCount) {
        this.buffaloCount = buffaloCount;
    }

    public String getBuffaloBreed() {
        return buffaloBreed;
    }

    public void setBuffaloBreed(String buffaloBreed) {
        this.buffaloBreed = buffaloBreed;
    }
    /**
     * Serialized under this exact key name and trimmed like the other count and litre strings.
     */
    public String getTotalMilkPourToMpcsMilkfed() {
        return totalMilkPourToMpcsMilkfed;
    }

    public void setTotalMilkPourToMpcsMilkfed(String totalMilkPourToMpcsMilkfed) {
        this.totalMilkPourToMpcsMilkfed = totalMilkPourToMpcsMilkfed;
    }

    public String getBuffaloMilkProductionLtr() {
        return buffaloMilkProductionLtr;
    }

    public void setBuffaloMilkProductionLtr(String buffaloMilkProductionLtr) {
        this.buffaloMilkProductionLtr = buffaloMilkProductionLtr;
    }


    public RationAndParivarResponse getRationAndParivarResponse() {
        return rationAndParivarResponse;
    }

    public void setRationAndParivarResponse(RationAndParivarResponse rationAndParivarResponse) {
        this.rationAndParivarResponse = rationAndParivarResponse;
    }

    // toString()
    @Override
    public String toString() {
        // Fields are concatenated directly, so a null String prints as null inside the quotes, and
        // the nested response uses its own toString or prints null when absent.
        return "MilfFedFarmerDetails{" +
                "id=" + id +
                ", farmerName='" + farmerName + '\'' +
                ", address='" + address + '\'' +
                ", mpcs='" + mpcs + '\'' +
                ", block='" + block + '\'' +
                ", panchayat='" + panchayat + '\'' +
                ", wardNo='" + wardNo + '\'' +
                ", tehsil='" + tehsil + '\'' +
                ", district='" + district + '\'' +
                ", mccBmcName='" + mccBmcName + '\'' +
                ", mppUnit='" + mppUnit + '\'' +
                ", aadhaar=" + aadhaar +
                ", accountNo='" + accountNo + '\'' +
                ", ifscCode='" + ifscCode + '\'' +
                ", bankName='" + bankName + '\'' +
                ", contactNo='" + contactNo + '\'' +
                ", cowCount='" + cowCount + '\'' +
                ", cowBreed='" + cowBreed + '\'' +
                ", cowMilkProductionLtr='" + cowMilkProductionLtr + '\'' +
                ", buffaloCount='" + buffaloCount + '\'' +
                ", buffaloBreed='" + buffaloBreed + '\'' +
                ", buffaloMilkProductionLtr='" + buffaloMilkProductionLtr + '\'' +
                ", totalMilkPourToMpcsMilkfed='" + totalMilkPourToMpcsMilkfed + '\'' +
                ", rationAndParivarResponse=" + rationAndParivarResponse +
                '}';
    }
}
