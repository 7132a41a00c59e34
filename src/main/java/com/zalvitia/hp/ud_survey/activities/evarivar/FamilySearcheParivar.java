/*
 * Lets a field user find a registered family in one village and open its member list, through a
 * chain of three background GET requests. onCreate fills the district, block and panchayat labels
 * from the Preferences singleton and requests the village list right away. The village reply fills
 * the village spinner. Choosing a village stores its code in GLOBAL_EPARIVAR_VILLAGE_CODE, which
 * the search button sends along with the typed name to fetch matching families. Choosing a family
 * requests its members, which open in a dialog. Every request carries a TaskType, and
 * onTaskCompleted uses it to tell the three replies apart.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.evarivar.adapters.GenericAdapterFamilySearch;
import com.zalvitia.hp.ud_survey.activities.evarivar.adapters.GenericAdapterVillageEP;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.ParivarFamilySearchPojo;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.ParivarMemberDetails;
import com.zalvitia.hp.ud_survey.activities.evarivar.model.VillagePojoEParivar;
import com.zalvitia.hp.ud_survey.activities.evarivar.parser.eParivarJSONPARSERRecord;
import com.zalvitia.hp.ud_survey.activities.evarivar.presentation.CustomDialogEparivar;
import com.zalvitia.hp.ud_survey.activities.landrecord.parser.JsonParseLandRecord;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_Get;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.zalvitia.hp.ud_survey.utilities.Preferences;
import com.doi.spinnersearchable.SearchableSpinner;

import java.util.ArrayList;
import java.util.List;

public class FamilySearcheParivar extends AppCompatActivity implements AsyncTaskListenerObjectGet, AsyncTaskListenerObject {


    TextView district, block, panchatat;
    String module_id;
    CustomDialog CD = new CustomDialog();
    SearchableSpinner village;
    EditText owner_name;
    LinearLayout owner_ll, family_data, land_details_details;
    SearchableSpinner family_data_list;
    /**
     * Set only when a family whose parivar number is not zero is chosen. Its number is the key of
     * the member-details request.
     */
    ParivarFamilySearchPojo selectedValueParivarSearch = null;
    /**
     * Null until a village reply holds at least one village. The village listener reads its items
     * from this adapter.
     */
    GenericAdapterVillageEP adaptervillage = null;
    /**
     * Replaced with a new adapter by each successful family search, so older results are dropped
     * from the spinner.
     */
    GenericAdapterFamilySearch adapterFamilies = null;
    Button back, search_owner, refresh;
    CustomDialogEparivar CDE = new CustomDialogEparivar();

    /**
     * GLOBAL_EPARIVAR_VILLAGE_CODE stays null until a village is chosen. The search button checks
     * it for null or blank before sending a request.
     */
    private String GLOBAL_EPARIVAR_VILLAGE_CODE, GLOBAL_PATTI_CODE, GLOBAL_OWNER_CODE, GLOBAL_VILLAGE_LGD_ID,
            GLOBAL_VILLAGE_LGD_NAME, GLOBAL_OWNER_NAME, GLOBAL_VILLAGE_hbtCode, GLOBAL_VILLAGE_tehsilRevenueCode,
            GLOBAL_VILLAGE_districtRevenueCode, GLOBAL_VILLAGE_villageCode;

    TextView owner_name_plot, owner_code_plot, owner_khatauni_plot, owner_khasra_plot, family_code;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eparivar_search_family);
        module_id = getIntent().getStringExtra("module_id");
        district = findViewById(R.id.district);
        block = findViewById(R.id.block);
        panchatat = findViewById(R.id.panchatat);
        district.setText(Preferences.getInstance().eparivar_district_name_english);
        block.setText(Preferences.getInstance().eparivar_block_name_english);
        panchatat.setText(Preferences.getInstance().eparivar_panchayat_name_english);
        village = findViewById(R.id.village);
        village.setTitle("Please Select Village");
        village.setPrompt("Please Select Village");
        owner_name = findViewById(R.id.owner_name);
        owner_ll = findViewById(R.id.owner_ll);
        // The name row and the family sections start hidden. The village reply or a village choice
        // with a non-zero code reveals them.
        owner_ll.setVisibility(View.GONE);
        family_data = findViewById(R.id.oweners_data);
        family_data.setVisibility(View.GONE);
        family_data_list = findViewById(R.id.family_data_list);
        family_data_list.setVisibility(View.GONE);
        back = findViewById(R.id.back);
        land_details_details = findViewById(R.id.land_details_details);
        land_details_details.setVisibility(View.GONE);
        search_owner = findViewById(R.id.search_owner);
        search_owner.setVisibility(View.VISIBLE);
        refresh = findViewById(R.id.refresh);
        owner_name_plot = findViewById(R.id.owner_name_plot);
        owner_code_plot = findViewById(R.id.owner_code_plot);
        owner_khatauni_plot = findViewById(R.id.owner_khatauni_plot);
        owner_khasra_plot = findViewById(R.id.owner_khasra_plot);
        family_code = findViewById(R.id.family_code);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Runs on every focus gain, so the keyboard chooser opens each time the name field is
        // entered.
        owner_name.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                // Show Hindi keyboard
                showHindiKeyboard(view);
            }
        });
        // The village list is fetched only here, once per screen. When offline, only the dialog
        // appears and the spinner gets no adapter, so no village code can be set and the search
        // cannot pass its check.
        if (AppStatus.getInstance(this).isOnline()) {
            // The village request is scoped by the office and employee id held in Preferences.
            UploadObject uploadObject = new UploadObject();
            uploadObject.setUrl("https://himparivarservices.hp.gov.in/parivar-survey");
            uploadObject.setMethordName("/pr/getVillage?");
            uploadObject.setTasktype(TaskType.GET_VILLAGE_EPARIVAR);
            uploadObject.setAPI_NAME("EPARIVAR_MILCH_SURVEY");
            uploadObject.setOfficeId_EP(Preferences.getInstance().eparivar_office);
            uploadObject.setEmpId_EP(Preferences.getInstance().eparivar_id);
            System.out.println("Trace Log: Office: " + Preferences.getInstance().eparivar_office);
            System.out.println("Trace Log: EMP ID: " + Preferences.getInstance().eparivar_id);
            new Generic_Async_Get(this, this, TaskType.GET_VILLAGE_EPARIVAR).execute(uploadObject);
        } else {
            CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
        }

        search_owner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both a chosen village code and a non-blank name are needed. A name of "   "
                // trims to "" and gets the prompt dialog instead of a request.
                if (GLOBAL_EPARIVAR_VILLAGE_CODE != null && !GLOBAL_EPARIVAR_VILLAGE_CODE.equalsIgnoreCase("") && owner_name.getText() != null && !owner_name.getText().toString().trim().equalsIgnoreCase("")) {
                    if (AppStatus.getInstance(FamilySearcheParivar.this).isOnline()) {
                        // The family search sends the LGD district, block and panchayat codes from
                        // Preferences, plus the village code and the trimmed name.
                        UploadObject uploadObject = new UploadObject();
                        uploadObject.setUrl("https://himparivarservices.hp.gov.in/parivar-survey");
                        uploadObject.setMethordName("/pr/getParivarDetails?");
                        uploadObject.setTasktype(TaskType.GET_PARIVAR_EPARIVAR);
                        uploadObject.setAPI_NAME("EPARIVAR_MILCH_SURVEY");
                        uploadObject.setDistrict_EP(Preferences.getInstance().eparivar_lgd_district);
                        uploadObject.setBlock_EP(Preferences.getInstance().eparivar_lgd_block);
                        uploadObject.setPanchayat_EP((Preferences.getInstance().eparivar_lgd_panchayat));
                        uploadObject.setVillageCode_EP(GLOBAL_EPARIVAR_VILLAGE_CODE);
                        uploadObject.setMember_name(owner_name.getText().toString().trim());
                        System.out.println(uploadObject);
                        new Generic_Async_Get(FamilySearcheParivar.this, FamilySearcheParivar.this, TaskType.GET_PARIVAR_EPARIVAR).execute(uploadObject);
                    } else {
                        CD.showDialog(FamilySearcheParivar.this, "Internet not Available. Please Connect to Internet and try again.");
                    }
                } else {
                    CD.showDialog(FamilySearcheParivar.this, "Please Enter Member Name and Select the Village to Proceed");
                }
            }
        });
        village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A village code of "0" hides the name row and the family section. Any other code
                // shows both, so the search can go ahead.
                VillagePojoEParivar villagePojo = adaptervillage.getItem(position);
                GLOBAL_EPARIVAR_VILLAGE_CODE = villagePojo.getVillage_Code();
                if (GLOBAL_EPARIVAR_VILLAGE_CODE.equalsIgnoreCase("0")) {
                    owner_ll.setVisibility(View.GONE);
                    family_data.setVisibility(View.GONE);

                } else {
                    owner_ll.setVisibility(View.VISIBLE);
                    family_data.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        family_data_list.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ParivarFamilySearchPojo parivarFamilySearchPojo = adapterFamilies.getItem(position);
                // A parivar number of zero counts as no family chosen and brings up the select
                // prompt instead of a request. The comparison is made on the long value.
                if (parivarFamilySearchPojo.getParivarNo() != Long.parseLong("0")) {
                    // The choice is stored before the online check, so it stays even when the
                    // request is not sent.
                    selectedValueParivarSearch=parivarFamilySearchPojo;
                    System.out.println(selectedValueParivarSearch.toString());
                    if (AppStatus.getInstance(FamilySearcheParivar.this).isOnline()) {
                        UploadObject uploadObject = new UploadObject();
                        uploadObject.setUrl("https://himparivarservices.hp.gov.in/parivar-survey");
                        uploadObject.setMethordName("/pr/getParivarMemberDetails?");
                        uploadObject.setTasktype(TaskType.GET_PARIVAR_MEMBERS_EPARIVAR);
                        uploadObject.setAPI_NAME("EPARIVAR_MILCH_SURVEY");
                        uploadObject.setDistrict_EP(Preferences.getInstance().eparivar_lgd_district);
                        uploadObject.setBlock_EP(Preferences.getInstance().eparivar_lgd_block);
                        uploadObject.setPanchayat_EP((Preferences.getInstance().eparivar_lgd_panchayat));
                        // Members are requested by parivar number together with the same three LGD
                        // codes used in the search.
                        uploadObject.setParivarNo_EP(selectedValueParivarSearch.getParivarNo());
                        System.out.println(uploadObject);
                        new Generic_Async_Get(FamilySearcheParivar.this, FamilySearcheParivar.this, TaskType.GET_PARIVAR_MEMBERS_EPARIVAR).execute(uploadObject);
                    } else {
                        CD.showDialog(FamilySearcheParivar.this, "Internet not Available. Please Connect to Internet and try again.");
                    }
                } else {
                    CD.showDialog(FamilySearcheParivar.this, "Please Select the Family to View Details.");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * First opens the system chooser so the user can switch keyboards. Then it asks for the soft
     * keyboard on the focused name field.
     */
    private void showHindiKeyboard(View view) {

        // Let the user pick an input method (e.g. a Hindi keyboard)
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showInputMethodPicker();

        // Focus on the editText to show the keyboard
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Dispatches on tasktype to one of three branches. Each branch treats only a response code
     * equal to the text "200" as success, and any other code gets a fixed dialog. Parse errors
     * thrown by the JSON helpers leave this method through its throws clause.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType tasktype) throws Exception {
        if (TaskType.GET_VILLAGE_EPARIVAR == tasktype) {
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                SuccessResponse successResponse = eParivarJSONPARSERRecord.getSuccessResponse(result.getResponse());
                if (successResponse.getStatus().equalsIgnoreCase("OK")) {
                    List<VillagePojoEParivar> villagePojos = eParivarJSONPARSERRecord.parseVillage(successResponse.getResponse());
                    // An empty list leaves the spinner without an adapter, so the user gets "No
                    // Data Found" and no village can be chosen.
                    if (!villagePojos.isEmpty()) {
                        adaptervillage = new GenericAdapterVillageEP(FamilySearcheParivar.this, android.R.layout.simple_spinner_item, villagePojos);
                        village.setAdapter(adaptervillage);
                        // The name row shows as soon as villages arrive. Choosing a village with
                        // code "0" hides it again.
                        owner_ll.setVisibility(View.VISIBLE);
                    } else {
                        CD.showDialog(FamilySearcheParivar.this, "No Data Found");
                    }

                } else {
                    CD.showDialog(FamilySearcheParivar.this, successResponse.getMessage());
                }
            } else {
                CD.showDialog(FamilySearcheParivar.this, "No Data Found");
            }

        } else if (TaskType.GET_PARIVAR_EPARIVAR == tasktype) {
            List<ParivarFamilySearchPojo> parivarFamilySearchPojos = new ArrayList<>();
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                // This branch reads the status envelope with
                // JsonParseLandRecord.getSuccessResponse. The status and message checks after it
                // work the same way as in the other two branches.
                SuccessResponse successResponse = JsonParseLandRecord.getSuccessResponse(result.getResponse());
                if (successResponse.getStatus().equalsIgnoreCase("OK")) {
                    System.out.println(successResponse.getResponse());
                    // Both family views are made visible before parsing, so they stay shown even
                    // when the parsed list turns out empty.
                    family_data.setVisibility(View.VISIBLE);
                    family_data_list.setVisibility(View.VISIBLE);
                    parivarFamilySearchPojos = eParivarJSONPARSERRecord.parseFamiliesData(successResponse.getResponse());
                    if (!parivarFamilySearchPojos.isEmpty()) {
                        CD.showDialog(FamilySearcheParivar.this, "Records have been found . Please select the Families from the list to view the details. ");
                        // A new adapter replaces the previous search results each time a search
                        // succeeds.
                        adapterFamilies = new GenericAdapterFamilySearch(FamilySearcheParivar.this, android.R.layout.simple_spinner_item, parivarFamilySearchPojos);
                        family_data_list.setAdapter(adapterFamilies);

                    } else {
                        CD.showDialog(FamilySearcheParivar.this, successResponse.getMessage());
                    }

                } else {
                    CD.showDialog(FamilySearcheParivar.this, successResponse.getMessage());
                }
            } else {
                CD.showDialog(FamilySearcheParivar.this, "Could Not fetch Data from Server.");
            }
        } else if (TaskType.GET_PARIVAR_MEMBERS_EPARIVAR == tasktype) {
            List<ParivarMemberDetails> parivarMemberDetails = new ArrayList<>();
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                SuccessResponse successResponse = eParivarJSONPARSERRecord.getSuccessResponse(result.getResponse());
                if (successResponse.getStatus().equalsIgnoreCase("OK")) {
                    System.out.println(successResponse.getResponse());
                    parivarMemberDetails=eParivarJSONPARSERRecord.parseMembersData(successResponse.getResponse());
                    if(!parivarMemberDetails.isEmpty()){
                        // Members are shown through the static helper on CustomDialogEparivar,
                        // which is given this activity and the parsed list.
                        CustomDialogEparivar.memberDetailsParivar(FamilySearcheParivar.this,parivarMemberDetails);
                    } else {
                        CD.showDialog(FamilySearcheParivar.this, successResponse.getMessage());
                    }
                } else {
                    CD.showDialog(FamilySearcheParivar.this, successResponse.getMessage());
                }
            } else {
                // Any non-200 code ends here with a generic message, whatever the server sent
                // back.
                CD.showDialog(FamilySearcheParivar.this, "Could Not fetch Data from Server.");
            }

        }

    }
}
