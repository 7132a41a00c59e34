/*
 * Holds localized forms of a profile's name, state, district, village, town and gender, plus a map
 * of localized labels, and is Serializable so it can travel inside CompleteProfileAbha.
 */
package com.zalvitia.hp.ud_survey.activities.abha.modal.complete_profile;

import java.io.Serializable;
import java.util.Map;

public class LocalizedDetails implements Serializable {

    /**
     * Each string is independent of its English counterpart in CompleteProfileAbha; nothing here
     * checks that both describe the same value.
     */
    private String name;
    private String stateName;
    private String districtName;
    private String villageName;
    private String townName;
    private String gender;
    /**
     * Map is an interface, so serialization works only if the instance set here is itself
     * Serializable, as HashMap is.
     */
    private Map<String, String> localizedLabels;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public Map<String, String> getLocalizedLabels() {
        return localizedLabels;
    }

    public void setLocalizedLabels(Map<String, String> localizedLabels) {
        this.localizedLabels = localizedLabels;
    }
}
