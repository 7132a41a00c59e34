/*
 * Holds a cattle owner's name, address, contact number, KYC result object, village code and
 * village name as a mutable bean. Setters store values unchecked, so any field may be null, and
 * getters return them as stored.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar.model;

import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;

import java.io.Serializable;

/**
 * Because the class is Serializable, a non-null ownerAadhaarData is serialized with it, so
 * KycResData must also be serializable or writing fails with NotSerializableException.
 */
public class CattleOwnerDetails implements Serializable {

    private String nameOfCattleOwner;
    private String addressOfCattleOwner;
    private String ownerContactNumber;
    private KycResData ownerAadhaarData;
    /**
     * Village code and name are set independently, and nothing keeps them consistent with each
     * other.
     */
    private String villageCode;
    private String villageName;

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

    public String getOwnerContactNumber() {
        return ownerContactNumber;
    }

    public void setOwnerContactNumber(String ownerContactNumber) {
        this.ownerContactNumber = ownerContactNumber;
    }

    public KycResData getOwnerAadhaarData() {
        return ownerAadhaarData;
    }

    public void setOwnerAadhaarData(KycResData ownerAadhaarData) {
        this.ownerAadhaarData = ownerAadhaarData;
    }

    public String getNameOfCattleOwner() {
        return nameOfCattleOwner;
    }

    public void setNameOfCattleOwner(String nameOfCattleOwner) {
        this.nameOfCattleOwner = nameOfCattleOwner;
    }

    public String getAddressOfCattleOwner() {
        return addressOfCattleOwner;
    }

    public void setAddressOfCattleOwner(String addressOfCattleOwner) {
        this.addressOfCattleOwner = addressOfCattleOwner;
    }

    @Override
    public String toString() {
        // Village code and name are left out of this text, so two owners differing only in village
        // print the same; the KYC object is shown through its own toString.
        return "CattleOwnerDetails{" +
                "nameOfCattleOwner='" + nameOfCattleOwner + '\'' +
                ", addressOfCattleOwner='" + addressOfCattleOwner + '\'' +
                ", ownerContactNumber='" + ownerContactNumber + '\'' +
                ", ownerAadhaarData=" + ownerAadhaarData +
                '}';
    }
}
