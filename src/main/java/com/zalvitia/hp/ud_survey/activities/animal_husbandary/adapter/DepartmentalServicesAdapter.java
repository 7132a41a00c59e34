package com.zalvitia.hp.ud_survey.activities.animal_husbandary.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;
import com.zalvitia.hp.ud_survey.R;

import java.util.ArrayList;

/** The department's services offered in the "multiple surveys" dialog (name and logo). */
public class DepartmentalServicesAdapter extends BaseAdapter {

    private final Activity activity;
    private final ArrayList<ModulesPojo> modules;

    public DepartmentalServicesAdapter(Activity activity, ArrayList<ModulesPojo> modules) {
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
            convertView = LayoutInflater.from(activity).inflate(R.layout.home_gridview_model, parent, false);
        }
        ModulesPojo module = modules.get(position);
        ((TextView) convertView.findViewById(R.id.textView01)).setText(module.getName());
        ((ImageView) convertView.findViewById(R.id.imageView1)).setImageResource(
                activity.getResources().getIdentifier(module.getLogo(), "drawable", activity.getPackageName()));
        return convertView;
    }
}
