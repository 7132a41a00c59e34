package com.zalvitia.hp.ud_survey.activities.milkfed_hp.adapter;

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
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.activity.AadhaarAuthenticationMilkFed;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.activity.BeneficiaryDetailsMilkFedActivity;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.activity.OtherInformation;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;

import java.util.ArrayList;

/**
 * The survey's steps, each answered to the survey home: 1 farmer and dairy details (request code 33811),
 * 2 the farmer's Aadhaar eKYC (33810; the done tile shows the eKYC photo), 3 other information (33812).
 */
public class HomeGridViewInnerMilkFedAdapter extends BaseAdapter {

    private final Context context;
    private final Activity activity;
    private final ArrayList<ModulesPojo> modules;

    public HomeGridViewInnerMilkFedAdapter(Context context, Activity activity, ArrayList<ModulesPojo> modules) {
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
        int drawable = context.getResources().getIdentifier(module.getLogo(), "drawable", context.getPackageName());
        if (drawable != 0) {
            logo.setImageResource(drawable);
        } else {
            logo.setImageBitmap(BitmapFactory.decodeFile(module.getLogo()));
        }
        convertView.setOnClickListener(v -> {
            if (module.getId().equals("1")) {
                activity.startActivityForResult(new Intent(activity, BeneficiaryDetailsMilkFedActivity.class), 33811);
            } else if (module.getId().equals("2")) {
                Intent intent = new Intent(activity, AadhaarAuthenticationMilkFed.class);
                intent.putExtra("module_id", module.getId());
                activity.startActivityForResult(intent, 33810);
            } else {
                activity.startActivityForResult(new Intent(activity, OtherInformation.class), 33812);
            }
        });
        return convertView;
    }
}
