package com.zalvitia.hp.ud_survey.Modal.kyc;

import java.io.Serializable;

/** The resident's data in an Aadhaar eKYC reply (the UidData element): identity, address and photo (Base64). */
public class UidData implements Serializable {
    private Poi poi;
    private Poa poa;
    private String pht;

    public Poi getPoi() {
        return poi;
    }

    public void setPoi(Poi poi) {
        this.poi = poi;
    }

    public Poa getPoa() {
        return poa;
    }

    public void setPoa(Poa poa) {
        this.poa = poa;
    }

    public String getPht() {
        return pht;
    }

    public void setPht(String pht) {
        this.pht = pht;
    }
}
