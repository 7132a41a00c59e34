/*
 * Holds the logged-in employee's profile as strings: name, id, office, official email, the block,
 * district and panchayat English names with their lgd codes, and a text message response. Unlike
 * the other models in this package, it does not implement Serializable. It has only accessors and
 * a toString.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar.model;

public class EpartivarLoggedInUser  {
    /**
     * Each English name field sits beside a matching field (lgdBlock, lgdDistrict, lgdPanchayat),
     * and all of them are kept as Strings.
     */
    private String blockNameEnglish;
    private String districtNameEnglish;
    private String empName;
    /**
     * The id is a String, so it is compared as text and not as a number.
     */
    private String id;
    private String lgdBlock;
    private String lgdDistrict;
    private String lgdPanchayat;
    private String office;

    private String officialEmail;
    private String panchayatNameEnglish;
    /**
     * A response message stored next to the profile data. toString leaves it out.
     */
    private String textMessageResponse;

    public String getBlockNameEnglish() {
        return blockNameEnglish;
    }

    public void setBlockNameEnglish(String blockNameEnglish) {
        this.blockNameEnglish = blockNameEnglish;
    }

    public String getTextMessageResponse() {
        return textMessageResponse;
    }

    public void setTextMessageResponse(String textMessageResponse) {
        this.textMessageResponse = textMessageResponse;
    }

    public String getDistrictNameEnglish() {
        return districtNameEnglish;
    }

    public void setDistrictNameEnglish(String districtNameEnglish) {
        this.districtNameEnglish = districtNameEnglish;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLgdBlock() {
        return lgdBlock;
    }

    public void setLgdBlock(String lgdBlock) {
        this.lgdBlock = lgdBlock;
    }

    public String getLgdDistrict() {
        return lgdDistrict;
    }

    public void setLgdDistrict(String lgdDistrict) {
        this.lgdDistrict = lgdDistrict;
    }

    public String getLgdPanchayat() {
        return lgdPanchayat;
    }

    public void setLgdPanchayat(String lgdPanchayat) {
        this.lgdPanchayat = lgdPanchayat;
    }

    public String getOffice() {
        return office;
    }

    public void setOffice(String office) {
        this.office = office;
    }

    public String getOfficialEmail() {
        return officialEmail;
    }

    public void setOfficialEmail(String officialEmail) {
        this.officialEmail = officialEmail;
    }

    public String getPanchayatNameEnglish() {
        return panchayatNameEnglish;
    }

    public void setPanchayatNameEnglish(String panchayatNameEnglish) {
        this.panchayatNameEnglish = panchayatNameEnglish;
    }

    /**
     * Prints ten of the eleven fields, quoted, in declaration order. textMessageResponse is not
     * printed.
     */
    @Override
    public String toString() {
        return "EpartivarLoggedInUser{" +
                "blockNameEnglish='" + blockNameEnglish + '\'' +
                ", districtNameEnglish='" + districtNameEnglish + '\'' +
                ", empName='" + empName + '\'' +
                ", id='" + id + '\'' +
                ", lgdBlock='" + lgdBlock + '\'' +
                ", lgdDistrict='" + lgdDistrict + '\'' +
                ", lgdPanchayat='" + lgdPanchayat + '\'' +
                ", office='" + office + '\'' +
                ", officialEmail='" + officialEmail + '\'' +
                ", panchayatNameEnglish='" + panchayatNameEnglish + '\'' +
                '}';
    }
}
