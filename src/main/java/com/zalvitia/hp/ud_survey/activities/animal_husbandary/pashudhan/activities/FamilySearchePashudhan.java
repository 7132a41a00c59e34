/*
 * Looks up a ration-card family by Aadhaar number, lists its members, and returns the member the
 * user picks to the calling screen. Search encrypts the typed number and sends it as a GET query.
 * onTaskCompleted then decrypts the reply payload, parses the members and binds them to a list
 * where a row is selected by tapping. Verify requires a selected member: it stores that member in
 * the SelectedFarmerSession singleton and returns the full member list, the selection and the
 * incoming module_id with RESULT_OK.
 */
package com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.adapter.AadhaarSearchMembersPashuAdapter;
import com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.model.SelectedFarmerSession;
import com.zalvitia.hp.ud_survey.activities.ekalyan.jsonparser.EKyalyanJsonParse;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.EKalyanRationMember;
import com.zalvitia.hp.ud_survey.activities.evarivar.adapters.GenericAdapterFamilySearch;
import com.zalvitia.hp.ud_survey.activities.evarivar.presentation.CustomDialogEparivar;
import com.zalvitia.hp.ud_survey.activities.evarivar.utilities.AESCrypto;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_Get;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.json.JsonParse;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.doi.spinnersearchable.SearchableSpinner;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class FamilySearchePashudhan extends AppCompatActivity implements AsyncTaskListenerObjectGet, AsyncTaskListenerObject {

    private String GLOBAL_PATTI_CODE, GLOBAL_OWNER_CODE, GLOBAL_VILLAGE_LGD_NAME, GLOBAL_VILLAGE_hbtCode, GLOBAL_OWNER_NAME, GLOBAL_VILLAGE_LGD_ID;
    private String GLOBAL_VILLAGE_villageCode, GLOBAL_VILLAGE_tehsilRevenueCode, GLOBAL_VILLAGE_districtRevenueCode;
    Button back;
    EditText number;
    CustomDialog CD = new CustomDialog();
    /**
     * Starts empty and is replaced by the parsed members on every successful search.
     */
    List<EKalyanRationMember> eKalyanRationMemberList = new ArrayList<>();
    SearchableSpinner search_family_via;
    /**
     * Stays null until the first successful search, so verify shows the selection prompt until
     * then.
     */
    private AadhaarSearchMembersPashuAdapter memberAdapter;
    ListView lv;
    String module_id;

    GenericAdapterFamilySearch adapterFamilies = null;
    Button search_family, verify;

    CustomDialogEparivar CDE = new CustomDialogEparivar();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pashudhan_search_family);
        // Echoed back unchanged in the result intent from verify.
        module_id = getIntent().getStringExtra("module_id");
        search_family = findViewById(R.id.search_owner);
        search_family_via = findViewById(R.id.search_family_via);
        number = findViewById(R.id.number);
        lv = findViewById(R.id.lv);
        verify = findViewById(R.id.verify);

        // The spinner offers two lookup types in this order.
        List<String> owner_detail_search = new ArrayList<String>();
        owner_detail_search.add("Aadhaar");
        owner_detail_search.add("Ration Card Number");

        ArrayAdapter<String> search_person = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, owner_detail_search);
        search_person.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        search_family_via.setAdapter(search_person);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both checks are needed: the adapter is absent before any search, and the
                // selection is null until a row has been toggled.
                if (memberAdapter != null && memberAdapter.getSelectedItem() != null) {
                    EKalyanRationMember selectedMember = memberAdapter.getSelectedItem();
                    System.out.println(selectedMember.toString());
                    // The chosen member is kept in the singleton as well as in the intent extras.
                    SelectedFarmerSession.getInstance().setSelectedMember(selectedMember);
                    Intent returnIntent = new Intent();
                    // Passed as a Serializable extra, so the list's runtime type must be
                    // serializable or the cast fails here.
                    returnIntent.putExtra("family_details", (Serializable) eKalyanRationMemberList);
                    returnIntent.putExtra("selected_member", selectedMember);
                    returnIntent.putExtra("module_id", module_id);
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                } else {
                    CD.showDialog(FamilySearchePashudhan.this, "Please Select Farmer from the Family");
                }
            }
        });

        search_family.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field text is passed exactly as typed.
                rationSearchAPICallByAadhaar(number.getText().toString());
            }
        });

    }

    private void rationSearchAPICallByAadhaar(String aadhaarNumber) {
        try {
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject object = new UploadObject();
                object.setUrl("https://himparivarservices.hp.gov.in/himparivar-dashboard/api/fcs");
                object.setMethordName("/getRationDetails?");
                // The number is encrypted with AESCrypto first, then URL-encoded as UTF-8 so any
                // reserved query characters in the encrypted text arrive intact.
                object.setParam("aadhaarNo=" + URLEncoder.encode(AESCrypto.encrypt(aadhaarNumber), "UTF-8"));
                object.setTasktype(TaskType.GET_RATION_FAMILY_BY_AADHAAR);
                object.setAPI_NAME("EPARIVAR_MILCH_SURVEY");
                new Generic_Async_Get(this, this, TaskType.GET_RATION_FAMILY_BY_AADHAAR).execute(object);
            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception exception) {
            // A failure in encryption, encoding or starting the request ends up here with a
            // generic message, and no request is sent.
            CD.showDialog(this, "Something Bad happened. Please reinstall the application and try again.");
        }
    }


    private void showHindiKeyboard(View view) {
        // Opens the system keyboard picker, then asks for the soft keyboard on the given view.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showInputMethodPicker();
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }


    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws Exception {
        // Only replies for the Aadhaar family lookup are handled, and other task types are
        // ignored.
        if (TaskType.GET_RATION_FAMILY_BY_AADHAAR == taskType) {
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {

                SuccessResponse response = EKyalyanJsonParse.getSuccessResponse(result.getResponse());
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    // The OK payload is encrypted, so it is decrypted with AESCrypto before it is
                    // parsed into members.
                    String decryptedRationData = AESCrypto.decrypt(response.getResponse());
                    eKalyanRationMemberList = EKyalyanJsonParse.parseEKalyanRationMembersFromAadhaar(decryptedRationData);

                    // A fresh adapter is built for each result, so verify reads the selection from
                    // the latest list only.
                    memberAdapter = new AadhaarSearchMembersPashuAdapter(this, eKalyanRationMemberList);
                    lv.setAdapter(memberAdapter);
                    lv.setOnItemClickListener((parent, view, position, id) -> {
                        // Tapping a row toggles its selection inside the adapter, which is where
                        // verify reads it from.
                        memberAdapter.toggleSelection(position);
                    });
                } else if (response.getStatus().equalsIgnoreCase("NOT_FOUND")) {
                    CD.showDialog(this, response.getMessage());
                } else {
                    CD.showDialog(this, response.getMessage());
                }
            } else if (result.getResponseCode().equalsIgnoreCase(Integer.toString(404))) {
                // A 404 body and any other non-200 body are both parsed with JsonParse, and its
                // message is shown.
                SuccessResponse response = JsonParse.getSuccessResponse(result.getResponse());
                CD.showDialog(this, response.getMessage());
            } else {
                SuccessResponse response = JsonParse.getSuccessResponse(result.getResponse());
                CD.showDialog(this, response.getMessage());
            }
        }
    }

}
