/*
 * Logs a labour-office user into the establishment survey. The register button checks that both
 * fields are filled and the device is online. It then builds a JSON body with the user id and
 * password, runs it through aesCrypto.encrypt, URL-encodes the result into the query of a
 * worker-login request, and hands that to GenericAsyncPostObject. The task reports back through
 * onTaskCompleted. On an HTTP 200 reply with status OK, that method saves the user id, name, login
 * flag and app type in the shared Preferences singleton, opens MainActivityEstablishment and
 * closes this screen; every other outcome shows a dialog and keeps the user here.
 */
package com.zalvitia.hp.ud_survey.activities.establishment;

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
import com.zalvitia.hp.ud_survey.activities.establishment.model.LoginUserEstablishment;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.GenericAsyncPostObject;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.json.JsonParse;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.zalvitia.hp.ud_survey.utilities.Preferences;
import com.zalvitia.hp.ud_survey.utilities.CommonUtils;

import java.net.HttpURLConnection;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class LabourOfficeLoginActivity extends AppCompatActivity implements AsyncTaskListenerObject {

    /**
     * Bound to the layout views in onCreate and read on each click.
     */
    EditText username,password;
    CustomDialog CD = new CustomDialog();
    Button register ;

    /**
     * A single instance is reused for every login attempt from this screen.
     */
    AESCrypto aesCrypto = new AESCrypto();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_labour_office_login);

        // Runtime permissions are requested only on API 33 (TIRAMISU) and newer; older devices
        // skip the request entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermissions();
        }

        password = (EditText) findViewById(R.id.password);
        username = (EditText) findViewById(R.id.username);
        register = findViewById(R.id.register);

        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the username is trimmed for the emptiness check, so a password of spaces
                // passes it; both values are sent exactly as typed.
                if(!username.getText().toString().trim().isEmpty() && !password.getText().toString().isEmpty()){
                    if(AppStatus.getInstance(LabourOfficeLoginActivity.this).isOnline()) {

                        JSONObject jsonObject=new JSONObject();
                        String encJsonLogin = null;

                        try {

                            // These three keys form the plaintext that is encrypted; requestBy is
                            // always the constant LABOUR from this screen.
                            jsonObject.put("requestBy", "LABOUR");
                            jsonObject.put("userId", username.getText().toString());
                            jsonObject.put("pass", password.getText().toString());

                            encJsonLogin = aesCrypto.encrypt(jsonObject.toString());

                        } catch (Exception e) {
                            Log.e("Error in JSON or Encryption:",Log.getStackTraceString(e));
                        }


                        UploadObject uploadObject = new UploadObject();
                        uploadObject.setUrl("https://survey-services.example/shop-establishment-survey/api");
                        try {
                            // The encrypted text is URL-encoded as UTF-8 so that characters
                            // reserved in a query string reach the server intact.
                            uploadObject.setMethordName("/worker-login?WorkerLogin=" + URLEncoder.encode(encJsonLogin, "UTF-8"));
                        }catch (Exception ignored){ignored.printStackTrace();}

                        // The parameter body is empty because the credentials travel only in the
                        // query string set above.
                        uploadObject.setParam("");
                        // The same task type is also given to the task constructor below, and
                        // onTaskCompleted acts only when it receives LOGIN_ESTABLISHMENTS back.
                        uploadObject.setTasktype(TaskType.LOGIN_ESTABLISHMENTS);
                        uploadObject.setAPI_NAME("ESTABLISHMENTS");

                        // Runs asynchronously with this activity as both context and listener, so
                        // the outcome arrives later through onTaskCompleted.
                        new GenericAsyncPostObject(LabourOfficeLoginActivity.this, LabourOfficeLoginActivity.this, TaskType.LOGIN_ESTABLISHMENTS).execute(uploadObject);
                    }
                    else {
                        CD.showDialog(LabourOfficeLoginActivity.this, "Internet not Available. Please Connect to Internet and try again.");
                    }
                }
                else {
                    CD.showDialog(LabourOfficeLoginActivity.this, "Please enter valid Username and Password.");
                }
            }
        });
    }
    private void requestPermissions() {

        // Only READ_EXTERNAL_STORAGE is checked; if it is already granted, the whole list below is
        // not requested, even when other entries are still missing.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CHANGE_NETWORK_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                    Manifest.permission.VIBRATE, Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_MEDIA_IMAGES};
            // Request code 0 is the value onRequestPermissionsResult matches on.
            requestPermissions(permissions, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs after the permission dialog for code 0 closes, whichever permissions were granted
        // or denied.
        if (requestCode == 0) {
            CommonUtils.requestBackgroundLocation(this);
        }
    }

    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws JSONException {

        // Results for any other task type are ignored.
        if (TaskType.LOGIN_ESTABLISHMENTS == taskType) {

            SuccessResponse data = null;
            LoginUserEstablishment userLoginData;


            if (result != null) {

                String responseCode = result.getResponseCode();
                String jsonResult = result.getResponse();

                // The response code is compared as a string, so it must equal "200" to enter this
                // branch.
                if (responseCode.equalsIgnoreCase(Integer.toString(HttpURLConnection.HTTP_OK))) {

                    if (jsonResult != null && !jsonResult.isEmpty()) {

                        // When the body is null or empty, data stays null, which leads to the
                        // generic "Invalid User" dialog below.
                        data = JsonParse.getSuccessResponse(jsonResult);
                    }

                    if (data != null && "OK".equalsIgnoreCase(data.getStatus())) {

                        // The inner response of the envelope holds the user record.
                        userLoginData = JsonParse.parseUserLoginEstablishment(data.getResponse());
                        // Preferences are loaded first, so the save below keeps every stored field
                        // this block does not touch.
                        Preferences.getInstance().loadPreferences(this);
                        if (userLoginData.getUser() != null) {

                            // The id and name are overwritten only when the server returns them;
                            // otherwise the previously stored values remain.
                            Preferences.getInstance().login_ID_establishment =  String.valueOf(userLoginData.getUser());
                        }
                        if (userLoginData.getUserName() != null) {
                            Preferences.getInstance().login_username_establishment = String.valueOf(userLoginData.getUserName());
                        }

                        Preferences.getInstance().isLoggedIn = true;
                        Preferences.getInstance().appType_ = "SHOPS_AND_ESTABLISHMENTS_SURVEY";

                        // Saved before the home screen starts, because MainActivityEstablishment
                        // reads these values back from Preferences in its onCreate.
                        Preferences.getInstance().savePreferences(this);

                        Intent mainIntent = new Intent(LabourOfficeLoginActivity.this, MainActivityEstablishment.class);

                        startActivity(mainIntent);

                        // Removes the login screen from the back stack, so Back from the home
                        // screen does not return here.
                        finish();

                    } else {
                        // Only an UNAUTHORIZED status gets the credentials message; a missing
                        // envelope or any other status falls through to "Invalid User".
                        if (data != null && "UNAUTHORIZED".equalsIgnoreCase(data.getStatus())) {
                            CD.showDialog(LabourOfficeLoginActivity.this,  "Invalid username or password. Please try again.");
                        } else {
                            CD.showDialog(LabourOfficeLoginActivity.this, "Invalid User. Please try again.");
                        }
                    }
                } else if (responseCode.equalsIgnoreCase("403")) {
                    // A 403 reply is reported to the user as a network problem.
                    CD.showDialog(LabourOfficeLoginActivity.this, "Please check your network");
                } else {
                    CD.showDialog(LabourOfficeLoginActivity.this, "Unable to get a response from the server. Please check your connection and try again.");
                }
            } else {
                // A null result means the task produced no response object at all.
                CD.showDialog(LabourOfficeLoginActivity.this, "Please check your internet connection.");
            }

        }
    }
}
