package com.zalvitia.hp.ud_survey.activities.naturalfarming.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.naturalfarming.activity.RegistrationNaturalFarming;
import com.zalvitia.hp.ud_survey.activities.naturalfarming.activity.SearchBeneficiaryNaturalFarming;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

import java.util.ArrayList;

/** The natural farming menu: 1 search a beneficiary to survey, 2 log out. */
public class HomeGridViewAdapterNaturalFarming extends BaseAdapter {

    private final Activity context;
    private final ArrayList<ModulesPojo> modules;

    public HomeGridViewAdapterNaturalFarming(Activity context, ArrayList<ModulesPojo> modules) {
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
                context.startActivity(new Intent(context, SearchBeneficiaryNaturalFarming.class));
            } else if (module.getId().equals("2")) {
                Preferences.getInstance().loadPreferences(context);
                Preferences.getInstance().isLoggedIn = false;
                Preferences.getInstance().appType_ = "";
                Preferences.getInstance().natural_farming_user_aadhaar = "";
                Preferences.getInstance().natural_farming_user_mobile = "";
                Preferences.getInstance().natural_farming_user_userId = "";
                Preferences.getInstance().natural_farming_user_emp_name = "";
                Preferences.getInstance().savePreferences(context);
                context.startActivity(new Intent(context, RegistrationNaturalFarming.class));
                context.finish();
            }
        });
        return convertView;
    }
}
