/*
 * Records a ration card number together with a flag for whether that card was searched, in a
 * serializable object with plain accessors.
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.modal;

import java.io.Serializable;

public class RationDetailsPojoEkalyan implements Serializable {

    private String rationCardNumber;

    /**
     * A primitive boolean, so it can never be null and reads false until
     * setSearchedRationCard(true) is called.
     */
    private boolean searchedRationCard;

    public String getRationCardNumber() {
        return rationCardNumber;
    }

    public void setRationCardNumber(String rationCardNumber) {
        this.rationCardNumber = rationCardNumber;
    }

    public boolean isSearchedRationCard() {
        return searchedRationCard;
    }

    public void setSearchedRationCard(boolean searchedRationCard) {
        this.searchedRationCard = searchedRationCard;
    }

    @Override
    public String toString() {
        return "RationDetailsPojoEkalyan{" +
                "rationCardNumber='" + rationCardNumber + '\'' +
                ", searchedRationCard=" + searchedRationCard +
                '}';
    }
}
