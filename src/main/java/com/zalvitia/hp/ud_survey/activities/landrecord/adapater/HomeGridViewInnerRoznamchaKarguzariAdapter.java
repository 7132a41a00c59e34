/*
 * Reuses the land-record tile layout and logo rule but starts each attendance screen as a plain
 * activity, with no request code and no module id. Id "1" opens MarkAttendance, "2"
 * CheckAttendance, and every other id, not only "3", opens SubmitAttendance.
 */
package com.zalvitia.hp.ud_survey.activities.landrecord.adapater;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zalvitia.hp.ud_survey.activities.landrecord.model.surveyObject.SurveyObjectLandRecord;
import com.zalvitia.hp.ud_survey.activities.landrecord.roznamcha_karguzari.CheckAttendance;
import com.zalvitia.hp.ud_survey.activities.landrecord.roznamcha_karguzari.MarkAttendance;
import com.zalvitia.hp.ud_survey.activities.landrecord.roznamcha_karguzari.SubmitAttendance;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;

import java.util.ArrayList;

/** The patwari diary's tiles: 1 mark, 2 check and 3 submit the attendance. */
public class HomeGridViewInnerRoznamchaKarguzariAdapter extends HomeGridViewInnerLandRecordAdapter {

    /**
     * Takes context then activity, the reverse of the parent constructor, and swaps them when
     * passing them up.
     */
    public HomeGridViewInnerRoznamchaKarguzariAdapter(Context context, Activity activity, ArrayList<ModulesPojo> modules, SurveyObjectLandRecord surveyObjectLandRecord) {
        super(activity, context, modules, surveyObjectLandRecord);
    }

    @Override
    protected void open(ModulesPojo module) {
        Class<?> screen = "1".equals(module.getId()) ? MarkAttendance.class
                : "2".equals(module.getId()) ? CheckAttendance.class : SubmitAttendance.class;
        activity.startActivity(new Intent(activity, screen));
    }
}
