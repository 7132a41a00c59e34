/*
 * Holds one worker's bank account details as four plain strings. Setters store whatever they get,
 * with no check on the IFSC, account number or mobile format, and null stays null.
 */
package com.zalvitia.hp.ud_survey.activities.bocw.model;

import java.io.Serializable;

/**
 * Serializable, so the whole record can be written with Java serialization, for example into an
 * Intent extra.
 */
public class BankDetails implements Serializable {

    private String bankName;
    private String bankIfsc;
    private String mobileBank;
    private String bankAccountNo;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankIfsc() {
        return bankIfsc;
    }

    public void setBankIfsc(String bankIfsc) {
        this.bankIfsc = bankIfsc;
    }

    public String getMobileBank() {
        return mobileBank;
    }

    public void setMobileBank(String mobileBank) {
        this.mobileBank = mobileBank;
    }

    public String getBankAccountNo() {
        return bankAccountNo;
    }

    public void setBankAccountNo(String bankAccountNo) {
        this.bankAccountNo = bankAccountNo;
    }
}
