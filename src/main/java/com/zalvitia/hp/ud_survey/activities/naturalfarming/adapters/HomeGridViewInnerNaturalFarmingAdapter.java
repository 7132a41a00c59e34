package com.zalvitia.hp.ud_survey.activities.naturalfarming.adapters;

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
import com.zalvitia.hp.ud_survey.activities.naturalfarming.activity.AadhaarAuthenticationNaturalFarming;
import com.zalvitia.hp.ud_survey.activities.naturalfarming.activity.BeneficiaryDetailsNaturalFarming;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;

import java.util.ArrayList;

/**
 * The survey's steps: 1 the beneficiary's natural farming details, 2 the beneficiary's Aadhaar eKYC
 * (result to the survey home, request code 12810; the done tile shows the eKYC photo).
 */
public class HomeGridViewInnerNaturalFarmingAdapter extends BaseAdapter {

    private final Context context;
    private final Activity activity;
    private final ArrayList<ModulesPojo> modules;

    public HomeGridViewInnerNaturalFarmingAdapter(Context context, Activity activity, ArrayList<ModulesPojo> modules) {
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
        ImageView logo = convertView.findViewById(R.id.imageView1);
        if (module.isClicked()) {
            logo.setImageBitmap(BitmapFactory.decodeFile(module.getLogo()));
        } else {
            logo.setImageResource(context.getResources().getIdentifier(module.getLogo(), "drawable", context.getPackageName()));
        }
        convertView.setOnClickListener(v -> {
            if (module.getId().equals("1")) {
                activity.startActivity(new Intent(activity, BeneficiaryDetailsNaturalFarming.class));
            } else {
                Intent intent = new Intent(activity, AadhaarAuthenticationNaturalFarming.class);
                intent.putExtra("module_id", module.getId());
                activity.startActivityForResult(intent, 12810);
            }
        });
        return convertView;
    }
}
