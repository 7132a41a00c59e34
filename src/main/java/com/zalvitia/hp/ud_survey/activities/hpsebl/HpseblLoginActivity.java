/*
 * Login screen for the HPSEBL survey. On creation it may request runtime permissions, then waits
 * for the register button. A press with both fields filled and the device online posts the
 * credentials as JSON through GenericAsyncPostObject, with this activity as the listener.
 * onTaskCompleted accepts only an HTTP 200 reply whose body status is OK. It then copies the
 * user's details into the Preferences singleton, marks the session logged in, saves, and opens
 * MainActivityHpsebl.
 */
package com.zalvitia.hp.ud_survey.activities.hpsebl;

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
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.LoggedInUserHPSEBL;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.GenericAsyncPostObject;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.json.JsonParse;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

import org.apache.http.HttpStatus;
import org.json.JSONException;
import org.json.JSONObject;

public class HpseblLoginActivity extends AppCompatActivity implements AsyncTaskListenerObjectGet, AsyncTaskListenerObject
{

    Button register;

    EditText password, username;

    CustomDialog CD = new CustomDialog();


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hpsebl_login);

        // Permissions are requested at start only on API level 33 and above.
        if (Build.VERSION.SDK_INT >= 33)
        {
            requestPermissions();
        }

        password = findViewById(R.id.password);
        username = findViewById(R.id.username);

        register = findViewById(R.id.register);

        register.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Only emptiness is checked, so whitespace counts as input.
                if (!username.getText().toString().isEmpty() && !password.getText().toString().isEmpty())
                {
                    if (AppStatus.getInstance(HpseblLoginActivity.this).isOnline())
                    {
                        // UploadObject carries the endpoint base, method path, task type and API
                        // name for the shared async poster; the task type set here is matched
                        // again in onTaskCompleted.
                        UploadObject object = new UploadObject();
                        object.setUrl("https://api.example/survey-api");
                        object.setMethordName("/auth/login");
                        object.setTasktype(TaskType.LOGIN_HPSEBL);
                        object.setAPI_NAME("HPSEBL");

                        Log.e("Username:- ", username.getText().toString());

                        JSONObject jsonObject = new JSONObject();

                        try
                        {
                            jsonObject.put("username", username.getText().toString());
                            jsonObject.put("password", password.getText().toString());
                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                            Log.e("Error Creating Json", e.getLocalizedMessage().toString());
                        }

                        object.setParam(jsonObject.toString());

                        // The activity serves as both context and result listener; the reply
                        // arrives in onTaskCompleted tagged TaskType.LOGIN_HPSEBL.
                        new GenericAsyncPostObject(HpseblLoginActivity.this, HpseblLoginActivity.this, TaskType.LOGIN_HPSEBL).execute(object);

                    } else
                    {
                        CD.showDialog(HpseblLoginActivity.this, "Internet not Available. Please Connect to Internet and try again.");
                    }
                } else
                {
                    CD.showDialog(HpseblLoginActivity.this, "Please enter valid Username and Password.");
                }
            }
        });
    }

    private void requestPermissions()
    {
        // Only READ_EXTERNAL_STORAGE is tested; if it is already granted, none of the listed
        // permissions are requested. Request code 0 ties the reply to onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        {
            requestPermissions(new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.INTERNET,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CHANGE_NETWORK_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.CAMERA,
                    Manifest.permission.VIBRATE,
                    Manifest.permission.SEND_SMS,
                    Manifest.permission.RECEIVE_SMS,
                    Manifest.permission.READ_MEDIA_IMAGES}, 0);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After the code-0 reply, background location is asked for on its own with code 1, and
        // only when fine location is granted and background is not; the code-1 reply matches no
        // branch here, so the chain stops there.
        if (requestCode == 0
                && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {
            requestPermissions(new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, 1);
        }
    }

    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws JSONException
    {
        // Results for any other task type are ignored.
        if (TaskType.LOGIN_HPSEBL == taskType)
        {
            LoggedInUserHPSEBL loggedInUser = new LoggedInUserHPSEBL();
            // The response code is compared as text: "200" passes, while anything else, such as
            // "401", shows the invalid-user dialog.
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(HttpStatus.SC_OK)))
            {
                SuccessResponse Sucess = JsonParse.getSuccessResponse(result.getResponse());

                // The body must also carry status "OK" in any case; the user object is parsed from
                // the inner response.
                if (Sucess.getStatus().equalsIgnoreCase("OK"))
                {
                    loggedInUser = JsonParse.getUSerDetilasHPSEBL(Sucess.getResponse());

                    System.out.println(loggedInUser.toString());

                    {
                        // Preferences is a shared singleton that other screens read, such as the
                        // consent screen for the officer name and username; it is loaded before
                        // these fields are assigned and saved after them.
                        Preferences.getInstance().loadPreferences(HpseblLoginActivity.this);

                        Preferences.getInstance().employee_username_hpsebl = String.valueOf(loggedInUser.getUsername());

                        Preferences.getInstance().employee_id_hpsebl = Integer.toString(loggedInUser.getId());

                        Preferences.getInstance().employee_name_hpsebl = String.valueOf(loggedInUser.getEmployeeName());

                        Preferences.getInstance().employee_sub_division_code_hpsebl = String.valueOf(loggedInUser.getSubDivisionCode());
                        Preferences.getInstance().employee_sub_division_name_hpsebl = String.valueOf(loggedInUser.getSubDivisionName());

                        Preferences.getInstance().employee_division_name_hpsebl = String.valueOf(loggedInUser.getDivisionName());
                        Preferences.getInstance().employee_division_code_hpsebl = String.valueOf(loggedInUser.getDivisionCode());


                        Preferences.getInstance().employee_type_hpsebl = String.valueOf(loggedInUser.getEmployeeType());

                        // Records the session as logged in under the "HPSEBL_SURVEY" app type
                        // before the save below.
                        Preferences.getInstance().isLoggedIn = true;
                        Preferences.getInstance().appType_ = "HPSEBL_SURVEY";

                        Preferences.getInstance().savePreferences(HpseblLoginActivity.this);

                        Intent mainIntent = new Intent(HpseblLoginActivity.this, MainActivityHpsebl.class);
                        startActivity(mainIntent);
                        // Finishing removes the login screen, so pressing back on the main screen
                        // does not return here.
                        finish();

                    }
                } else
                {
                    CD.showDialog(HpseblLoginActivity.this, "Invalid User. Please try again.");
                }
            } else
            {
                CD.showDialog(HpseblLoginActivity.this, "Invalid User. Please try again.");
            }
        }
    }
}
