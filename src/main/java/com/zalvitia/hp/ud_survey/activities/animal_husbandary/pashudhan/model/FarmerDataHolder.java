/*
 * Process-wide single holder for the latest FarmerResponse, so one screen can store it and another
 * read it. getInstance creates the holder on first use.
 */
package com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.model;

public class FarmerDataHolder {

    private static FarmerDataHolder instance;

    private FarmerResponse farmerResponse;

    private FarmerDataHolder() {
    }

    /**
     * Synchronized so two threads calling at the same moment cannot create two instances.
     */
    public static synchronized FarmerDataHolder getInstance() {
        if (instance == null) {
            instance = new FarmerDataHolder();
        }
        return instance;
    }

    public FarmerResponse getFarmerResponse() {
        return farmerResponse;
    }

    public void setFarmerResponse(FarmerResponse farmerResponse) {
        this.farmerResponse = farmerResponse;
    }

    /**
     * After clear, getFarmerResponse returns null until a new response is set.
     */
    public void clear() {
        this.farmerResponse = null;
    }
}
