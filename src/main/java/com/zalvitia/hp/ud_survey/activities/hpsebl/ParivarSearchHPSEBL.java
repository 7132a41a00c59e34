/*
 * Records whether a surveyed family is on the panchayat family register and which family ID it
 * has, then returns that answer as a HimFamilyId extra in the activity result. Two Yes/No spinners
 * drive the form: the user either types an ID, or walks a district, block, panchayat and village
 * cascade, searches members by name and picks a family. Each remote lookup is a Generic_Async_Get
 * request with this activity as listener, and onTaskCompleted branches on the TaskType to fill the
 * next spinner or show details. The chosen codes, the picked ID and the answers live in fields
 * shared by the listeners.
 */
package com.zalvitia.hp.ud_survey.activities.hpsebl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.hpsebl.adapter.GenericAdapterYesNoHpsebl;
import com.zalvitia.hp.ud_survey.activities.hpsebl.adapter.eparivar.GenericAdapterBlocksParivar;
import com.zalvitia.hp.ud_survey.activities.hpsebl.adapter.eparivar.GenericAdapterDistrictParivar;
import com.zalvitia.hp.ud_survey.activities.hpsebl.adapter.eparivar.GenericAdapterPanchayatParivar;
import com.zalvitia.hp.ud_survey.activities.hpsebl.adapter.eparivar.GenericAdapterParivarByName;
import com.zalvitia.hp.ud_survey.activities.hpsebl.adapter.eparivar.GenericAdapterVillageParivar;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.FamilyDetailsHPSEBLRation;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.HimFamilyId;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.eparivar.HimParivarFamilyByName;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.eparivar.ParivarBlocks;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.eparivar.ParivarDistricts;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.eparivar.ParivarPanchayat;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.eparivar.ParivarVillage;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.activities.urban.model.YesNo;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_Get;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.json.JsonParse;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.doi.spinnersearchable.SearchableSpinner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Every Generic_Async_Get request started here is given this activity as both context and
 * listener, so all responses are handled by onTaskCompleted.
 */
public class ParivarSearchHPSEBL extends AppCompatActivity implements AsyncTaskListenerObjectGet {
    /**
     * Section containers whose visibility is switched by the two answers, by the family search
     * result and by the received family details; onCreate sets their starting states.
     */
    LinearLayout him_id,himid_enter,parivarSearchLL,lay2,layout_search,searched_families;
    /**
     * Spinners for the two Yes/No questions, the district-to-village cascade and the list of
     * families found by a name search.
     */
    SearchableSpinner block,district,village,panchayat,parivar_yes_no,aadhaar_ration,himparivar_yes_no,family_name_with_himparivar_id;

    Button back,proceed,search;
    TextView data_view_family_ration;
    /**
     * One dialog helper serves every validation message, every network message and the family
     * details popup.
     */
    CustomDialog CD = new CustomDialog();
    /**
     * Cascade adapters are created afresh in onTaskCompleted each time a list arrives; the
     * selection listeners read items from them by position, so a listener relies on its adapter
     * having been set first.
     */
    GenericAdapterBlocksParivar genericAdapterBlocksParivar;
    GenericAdapterDistrictParivar genericAdapterDistrictParivar;
    GenericAdapterPanchayatParivar genericAdapterPanchayatParivar;
    GenericAdapterVillageParivar genericAdapterVillageParivar;
    /**
     * One Yes/No adapter is shared by both question spinners, so a position means the same entry
     * in either: 0 is the placeholder, 1 is Yes, 2 is No.
     */
    GenericAdapterYesNoHpsebl adapter_yesno=null;
    GenericAdapterParivarByName genericAdapterParivarByName;
    EditText enter_himparivar_id,enter_name;
    /**
     * Codes are kept as strings because they are joined straight into query parameters.
     * global_himparivar_id holds the family picked from the search results; it is reset to an
     * empty string when either answer changes and may also hold one of the two marker texts the
     * proceed handler checks.
     */
    private String global_district_code,global_block_code,global_village_code,global_panchayat_code,
            global_district_name,global_block_name,global_village_name,global_panchayat_name,global_member_names,global_himparivar_id;
    /**
     * Current answers of the two Yes/No spinners; the proceed handler compares the names
     * case-insensitively against Yes and No.
     */
    public String Global_YES_NO_Name_eparivar,Global_YES_NO_Id_eparivar,Global_YES_NO_Name_himparivar,Global_YES_NO_Id_himparivar;
    /**
     * Family details delivered by the last familyDetails broadcast; it starts as an empty instance
     * and is attached to the result only when a searched family is returned.
     */
    FamilyDetailsHPSEBLRation service_data = new FamilyDetailsHPSEBLRation();
    /**
     * Taken from the starting intent and put back unchanged into every result intent.
     */
    private String module_id=null;
    /**
     * Created in onCreate, registered in onResume and unregistered in onPause, so details only
     * arrive while the screen is in the foreground.
     */
    private BroadcastReceiver mReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.himparivar_search_hpsebl);
        // getStringExtra gives null when the caller sent no module_id, and that null is passed
        // back as is.
        module_id = getIntent().getStringExtra("module_id");
        him_id=(LinearLayout)findViewById(R.id.him_id);
        himid_enter=(LinearLayout)findViewById(R.id.himid_enter);
        parivarSearchLL=(LinearLayout)findViewById(R.id.parivarSearchLL);
        himparivar_yes_no=(SearchableSpinner)findViewById(R.id.himparivar_yes_no);
        parivar_yes_no=(SearchableSpinner)findViewById(R.id.parivar_yes_no);


        himid_enter=(LinearLayout)findViewById(R.id.himid_enter);
        // The ID entry row stays hidden until the second question is answered Yes.
        himid_enter.setVisibility(View.GONE);
        enter_himparivar_id=(EditText) findViewById(R.id.enter_himparivar_id);

        lay2=(LinearLayout)findViewById(R.id.lay2);
        layout_search=(LinearLayout)findViewById(R.id.layout_search);
        // The location search and the results list stay hidden until the second question is
        // answered No and a search returns families.
        layout_search.setVisibility(View.GONE);
        searched_families=(LinearLayout)findViewById(R.id.searched_families);
        searched_families.setVisibility(View.GONE);
        enter_name=(EditText) findViewById(R.id.enter_name);
        // Each time the name field gains focus, the keyboard picker opens so the user can switch
        // to a keyboard that types the name in the script the search prompt asks for.
        enter_name.setOnFocusChangeListener((view, isFocused) -> {
    if (isFocused) {
        // Show Hindi keyboard
        showHindiKeyboard(view);
    }
});

        back=(Button) findViewById(R.id.back);
        proceed=(Button) findViewById(R.id.proceed);

        district = (SearchableSpinner) findViewById(R.id.district);
        block = (SearchableSpinner) findViewById(R.id.block);
        village = (SearchableSpinner) findViewById(R.id.village);
        panchayat=(SearchableSpinner)findViewById(R.id.panchayat);
        family_name_with_himparivar_id=(SearchableSpinner) findViewById(R.id.family_name_with_himparivar_id);
        data_view_family_ration= (TextView) findViewById(R.id.data_view_family_ration);
        search= (Button) findViewById(R.id.search);

        // The three options are built once. For Yes and No the id equals the name, while the
        // placeholder has id 0 and name -, which no branch accepts as an answer.
        List<YesNo> yesNoList = new ArrayList<YesNo>();

        YesNo yesNo = new YesNo();
        yesNo.setYesNoId("0");
        yesNo.setYesNoName("-");
        YesNo yesNo1 = new YesNo();
        yesNo1.setYesNoId("Yes");
        yesNo1.setYesNoName("Yes");
        YesNo yesNo2 = new YesNo();
        yesNo2.setYesNoId("No");
        yesNo2.setYesNoName("No");
        yesNoList.add(yesNo);
        yesNoList.add(yesNo1);
        yesNoList.add(yesNo2);



        //FOR BACK -- Click Listener
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing without setResult leaves the caller with RESULT_CANCELED.
                finish();
            }
        });
        //FOR Proceed -- Click Listener
        proceed.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Three outcomes produce a result: an ID typed by the user, a family picked from
                // the search (or its Not Found entry), or a family not on the register. Every
                // other state shows a dialog and keeps the screen open. Each result intent carries
                // the HimFamilyId and module_id.
                if (Global_YES_NO_Name_eparivar.equalsIgnoreCase("Yes")) {
                    if (Global_YES_NO_Name_himparivar.equalsIgnoreCase("Yes")) {
                        // The field must be non-empty; the trimmed text becomes the ID, so
                        // surrounding spaces do not reach the result.
                        if (enter_himparivar_id.getText() != null && !enter_himparivar_id.getText().toString().isEmpty()) {
                            HimFamilyId himFamilyId = new HimFamilyId();
                            himFamilyId.setFamilyRegisterinParivarRegister(Global_YES_NO_Name_eparivar);
                            himFamilyId.setIsTheFamilyHavingFamilyId(Global_YES_NO_Name_himparivar);
                            himFamilyId.setHimParivarId(enter_himparivar_id.getText().toString().trim());
                            System.out.println(himFamilyId.toString());
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("HimFamilyId", himFamilyId);

                            returnIntent.putExtra("module_id", module_id);
                            // setClass only names SurveyHomeHpsebl on the returned intent;
                            // setResult still delivers it to whichever activity started this one
                            // for a result.
                            returnIntent.setClass(ParivarSearchHPSEBL.this, SurveyHomeHpsebl.class);
                            setResult(RESULT_OK, returnIntent);
                            finish();
                        }
                        else{
                            CD.showDialog(ParivarSearchHPSEBL.this, "Please Enter valid 8 Digit Family Number.");
                        }
                    }
                    else if (Global_YES_NO_Name_himparivar.equalsIgnoreCase("No")) {
                        // The value is null before any selection and empty after either answer
                        // changes, so a family must be picked from the search results after the
                        // last answer change.
                        if (global_himparivar_id!=null && !global_himparivar_id.isEmpty()) {
                            System.out.println("global_himparivar_id"+ global_himparivar_id);
                            // Picking the Not Found entry still ends the screen, with ID 0 and the
                            // marker text recorded as the found status.
                            if(global_himparivar_id.equalsIgnoreCase("Family Not Found")){
                                HimFamilyId himFamilyId = new HimFamilyId();
                                himFamilyId.setFamilyRegisterinParivarRegister(Global_YES_NO_Name_eparivar);
                                himFamilyId.setIsTheFamilyHavingFamilyId(Global_YES_NO_Name_himparivar);
                                himFamilyId.setHimParivarId("0");
                                himFamilyId.setWeatherFamilyFound(global_himparivar_id);
                                System.out.println(himFamilyId.toString());
                                Intent returnIntent = new Intent();
                                returnIntent.putExtra("HimFamilyId", himFamilyId);

                                returnIntent.putExtra("module_id", module_id);
                                returnIntent.setClass(ParivarSearchHPSEBL.this, SurveyHomeHpsebl.class);
                                setResult(RESULT_OK, returnIntent);
                                finish();
                            }
                            else if(global_himparivar_id.equalsIgnoreCase("------ Please Select ----")){
                                CD.showDialog(ParivarSearchHPSEBL.this, "Please select Family, Not Found if unable to fnd the Family.");
                            }
                            else{
                                // A real family: its ID is returned with status Family Found,
                                // together with service_data, which holds whatever the last
                                // familyDetails broadcast delivered.
                                HimFamilyId himFamilyId = new HimFamilyId();
                                himFamilyId.setFamilyRegisterinParivarRegister(Global_YES_NO_Name_eparivar);
                                himFamilyId.setIsTheFamilyHavingFamilyId(Global_YES_NO_Name_himparivar);
                                himFamilyId.setHimParivarId(global_himparivar_id);
                                himFamilyId.setWeatherFamilyFound("Family Found");
                                himFamilyId.setFamilyDetailsHPSEBLRation(service_data);
                                System.out.println(himFamilyId.toString());
                                Intent returnIntent = new Intent();
                                returnIntent.putExtra("HimFamilyId", himFamilyId);

                                returnIntent.putExtra("module_id", module_id);
                                returnIntent.setClass(ParivarSearchHPSEBL.this, SurveyHomeHpsebl.class);
                                setResult(RESULT_OK, returnIntent);
                                finish();
                            }
                        }
                        else{
                            CD.showDialog(ParivarSearchHPSEBL.this, "Please Search the Family whose Family Id needs to be seeded.");
                        }
                    } else {
                        CD.showDialog(ParivarSearchHPSEBL.this, "Please select whether the Family is having Him Parivar ID?");
                    }
                }
                else if (Global_YES_NO_Name_eparivar.equalsIgnoreCase("No")) {
                    // A family not on the register needs no further input. Fixed No and Family Not
                    // Found values are returned, whatever the second spinner or the search
                    // currently hold.
                    HimFamilyId himFamilyId = new HimFamilyId();
                    himFamilyId.setFamilyRegisterinParivarRegister(Global_YES_NO_Name_eparivar);
                    himFamilyId.setIsTheFamilyHavingFamilyId("No");
                    himFamilyId.setHimParivarId("Family Not Found");
                    himFamilyId.setWeatherFamilyFound("Family Not Found");
                    System.out.println(himFamilyId.toString());
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("HimFamilyId", himFamilyId);

                    returnIntent.putExtra("module_id", module_id);
                    returnIntent.setClass(ParivarSearchHPSEBL.this, SurveyHomeHpsebl.class);
                    setResult(RESULT_OK, returnIntent);
                    finish();

                } else {
                    CD.showDialog(ParivarSearchHPSEBL.this, "Please select whether the Family is Registered in Panchayat Register.");
                }
            }

        });


        // On a familyDetails broadcast the FAMILY_DETAILS_RATION object becomes service_data, the
        // question and search sections are hidden and a summary line is shown. For example, 4
        // members and a picked ID of 12345678 give One Family Added with 4 members. HimParivar ID
        // of the Family is:- 12345678.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if("familyDetails".equals(intent.getAction()))
                {
                    FamilyDetailsHPSEBLRation data = (FamilyDetailsHPSEBLRation)intent.getExtras().getSerializable("FAMILY_DETAILS_RATION");
                    Log.e("Data From Dialog", data.toString());
                    service_data = data;
                    him_id.setVisibility(View.GONE);
                    layout_search.setVisibility(View.GONE);
                    searched_families.setVisibility(View.GONE);
                    lay2.setVisibility(View.VISIBLE);
                    data_view_family_ration.setVisibility(View.VISIBLE);
                    // The ID in the summary comes from global_himparivar_id, the family last
                    // picked in the results spinner, not from the received object.
                    data_view_family_ration.setText("One Family Added with " + data.getMemberDetails().size() +  " members. HimParivar ID of the Family is:- "+global_himparivar_id);
                }
            }
        };
        // Tapping the summary reopens the details dialog for the stored service_data, so the user
        // can check it again before proceeding.
        data_view_family_ration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CD.familyDetailsRationHpsebl(ParivarSearchHPSEBL.this, service_data);
            }
        });

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any non-empty text is sent as typed, without trimming.
                if(enter_name.getText().toString()!=null && !enter_name.getText().toString().isEmpty()) {

                    if (AppStatus.getInstance(ParivarSearchHPSEBL.this).isOnline()) {
                        UploadObject object = new UploadObject();
                        object.setUrl("https://himparivarservices.hp.gov.in/hpsebl-survey-api");
                        object.setMethordName("/consumer/findFamily?");
                        object.setTasktype(TaskType.GET_FAMILY_HPSEBL_PARIVAR);
                        object.setAPI_NAME("HPSEBL");
                        // The codes are whatever the cascade last stored. With district 1, block
                        // 2, panchayat 3, village 4 and name X the parameters are
                        // districtId=1&blockId=2&panchayatId=3&villageId=4&memberName=X, placed
                        // after a method name that already ends in a question mark.
                        String params = "districtId="+global_district_code+"&blockId="+global_block_code+"&panchayatId="+global_panchayat_code+
                                "&villageId="+global_village_code+"&memberName="+enter_name.getText().toString();
                        object.setParam(params);
                        // The GET_FAMILY_HPSEBL_PARIVAR branch of onTaskCompleted handles the
                        // response and fills family_name_with_himparivar_id.
                        new Generic_Async_Get(ParivarSearchHPSEBL.this, ParivarSearchHPSEBL.this, TaskType.GET_FAMILY_HPSEBL_PARIVAR).execute(object);
                    } else {
                        CD.showDialog(ParivarSearchHPSEBL.this, "Internet not Available. Please Connect to Internet and try again.");
                    }
                }
                else {
                    CD.showDialog(ParivarSearchHPSEBL.this, "Please enter Name in Hindi.");
                }
            }
        });



        // Only the first question gets its adapter here; the second spinner receives the same
        // adapter each time the first answer changes.
        adapter_yesno = new GenericAdapterYesNoHpsebl(this, android.R.layout.simple_spinner_item, yesNoList);
        parivar_yes_no.setAdapter(adapter_yesno);

        family_name_with_himparivar_id.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The chosen entry's ID becomes global_himparivar_id, which the proceed handler
                // and the details summary later read.
                HimParivarFamilyByName yesno = genericAdapterParivarByName.getItem(position);
                global_himparivar_id = yesno.getHimParivarId();
                System.out.println(global_himparivar_id);
                // Marker entries skip the lookup. Any other ID is appended as the value after a
                // method name ending in himParivarId=, so picking 12345678 requests the details of
                // that family.
                if(!global_himparivar_id.equalsIgnoreCase("Family Not Found") && !global_himparivar_id.equalsIgnoreCase("------ Please Select ----")) {
                    if (AppStatus.getInstance(ParivarSearchHPSEBL.this).isOnline()) {
                        UploadObject object = new UploadObject();
                        object.setUrl("https://himparivarservices.hp.gov.in/hpsebl-survey-api");
                        object.setMethordName("/consumer/himParivarFamilyDetail?himParivarId=");
                        object.setTasktype(TaskType.GET_FAMILY_HPSEBL_PARIVAR_DETAILS);
                        object.setAPI_NAME("HPSEBL");
                        object.setParam(global_himparivar_id);
                        new Generic_Async_Get(ParivarSearchHPSEBL.this, ParivarSearchHPSEBL.this, TaskType.GET_FAMILY_HPSEBL_PARIVAR_DETAILS).execute(object);
                    } else {
                        CD.showDialog(ParivarSearchHPSEBL.this, "Internet not Available. Please Connect to Internet and try again.");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        parivar_yes_no.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Setting the adapter again on the second spinner each time the first answer
                // changes presents the second question afresh.
                himparivar_yes_no.setAdapter(adapter_yesno);
                YesNo yesno = adapter_yesno.getItem(position);
                Global_YES_NO_Id_eparivar = yesno.getYesNoId();
                Global_YES_NO_Name_eparivar = yesno.getYesNoName();
                System.out.println(Global_YES_NO_Name_eparivar);
                // Yes reveals the second question; the search sections stay hidden until that
                // question is answered No.
                if (Global_YES_NO_Name_eparivar.equalsIgnoreCase("Yes")) {
                    him_id.setVisibility(View.VISIBLE);
                    layout_search.setVisibility(View.GONE);
                    searched_families.setVisibility(View.GONE);
                }
                else if (Global_YES_NO_Name_eparivar.equalsIgnoreCase("No")) {
                    him_id.setVisibility(View.GONE);
                    layout_search.setVisibility(View.GONE);
                    himid_enter.setVisibility(View.GONE);
                    lay2.setVisibility(View.GONE);
                    global_himparivar_id= "";
                }
                else{
                    him_id.setVisibility(View.GONE);
                    layout_search.setVisibility(View.GONE);
                    himid_enter.setVisibility(View.GONE);
                    lay2.setVisibility(View.GONE);
                    global_himparivar_id= "";
                    searched_families.setVisibility(View.GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });




        // First link of the location cascade: the chosen district code is stored and sent as
        // districtCode to fetch its blocks, and the returned list replaces the block spinner's
        // adapter.
        district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                ParivarDistricts parivarDistricts = genericAdapterDistrictParivar.getItem(position);
                global_district_code =Integer.toString(parivarDistricts.getDistrictCode()) ;
                global_district_name =parivarDistricts.getDistrictNameEnglish();
                System.out.println(global_district_code);

                try {

                    // The try/catch turns any exception thrown while building or starting the
                    // request into a reinstall message instead of a crash.
                    if (AppStatus.getInstance(ParivarSearchHPSEBL.this).isOnline()) {
                        UploadObject object = new UploadObject();
                        object.setUrl("https://himparivarservices.hp.gov.in/hpsebl-survey-api");
                        object.setMethordName("/rural/getBlocks?");
                        object.setAPI_NAME("HPSEBL");
                        object.setTasktype(TaskType.GET_BLOCK_HPSEBL_PARIVAR);
                        object.setParam("districtCode=" + global_district_code);
                        new Generic_Async_Get(ParivarSearchHPSEBL.this, ParivarSearchHPSEBL.this, TaskType.GET_BLOCK_HPSEBL_PARIVAR).execute(object);
                    } else {
                        CD.showDialog(ParivarSearchHPSEBL.this, "Internet not Available. Please Connect to Internet and try again.");
                    }
                }
                catch (Exception e){
                    CD.showDialog(ParivarSearchHPSEBL.this, "Something Bad happened . Please reinstall the application and try again.");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The block request needs both codes, so the district code stored by the previous step
        // must already be set; district 1 and block 2 give districtCode=1&blockCode=2.
        block.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                ParivarBlocks parivarBlocks = genericAdapterBlocksParivar.getItem(position);
                global_block_code =Integer.toString(parivarBlocks.getBlockCode()) ;
                global_block_name =parivarBlocks.getBlockNameEnglish();
                System.out.println(global_block_code);

                try {

                if (AppStatus.getInstance(ParivarSearchHPSEBL.this).isOnline()) {
                    UploadObject object = new UploadObject();
                    object.setUrl("https://himparivarservices.hp.gov.in/hpsebl-survey-api");
                    object.setMethordName("/rural/getPanchayats?");
                    object.setAPI_NAME("HPSEBL");
                    object.setTasktype(TaskType.GET_PANCHAYAT_HPSEBL_PARIVAR);
                    object.setParam("districtCode="+global_district_code+"&blockCode="+global_block_code);
                    new Generic_Async_Get(ParivarSearchHPSEBL.this, ParivarSearchHPSEBL.this, TaskType.GET_PANCHAYAT_HPSEBL_PARIVAR).execute(object);
                } else {
                    CD.showDialog(ParivarSearchHPSEBL.this, "Internet not Available. Please Connect to Internet and try again.");
                }
                }
                catch (Exception e){
                    CD.showDialog(ParivarSearchHPSEBL.this, "Something Bad happened . Please reinstall the application and try again.");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Picking a panchayat requests its villages with all three codes, for example
        // districtCode=1&blockCode=2&panchayatCode=3.
        panchayat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                ParivarPanchayat parivar_panchayats = genericAdapterPanchayatParivar.getItem(position);
                global_panchayat_code =Integer.toString(parivar_panchayats.getPanchayatCode()) ;
                global_panchayat_name =parivar_panchayats.getPanchayatNameEnglish();
                System.out.println(global_block_code);

                try {

                    if (AppStatus.getInstance(ParivarSearchHPSEBL.this).isOnline()) {
                        UploadObject object = new UploadObject();
                        object.setUrl("https://himparivarservices.hp.gov.in/hpsebl-survey-api");
                        object.setMethordName("/rural/getVillages?");
                        object.setTasktype(TaskType.GET_VILLAGE_HPSEBL_PARIVAR);
                        object.setAPI_NAME("HPSEBL");
                        object.setParam("districtCode="+global_district_code+"&blockCode="+global_block_code+"&panchayatCode="+global_panchayat_code);
                        new Generic_Async_Get(ParivarSearchHPSEBL.this, ParivarSearchHPSEBL.this, TaskType.GET_VILLAGE_HPSEBL_PARIVAR).execute(object);
                    } else {
                        CD.showDialog(ParivarSearchHPSEBL.this, "Internet not Available. Please Connect to Internet and try again.");
                    }
                }
                catch (Exception e){
                    CD.showDialog(ParivarSearchHPSEBL.this, "Something Bad happened . Please reinstall the application and try again.");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // End of the cascade: the village code is only stored here and is read when the search
        // button builds its query.
        village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ParivarVillage parivarVillage = genericAdapterVillageParivar.getItem(position);
                global_village_code =Integer.toString(parivarVillage.getVillageCode());
                global_village_name =parivarVillage.getVillageNameEnglish();
                System.out.println(global_village_code);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // The branches test the id, not the name. In the shared list both are Yes or No, and the
        // placeholder's id 0 falls to the last branch.
        himparivar_yes_no.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                YesNo yesno = adapter_yesno.getItem(position);
                Global_YES_NO_Id_himparivar = yesno.getYesNoId();
                Global_YES_NO_Name_himparivar = yesno.getYesNoName();
                System.out.println(Global_YES_NO_Name_himparivar);

                // Typing an ID replaces searching, so the search section and the details summary
                // are hidden and any picked family is cleared.
                if (Global_YES_NO_Id_himparivar.equalsIgnoreCase("Yes")) {
                    himid_enter.setVisibility(View.VISIBLE);
                    layout_search.setVisibility(View.GONE);
                    lay2.setVisibility(View.GONE);
                    global_himparivar_id= "";
                }
                else if (Global_YES_NO_Id_himparivar.equalsIgnoreCase("No")) {
                    lay2.setVisibility(View.GONE);
                    global_himparivar_id= "";
                    himid_enter.setVisibility(View.GONE);
                    layout_search.setVisibility(View.VISIBLE);

                    if (AppStatus.getInstance(ParivarSearchHPSEBL.this).isOnline()) {
                        UploadObject object = new UploadObject();
                        object.setUrl("https://himparivarservices.hp.gov.in/hpsebl-survey-api");
                        // The district request has no parameters, so setParam is not called.
                        object.setMethordName("/rural/getDistricts");
                        object.setAPI_NAME("HPSEBL");
                        object.setTasktype(TaskType.GET_DISTRICT_HPSEBL_PARIVAR);
                        System.out.println(object.toString());
                        new Generic_Async_Get(ParivarSearchHPSEBL.this, ParivarSearchHPSEBL.this, TaskType.GET_DISTRICT_HPSEBL_PARIVAR).execute(object);
                    } else {
                        CD.showDialog(ParivarSearchHPSEBL.this, "Internet not Available. Please Connect to Internet and try again.");
                    }
                } else {
                    // The placeholder shows a prompt and hides every section that depends on the
                    // second answer.
                    CD.showDialog(ParivarSearchHPSEBL.this, "Please Select an Option ");
                    himid_enter.setVisibility(View.GONE);
                    layout_search.setVisibility(View.GONE);
                    lay2.setVisibility(View.GONE);
                    global_himparivar_id= "";
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * Opens the system keyboard picker instead of choosing a keyboard itself: the user selects the
     * one to use, and the soft keyboard is then requested for the focused view.
     */
    private void showHindiKeyboard(View view) {
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    // Trigger the system's input method picker
    imm.showInputMethodPicker();
    // Show soft input (keyboard) for the EditText
    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
}
    @Override
    protected void onResume() {
        super.onResume();
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out, and registering here means
        // details are only received between onResume and onPause.
        ContextCompat.registerReceiver(this, mReceiver, new IntentFilter("familyDetails"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onPause() {
        // Each registration in onResume is matched by this removal, which keeps the calls paired
        // across every pause and resume cycle.
        unregisterReceiver(mReceiver);
        super.onPause();
    }


    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws JSONException {

        if (TaskType.GET_DISTRICT_HPSEBL_PARIVAR == taskType) {
            SuccessResponse successResponse = null;
            // The code is compared as text, so only 200 passes; any other code, such as 404 or
            // 500, shows the fetch error.
            if(result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                successResponse = JsonParse.getSuccessResponse(result.getResponse());
                if(successResponse.getStatus().equalsIgnoreCase("OK")) {
                    List<ParivarDistricts> marker_locations = JsonParse.parivarDistricts(result.getResponse());

                    if (!marker_locations.isEmpty()) {
                        Log.e("Markers Size", String.valueOf(marker_locations.size()));
                        Log.e("Reports Data", marker_locations.toString());
                        // The new adapter replaces the whole district list, and the district
                        // listener reads its items from this adapter.
                        genericAdapterDistrictParivar = new GenericAdapterDistrictParivar(ParivarSearchHPSEBL.this, android.R.layout.simple_spinner_item, marker_locations);
                        district.setAdapter(genericAdapterDistrictParivar);


                    }

                    else {
                        CD.showDialog(ParivarSearchHPSEBL.this, "No Data Found");
                    }
                }
                else {
                    // A status other than OK shows the server's own message.
                    CD.showDialog(ParivarSearchHPSEBL.this, successResponse.getMessage());
                }
            } else {
                CD.showDialog(ParivarSearchHPSEBL.this, "Unable to fetch Data from Server. Please try again .");
            }

        }

        //BLOCKS RELATED
        if (TaskType.GET_BLOCK_HPSEBL_PARIVAR == taskType) {
            SuccessResponse successResponse = null;
            if(result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                successResponse = JsonParse.getSuccessResponse(result.getResponse());
                if(successResponse.getStatus().equalsIgnoreCase("OK")) {
                    List<ParivarBlocks> marker_locations = JsonParse.parivarBlocks(result.getResponse());

                    if (marker_locations.size() > 0) {
                        Log.e("Markers Size", String.valueOf(marker_locations.size()));
                        Log.e("Reports Data", marker_locations.toString());
                        genericAdapterBlocksParivar = new GenericAdapterBlocksParivar(ParivarSearchHPSEBL.this, android.R.layout.simple_spinner_item, marker_locations);
                        // The block list replaces the previous one, so blocks from an earlier
                        // district are dropped.
                        block.setAdapter(genericAdapterBlocksParivar);


                    }

                    else {
                        CD.showDialog(ParivarSearchHPSEBL.this, "No Data Found");
                    }
                }
                else {
                    CD.showDialog(ParivarSearchHPSEBL.this, successResponse.getMessage());
                }
            } else {
                CD.showDialog(ParivarSearchHPSEBL.this, "Unable to fetch Data from Server. Please try again .");
            }

        }
        //panchayat RELATED
        if (TaskType.GET_PANCHAYAT_HPSEBL_PARIVAR == taskType) {
            SuccessResponse successResponse = null;
            if(result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                successResponse = JsonParse.getSuccessResponse(result.getResponse());
                if(successResponse.getStatus().equalsIgnoreCase("OK")) {
                    List<ParivarPanchayat> marker_locations = JsonParse.parivarPanchayats(result.getResponse());

                    if (marker_locations.size() > 0) {
                        Log.e("Markers Size", String.valueOf(marker_locations.size()));
                        Log.e("Reports Data", marker_locations.toString());
                        genericAdapterPanchayatParivar = new GenericAdapterPanchayatParivar(ParivarSearchHPSEBL.this, android.R.layout.simple_spinner_item, marker_locations);
                        // The panchayat list replaces the previous one, so its listener reads only
                        // panchayats of the current block.
                        panchayat.setAdapter(genericAdapterPanchayatParivar);



                    }

                    else {
                        CD.showDialog(ParivarSearchHPSEBL.this, "No Data Found");
                    }
                }
                else {
                    CD.showDialog(ParivarSearchHPSEBL.this, successResponse.getMessage());
                }
            } else {
                CD.showDialog(ParivarSearchHPSEBL.this, "Unable to fetch Data from Server. Please try again .");
            }

        }
        //village RELATED
        if (TaskType.GET_VILLAGE_HPSEBL_PARIVAR == taskType) {
            SuccessResponse successResponse = null;
            if(result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                successResponse = JsonParse.getSuccessResponse(result.getResponse());
                if(successResponse.getStatus().equalsIgnoreCase("OK")) {
                    List<ParivarVillage> marker_locations = JsonParse.parivarVillages(result.getResponse());

                    if (!marker_locations.isEmpty()) {
                        Log.e("Markers Size", String.valueOf(marker_locations.size()));
                        Log.e("Reports Data", marker_locations.toString());
                        genericAdapterVillageParivar = new GenericAdapterVillageParivar(ParivarSearchHPSEBL.this, android.R.layout.simple_spinner_item, marker_locations);
                        village.setAdapter(genericAdapterVillageParivar);



                    }

                    else {
                        CD.showDialog(ParivarSearchHPSEBL.this, "No Data Found");
                    }
                }
                else {
                    // Unlike the district, block and panchayat branches, a non-OK status here
                    // shows the generic fetch message instead of the server's message.
                    CD.showDialog(ParivarSearchHPSEBL.this, "Unable to fetch Data from Server. Please try again .");
                }
            } else {
                CD.showDialog(ParivarSearchHPSEBL.this, "Unable to fetch Data from Server. Please try again .");
            }

        }
        if (TaskType.GET_FAMILY_HPSEBL_PARIVAR == taskType) {
            SuccessResponse successResponse = null;
            if(result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                successResponse = JsonParse.getSuccessResponse(result.getResponse());
                if(successResponse.getStatus().equalsIgnoreCase("OK")) {
                    List<HimParivarFamilyByName> marker_locations = JsonParse.FamilyByName(result.getResponse());

                    if (marker_locations.size() > 0) {
                        // The results section is shown only for a non-empty list; an empty list
                        // hides it again.
                        searched_families.setVisibility(View.VISIBLE);
                        Log.e("Markers Size", String.valueOf(marker_locations.size()));
                        Log.e("Reports Data", marker_locations.toString());
                        // The count shown is the list size minus two, so 7 entries report 5
                        // Families found. The selection handler treats entries whose ID is Family
                        // Not Found or ------ Please Select ---- as non-families.
                        CD.showDialog(ParivarSearchHPSEBL.this, (marker_locations.size()-2) + " Families found. Scroll to View the Family Details. Select the Family to seed the HimParivar ID of the Family.");
                        genericAdapterParivarByName = new GenericAdapterParivarByName(ParivarSearchHPSEBL.this, android.R.layout.simple_spinner_item, marker_locations);
                        family_name_with_himparivar_id.setAdapter(genericAdapterParivarByName);
                    }

                    else {
                        CD.showDialog(ParivarSearchHPSEBL.this, "No Data Found");
                        searched_families.setVisibility(View.GONE);
                    }
                }
                else {
                    CD.showDialog(ParivarSearchHPSEBL.this, "Unable to fetch Data from Server. Please try again .");
                }
            } else {
                CD.showDialog(ParivarSearchHPSEBL.this, "Unable to fetch Data from Server. Please try again .");
            }

        }
        if (TaskType.GET_FAMILY_HPSEBL_PARIVAR_DETAILS == taskType) {
            SuccessResponse successResponse = null;
            if(result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                successResponse = JsonParse.getSuccessResponse(result.getResponse());
                if(successResponse.getStatus().equalsIgnoreCase("OK")) {
                    // Details fetched here are only shown in the dialog; service_data changes only
                    // when a familyDetails broadcast arrives.
                    FamilyDetailsHPSEBLRation marker_locations = JsonParse.parseFamilyHPSEBL(result.getResponse());

                    // A family with an empty member list counts as not found.
                    if (!marker_locations.getMemberDetails().isEmpty()) {
                        CD.familyDetailsRationHpsebl(ParivarSearchHPSEBL.this, marker_locations);

                    }

                    else {
                        CD.showDialog(ParivarSearchHPSEBL.this, "Family Details Not Found.");
                    }
                }
                else {
                    // In this branch a non-OK status shows No Data Found instead of the server's
                    // message.
                    CD.showDialog(ParivarSearchHPSEBL.this, "No Data Found");
                }
            } else {
                CD.showDialog(ParivarSearchHPSEBL.this, "Unable to fetch Data from Server. Please try again .");
            }

        }


    }
}
