/*
 * One land owner with the father's name, for display in lists: toString joins them as ownerName +
 * "( " + fatherName + " )", so owner A with father B shows as "A( B )", and an unset field prints
 * as null.
 */
package com.zalvitia.hp.ud_survey.activities.urban.model.eDistrict;

public class OwnerDetails {

    private String ownerName;
    private String fatherName;
    private String individual;

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getFatherName() {
        return fatherName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public String getIndividual() {
        return individual;
    }

    public void setIndividual(String individual) {
        this.individual = individual;
    }

    @Override
    public String toString() {
        return ownerName +"( "+fatherName+" )";
    }
}
