package com.zalvitia.hp.ud_survey.activities.landrecord.utilities;

public class EConstrantsLandrecord {

    // Save path of an owner's Aadhaar seeding (land record survey app)
    public static final String saveData = "/survey/save";

    // Request codes of the survey's screens (SurveyHomeaadhaarLand's grid)
    public static final int LandOwnerDetails = 501;
    public static final int aadhaarAuthentication = 502;
    public static final int VerifyPhoneNumber = 503;

    // The RMS service reads its encrypted body as a JSON string
    public static String addInvertedCommas(String value) {
        return "\"" + value + "\"";
    }
}
