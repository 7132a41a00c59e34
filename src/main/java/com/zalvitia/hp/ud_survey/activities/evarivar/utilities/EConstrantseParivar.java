package com.zalvitia.hp.ud_survey.activities.evarivar.utilities;

/** eParivar cattle survey: the save path and the request codes of the survey home's tiles. */
public class EConstrantseParivar {

    public static final String saveCattleSurvey = "/pr/saveCattleSurvey";

    public static final int rationCardSearch = 201;
    public static final int CATTLE_SURVEY = 202;
    public static final int dynamic = 203;
    public static final int ADD_MEMBERS = 204;
}
