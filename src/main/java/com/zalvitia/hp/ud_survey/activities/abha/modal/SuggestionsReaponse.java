/*
 * Holds a list of ABHA address suggestions with the transaction id they belong to, plus a
 * SuggesstionsError object for a failed call.
 */
package com.zalvitia.hp.ud_survey.activities.abha.modal;

import java.util.List;

public class SuggestionsReaponse {

    private SuggesstionsError error;
    private String txnId;
    /**
     * The list reference is kept as given and stays null until set.
     */
    private List<String> abhaAddressList;

    public SuggesstionsError getError() {
        return error;
    }

    public void setError(SuggesstionsError error) {
        this.error = error;
    }

    public String getTxnId() {
        return txnId;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    public List<String> getAbhaAddressList() {
        return abhaAddressList;
    }

    public void setAbhaAddressList(List<String> abhaAddressList) {
        this.abhaAddressList = abhaAddressList;
    }
}
