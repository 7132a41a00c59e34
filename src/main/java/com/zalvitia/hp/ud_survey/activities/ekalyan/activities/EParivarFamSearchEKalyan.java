/*
 * Collects a ration card number, a Him Parivar ID and a member list for an Aadhaar number passed
 * in by the caller, and returns them as one HimRationDetails. onCreate fires two requests at once:
 * an encrypted GET for ration and Him data, and a JSON POST member search. Both replies arrive in
 * onTaskCompleted and fill or reveal the two ID fields, and values no service supplies can be
 * typed in. A receiver, registered in onResume and removed in onPause, stores members sent by
 * broadcast in receivedList. Proceed builds the result with module_id, and both back paths ask
 * before closing.
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.activities;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.ekalyan.jsonparser.EKyalyanJsonParse;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.HimRationDetails;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.MemberEparivar;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.RationNHimParivarData;
import com.zalvitia.hp.ud_survey.activities.ekalyan.presentation.CustomDialogEkalyan;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.MembersFamily;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.ParivarFamilySearchPojo;
import com.zalvitia.hp.ud_survey.activities.evarivar.utilities.AESCrypto;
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

import java.net.URLEncoder;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EParivarFamSearchEKalyan extends AppCompatActivity implements AsyncTaskListenerObjectGet, AsyncTaskListenerObject {

    /**
     * CDK shows network and setup errors and the ration member list; CD shows member-search
     * messages.
     */
    CustomDialogEkalyan CDK = new CustomDialogEkalyan();
    CustomDialog CD = new CustomDialog();
    String module_id = null;
    Button back, proceed;
    LinearLayout enterHimManuallyLL,enterRationManuallyLL;
    String receivedAadhaarNo;
    TextView manualEnterRationTV,enterHimManuallyTv;
    /**
     * Starts as an empty object and is replaced by the parsed ration reply. Proceed puts null as
     * the member list whenever this object holds no members.
     */
    RationNHimParivarData rationNHimParivarData = new RationNHimParivarData();
    ParivarFamilySearchPojo selectedValueParivarSearch = null;
    private BroadcastReceiver mReceiver;
    /**
     * Lets onResume register only once and onPause unregister only what was registered.
     */
    private boolean isReceiverRegistered = false;
    private List<MembersFamily> receivedList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eparivar_search_ekalyan);

        Intent intent = getIntent();

        module_id = intent.getStringExtra("module_id");
        receivedAadhaarNo = intent.getStringExtra("aadhaarNumber");

        manualEnterRationTV = findViewById(R.id.manualEnterRationTV);
        enterRationManuallyLL = findViewById(R.id.enterRationManuallyLL);
        enterRationManuallyLL.setVisibility(View.GONE);

        enterHimManuallyTv = findViewById(R.id.enterHimManuallyTv);
        enterHimManuallyLL = findViewById(R.id.enterHimManuallyLL);
        enterHimManuallyLL.setVisibility(View.GONE);

        back = findViewById(R.id.back);
        proceed = findViewById(R.id.proceed);

        // The two requests run independently, so their replies can arrive in either order;
        // onTaskCompleted handles both orders for the ration number.
        serviceCallGetRationNHimMemberData(receivedAadhaarNo);
        serviceCallParivarDataBase(receivedAadhaarNo);

        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the Action_Sending_Members action is handled.
                if (intent != null && "Action_Sending_Members".equals(intent.getAction())) {
                    Log.e("Broadcast", "Received EPARIVAR_MEMBERS_SELECTED");

                    try {
                        Bundle bundle = intent.getExtras();
                        if (bundle != null) {
                            // This is an unchecked cast of the serialized list. If the extra is
                            // absent the list is null and the log line throws, which the catch
                            // below absorbs and logs.
                            receivedList = (List<MembersFamily>) bundle.getSerializable("EPARIVAR_MEMBERS_SELECTED");

                            Log.e("Broadcast", "Members: " + receivedList.toString());
                        }
                    } catch (Exception e) {
                        Log.e("Broadcast", "Error parsing broadcast data", e);
                    }
                }
            }
        };

        proceed.setOnClickListener(v -> {

            // Empty fields become "" rather than null; e.g. with no ration number typed or filled
            // in, setRationCardNumber receives "".
            HimRationDetails finalMemberDataCollected = new HimRationDetails();

            if(manualEnterRationTV.getText() !=null && !manualEnterRationTV.getText().toString().isEmpty()){
                finalMemberDataCollected.setRationCardNumber(manualEnterRationTV.getText().toString());
            } else {
                finalMemberDataCollected.setRationCardNumber("");
            }

            if(enterHimManuallyTv.getText() !=null && !enterHimManuallyTv.getText().toString().isEmpty()){
                finalMemberDataCollected.setHimParivarId(enterHimManuallyTv.getText().toString());
            } else {
                finalMemberDataCollected.setHimParivarId("");
            }

            // The member list comes only from the ration reply; a null or empty list is sent as
            // null.
            if (rationNHimParivarData != null && rationNHimParivarData.getMembersFamily() != null && !rationNHimParivarData.getMembersFamily().isEmpty()) {
                finalMemberDataCollected.setMembersFamily(rationNHimParivarData.getMembersFamily());
            } else {
                finalMemberDataCollected.setMembersFamily(null);
            }

            Intent returnIntent = new Intent();
            // The caller reads the object back under CompleteFamilyObject, alongside module_id.
            returnIntent.putExtra("CompleteFamilyObject", finalMemberDataCollected);
            returnIntent.putExtra("module_id", module_id);
            setResult(RESULT_OK, returnIntent);
            finish();
        });

        // Shares the confirmation dialog with the system Back key.
        back.setOnClickListener(v -> {
            showExitConfirmationDialog();
        });

    }

    /**
     * POSTs a JSON body such as {"SearchBy":"SearchByAadharNo","SearchId":<aadhaar>}, with the
     * Aadhaar as plain text. The reply arrives in onTaskCompleted under
     * GET_FAMILY_EPARIVAR_AADHAAR. A JSON error is only logged and the request still goes out
     * without a param, while any other exception here shows the reinstall message instead.
     */
    private void serviceCallParivarDataBase(String receivedAadhaarNo) {
        try {
            if (AppStatus.getInstance(this).isOnline()) {

                UploadObject uploadObject = new UploadObject();
                uploadObject.setUrl("https://analytics.example/api/search-member");
                uploadObject.setTasktype(TaskType.GET_FAMILY_EPARIVAR_AADHAAR);
                uploadObject.setMethordName("/get-member-data");

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("SearchBy", "SearchByAadharNo");
                    jsonObject.put("SearchId", receivedAadhaarNo);

                    uploadObject.setParam(jsonObject.toString());
                } catch (JSONException e) {
                    Log.e("Error Creating Json", e.getLocalizedMessage().toString());
                }

                new GenericAsyncPostObject(this, this, TaskType.GET_FAMILY_EPARIVAR_AADHAAR).
                        execute(uploadObject);
            } else {
                CDK.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CDK.showDialog(this, "Something Bad happened. Please reinstall the application and try again.");
        }
    }

    /**
     * Unlike the member search, this request AES-encrypts the Aadhaar number and URL-encodes it as
     * a query value. The method name already ends with '?', so the param starts directly with
     * aadhaarNo=. If the device is offline or anything here throws, only a dialog is shown and no
     * request is made.
     */
    private void serviceCallGetRationNHimMemberData(String receivedAadhaarNo) {
        try {
            if (AppStatus.getInstance(this).isOnline()) {

                UploadObject uploadObject = new UploadObject();
                uploadObject.setUrl("https://services.example/dashboard/api/fcs");
                uploadObject.setMethordName("/getRationDetails?");

                String encryptedData = AESCrypto.encrypt(receivedAadhaarNo);
                String encodedData = URLEncoder.encode(encryptedData, "UTF-8");

                uploadObject.setParam("aadhaarNo=" + encodedData);
                uploadObject.setTasktype(TaskType.GET_RATION_N_HIM_MEMBER_DATA);
                uploadObject.setAPI_NAME("EPARIVAR_MILCH_SURVEY");

                new Generic_Async_Get(EParivarFamSearchEKalyan.this, this, TaskType.GET_RATION_N_HIM_MEMBER_DATA).execute(uploadObject);
            } else {
                CDK.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CDK.showDialog(this, "Something Bad happened. Please reinstall the application and try again.");
        }
    }

    /**
     * Opens the system input method picker, then asks for the soft keyboard on targetView; which
     * keyboard appears depends on what the user picks.
     */
    private void showHindiKeyboard(View targetView) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showInputMethodPicker(); // Show the input method picker
        imm.showSoftInput(targetView, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Yes finishes the activity and discards the entered values; No only closes the dialog.
     */
    private void showExitConfirmationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to exit? All the progress made will be lost.")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // User clicked Yes button, close the activity
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog, do nothing
                    }
                });

        // Create the AlertDialog object
        AlertDialog dialog = builder.create();
        dialog.show(); // Show the dialog
    }

    /**
     * Back does not close the screen directly; it goes through the same confirmation as the back
     * button.
     */
    @Override
    public void onBackPressed() {
        showExitConfirmationDialog();
    }

    /**
     * Dispatches on task type, comparing the HTTP code as the text "200" in both branches. The
     * ration branch treats status "OK" as success, while the member-search branch expects status
     * "200".
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet responseObject, TaskType taskType) throws Exception {
        if (TaskType.GET_RATION_N_HIM_MEMBER_DATA == taskType) {
            if (responseObject.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                SuccessResponse successResponse = EKyalyanJsonParse.getSuccessResponse(responseObject.getResponse());
                if (successResponse.getStatus().equalsIgnoreCase("OK")) {
                    String decrypted = AESCrypto.decrypt(successResponse.getResponse());
                    System.out.println("DATA received");

                    // Parsing reads the response field directly, and the result replaces
                    // rationNHimParivarData, which proceed later reads for the member list.
                    rationNHimParivarData = EKyalyanJsonParse.parseRationNHimParivarData(successResponse.getResponse());
                    // A returned ration number is shown and locked, and its members are listed in
                    // a dialog; otherwise the field is shown and left editable.
                    if (rationNHimParivarData.getRationCardNumber() != null && !rationNHimParivarData.getRationCardNumber().isEmpty()) {
                        enterRationManuallyLL.setVisibility(View.VISIBLE);
                        manualEnterRationTV.setText(rationNHimParivarData.getRationCardNumber());
                        manualEnterRationTV.setEnabled(false);

                        CDK.showRationFamFromAadhaar(this, rationNHimParivarData.getMembersFamily());

                    } else {
                        enterRationManuallyLL.setVisibility(View.VISIBLE);
                        // Keeps any text already in the field, such as a number filled in by the
                        // member-search reply.
                        if (manualEnterRationTV.getText() == null) {
                            manualEnterRationTV.setText("");
                        }
                        manualEnterRationTV.setEnabled(true);
                    }
                } else {
                    CDK.showDialog(this, successResponse.getMessage());
                }
            } else {
                // Non-200 replies are still parsed for a message, and the ration field is revealed
                // so the number can be typed by hand.
                SuccessResponse successResponse = JsonParse.getSuccessResponse(responseObject.getResponse());
                CDK.showDialog(this, successResponse.getMessage());
                enterRationManuallyLL.setVisibility(View.VISIBLE);
            }
        } else if (TaskType.GET_FAMILY_EPARIVAR_AADHAAR == taskType) {
            System.out.println(responseObject);
            if (responseObject.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                SuccessResponse successResponse = EKyalyanJsonParse.getSuccessResponse(responseObject.getResponse());
                // Success here means the parsed status equals "200", not "OK".
                if (successResponse.getStatus().equalsIgnoreCase("200")) {

                    MemberEparivar memberEparivar = EKyalyanJsonParse.memberEparivar(successResponse.getResponse());
                    CD.showDialog(this, successResponse.getMessage());
                    enterHimManuallyLL.setVisibility(View.VISIBLE);
                    enterHimManuallyTv.setVisibility(View.VISIBLE);
                    enterHimManuallyTv.setText(memberEparivar.getHim_member_id());

                    // The search reply fills the ration number only while the field is empty, so a
                    // number from the ration reply wins. E.g. if the ration reply came first with
                    // a number, this is skipped; if this reply comes first, a later ration reply
                    // with a number overwrites the field and locks it.
                    if(manualEnterRationTV.getText().toString().isEmpty() && (memberEparivar.getRation_card_number()!=null && !memberEparivar.getRation_card_number().isEmpty())){
                        enterRationManuallyLL.setVisibility(View.VISIBLE);

                        enterRationManuallyLL.setVisibility(View.VISIBLE);
                        manualEnterRationTV.setText(memberEparivar.getRation_card_number());
                    }
                } else {
                    CD.showDialog(this, successResponse.getMessage());
                    // A non-success status still shows the Him ID field, emptied for manual entry.
                    enterHimManuallyLL.setVisibility(View.VISIBLE);
                    enterHimManuallyTv.setVisibility(View.VISIBLE);
                    enterHimManuallyTv.setText("");
                }
            } else {
                enterHimManuallyLL.setVisibility(View.VISIBLE);
                enterHimManuallyTv.setVisibility(View.VISIBLE);
                SuccessResponse successResponse = JsonParse.getSuccessResponse(responseObject.getResponse());
                CD.showDialog(this, successResponse.getMessage());
            }
        }
    }

        /**
         * Registers again on each resume after a pause, since onPause unregisters; the flag blocks
         * a second registration while one is active.
         */
        @Override
        protected void onResume() {
            super.onResume();
            // Ensure the receiver is registered only once
            if (!isReceiverRegistered && mReceiver != null) {
                IntentFilter intentFilter = new IntentFilter("Action_Sending_Members");

                // From API 33 the export flag is passed, and RECEIVER_NOT_EXPORTED stops other
                // apps from sending to this receiver.
                if (Build.VERSION.SDK_INT >= 33) {
                    // Android 13+ (Tiramisu) - specify RECEIVER_NOT_EXPORTED
                    registerReceiver(mReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    registerReceiver(mReceiver, intentFilter);
                }

                isReceiverRegistered = true;
                Log.e("Broadcast", "Receiver Registered");
            }
        }

        /**
         * Broadcasts sent while the screen is paused are not received. The flag is reset even if
         * unregistering threw, so the next onResume registers again.
         */
        @Override
        protected void onPause() {
            // Unregister receiver if it was registered
            if (isReceiverRegistered && mReceiver != null) {
                try {
                    unregisterReceiver(mReceiver);
                    Log.e("Broadcast", "Receiver Unregistered");
                } catch (IllegalArgumentException e) {
                    Log.e("Broadcast", "Receiver already unregistered");
                }
                isReceiverRegistered = false;
            }
            super.onPause();
        }

}
