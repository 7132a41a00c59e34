package com.zalvitia.hp.ud_survey.activities.himcare.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.himcare.activity.HimCareCitizenRequestsActivity;
import com.zalvitia.hp.ud_survey.activities.himcare.activity.HimCareCitizenRequestsSearchActivity;
import com.zalvitia.hp.ud_survey.activities.himcare.activity.RegistrationHimcareTMS;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

import java.util.ArrayList;

/** HimCare's menu: the hospital's authentication requests, a search by HimCare id, log out. */
public class HomeGridViewAdapterHimcare extends BaseAdapter {

    private final Activity context;
    private final ArrayList<ModulesPojo> modules;

    public HomeGridViewAdapterHimcare(Activity context, ArrayList<ModulesPojo> modules) {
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
                context.startActivity(new Intent(context, HimCareCitizenRequestsActivity.class));
            } else if (module.getId().equals("2")) {
                context.startActivity(new Intent(context, HimCareCitizenRequestsSearchActivity.class));
            } else if (module.getId().equals("3")) {
                Preferences.getInstance().clearPreferences(context);
                context.startActivity(new Intent(context, RegistrationHimcareTMS.class));
                context.finish();
            }
        });
        return convertView;
    }
}
