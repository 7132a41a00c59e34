/*
 * Serializable record of one electricity consumer. It holds the consumer id, name, address, load,
 * division/subdivision, supply voltage, meter number and contract demand, plus an eKYC response, a
 * linked ration family and two marker strings used on screen. Equality and hashing use only
 * consumerId and name, so a record can be found in sets or lists by those two values alone. The
 * ration family and its members must also be Serializable for the whole object graph to serialize.
 */
package com.zalvitia.hp.ud_survey.activities.hpsebl.model;

import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;

import java.io.Serializable;
import java.util.Objects;

public class ConsumerInfoHpsebl  implements Serializable {
    private String consumerId;
    private String name;
    private String address;
    /**
     * Load is held as a double, and supVoltage is also a double below; contractDemand is an int.
     */
    private double load;
    private String divisionSubdivisionName;
    private double supVoltage;
    private String meterNumber;
    private int contractDemand;
    /**
     * A message string kept alongside the consumer's data.
     */
    private String emsg;
    private KycResData kycResData;
    /**
     * The adapter reads the card number, member list and selected member through this link, so it
     * must be set before such a consumer is displayed.
     */
    private FamilyDetailsHPSEBLRation rationFamily;
    private String global_individual_alive_yes_no;
    /**
     * MeterDetailsHpseblFamilyAdapter compares this, ignoring case, with "Ration Card Not
     * Available" to pick which ration texts a row shows. The field name starts with a capital
     * letter, so the setter assigns it without "this.".
     */
    private String Global_Ration_Aadhaar_Name;

    public String getGlobal_Ration_Aadhaar_Name() {
        return Global_Ration_Aadhaar_Name;
    }

    public void setGlobal_Ration_Aadhaar_Name(String global_Ration_Aadhaar_Name) {
        Global_Ration_Aadhaar_Name = global_Ration_Aadhaar_Name;
    }

    public String getGlobal_individual_alive_yes_no() {
        return global_individual_alive_yes_no;
    }

    public void setGlobal_individual_alive_yes_no(String global_individual_alive_yes_no) {
        this.global_individual_alive_yes_no = global_individual_alive_yes_no;
    }



    /**
     * Returns the stored family object itself, so changes made through it are seen by every holder
     * of this consumer.
     */
    public FamilyDetailsHPSEBLRation getRationFamily() {
        return rationFamily;
    }

    public void setRationFamily(FamilyDetailsHPSEBLRation rationFamily) {
        this.rationFamily = rationFamily;
    }

    public KycResData getKycResData() {
        return kycResData;
    }

    public void setKycResData(KycResData kycResData) {
        this.kycResData = kycResData;
    }

    public String getConsumerId() {
        return consumerId;
    }

    public void setConsumerId(String consumerId) {
        this.consumerId = consumerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLoad() {
        return load;
    }

    public void setLoad(double load) {
        this.load = load;
    }

    public String getDivisionSubdivisionName() {
        return divisionSubdivisionName;
    }

    public void setDivisionSubdivisionName(String divisionSubdivisionName) {
        this.divisionSubdivisionName = divisionSubdivisionName;
    }

    public double getSupVoltage() {
        return supVoltage;
    }

    public void setSupVoltage(double supVoltage) {
        this.supVoltage = supVoltage;
    }

    public String getMeterNumber() {
        return meterNumber;
    }

    public void setMeterNumber(String meterNumber) {
        this.meterNumber = meterNumber;
    }

    public int getContractDemand() {
        return contractDemand;
    }

    public void setContractDemand(int contractDemand) {
        this.contractDemand = contractDemand;
    }

    public String getEmsg() {
        return emsg;
    }

    public void setEmsg(String emsg) {
        this.emsg = emsg;
    }

    /**
     * Two records are equal when both consumerId and name match, even if the address or meter
     * differ. Objects.equals treats two nulls as equal, so two records with null id and null name
     * are equal. The getClass test means a subclass instance never equals a plain instance.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ConsumerInfoHpsebl that = (ConsumerInfoHpsebl) o;
        return Objects.equals(consumerId, that.consumerId) && Objects.equals(name, that.name);
    }

    /**
     * Uses the same two fields as equals, so equal records always have equal hash codes, as
     * HashSet and HashMap require.
     */
    @Override
    public int hashCode() {
        return Objects.hash(consumerId, name);
    }

    /**
     * Prints every field, including the nested KYC and family objects through their own toString.
     */
    @Override
    public String toString() {
        return "ConsumerInfoHpsebl{" +
                "consumerId='" + consumerId + '\'' +
                ", name='" + name + '\'' +
                ", address='" + address + '\'' +
                ", load=" + load +
                ", divisionSubdivisionName='" + divisionSubdivisionName + '\'' +
                ", supVoltage=" + supVoltage +
                ", meterNumber='" + meterNumber + '\'' +
                ", contractDemand=" + contractDemand +
                ", emsg='" + emsg + '\'' +
                ", kycResData=" + kycResData +
                ", rationFamily=" + rationFamily +
                ", global_individual_alive_yes_no='" + global_individual_alive_yes_no + '\'' +
                ", Global_Ration_Aadhaar_Name='" + Global_Ration_Aadhaar_Name + '\'' +
                '}';
    }
}
