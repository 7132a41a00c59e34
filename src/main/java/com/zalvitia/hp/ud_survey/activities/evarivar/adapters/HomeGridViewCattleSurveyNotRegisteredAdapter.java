package com.zalvitia.hp.ud_survey.activities.evarivar.adapters;

import android.app.Activity;
import android.content.Context;

import com.zalvitia.hp.ud_survey.activities.evarivar.AddFamilyMemberCattleSurvey;
import com.zalvitia.hp.ud_survey.activities.evarivar.CattleSurveyActivity;
import com.zalvitia.hp.ud_survey.activities.evarivar.DynamicLayoutEparivarAddedMembersAuth;
import com.zalvitia.hp.ud_survey.activities.evarivar.RationCardSearchEparivar;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.SurVeyObjectEParivar;
import com.zalvitia.hp.ud_survey.activities.evarivar.utilities.EConstrantseParivar;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;

import java.util.ArrayList;

/**
 * The tiles of the cattle survey of a family not registered in eParivar. Their ids depend on whether the family
 * has a ration card, so a tile is known by its name: Map Ration Card, Add Family Member, Cattle Survey, and the
 * Aadhaar of the added members.
 */
public class HomeGridViewCattleSurveyNotRegisteredAdapter extends HomeGridViewCattleSurveyAdapter {

    public HomeGridViewCattleSurveyNotRegisteredAdapter(Context context, Activity activity, ArrayList<ModulesPojo> modules, SurVeyObjectEParivar surveyObject) {
        super(context, activity, modules, surveyObject);
    }

    @Override
    protected void open(ModulesPojo module) {
        if (module.getName().equals("Map Ration Card")) {
            start(RationCardSearchEparivar.class, module, EConstrantseParivar.rationCardSearch);
        } else if (module.getName().equals("Add Family Member")) {
            start(AddFamilyMemberCattleSurvey.class, module, EConstrantseParivar.ADD_MEMBERS);
        } else if (module.getName().equals("Cattle Survey")) {
            start(CattleSurveyActivity.class, module, EConstrantseParivar.CATTLE_SURVEY);
        } else if (surveyObject.getFamilyMembersEparivar() == null) {
            CD.showDialog(activity, "Please add the family members first.");
        } else {
            start(DynamicLayoutEparivarAddedMembersAuth.class, module, EConstrantseParivar.dynamic);
        }
    }
}
