/*
 * Holds the app's saved state as public fields on one shared instance and copies it to and from a
 * private SharedPreferences file by reflection. Every public non-static field is stored under its
 * own name as the key: booleans and ints as such, and all others as strings. loadPreferences must
 * run before the fields are read, and savePreferences after they change. clearPreferences wipes
 * the file and resets the fields.
 */
package com.zalvitia.hp.ud_survey.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The app's saved state (login, logged-in user and office details of each module), kept in
 * SharedPreferences. Every public field is saved by savePreferences and read back by loadPreferences.
 */
public class Preferences {

    /**
     * Created lazily by getInstance and never replaced, so every caller works on the same fields.
     */
    private static Preferences instance;
    /**
     * Name of the SharedPreferences file; changing it leaves earlier saved values unread in the
     * old file.
     */
    private static final String PREF_NAME = "ud_survey_preferences";

    /**
     * Each field's name is its storage key, so renaming a field loses its saved value, and a new
     * public field is saved and loaded with no further code. Only String, int and boolean fields
     * work, because a public field of any other type would fail the String read or the String
     * cast.
     */
    public String ABHAofficeName;
    public String appType_;
    public String AssetManagementblockNameEnglish;
    public String AssetManagementchargeType;
    public String AssetManagementdepartmentId;
    public String AssetManagementdepartmentName;
    public String AssetManagementdistrictNameEnglish;
    public String AssetManagementlgdBlockId;
    public String AssetManagementlgdDistrictId;
    public String AssetManagementlgdMunicipalId;
    public String AssetManagementlgdPanchayatId;
    public String AssetManagementlgdVillageId;
    public String AssetManagementlgdWardId;
    public String AssetManagementmobileNo;
    public String AssetManagementmunicipalName;
    public String AssetManagementofficeId;
    public String AssetManagementofficeName;
    public String AssetManagementofficialEmail;
    public String AssetManagementpanchayatNameEnglish;
    public String AssetManagementvillageNameEnglish;
    public String AssetManagementwardName;
    public String beat_aadhaar;
    public String beat_emp_name;
    public String beat_mobile;
    public String beat_name_van;
    public String beat_userId;
    public String blockLgdCode;
    public String blockLgdname;
    public String district_name;
    public String districtLgdCode;
    public String districtLgdname;
    public String EKalyanAadhaarNumber;
    /**
     * The int fields hold 0 when never saved or after a clear. Changing one to String, or back,
     * makes its stored value fail to read with a ClassCastException.
     */
    public int EKalyanBlockLGDCode;
    public String EKalyanBlockName;
    public String EkalyanHimAccessId;
    public int EKalyanMunicipalityLGDCode;
    public String EKalyanMunicipalityName;
    public int EKalyanPanchayatLGDCode;
    public String EKalyanPanchayatName;
    public int EKalyanTehsilLGDCode;
    public String EKalyanTehsilName;
    public String EkalyanToken;
    public String EkalyanUserActualName;
    public int EKalyanUserDistrictLGDCode;
    public String EKalyanUserDistrictName;
    public String EkalyanUserMobile;
    public String EkalyanUserTWOchargeType;
    public String EkalyanUserTWOdepartmentId;
    public String EkalyanUserTWOdepartmentName;
    public String EkalyanUserTWOdistrictNameEnglish;
    public String EkalyanUserTWOempId;
    public String EkalyanUserTWOlgdBlockId;
    public String EkalyanUserTWOlgdDistrictId;
    public String EkalyanUserTWOlgdMunicipalityId;
    public String EkalyanUserTWOlgdPanchayatId;
    public String EkalyanUserTWOlgdVillageId;
    public String EkalyanUserTWOmobileNo;
    public String EkalyanUserTWOofficeId;
    public String EkalyanUserTWOofficeName;
    public String EkalyanUserTWOofficialEmail;
    public String EkalyanUserType;
    public String EKalyanVerifiedMobileNumber;
    public int EKalyanVillageLGDCode;
    public String EKalyanVillageName;
    public int EKalyanWardLGDCode;
    public String EKalyanWardName;
    public String employee_division_code_hpsebl;
    public String employee_division_name_hpsebl;
    public String employee_id_hpsebl;
    public String employee_name_hpsebl;
    public String employee_sub_division_code_hpsebl;
    public String employee_sub_division_name_hpsebl;
    public String employee_type_hpsebl;
    public String employee_username_hpsebl;
    public String eparivar_block_name_english;
    public String eparivar_district_name_english;
    public String eparivar_emp_name;
    public String eparivar_id;
    public String eparivar_lgd_block;
    public String eparivar_lgd_district;
    public String eparivar_lgd_panchayat;
    public String eparivar_office;
    public String eparivar_official_email;
    public String eparivar_panchayat_name_english;
    /**
     * HttpManager sends this as the bearer token of FPS requests that carry no token of their own.
     */
    public String FPSAccessToken;
    public String FPSCode;
    public String FPSname;
    /**
     * Used instead of the access token only for FPS requests whose method name ends in
     * "/token-refresh".
     */
    public String FPSRefreshToken;
    public String FPSShopAddress;
    public String FPSShopName;
    public String FPSTrackID;
    public String geojsonUrl_beat;
    public String geometry_beat;
    public String HimAccessChargeType;
    public String HimAccessDepartmentId;
    public String HimAccessDepartmentName;
    public String HimAccessDistrictNameEnglish;
    public String HimAccessEmpId;
    public String HimAccessEmpName;
    public String HimAccessLgdBlockId;
    public String HimAccessLgdDistrictId;
    public String HimAccessLgdPanchayatId;
    public String HimAccessOfficialEmail;
    public String HimAccessLgdMunicipalityId;
    public String HimAccessLgdVillageId;
    public String HimAccessMobileNo;
    public String HimAccessOfficeId;
    public String HimAccessOfficeName;
    public String hospitalCode;
    public String hospitalName;
    /**
     * Stays false until it is saved as true, and becomes false again after clearPreferences.
     */
    public boolean isLoggedIn;
    public String isSuccess;
    public String latitude_center;
    public String ld_districtID;
    public String ld_districtName;
    public String ld_divisionName;
    public String ld_kanungoCircleID;
    public String ld_kanungoCircleName;
    public String ld_mobilenumber;
    public String ld_name;
    public String ld_patwarCircleID;
    public String ld_patwarCircleName;
    public String ld_subDivisionID;
    public String ld_subdivisionName;
    public String ld_tehName;
    public String ld_tehsilID;
    public String ld_userid;
    public String login_ID_establishment;
    public String login_username_establishment;
    public String longitude_center;
    public String milk_fed_employee_email;
    public String name;
    public String natural_farming_user_aadhaar;
    public String natural_farming_user_emp_name;
    public String natural_farming_user_mobile;
    public String natural_farming_user_userId;
    public String office_name;
    public String panchayatLgdCode;
    public String panchayatLgdname;
    public String PashudhanBlockName;
    public String PashudhanMunicipalityName;
    public String PashudhanPanchayatName;
    public String PashudhanTehsilName;
    public String PashudhanUserActualName;
    public String PashudhanUserDistrictName;
    public String PashudhanUserTWOchargeType;
    public String PashudhanUserTWOdepartmentId;
    public String PashudhanUserTWOdepartmentName;
    public String PashudhanUserTWOdistrictNameEnglish;
    public String PashudhanUserTWOempId;
    public String PashudhanUserTWOlgdBlockId;
    public String PashudhanUserTWOlgdDistrictId;
    public String PashudhanUserTWOlgdMunicipalityId;
    public String PashudhanUserTWOlgdPanchayatId;
    public String PashudhanUserTWOlgdVillageId;
    public String PashudhanUserTWOmobileNo;
    public String PashudhanUserTWOofficeId;
    public String PashudhanUserTWOofficeName;
    public String PashudhanUserTWOofficialEmail;
    public String PashudhanUserType;
    public String PashudhanVerifiedMobileNumber;
    public String PashudhanVillageName;
    public String PashudhanWardName;
    public String POSMachineID;
    public String token;
    public String ulb_district_code;
    public String ulb_id;
    public String ulb_municipal_id;
    public String ulb_municipal_name;
    public String ulb_ward_name;
    public String ulb_ward_number;
    public String userId;
    public String username;
    public String villageLgdCode;
    public String villageLgdname;
    public String ward_name;

    /**
     * Private, so getInstance is the only way to obtain the shared object.
     */
    private Preferences() {
    }

    /**
     * Synchronized so that two threads calling it first at the same time still share one instance.
     * The new instance holds null, false and 0 until loadPreferences runs.
     */
    public static synchronized Preferences getInstance() {
        if (instance == null) {
            instance = new Preferences();
        }
        return instance;
    }

    /**
     * Overwrites every state field from the file, discarding unsaved changes in memory; a missing
     * key gives null, false or 0.
     */
    public void loadPreferences(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        try {
            for (Field field : stateFields()) {
                if (field.getType() == boolean.class) {
                    field.setBoolean(this, sp.getBoolean(field.getName(), false));
                } else if (field.getType() == int.class) {
                    field.setInt(this, sp.getInt(field.getName(), 0));
                } else {
                    field.set(this, sp.getString(field.getName(), null));
                }
            }
        } catch (IllegalAccessException e) {
            // Public fields of this class are always accessible, so this is not expected; it is
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Writes every state field to the file in one edit. putString with null removes that key, so a
     * null field reads back as null after the next load.
     */
    public void savePreferences(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        try {
            for (Field field : stateFields()) {
                if (field.getType() == boolean.class) {
                    editor.putBoolean(field.getName(), field.getBoolean(this));
                } else if (field.getType() == int.class) {
                    editor.putInt(field.getName(), field.getInt(this));
                } else {
                    editor.putString(field.getName(), (String) field.get(this));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // commit writes synchronously on the calling thread before returning.
        editor.commit();
    }

    /**
     * Empties the file, then reloads it so the fields in memory also return to null, false and 0;
     * without the reload they would keep their old values until the next load.
     */
    public void clearPreferences(Context context) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().clear().commit();
        loadPreferences(context);
    }

    /**
     * Loading and saving use this same list, so both always cover the same keys; the static
     * instance and the private constants are left out.
     */
    private static java.util.List<Field> stateFields() {
        java.util.List<Field> fields = new java.util.ArrayList<>();
        for (Field field : Preferences.class.getDeclaredFields()) {
            if (Modifier.isPublic(field.getModifiers()) && !Modifier.isStatic(field.getModifiers())) {
                fields.add(field);
            }
        }
        return fields;
    }
}
