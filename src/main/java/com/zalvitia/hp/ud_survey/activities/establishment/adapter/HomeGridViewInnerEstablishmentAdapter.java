package com.zalvitia.hp.ud_survey.activities.establishment.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.establishment.AadhaarAuthenticationEstablishment;
import com.zalvitia.hp.ud_survey.activities.establishment.EstablishmentSearch;
import com.zalvitia.hp.ud_survey.activities.establishment.model.SurveyObjectEstablishment;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;

import java.util.ArrayList;

/**
 * The establishment survey's steps: search (and verify) the establishment, then the workers' eKYC.
 * Results come back to the survey home with request codes 902 (establishment) and 410 (a worker's eKYC).
 */
public class HomeGridViewInnerEstablishmentAdapter extends BaseAdapter {

    private final Context context;
    private final Activity activity;
    private final ArrayList<ModulesPojo> modules;
    private final SurveyObjectEstablishment surveyObject;

    public HomeGridViewInnerEstablishmentAdapter(Context context, Activity activity, ArrayList<ModulesPojo> modules,
                                                 SurveyObjectEstablishment surveyObject) {
        this.context = context;
        this.activity = activity;
        this.modules = modules;
        this.surveyObject = surveyObject;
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
        ((TextView) convertView.findViewById(R.id.textView01)).setText(module.getName());
        ((ImageView) convertView.findViewById(R.id.imageView1)).setImageResource(
                context.getResources().getIdentifier(module.getLogo(), "drawable", context.getPackageName()));
        convertView.setOnClickListener(v -> {
            if (module.getId().equals("1")) {
                Intent intent = new Intent(activity, EstablishmentSearch.class);
                intent.putExtra("module_id", module.getId());
                activity.startActivityForResult(intent, 902);
            } else if (surveyObject.getEstablishmentPojoData() == null) {
                new CustomDialog().showDialog(activity, "Please search and verify the establishment first.");
            } else if (!module.isClicked()) {
                activity.startActivityForResult(new Intent(activity, AadhaarAuthenticationEstablishment.class), 410);
            }
        });
        return convertView;
    }
}
