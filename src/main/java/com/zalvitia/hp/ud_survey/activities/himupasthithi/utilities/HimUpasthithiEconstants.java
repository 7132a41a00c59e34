/*
 * Constant URL pieces for the HIM_UPASTHITHI module: two base URLs, login OTP request and verify
 * paths, and query paths that end in an open parameter, so the value goes straight after the "=".
 */
package com.zalvitia.hp.ud_survey.activities.himupasthithi.utilities;

public class HimUpasthithiEconstants {
    public static final String GET_OTP_LOGIN= "/RequestAuthenticationOTP";
    public static final String VERIFY_OTP_LOGIN= "/AuthenticateUser";
    public static final String APP_NAME ="HIM_UPASTHITHI" ;
    public static final String API_NAME ="HIM_UPASTHITHI" ;
    public static final String BASE_URL_APP="https://services.example/sarvatra-api" ;
    public static final String methodSaveAsset="/master-data?masterName="       ;
    public static final String methodGetDataTagName="/api/getData?Tagname="       ;
    public static final String BASE_URL="https://services.example/sarvatra-api/ldap"       ;
    public static final String methordGetOfficePemise = "/api/attendance/office-premises?officeId=";
}
