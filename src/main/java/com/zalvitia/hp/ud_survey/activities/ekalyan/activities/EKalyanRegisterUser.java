/*
 * Runs a registration form for an anganwari worker, in several steps. The user finds an anganwari
 * by code, verifies a mobile number with an OTP, runs KYC in a separate activity, enters personal
 * details and picks a location through linked spinners, then submits it all in one request. Each
 * network call fills an UploadObject and runs it through GenericAsyncPostObject or
 * Generic_Async_Get with this activity as listener. onTaskCompleted then branches on the TaskType
 * that call was started with. Each spinner pick is stored in a selected* field and starts the
 * request that fills the next spinner, so picks must go top-down: area, district, then the Rural
 * or Urban chain.
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.activities;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.ekalyan.adapter.EkalyanSpinnerAnganwariAdapter;
import com.zalvitia.hp.ud_survey.activities.ekalyan.adapter.EkalyanSpinnerBlockAdapter;
import com.zalvitia.hp.ud_survey.activities.ekalyan.adapter.EkalyanSpinnerDesignationAdapter;
import com.zalvitia.hp.ud_survey.activities.ekalyan.adapter.EkalyanSpinnerDistrictAdapter;
import com.zalvitia.hp.ud_survey.activities.ekalyan.adapter.EkalyanSpinnerMunicipalAdapter;
import com.zalvitia.hp.ud_survey.activities.ekalyan.adapter.EkalyanSpinnerPanchayatAdapter;
import com.zalvitia.hp.ud_survey.activities.ekalyan.adapter.EkalyanSpinnerTehsilAdapter;
import com.zalvitia.hp.ud_survey.activities.ekalyan.adapter.EkalyanSpinnerVillageAdapter;
import com.zalvitia.hp.ud_survey.activities.ekalyan.adapter.EkalyanSpinnerWardAdapter;
import com.zalvitia.hp.ud_survey.activities.ekalyan.jsonparser.EKyalyanJsonParse;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.AnganwariEkalyanPojo;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.BeneficiaryTehsil;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.BlockEkalyanPojo;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.DesignationEkalyanPojo;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.DistrictEkalyanPojo;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.MunicipalityEkalyanPojo;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.PanchayatEkalyanPojo;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.VillageEkalyanPojo;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.WardEkalyanPojo;
import com.zalvitia.hp.ud_survey.activities.ekalyan.presentation.CustomDialogEkalyan;
import com.zalvitia.hp.ud_survey.activities.ekalyan.utilities.EconstantsEKalyan;
import com.zalvitia.hp.ud_survey.activities.evarivar.parser.eParivarJSONPARSERRecord;
import com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.GenericAsyncPostObject;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_Get;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.json.JsonParse;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.zalvitia.hp.ud_survey.utilities.Econstants;
import com.doi.spinnersearchable.SearchableSpinner;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Implements both listener interfaces because the activity is passed as the listener to
 * Generic_Async_Get for the two OTP calls and to GenericAsyncPostObject for the location, search
 * and registration posts.
 */
public class EKalyanRegisterUser extends AppCompatActivity implements AsyncTaskListenerObjectGet, AsyncTaskListenerObject {

    CustomDialog CD = new CustomDialog();
    AESCrypto aesCrypto = new AESCrypto();
    TextView mobileNoField,otp_field,countdownTimer,added_anganwariTV;
    Button getOtpBtn,validateOTPBtn;
    LinearLayout verifyNumberLayout,resendOTPLayout,detailsLL,completeBodyLL,urbanLL,ruralLL,tehsilLL;
    Button search,personKycBtn,verify,back;
    TextView dateofbirth,dateofjoining;
    SearchableSpinner areaSpinner,districtSpinner,blockSpinner,panchayatSpinner,tehsilSpinner,municipalSpinner,wardSpinner,designationSpinner,villageSpinner,cdpoSpinner,anganwariSpinner;
    EkalyanSpinnerDistrictAdapter adapterDistrict;
    EkalyanSpinnerBlockAdapter adapterBlock;
    EkalyanSpinnerPanchayatAdapter adapterPanchayat;
    EkalyanSpinnerVillageAdapter adapterVillage;
    EkalyanSpinnerTehsilAdapter adapterTehsil;
    EkalyanSpinnerMunicipalAdapter adapterMunicipal;
    EkalyanSpinnerWardAdapter adapterWard;
    EkalyanSpinnerAnganwariAdapter adapterAnganwari;
    /**
     * Holds the text of the item picked in areaSpinner. The code compares it with the exact
     * strings Rural and Urban to choose which location chain to request, which picks to validate
     * and which keys to send. It is set back to null only by the area spinner's onNothingSelected.
     */
    String Global_Selected_Area;
    /**
     * Becomes true only when a VERIFY_OTP_EPARIVAR reply has code 200 and status OK. The verify
     * button refuses to submit while it is false. The countdown's onFinish reads it to decide
     * whether to bring the OTP button back.
     */
    private Boolean isNumberVerified=false;
    /**
     * Set only by the broadcast receiver from the SELECTED_ANGANWARI extra. While it is null the
     * verify button stops at the first check. Its trimmed id becomes the anganwari field of the
     * registration body.
     */
    AnganwariEkalyanPojo selectedAnganwari;
    CustomDialogEkalyan CDK = new CustomDialogEkalyan();
    /**
     * Filled in onActivityResult from the ekycData extra of the KYC activity started with request
     * code 600. A null value blocks submission, and its Aadhaar number is what the body sends,
     * since no field on this form holds it.
     */
    KycResData eKycData;
    private BroadcastReceiver broadcastReceiver;
    /**
     * Keeps onResume from registering the receiver twice and onPause from unregistering one that
     * is not registered.
     */
    private boolean isReceiverRegistered = false;
    /**
     * Holds the current pick of each location spinner. Later requests read the earlier picks: a
     * village request needs district, block and panchayat, and a ward request needs district and
     * municipal. So they are set in hierarchy order. Some empty-list replies in onTaskCompleted
     * set the lower levels back to null.
     */
    DistrictEkalyanPojo selectedDistrict;
    BlockEkalyanPojo selectedBlock;
    PanchayatEkalyanPojo selectedPanchayat;
    VillageEkalyanPojo selectedVillage;
    BeneficiaryTehsil selectedTehsil;
    MunicipalityEkalyanPojo selectedMunicipal;
    WardEkalyanPojo selectedWard;
    DesignationEkalyanPojo selectedDesignation;
    /**
     * Holds the countdown shown beside the resend row. startCountdown cancels the running one
     * before building a new one, so at most one ticks at a time.
     */
    private CountDownTimer timer;
    EditText name, father_name,addressET,search_text_tv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_ekalyan);

        verifyNumberLayout = (LinearLayout)findViewById(R.id.verifyNumberLayout);
        // Keeps the OTP entry row hidden until a send-OTP reply comes back with status OK.
        verifyNumberLayout.setVisibility(View.GONE);

        mobileNoField = (TextView) findViewById(R.id.mobileNumberET);
        getOtpBtn = (Button) findViewById(R.id.getOTPBtn);
        validateOTPBtn = (Button) findViewById(R.id.validateOTPBtn);
        otp_field = (TextView)findViewById(R.id.OTP_TV);

        detailsLL = (LinearLayout)findViewById(R.id.detailsLL);
        detailsLL.setVisibility(View.VISIBLE);
        completeBodyLL= (LinearLayout)findViewById(R.id.completeBodyLL);
        // Keeps the rest of the form hidden until the broadcast receiver below gets an anganwari
        // selection.
        completeBodyLL.setVisibility(View.GONE);
        search_text_tv = (EditText)findViewById(R.id.search_text_tv);
        search_text_tv.setText("2023010205");
        search = (Button)findViewById(R.id.search);
        // Trims the code for both the empty check and the request, so a code typed with spaces
        // around it is searched without them. An empty field sends no request.
        search.setOnClickListener(view -> {
            if(search_text_tv.getText().toString().trim().isEmpty()){
                CD.showDialog(EKalyanRegisterUser.this,"Please enter anganwari code to search");
            }
            else {
                serviceCallSearchAnganwari(search_text_tv.getText().toString().trim());
            }
        });
        added_anganwariTV = (TextView)findViewById(R.id.added_anganwariTV);
        // The selected-anganwari label appears only after the receiver sets selectedAnganwari, and
        // then serves as a tap target to view it again.
        added_anganwariTV.setVisibility(View.GONE);

        resendOTPLayout = (LinearLayout)findViewById(R.id.resendOTPLayout);
        resendOTPLayout.setVisibility(View.GONE);
        countdownTimer  = (TextView)findViewById(R.id.countdownTimer);
        //personal details
        name = (EditText)findViewById(R.id.name);
        father_name = (EditText)findViewById(R.id.father_name);
        addressET = (EditText)findViewById(R.id.addressET);
        personKycBtn = (Button)findViewById(R.id.personKycBtn);
        dateofbirth = (TextView)findViewById(R.id.dateofbirth);
        dateofjoining = (TextView)findViewById(R.id.dateofjoining);
        urbanLL = (LinearLayout)findViewById(R.id.urbanLL);
        // The rural, urban and tehsil sections all start hidden. The area listener shows the
        // tehsil section on any pick and switches between rural and urban only for the two exact
        // area strings.
        urbanLL.setVisibility(View.GONE);
        ruralLL = (LinearLayout)findViewById(R.id.ruralLL);
        ruralLL.setVisibility(View.GONE);
        tehsilLL = (LinearLayout)findViewById(R.id.tehsilLL);
        tehsilLL.setVisibility(View.GONE);

        //Spinners
        designationSpinner = (SearchableSpinner)findViewById(R.id.designationSpinner);
        areaSpinner = (SearchableSpinner)findViewById(R.id.areaSpinner);
        districtSpinner = (SearchableSpinner)findViewById(R.id.districtSpinner);
        districtSpinner.setTitle("Please Select District");
        districtSpinner.setPrompt("Please Select District");
        blockSpinner = (SearchableSpinner)findViewById(R.id.blockSpinner);
        blockSpinner.setTitle("Please Select Block");
        blockSpinner.setPrompt("Please Select Block");
        panchayatSpinner = (SearchableSpinner)findViewById(R.id.panchayatSpinner);
        panchayatSpinner.setTitle("Please Select Panchayat");
        panchayatSpinner.setPrompt("Please Select Panchayat");
        tehsilSpinner = (SearchableSpinner)findViewById(R.id.tehsilSpinner);
        tehsilSpinner.setTitle("Please Select Tehsil");
        tehsilSpinner.setPrompt("Please Select Tehsil");
        municipalSpinner = (SearchableSpinner)findViewById(R.id.municipalSpinner);
        municipalSpinner.setTitle("Please Select Municipal");
        municipalSpinner.setPrompt("Please Select Municipal");
        wardSpinner = (SearchableSpinner)findViewById(R.id.wardSpinner);
        wardSpinner.setTitle("Please Select Ward");
        wardSpinner.setPrompt("Please Select Ward");
        villageSpinner = (SearchableSpinner)findViewById(R.id.villageSpinner);
        villageSpinner.setTitle("Please Select Village");
        villageSpinner.setPrompt("Please Select Village");
        //Buttons at bottom
        back = (Button)findViewById(R.id.back);
        verify = (Button)findViewById(R.id.verify);

        // Back asks for confirmation first, because finishing the activity drops everything
        // entered on this screen.
        back.setOnClickListener(view -> {
            showExitConfirmationDialog();
        });
        // Receives the anganwari picked from a search result, and only for the
        // SEARCH_ANGANWARI_RESULT action. It is registered in onResume and unregistered in
        // onPause, so a selection is seen only while the activity is in the foreground.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("SEARCH_ANGANWARI_RESULT".equals(intent.getAction())) {
                    // The extra must be an AnganwariEkalyanPojo. The cast throws
                    // ClassCastException for any other Serializable, and a missing extra yields
                    // null.
                    selectedAnganwari = (AnganwariEkalyanPojo) intent.getSerializableExtra("SELECTED_ANGANWARI");
                    Log.e("Broadcast","Received "+selectedAnganwari);
                    added_anganwariTV.setText("Anganwari Selected: "+selectedAnganwari);
                    added_anganwariTV.setVisibility(View.VISIBLE);
                    // After a pick, the search button and code field are disabled and the form
                    // body is shown. The user moves on to OTP, KYC and location steps without
                    // running another search from this screen.
                    search.setEnabled(false);
                    search.setVisibility(View.GONE);
                    completeBodyLL.setVisibility(View.VISIBLE);
                    search_text_tv.setEnabled(false);
                }
            }
        };

        // Tapping the label passes the stored selection to showAnganwariSearchResultStatic. A
        // fresh search uses showAnganwariSearchResult instead, from onTaskCompleted.
        added_anganwariTV.setOnClickListener(view -> {
            CDK.showAnganwariSearchResultStatic(EKalyanRegisterUser.this,selectedAnganwari);
        });

        // Starts a 30-second countdown that ticks once a second as soon as the screen opens. Each
        // tick prints whole seconds left: 12400 ms remaining becomes 12 by integer division and
        // shows as 0:12. startCountdown later replaces this timer after each successful OTP send.
        timer = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                countdownTimer.setText(String.format(Locale.getDefault(), "0:%02d", millisUntilFinished / 1000));
            }

            public void onFinish() {
                // When time runs out the resend row is hidden. Unlike startCountdown's version,
                // this first timer does not touch the OTP button.
                countdownTimer.setText("0:00");
                resendOTPLayout.setVisibility(View.GONE);

            }
        };
        timer.start();

        getOtpBtn.setOnClickListener(v -> {
            // Accepts only text exactly ten characters long. The length test is what turns away
            // short or long input before any request is made.
            if (Econstants.isNotEmpty(mobileNoField.getText().toString()) && mobileNoField.getText().toString().length() == 10) {
                servicecCallGetOtp(mobileNoField.getText().toString());
            } else {
                CD.showDialog(EKalyanRegisterUser.this, "Please enter correct 10 digit mobile number.");
            }
        });

        validateOTPBtn.setOnClickListener(v -> {
            // Checks the trimmed OTP for emptiness, but builds the request from the field text as
            // typed plus the mobile field's current text.
            if (Econstants.isNotEmpty(otp_field.getText().toString().trim())) {
                servicecCallVerifyOtp(mobileNoField.getText().toString(),otp_field.getText().toString());
            } else {
                CD.showDialog(EKalyanRegisterUser.this, "Please enter correct OTP.");
            }
        });

        dateofbirth.setOnClickListener(v -> {
            // Calendar.getInstance gives the current moment. It sets both the day the picker opens
            // on and, below, the latest day it allows.
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog datePickerDialog = new DatePickerDialog(
                    EKalyanRegisterUser.this,
                    (view, selectedYear, selectedMonth, selectedDay) -> {
                        // Format the date as DD-MM-YYYY
                        String selectedDate = String.format("%02d-%02d-%04d", selectedDay, selectedMonth + 1, selectedYear);
                        dateofbirth.setText(selectedDate);
                    },
                    year, month, day
            );
            // Restrict future dates from being selected
            datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
            datePickerDialog.show();
        });

        // Works the same as the birth-date picker: it opens on today, blocks future days and
        // writes DD-MM-YYYY, here into the joining-date field sent as doj.
        dateofjoining.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog datePickerDialog = new DatePickerDialog(
                    EKalyanRegisterUser.this,
                    (view, selectedYear, selectedMonth, selectedDay) -> {
                        // Format the date as DD-MM-YYYY
                        String selectedDate = String.format("%02d-%02d-%04d", selectedDay, selectedMonth + 1, selectedYear);
                        dateofjoining.setText(selectedDate);
                    },
                    year, month, day
            );
            // Restrict future dates from being selected
            datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
            datePickerDialog.show();
        });
        // Area choices come from EconstantsEKalyan.EKALYAN_AREA_ARRAY. The listener below reacts
        // specially only to the exact strings Rural and Urban.
        String[] areaOptions = EconstantsEKalyan.EKALYAN_AREA_ARRAY;
        ArrayAdapter<String> areaAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, areaOptions);
        areaSpinner.setAdapter(areaAdapter);

        areaSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The item's toString becomes the area value. That value drives district handling,
                // the validation branch and the areaType field of the body.
                String selectedObjectString = parent.getItemAtPosition(position).toString();
                Global_Selected_Area = selectedObjectString;
                if(Global_Selected_Area!=null) {
                    // Every area pick requests districts again. When the reply arrives it gives
                    // districtSpinner a new adapter, so the district and the levels below it are
                    // picked afresh for the new area.
                    serviceCallGetDistrict();
                    tehsilLL.setVisibility(View.VISIBLE);
                }
                // An area string other than Rural or Urban leaves both sections as they were,
                // though the tehsil section has already been shown.
                if(Global_Selected_Area.equals("Rural")){
                    ruralLL.setVisibility(View.VISIBLE);
                    urbanLL.setVisibility(View.GONE);
                }else if(Global_Selected_Area.equals("Urban")){
                    ruralLL.setVisibility(View.GONE);
                    urbanLL.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Clearing the area makes the verify step ask for one. No section visibility
                // changes here.
                Global_Selected_Area = null;
            }
        });
        // Request code 600 ties this launch to the branch in onActivityResult that reads the
        // ekycData extra.
        personKycBtn.setOnClickListener(view -> {
            // Start the Aadhaar authentication activity
            Intent i = new Intent(this, AadhaarAuthenticationRegisterationEkalyan.class);
            startActivityForResult(i, 600);
        });

        districtSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A district pick branches on the stored area: Rural asks for that district's
                // blocks, Urban asks for its tehsils. If no area is stored, nothing is requested.
                selectedDistrict = (DistrictEkalyanPojo) parent.getItemAtPosition(position);
                if(selectedDistrict!=null && "Rural".equals(Global_Selected_Area)) {
                    serviceCallGetBlock(selectedDistrict.getLgdCode());
                }
                 else if(selectedDistrict!=null && "Urban".equals(Global_Selected_Area)){
                    serviceCallGetTehsilURBAN(selectedDistrict.getLgdCode());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        blockSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedBlock = (BlockEkalyanPojo) parent.getItemAtPosition(position);
                // Panchayats need both the block and the district LGD code, so a district must
                // already be picked when a block is.
                serviceCallGetPanchayat(selectedBlock.getLgdCode(),selectedDistrict.getLgdCode());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        panchayatSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedPanchayat = (PanchayatEkalyanPojo) parent.getItemAtPosition(position);
                // Passes district, block and panchayat codes from the earlier picks in that order,
                // matching serviceCallGetVillage's parameter order.
                serviceCallGetVillage(selectedDistrict.getLgdCode(),selectedBlock.getLgdCode(),selectedPanchayat.getLgdCode());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        villageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedVillage = (VillageEkalyanPojo) parent.getItemAtPosition(position);
                // Looks up the rural tehsil from the full chain of picks. The village code is held
                // as a string and converted with Integer.parseInt, which throws
                // NumberFormatException for non-numeric text.
                serviceCallGetTehsilRURAL(selectedBlock.getLgdCode(),selectedDistrict.getLgdCode(),selectedPanchayat.getLgdCode(),Integer.parseInt(selectedVillage.getLgdCode()));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        tehsilSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedTehsil = (BeneficiaryTehsil) parent.getItemAtPosition(position);
                // A tehsil pick leads further only in the Urban chain, to municipalities. In the
                // Rural chain the tehsil is the last level and is only stored.
                if("Urban".equals(Global_Selected_Area)) {
                    serviceCallGetMunicipal(selectedTehsil.getId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        municipalSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedMunicipal = (MunicipalityEkalyanPojo) parent.getItemAtPosition(position);
                // Wards are requested by district and municipal LGD code, so the district pick
                // must still be set.
                serviceCallGetWard(selectedDistrict.getLgdCode(),selectedMunicipal.getLgdCode());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        wardSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The ward is the last urban level, so picking it only stores the item for
                // validation and the body.
                selectedWard = (WardEkalyanPojo) parent.getItemAtPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        // Builds the designation list locally with one entry, id 121, so this spinner never waits
        // on a network reply. getDesignationID of the pick goes into the designation field.
        List<DesignationEkalyanPojo> designationEkalyanPojoList = new ArrayList<>();
            designationEkalyanPojoList.add(new DesignationEkalyanPojo(121, "Anganwari Worker"));
        EkalyanSpinnerDesignationAdapter adapterDesignation = new EkalyanSpinnerDesignationAdapter(this, android.R.layout.simple_spinner_dropdown_item, designationEkalyanPojoList);
        designationSpinner.setAdapter(adapterDesignation);

        designationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedDesignation = (DesignationEkalyanPojo) parent.getItemAtPosition(position);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Runs the checks in a fixed order and returns on the first failure, so each tap gives one
        // prompt. The order is anganwari, verified number, name, designation, joining date, KYC,
        // birth date, father name, address, area, then the location picks for the chosen area.
        verify.setOnClickListener(view -> {
            if (selectedAnganwari == null) {
                CDK.showDialog(this, "Please search and select an anganwari to proceed");
                return;
            }

            if (!isNumberVerified) {
                CDK.showDialog(this, "Please verify mobile number before proceeding");
                return;
            }

            if (!Econstants.isNotEmpty(name.getText().toString())) {
                CDK.showDialog(this, "Please enter name");
                return;
            }

            if (selectedDesignation == null) {
                CDK.showDialog(this, "Please select designation");
                return;
            }

            if (!Econstants.isNotEmpty(dateofjoining.getText().toString())) {
                CDK.showDialog(this, "Please select date of joining");
                return;
            }

            if (eKycData == null) {
                CDK.showDialog(this, "Please perform kyc to proceed");
                return;
            }

            if (!Econstants.isNotEmpty(dateofbirth.getText().toString())) {
                CDK.showDialog(this, "Please select date of birth");
                return;
            }

            if (!Econstants.isNotEmpty(father_name.getText().toString())) {
                CDK.showDialog(this, "Please enter father name");
                return;
            }
            if (!Econstants.isNotEmpty(addressET.getText().toString())) {
                CDK.showDialog(this, "Please enter address");
                return;
            }
            if (!Econstants.isNotEmpty(Global_Selected_Area)) {
                CDK.showDialog(this, "Please select an area to proceed");
                return;
            }

            // Urban needs tehsil, municipal and ward. Rural needs block, panchayat, village and
            // tehsil. Each group is checked in the order shown.
            if ("Urban".equals(Global_Selected_Area)) {
                if (selectedTehsil == null) {
                    CDK.showDialog(this, "Please select tehsil");
                    return;
                }
                if (selectedMunicipal== null) {
                    CDK.showDialog(this, "Please select municipal");
                    return;
                }
                if (selectedWard== null) {
                    CDK.showDialog(this, "Please select ward");
                    return;
                }
            }

            if ("Rural".equals(Global_Selected_Area)) {
                if (selectedBlock == null) {
                    CDK.showDialog(this, "Please select Block");
                    return;
                }
                if (selectedPanchayat== null) {
                    CDK.showDialog(this, "Please select panchayat");
                    return;
                }
                if (selectedVillage== null) {
                    CDK.showDialog(this, "Please select village");
                    return;
                }
                if (selectedTehsil== null) {
                    CDK.showDialog(this, "Please select tehsil");
                    return;
                }
            }
            // Reached only after every check above has passed for the current area.
            serviceCallRegisterUser();
        });
    }

    /**
     * Acts only on the KYC launch (600) with RESULT_OK and a non-null Intent. A cancelled KYC
     * leaves eKycData as it was, so a first cancel keeps the verify button blocking submission.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Check if the result is from the Aadhaar authentication activity
        if (requestCode == 600 && resultCode == RESULT_OK) {
            if (data != null) {
                // Retrieve the data from the Intent
                eKycData = (KycResData) data.getSerializableExtra("ekycData");
                // Disabling the button after a successful result means KYC runs at most once for
                // this activity instance.
                personKycBtn.setEnabled(false);
                personKycBtn.setText("KYC Performed");
                personKycBtn.setTextColor(Color.GREEN);
                personKycBtn.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                String imagePath = eKycData.getAadhaarPhotoPath();
                // Loads the file at the returned photo path as the button's background.
                // Drawable.createFromPath returns null when the file cannot be decoded, and
                // setBackground(null) then leaves the button with no background.
                Drawable drawable = Drawable.createFromPath(imagePath);
                personKycBtn.setBackground(drawable);
                if (eKycData != null) {
                    Log.e("#############", "KYC Data: " + eKycData.getDocPath());
                    Log.e("#############", "KYC Data: " + eKycData.getAadhaarPhotoPath());

                }
            }
        }
    }

    /**
     * Restarts the 30-second countdown after an OTP is sent. The OTP button stays hidden and
     * disabled for the whole countdown. onFinish shows it again only if the number is still
     * unverified, which limits send requests to one per 30 seconds.
     */
    private void startCountdown() {
        if (timer != null) {
            timer.cancel();
        }

        // Disable the getOtpBtn and hide it while the countdown is running
        getOtpBtn.setEnabled(false);
        getOtpBtn.setVisibility(View.GONE);
        timer = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                countdownTimer.setText(String.format(Locale.getDefault(), "0:%02d", millisUntilFinished / 1000));
            }

            public void onFinish() {
                countdownTimer.setText("0:00");
                resendOTPLayout.setVisibility(View.GONE);
                if (!isNumberVerified) {  // Check if the number is not verified
                    getOtpBtn.setEnabled(true);  // Enable getOtpBtn when countdown finishes and number is not verified
                    getOtpBtn.setBackgroundColor(getColor(R.color.colorPrimaryDark));
                    getOtpBtn.setVisibility(View.VISIBLE);    // Show getOtpBtn when countdown finishes
                }
            }
        };

        timer.start();
    }

    /**
     * The Yes button finishes the activity. No has a null listener, so it only dismisses the
     * dialog and the form stays as it is.
     */
    private void showExitConfirmationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to go back? Any progress made will be lost.")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                })
                .setNegativeButton("No", null);

        // Create the AlertDialog object which will be explicitly displayed
        AlertDialog dialog = builder.create();
        // Show the dialog
        dialog.show();
    }

    /**
     * Builds the registration body from the form, passes its JSON text through AESCrypto.encrypt
     * and posts it as REGISTER_USER_EKALYAN. The masterName query value is also run through
     * AESCrypto.encrypt and then URL-encoded, so the result is carried intact in the query string.
     */
    private void serviceCallRegisterUser() {
        if (AppStatus.getInstance(EKalyanRegisterUser.this).isOnline()) {
            UploadObject object = new UploadObject();
            try {
                object.setUrl("https://api.example/esomsa-scheme-api");
                object.setMethordName("/master-data?masterName=" + URLEncoder.encode(AESCrypto.encrypt("user"), "UTF-8"));
                object.setMasterName("");

                object.setTasktype(TaskType.REGISTER_USER_EKALYAN);
                object.setAPI_NAME("EKALYAN");

                // Create JSON object to hold the data
                JSONObject jsonBody = new JSONObject();
                jsonBody.put("name", name.getText().toString());
                // mobileNo is sent as a number. Long.parseLong throws for text that is not a plain
                // integer, and the catch below takes over.
                jsonBody.put("mobileNo", Long.parseLong(mobileNoField.getText().toString())); // Assuming mobile number is numeric
                jsonBody.put("designation", selectedDesignation.getDesignationID());
                jsonBody.put("doj", dateofjoining.getText().toString());
                // The Aadhaar number comes from the KYC result, not from any field on this form.
                jsonBody.put("aadharNumber", eKycData.getAadhaarNumber());
                jsonBody.put("dob", dateofbirth.getText().toString());
                jsonBody.put("fatherName", father_name.getText().toString());
                jsonBody.put("address", addressET.getText().toString());
                jsonBody.put("areaType", Global_Selected_Area);
                // District is sent for both areas. The location keys after it depend on
                // Global_Selected_Area.
                jsonBody.put("district", selectedDistrict.getLgdCode());

                // Add the area-specific location info if selected
                if ("Rural".equals(Global_Selected_Area)) {
                    if (selectedBlock != null) {
                        jsonBody.put("block", selectedBlock.getLgdCode());
                    }
                    if (selectedPanchayat != null) {
                        jsonBody.put("panchayat", selectedPanchayat.getLgdCode());
                    }
                    if (selectedVillage != null) {
                        // village goes in as its string code, while the rural tehsil request
                        // turned the same code into an Integer.
                        jsonBody.put("village", selectedVillage.getLgdCode());
                    }
                    if (selectedTehsil != null) {
                        // Tehsil is sent as getId in both branches, the same value the urban chain
                        // passes on to the municipal request.
                        jsonBody.put("tehsil", selectedTehsil.getId());
                    }
                } else if ("Urban".equals(Global_Selected_Area)) {
                    if (selectedTehsil != null) {
                        jsonBody.put("tehsil", selectedTehsil.getId());
                    }
                    if (selectedMunicipal != null) {
                        jsonBody.put("municipal", selectedMunicipal.getLgdCode());
                    }
                    if (selectedWard != null) {
                        jsonBody.put("ward", selectedWard.getLgdCode());
                    }
                }

                // The anganwari id is trimmed before it is sent. createdBy is always the fixed
                // text Admin.
                jsonBody.put("anganwari", selectedAnganwari.getAnganwariId().trim());
                jsonBody.put("createdBy", "Admin");  // Static value

                // Encrypt the body
                String encryptedBody = AESCrypto.encrypt(jsonBody.toString());

                System.out.println("ENCRYPTED BODY: " + encryptedBody);


                // Set the encrypted body as the parameter
                object.setParam(encryptedBody);
            } catch (Exception e) {
                // Any exception while building or encrypting the body is only logged. The request
                // below is still sent with whatever was set on object before the failure.
                Log.e("ENC/DEC Error", "ENC/DEC Error: " + e.getMessage());
            }

            // Passes the activity as listener, so the reply comes back to onTaskCompleted under
            // REGISTER_USER_EKALYAN.
            new GenericAsyncPostObject(EKalyanRegisterUser.this, EKalyanRegisterUser.this, TaskType.REGISTER_USER_EKALYAN).execute(object);
        } else {
            CD.showDialog(EKalyanRegisterUser.this, "Internet not Available. Please Connect to Internet and try again.");
        }
    }

    /**
     * Posts a body holding status true and the typed code to getData, with the Tagname value
     * getAwc run through AESCrypto.encrypt and URL-encoded. The outer try turns an exception from
     * tag encryption or URL encoding into a dialog showing ex.getMessage(). An exception while
     * building the body is only printed and the request still goes out. The location fetches below
     * all follow this same layout.
     */
    public void serviceCallSearchAnganwari(String angarwariCode) {

        try {if (AppStatus.getInstance(EKalyanRegisterUser.this).isOnline()) {
            UploadObject object = new UploadObject();

            object.setUrl("https://api.example/esomsa-scheme-api/api");
            object.setMethordName("/getData?Tagname=" + URLEncoder.encode(AESCrypto.encrypt("getAwc"), "UTF-8"));
            object.setMasterName("");
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("status", true);
                jsonObject.put("awcCode", angarwariCode);

                String encBody = AESCrypto.encrypt(jsonObject.toString());
                object.setParam(encBody);

                Log.e("BODY: ", "BODY: " + jsonObject);
                Log.e("BODY: ", "ENC BODY: " + encBody);
            } catch (Exception ex) {
                System.out.println(ex.getMessage());
            }
            object.setTasktype(TaskType.GET_EKALYAN_ANGANWARI);
            object.setAPI_NAME("EKALYAN");

            // Started as GET_EKALYAN_ANGANWARI, so the reply is parsed as a single item rather
            // than a list.
            new GenericAsyncPostObject(EKalyanRegisterUser.this,EKalyanRegisterUser.this, TaskType.GET_EKALYAN_ANGANWARI).execute(object);
        } else {
            CDK.showDialog(EKalyanRegisterUser.this, "Internet not Available. Please Connect to Internet and try again.");
        }
        } catch (Exception ex) {
            CDK.showDialog(EKalyanRegisterUser.this,ex.getMessage());
        }
    }

    /**
     * Districts take no filter: the body holds only status true. The area listener calls this on
     * every area pick, so the district list reloads each time.
     */
    public void serviceCallGetDistrict() {

        try {if (AppStatus.getInstance(EKalyanRegisterUser.this).isOnline()) {
            UploadObject object = new UploadObject();

            object.setUrl("https://api.example/esomsa-scheme-api/api");
            object.setMethordName("/getData?Tagname=" + URLEncoder.encode(AESCrypto.encrypt("lgdDistrict"), "UTF-8"));
            object.setMasterName("");
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("status", true);

                String encBody = AESCrypto.encrypt(jsonObject.toString());
                object.setParam(encBody);

                Log.e("BODY: ", "BODY: " + jsonObject);
                Log.e("BODY: ", "ENC BODY: " + encBody);
            } catch (Exception ex) {
                System.out.println(ex.getMessage());
            }
            object.setTasktype(TaskType.GET_EKALYAN_DISTRICT);
            object.setAPI_NAME("EKALYAN");

            new GenericAsyncPostObject(EKalyanRegisterUser.this,EKalyanRegisterUser.this, TaskType.GET_EKALYAN_DISTRICT).execute(object);
        } else {
            CDK.showDialog(EKalyanRegisterUser.this, "Internet not Available. Please Connect to Internet and try again.");
        }
        } catch (Exception ex) {
            CDK.showDialog(EKalyanRegisterUser.this,ex.getMessage());
        }
    }
    /**
     * Asks for the blocks of one district, sending its code under districtLgdCode. The reply fills
     * blockSpinner in the GET_EKALYAN_BLOCK branch.
     */
    public void serviceCallGetBlock(Integer lgdCode) {

        try {if (AppStatus.getInstance(EKalyanRegisterUser.this).isOnline()) {
            UploadObject object = new UploadObject();

            object.setUrl("https://api.example/esomsa-scheme-api/api");
            object.setMethordName("/getData?Tagname=" + URLEncoder.encode(AESCrypto.encrypt("lgdBlock"), "UTF-8"));
            object.setMasterName("");
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("status", true);
                jsonObject.put("districtLgdCode",lgdCode);

                String encBody = AESCrypto.encrypt(jsonObject.toString());
                object.setParam(encBody);

                Log.e("BODY: ", "BODY: " + jsonObject);
                Log.e("BODY: ", "ENC BODY: " + encBody);
            } catch (Exception ex) {
                System.out.println(ex.getMessage());
            }
            object.setTasktype(TaskType.GET_EKALYAN_BLOCK);
            object.setAPI_NAME("EKALYAN");

            new GenericAsyncPostObject(EKalyanRegisterUser.this, EKalyanRegisterUser.this, TaskType.GET_EKALYAN_BLOCK).execute(object);
        } else {
            CDK.showDialog(EKalyanRegisterUser.this, "Internet not Available. Please Connect to Internet and try again.");
        }
        } catch (Exception ex) {
            CDK.showDialog(EKalyanRegisterUser.this,ex.getMessage());
        }
    }
    /**
     * Takes the block code first and the district code second, matching how the block listener
     * calls it. Each goes under its own key, so the order of parameters does not affect the body's
     * meaning.
     */
    public void serviceCallGetPanchayat(Integer blockLGDCode,Integer districtLGDCode) {

        try {if (AppStatus.getInstance(EKalyanRegisterUser.this).isOnline()) {
            UploadObject object = new UploadObject();

            object.setUrl("https://api.example/esomsa-scheme-api/api");
            object.setMethordName("/getData?Tagname=" + URLEncoder.encode(AESCrypto.encrypt("lgdPanchayat"), "UTF-8"));
            object.setMasterName("");
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("status", true);
                jsonObject.put("blockLgdCode",blockLGDCode);
                jsonObject.put("districtLgdCode",districtLGDCode);



                String encBody = AESCrypto.encrypt(jsonObject.toString());
                object.setParam(encBody);

                Log.e("BODY: ", "BODY: " + jsonObject);
                Log.e("BODY: ", "ENC BODY: " + encBody);
            } catch (Exception ex) {
                System.out.println(ex.getMessage());
            }
            object.setTasktype(TaskType.GET_EKALYAN_PANCHAYAT);
            object.setAPI_NAME("EKALYAN");

            new GenericAsyncPostObject(EKalyanRegisterUser.this, EKalyanRegisterUser.this, TaskType.GET_EKALYAN_PANCHAYAT).execute(object);
        } else {
            CDK.showDialog(EKalyanRegisterUser.this, "Internet not Available. Please Connect to Internet and try again.");
        }
        } catch (Exception ex) {
            CDK.showDialog(EKalyanRegisterUser.this,ex.getMessage());
        }
    }
    /**
     * Parameters come in district, block, panchayat order. The reply is parsed with
     * parseRegisterVillagesEkalyan and fills villageSpinner.
     */
    public void serviceCallGetVillage(Integer district,Integer block,Integer panchayat) {

        try {if (AppStatus.getInstance(EKalyanRegisterUser.this).isOnline()) {
            UploadObject object = new UploadObject();

            object.setUrl("https://api.example/esomsa-scheme-api/api");
            object.setMethordName("/getData?Tagname=" + URLEncoder.encode(AESCrypto.encrypt("lgdVillage"), "UTF-8"));
            object.setMasterName("");
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("status", true);
                jsonObject.put("districtLgdCode",district);
                jsonObject.put("blockLgdCode",block);
                jsonObject.put("panchayatLgdCode",panchayat);

                String encBody = AESCrypto.encrypt(jsonObject.toString());
                object.setParam(encBody);

                Log.e("BODY: ", "BODY: " + jsonObject);
                Log.e("BODY: ", "ENC BODY: " + encBody);
            } catch (Exception ex) {
                System.out.println(ex.getMessage());
            }
            object.setTasktype(TaskType.GET_EKALYAN_VILLAGES);
            object.setAPI_NAME("EKALYAN");

            new GenericAsyncPostObject(EKalyanRegisterUser.this, EKalyanRegisterUser.this, TaskType.GET_EKALYAN_VILLAGES).execute(object);
        } else {
            CDK.showDialog(EKalyanRegisterUser.this, "Internet not Available. Please Connect to Internet and try again.");
        }
        } catch (Exception ex) {
            CDK.showDialog(EKalyanRegisterUser.this,ex.getMessage());
        }
    }
    /**
     * Asks for the tehsil of a rural location with the lgdTehsilByVillage tag and all four codes.
     * The reply goes to the same tehsilSpinner and tehsil parser as the urban tehsil list.
     */
    public void serviceCallGetTehsilRURAL(Integer blockLgdCode,Integer districtLgdCode,Integer panchayatLgdCode,Integer villageLgdCode) {

        try {if (AppStatus.getInstance(EKalyanRegisterUser.this).isOnline()) {
            UploadObject object = new UploadObject();

            object.setUrl("https://api.example/esomsa-scheme-api/api");
            object.setMethordName("/getData?Tagname=" + URLEncoder.encode(AESCrypto.encrypt("lgdTehsilByVillage"), "UTF-8"));
            object.setMasterName("");
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("status", true);
                jsonObject.put("blockLgdCode",blockLgdCode);
                jsonObject.put("districtLgdCode",districtLgdCode);
                jsonObject.put("panchayatLgdCode",panchayatLgdCode);
                jsonObject.put("villageLgdCode",villageLgdCode);

                String encBody = AESCrypto.encrypt(jsonObject.toString());
                object.setParam(encBody);

                Log.e("BODY: ", "BODY: " + jsonObject);
                Log.e("BODY: ", "ENC BODY: " + encBody);
            } catch (Exception ex) {
                System.out.println(ex.getMessage());
            }
            object.setTasktype(TaskType.GET_EKALYAN_TEHSIL_RURAL);
            object.setAPI_NAME("EKALYAN");

            new GenericAsyncPostObject(EKalyanRegisterUser.this, EKalyanRegisterUser.this, TaskType.GET_EKALYAN_TEHSIL_RURAL).execute(object);
        } else {
            CDK.showDialog(EKalyanRegisterUser.this, "Internet not Available. Please Connect to Internet and try again.");
        }
        } catch (Exception ex) {
            CDK.showDialog(EKalyanRegisterUser.this,ex.getMessage());
        }
    }

    /**
     * Asks for urban tehsils per district with the lgdTehsil tag. It is called when a district is
     * picked while the area is Urban.
     */
    public void serviceCallGetTehsilURBAN(Integer district) {

        try {if (AppStatus.getInstance(EKalyanRegisterUser.this).isOnline()) {
            UploadObject object = new UploadObject();

            object.setUrl("https://api.example/esomsa-scheme-api/api");
            object.setMethordName("/getData?Tagname=" + URLEncoder.encode(AESCrypto.encrypt("lgdTehsil"), "UTF-8"));
            object.setMasterName("");
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("status", true);
                jsonObject.put("districtLgdCode", district);

                String encBody = AESCrypto.encrypt(jsonObject.toString());
                object.setParam(encBody);

                Log.e("BODY: ", "BODY: " + jsonObject);
                Log.e("BODY: ", "ENC BODY: " + encBody);
            } catch (Exception ex) {
                System.out.println(ex.getMessage());
            }
            object.setTasktype(TaskType.GET_EKALYAN_TEHSIL_URBAN);
            object.setAPI_NAME("EKALYAN");

            new GenericAsyncPostObject(EKalyanRegisterUser.this, EKalyanRegisterUser.this, TaskType.GET_EKALYAN_TEHSIL_URBAN).execute(object);
        } else {
            CDK.showDialog(EKalyanRegisterUser.this, "Internet not Available. Please Connect to Internet and try again.");
        }
        } catch (Exception ex) {
            CDK.showDialog(EKalyanRegisterUser.this,ex.getMessage());
        }
    }

    /**
     * Receives the tehsil's getId value and sends it under the key tehsilLgdCode.
     */
    public void serviceCallGetMunicipal(Integer lgdCode) {

        try {if (AppStatus.getInstance(EKalyanRegisterUser.this).isOnline()) {
            UploadObject object = new UploadObject();

            object.setUrl("https://api.example/esomsa-scheme-api/api");
            object.setMethordName("/getData?Tagname=" + URLEncoder.encode(AESCrypto.encrypt("lgdMunicipal"), "UTF-8"));
            object.setMasterName("");
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("status", true);
                jsonObject.put("tehsilLgdCode",lgdCode);

                String encBody = AESCrypto.encrypt(jsonObject.toString());
                object.setParam(encBody);

                Log.e("BODY: ", "BODY: " + jsonObject);
                Log.e("BODY: ", "ENC BODY: " + encBody);
            } catch (Exception ex) {
                System.out.println(ex.getMessage());
            }
            object.setTasktype(TaskType.GET_EKALYAN_MUNICIPAL);
            object.setAPI_NAME("EKALYAN");

            new GenericAsyncPostObject(EKalyanRegisterUser.this, EKalyanRegisterUser.this, TaskType.GET_EKALYAN_MUNICIPAL).execute(object);
        } else {
            CDK.showDialog(EKalyanRegisterUser.this, "Internet not Available. Please Connect to Internet and try again.");
        }
        } catch (Exception ex) {
            CDK.showDialog(EKalyanRegisterUser.this,ex.getMessage());
        }
    }

    /**
     * Asks for wards by district and municipal code. The reply fills wardSpinner, the last level
     * of the urban chain.
     */
    public void serviceCallGetWard(Integer districtLgdCode,Integer municipalLgdCode) {

        try {if (AppStatus.getInstance(EKalyanRegisterUser.this).isOnline()) {
            UploadObject object = new UploadObject();

            object.setUrl("https://api.example/esomsa-scheme-api/api");
            object.setMethordName("/getData?Tagname=" + URLEncoder.encode(AESCrypto.encrypt("lgdWard"), "UTF-8"));
            object.setMasterName("");
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("status", true);
                jsonObject.put("districtLgdCode",districtLgdCode);
                jsonObject.put("municipalLgdCode",municipalLgdCode);

                String encBody = AESCrypto.encrypt(jsonObject.toString());
                object.setParam(encBody);

                Log.e("BODY: ", "BODY: " + jsonObject);
                Log.e("BODY: ", "ENC BODY: " + encBody);
            } catch (Exception ex) {
                System.out.println(ex.getMessage());
            }
            object.setTasktype(TaskType.GET_EKALYAN_WARD);
            object.setAPI_NAME("EKALYAN");

            new GenericAsyncPostObject(EKalyanRegisterUser.this, EKalyanRegisterUser.this, TaskType.GET_EKALYAN_WARD).execute(object);
        } else {
            CDK.showDialog(EKalyanRegisterUser.this, "Internet not Available. Please Connect to Internet and try again.");
        }
        } catch (Exception ex) {
            CDK.showDialog(EKalyanRegisterUser.this,ex.getMessage());
        }
    }

    /**
     * Requests an OTP with a GET. The number is run through AESCrypto.encrypt, URL-encoded and
     * stored in param as a complete query string starting with ?. The reply is handled in the
     * GET_OTP_EPARIVAR branch.
     */
    private void servicecCallGetOtp(String mobileNumber) {
        if (AppStatus.getInstance(EKalyanRegisterUser.this).isOnline()) {
            UploadObject object = new UploadObject();
            object.setUrl("https://api.example/sms-services");
            object.setMethordName("/send-sms-enc");
            object.setTasktype(TaskType.GET_OTP_EPARIVAR);
            object.setAPI_NAME("LAND_RECORD");
            try {
                // Encrypt the mobile number
                String encryptedNumber = AESCrypto.encrypt(mobileNumber);
                // If encryption throws, param is never set and the request below still runs.
                object.setParam("?" + "mobilenumber=" + URLEncoder.encode(encryptedNumber, "UTF-8"));
            } catch (Exception e) {
                Log.e("ENC/DEC Error", "ENC/DEC Error: " + e.getMessage());
            }
            new Generic_Async_Get(EKalyanRegisterUser.this, this, TaskType.GET_OTP_EPARIVAR).execute(object);
        } else {
            CD.showDialog(EKalyanRegisterUser.this, "Internet not Available. Please Connect to Internet and try again.");
        }
    }
    /**
     * Verifies the OTP with a GET whose param carries the number and the OTP, each run through
     * AESCrypto.encrypt and URL-encoded, joined by &. The reply is handled in the
     * VERIFY_OTP_EPARIVAR branch.
     */
    private void servicecCallVerifyOtp(String mobileNumber,String OTP) {
        if (AppStatus.getInstance(EKalyanRegisterUser.this).isOnline()) {
            UploadObject object = new UploadObject();
            object.setUrl("https://api.example/sms-services");
            object.setMethordName("/verify-enc");

            try {
                // Encrypt the mobile number and OTP
                String encryptedNumber = AESCrypto.encrypt(mobileNumber);
                String encryptedOTP = AESCrypto.encrypt(OTP);
                object.setParam("?" + "mobilenumber=" + URLEncoder.encode(encryptedNumber, "UTF-8") + "&otp=" + URLEncoder.encode(encryptedOTP, "UTF-8"));
            } catch (Exception e) {
                Log.e("ENC/DEC Error", "ENC/DEC Error: " + e.getMessage());
            }

            object.setTasktype(TaskType.VERIFY_OTP_EPARIVAR);
            object.setAPI_NAME("LAND_RECORD");

            new Generic_Async_Get(EKalyanRegisterUser.this, this, TaskType.VERIFY_OTP_EPARIVAR).execute(object);
        } else {
            CD.showDialog(EKalyanRegisterUser.this, "Internet not Available. Please Connect to Internet and try again.");
        }
    }
    /**
     * Handles every request started by this activity, chosen by taskType. Most branches need
     * response code text 200 and a SuccessResponse whose status is OK, ignoring case. They then
     * decrypt its response field with AESCrypto.decrypt and parse the plain text. A non-empty list
     * becomes a new spinner adapter. A failure in decrypting or parsing is not caught here and
     * leaves through the declared throws Exception.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws Exception {
        // A sent OTP starts the countdown and shows the OTP entry and resend rows. A non-OK status
        // hides the entry row again. Unlike the verify branch, this one reads result without a
        // null check.
        if (TaskType.GET_OTP_EPARIVAR == taskType) {
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                SuccessResponse response = eParivarJSONPARSERRecord.getSuccessResponse(result.getResponse());
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    startCountdown();
                    resendOTPLayout.setVisibility(View.VISIBLE);
                    verifyNumberLayout.setVisibility(View.VISIBLE);
                    CD.showDialog(EKalyanRegisterUser.this, response.getMessage());

                } else {
                    CD.showDialog(EKalyanRegisterUser.this, response.getMessage());
                    verifyNumberLayout.setVisibility(View.GONE);
                }
            } else {
                CD.showDialog(EKalyanRegisterUser.this, "No Data Found");
            }
        }
        else if (TaskType.VERIFY_OTP_EPARIVAR == taskType) {
            // Only this branch checks result for null. A null result here changes nothing.
            if (result != null) {
                if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                    SuccessResponse response = eParivarJSONPARSERRecord.getSuccessResponse(result.getResponse());
                    if (response.getStatus().equalsIgnoreCase("OK")) {
                        // Set the flag to true when the number is verified
                        isNumberVerified = true;

                        // Disable the field and change its color to green
                        mobileNoField.setEnabled(false);
                        mobileNoField.setTextColor(ContextCompat.getColor(EKalyanRegisterUser.this, R.color.green));

                        // Hide the "Get OTP" button
                        getOtpBtn.setVisibility(View.GONE);

                        // Hide the resend OTP layout
                        resendOTPLayout.setVisibility(View.GONE);
                        verifyNumberLayout.setVisibility(View.GONE);

                        // Show a success message
                        CD.showDialog(EKalyanRegisterUser.this, response.getMessage());
                    } else {
                        // Show an error message if the status is not "OK"
                        CD.showDialog(EKalyanRegisterUser.this, response.getMessage());
                    }
                } else {
                    // Show an error message if the response code is not 200
                    CD.showDialog(EKalyanRegisterUser.this, "Invalid OTP");
                    // A non-200 reply re-enables the number field, shows the resend row and clears
                    // the typed OTP so a new one can be entered. A 200 reply with a non-OK status
                    // leaves the fields as they are.
                    mobileNoField.setEnabled(true);
                    resendOTPLayout.setVisibility(View.VISIBLE);
                    otp_field.setText("");
                }
            }
        }
        else if (TaskType.GET_EKALYAN_DISTRICT == taskType) {
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                SuccessResponse response = JsonParse.getSuccessResponse(result.getResponse());
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    String decString = AESCrypto.decrypt(response.getResponse());
                    List<DistrictEkalyanPojo> rationCardObjects = EKyalyanJsonParse.parseDistrictsEkalyan(decString);
                    if (rationCardObjects.size() > 0) {
                        adapterDistrict =  new EkalyanSpinnerDistrictAdapter(EKalyanRegisterUser.this, android.R.layout.simple_spinner_item, rationCardObjects);
                        districtSpinner.setAdapter(adapterDistrict);
                    } else {
                        CD.showDialog(EKalyanRegisterUser.this, "No Data Found");
                    }
                } else {
                    CD.showDialog(EKalyanRegisterUser.this, response.getMessage());

                }
            } else {
                CD.showDialog(EKalyanRegisterUser.this, result.getResponse());
            }
        }
        else if (TaskType.GET_EKALYAN_BLOCK == taskType) {
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                SuccessResponse response = JsonParse.getSuccessResponse(result.getResponse());
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    String decString = AESCrypto.decrypt(response.getResponse());
                    List<BlockEkalyanPojo> rationCardObjects = EKyalyanJsonParse.parseBlocksEkalyan(decString);
                    if (rationCardObjects.size() > 0) {
                        adapterBlock =  new EkalyanSpinnerBlockAdapter(EKalyanRegisterUser.this, android.R.layout.simple_spinner_item, rationCardObjects);
                        blockSpinner.setAdapter(adapterBlock);
                    } else {
                        CD.showDialog(EKalyanRegisterUser.this, "No Data Found");
                        // With no blocks, the pick and adapter are cleared so the Rural check asks
                        // for a block again.
                        selectedBlock = null;
                        blockSpinner.setAdapter(null);
                    }
                } else {
                    CD.showDialog(EKalyanRegisterUser.this, response.getMessage());

                }
            } else {
                CD.showDialog(EKalyanRegisterUser.this, result.getResponse());
            }
        } else if (TaskType.GET_EKALYAN_PANCHAYAT == taskType) {
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                SuccessResponse response = JsonParse.getSuccessResponse(result.getResponse());
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    String decString = AESCrypto.decrypt(response.getResponse());
                    List<PanchayatEkalyanPojo> rationCardObjects = EKyalyanJsonParse.parsePanchayatsEkalyan(decString);
                    if (rationCardObjects.size() > 0) {
                        adapterPanchayat =  new EkalyanSpinnerPanchayatAdapter(EKalyanRegisterUser.this, android.R.layout.simple_spinner_item, rationCardObjects);
                        panchayatSpinner.setAdapter(adapterPanchayat);
                    } else {
                        // An empty panchayat list also clears the village spinner and pick, since
                        // villages are looked up under a panchayat.
                        CD.showDialog(EKalyanRegisterUser.this, "No Data Found");
                        panchayatSpinner.setAdapter(null);
                        selectedPanchayat = null;
                        villageSpinner.setAdapter(null);
                        selectedVillage = null;
                    }
                } else {
                    CD.showDialog(EKalyanRegisterUser.this, response.getMessage());

                }
            } else {
                CD.showDialog(EKalyanRegisterUser.this, result.getResponse());
            }
        }
        else if (TaskType.GET_EKALYAN_VILLAGES == taskType) {
            // Unlike the other list branches, this one does not print the raw result before
            // checking the code.
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                SuccessResponse response = JsonParse.getSuccessResponse(result.getResponse());
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    String decString = AESCrypto.decrypt(response.getResponse());
                    List<VillageEkalyanPojo> rationCardObjects = EKyalyanJsonParse.parseRegisterVillagesEkalyan(decString);
                    if (rationCardObjects.size() > 0) {
                        adapterVillage =  new EkalyanSpinnerVillageAdapter(EKalyanRegisterUser.this, android.R.layout.simple_spinner_item, rationCardObjects);
                        villageSpinner.setAdapter(adapterVillage);
                    } else {
                        CD.showDialog(EKalyanRegisterUser.this, "No Data Found");
                        villageSpinner.setAdapter(null);
                        selectedVillage = null;
                    }
                } else {
                    CD.showDialog(EKalyanRegisterUser.this, response.getMessage());
                }
            } else {
                CD.showDialog(EKalyanRegisterUser.this, result.getResponse());
            }
        }
        else if (TaskType.GET_EKALYAN_TEHSIL_RURAL == taskType) {
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                SuccessResponse response = JsonParse.getSuccessResponse(result.getResponse());
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    String decString = AESCrypto.decrypt(response.getResponse());
                    // Rural and urban tehsils share parseBeneficiaryTehsils and
                    // EkalyanSpinnerTehsilAdapter, so whichever reply arrives last fills
                    // tehsilSpinner.
                    List<BeneficiaryTehsil> rationCardObjects = EKyalyanJsonParse.parseBeneficiaryTehsils(decString);
                    if (rationCardObjects.size() > 0) {
                        Log.e("Markers Size", String.valueOf(rationCardObjects.size()));
                        Log.e("Reports Data", rationCardObjects.toString());
                        adapterTehsil =  new EkalyanSpinnerTehsilAdapter(EKalyanRegisterUser.this, android.R.layout.simple_spinner_item, rationCardObjects);
                        tehsilSpinner.setAdapter(adapterTehsil);
                    } else {
                        CD.showDialog(EKalyanRegisterUser.this, "No Data Found");
                        tehsilSpinner.setAdapter(null);
                        selectedTehsil = null;
                    }
                } else {
                    CD.showDialog(EKalyanRegisterUser.this, response.getMessage());

                }
            } else {
                CD.showDialog(EKalyanRegisterUser.this, result.getResponse());
            }
        }
        else if (TaskType.GET_EKALYAN_TEHSIL_URBAN == taskType) {
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                SuccessResponse response = JsonParse.getSuccessResponse(result.getResponse());
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    String decString = AESCrypto.decrypt(response.getResponse());
                    List<BeneficiaryTehsil> rationCardObjects = EKyalyanJsonParse.parseBeneficiaryTehsils(decString);
                    if (rationCardObjects.size() > 0) {
                        adapterTehsil =  new EkalyanSpinnerTehsilAdapter(EKalyanRegisterUser.this, android.R.layout.simple_spinner_item, rationCardObjects);
                        tehsilSpinner.setAdapter(adapterTehsil);
                    } else {
                        // An empty urban tehsil list also clears the municipal spinner's adapter,
                        // because municipalities are requested per tehsil.
                        CD.showDialog(EKalyanRegisterUser.this, "No Data Found");
                        tehsilSpinner.setAdapter(null);
                        municipalSpinner.setAdapter(null);
                        selectedTehsil = null;
                    }
                }


                else {
                    CD.showDialog(EKalyanRegisterUser.this, response.getMessage());

                }
            } else {
                CD.showDialog(EKalyanRegisterUser.this, result.getResponse());
            }
        }
        else if (TaskType.GET_EKALYAN_ANGANWARI == taskType) {
            // The reply holds a single item, not a list. A non-null parse result goes to
            // showAnganwariSearchResult. No selection is made here: selectedAnganwari is set only
            // by the broadcast receiver.
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                SuccessResponse response = JsonParse.getSuccessResponse(result.getResponse());
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    String decString = AESCrypto.decrypt(response.getResponse());
                    AnganwariEkalyanPojo pojoItem = EKyalyanJsonParse.parseAnganwariSearchedItem(decString);
                    if (pojoItem != null) {
                        CDK.showAnganwariSearchResult(EKalyanRegisterUser.this,pojoItem);
                    } else {
                        CD.showDialog(EKalyanRegisterUser.this, "No Data Found");
                    }
                } else {
                    CD.showDialog(EKalyanRegisterUser.this, response.getMessage());

                }
            } else {
                CD.showDialog(EKalyanRegisterUser.this, result.getResponse());
            }
        }
        else if (TaskType.GET_EKALYAN_MUNICIPAL == taskType) {
            // response is declared before the code check but assigned only inside the 200 branch.
            // The non-200 path shows the raw response text instead.
            SuccessResponse response = null;
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                response = JsonParse.getSuccessResponse(result.getResponse());
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    String decString = AESCrypto.decrypt(response.getResponse());
                    List<MunicipalityEkalyanPojo> rationCardObjects = EKyalyanJsonParse.parseMunicipalityList(decString);
                    if (rationCardObjects.size() > 0) {
                        adapterMunicipal =  new EkalyanSpinnerMunicipalAdapter(EKalyanRegisterUser.this, android.R.layout.simple_spinner_item, rationCardObjects);
                        municipalSpinner.setAdapter(adapterMunicipal);
                    } else {
                        CD.showDialog(EKalyanRegisterUser.this, "No Data Found");
                        // An empty municipal list clears the ward adapter too, since wards are
                        // requested per municipal.
                        municipalSpinner.setAdapter(null);
                        wardSpinner.setAdapter(null);
                        selectedMunicipal = null;
                    }
                } else {
                    CD.showDialog(EKalyanRegisterUser.this, response.getMessage());
                }
            } else {
                CD.showDialog(EKalyanRegisterUser.this, result.getResponse());
            }
        }
        else if (TaskType.GET_EKALYAN_WARD == taskType) {
            SuccessResponse response = null;
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                response = JsonParse.getSuccessResponse(result.getResponse());
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    String decString = AESCrypto.decrypt(response.getResponse());
                    List<WardEkalyanPojo> rationCardObjects = EKyalyanJsonParse.parseWardEkalyan(decString);
                    if (rationCardObjects.size() > 0) {
                        adapterWard =  new EkalyanSpinnerWardAdapter(EKalyanRegisterUser.this, android.R.layout.simple_spinner_item, rationCardObjects);
                        wardSpinner.setAdapter(adapterWard);
                    } else {
                        CD.showDialog(EKalyanRegisterUser.this, "No Data Found");
                        wardSpinner.setAdapter(null);
                        selectedWard = null;
                    }
                } else {
                    CD.showDialog(EKalyanRegisterUser.this, response.getMessage());
                    // A non-OK ward status puts back adapterWard, the adapter from the last
                    // successful ward load, or null if none has loaded yet.
                    wardSpinner.setAdapter(adapterWard);
                }
            } else {
                CD.showDialog(EKalyanRegisterUser.this, result.getResponse());
            }
        }
        else if (TaskType.REGISTER_USER_EKALYAN == taskType) {
            System.out.println(result.toString());
            // Here the body is parsed before the code check, so a non-200 reply also shows the
            // message from the parsed body. An OK status uses showDialogCloseActivity instead of
            // showDialog.
            SuccessResponse response = JsonParse.getSuccessResponse(result.getResponse());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    CD.showDialogCloseActivity(EKalyanRegisterUser.this, response.getMessage());
                } else {
                    CD.showDialog(EKalyanRegisterUser.this, response.getMessage());
                }
            } else {
                CD.showDialog(EKalyanRegisterUser.this, response.getMessage());
            }
        }

    }

    /**
     * Registers the anganwari receiver through ContextCompat with RECEIVER_NOT_EXPORTED, so
     * broadcasts from other apps are not delivered to it. The flag stops repeated onResume calls
     * from registering it twice.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isReceiverRegistered && broadcastReceiver != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("SEARCH_ANGANWARI_RESULT");
            Log.e("Broadcast","Receiver Registered");
            ContextCompat.registerReceiver(this, broadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
            isReceiverRegistered = true;
        }
    }

    /**
     * Unregisters in onPause, so selections arrive only while the activity is resumed. An
     * IllegalArgumentException from unregisterReceiver is logged, and the flag is reset either way
     * so the next onResume registers again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (isReceiverRegistered && broadcastReceiver != null) {
            // Try to unregister the receiver, catching exceptions if it was never registered
            try {
                unregisterReceiver(broadcastReceiver);
            } catch (IllegalArgumentException e) {
                Log.e("Broadcast","Receiver already unregistered");
            }
            isReceiverRegistered = false;
        }
    }
}
