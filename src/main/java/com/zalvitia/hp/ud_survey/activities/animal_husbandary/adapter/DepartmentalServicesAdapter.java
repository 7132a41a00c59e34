package com.zalvitia.hp.ud_survey.activities.animal_husbandary.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.zalvitia.hp.ud_survey.activities.urban.Adapter.ModulesGridAdapter;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;

import java.util.ArrayList;

/** The department's services offered in the "multiple surveys" dialog (name and logo). */
public class DepartmentalServicesAdapter extends ModulesGridAdapter {

    public DepartmentalServicesAdapter(Activity activity, ArrayList<ModulesPojo> modules) {
        super(activity, activity, modules);
    }

    /** The tile takes no click of its own. */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return tile(position, convertView, parent);
    }

    @Override
    protected void open(ModulesPojo module) {
    }
}
