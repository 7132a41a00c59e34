/*
 * Collects one office premises record (id, name, address, floor count, location and image URL)
 * through setters only; the class defines no getters.
 */
package com.zalvitia.hp.ud_survey.activities.himupasthithi.modal;

import java.io.Serializable;

public class OfficePremisesModal implements Serializable {
    private Long id;
    private String premisesName;
    private String address;
    /**
     * numberOfFloors is an int, so it is 0 until set, while the Long id stays null.
     */
    private int numberOfFloors;
    private String buildingLocation;
    private String premiseImageUrl;

    public void setId(Long id) {
        this.id = id;
    }

    public void setPremisesName(String premisesName) {
        this.premisesName = premisesName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setNumberOfFloors(int numberOfFloors) {
        this.numberOfFloors = numberOfFloors;
    }

    public void setBuildingLocation(String buildingLocation) {
        this.buildingLocation = buildingLocation;
    }

    public void setPremiseImageUrl(String premiseImageUrl) {
        this.premiseImageUrl = premiseImageUrl;
    }
}
