package com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.adapter;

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
import com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.activities.AadhaarAuthenticationPashudhan;
import com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.activities.CattleSurveyPashuActivity;
import com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.activities.FamilySearchePashudhan;
import com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.model.PashudhanSurveyObject;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;

import java.util.ArrayList;

/**
 * The survey's steps, each answering the survey home: 1 the cattle by tag (request 904), 2 the family in the
 * ration / HimParivar data (902), 3 the farmer's Aadhaar eKYC (905; the done tile shows the eKYC photo).
 */
public class HomeGridViewInnerPashuAdapter extends BaseAdapter {

    private final Context context;
    private final Activity activity;
    private final ArrayList<ModulesPojo> modules;
    private final PashudhanSurveyObject surveyObject;

    public HomeGridViewInnerPashuAdapter(Context context, Activity activity, ArrayList<ModulesPojo> modules, PashudhanSurveyObject surveyObject) {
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
        ImageView logo = convertView.findViewById(R.id.imageView1);
        int drawable = context.getResources().getIdentifier(module.getLogo(), "drawable", context.getPackageName());
        if (drawable == 0) {
            logo.setImageBitmap(BitmapFactory.decodeFile(module.getLogo()));
        } else {
            logo.setImageResource(drawable);
        }
        convertView.setOnClickListener(v -> {
            Class<?> step = module.getId().equals("1") ? CattleSurveyPashuActivity.class
                    : module.getId().equals("2") ? FamilySearchePashudhan.class : AadhaarAuthenticationPashudhan.class;
            Intent intent = new Intent(activity, step);
            intent.putExtra("module_id", module.getId());
            activity.startActivityForResult(intent, module.getId().equals("1") ? 904 : module.getId().equals("2") ? 902 : 905);
        });
        return convertView;
    }
}
