/*
 * Mutable holder of a beneficiary's bank details, all strings, filled through setters after the
 * implicit no-argument constructor; the E-Kalyan survey summary dialog reads its bank name and
 * account number.
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.modal;

import java.io.Serializable;

public class BankDetailsPojoEkalyan implements Serializable {

    private String bankName;
    private String bankIfsc;
    private String bankAccountNo;
    private String mobileBank;
    /**
     * A string, not a boolean, and nothing here checks what value it holds.
     */
    private String accountValid;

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

    public String getBankAccountNo() {
        return bankAccountNo;
    }

    public void setBankAccountNo(String bankAccountNo) {
        this.bankAccountNo = bankAccountNo;
    }

    public String getMobileBank() {
        return mobileBank;
    }

    public void setMobileBank(String mobileBank) {
        this.mobileBank = mobileBank;
    }

    public String getAccountValid() {
        return accountValid;
    }

    public void setAccountValid(String accountValid) {
        this.accountValid = accountValid;
    }

    @Override
    public String toString() {
        // Prints every field in single quotes; a field never set appears as 'null', because string
        // concatenation renders a null reference that way.
        return "BankDetailsPojoEkalyan{" +
                "bankName='" + bankName + '\'' +
                ", bankIfsc='" + bankIfsc + '\'' +
                ", bankAccountNo='" + bankAccountNo + '\'' +
                ", mobileBank='" + mobileBank + '\'' +
                ", accountValid='" + accountValid + '\'' +
                '}';
    }
}
