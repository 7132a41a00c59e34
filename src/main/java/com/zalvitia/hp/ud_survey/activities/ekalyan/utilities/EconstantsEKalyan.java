package com.zalvitia.hp.ud_survey.activities.ekalyan.utilities;

/** E-Kalyan constants: request codes of the survey home tiles and the options of the search and area spinners. */
public class EconstantsEKalyan {

    public static final int EkalyanSearchBeneficiaryInfo = 1001;
    public static final int EkalyanVerifyMobile = 1002;
    public static final int EkalyanAadhaarAuth = 1003;
    public static final int EkalyanIncomeNBankDetails = 1004;
    public static final int EParivarFamilyDetailsToAdd = 1005;

    public static final String[] EKALYAN_AREA_ARRAY = {"Rural", "Urban"};

    public static final String[] BENEFICIARY_SEARCH_OPTIONS = {"Search by Beneficiary ID", "Search by Name"};
}
