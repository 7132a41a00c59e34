package com.zalvitia.hp.ud_survey.activities.landrecord.adapater;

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
import com.zalvitia.hp.ud_survey.activities.landrecord.AadhaarAuthenticationLandRecords;
import com.zalvitia.hp.ud_survey.activities.landrecord.LandRecordVerifyMobile;
import com.zalvitia.hp.ud_survey.activities.landrecord.LandSearchNIC;
import com.zalvitia.hp.ud_survey.activities.landrecord.model.surveyObject.SurveyObjectLandRecord;
import com.zalvitia.hp.ud_survey.activities.landrecord.utilities.EConstrantsLandrecord;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;

import java.io.File;
import java.util.ArrayList;

/**
 * The tiles of an owner's Aadhaar seeding (SurveyHomeaadhaarLand): each opens its step for a result with the
 * tile's id as "module_id". A done step shows a tick ("click") or the eKYC photo (a file path).
 */
public class HomeGridViewInnerLandRecordAdapter extends BaseAdapter {

    protected final Activity activity;
    private final Context context;
    private final ArrayList<ModulesPojo> modules;
    SurveyObjectLandRecord surveyObjectLandRecord;

    public HomeGridViewInnerLandRecordAdapter(Activity activity, Context context, ArrayList<ModulesPojo> modules, SurveyObjectLandRecord surveyObjectLandRecord) {
        this.activity = activity;
        this.context = context;
        this.modules = modules;
        this.surveyObjectLandRecord = surveyObjectLandRecord;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.home_gridview_model_landrecords, parent, false);
        }
        final ModulesPojo module = modules.get(position);
        TextView name = convertView.findViewById(R.id.textView01);
        ImageView logo = convertView.findViewById(R.id.imageView1);
        name.setText(module.getName());
        if ("click".equals(module.getLogo())) {
            logo.setImageResource(R.drawable.check);
        } else if (module.getLogo() != null && new File(module.getLogo()).isFile()) {
            logo.setImageBitmap(BitmapFactory.decodeFile(module.getLogo()));
        } else {
            logo.setImageResource(context.getResources().getIdentifier(module.getLogo(), "drawable", context.getPackageName()));
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(module);
            }
        });
        return convertView;
    }

    protected void open(ModulesPojo module) {
        Intent intent;
        int requestCode;
        switch (module.getId()) {
            case "1":
                intent = new Intent(activity, LandSearchNIC.class);
                requestCode = EConstrantsLandrecord.LandOwnerDetails;
                break;
            case "2":
                intent = new Intent(activity, AadhaarAuthenticationLandRecords.class);
                requestCode = EConstrantsLandrecord.aadhaarAuthentication;
                break;
            case "3":
                intent = new Intent(activity, LandRecordVerifyMobile.class);
                requestCode = EConstrantsLandrecord.VerifyPhoneNumber;
                break;
            default:
                return;
        }
        intent.putExtra("module_id", module.getId());
        activity.startActivityForResult(intent, requestCode);
    }
}
