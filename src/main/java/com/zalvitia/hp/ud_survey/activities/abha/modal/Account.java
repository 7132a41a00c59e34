/*
 * One ABHA account in a verification reply, held as flat strings plus a kycVerified flag. Every
 * value is stored as given, and the String fields are null until set.
 */
package com.zalvitia.hp.ud_survey.activities.abha.modal;

public class Account {

    private String abhaNumber;
    private String preferredAbhaAddress;
    private String name;
    private String status;
    /**
     * A plain string; nothing here decodes or checks it.
     */
    private String profilePhoto;
    private String gender;
    /**
     * Kept in whatever text form the reply used; no date parsing happens here.
     */
    private String dob;
    private String verifiedStatus;
    private String verificationType;
    /**
     * Primitive, so an entry without this value reads as false.
     */
    private boolean kycVerified;

    /**
     * The accessors are named with ABHANumber, so bean-style tools that go by getters see a
     * property called ABHANumber, while tools that read fields see abhaNumber.
     */
    public String getABHANumber() {
        return abhaNumber;
    }

    public void setABHANumber(String abhaNumber) {
        this.abhaNumber = abhaNumber;
    }

    public String getPreferredAbhaAddress() {
        return preferredAbhaAddress;
    }

    public void setPreferredAbhaAddress(String preferredAbhaAddress) {
        this.preferredAbhaAddress = preferredAbhaAddress;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setVerifiedStatus(String verifiedStatus) {
        this.verifiedStatus = verifiedStatus;
    }

    public void setVerificationType(String verificationType) {
        this.verificationType = verificationType;
    }

    public boolean isKycVerified() {
        return kycVerified;
    }

    public void setKycVerified(boolean kycVerified) {
        this.kycVerified = kycVerified;
    }
}
