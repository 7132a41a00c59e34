/*
 * Collects a building contractor's registration details on one screen and submits them to the BOCW
 * service, together with e-KYC data and document images. onCreate binds the views and starts two
 * background lookups, one for contractor types and one for states. Each answer returns through the
 * ResponsePojoGet callback, which picks its branch by TaskType and fills the matching spinner.
 * Choosing a state fetches that state's districts, and choosing a district fetches its blocks, so
 * the spinner listeners and the Global_ id and name fields form a cascade that the proceed handler
 * reads later. The authentication button opens a screen for a result, and only after that screen
 * returns e-KYC data can the proceed handler build an EmployerPojo and start the upload, whose
 * outcome arrives in the String callback.
 */
package com.zalvitia.hp.ud_survey.activities.bocw;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.bocw.adapter.GenericAdapterBocwBlock;
import com.zalvitia.hp.ud_survey.activities.bocw.adapter.GenericAdapterBocwContractorType;
import com.zalvitia.hp.ud_survey.activities.bocw.adapter.GenericAdapterBocwDistricts;
import com.zalvitia.hp.ud_survey.activities.bocw.adapter.GenericAdapterBocwState;
import com.zalvitia.hp.ud_survey.activities.bocw.model.Block;
import com.zalvitia.hp.ud_survey.activities.bocw.model.ContractorType;
import com.zalvitia.hp.ud_survey.activities.bocw.model.District;
import com.zalvitia.hp.ud_survey.activities.bocw.model.EmployerPojo;
import com.zalvitia.hp.ud_survey.activities.bocw.model.State;
import com.zalvitia.hp.ud_survey.activities.urban.model.AadhaarDoc;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_Get;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_Upload_BOCW_Contractor;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerFile;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.json.JsonParse;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.zalvitia.hp.ud_survey.utilities.Econstants;
import com.zalvitia.hp.ud_survey.utilities.Preferences;
import com.doi.spinnersearchable.SearchableSpinner;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Acts as the listener for both kinds of background task it starts. Lookups call the
 * ResponsePojoGet overload with their TaskType, and the contractor upload calls the String
 * overload with the raw server reply.
 */
public class RegistrationContractor extends AppCompatActivity implements AsyncTaskListenerObjectGet, AsyncTaskListenerFile {
    /**
     * Spinners for the location cascade and the contractor type. Each one gets its adapter only
     * after its own lookup succeeds, so until then it has no rows to select and its listener does
     * not run.
     */
    SearchableSpinner state_sp, district, block, contractor_type;
    /**
     * Form fields read as typed when proceed is pressed. PAN/TAN and registration number are
     * passed on without any check, and the Aadhaar field is locked once authentication succeeds.
     */
    EditText employer_name, employer_pan_tan, employer_registration_no,
            employer_pincode, employer_address, employer_aadhaar;
    EditText working_days_months;
    Button back_, proceed, authentication;
    /**
     * One dialog helper shared by every validation, lookup and network message on this screen.
     */
    CustomDialog CD = new CustomDialog();
    /**
     * Set only by a successful 9410 result from the authentication screen. Submission is refused
     * while it is still null.
     */
    private KycResData kycResData = null;
    private String module_id;
    private String aadhaarnumber_;
    /**
     * Each id/name pair holds the current spinner choice. The ids go into the upload, and the
     * names are compared against the "--Select--" label before submission is allowed.
     */
    private String Global_stateId;
    private String Global_stateName;
    private String Global_districtId;
    private String Global_districtName;
    private String Global_BlockID;
    private String Global_BlockName;
    /**
     * Each adapter is rebuilt whenever its lookup succeeds. The item listeners read rows back from
     * these adapters by position, so a listener always works with the list from the latest
     * successful lookup.
     */
    private GenericAdapterBocwState adapter_state;
    private GenericAdapterBocwDistricts adapter_district;
    private GenericAdapterBocwBlock adapter_block;
    private GenericAdapterBocwContractorType adapter_contractor_type;
    /**
     * The contractor type name is sent as the worker type name as well as being checked against
     * "--Select--".
     */
    private String Global_contractorTypeId;
    private String Global_contractorTypeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_contractor);
        // Taken from the launching Intent's "module_id" extra.
        module_id = getIntent().getStringExtra("module_id");
        state_sp = (SearchableSpinner) findViewById(R.id.state);
        state_sp.setTitle("Please Select State");
        state_sp.setPrompt("Please Select State");
        district = (SearchableSpinner) findViewById(R.id.district);
        district.setTitle("Please Select District");
        district.setPrompt("Please Select District");
        block = (SearchableSpinner) findViewById(R.id.block);
        block.setTitle("Please Select Block");
        block.setPrompt("Please Select Block");
        contractor_type = (SearchableSpinner) findViewById(R.id.contractor_type);
        contractor_type.setTitle("Please Select Contractor Type");
        contractor_type.setPrompt("Please Select Contractor Type");
        back_ = (Button) findViewById(R.id.back);
        proceed = (Button) findViewById(R.id.verify);
        authentication = (Button) findViewById(R.id.authentication);
        employer_name = (EditText) findViewById(R.id.employer_name);
        employer_pan_tan = (EditText) findViewById(R.id.employer_pan_tan);
        employer_registration_no = (EditText) findViewById(R.id.employer_registration_no);
        employer_pincode = (EditText) findViewById(R.id.employer_pincode);
        employer_address = (EditText) findViewById(R.id.employer_address);
        employer_aadhaar = (EditText) findViewById(R.id.employer_aadhaar);
        // Checks only that the name and Aadhaar fields are non-empty. It then passes both to the
        // authentication screen, the name as "tag" and the Aadhaar text as "aadhaar".
        authentication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (employer_name.getText().toString() != null && !employer_name.getText().toString().isEmpty()) {
                    if (employer_aadhaar.getText().toString() != null && !employer_aadhaar.getText().toString().isEmpty()) {
                        Intent i = new Intent(RegistrationContractor.this, AadhaarAuthenticationBocw.class);
                        i.putExtra("tag", employer_name.getText().toString());
                        i.putExtra("aadhaar", employer_aadhaar.getText().toString());
                        // Request code 9410 is the code onActivityResult matches to pick up the
                        // "ekycData" result.
                        startActivityForResult(i, 9410);
                    } else {
                        CD.showDialog(RegistrationContractor.this, "Please Enter Valid 12 Digit Aadhaar Number");
                    }
                } else {
                    CD.showDialog(RegistrationContractor.this, "Please Enter Contractor Name");
                }
            }
        });
        back_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the screen without keeping anything that was entered.
                finish();
            }
        });
        // Validates in a fixed order: name, pin code, address, state, district, block, contractor
        // type, then e-KYC. Only the message for the first check that fails is shown, so the user
        // fixes one problem at a time.
        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Econstants.isNotEmpty(employer_name.getText().toString())) {
                    if (Econstants.isNotEmpty(employer_pincode.getText().toString())) {
                        if (Econstants.isNotEmpty(employer_address.getText().toString())) {
                            // A location choice counts only if its id passes isNotEmpty and its
                            // name is not the "--Select--" label. The id is tested first, so the
                            // name is compared only after the id passes.
                            if (Econstants.isNotEmpty(Global_stateId) && !Global_stateName.equalsIgnoreCase("--Select--")) {
                                if (Econstants.isNotEmpty(Global_districtId) && !Global_districtName.equalsIgnoreCase("--Select--")) {
                                    if (Econstants.isNotEmpty(Global_BlockID) && !Global_BlockName.equalsIgnoreCase("--Select--")) {
                                        if (Econstants.isNotEmpty(Global_contractorTypeId) && !Global_contractorTypeName.equalsIgnoreCase("--Select--")) {
                                            // kycResData is set only by the 9410 result, so this
                                            // gate requires a completed authentication, whatever
                                            // the Aadhaar field shows.
                                            if (kycResData != null) {
                                                EmployerPojo employerPojo = new EmployerPojo();
                                                employerPojo.setName(employer_name.getText().toString());
                                                employerPojo.setPantan(employer_pan_tan.getText().toString());
                                                employerPojo.setRegistrationNo(employer_registration_no.getText().toString());
                                                employerPojo.setPincode(employer_pincode.getText().toString());
                                                employerPojo.setAddress(employer_address.getText().toString());
                                                employerPojo.setStateId(Global_stateId);
                                                employerPojo.setDistrictId(Global_districtId);
                                                employerPojo.setBlockId(Global_BlockID);
                                                employerPojo.setContractorType(Global_contractorTypeId);
                                                employerPojo.setWorkerTypeName(Global_contractorTypeName);
                                                employerPojo.setKycResData(kycResData);
                                                // Records the logged-in user id from the shared
                                                // Preferences instance as the uploader.
                                                employerPojo.setDataUploadedBy(Preferences.getInstance().userId);
                                                if (AppStatus.getInstance(RegistrationContractor.this).isOnline()) {
                                                    UploadObject object = new UploadObject();
                                                    object.setUrl("https://survey-services.example/bocw-survey-api");
                                                    object.setTasktype(TaskType.SAVE_CONTRACTOR);
                                                    object.setMethordName(Econstants.workerContractor_methordName);
                                                    // The form goes as the JSON that EmployerPojo
                                                    // builds, and the document files travel separately
                                                    // as image paths.
                                                    object.setParam(employerPojo.getJson());
                                                    System.out.println(employerPojo.getJson());
                                                    // Builds at most two file entries: the e-KYC photo,
                                                    // named by the Aadhaar number, and the uploaded
                                                    // document under its own name. An entry is added
                                                    // only when its path is non-empty. For example, if
                                                    // there is a photo path and no document path, one
                                                    // entry is sent; if neither path is set, the upload
                                                    // goes with an empty list.
                                                    List<AadhaarDoc> imagePaths = new ArrayList<>();
                                                    if (Econstants.isNotEmpty(employerPojo.getKycResData().getAadhaarPhotoPath())) {
                                                        AadhaarDoc aadhaar_photo = new AadhaarDoc();
                                                        aadhaar_photo.setDocPath(employerPojo.getKycResData().getAadhaarPhotoPath());
                                                        aadhaar_photo.setDocName(employerPojo.getKycResData().getAadhaarNumber());
                                                        imagePaths.add(aadhaar_photo);
                                                    }
                                                    if (Econstants.isNotEmpty(employerPojo.getKycResData().getDocPath())) {
                                                        AadhaarDoc aadhaar_doc = new AadhaarDoc();
                                                        aadhaar_doc.setDocPath(employerPojo.getKycResData().getDocPath());
                                                        aadhaar_doc.setDocName(employerPojo.getKycResData().getDocName());
                                                        imagePaths.add(aadhaar_doc);
                                                    }
                                                    System.out.println("imagePaths" + imagePaths.toString());
                                                    object.setImagePaths(imagePaths);
                                                    System.out.println("object with images" + object.toString());
                                                    // Connectivity is checked again just before the
                                                    // upload starts. The two offline branches show
                                                    // different messages, one here and one for the outer
                                                    // check.
                                                    if (AppStatus.getInstance(RegistrationContractor.this).isOnline()) {
                                                        // Runs in the background and reports back through
                                                        // onTaskCompleted(String, TaskType), because this
                                                        // activity is passed as the listener.
                                                        new Generic_Async_Upload_BOCW_Contractor(RegistrationContractor.this, RegistrationContractor.this, TaskType.SAVE_CONTRACTOR).execute(object);
                                                    } else {
                                                        CD.showDialog(RegistrationContractor.this, "Internet not Available. Please Connect to Internet and try again.");
                                                    }
                                                } else {
                                                    CD.showDialog(RegistrationContractor.this, "Please Connect to Internet and try again.");
                                                }

                                            } else {
                                                CD.showDialog(RegistrationContractor.this, "Please Perform Contractor EKyc and upload Valid Copy of Aadhaar.");
                                            }
                                        } else {
                                            CD.showDialog(RegistrationContractor.this, "Please Select Contractor Type");
                                        }
                                    } else {
                                        CD.showDialog(RegistrationContractor.this, "Please Select Block");
                                    }
                                } else {
                                    CD.showDialog(RegistrationContractor.this, "Please Select District");
                                }
                            } else {
                                CD.showDialog(RegistrationContractor.this, "Please Select State");
                            }
                        } else {
                            CD.showDialog(RegistrationContractor.this, "Please enter Employer Address");
                        }
                    } else {
                        CD.showDialog(RegistrationContractor.this, "Please enter Employer Pin Code");
                    }
                } else {
                    CD.showDialog(RegistrationContractor.this, "Please enter Employer Name");
                }
            }
        });

        // Each state choice stores its id and name, then asks for districts with the state's id as
        // parentId. The answer comes back as GET_DISTRICT_BOCW.
        state_sp.setOnItemSelectedListener(new AdapterView.
                OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                // The position indexes the adapter built from the most recent successful state
                // lookup.
                State data = adapter_state.getItem(position);
                Global_stateId = data.getId();
                Global_stateName = data.getName();
                System.out.println(Global_stateName);
                try {
                    if (AppStatus.getInstance(RegistrationContractor.this).isOnline()) {
                        UploadObject object = new UploadObject();
                        object.setUrl("https://survey-services.example/bocw-survey-api");
                        object.setMethordName("/master-data?");
                        object.setStatus(Econstants.STATUS_TRUE);
                        object.setMasterName("district");
                        object.setTasktype(TaskType.GET_DISTRICT_BOCW);
                        object.setAPI_NAME("BOCW");
                        object.setParentId(Global_stateId);
                        new Generic_Async_Get(RegistrationContractor.this, RegistrationContractor.this, TaskType.GET_DISTRICT_BOCW).execute(object);
                    } else {
                        CD.showDialog(RegistrationContractor.this, "Internet not Available. Please Connect to Internet and try again.");
                    }
                } catch (Exception e) {
                    // Any exception raised while building or starting the district request ends
                    // here with a generic dialog, and the stored state choice stays as set above.
                    CD.showDialog(RegistrationContractor.this, "Something Bad happened . Please reinstall the application and try again.");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Works the same way one level down: it stores the district and asks for blocks with the
        // district id as parentId, and the answer comes back as GET_Block_BOCW.
        district.setOnItemSelectedListener(new AdapterView.
                OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                District data = adapter_district.getItem(position);
                Global_districtId = data.getId();
                Global_districtName = data.getName();
                System.out.println(Global_districtName);
                try {
                    if (AppStatus.getInstance(RegistrationContractor.this).isOnline()) {
                        UploadObject object = new UploadObject();
                        object.setUrl("https://survey-services.example/bocw-survey-api");
                        object.setMethordName("/master-data?");
                        object.setStatus(Econstants.STATUS_TRUE);
                        object.setMasterName("block");
                        object.setTasktype(TaskType.GET_Block_BOCW);
                        object.setAPI_NAME("BOCW");
                        object.setParentId(Global_districtId);
                        new Generic_Async_Get(RegistrationContractor.this, RegistrationContractor.this, TaskType.GET_Block_BOCW).execute(object);
                    } else {
                        CD.showDialog(RegistrationContractor.this, "Internet not Available. Please Connect to Internet and try again.");
                    }
                } catch (Exception e) {
                    CD.showDialog(RegistrationContractor.this, "Something Bad happened . Please reinstall the application and try again.");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Contractor types start no further lookup. The handler only stores the choice for the
        // proceed checks and the upload.
        contractor_type.setOnItemSelectedListener(new AdapterView.
                OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                ContractorType data = adapter_contractor_type.getItem(position);
                Global_contractorTypeId = data.getId();
                Global_contractorTypeName = data.getName();
                System.out.println(Global_contractorTypeId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Blocks are the last level of the cascade, so this handler only records the choice.
        block.setOnItemSelectedListener(new AdapterView.
                OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                Block data = adapter_block.getItem(position);
                Global_BlockID = data.getId();
                Global_BlockName = data.getName();
                System.out.println(Global_BlockName);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Contractor types do not depend on location, so they are fetched once when the screen
        // starts and the request carries no parentId.
        try {
            if (AppStatus.getInstance(RegistrationContractor.this).isOnline()) {
                UploadObject object = new UploadObject();
                object.setUrl("https://survey-services.example/bocw-survey-api");
                object.setMethordName("/master-data?");
                object.setStatus(Econstants.STATUS_TRUE);
                object.setMasterName("contractorType");
                object.setTasktype(TaskType.GET_WORKER_CONTRACTOR_TYPE_BOCW);
                object.setAPI_NAME("BOCW");
                new Generic_Async_Get(RegistrationContractor.this, RegistrationContractor.this, TaskType.GET_WORKER_CONTRACTOR_TYPE_BOCW).execute(object);
            } else {
                CD.showDialog(RegistrationContractor.this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CD.showDialog(RegistrationContractor.this, "Something Bad happened . Please reinstall the application and try again.");
        }
        // States start the cascade. The state and contractor type requests run independently, so
        // their results may arrive in either order, and each result fills only its own spinner.
        try {
            if (AppStatus.getInstance(RegistrationContractor.this).isOnline()) {
                UploadObject object = new UploadObject();
                object.setUrl("https://survey-services.example/bocw-survey-api");
                object.setMethordName("/master-data?");
                object.setStatus(Econstants.STATUS_TRUE);
                object.setMasterName("state");
                object.setTasktype(TaskType.GET_STATE_BOCW);
                object.setAPI_NAME("BOCW");
                new Generic_Async_Get(RegistrationContractor.this, RegistrationContractor.this, TaskType.GET_STATE_BOCW).execute(object);
            } else {
                CD.showDialog(RegistrationContractor.this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CD.showDialog(RegistrationContractor.this, "Something Bad happened . Please reinstall the application and try again.");
        }
    }

    /**
     * Handles two request codes: 1212 for a captured image and 9410 for the e-KYC result. A result
     * that matches neither code, or that is cancelled, changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1212
                && data != null) {
            // An empty "resultData" array means no image was taken. Otherwise only the first path
            // in the array is used.
            if (data.getStringArrayExtra("resultData").length == 0) {
                CD.showDialog(RegistrationContractor.this, "Image not Clicked");
            } else {
                list_dob = data.getStringArrayExtra("resultData");
                System.out.println(list_dob[0]);
                Log.e("Path", "" + new File(list_dob[0]).getPath());
                Log.e("Absolute Path", "" + new File(list_dob[0]).getAbsolutePath());
                Log.e("Name", "" + new File(list_dob[0]).getName());

                // Wraps the returned path in a File so its size can be logged before compression.
                File imgFile = new File(new File(list_dob[0]).getPath());
                Log.e("File", String.valueOf(imgFile.length()));

                actualImage_dob = new File(imgFile.getPath());

                // Compression runs on the io scheduler and its callback runs on the main thread.
                // The fields below are therefore set some time after this method returns, and the
                // toast further down appears before they change.
                new Compressor(this)
                        .compressToFileAsFlowable(actualImage_dob)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<File>() {
                            @Override
                            public void accept(File file) {
                                compressedImage_dob = file;
                                if (compressedImage_dob != null) {

                                    System.out.println(compressedImage_dob.getPath());

                                    System.out.println("]]Name[ " + compressedImage_dob.getName());

                                    Log.d("Compressed Image", compressedImage_dob.getPath());
                                    // Builds a File from the compressed file's parent directory
                                    // and name. Only if renameTo succeeds are the path and name
                                    // stored in dobFilePath and dobFileName.
                                    renamedFile_dob = new File(compressedImage_dob.getParent(), compressedImage_dob.getName());
                                    if (compressedImage_dob.renameTo(renamedFile_dob)) {
                                        Log.d("Compressed Image Rename", renamedFile_dob.getName());
                                        Log.d("Compressed Image Path", renamedFile_dob.getPath());
                                        dobFilePath = renamedFile_dob.getPath();
                                        dobFileName = renamedFile_dob.getName();
                                        System.out.println(renamedFile_dob.getPath());
                                    } else {
                                        Log.e("File Rename Error", "Failed to rename file");
                                    }
                                }

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                System.out.println("-=--===-=-  ERROR   =-=-=-=-=-=-=" + throwable.getMessage());
                            }
                        });
                // Shown as soon as compression has been started, not when it finishes.
                Toast.makeText(getApplicationContext(), "Media One captured.", Toast.LENGTH_SHORT)
                        .show();
            }
        }
        // The value -1 is Activity.RESULT_OK, so this branch runs only for a successful
        // authentication that returned data.
        if (requestCode == 9410 && resultCode == -1 && data != null) {
            kycResData = (KycResData) data.getSerializableExtra("ekycData");
            // A result without an "ekycData" extra throws AssertionError here instead of leaving
            // kycResData null.
            if (kycResData == null) {
                throw new AssertionError();
            }
            // Shows the authenticated Aadhaar number, locks and greens the field, and hides the
            // authentication button, so the accepted identity cannot be changed from this screen.
            employer_aadhaar.setText(kycResData.getAadhaarNumber());
            employer_aadhaar.setEnabled(false);
            employer_aadhaar.setTextColor(Color.GREEN);
            System.out.println(kycResData);
            authentication.setVisibility(View.GONE);
        }

    }

    /**
     * Working state for the 1212 image capture: the returned paths, the original and compressed
     * files, and the final path and name set by the compression callback.
     */
    private String[] list_dob;
    private File actualImage_dob;
    private File compressedImage_dob;
    private String dobFilePath;
    private String dobFileName;
    private File renamedFile_dob = null;

    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws JSONException {
        if (TaskType.GET_STATE_BOCW == taskType) {
            SuccessResponse response = null;
            List<State> state;

            System.out.println(result.toString());
            // The code is compared as text against "200". Any other code skips parsing and shows
            // the raw response body, since no parsed response exists in that case.
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(HttpURLConnection.HTTP_OK))) {
                response = JsonParse.getSuccessResponse(result.getResponse());
                // The status check ignores case. Any other status shows the message the server
                // sent in the body.
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    state = JsonParse.parseState(result.getResponse());
                    if (state.size() > 0) {

                        Log.e("Markers Size", String.valueOf(state.size()));
                        Log.e("Reports Data", state.toString());
                        adapter_state
                                = new GenericAdapterBocwState(RegistrationContractor.this,
                                android.R.layout.simple_spinner_item,
                                state);
                        // Once the adapter is set, a state selection can run the listener and
                        // start the district lookup.
                        state_sp.setAdapter(adapter_state);
                    } else {
                        // An empty list shows a dialog and leaves the spinner's previous adapter
                        // in place.
                        CD.showDialog(RegistrationContractor.this, "No Data Found");
                    }
                } else {
                    CD.showDialog(RegistrationContractor.this, response.getMessage());
                }
            } else {
                // No parsed response exists here; show the raw server reply
                CD.showDialog(RegistrationContractor.this, result.getResponse());
            }


        } else if (TaskType.GET_DISTRICT_BOCW == taskType) {
            // Districts follow the same steps as states, parsed with parseDistrictsBocw.
            SuccessResponse response = null;
            List<District> districts;

            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(HttpURLConnection.HTTP_OK))) {
                response = JsonParse.getSuccessResponse(result.getResponse());
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    districts = JsonParse.parseDistrictsBocw(result.getResponse());
                    if (districts.size() > 0) {

                        Log.e("Markers Size", String.valueOf(districts.size()));
                        Log.e("Reports Data", districts.toString());
                        adapter_district
                                = new GenericAdapterBocwDistricts(RegistrationContractor.this,
                                android.R.layout.simple_spinner_item,
                                districts);
                        // Districts for the newly chosen state replace any list loaded for an
                        // earlier state.
                        district.setAdapter(adapter_district);
                    } else {
                        CD.showDialog(RegistrationContractor.this, "No Data Found");
                    }
                } else {
                    CD.showDialog(RegistrationContractor.this, response.getMessage());
                }
            } else {
                CD.showDialog(RegistrationContractor.this, result.getResponse());
            }

        } else if (TaskType.GET_Block_BOCW == taskType) {
            // Blocks follow the same steps, parsed with parseBlocksBocw, and they fill the last
            // spinner of the cascade.
            SuccessResponse response = null;
            List<Block> blocks;

            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(HttpURLConnection.HTTP_OK))) {
                response = JsonParse.getSuccessResponse(result.getResponse());
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    blocks = JsonParse.parseBlocksBocw(result.getResponse());
                    if (blocks.size() > 0) {

                        Log.e("Markers Size", String.valueOf(blocks.size()));
                        Log.e("Reports Data", blocks.toString());
                        adapter_block
                                = new GenericAdapterBocwBlock(RegistrationContractor.this,
                                android.R.layout.simple_spinner_item,
                                blocks);
                        block.setAdapter(adapter_block);
                    } else {
                        CD.showDialog(RegistrationContractor.this, "No Data Found");
                    }
                } else {
                    CD.showDialog(RegistrationContractor.this, response.getMessage());
                }
            } else {
                CD.showDialog(RegistrationContractor.this, result.getResponse());
            }

        } else if (TaskType.GET_WORKER_CONTRACTOR_TYPE_BOCW == taskType) {
            // Contractor types follow the same steps, parsed with parseContractorType. This lookup
            // runs only once, from onCreate.
            SuccessResponse response = null;
            List<ContractorType> workerType;

            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(HttpURLConnection.HTTP_OK))) {
                response = JsonParse.getSuccessResponse(result.getResponse());
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    workerType = JsonParse.parseContractorType(result.getResponse());
                    if (workerType.size() > 0) {

                        Log.e("Markers Size", String.valueOf(workerType.size()));
                        Log.e("Reports Data", workerType.toString());
                        adapter_contractor_type
                                = new GenericAdapterBocwContractorType(RegistrationContractor.this,
                                android.R.layout.simple_spinner_item,
                                workerType);
                        contractor_type.setAdapter(adapter_contractor_type);
                    } else {
                        CD.showDialog(RegistrationContractor.this, "No Data Found");
                    }
                } else {
                    CD.showDialog(RegistrationContractor.this, response.getMessage());
                }
            } else {
                CD.showDialog(RegistrationContractor.this, result.getResponse());
            }

        }
    }

    @Override
    public void onTaskCompleted(String object, TaskType taskType) throws JSONException {
        SuccessResponse response = null;
        // The upload reply is parsed with getSuccessResponseFinal, not getSuccessResponse, which
        // the lookup branches use. Its message is read with getResponse rather than getMessage.
        response = JsonParse.getSuccessResponseFinal(object);
        if (response.getStatus().equalsIgnoreCase("OK")) {
            CD.showDialogCloseActivity(this, response.getResponse());
        } else {
            CD.showDialog(this, response.getResponse());
        }
    }
}
