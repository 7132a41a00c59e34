package com.zalvitia.hp.ud_survey.activities.evarivar.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zalvitia.hp.ud_survey.activities.evarivar.CattleSurveyActivity;
import com.zalvitia.hp.ud_survey.activities.evarivar.DynamicLayoutEparivar;
import com.zalvitia.hp.ud_survey.activities.evarivar.RationCardSearchEparivar;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.SurVeyObjectEParivar;
import com.zalvitia.hp.ud_survey.activities.evarivar.utilities.EConstrantseParivar;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.ModulesGridAdapter;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;

import java.util.ArrayList;

/**
 * The tiles of the cattle survey of a family registered in eParivar: 1 map its ration card, 2 cattle survey,
 * 3 Aadhaar of the members (mapped to the ration card's members). Each opens its screen for a result
 * (module_id, request code from EConstrantseParivar); a done tile shows the "click" logo.
 */
public class HomeGridViewCattleSurveyAdapter extends ModulesGridAdapter {

    protected final SurVeyObjectEParivar surveyObject;
    protected final CustomDialog CD = new CustomDialog();

    public HomeGridViewCattleSurveyAdapter(Context context, Activity activity, ArrayList<ModulesPojo> modules, SurVeyObjectEParivar surveyObject) {
        super(context, activity, modules);
        this.surveyObject = surveyObject;
    }

    @Override
    protected void open(ModulesPojo module) {
        if (module.getId().equals("1")) {
            start(RationCardSearchEparivar.class, module, EConstrantseParivar.rationCardSearch);
        } else if (module.getId().equals("2")) {
            start(CattleSurveyActivity.class, module, EConstrantseParivar.CATTLE_SURVEY);
        } else if (surveyObject.getFamilyDetailsRation() == null) {
            CD.showDialog(activity, "Please map the Ration Card of the family first.");
        } else {
            start(DynamicLayoutEparivar.class, module, EConstrantseParivar.dynamic);
        }
    }

    protected void start(Class<?> screen, ModulesPojo module, int requestCode) {
        Intent intent = new Intent(activity, screen);
        intent.putExtra("module_id", module.getId());
        intent.putExtra("SurveyObject", surveyObject);
        activity.startActivityForResult(intent, requestCode);
    }
}
