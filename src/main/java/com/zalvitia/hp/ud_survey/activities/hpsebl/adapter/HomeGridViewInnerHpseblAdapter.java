package com.zalvitia.hp.ud_survey.activities.hpsebl.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.hpsebl.AadhaarAuthenticationHPSEBL;
import com.zalvitia.hp.ud_survey.activities.hpsebl.BuildingMeterDetails;
import com.zalvitia.hp.ud_survey.activities.hpsebl.BuildingPremises;
import com.zalvitia.hp.ud_survey.activities.hpsebl.HPSEBLConsent;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.surveyobject.SurveyObjectHPSEBL;
import com.zalvitia.hp.ud_survey.activities.hpsebl.utitlities.EconstantsHPSEBL;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;

import java.io.File;
import java.util.ArrayList;

/**
 * The tiles of the domestic consumers' survey: building premises, the meters, then the informant's eKYC and
 * (once the eKYC is done) consent. A done tile shows a check mark, or the eKYC photo.
 */
public class HomeGridViewInnerHpseblAdapter extends BaseAdapter {

    private final Context context;
    private final Activity activity;
    private final ArrayList<ModulesPojo> modules;
    private final SurveyObjectHPSEBL surveyObjectHPSEBL;

    public HomeGridViewInnerHpseblAdapter(Context context, Activity activity, ArrayList<ModulesPojo> modules, SurveyObjectHPSEBL surveyObjectHPSEBL) {
        this.context = context;
        this.activity = activity;
        this.modules = modules;
        this.surveyObjectHPSEBL = surveyObjectHPSEBL;
    }

    @Override
    public int getCount() {
        return modules.size();
    }

    @Override
    public ModulesPojo getItem(int position) {
        return modules.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.home_gridview_model, parent, false);
        }
        final ModulesPojo module = modules.get(position);
        TextView name = convertView.findViewById(R.id.textView01);
        ImageView logo = convertView.findViewById(R.id.imageView1);
        name.setText(module.getName());
        if ("click".equals(module.getLogo())) {
            logo.setImageResource(R.drawable.check);
        } else if (module.getLogo() != null && new File(module.getLogo()).isFile()) {
            logo.setImageBitmap(BitmapFactory.decodeFile(module.getLogo()));
        } else {
            logo.setImageResource(context.getResources().getIdentifier(module.getLogo(), "drawable", context.getPackageName()));
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(module);
            }
        });
        return convertView;
    }

    /** The first tile: the premises form. */
    protected Intent premises() {
        return new Intent(activity, BuildingPremises.class);
    }

    protected int premisesRequestCode() {
        return EconstantsHPSEBL.buildingPremisesDetails;
    }

    private void open(ModulesPojo module) {
        if (module.getId().equals("1")) {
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
