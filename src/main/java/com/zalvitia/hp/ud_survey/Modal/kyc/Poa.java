/*
 * Holds the address fields of an Aadhaar eKYC reply as plain strings, with one getter and one
 * setter per field and no checks, trimming or conversion on either side.
 */
package com.zalvitia.hp.ud_survey.Modal.kyc;

import java.io.Serializable;

/** Proof of address in an Aadhaar eKYC reply (the Poa element). */
public class Poa implements Serializable {
    /**
     * Each field takes the attribute of the same name on the reply's Poa element, copied by
     * Econstants.parseKYCResponse. DOM getAttribute gives an empty string for a missing attribute,
     * so a parsed Poa holds empty strings rather than nulls; a field is null only if it was never
     * set.
     */
    private String co;
    private String house;
    private String street;
    private String loc;
    private String vtc;
    private String po;
    private String subdist;
    private String dist;
    private String state;
    private String pc;

    public String getCo() {
        return co;
    }

    public void setCo(String co) {
        this.co = co;
    }

    public String getHouse() {
        return house;
    }

    public void setHouse(String house) {
        this.house = house;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getLoc() {
        return loc;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public String getVtc() {
        return vtc;
    }

    public void setVtc(String vtc) {
        this.vtc = vtc;
    }

    public String getPo() {
        return po;
    }

    public void setPo(String po) {
        this.po = po;
    }

    public String getSubdist() {
        return subdist;
    }

    public void setSubdist(String subdist) {
        this.subdist = subdist;
    }

    public String getDist() {
        return dist;
    }

    public void setDist(String dist) {
        this.dist = dist;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPc() {
        return pc;
    }

    public void setPc(String pc) {
        this.pc = pc;
    }
}
