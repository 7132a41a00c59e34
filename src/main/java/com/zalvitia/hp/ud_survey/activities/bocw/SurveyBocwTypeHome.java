/*
 * Shows a grid with two fixed survey choices, registering a new worker or viewing an already
 * surveyed one, through an adapter that also receives a shared SurveyObjectBocw. When a launched
 * screen returns an e-KYC result under request code 410, the activity opens the existing-worker
 * details screen with the verified Aadhaar number. The back button simply finishes the activity.
 */
package com.zalvitia.hp.ud_survey.activities.bocw;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.bocw.adapter.GridViewBocwWorkerSurveyAdapter;
import com.zalvitia.hp.ud_survey.activities.bocw.model.SurveyObjectBocw;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class SurveyBocwTypeHome extends AppCompatActivity implements AsyncTaskListenerObject {
    GridView home_gv;
    CustomDialog CD = new CustomDialog();
    GridViewBocwWorkerSurveyAdapter adapter_modules;
    Button back;
    List<ModulesPojo> modules = null;
    TextView total_;
    private BroadcastReceiver mReceiver;
    private String[] list;
    private File actualImage;
    private File compressedImage;
    /**
     * The same instance is handed to the grid adapter in onCreate, so survey data the adapter
     * records lands in this object.
     */
    SurveyObjectBocw surveyObjectBocw = new SurveyObjectBocw();
    Button proceed;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_bocw_type_home);
        getIntent();
        home_gv = findViewById(R.id.gv);
        back = findViewById(R.id.back);
        total_ = findViewById(R.id.total);
        // A permitAll policy turns off every StrictMode check, and it stays in force for the main
        // thread after this activity is gone.
        StrictMode.ThreadPolicy threadPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(threadPolicy);
        // The entries are added in display order, ids "1" then "2", each starting unclicked; the
        // list must stay an ArrayList because it is cast to one when building the adapter.
        modules = new ArrayList<>();
        ModulesPojo newWorker = new ModulesPojo();
        newWorker.setId("1");
        newWorker.setName("Registration of New Worker");
        newWorker.setClicked(false);
        newWorker.setLogo("photo");

        ModulesPojo detailsWorker = new ModulesPojo();
        detailsWorker.setId("2");
        detailsWorker.setName("Details of Already Surveyed Worker");
        detailsWorker.setClicked(false);
        detailsWorker.setLogo("personal");

        modules.add(newWorker);
        modules.add(detailsWorker);

        adapter_modules = new GridViewBocwWorkerSurveyAdapter(this, this, (ArrayList<ModulesPojo>) modules, surveyObjectBocw);
        home_gv.setAdapter(adapter_modules);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Stops at the first entry whose clicked flag is false; an empty list yields true, and with
     * the two entries built in onCreate it is true only after both flags have been set.
     */
    public boolean areAllModulesClicked() {
        for (ModulesPojo module : modules) {
            if (!module.isClicked()) {
                return false; // At least one module is not clicked
            }
        }
        return true; // All modules are clicked
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when all three conditions hold, so a cancelled result or one with another
        // request code is ignored.
        if (requestCode == 410 && resultCode == RESULT_OK && data != null) {
            KycResData eKycData = (KycResData) data.getSerializableExtra("ekycData");
            // Only the Aadhaar number from the returned KYC data is forwarded, under the key
            // "VerifiedAadhaarNumber".
            startActivity(new Intent(this, ExistingWorkerDetailsActivityBocw.class).putExtra("VerifiedAadhaarNumber", eKycData.getAadhaarNumber()));
        }

    }

    /**
     * Shows the message briefly as a short-duration toast.
     */
    public void showError(String txt) {
        Toast toast = Toast.makeText(this, txt, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Task results are accepted but not acted on here.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet response, TaskType type) throws JSONException {

    }
}
