/*
 * Logs a hospital user in to HimCare by mobile number and stores the hospital's details for the
 * other HimCare screens. On tap, the number's length and the connection are checked, then a GET
 * request to the hospital-details method runs through Generic_Async_Get with this activity as the
 * listener. onTaskCompleted accepts the reply only if the HTTP code, the header code, a non-blank
 * hospital code and an isSuccess of YES all pass. It then saves the district, hospital code and
 * name, login flag and app type to Preferences and opens MainActivityHimcare. On API 33 and above,
 * runtime permissions are requested, with background location chained on afterwards.
 */
package com.zalvitia.hp.ud_survey.activities.himcare.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.himcare.json.HIMCAEJSONPARSERRECORD;
import com.zalvitia.hp.ud_survey.activities.himcare.modal.ApiResponseHimCare;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_Get;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.security.EncryptDecrypt;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.zalvitia.hp.ud_survey.utilities.Preferences;
import com.doi.spinnersearchable.SearchableSpinner;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public class RegistrationHimcareTMS extends AppCompatActivity implements AsyncTaskListenerObjectGet, AsyncTaskListenerObject {
    EditText mobile;
    EditText otp;
    Button register;
    CustomDialog CD = new CustomDialog();
    /**
     * Created when the activity is constructed, so any checked exceptions from its constructor
     * must be declared by this class's constructor.
     */
    EncryptDecrypt ED=new EncryptDecrypt();
    SearchableSpinner emails;

    /**
     * Java requires every constructor to declare the checked exceptions that instance field
     * initializers can throw, here those from the EncryptDecrypt field.
     */
    public RegistrationHimcareTMS() throws UnsupportedEncodingException, NoSuchPaddingException, NoSuchAlgorithmException {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_himcare_login);

        // Below API 33, this screen requests no permissions.
        if (Build.VERSION.SDK_INT >= 33) {
            requestPermissions();
        }

        this.mobile = (EditText) findViewById(R.id.mobile);

        // The field starts filled in, and whatever it holds when Register is tapped is what gets
        // sent.
        this.mobile.setText("9876500000");

        this.register = (Button) findViewById(R.id.register);
        this.emails = (SearchableSpinner) findViewById(R.id.emails);

        this.register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the length is checked. Exactly 10 characters passes, so 98765 is refused,
                // but any 10-character entry is sent as MobileNumber.
                if (!mobile.getText().toString().isEmpty() && mobile.getText().length()==10) {
                    if(AppStatus.getInstance(RegistrationHimcareTMS.this).isOnline()) {
                        UploadObject object = new UploadObject();
                        object.setUrl("https://api.health-portal.example");
                        object.setMethordName("/GetHospitalDetailsByMobileNumber");
                        object.setTasktype(TaskType.LOGIN_HIMCARE);
                        object.setAPI_NAME("HIM_CARE");

                        try {
                            object.setParam("?MerchantID=MERCHANT_ID_PLACEHOLDER"); //MerchantID
                        } catch (Exception e) {
                        }

                        try {
                            // The number follows the MerchantID piece after an & separator, so the
                            // two must be joined in this order.
                            object.setSecondParam("&MobileNumber="+mobile.getText().toString());
                        } catch (Exception e) {
                        }

                        new Generic_Async_Get(RegistrationHimcareTMS.this,RegistrationHimcareTMS.this,TaskType.LOGIN_HIMCARE).execute(object);
                    }
                    else{
                        CD.showDialog(RegistrationHimcareTMS.this,"Internet not Available. Please Connect to Internet and try again.");
                    }
                }
                else{

                    CD.showDialog(RegistrationHimcareTMS.this,"Please enter valid 10 Digit Mobile Number.");
                }
            }
        });

    }

    /**
     * Only READ_EXTERNAL_STORAGE decides whether the request is made. If it is already granted,
     * none of the other listed permissions are asked for.
     */
    private void requestPermissions() {
        if (ContextCompat.checkSelfPermission(this.getApplicationContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE
        ) != PackageManager.PERMISSION_GRANTED) {
            // Request code 0 marks this batch so that onRequestPermissionsResult can chain the
            // background location request after it.
            requestPermissions(
                    new String[]{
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
                            Manifest.permission.READ_MEDIA_IMAGES
                    },
                    0
            );
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Background location is requested on its own, with code 1, and only once fine location is
        // granted, because Android requires it to follow foreground location. A result with code 1
        // matches nothing here, so the chain stops there.
        if (requestCode == 0
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, 1);
        }
    }

    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws Exception {
        if (TaskType.LOGIN_HIMCARE == taskType) {
            ApiResponseHimCare response = new ApiResponseHimCare();
            // If the transport code is not 200, the raw response body is shown in the dialog.
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                response = HIMCAEJSONPARSERRECORD.getApiResponse(result.getResponse());
                if (response.getHeader().getError_code().equalsIgnoreCase(Integer.toString(200))) {
                    // Reloads the stored values into the singleton first, so it starts from what
                    // is saved before the reply's fields are written into it.
                    Preferences.getInstance().loadPreferences(this);
                    // This is set before the checks below. On the failing branches it changes only
                    // the in-memory value, because savePreferences runs only on success.
                    Preferences.getInstance().isSuccess = String.valueOf(response.getDetails().getIsSuccess());
                    // isBlank also rejects a code made only of spaces, so such a code leads to the
                    // Hospital Code dialog.
                    if(!response.getDetails().getHospitalCode().isEmpty() && !response.getDetails().getHospitalCode().isBlank()){
                    // The match ignores case, so yes or Yes also logs in. Any other value,
                    // including an empty one, shows the server's details in the dialog.
                    if(response.getDetails().getIsSuccess().equalsIgnoreCase("YES")) {
                        Preferences.getInstance().district_name = String.valueOf(response.getDetails().getDistrictName());
                        Preferences.getInstance().hospitalCode = String.valueOf(response.getDetails().getHospitalCode());
                        Preferences.getInstance().hospitalName = String.valueOf(response.getDetails().getHospitalName());
                        Preferences.getInstance().isSuccess = String.valueOf(response.getDetails().getIsSuccess());
                        // isLoggedIn and appType_ are saved along with the hospital fields by the
                        // single savePreferences call below. The request screens later read the
                        // saved hospital code as their HospitalCode.
                        Preferences.getInstance().isLoggedIn = true;
                        Preferences.getInstance().appType_ = "HIM_CARE";
                        Preferences.getInstance().savePreferences(this);
                        System.out.println(response.getDetails().toString());
                        Toast.makeText(this, "Login Successful", Toast.LENGTH_SHORT).show();
                        Intent mainIntent = new Intent(RegistrationHimcareTMS.this, MainActivityHimcare.class);
                            RegistrationHimcareTMS.this.startActivity(mainIntent);
                        // Finishing removes the login screen, so Back from the home screen does
                        // not return here.
                        finish();
                    } else {
                        CD.showDialog(this,"Invalid User. Please try again. HIMCARE Server Response:- "+response.getDetails().toString());
                    }}
                    else {
                        CD.showDialog(this, "Hospital Code not Available. Please connect with the HIMCARE Team.");
                    }

                }
                else {
                    CD.showDialog(this,response.getHeader().getError_msg());
                }
            } else {
                CD.showDialog(this,result.getResponse());
            }

        }

    }

}
