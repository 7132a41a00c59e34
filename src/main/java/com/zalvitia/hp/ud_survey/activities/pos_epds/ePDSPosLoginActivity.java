/*
 * Login screen for the ePDS point-of-sale mode: it checks the entered credentials, encrypts them
 * as a JSON body and posts them to the auth service's /auth/login through GenericAsyncPostObject.
 * The LOGIN_EPDS result comes back through onTaskCompleted. That method parses the envelope,
 * decrypts its data field with the same AESCrypto instance and, on status 200, copies the parsed
 * user into the Preferences singleton before opening MainActivityPDS. On Android 13 and above it
 * also requests a batch of runtime permissions at startup, and a background-location request
 * follows the permission result.
 */
package com.zalvitia.hp.ud_survey.activities.pos_epds;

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
import com.zalvitia.hp.ud_survey.activities.establishment.crypto.AESCrypto;
import com.zalvitia.hp.ud_survey.activities.pos_epds.JsonParseEPDS.JsonParseEPDS;
import com.zalvitia.hp.ud_survey.activities.pos_epds.modal.EPDSLoggedInUser;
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
import com.zalvitia.hp.ud_survey.utilities.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ePDSPosLoginActivity extends AppCompatActivity implements AsyncTaskListenerObject, AsyncTaskListenerObjectGet {
    CustomDialog CD = new CustomDialog();
    EditText password, username;
    Button register;
    /**
     * This one instance both encrypts the outgoing login body and decrypts the response's data
     * field, so replacing it affects both the request and the response handling.
     */
    AESCrypto aesCrypto = new AESCrypto();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pos_login);
        // The permission request runs only on API level 33 (TIRAMISU) and above; older devices
        // skip it entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermissions();
        }
        Preferences.getInstance().loadPreferences(ePDSPosLoginActivity.this);
        password = (EditText) findViewById(R.id.password);
        username = (EditText) findViewById(R.id.username);
        register = (Button) findViewById(R.id.register);
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The username is trimmed only for this emptiness check, and the untrimmed text is
                // what gets sent. The password is not trimmed, so a password made only of spaces
                // passes the check.
                if (!username.getText().toString().trim().isEmpty() && !password.getText().toString().isEmpty()) {
                    if (AppStatus.getInstance(ePDSPosLoginActivity.this).isOnline()) {
                        JSONObject jsonObject = new JSONObject();
                        String encrypted = null;
                        // If building the JSON or encrypting it throws, the exception is only
                        // logged, and encrypted is still null when it is passed to setParam below.
                        try {
                            jsonObject.put("userName", username.getText().toString());
                            jsonObject.put("password", password.getText().toString());
                            // Encrypt the JSON data
                            encrypted = aesCrypto.encrypt(jsonObject.toString());
                        } catch (Exception e) {
                            Log.e("Error in JSON or Encryption:", Log.getStackTraceString(e));
                        }

                        UploadObject uploadObject = new UploadObject();
                        uploadObject.setUrl("https://auth-service.example/pds-auth");
                        uploadObject.setMethordName("/auth/login");
                        uploadObject.setParam(encrypted);
                        uploadObject.setTasktype(TaskType.LOGIN_EPDS);
                        uploadObject.setAPI_NAME("FPS");

                        // The activity passes itself twice along with LOGIN_EPDS, and
                        // onTaskCompleted handles only results tagged with that same type.
                        GenericAsyncPostObject genericAsyncPostObject = new GenericAsyncPostObject(ePDSPosLoginActivity.this, ePDSPosLoginActivity.this, TaskType.LOGIN_EPDS);
                        genericAsyncPostObject.execute(uploadObject);
                    } else {
                        CD.showDialog(ePDSPosLoginActivity.this, "Internet not Available. Please Connect to Internet and try again.");
                    }
                } else {
                    CD.showDialog(ePDSPosLoginActivity.this, "Please enter valid Username and Password.");
                }
            }
        });
    }

    private void requestPermissions() {
        // The whole batch is requested only when READ_EXTERNAL_STORAGE is not yet granted, using
        // request code 0, which onRequestPermissionsResult checks.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.INTERNET,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CHANGE_NETWORK_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.CAMERA, Manifest.permission.VIBRATE, Manifest.permission.SEND_SMS,
                    Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_MEDIA_IMAGES}, 0); // Request code

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Background location is requested once request code 0 returns, whichever permissions were
        // granted or denied.
        if (requestCode == 0) {
            CommonUtils.requestBackgroundLocation(this);
        }
    }

    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws JSONException {
        if (TaskType.LOGIN_EPDS == taskType) {
            String status = "";
            EPDSLoggedInUser loggedInUser = null;
            SuccessResponse successData = null;
            // A null result is treated as a connectivity failure, and the matching dialog is shown
            // in the final else.
            if (result != null) {
                status = result.getResponseCode();
                String dataString = result.getResponse();
                String decryptedString;
                // Parsing and decryption run before the status check, so for any status an
                // unparseable envelope or undecryptable data is rethrown as an unchecked
                // RuntimeException out of this callback.
                try {
                    successData = JsonParse.getSuccessResponse(dataString);
                    decryptedString = aesCrypto.decrypt(successData.getResponse());
                } catch (Exception e) {
                    throw new RuntimeException("Decryption failed: " + e.getMessage(), e);
                }

                // The status code is compared as a string, so only "200" counts as success.
                if (status.equalsIgnoreCase(Integer.toString(200))) {
                    // parseUserLoginEPDS never returns null, so loggedInUser stays null only when
                    // the decrypted text is null or empty, which leads to the invalid-user dialog.
                    if (decryptedString != null && !decryptedString.isEmpty()) {
                        loggedInUser = JsonParseEPDS.parseUserLoginEPDS(decryptedString);
                    }
                    if (loggedInUser != null) {
                        // Preferences are reloaded just before the fields are assigned, so
                        // savePreferences below writes these login values together with the stored
                        // state just loaded.
                        Preferences.getInstance().loadPreferences(ePDSPosLoginActivity.this);
                        Preferences.getInstance().FPSTrackID = loggedInUser.getTrackId();
                        Preferences.getInstance().FPSCode = loggedInUser.getFPSCode();
                        Preferences.getInstance().FPSname = loggedInUser.getName();
                        Preferences.getInstance().FPSShopName = loggedInUser.getFpsShopName();
                        Preferences.getInstance().FPSShopAddress = loggedInUser.getFpsShopAddress();
                        Preferences.getInstance().POSMachineID = loggedInUser.getPosMachineId();
                        Preferences.getInstance().FPSAccessToken = loggedInUser.getFpsAccessToken();
                        Preferences.getInstance().FPSRefreshToken = loggedInUser.getFpsRefreshToken();
                        // The app type and logged-in flag are set together with the user data, and
                        // all of it is persisted in the single savePreferences call that follows.
                        Preferences.getInstance().appType_ = "EPDS_SURVEY";
                        Preferences.getInstance().isLoggedIn = true;
                        Preferences.getInstance().savePreferences(ePDSPosLoginActivity.this);

                        Intent intent = new Intent(ePDSPosLoginActivity.this, MainActivityPDS.class);
                        startActivity(intent);
                        // Finishing removes the login screen from the back stack, so pressing Back
                        // in MainActivityPDS does not return here.
                        ePDSPosLoginActivity.this.finish();
                    } else {
                        CD.showDialog(ePDSPosLoginActivity.this, "Invalid User. Please try again.");
                    }
                } else if (!result.getResponseCode().equalsIgnoreCase(Integer.toString(403))) {
                    CD.showDialog(ePDSPosLoginActivity.this, "Unable to get a response from the server. Please check your connection and try again.");
                }
            } else {
                CD.showDialog(ePDSPosLoginActivity.this, "Please check your internet connection.");
            }
        }
    }
}
