/*
 * Holds one land record from the eDistrict land services, all as strings, so codes and numbers
 * keep the exact text the service sent, including leading zeros. Every field starts null and each
 * setter stores its value unchanged, and nothing ties a code to its name or checks one field
 * against another. The class defines no toString, equals or hashCode, so two records with the same
 * values are not equal and a list adapter would show the default object text.
 */
package com.zalvitia.hp.ud_survey.activities.urban.model.eDistrict;

import java.io.Serializable;

public class LandRecord implements Serializable {

    /**
     * District, tehsil and village each come as a separate code and name; whoever fills the record
     * must set both from the same source row, because the class keeps no link between them.
     */
    private String districtCode;
    private String districtName;
    private String tehsilCode;
    private String tehsilName;
    private String villageCode;
    private String villageName;
    /**
     * Person fields for the holder named in the record; caste and subCaste are independent strings
     * with no rule enforced between them.
     */
    private String fullName;
    private String caste;
    private String subCaste;
    private String familyNumber;
    /**
     * ownerCode and kewatNo are text, so matching them needs String equality rather than ==.
     */
    private String ownerCode;
    private String kewatNo;
    /**
     * jamabandiYear is a string, so any numeric comparison must parse it first and will fail on
     * text that is not a number.
     */
    private String jamabandiYear;
    /**
     * pdfDownload and pdf2 are two independent strings; nothing here links them or checks their
     * contents.
     */
    private String pdfDownload;
    private String kangnoLand;
    private String kathauniLand;
    /**
     * The land identifiers from khasraNo through landHadbast are stored exactly as given, so rakBa
     * keeps whatever text format the service used.
     */
    private String khasraNo;
    private String mauza;
    private String rakBa;
    private String landPatwar;
    private String landHadbast;
    private String pdf2;

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getTehsilCode() {
        return tehsilCode;
    }

    public void setTehsilCode(String tehsilCode) {
        this.tehsilCode = tehsilCode;
    }

    public String getTehsilName() {
        return tehsilName;
    }

    public void setTehsilName(String tehsilName) {
        this.tehsilName = tehsilName;
    }

    public String getVillageCode() {
        return villageCode;
    }

    public void setVillageCode(String villageCode) {
        this.villageCode = villageCode;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getCaste() {
        return caste;
    }

    public void setCaste(String caste) {
        this.caste = caste;
    }

    public String getSubCaste() {
        return subCaste;
    }

    public void setSubCaste(String subCaste) {
        this.subCaste = subCaste;
    }

    public String getFamilyNumber() {
        return familyNumber;
    }

    public void setFamilyNumber(String familyNumber) {
        this.familyNumber = familyNumber;
    }

    public String getOwnerCode() {
        return ownerCode;
    }

    public void setOwnerCode(String ownerCode) {
        this.ownerCode = ownerCode;
    }

    public String getKewatNo() {
        return kewatNo;
    }

    public void setKewatNo(String kewatNo) {
        this.kewatNo = kewatNo;
    }

    public String getJamabandiYear() {
        return jamabandiYear;
    }

    public void setJamabandiYear(String jamabandiYear) {
        this.jamabandiYear = jamabandiYear;
    }

    public String getPdfDownload() {
        return pdfDownload;
    }

    public void setPdfDownload(String pdfDownload) {
        this.pdfDownload = pdfDownload;
    }

    public String getKangnoLand() {
        return kangnoLand;
    }

    public void setKangnoLand(String kangnoLand) {
        this.kangnoLand = kangnoLand;
    }

    public String getKathauniLand() {
        return kathauniLand;
    }

    public void setKathauniLand(String kathauniLand) {
        this.kathauniLand = kathauniLand;
    }

    public String getKhasraNo() {
        return khasraNo;
    }

    public void setKhasraNo(String khasraNo) {
        this.khasraNo = khasraNo;
    }

    public String getMauza() {
        return mauza;
    }

    public void setMauza(String mauza) {
        this.mauza = mauza;
    }

    public String getRakBa() {
        return rakBa;
    }

    public void setRakBa(String rakBa) {
        this.rakBa = rakBa;
    }

    public String getLandPatwar() {
        return landPatwar;
    }

    public void setLandPatwar(String landPatwar) {
        this.landPatwar = landPatwar;
    }

    public String getLandHadbast() {
        return landHadbast;
    }

    public void setLandHadbast(String landHadbast) {
        this.landHadbast = landHadbast;
    }

    public String getPdf2() {
        return pdf2;
    }

    public void setPdf2(String pdf2) {
        this.pdf2 = pdf2;
    }
}
