package com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.model.bank_details;

/** A bank of the banks list (/banks). */
public class Bank {

    private long id;
    private String bankName;

    public void setId(long id) { this.id = id; }

    public String getBankName() { return bankName; }
    public void setBankName(String bankName) { this.bankName = bankName; }
}
