/*
 * A serializable pair of strings for a ration card: its number and its card type. No equals is
 * defined, so two instances with the same values are still different objects.
 */
package com.zalvitia.hp.ud_survey.activities.hpsebl.model;

import java.io.Serializable;

public class RationFamily implements Serializable {

    private String rationCardNumber;
    private String cardType;

    public String getRationCardNumber() {
        return rationCardNumber;
    }

    public void setRationCardNumber(String rationCardNumber) {
        this.rationCardNumber = rationCardNumber;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }
}
