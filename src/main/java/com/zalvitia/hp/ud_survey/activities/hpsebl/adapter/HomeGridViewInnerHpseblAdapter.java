/*
 * Decides what each tile of the domestic survey grid shows and opens, using the SurveyObjectHPSEBL
 * passed in. Tiles "1" and "2" always open their forms for a result. Every other id first requires
 * at least one meter in the survey object, then opens eKYC until the module is marked clicked, and
 * consent after that. Subclasses change only the first tile, through premises and
 * premisesRequestCode.
 */
package com.zalvitia.hp.ud_survey.activities.hpsebl.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.hpsebl.AadhaarAuthenticationHPSEBL;
import com.zalvitia.hp.ud_survey.activities.hpsebl.BuildingMeterDetails;
import com.zalvitia.hp.ud_survey.activities.hpsebl.BuildingPremises;
import com.zalvitia.hp.ud_survey.activities.hpsebl.HPSEBLConsent;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.surveyobject.SurveyObjectHPSEBL;
import com.zalvitia.hp.ud_survey.activities.hpsebl.utitlities.EconstantsHPSEBL;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.ModulesGridAdapter;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;

import java.util.ArrayList;

/**
 * The tiles of the domestic consumers' survey: building premises, the meters, then the informant's eKYC and
 * (once the eKYC is done) consent. A done tile shows a check mark, or the eKYC photo.
 */
public class HomeGridViewInnerHpseblAdapter extends ModulesGridAdapter {

    /**
     * The object is read at every tap, not copied, so meters added to it after construction affect
     * the check in open.
     */
    private final SurveyObjectHPSEBL surveyObjectHPSEBL;

    public HomeGridViewInnerHpseblAdapter(Context context, Activity activity, ArrayList<ModulesPojo> modules, SurveyObjectHPSEBL surveyObjectHPSEBL) {
        super(context, activity, modules);
        this.surveyObjectHPSEBL = surveyObjectHPSEBL;
    }

    @Override
    protected void showLogo(ImageView logo, ModulesPojo module) {
        // The literal logo "click" marks a finished tile; because the comparison starts from the
        // constant, a null logo goes to showPhotoOrLogo instead of throwing.
        if ("click".equals(module.getLogo())) {
            logo.setImageResource(R.drawable.check);
        } else {
            showPhotoOrLogo(logo, module);
        }
    }

    /** The first tile: the premises form. */
    protected Intent premises() {
        return new Intent(activity, BuildingPremises.class);
    }

    /**
     * The request code under which the premises form returns; the hotels subclass overrides it
     * together with premises.
     */
    protected int premisesRequestCode() {
        return EconstantsHPSEBL.buildingPremisesDetails;
    }

    @Override
    protected void open(ModulesPojo module) {
        if (module.getId().equals("1")) {
            // The tile's id is sent along as module_id.
            activity.startActivityForResult(premises().putExtra("module_id", module.getId()), premisesRequestCode());
        } else if (module.getId().equals("2")) {
            Intent intent = new Intent(activity, BuildingMeterDetails.class).putExtra("module_id", module.getId());
            activity.startActivityForResult(intent, EconstantsHPSEBL.meterDetails);
        } else if (surveyObjectHPSEBL.getMeterDetailsList() == null || surveyObjectHPSEBL.getMeterDetailsList().isEmpty()) {
            new CustomDialog().showDialog(activity, "Please add the Details of Each Meter first.");
        } else if (!module.isClicked()) {
            Intent intent = new Intent(activity, AadhaarAuthenticationHPSEBL.class).putExtra("familyMembers", surveyObjectHPSEBL);
            activity.startActivityForResult(intent, EconstantsHPSEBL.aadhaarAuthentication);
        } else {
            Intent intent = new Intent(activity, HPSEBLConsent.class).putExtra("familyMembers", surveyObjectHPSEBL);
            activity.startActivityForResult(intent, EconstantsHPSEBL.surveyConsent);
        }
    }
}
