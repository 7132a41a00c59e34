/*
 * Carries the details of a signed-in shop user: a shop code, name, shop ID, shop name and address,
 * POS machine ID, access and refresh tokens, and track, reference and ufc values. Every field is a
 * String that is only set and read through accessors with no validation, so each one stays null
 * until its setter is called. toString prints all eleven fields in a single line.
 */
package com.zalvitia.hp.ud_survey.activities.pos_epds.modal;

public class EPDSLoggedInUser {

    private String FPSCode;
    private String name;
    private String fpsShopId;
    private String fpsShopName;
    private String fpsShopAddress;
    private String posMachineId;
    /**
     * Stored and returned exactly as given; nothing here refreshes or checks it.
     */
    private String fpsAccessToken;
    private String fpsRefreshToken;
    /**
     * These three values are not tied to the shop fields here and can be set independently.
     */
    private String trackId;
    private String referenceId;
    private String ufc;

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public String getUfc() {
        return ufc;
    }

    public void setUfc(String ufc) {
        this.ufc = ufc;
    }

    public String getFPSCode() {
        return FPSCode;
    }

    public void setFPSCode(String FPSCode) {
        this.FPSCode = FPSCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFpsShopId() {
        return fpsShopId;
    }

    public void setFpsShopId(String fpsShopId) {
        this.fpsShopId = fpsShopId;
    }

    public String getFpsShopName() {
        return fpsShopName;
    }

    public void setFpsShopName(String fpsShopName) {
        this.fpsShopName = fpsShopName;
    }

    public String getFpsShopAddress() {
        return fpsShopAddress;
    }

    public void setFpsShopAddress(String fpsShopAddress) {
        this.fpsShopAddress = fpsShopAddress;
    }

    public String getPosMachineId() {
        return posMachineId;
    }

    public void setPosMachineId(String posMachineId) {
        this.posMachineId = posMachineId;
    }

    public String getFpsAccessToken() {
        return fpsAccessToken;
    }

    public void setFpsAccessToken(String fpsAccessToken) {
        this.fpsAccessToken = fpsAccessToken;
    }

    public String getFpsRefreshToken() {
        return fpsRefreshToken;
    }

    public void setFpsRefreshToken(String fpsRefreshToken) {
        this.fpsRefreshToken = fpsRefreshToken;
    }


    @Override
    public String toString() {
        // Null fields show up as the word null inside the quotes, for example name='null', because
        // string concatenation converts null that way.
        return "EPDSLoggedInUser{" +
                "FPSCode='" + FPSCode + '\'' +
                ", name='" + name + '\'' +
                ", fpsShopId='" + fpsShopId + '\'' +
                ", fpsShopName='" + fpsShopName + '\'' +
                ", fpsShopAddress='" + fpsShopAddress + '\'' +
                ", posMachineId='" + posMachineId + '\'' +
                ", fpsAccessToken='" + fpsAccessToken + '\'' +
                ", fpsRefreshToken='" + fpsRefreshToken + '\'' +
                ", trackId='" + trackId + '\'' +
                ", referenceId='" + referenceId + '\'' +
                ", ufc='" + ufc + '\'' +
                '}';
    }
}
