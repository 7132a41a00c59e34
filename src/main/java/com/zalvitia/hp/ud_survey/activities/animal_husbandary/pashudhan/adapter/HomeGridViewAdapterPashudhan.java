package com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.activities.PashudhanLoginActivity;
import com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.activities.SurveyHomePashu;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

import java.util.ArrayList;

/** The Pashudhan menu: 1 the cattle survey of a family registered in HimParivar, 2 log out. */
public class HomeGridViewAdapterPashudhan extends BaseAdapter {

    private final Activity context;
    private final ArrayList<ModulesPojo> modules;

    public HomeGridViewAdapterPashudhan(Activity context, ArrayList<ModulesPojo> modules) {
        this.context = context;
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
        ((ImageView) convertView.findViewById(R.id.imageView1)).setImageResource(
                context.getResources().getIdentifier(module.getLogo(), "drawable", context.getPackageName()));
        convertView.setOnClickListener(v -> {
            if (module.getId().equals("1")) {
                context.startActivity(new Intent(context, SurveyHomePashu.class));
            } else if (module.getId().equals("2")) {
                Preferences.getInstance().loadPreferences(context);
                Preferences.getInstance().isLoggedIn = false;
                Preferences.getInstance().appType_ = "";
                Preferences.getInstance().savePreferences(context);
                context.startActivity(new Intent(context, PashudhanLoginActivity.class));
                context.finish();
            }
        });
        return convertView;
    }
}
