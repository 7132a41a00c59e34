// Stand-in for com.kushkumardhawan.locationmanager.configuration.Configurations (the maker's location library).
package com.kushkumardhawan.locationmanager.configuration;

public final class Configurations {

    private Configurations() {
    }

    public static LocationConfiguration defaultConfiguration(String rationalMessage, String gpsMessage) {
        return new LocationConfiguration(rationalMessage, gpsMessage);
    }
}
