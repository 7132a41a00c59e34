package com.zalvitia.hp.ud_survey.activities.ekalyan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zalvitia.hp.ud_survey.activities.urban.Adapter.ModulesGridAdapter;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;

import java.util.List;

/** The tiles of the E-Kalyan main screen (name and logo); the screen handles the clicks. */
public class HomeGridViewAdapterEkalyan extends ModulesGridAdapter {

    public HomeGridViewAdapterEkalyan(Context context, List<ModulesPojo> modules) {
        super(context, null, modules);
    }

    /** The tile takes no click of its own: the screen's grid handles the clicks. */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return tile(position, convertView, parent);
    }

    @Override
    protected void open(ModulesPojo module) {
    }
}
