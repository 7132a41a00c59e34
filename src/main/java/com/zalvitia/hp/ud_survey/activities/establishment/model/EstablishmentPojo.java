/*
 * Holds the details of one surveyed establishment as plain fields with getters and setters, with
 * no validation or defaults. Most values, including counts, hours and percentages, are kept as
 * strings, while the type, the owner's KYC record and two flags use their own types. It implements
 * Serializable, so the whole object, nested type and KYC objects included, can be written as Java
 * serialized data; toString returns only the name.
 */
package com.zalvitia.hp.ud_survey.activities.establishment.model;

import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;

import java.io.Serializable;

public class EstablishmentPojo implements Serializable {

    private String establishmentName;
    private String registrationNumber;
    /**
     * Held as an object rather than text; the JSON built from this class sends only its name, and
     * the list card prints its string form.
     */
    private EstablishmentTypePojo establishmentType;
    private String mobileNumber;
    private String establishmentPostalAddress;
    private String establishmentTehsil;
    private String establishmentDistrict;
    /**
     * The spelling registation is part of the getter and setter names, so callers must use it as
     * written.
     */
    private String registationYear;
    private String managerName;
    /**
     * Stored as a String, so no number range is enforced here; it goes into the JSON payload as
     * text.
     */
    private String numberOfWorkers;
    private String employerAddress;
    private String employerName;
    private String dateOfCommonBusiness;
    private String openingHour;
    private String closingHour;
    private String natureOfBusiness;
    private String closeDay;
    private String establishmentSubDivision;
    /**
     * For Java serialization of this object to succeed, KycResData must itself be serializable, or
     * writing fails with NotSerializableException.
     */
    private KycResData ownerAadhaarData;
    /**
     * Boxed, so it can be null; a null here leaves the isShop key out of the JSON, since org.json
     * drops keys put with null.
     */
    private Boolean isShop;
    /**
     * Sent under the JSON key manageType.
     */
    private String operatedBy;
    /**
     * The snake_case field is reached through getEmployerPercentage and setEmployerPercentage.
     */
    private String employer_percentage;

    public String getEmployerPercentage() {
        return employer_percentage;
    }

    public void setEmployerPercentage(String employer_percentage) {
        this.employer_percentage = employer_percentage;
    }

    public String getOperatedBy() {
        return operatedBy;
    }

    public void setOperatedBy(String operatedBy) {
        this.operatedBy = operatedBy;
    }

    /**
     * Boxed like isShop, so it starts as null and stays so until set.
     */
    private Boolean isOperatedByWorkers;

    public String getEmployerAddress() {
        return employerAddress;
    }

    public void setEmployerAddress(String employerAddress) {
        this.employerAddress = employerAddress;
    }

    public String getEmployerName() {
        return employerName;
    }

    public void setEmployerName(String employerName) {
        this.employerName = employerName;
    }

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public String getEstablishmentSubDivision() {
        return establishmentSubDivision;
    }

    public void setEstablishmentSubDivision(String establishmentSubDivision) {
        this.establishmentSubDivision = establishmentSubDivision;
    }

    public String getNatureOfBusiness() {
        return natureOfBusiness;
    }

    public void setNatureOfBusiness(String natureOfBusiness) {
        this.natureOfBusiness = natureOfBusiness;
    }

    public String getOpeningHour() {
        return openingHour;
    }

    public void setOpeningHour(String openingHour) {
        this.openingHour = openingHour;
    }

    public String getCloseDay() {
        return closeDay;
    }

    public void setCloseDay(String closeDay) {
        this.closeDay = closeDay;
    }

    public String getClosingHour() {
        return closingHour;
    }

    public void setClosingHour(String closingHour) {
        this.closingHour = closingHour;
    }

    public String getRegistationYear() {
        return registationYear;
    }

    public void setRegistationYear(String registationYear) {
        this.registationYear = registationYear;
    }

    public String getDateOfCommonBusiness() {
        return dateOfCommonBusiness;
    }

    public void setDateOfCommonBusiness(String dateOfCommonBusiness) {
        this.dateOfCommonBusiness = dateOfCommonBusiness;
    }

    public String getEstablishmentDistrict() {
        return establishmentDistrict;
    }

    public void setEstablishmentDistrict(String establishmentDistrict) {
        this.establishmentDistrict = establishmentDistrict;
    }

    public String getEstablishmentTehsil() {
        return establishmentTehsil;
    }

    public void setEstablishmentTehsil(String establishmentTehsil) {
        this.establishmentTehsil = establishmentTehsil;
    }

    public String getEstablishmentPostalAddress() {
        return establishmentPostalAddress;
    }

    public void setEstablishmentPostalAddress(String establishmentPostalAddress) {
        this.establishmentPostalAddress = establishmentPostalAddress;
    }

    public String getNumberOfWorkers() {
        return numberOfWorkers;
    }

    public void setNumberOfWorkers(String numberOfWorkers) {
        this.numberOfWorkers = numberOfWorkers;
    }

    public KycResData getOwnerAadhaarData() {
        return ownerAadhaarData;
    }

    /**
     * Named getShop, not isShop, and may return null, so unboxing it into a boolean can throw
     * NullPointerException.
     */
    public Boolean getShop() {
        return isShop;
    }

    public void setShop(Boolean shop) {
        isShop = shop;
    }

    public Boolean getOperatedByWorkers() {
        return isOperatedByWorkers;
    }

    public void setOperatedByWorkers(Boolean operatedByWorkers) {
        isOperatedByWorkers = operatedByWorkers;
    }

    public void setOwnerAadhaarData(KycResData ownerAadhaarData) {
        this.ownerAadhaarData = ownerAadhaarData;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public EstablishmentTypePojo getEstablishmentType() {
        return establishmentType;
    }

    public void setEstablishmentType(EstablishmentTypePojo establishmentType) {
        this.establishmentType = establishmentType;
    }

    public String getEstablishmentName() {
        return establishmentName;
    }

    public void setEstablishmentName(String establishmentName) {
        this.establishmentName = establishmentName;
    }

    /**
     * Gives just the name, so string conversion of an establishment reads as its name, or null
     * when the name is unset.
     */
    @Override
    public String toString() {
        return establishmentName;
    }
}
