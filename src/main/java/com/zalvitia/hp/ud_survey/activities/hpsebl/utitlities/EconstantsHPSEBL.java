/*
 * Holds static constants for the HPSEBL screens: two values aliased from Econstants, request codes
 * numbered from 401 to 408, and the two relative server paths used to save a building survey or a
 * hotel survey.
 */
package com.zalvitia.hp.ud_survey.activities.hpsebl.utitlities;

import com.zalvitia.hp.ud_survey.utilities.Econstants;

public class EconstantsHPSEBL {

    /**
     * These two copy the shared Econstants values, so HPSEBL code can read them from one class.
     */
    public static final Boolean STATUS_TRUE = Econstants.STATUS_TRUE;
    public static final String consent = Econstants.consent;

    // request codes of the HPSEBL survey screens
    public static final int buildingPremisesDetails = 401;
    /**
     * Each request code is distinct within this block, so a result can be matched back to the
     * screen that returned it.
     */
    public static final int hptelPremisesDetails = 402;
    public static final int meterDetails = 403;
    public static final int meterFamilyDetails = 404;
    public static final int aadhaarAuthentication = 405;
    public static final int aadhaarDoc = 406;
    public static final int surveyConsent = 407;
    public static final int AddFamily = 408;

    // save paths of the surveys
    public static final String saveDataBuilding = "/consumer/saveBuildingSurvey";
    /**
     * Both save paths begin with a slash and carry no host.
     */
    public static final String saveDataHotel = "/consumer/saveHotelSurvey";
}
