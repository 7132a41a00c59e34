package com.zalvitia.hp.ud_survey.activities.bocw.adapter;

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
import com.zalvitia.hp.ud_survey.activities.bocw.AadhaarAuthenticationBocw;
import com.zalvitia.hp.ud_survey.activities.bocw.BankDetailsBocw;
import com.zalvitia.hp.ud_survey.activities.bocw.EmploymentActivityBocw;
import com.zalvitia.hp.ud_survey.activities.bocw.OtherDetails;
import com.zalvitia.hp.ud_survey.activities.bocw.UploadDocumentsBocw;
import com.zalvitia.hp.ud_survey.activities.bocw.WorkerDetails;
import com.zalvitia.hp.ud_survey.activities.bocw.model.SurveyObjectBocw;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;

import in.balakrishnan.easycam.CameraBundleBuilder;
import in.balakrishnan.easycam.CameraControllerActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * The worker survey's parts (SurveyHomeBocw): each tile opens its screen for a result, with the request code
 * SurveyHomeBocw reads; the photo tiles open the camera. A done tile shows "click" or the photo taken.
 */
public class HomeGridViewInnerBocwAdapter extends BaseAdapter {

    private final Context context;
    private final Activity activity;
    private final ArrayList<ModulesPojo> modules;
    private final SurveyObjectBocw surveyObjectBocw;

    public HomeGridViewInnerBocwAdapter(Context context, Activity activity, ArrayList<ModulesPojo> modules, SurveyObjectBocw surveyObjectBocw) {
        this.context = context;
        this.activity = activity;
        this.modules = modules;
        this.surveyObjectBocw = surveyObjectBocw;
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
        if (module.getLogo() != null && new File(module.getLogo()).isFile()) {
            logo.setImageBitmap(BitmapFactory.decodeFile(module.getLogo()));
        } else {
            logo.setImageResource(context.getResources().getIdentifier(module.getLogo(), "drawable", context.getPackageName()));
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(module.getId());
            }
        });
        return convertView;
    }

    private void open(String id) {
        switch (id) {
            case "1":
                camera(11956);
                break;
            case "2":
                activity.startActivityForResult(new Intent(activity, AadhaarAuthenticationBocw.class), 410);
                break;
            case "3":
                start(WorkerDetails.class, id, 902);
                break;
            case "4":
                start(EmploymentActivityBocw.class, id, 904);
                break;
            case "5":
                start(BankDetailsBocw.class, id, 905);
                break;
            case "6":
                start(OtherDetails.class, id, 906);
                break;
            case "7":
                start(UploadDocumentsBocw.class, id, 908);
                break;
            case "8":
                camera(9956);
                break;
            default:
                break;
        }
    }

    private void start(Class<?> screen, String moduleId, int requestCode) {
        Intent intent = new Intent(activity, screen);
        intent.putExtra("surveyObject", surveyObjectBocw);
        intent.putExtra("module_id", moduleId);
        activity.startActivityForResult(intent, requestCode);
    }

    private void camera(int requestCode) {
        Intent intent = new Intent(activity, CameraControllerActivity.class);
        intent.putExtra("inputData", new CameraBundleBuilder().setMax_photo(1).setBucketName(activity.getClass().getName())
                .setClearBucket(true).createCameraBundle());
        activity.startActivityForResult(intent, requestCode);
    }
}
