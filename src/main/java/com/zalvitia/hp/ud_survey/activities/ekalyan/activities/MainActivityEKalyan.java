/*
 * Shows the logged-in user's details and two tiles, then routes taps. A non-TWO user goes straight
 * to SurveyHomeEkalyan, while a TWO user first sends an encrypted tehsil request.
 * GenericAsyncPostObject reports that request to onTaskCompleted, which decrypts the tehsil list
 * and opens a picker. The picker writes the choice into the TehsilSession singleton before the
 * survey home starts. All user data comes from the Preferences singleton, loaded first.
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.doi.spinnersearchable.SearchableSpinner;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.ekalyan.adapter.HomeGridViewAdapterEkalyan;
import com.zalvitia.hp.ud_survey.activities.ekalyan.jsonparser.EKyalyanJsonParse;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.TehsilSession;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.TehsilSinlgeLineAdministration;
import com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.GenericAsyncPostObject;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.zalvitia.hp.ud_survey.utilities.Econstants;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * E-Kalyan main screen after login: the logged-in user's details, "E-Kalyan Survey" (a TWO first picks the tehsil
 * of the district to survey, kept in TehsilSession) and "Log Out".
 */
public class MainActivityEKalyan extends AppCompatActivity implements AsyncTaskListenerObject {

    /**
     * Shows every message on this screen: offline, request-building, server and empty-result
     * errors.
     */
    CustomDialog CD = new CustomDialog();
    GridView home_gv;
    TextView username;
    /**
     * The adapter is given this same list, and the click listener indexes it by position, so tile
     * order here is grid order.
     */
    List<ModulesPojo> modules = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_ekalyan);
        // Loaded before anything else because both the click handler and loadUserDetails read
        // Preferences fields.
        Preferences.getInstance().loadPreferences(this);
        username = findViewById(R.id.username);
        home_gv = findViewById(R.id.gv);

        ModulesPojo mp = new ModulesPojo();
        mp.setId("1");
        mp.setName("E-Kalyan Survey");
        mp.setLogo("survey");
        ModulesPojo mp2 = new ModulesPojo();
        mp2.setId("2");
        mp2.setName("Log Out");
        mp2.setLogo("logout");
        modules.add(mp);
        modules.add(mp2);
        home_gv.setAdapter(new HomeGridViewAdapterEkalyan(this, modules));
        home_gv.setOnItemClickListener((parent, view, position, id) -> {
            // Tile "1" opens the survey, and any other tile (here only "2") logs out. "1".equals
            // sends a null id to logout without throwing.
            if ("1".equals(modules.get(position).getId())) {
                // The user type is compared case-insensitively. A null or any non-TWO value takes
                // the direct path, with no tehsil pick.
                if ("TWO".equalsIgnoreCase(Preferences.getInstance().EkalyanUserType)) {
                    serviceCallGetTehsils(Preferences.getInstance().EkalyanUserTWOlgdDistrictId);
                } else {
                    startActivity(new Intent(this, SurveyHomeEkalyan.class));
                }
            } else {
                logout();
            }
        });
        loadUserDetails();
    }

    private void loadUserDetails() {
        Preferences p = Preferences.getInstance();
        String[] lines = "TWO".equalsIgnoreCase(p.EkalyanUserType)
                ? new String[]{p.EkalyanUserTWOdistrictNameEnglish, p.EkalyanUserTWOdepartmentName, p.EkalyanUserTWOofficeName,
                p.EkalyanUserTWOofficialEmail, p.EkalyanUserTWOmobileNo}
                : new String[]{p.EkalyanUserActualName, p.EKalyanVerifiedMobileNumber, p.EKalyanUserDistrictName, p.EKalyanTehsilName,
                p.EKalyanBlockName, p.EKalyanPanchayatName, p.EKalyanVillageName, p.EKalyanMunicipalityName, p.EKalyanWardName};
        StringBuilder builder = new StringBuilder();
        for (String v : lines) {
            // Values that fail Econstants.isNotEmpty or equal "null" in any case are skipped.
            // Example: {"A", "NULL", "B"} builds "A\nB\n", which trim turns into "A\nB".
            if (Econstants.isNotEmpty(v) && !"null".equalsIgnoreCase(v)) builder.append(v).append("\n");
        }
        username.setText(builder.toString().trim());
    }

    private void logout() {
        // The logged-in flag and app type are set after the clear and then saved, so the stored
        // preferences hold these values explicitly.
        Preferences.getInstance().clearPreferences(this);
        Preferences.getInstance().isLoggedIn = false;
        Preferences.getInstance().appType_ = "";
        Preferences.getInstance().savePreferences(this);
        TehsilSession.getInstance().clear();
        startActivity(new Intent(this, LoginSelection.class));
        // Finishing removes this screen, so Back from the login choice does not return to a
        // logged-out home.
        finish();
    }

    private void serviceCallGetTehsils(String districtLgdCode) {
        if (!AppStatus.getInstance(this).isOnline()) {
            CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            return;
        }
        try {
            UploadObject object = new UploadObject();
            object.setUrl("https://welfare-services.example/esomsa-scheme-api/api");
            // The tag name is encrypted and then URL-encoded because it travels in the query
            // string; the encode call's checked exception lands in the catch below.
            object.setMethordName("/getData?Tagname=" + URLEncoder.encode(AESCrypto.encrypt("lgdTehsil"), "UTF-8"));
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("status", true);
            // Integer.parseInt throws NumberFormatException for a null or non-numeric district
            // code such as "12a". The catch then logs it and shows its message, and nothing is
            // sent.
            jsonObject.put("districtLgdCode", Integer.parseInt(districtLgdCode));
            object.setParam(AESCrypto.encrypt(jsonObject.toString()));
            object.setTasktype(TaskType.GET_EKALYAN_TEHSIL_URBAN);
            object.setAPI_NAME("EKALYAN");
            // Runs asynchronously with this activity as listener, so the result arrives in
            // onTaskCompleted carrying the task type set here.
            new GenericAsyncPostObject(this, this, TaskType.GET_EKALYAN_TEHSIL_URBAN).execute(object);
        } catch (Exception e) {
            Log.e("E-Kalyan", "Tehsil request not built: " + e.getMessage());
            CD.showDialog(this, e.getMessage());
        }
    }

    /** The TWO picks the tehsil to survey; the survey home opens with it. */
    private void showTehsilDialog(List<TehsilSinlgeLineAdministration> tehsils) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_searchable_spinner_two_tehsil);
        SearchableSpinner spinnerTehsil = dialog.findViewById(R.id.spinnerTehsil);
        spinnerTehsil.setTitle("Please Select Tehsil");
        ArrayAdapter<TehsilSinlgeLineAdministration> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, tehsils);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerTehsil.setAdapter(adapter);
        Button proceed = dialog.findViewById(R.id.proceed);
        proceed.setOnClickListener(v -> {
            // The selection is stored before the survey home starts, so it is already in
            // TehsilSession when that screen opens.
            TehsilSession.getInstance().setSelectedTehsil((TehsilSinlgeLineAdministration) spinnerTehsil.getSelectedItem());
            dialog.dismiss();
            startActivity(new Intent(this, SurveyHomeEkalyan.class));
        });
        dialog.show();
    }

    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws Exception {
        if (TaskType.GET_EKALYAN_TEHSIL_URBAN == taskType) {
            // The status code is compared as text, so only "200" counts as success.
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                SuccessResponse response = EKyalyanJsonParse.getSuccessResponse(result.getResponse());
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    // The payload inside the success envelope is decrypted before it is parsed
                    // into tehsils.
                    List<TehsilSinlgeLineAdministration> tehsils = EKyalyanJsonParse.parseTehsilsSingleLine(AESCrypto.decrypt(response.getResponse()));
                    // An empty list shows "No Data Found" rather than opening a picker with
                    // nothing to choose.
                    if (tehsils.isEmpty()) {
                        CD.showDialog(this, "No Data Found");
                    } else {
                        showTehsilDialog(tehsils);
                    }
                } else {
                    CD.showDialog(this, response.getMessage());
                }
            } else {
                // On any other code, the raw response body is shown as the message.
                CD.showDialog(this, result.getResponse());
            }
        }
    }
}
