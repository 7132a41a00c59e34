/*
 * Path fragments for establishment requests; only the categories one ends in ?, ready for query
 * parameters to follow.
 */
package com.zalvitia.hp.ud_survey.activities.establishment;

public class EconstantsEstablishment {

    public static final String est_get_categories = "/get-categories?";
    public static final String est_search_methodName = "/search-establishment";
    public static final String est_save_methodName = "/save-survey";
}
