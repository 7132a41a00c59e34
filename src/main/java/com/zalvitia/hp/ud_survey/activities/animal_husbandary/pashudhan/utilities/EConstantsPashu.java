/*
 * String constants for the livestock survey's web calls: base addresses, path pieces and app and
 * API labels.
 */
package com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.utilities;

public class EConstantsPashu {

    public static final String pashudhan_url = "https://himparivarintegrations.hp.gov.in/natural-farming";
    public static final String pashu_center_url = "https://himparivarintegrations.hp.gov.in/natural-farming/api/pashudhan";
    public static final String pashudhan_url_methord_save = "/savePashudhanData";
    /**
     * This piece ends with the ownerId query key, so the owner value is appended directly after
     * it.
     */
    public static final String method_get_animals_by_farmer = "/tag-ids?ownerId=";
    public static final String eparivar_methordName_animal_details = "/animal-details?";
    public static final String APP_NAME = "PASHUDHAN_SURVEY";
    public static final String API_NAME = "PASHUDHAN";


}
