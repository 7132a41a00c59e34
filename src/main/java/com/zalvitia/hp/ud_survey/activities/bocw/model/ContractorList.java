/*
 * Describes one contractor or employer as plain strings plus nested lookup objects (contractor
 * type, state, district, block) rather than their ids. Setters store values as given and getters
 * return the same references, so a caller that changes a returned nested object also changes this
 * record. toString gives the employer name, which is what a toString-based list such as an
 * ArrayAdapter shows.
 */
package com.zalvitia.hp.ud_survey.activities.bocw.model;

import java.io.Serializable;

public class ContractorList implements Serializable {

    private String id;
    private String employerName;
    private String employerPanTan;
    private String employerRegistrationNo;
    private String employerAddress;
    /**
     * The pin code is a String, so leading zeros survive, and nothing checks its length or digits.
     */
    private String pinCode;
    private ContractorType contractorType;
    private State state;
    private District district;
    private Block block;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEmployerName() {
        return employerName;
    }

    public void setEmployerName(String employerName) {
        this.employerName = employerName;
    }

    public String getEmployerPanTan() {
        return employerPanTan;
    }

    public void setEmployerPanTan(String employerPanTan) {
        this.employerPanTan = employerPanTan;
    }

    public String getEmployerRegistrationNo() {
        return employerRegistrationNo;
    }

    public void setEmployerRegistrationNo(String employerRegistrationNo) {
        this.employerRegistrationNo = employerRegistrationNo;
    }

    public String getEmployerAddress() {
        return employerAddress;
    }

    public void setEmployerAddress(String employerAddress) {
        this.employerAddress = employerAddress;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public ContractorType getContractorType() {
        return contractorType;
    }

    public void setContractorType(ContractorType contractorType) {
        this.contractorType = contractorType;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public District getDistrict() {
        return district;
    }

    public void setDistrict(District district) {
        this.district = district;
    }

    public Block getBlock() {
        return block;
    }

    public void setBlock(Block block) {
        this.block = block;
    }

    /**
     * Returns employerName as it is, so an unset name makes toString return null rather than a
     * placeholder.
     */
    @Override
    public String toString() {
        return employerName;
    }
}
