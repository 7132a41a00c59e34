/*
 * Collects survey metadata for a Sukhi Parivar action: ids, district, block and panchayat codes
 * and names, the acting user and action, and a household summary. The creation time is stamped
 * once in the constructor and is never changed afterwards. Callers fill the fields through
 * setters, then call toJson to get a request body or printLog to dump everything. Both outputs
 * pass each string through safe, so a null or blank field appears as "-" and never as JSON null.
 * The member count is the only number and is written as it is.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar.model;

import android.util.Log;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SurveyObjectSP
 * ==============
 * Holds survey metadata for Sukhi Parivar.
 *
 * Fields
 * ──────
 *  himParivarId    – family ID
 *  himMemberId     – member ID
 *  parivarNoOld    – old family number
 *  districtLgdCode – LGD code of the district
 *  districtName    – district name
 *  blockLgdCode    – LGD code of the block
 *  blockName       – block name
 *  panchayatLgdCode– LGD code of the Panchayat
 *  panchayatName   – Panchayat name
 *
 * Action / Login fields
 * ─────────────────────
 *  actionTakenByUsername – username of the user who took the action
 *  actionTakenByEmail    – email of that user
 *  actionTaken           – action that was taken
 *  actionTimestamp       – formatted timestamp (dd-MM-yyyy HH:mm:ss) auto-set at construction
 *
 * Household summary
 * ─────────────────
 *  totalMembers          – total household members
 *  hofName               – name of Head of Family
 *  hofDob                – DOB of Head of Family
 *  hofGender             – gender of Head of Family
 */
public class SurveyObjectSP implements Serializable {

    /**
     * Used as the log tag both for the toJson error message and for every printLog line.
     */
    private static final String TAG = "SurveyObjectSP";

    // ── Identity ──────────────────────────────────────────────────────────
    private String himParivarId;
    /**
     * Ids are kept as strings, so no number format is checked here; they are only trimmed at
     * output.
     */
    private String himMemberId;
    private String parivarNoOld;

    // ── Geography ─────────────────────────────────────────────────────────
    private String districtLgdCode;
    /**
     * Each place has a code and a name, and printLog prints every pair together as "code – name".
     */
    private String districtName;
    private String blockLgdCode;
    private String blockName;
    private String panchayatLgdCode;
    private String panchayatName;

    // ── Action / User login ───────────────────────────────────────────────
    private String actionTakenByUsername;
    /**
     * The three action fields are free text set by the caller, and no check ties them to each
     * other.
     */
    private String actionTakenByEmail;
    private String actionTaken;
    /** Auto-set at construction time — timestamp of when this object was created */
    private String actionTimestamp;

    // ── Household summary ─────────────────────────────────────────────────
    private int    totalMembers;
    /**
     * Stays 0 until set, and because toJson writes it without safe, an unset count goes out as 0
     * rather than "-".
     */
    private String hofName;
    private String hofDob;
    private String hofGender;

    // ── Constructor — sets timestamp automatically ────────────────────────
    public SurveyObjectSP() {
        // "dd-MM-yyyy HH:mm:ss" uses a 24-hour clock, so a quarter past two in the afternoon
        // prints as "14:15:00". Each instance keeps the time it was built, and reusing one object
        // for a later action keeps the old time.
        this.actionTimestamp = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault())
                .format(new Date());
    }

    // ─────────────────────────────────────────────────────────────────────
    // Getters & Setters
    // ─────────────────────────────────────────────────────────────────────

    public String getHimParivarId() { return himParivarId; }
    /**
     * Setters store values exactly as given, including null or padded text, and cleaning happens
     * only when toJson or printLog reads them.
     */
    public void   setHimParivarId(String v) { himParivarId = v; }

    public String getHimMemberId() { return himMemberId; }
    public void   setHimMemberId(String v) { himMemberId = v; }

    public String getParivarNoOld() { return parivarNoOld; }
    public void   setParivarNoOld(String v) { parivarNoOld = v; }

    public String getDistrictLgdCode() { return districtLgdCode; }
    public void   setDistrictLgdCode(String v) { districtLgdCode = v; }

    public String getDistrictName() { return districtName; }
    public void   setDistrictName(String v) { districtName = v; }

    public String getBlockLgdCode() { return blockLgdCode; }
    public void   setBlockLgdCode(String v) { blockLgdCode = v; }

    public String getBlockName() { return blockName; }
    public void   setBlockName(String v) { blockName = v; }

    public String getPanchayatLgdCode() { return panchayatLgdCode; }
    public void   setPanchayatLgdCode(String v) { panchayatLgdCode = v; }

    public String getPanchayatName() { return panchayatName; }
    public void   setPanchayatName(String v) { panchayatName = v; }

    public String getActionTakenByUsername() { return actionTakenByUsername; }
    public void   setActionTakenByUsername(String v) { actionTakenByUsername = v; }

    public String getActionTakenByEmail() { return actionTakenByEmail; }
    public void   setActionTakenByEmail(String v) { actionTakenByEmail = v; }

    public String getActionTaken() { return actionTaken; }
    public void   setActionTaken(String v) { actionTaken = v; }

    /** Read-only — set at construction */
    public String getActionTimestamp() { return actionTimestamp; }

    /**
     * An int, not a string, so it holds no "-" placeholder and any negative value passes through
     * as is.
     */
    public int    getTotalMembers() { return totalMembers; }
    public void   setTotalMembers(int v) { totalMembers = v; }

    public String getHofName() { return hofName; }
    public void   setHofName(String v) { hofName = v; }

    public String getHofDob() { return hofDob; }
    public void   setHofDob(String v) { hofDob = v; }

    public String getHofGender() { return hofGender; }
    public void   setHofGender(String v) { hofGender = v; }

    // ─────────────────────────────────────────────────────────────────────
    // Serialization
    // ─────────────────────────────────────────────────────────────────────

    public JSONObject toJson() {
        // A new JSONObject is built on each call, so changes made to the returned object do not
        // reach this instance.
        JSONObject obj = new JSONObject();
        // All puts share one try, so on a JSONException the rest are skipped and the caller still
        // gets the keys added before it.
        try {
            // Keys match the field names, and each string value goes through safe, which turns
            // null or blank into "-" and trims the rest.
            obj.put("himParivarId",          safe(himParivarId));
            obj.put("himMemberId",           safe(himMemberId));
            obj.put("parivarNoOld",          safe(parivarNoOld));
            obj.put("districtLgdCode",       safe(districtLgdCode));
            obj.put("districtName",          safe(districtName));
            obj.put("blockLgdCode",          safe(blockLgdCode));
            obj.put("blockName",             safe(blockName));
            obj.put("panchayatLgdCode",      safe(panchayatLgdCode));
            obj.put("panchayatName",         safe(panchayatName));
            obj.put("actionTakenByUsername", safe(actionTakenByUsername));
            obj.put("actionTakenByEmail",    safe(actionTakenByEmail));
            obj.put("actionTaken",           safe(actionTaken));
            obj.put("actionTimestamp",       safe(actionTimestamp));
            // Written as a JSON number, unlike the string fields around it.
            obj.put("totalMembers",          totalMembers);
            obj.put("hofName",               safe(hofName));
            obj.put("hofDob",                safe(hofDob));
            obj.put("hofGender",             safe(hofGender));
        } catch (JSONException e) {
            Log.e(TAG, "toJson error: " + e.getMessage());
        }
        // Returned even after a logged error, so callers never get null from toJson.
        return obj;
    }

    // ─────────────────────────────────────────────────────────────────────
    // Logging
    // ─────────────────────────────────────────────────────────────────────

    public void printLog() {
        // Writes to the Android debug log only and returns nothing, so it has no effect on toJson
        // or on any field.
        Log.d(TAG, "\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
        Log.d(TAG, "           SUKHI PARIVAR SURVEY OBJECT     ");
        Log.d(TAG, "\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
        // Uses the same safe as toJson, so the log shows exactly the values that would be sent.
        Log.d(TAG, "HimParivar ID      : " + safe(himParivarId));
        Log.d(TAG, "HimMember ID       : " + safe(himMemberId));
        Log.d(TAG, "Parivar No (Old)   : " + safe(parivarNoOld));
        Log.d(TAG, "District           : " + safe(districtLgdCode) + " \u2013 " + safe(districtName));
        Log.d(TAG, "Block              : " + safe(blockLgdCode)    + " \u2013 " + safe(blockName));
        Log.d(TAG, "Panchayat          : " + safe(panchayatLgdCode)+ " \u2013 " + safe(panchayatName));
        Log.d(TAG, "Action By (User)   : " + safe(actionTakenByUsername));
        Log.d(TAG, "Action By (Email)  : " + safe(actionTakenByEmail));
        Log.d(TAG, "Action Taken       : " + safe(actionTaken));
        Log.d(TAG, "Action Timestamp   : " + safe(actionTimestamp));
        Log.d(TAG, "Total Members      : " + totalMembers);
        Log.d(TAG, "HOF Name           : " + safe(hofName));
        Log.d(TAG, "HOF DOB            : " + safe(hofDob));
        Log.d(TAG, "HOF Gender         : " + safe(hofGender));
        Log.d(TAG, "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");
        // Calls toJson again, so the JSON line is built fresh from the current field values.
        Log.d(TAG, "JSON  \u25ba " + toJson().toString());
        Log.d(TAG, "\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
    }

    /**
     * Null or whitespace-only input gives "-", and anything else is trimmed, so " Kangra " becomes
     * "Kangra". The literal text "null" is kept as it is.
     */
    private String safe(String val) {
        return (val == null || val.trim().isEmpty()) ? "-" : val.trim();
    }
}
