/*
 * Signs a user in to the BOCW survey. The register button checks the two text fields and the
 * connection, then posts a JSON body of username and password as a LOGIN_FARMER task through
 * GenericAsyncPostObject. onTaskCompleted accepts a reply only when its response code is "200" and
 * its parsed status is "OK". It then copies the user's district, office, token and identity into
 * the shared Preferences instance, marks the session logged in and opens MainActivityBocw. Empty
 * fields, no connection and any failed reply are reported through the shared CustomDialog.
 */
package com.zalvitia.hp.ud_survey.activities.bocw;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.activities.urban.model.registration.User;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.GenericAsyncPostObject;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.json.JsonParse;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

import org.json.JSONException;
import org.json.JSONObject;

public class BocwLoginActivity extends AppCompatActivity implements AsyncTaskListenerObjectGet , AsyncTaskListenerObject {
    EditText password;
    EditText username;
    Button register;
    /**
     * One dialog helper is reused for every error message this screen shows.
     */
    CustomDialog CD = new CustomDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bocw_login);
        // Runs before the views are bound; the permission request does not block, so the rest of
        // onCreate continues without waiting for the user's answer.
        requestPermissions();
        password=(EditText)findViewById(R.id.password);
        username=(EditText)findViewById(R.id.username);
        register=(Button)findViewById(R.id.register);
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check uses the raw text while the body below uses trimmed text, so a field
                // holding only spaces passes here and is sent as an empty string.
                if (!(username.getText().toString().isEmpty()) && !(password.getText().toString().isEmpty())) {
                    if (AppStatus.getInstance(BocwLoginActivity.this).isOnline()) {
                        UploadObject upload = new UploadObject();
                        // Base URL and method name are set separately on the upload object; the
                        // same task type is also passed to the task constructor below.
                        upload.setUrl("https://api.example/bocw-survey-api");
                        upload.setMethordName("/login");
                        upload.setTasktype(TaskType.LOGIN_FARMER);
                        JSONObject farmerobj=new JSONObject();
                        try{
                            farmerobj.put("username",username.getText().toString().trim());
                            farmerobj.put("password",password.getText().toString().trim());

                        }catch (JSONException jse) {
                            // If building the body fails, the error is only logged and the upload
                            // still goes out with whatever keys were already added.
                            jse.printStackTrace();
                            Log.e("Error Creating Json",jse.getLocalizedMessage().toString());
                        }
                        upload.setParam(farmerobj.toString());
                        // The activity is passed as both context and listener; the reply is
                        // handled in onTaskCompleted, matched by LOGIN_FARMER.
                        new GenericAsyncPostObject(BocwLoginActivity.this, BocwLoginActivity.this, TaskType.LOGIN_FARMER).execute(upload);



                    } else {
                        CD.showDialog(BocwLoginActivity.this, "Internet not Available. Please Connect to Internet and try again.");
                    }
                } else {
                    CD.showDialog(BocwLoginActivity.this, "Please enter valid Username and Password.");
                }

            }
        });

    }

    private void requestPermissions() {
        // Only the storage-read permission is checked; if it is already granted, none of the
        // listed permissions are requested again.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // On Android R and later the conditional entry requests fine location; on earlier
            // versions it requests background location.
            String[] parem = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CHANGE_NETWORK_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? Manifest.permission.ACCESS_FINE_LOCATION : Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.CAMERA, Manifest.permission.VIBRATE,
                    Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS};
            // Request code 0; the grant outcome is not consulted anywhere in this class, so it
            // does not affect login.
            requestPermissions(parem, 0);
        }
    }







    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType type) throws JSONException {
        // Callbacks for any other task type are ignored.
        if (TaskType.LOGIN_FARMER == type) {
            new User();
            // The response code is compared as text; for example "200" continues, while "401" or
            // "500" shows the invalid-user dialog.
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                SuccessResponse successResponse = JsonParse.getSuccessResponse(result.getResponse());
                // A 200 reply still fails login unless its parsed status equals "OK", ignoring
                // case.
                if (successResponse.getStatus().equalsIgnoreCase("OK")) {

                    User user1 = JsonParse.getUSerDetilasBoCW(successResponse.getResponse());
                    System.out.println(user1.toString());
                    // Order matters: the shared instance is loaded, the login fields are
                    // overwritten, then it is saved; saving before the assignments would not store
                    // this login.
                    Preferences.getInstance().loadPreferences(BocwLoginActivity.this);
                    // String.valueOf turns a null value into the text "null" instead of throwing.
                    Preferences.getInstance().districtLgdname = String.valueOf(user1.getVillage().getDistrictLgdname());
                    Preferences.getInstance().office_name = String.valueOf(user1.getOffiiceLocation().getOfficeName());
                    Preferences.getInstance().districtLgdCode = String.valueOf(user1.getVillage().getDistrictLgdCode());
                    Preferences.getInstance().token = String.valueOf(user1.getToken());
                    Preferences.getInstance().username = String.valueOf(user1.getUserName());
                    Preferences.getInstance().userId = Integer.toString(user1.getUserId());
                    Preferences.getInstance().name = String.valueOf(user1.getName());
                    Preferences.getInstance().isLoggedIn = true;
                    // Tags the stored session with the BOCW survey app type.
                    Preferences.getInstance().appType_="HPBOCW_SURVEY";
                    Preferences.getInstance().savePreferences(BocwLoginActivity.this);
                    Intent intent = new Intent(this, MainActivityBocw.class);
                    startActivity(intent);
                    // Finishing removes the login screen from the back stack, so Back from
                    // MainActivityBocw does not return here.
                    finish();

                } else {
                    CD.showDialog(BocwLoginActivity.this, "Invalid User. Please try again.");
                }

            } else {
                CD.showDialog(BocwLoginActivity.this, "Invalid User. Please try again.");
            }
        }
    }








}
