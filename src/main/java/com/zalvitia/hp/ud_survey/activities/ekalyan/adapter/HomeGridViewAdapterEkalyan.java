package com.zalvitia.hp.ud_survey.activities.ekalyan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;

import java.util.List;

/** The tiles of the E-Kalyan main screen (name and logo); the screen handles the clicks. */
public class HomeGridViewAdapterEkalyan extends BaseAdapter {

    private final Context context;
    private final List<ModulesPojo> modules;

    public HomeGridViewAdapterEkalyan(Context context, List<ModulesPojo> modules) {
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
        ModulesPojo module = modules.get(position);
        ((TextView) convertView.findViewById(R.id.textView01)).setText(module.getName());
        ((ImageView) convertView.findViewById(R.id.imageView1)).setImageResource(
                context.getResources().getIdentifier(module.getLogo(), "drawable", context.getPackageName()));
        return convertView;
    }
}
