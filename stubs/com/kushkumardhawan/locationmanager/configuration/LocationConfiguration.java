// Stand-in for com.kushkumardhawan.locationmanager.configuration.LocationConfiguration (the maker's location
// library): what a LocationBaseActivity asks for, here the two messages its subclasses give.
package com.kushkumardhawan.locationmanager.configuration;

public class LocationConfiguration {

    private final String rationalMessage;
    private final String gpsMessage;

    LocationConfiguration(String rationalMessage, String gpsMessage) {
        this.rationalMessage = rationalMessage;
        this.gpsMessage = gpsMessage;
    }

    public String getRationalMessage() {
        return rationalMessage;
    }

    public String getGpsMessage() {
        return gpsMessage;
    }
}
