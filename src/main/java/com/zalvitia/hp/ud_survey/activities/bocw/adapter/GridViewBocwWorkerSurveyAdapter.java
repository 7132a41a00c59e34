package com.zalvitia.hp.ud_survey.activities.bocw.adapter;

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
import com.zalvitia.hp.ud_survey.activities.bocw.AadhaarAuthenticationBocw;
import com.zalvitia.hp.ud_survey.activities.bocw.SurveyHomeBocw;
import com.zalvitia.hp.ud_survey.activities.bocw.model.SurveyObjectBocw;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;

import java.util.ArrayList;

/** The worker survey types (SurveyBocwTypeHome): a new worker's survey, or (after an eKYC) a worker already surveyed. */
public class GridViewBocwWorkerSurveyAdapter extends BaseAdapter {

    private final Context context;
    private final Activity activity;
    private final ArrayList<ModulesPojo> modules;

    public GridViewBocwWorkerSurveyAdapter(Context context, Activity activity, ArrayList<ModulesPojo> modules, SurveyObjectBocw surveyObjectBocw) {
        this.context = context;
        this.activity = activity;
        this.modules = modules;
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
        ((ImageView) convertView.findViewById(R.id.imageView1))
                .setImageResource(context.getResources().getIdentifier(module.getLogo(), "drawable", context.getPackageName()));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (module.getId().equals("1")) {
                    activity.startActivity(new Intent(activity, SurveyHomeBocw.class));
                } else {
                    // the worker is found by the Aadhaar number the eKYC verifies (SurveyBocwTypeHome opens the details)
                    activity.startActivityForResult(new Intent(activity, AadhaarAuthenticationBocw.class), 410);
                }
            }
        });
        return convertView;
    }
}
