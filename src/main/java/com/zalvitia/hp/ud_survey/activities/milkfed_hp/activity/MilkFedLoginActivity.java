/*
 * Logs a MilkFed employee in and then opens the farmer search. On a click, the username and
 * password must both be filled in and the device must be online. Each value is then encrypted with
 * AESCrypto, URL-encoded and sent as a GET through Generic_Async_Get, tagged VERIFY_MILK_FED_USER.
 * The reply comes back to onTaskCompleted. On HTTP 200 with status OK, the decrypted body becomes
 * the employee record, and the login is stored in Preferences. A non-OK status shows the server's
 * message, and any other code shows a connection error.
 */
package com.zalvitia.hp.ud_survey.activities.milkfed_hp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.json.MilkFedJSONPARSERRecord;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.modal.MilkFedOTPObject;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_Get;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

import java.net.URLEncoder;

/** The MilkFed employee's login (username and password, VERIFY_MILK_FED_USER); then the farmer search. */
public class MilkFedLoginActivity extends AppCompatActivity implements AsyncTaskListenerObjectGet {

    /**
     * These input fields are bound once in onCreate and read again on every click.
     */
    EditText username, password;
    Button login;
    CustomDialog CD = new CustomDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_milkfed_hp_login);
        username = findViewById(R.id.username);
        password = findViewById(R.id.password);
        login = findViewById(R.id.login);

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The username is trimmed but the password is read as typed, so leading or
                // trailing spaces remain part of the password.
                String username_ = username.getText().toString().trim();
                String password_ = password.getText().toString();
                // After the trim, a username of only spaces counts as empty and gets the same
                // dialog.
                if (username_.isEmpty() || password_.isEmpty()) {
                    CD.showDialog(MilkFedLoginActivity.this, "Please enter valid Username and Password.");
                } else if (AppStatus.getInstance(MilkFedLoginActivity.this).isOnline()) {
                    UploadObject object = new UploadObject();
                    object.setUrl("https://api.example/milkfed-survey");
                    object.setMethordName("/login");
                    object.setTasktype(TaskType.VERIFY_MILK_FED_USER);
                    object.setAPI_NAME("MILK_FED_HP");
                    try {
                        // The value is encrypted first and URL-encoded second, so characters such
                        // as '+', '/' or '=' in the ciphertext are not misread in the query
                        // string; the leading '?' and '&' shape the two values as query
                        // parameters.
                        object.setParam("?username=" + URLEncoder.encode(AESCrypto.encrypt(username_), "UTF-8"));
                        object.setSecondParam("&password=" + URLEncoder.encode(AESCrypto.encrypt(password_), "UTF-8"));
                    } catch (Exception e) {
                        CD.showDialog(MilkFedLoginActivity.this, "Something Bad happened . Please reinstall the application and try again.");
                        return;
                    }
                    // This activity is passed as both the context and the listener, so the reply
                    // arrives in onTaskCompleted with the same task type.
                    new Generic_Async_Get(MilkFedLoginActivity.this, MilkFedLoginActivity.this, TaskType.VERIFY_MILK_FED_USER).execute(object);
                } else {
                    CD.showDialog(MilkFedLoginActivity.this, "Internet not Available. Please Connect to Internet and try again.");
                }
            }
        });
    }

    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws Exception {
        // Results of any other task type are ignored.
        if (TaskType.VERIFY_MILK_FED_USER == taskType) {
            // The response code is compared as text with "200", so any other code goes to the
            // connection-error dialog.
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                SuccessResponse response = MilkFedJSONPARSERRecord.getSuccessResponse(result.getResponse());
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    // The response field is still encrypted inside the success wrapper, so it is
                    // decrypted before the employee JSON is parsed.
                    MilkFedOTPObject employee = MilkFedJSONPARSERRecord.getEmployeeData(AESCrypto.decrypt(response.getResponse()));
                    // Loading first fills the singleton with the stored values before the three
                    // fields are changed and saved.
                    Preferences.getInstance().loadPreferences(this);
                    Preferences.getInstance().milk_fed_employee_email = employee.getOfficialEmail();
                    Preferences.getInstance().isLoggedIn = true;
                    // This app type matches the API name set on the login request.
                    Preferences.getInstance().appType_ = "MILK_FED_HP";
                    Preferences.getInstance().savePreferences(this);
                    // finish() takes the login screen off the back stack, so Back from the search
                    // does not return here.
                    startActivity(new Intent(this, MilkFedSearchActivity.class));
                    finish();
                } else {
                    CD.showDialog(this, response.getMessage());
                }
            } else {
                CD.showDialog(this, "Unable to connect to the server. Please check your connection.");
            }
        }
    }
}
