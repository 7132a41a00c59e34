package com.zalvitia.hp.ud_survey.activities.urban.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvitia.hp.ud_survey.Modal.SurveyObject.RationCardObject;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.urban.AddFamilyActivity;
import com.zalvitia.hp.ud_survey.activities.urban.AddMemberActivity;
import com.zalvitia.hp.ud_survey.activities.urban.PropertyDetails;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The survey without a ration card (SurveyWithoutRation): Add Member (418), Family Details of the added members
 * (402), Property Details (403), the consent photo (956). The screen answers in onActivityResult.
 */
public class HomeGridViewInnerTwoAdapter extends BaseAdapter {

    private final Context context;
    private final Activity activity;
    private final ArrayList<ModulesPojo> modules;
    private final List<RationCardObject> members;

    public HomeGridViewInnerTwoAdapter(Context context, Activity activity, ArrayList<ModulesPojo> modules, List<RationCardObject> members) {
        this.context = context;
        this.activity = activity;
        this.modules = modules;
        this.members = members;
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
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openModule(module);
            }
        });
        return convertView;
    }

    private void openModule(ModulesPojo module) {
        Intent intent;
        int requestCode;
        if (module.getId().equals("1")) {
            intent = new Intent(activity, AddMemberActivity.class);
            requestCode = 418;
        } else if (module.getId().equals("2")) {
            intent = new Intent(activity, AddFamilyActivity.class);
            requestCode = 402;
        } else if (module.getId().equals("3")) {
            intent = new Intent(activity, PropertyDetails.class);
            requestCode = 403;
        } else if (module.getId().equals("4")) {
            HomeGridViewInnerAdapter.startCamera(activity);
            return;
        } else {
            return;
        }
        intent.putExtra("rationcards", (Serializable) members);
        intent.putExtra("module_id", module.getId());
        activity.startActivityForResult(intent, requestCode);
    }
}
