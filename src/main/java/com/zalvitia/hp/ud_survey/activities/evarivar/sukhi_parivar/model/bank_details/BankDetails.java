/*
 * Carries one member's bank account record, together with who added it and who verified or
 * rejected it, as plain fields behind paired getters and setters. It holds no logic: times and
 * status stay as text, so any parsing or comparing is left to callers. Being Serializable, an
 * instance can travel whole inside an Intent extra or Bundle.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.model.bank_details;

import java.io.Serializable;

/** A member's seeded bank account and its verification. */
public class BankDetails implements Serializable {

    /**
     * Primitive keys start at 0 when never set, so this class cannot tell a zero id from a missing
     * one.
     */
    private int id;
    /**
     * A numeric id of the adder; addedByName and addedByEmail carry that person's readable details
     * separately.
     */
    private int addedBy;
    private String bankName;
    private String ifscCode;
    /**
     * Times are kept as received strings with no format enforced, so ordering createdAt against
     * updatedAt needs parsing first.
     */
    private String createdAt;
    /**
     * Like himmemberId, this is a long that stays 0 until set.
     */
    private long parivarNo;
    /**
     * proofFile and proofFileAbsolute are set independently; nothing here derives one from the
     * other.
     */
    private String proofFile;
    private String updatedAt;
    private String branchName;
    private String rejectedAt;
    /**
     * Unlike the int addedBy, rejectedBy and verifiedBy are strings, so comparing them with
     * addedBy needs a conversion.
     */
    private String rejectedBy;
    private String verifiedAt;
    private String verifiedBy;
    private long himmemberId;
    /**
     * Held as a string, so leading zeros and any prefix survive unchanged.
     */
    private String mobileNumber;
    private String accountNumber;
    private String accountHolderName;
    /**
     * Free text: the class neither limits its values nor keeps it in step with verifiedAt or
     * rejectedAt.
     */
    private String verificationStatus;
    private String proofFileAbsolute;
    /**
     * These name and email fields stand beside the ids and are not looked up from them here.
     */
    private String addedByName;
    private String addedByEmail;
    private String verifiedByName;
    private String verifiedByEmail;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }

    public int getAddedBy() { return addedBy; }
    public void setAddedBy(int addedBy) { this.addedBy = addedBy; }

    public String getBankName() { return bankName; }
    public void setBankName(String bankName) { this.bankName = bankName; }

    public String getIfscCode() { return ifscCode; }
    public void setIfscCode(String ifscCode) { this.ifscCode = ifscCode; }

    public String getCreatedAt() { return createdAt; }
    public void setCreatedAt(String createdAt) { this.createdAt = createdAt; }

    public long getParivarNo() { return parivarNo; }
    public void setParivarNo(long parivarNo) { this.parivarNo = parivarNo; }

    public String getProofFile() { return proofFile; }
    public void setProofFile(String proofFile) { this.proofFile = proofFile; }

    public String getUpdatedAt() { return updatedAt; }
    public void setUpdatedAt(String updatedAt) { this.updatedAt = updatedAt; }

    public String getBranchName() { return branchName; }
    public void setBranchName(String branchName) { this.branchName = branchName; }

    public String getRejectedAt() { return rejectedAt; }
    public void setRejectedAt(String rejectedAt) { this.rejectedAt = rejectedAt; }

    public String getRejectedBy() { return rejectedBy; }
    public void setRejectedBy(String rejectedBy) { this.rejectedBy = rejectedBy; }

    public String getVerifiedAt() { return verifiedAt; }
    public void setVerifiedAt(String verifiedAt) { this.verifiedAt = verifiedAt; }

    public String getVerifiedBy() { return verifiedBy; }
    public void setVerifiedBy(String verifiedBy) { this.verifiedBy = verifiedBy; }

    public long getHimmemberId() { return himmemberId; }
    public void setHimmemberId(long himmemberId) { this.himmemberId = himmemberId; }

    public String getMobileNumber() { return mobileNumber; }
    public void setMobileNumber(String mobileNumber) { this.mobileNumber = mobileNumber; }

    public String getAccountNumber() { return accountNumber; }
    public void setAccountNumber(String accountNumber) { this.accountNumber = accountNumber; }

    public String getAccountHolderName() { return accountHolderName; }
    public void setAccountHolderName(String accountHolderName) { this.accountHolderName = accountHolderName; }

    public String getVerificationStatus() { return verificationStatus; }
    public void setVerificationStatus(String verificationStatus) { this.verificationStatus = verificationStatus; }

    public String getProofFileAbsolute() { return proofFileAbsolute; }
    public void setProofFileAbsolute(String proofFileAbsolute) { this.proofFileAbsolute = proofFileAbsolute; }

    public String getAddedByName() { return addedByName; }
    public void setAddedByName(String addedByName) { this.addedByName = addedByName; }

    public String getAddedByEmail() { return addedByEmail; }
    public void setAddedByEmail(String addedByEmail) { this.addedByEmail = addedByEmail; }

    public String getVerifiedByName() { return verifiedByName; }
    public void setVerifiedByName(String verifiedByName) { this.verifiedByName = verifiedByName; }

    public String getVerifiedByEmail() { return verifiedByEmail; }
    public void setVerifiedByEmail(String verifiedByEmail) { this.verifiedByEmail = verifiedByEmail; }
}
