/*
 * Runs a beneficiary verification screen: a beneficiary is looked up by ID, confirmed, marked
 * Alive, Dead or Not Found, given eligibility, scheme and location, and returned to the caller as
 * an activity result. Location pickers cascade (area, block, panchayat, village, or municipality,
 * ward). Each selection sends an encrypted request through GenericAsyncPostObject, and
 * onTaskCompleted routes the reply by TaskType to fill the next spinner. Spinner listeners write
 * the selected* fields that the verify handler validates and copies out. Verification opens only
 * after a beneficiaryFilter broadcast delivers a record, and that receiver is registered only
 * between onResume and onPause.
 */
package com.zalvitia.hp.ud_survey.activities.ekalyan.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.ekalyan.adapter.EkalyanSpinnerBlockTwoAdapter;
import com.zalvitia.hp.ud_survey.activities.ekalyan.adapter.EkalyanSpinnerMunicipalAdapter;
import com.zalvitia.hp.ud_survey.activities.ekalyan.adapter.EkalyanSpinnerPanchayatAdapter;
import com.zalvitia.hp.ud_survey.activities.ekalyan.adapter.EkalyanSpinnerVillageAdapter;
import com.zalvitia.hp.ud_survey.activities.ekalyan.adapter.EkalyanSpinnerWardAdapter;
import com.zalvitia.hp.ud_survey.activities.ekalyan.jsonparser.EKyalyanJsonParse;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.AreaPojo;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.BeneficiaryPojo;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.BlockTWOPojo;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.MunicipalityEkalyanPojo;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.PanchayatEkalyanPojo;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.SchemePojo;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.TehsilSession;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.TehsilSinlgeLineAdministration;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.VillageEkalyanPojo;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.WardEkalyanPojo;
import com.zalvitia.hp.ud_survey.activities.ekalyan.presentation.CustomDialogEkalyan;
import com.zalvitia.hp.ud_survey.activities.ekalyan.utilities.EconstantsEKalyan;
import com.zalvitia.hp.ud_survey.activities.evarivar.utilities.AESCrypto;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.GenericAsyncPostObject;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.json.JsonParse;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.zalvitia.hp.ud_survey.utilities.Econstants;
import com.zalvitia.hp.ud_survey.utilities.Preferences;
import com.doi.spinnersearchable.SearchableSpinner;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives every network reply through onTaskCompleted, because each GenericAsyncPostObject
 * started here gets this activity as its listener together with a TaskType. The TaskType, not the
 * order in which replies arrive, decides which spinner a reply fills.
 */
public class SearchBeneficiaryEkalyan extends AppCompatActivity implements AsyncTaskListenerObjectGet, AsyncTaskListenerObject {
    LinearLayout search_by;
    Button search, back, verify;
    TextView added_item, search_heading;
    EditText beneficiaryID;
    SearchableSpinner searchFilterSpinner,area_spinner,gp_spinner,two_block_spinner,village_spinner;
    /**
     * Text of the chosen search option. The filter spinner listener writes it and sets it to null
     * when nothing is selected. The search button calls equalsIgnoreCase on it directly, so an
     * option must be selected before a search is pressed.
     */
    String searchFilterSelectedItem;
    /**
     * Last AreaPojo chosen in the area spinner, with its id and name copied into the two strings
     * below. The name, not the id, decides between the Urban and Rural branches.
     */
    AreaPojo selectedArea;
    String selectedAreadPojoId,selectedAreadPojoName;
    LinearLayout area_spinner_ll,two_block_ll,gp_ll,village_ll;
    /**
     * Dialog helper for validation messages and reply handling. CDK below is a second instance
     * that most location service methods use for offline and exception messages.
     */
    CustomDialogEkalyan CD = new CustomDialogEkalyan();
    /**
     * Read from the launching intent's module_id extra and put back unchanged into the result
     * intent, so the caller receives the same value it passed in.
     */
    String module_id=null;
    AESCrypto aesCrypto= new AESCrypto();
    /**
     * Created in onCreate and registered in onResume. It switches the screen from search mode into
     * verification mode.
     */
    private BroadcastReceiver mReceiver;
    CustomDialogEkalyan CDK= new CustomDialogEkalyan();
    /**
     * Panchayat and village chosen in the rural cascade. The string codes below are what verify
     * checks and returns. The panchayat code comes from Integer.toString of an int LGD code, while
     * the village code is already a string.
     */
    PanchayatEkalyanPojo selectedPanchayat;
    VillageEkalyanPojo selectedVillage;
    private String selected_gp_code;
    private String selected_gp_name;
    private String selected_village_code;
    private String selected_village_name;

    /**
     * Copied from Preferences in onCreate, after loadPreferences has run. The request and result
     * code below reads the preference fields directly rather than these copies.
     */
    String blockId;
    LinearLayout panchayat_ll,block_ll;
    String villageId,panchayatId,municipalId,districtId;
    LinearLayout mc_ll,ward_ll;
    /**
     * Municipality and ward chosen in the urban cascade. Verify rejects a null value or one whose
     * LGD code is 0, and copies both the code and the name into the result.
     */
    MunicipalityEkalyanPojo selectedMunicipal;
    WardEkalyanPojo selectedWard;
    SearchableSpinner mc_spinner,ward_spinner;
    TextView distrctTV,blockTV,panchayatTV,villageTV,tehsilTV,municipalityTV,wardTV;
    LinearLayout tehsil_common,ward_common,mc_common,village_common;
    /**
     * Rows that the status checkboxes show or hide. Alive shows the eligibility rows, while Dead
     * and Not Found hide them.
     */
    LinearLayout eligible_options,dead_alive_options;
    TextView dead_alive_tv,eligible_pension_tv;
    /**
     * Three status boxes and two eligibility boxes. Each listener unchecks its partners so they
     * behave like single choices, and verify reads isChecked to build the result strings.
     */
    CheckBox checkbox_no,checkbox_yes,checkboxAlive,checkboxDead,checkbox_not_found;
    /**
     * Block id and name chosen in the TWO block spinner. An id of "0" marks the placeholder entry
     * and stops the panchayat request.
     */
    private String selectedTwoBlockId;
    private String selectedTwoBlockName;
    LinearLayout urbanLL,ruralLL;
    LinearLayout scheme_spinner_ll;
    SearchableSpinner scheme_spinner;
    LinearLayout remarks_ll;
    EditText remarks;
    /**
     * Adapters are kept in fields so the block and ward reply branches can put the last good
     * adapter back on the spinner when the server answers with a status other than OK.
     */
    EkalyanSpinnerBlockTwoAdapter ekalyanSpinnerBlockTwoAdapter;
    BlockTWOPojo selectedTwoBlock;
    EkalyanSpinnerPanchayatAdapter adapterPanchayat;
    EkalyanSpinnerVillageAdapter adapterVillage;
    EkalyanSpinnerMunicipalAdapter adapterMunicipal;
    EkalyanSpinnerWardAdapter adapterWard;
    /**
     * foundBeneficaryPojo holds the record parsed from the search reply and is handed to the
     * details dialog. beneficaryPojoToSave is set only by the broadcast receiver and is the record
     * verify returns, so a search alone never enables saving.
     */
    BeneficiaryPojo foundBeneficaryPojo,beneficaryPojoToSave;
    /**
     * Binds the views and builds the fixed area, scheme and search-option lists. It picks the
     * starting location layout from the saved user type and wires every listener. The receiver
     * object is built here but only starts listening in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_beneficiary_ekalyan);

        area_spinner_ll=findViewById(R.id.area_spinner_ll);
        area_spinner=findViewById(R.id.area_spinner);
        two_block_ll=findViewById(R.id.two_block_ll);
        // The TWO block row stays hidden until a block list arrives. The block reply branches make
        // it visible again, and the non-TWO path in reloadUserDetailsFromPrefs hides it as well.
        two_block_ll.setVisibility(View.GONE);
        gp_ll=findViewById(R.id.gp_ll);
        village_ll=findViewById(R.id.village_ll);
        panchayat_ll =findViewById(R.id.panchayat_ll);



        block_ll=findViewById(R.id.block_ll);
        gp_spinner=findViewById(R.id.gp_spinner);
        village_spinner=findViewById(R.id.village_spinner);
        two_block_spinner=findViewById(R.id.two_block_spinner);
        search_by = findViewById(R.id.search_by);
        distrctTV = findViewById(R.id.districtTV);
        blockTV = findViewById(R.id.blockTV);
        panchayatTV = findViewById(R.id.panchayatTV);
        villageTV = findViewById(R.id.villageTV);
        tehsilTV = findViewById(R.id.tehsilTV);
        municipalityTV = findViewById(R.id.municipalityTV);
        wardTV= findViewById(R.id.wardTV);

        urbanLL=findViewById(R.id.urbanLL);
        ruralLL=findViewById(R.id.ruralLL);

        checkboxAlive=findViewById(R.id.checkbox_alive);
        checkboxDead=findViewById(R.id.checkbox_dead);
        checkbox_not_found=findViewById(R.id.checkbox_not_found);

        checkbox_no=findViewById(R.id.checkbox_no);
        checkbox_yes=findViewById(R.id.checkbox_yes);
        eligible_options =findViewById(R.id.eligible_options);
        dead_alive_options =findViewById(R.id.dead_alive_options);

        dead_alive_tv=findViewById(R.id.dead_alive_tv);
        eligible_pension_tv=findViewById(R.id.eligible_pension_tv);

        scheme_spinner_ll=findViewById(R.id.scheme_spinner_ll);
        scheme_spinner=findViewById(R.id.scheme_spinner);


        remarks_ll=findViewById(R.id.remarks_ll);
        remarks=findViewById(R.id.remarks);


        mc_ll=findViewById(R.id.mc_ll);
        ward_ll=findViewById(R.id.ward_ll);
        mc_spinner=findViewById(R.id.mc_spinner);
        ward_spinner=findViewById(R.id.ward_spinner);

        tehsil_common=findViewById(R.id.tehsil_common);
        ward_common=findViewById(R.id.ward_common);
        mc_common=findViewById(R.id.mc_common);
        village_common=findViewById(R.id.village_common);


        // Area choices start with a placeholder whose id is "0" and whose name is a prompt. Only
        // the names Urban and Rural, compared without regard to case, load any location data.
        List<AreaPojo> areaPojos = new ArrayList<>();
        areaPojos.add(new AreaPojo("0", "-- Please Select Area Type --"));
        areaPojos.add(new AreaPojo( "Rural", "Rural"));
        areaPojos.add(new AreaPojo( "Urban", "Urban"));
        // The spinner shows each AreaPojo through the standard platform item layouts, so the text
        // shown is whatever that type's toString returns.
        ArrayAdapter<AreaPojo> adaptersArea = new ArrayAdapter<AreaPojo>(this,
                android.R.layout.simple_spinner_item, areaPojos);
        adaptersArea
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        area_spinner.setAdapter(adaptersArea);

        area_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The cast relies on the adapter holding only AreaPojo items.
                // selectedAreadPojoName must be non-null, because equalsIgnoreCase is called on it
                // directly.
                selectedArea = (AreaPojo) adapterView.getItemAtPosition(i);
                selectedAreadPojoId = selectedArea.getAreaId();
                selectedAreadPojoName = selectedArea.getAreaName();
                // Urban clears every rural selection, both the objects and the string codes, and
                // hides the rural rows. A panchayat or village chosen before switching therefore
                // cannot reach validation or the result.
                if (selectedAreadPojoName.equalsIgnoreCase("Urban")) {
                    selectedTwoBlock=null;
                    selectedTwoBlockId=null;
                    selectedTwoBlockName=null;
                    selectedPanchayat=null;
                    selected_gp_name=null;
                    selected_gp_code=null;
                    selectedVillage=null;
                    selected_village_code=null;
                    selected_village_name=null;
                    two_block_ll.setVisibility(View.GONE);
                    gp_ll.setVisibility(View.GONE);
                    village_ll.setVisibility(View.GONE);
                    mc_ll.setVisibility(View.VISIBLE);
                    ward_ll.setVisibility(View.VISIBLE);
                    two_block_spinner.setVisibility(View.GONE);
                    // Municipalities are fetched for the tehsil held by TehsilSession. The reply,
                    // tagged GET_EKALYAN_MUNICIPALITY_TEHSIL_TWO_NEW, fills mc_spinner, and that
                    // spinner's listener then asks for wards.
                    serviceCallGetMunicipalViaTehsilNewTwo(TehsilSession.getInstance().getSelectedTehsil());
                }
                else if (selectedAreadPojoName.equalsIgnoreCase("Rural")) {
                    // Rural clears only the municipality and ward objects, then shows the block,
                    // panchayat and village rows.
                    selectedMunicipal=null;
                    selectedWard=null;
                    gp_ll.setVisibility(View.VISIBLE);
                    two_block_ll.setVisibility(View.VISIBLE);
                    village_ll.setVisibility(View.VISIBLE);
                    mc_ll.setVisibility(View.GONE);
                    ward_ll.setVisibility(View.GONE);
                    // Starts the TWO block list for the session tehsil. The reply, tagged
                    // GET_EKALYAN_BLOCK_TEHSIL_TWO_NEW, fills two_block_spinner and shows its row.
                    getBlockByTehsil(TehsilSession.getInstance().getSelectedTehsil());
                }
                else{
                    // When the placeholder is chosen, the user is prompted and every location row
                    // is hidden, but earlier selections stay in their fields.
                    CD.showDialog(SearchBeneficiaryEkalyan.this, "Please Select Area Type (Urban/Rural)");
                    gp_ll.setVisibility(View.GONE);
                    two_block_ll.setVisibility(View.GONE);
                    village_ll.setVisibility(View.GONE);
                    mc_ll.setVisibility(View.GONE);
                    ward_ll.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Scheme choices. The first entry has id -1, which verify rejects for an Alive
        // beneficiary. For Dead or Not Found no scheme check runs, so the result can carry
        // scheme_id "-1" and the placeholder name if the user never changed this spinner.
        List<SchemePojo> schemeList = new ArrayList<>();
        schemeList.add(new SchemePojo(Long.parseLong("-1"), "-- Please Select --"));
        schemeList.add(new SchemePojo(Long.parseLong("4"), "Widow Pension"));
        schemeList.add(new SchemePojo(Long.parseLong("9"), "Transgender Pension (TGs)"));
        schemeList.add(new SchemePojo(Long.parseLong("8"), "Leper Rehabilitation Allowances"));
        schemeList.add(new SchemePojo(Long.parseLong("3"), "Old Age Pension (OAP)"));
        schemeList.add(new SchemePojo(Long.parseLong("6"), "Ekal Nari Pension"));
        schemeList.add(new SchemePojo(Long.parseLong("7"), "Disability Rehabilitation Allowances (DRA)"));
        schemeList.add(new SchemePojo(Long.parseLong("5"), "Deserted Women"));
        schemeList.add(new SchemePojo(Long.parseLong("14"), "SAHARA"));


        // Loads the saved user details into the Preferences singleton. Every later read of
        // EkalyanUserType, the block name and the LGD codes depends on this call coming first.
        Preferences.getInstance().loadPreferences(SearchBeneficiaryEkalyan.this);

        blockId = Preferences.getInstance().EkalyanUserTWOlgdBlockId;
        villageId = Preferences.getInstance().EkalyanUserTWOlgdVillageId;
        panchayatId = Preferences.getInstance().EkalyanUserTWOlgdPanchayatId;
        municipalId = Preferences.getInstance().EkalyanUserTWOlgdMunicipalityId;
        districtId = Preferences.getInstance().EkalyanUserTWOlgdDistrictId;

        System.out.println(Preferences.getInstance().EkalyanUserType);
        System.out.println(villageId);
        System.out.println(municipalId);
        System.out.println(blockId);
        System.out.println(panchayatId);

        // The user type decides the flow. TWO users get only the district label here and choose
        // Urban or Rural later through the area spinner. Other users are split by whether a block
        // name is stored. EkalyanUserType is dereferenced without a null check, so the saved
        // preferences must provide it.
        if (Preferences.getInstance().EkalyanUserType.equalsIgnoreCase("TWO")) {

            distrctTV.setText(safeText(Preferences.getInstance().EkalyanUserTWOdistrictNameEnglish));

        } else {
            // A block name that is null, or the literal text "null" in any case, means the user
            // has no block. The municipality flow is then laid out, and the municipality list for
            // the stored tehsil LGD code is requested and answered as GET_EKALYAN_MUNICIPAL.
            if (Preferences.getInstance().EKalyanBlockName == null || Preferences.getInstance().EKalyanBlockName.equalsIgnoreCase("null")) {
                panchayat_ll.setVisibility(View.GONE);
                block_ll.setVisibility(View.GONE);
                village_ll.setVisibility(View.GONE);
                tehsil_common.setVisibility(View.VISIBLE);
                mc_common.setVisibility(View.VISIBLE);
                ward_common.setVisibility(View.VISIBLE);
                village_common.setVisibility(View.GONE);
                serviceCallGetMunicipal(Preferences.getInstance().EKalyanTehsilLGDCode);

            } else {
                // BLOCK-TEHSIL
                block_ll.setVisibility(View.VISIBLE);
                panchayat_ll.setVisibility(View.VISIBLE);
                village_ll.setVisibility(View.GONE);
                tehsil_common.setVisibility(View.VISIBLE);
                mc_common.setVisibility(View.GONE);
                ward_common.setVisibility(View.GONE);
                village_common.setVisibility(View.VISIBLE);
                // Block users load the panchayat list at once from the stored block and district
                // LGD codes. The reply, tagged GET_EKALYAN_PANCHAYAT, fills gp_spinner, whose
                // listener then requests villages.
                serviceCallGetPanchayat(Preferences.getInstance().EKalyanBlockLGDCode, Preferences.getInstance().EKalyanUserDistrictLGDCode);
            }
        }

        // The scheme adapter is attached only after the user-type branch, but it does not depend
        // on that branch. Every user type gets the same scheme list.
        ArrayAdapter<SchemePojo> adapters = new ArrayAdapter<SchemePojo>(this,
                android.R.layout.simple_spinner_item, schemeList);
        adapters
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        scheme_spinner.setAdapter(adapters);

        // Runs after the layout choices above and changes some of them. For TWO users it also
        // hides tehsil_common and the urban and rural label groups; for other users it hides the
        // TWO block row.
        reloadUserDetailsFromPrefs();

        module_id = getIntent().getStringExtra("module_id");

        search = findViewById(R.id.search);
        back = findViewById(R.id.back);

        added_item = findViewById(R.id.added_item);

        added_item.setVisibility(View.GONE);

        search_heading = findViewById(R.id.search_heading);
        beneficiaryID = findViewById(R.id.beneficiaryID);
        beneficiaryID.setText("");
        searchFilterSpinner = findViewById(R.id.searchFilterSpinner);
        verify = findViewById(R.id.verify);
        // The verify button stays hidden until the broadcast receiver accepts a found beneficiary,
        // which is the only place that shows it.
        verify.setVisibility(View.GONE);

        // The search button acts only when the chosen option equals, ignoring case, "Search by
        // Beneficiary ID" or "Search by Name". Any other option text in this array makes the
        // button do nothing.
        String[] searchOptions = EconstantsEKalyan.BENEFICIARY_SEARCH_OPTIONS;
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                this,
                android.R.layout.simple_spinner_dropdown_item,
                searchOptions
        );

        searchFilterSpinner.setAdapter(adapter);
        searchFilterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                searchFilterSelectedItem = adapterView.getItemAtPosition(i).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                searchFilterSelectedItem = null;
            }
        });

        // A search needs a non-empty ID and a chosen option, and the district code passed depends
        // on the user type. serviceCallSearchBeneficiary parses the ID as a long. An ID such as
        // "12a" therefore throws there, reaches that method's outer catch, and shows the exception
        // message without sending anything.
        search.setOnClickListener(v -> {
            if (Econstants.isNotEmpty(beneficiaryID.getText().toString())) {
                if (searchFilterSelectedItem.equalsIgnoreCase("Search by Beneficiary ID")) {
                    if (Preferences.getInstance().EkalyanUserType.equalsIgnoreCase("TWO")) {
                        serviceCallSearchBeneficiary(String.valueOf(Preferences.getInstance().EkalyanUserTWOlgdDistrictId), beneficiaryID.getText().toString());
                    } else {
                        serviceCallSearchBeneficiary(String.valueOf(Preferences.getInstance().EKalyanUserDistrictLGDCode), beneficiaryID.getText().toString());
                    }
                } else if (searchFilterSelectedItem.equalsIgnoreCase("Search by Name")) {
                    // Name search only shows a notice; no request is sent.
                    CD.showDialog(SearchBeneficiaryEkalyan.this, "Search by name coming soon..");
                }
            } else {
                CD.showDialog(SearchBeneficiaryEkalyan.this, "Please enter a Beneficiary ID to search");
            }
        });

        // finish without setResult returns RESULT_CANCELED to the caller, so leaving by Back never
        // delivers a beneficiary.
        back.setOnClickListener(view -> {
            finish();
        });

        // The placeholder block, with LGD code "0", does nothing. Any other block has its code
        // parsed as an int and panchayats are requested with the TWO district id from Preferences,
        // answered as GET_EKALYAN_PANCHAYAT. A non-numeric code throws a NumberFormatException
        // inside this listener.
        two_block_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedTwoBlock = (BlockTWOPojo) adapterView.getItemAtPosition(i);
                selectedTwoBlockName = selectedTwoBlock.getBlock_name_english();
                selectedTwoBlockId = selectedTwoBlock.getLgd_code();
                if (!selectedTwoBlockId.equalsIgnoreCase("0")) {
                    System.out.println(Integer.parseInt(selectedTwoBlockId));
                    serviceCallGetPanchayat(Integer.parseInt(selectedTwoBlockId),Integer.valueOf(Preferences.getInstance().EkalyanUserTWOlgdDistrictId));
                }
            }


            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Stores the panchayat name and code, then requests villages. There is no placeholder
        // check, so every selection sends a request. TWO users take the block code from
        // selectedTwoBlock, so a block must already be chosen. Other users use the stored block
        // and district codes.
        gp_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedPanchayat = (PanchayatEkalyanPojo) adapterView.getItemAtPosition(i);
                selected_gp_name = selectedPanchayat.getPanchayatName();
                selected_gp_code = Integer.toString(selectedPanchayat.getLgdCode());
                if (Preferences.getInstance().EkalyanUserType.equalsIgnoreCase("TWO")) {
                    serviceCallGetVillage(Integer.valueOf(Preferences.getInstance().EkalyanUserTWOlgdDistrictId), Integer.parseInt(selectedTwoBlock.getLgd_code()), selectedPanchayat.getLgdCode());
                } else {
                    serviceCallGetVillage(Preferences.getInstance().EKalyanUserDistrictLGDCode, Preferences.getInstance().EKalyanBlockLGDCode, selectedPanchayat.getLgdCode());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Only records the choice; verify reads selected_village_code and treats "0" as not
        // chosen.
        village_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedVillage = (VillageEkalyanPojo) adapterView.getItemAtPosition(i);
                selected_village_name = selectedVillage.getVillageName();
                selected_village_code = selectedVillage.getLgdCode();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Requests wards for the chosen municipality. The district comes from the TWO id or from
        // the stored district code, depending on the user type. The GET_EKALYAN_WARD reply fills
        // ward_spinner.
        mc_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedMunicipal = (MunicipalityEkalyanPojo) adapterView.getItemAtPosition(i);
                if (Preferences.getInstance().EkalyanUserType.equalsIgnoreCase("TWO")) {
                    System.out.println(Preferences.getInstance().EkalyanUserTWOlgdDistrictId);
                    serviceCallGetWard(Integer.valueOf(Preferences.getInstance().EkalyanUserTWOlgdDistrictId), selectedMunicipal.getLgdCode());
                } else {
                    serviceCallGetWard(Preferences.getInstance().EKalyanUserDistrictLGDCode, selectedMunicipal.getLgdCode());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Only records the ward; verify reads it and rejects LGD code 0.
        ward_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedWard = (WardEkalyanPojo) adapterView.getItemAtPosition(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Reacts only to the beneficiaryFilter action. getExtras is dereferenced directly, so the
        // broadcast must carry extras. A non-null BeneficiaryPojo under BENEFICIARY_DATA switches
        // the screen into verification mode.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("beneficiaryFilter".equals(intent.getAction())) {
                    // getSerializable returns the object stored under the key, and the cast
                    // requires that object to be a BeneficiaryPojo.
                    BeneficiaryPojo data = (BeneficiaryPojo) intent.getExtras().getSerializable("BENEFICIARY_DATA");

                    if (data != null) {
                        verify.setVisibility(View.VISIBLE);

                        // This field, not foundBeneficaryPojo, is what verify puts into the
                        // result.
                        beneficaryPojoToSave=data;
                        added_item.setVisibility(View.VISIBLE);
                        added_item.setText("Searched Beneficiary Added Successfully. \n Please Click to View More.");
                        dead_alive_tv.setVisibility(View.VISIBLE);
                        dead_alive_options.setVisibility(View.VISIBLE);
                        scheme_spinner_ll.setVisibility(View.VISIBLE);
                        scheme_spinner.setVisibility(View.VISIBLE);
                        // The search controls are hidden and disabled, so no further search can
                        // run on this screen to replace the stored record.
                        search.setVisibility(View.GONE);
                        beneficiaryID.setEnabled(false);
                        beneficiaryID.setVisibility(View.GONE);
                        searchFilterSpinner.setEnabled(false);
                        searchFilterSpinner.setVisibility(View.GONE);
                        search_by.setVisibility(View.GONE);
                        search_heading.setText("Beneficiary Found Successfully.");
                        // Eligibility rows stay hidden until a status box is ticked; ticking Alive
                        // shows them.
                        eligible_pension_tv.setVisibility(View.GONE);
                        eligible_options.setVisibility(View.GONE);

                    }
                    // Runs even when the extra is null, so any beneficiaryFilter broadcast makes
                    // the search button non-clickable.
                    search.setClickable(false);
                }
            }
        };



        checkboxAlive.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                checkboxDead.setChecked(false);
                checkbox_not_found.setEnabled(false);
                scheme_spinner_ll.setVisibility(View.VISIBLE);
                scheme_spinner.setVisibility(View.VISIBLE);
                eligible_pension_tv.setVisibility(View.VISIBLE);
                eligible_options.setVisibility(View.VISIBLE);
                remarks_ll.setVisibility(View.VISIBLE);
                remarks.setVisibility(View.VISIBLE);
                if (Preferences.getInstance().EkalyanUserType.equalsIgnoreCase("TWO")) {
                    area_spinner_ll.setVisibility(View.VISIBLE);
                    System.out.println(Preferences.getInstance().EkalyanUserType);
                } else {
                    area_spinner_ll.setVisibility(View.GONE);
                    if (Preferences.getInstance().EKalyanBlockName == null || Preferences.getInstance().EKalyanBlockName.equalsIgnoreCase("null")) {
                        mc_ll.setVisibility(View.VISIBLE);
                        mc_spinner.setVisibility(View.VISIBLE);
                        ward_ll.setVisibility(View.VISIBLE);
                        ward_spinner.setVisibility(View.VISIBLE);
                        gp_ll.setVisibility(View.GONE);
                        gp_spinner.setVisibility(View.GONE);
                        village_ll.setVisibility(View.GONE);
                        village_spinner.setVisibility(View.GONE);
                    } else {
                        gp_ll.setVisibility(View.VISIBLE);
                        gp_spinner.setVisibility(View.VISIBLE);
                        village_ll.setVisibility(View.VISIBLE);
                        village_spinner.setVisibility(View.VISIBLE);
                        mc_ll.setVisibility(View.GONE);
                        mc_spinner.setVisibility(View.GONE);
                        ward_ll.setVisibility(View.GONE);
                        ward_spinner.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Alive unchecks the other two status boxes and shows the scheme, eligibility and remarks
        // rows. The location rows follow the user type. TWO users get the area spinner. Other
        // users get the municipality and ward rows when no block name is stored, or the panchayat
        // and village rows when one is. Unchecking the box leaves the views as they are.
        checkboxAlive.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                checkboxDead.setChecked(false);
                checkbox_not_found.setChecked(false);
                scheme_spinner_ll.setVisibility(View.VISIBLE);
                scheme_spinner.setVisibility(View.VISIBLE);
                eligible_pension_tv.setVisibility(View.VISIBLE);
                eligible_options.setVisibility(View.VISIBLE);
                remarks_ll.setVisibility(View.VISIBLE);
                remarks.setVisibility(View.VISIBLE);
                if (Preferences.getInstance().EkalyanUserType.equalsIgnoreCase("TWO")) {
                    area_spinner_ll.setVisibility(View.VISIBLE);
                    System.out.println(Preferences.getInstance().EkalyanUserType);
                    System.out.println(villageId);
                    System.out.println(municipalId);
                } else {
                    area_spinner_ll.setVisibility(View.GONE);
                    if (Preferences.getInstance().EKalyanBlockName == null || Preferences.getInstance().EKalyanBlockName.equalsIgnoreCase("null")) {
                        mc_ll.setVisibility(View.VISIBLE);
                        mc_spinner.setVisibility(View.VISIBLE);
                        ward_ll.setVisibility(View.VISIBLE);
                        ward_spinner.setVisibility(View.VISIBLE);
                        gp_ll.setVisibility(View.GONE);
                        gp_spinner.setVisibility(View.GONE);
                        village_ll.setVisibility(View.GONE);
                        village_spinner.setVisibility(View.GONE);
                    } else {
                        gp_ll.setVisibility(View.VISIBLE);
                        gp_spinner.setVisibility(View.VISIBLE);
                        village_ll.setVisibility(View.VISIBLE);
                        village_spinner.setVisibility(View.VISIBLE);
                        mc_ll.setVisibility(View.GONE);
                        mc_spinner.setVisibility(View.GONE);
                        ward_ll.setVisibility(View.GONE);
                        ward_spinner.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Dead unchecks Alive and Not Found and hides scheme, eligibility and remarks. The
        // location rows follow the same user-type rules as Alive, because verify still demands a
        // location for this status.
        checkboxDead.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                checkboxAlive.setChecked(false);
                checkbox_not_found.setChecked(false);
                // Hide all irrelevant views for 'Dead' beneficiary
                scheme_spinner_ll.setVisibility(View.GONE);
                scheme_spinner.setVisibility(View.GONE);
                eligible_pension_tv.setVisibility(View.GONE);
                eligible_options.setVisibility(View.GONE);
                remarks_ll.setVisibility(View.GONE);
                remarks.setVisibility(View.GONE);

                // Logic for showing/hiding location spinners based on user type
                if (Preferences.getInstance().EkalyanUserType.equalsIgnoreCase("TWO")) {
                    // For TWO user, always show area spinner to select Urban/Rural
                    area_spinner_ll.setVisibility(View.VISIBLE);
                    System.out.println(Preferences.getInstance().EkalyanUserType);
                    System.out.println(villageId);
                    System.out.println(municipalId);
                } else {
                    // For LGD user
                    area_spinner_ll.setVisibility(View.GONE);

                    // Check if the user has a block
                    if (Preferences.getInstance().EKalyanBlockName == null || Preferences.getInstance().EKalyanBlockName.equalsIgnoreCase("null")) {
                        // This block is for Municipal Corporation users
                        mc_ll.setVisibility(View.VISIBLE);
                        mc_spinner.setVisibility(View.VISIBLE);
                        ward_ll.setVisibility(View.VISIBLE);
                        ward_spinner.setVisibility(View.VISIBLE);
                        gp_ll.setVisibility(View.GONE);
                        gp_spinner.setVisibility(View.GONE);
                        village_ll.setVisibility(View.GONE);
                        village_spinner.setVisibility(View.GONE);
                    } else {
                        // This block is for Rural users with a block
                        gp_ll.setVisibility(View.VISIBLE);
                        gp_spinner.setVisibility(View.VISIBLE);
                        village_ll.setVisibility(View.VISIBLE);
                        village_spinner.setVisibility(View.VISIBLE);
                        mc_ll.setVisibility(View.GONE);
                        mc_spinner.setVisibility(View.GONE);
                        ward_ll.setVisibility(View.GONE);
                        ward_spinner.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Not Found uses the same layout rules as Dead, and verify applies the same location
        // checks to both statuses.
        checkbox_not_found.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                checkboxAlive.setChecked(false);
                checkboxDead.setChecked(false);
                // Hide all irrelevant views for a beneficiary that was not found
                scheme_spinner_ll.setVisibility(View.GONE);
                scheme_spinner.setVisibility(View.GONE);
                eligible_pension_tv.setVisibility(View.GONE);
                eligible_options.setVisibility(View.GONE);
                remarks_ll.setVisibility(View.GONE);
                remarks.setVisibility(View.GONE);

                // Logic for showing/hiding location spinners based on user type
                if (Preferences.getInstance().EkalyanUserType.equalsIgnoreCase("TWO")) {
                    // For TWO user, always show area spinner to select Urban/Rural
                    area_spinner_ll.setVisibility(View.VISIBLE);
                    System.out.println(Preferences.getInstance().EkalyanUserType);
                    System.out.println(villageId);
                    System.out.println(municipalId);
                } else {
                    // For LGD user
                    area_spinner_ll.setVisibility(View.GONE);

                    // Check if the user has a block
                    if (Preferences.getInstance().EKalyanBlockName == null || Preferences.getInstance().EKalyanBlockName.equalsIgnoreCase("null")) {
                        // This block is for Municipal Corporation users
                        mc_ll.setVisibility(View.VISIBLE);
                        mc_spinner.setVisibility(View.VISIBLE);
                        ward_ll.setVisibility(View.VISIBLE);
                        ward_spinner.setVisibility(View.VISIBLE);
                        gp_ll.setVisibility(View.GONE);
                        gp_spinner.setVisibility(View.GONE);
                        village_ll.setVisibility(View.GONE);
                        village_spinner.setVisibility(View.GONE);
                    } else {
                        // This block is for Rural users with a block
                        gp_ll.setVisibility(View.VISIBLE);
                        gp_spinner.setVisibility(View.VISIBLE);
                        village_ll.setVisibility(View.VISIBLE);
                        village_spinner.setVisibility(View.VISIBLE);
                        mc_ll.setVisibility(View.GONE);
                        mc_spinner.setVisibility(View.GONE);
                        ward_ll.setVisibility(View.GONE);
                        ward_spinner.setVisibility(View.GONE);
                    }
                }
            }
        });

        // No unchecks Yes and shows the remarks field. While No stays checked, verify requires
        // non-empty remarks text.
        checkbox_no.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                checkbox_yes.setChecked(false);
                remarks_ll.setVisibility(View.VISIBLE);
                remarks.setVisibility(View.VISIBLE);
            }
        });

        // Yes unchecks No and hides remarks. Text typed earlier is not sent, because verify reads
        // remarks only while No is checked.
        checkbox_yes.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                checkbox_no.setChecked(false);
                remarks_ll.setVisibility(View.GONE);
                remarks.setVisibility(View.GONE);
            }
        });

        // Checks run in a fixed order: status, eligibility, remarks, scheme, then location. The
        // first failure shows its message and stops. Only when all checks pass and a broadcast
        // record exists is the result returned.
        verify.setOnClickListener(v -> {
            // These empty strings are sent when eligibility or remarks do not apply. For example,
            // a Dead beneficiary returns eligibility_status "" and eligibility_status_remarks "".
            String eligibilityStatus = "";
            String remarks_ = "";
            String beneficiaryStatus;

            if (checkboxAlive.isChecked()) {
                beneficiaryStatus = "Alive";
            } else if (checkboxDead.isChecked()) {
                beneficiaryStatus = "Dead";
            } else if (checkbox_not_found.isChecked()) {
                beneficiaryStatus = "Not Found";
            } else {
                CD.showDialog(SearchBeneficiaryEkalyan.this, "Please select whether the beneficiary is Alive, Dead or Not Found.");
                return;
            }

            // Eligibility is asked only for Alive, and one of Yes or No must be ticked.
            if (beneficiaryStatus.equalsIgnoreCase("Alive")) {
                if (checkbox_no.isChecked()) {
                    eligibilityStatus = "No";
                } else if (checkbox_yes.isChecked()) {
                    eligibilityStatus = "Yes";
                } else {
                    CD.showDialog(SearchBeneficiaryEkalyan.this, "Please select whether the beneficiary is eligible for pension.");
                    return;
                }
            }

            // Handle remarks for 'no'
            if (checkbox_no.isChecked()) {
                if (remarks.getText().toString().isEmpty()) {
                    CD.showDialog(SearchBeneficiaryEkalyan.this, "Please enter Remarks.");
                    return;
                } else {
                    remarks_ = remarks.getText().toString();
                }
            }

            // Validate scheme selection
            SchemePojo selectedScheme = (SchemePojo) scheme_spinner.getSelectedItem();
            if (beneficiaryStatus.equalsIgnoreCase("Alive")) {
                if (selectedScheme == null || selectedScheme.getSchemeId() == -1) {
                    CD.showDialog(SearchBeneficiaryEkalyan.this, "Please select a valid scheme from the list.");
                    return;
                }
            }

            // Location checks for Alive. For TWO users, the selected area item's toString is
            // compared with Urban, and anything else, Rural or the placeholder, takes the
            // panchayat and village branch. Codes equal to "0" count as not chosen. For example, a
            // municipality with LGD code 0 gives "0" from Integer.toString and is rejected.
            if (beneficiaryStatus.equalsIgnoreCase("Alive")) {
                if (Preferences.getInstance().EkalyanUserType.equalsIgnoreCase("TWO")) {
                    // For TWO, check if 'Urban' is selected and validate ward/mc selections
                    if (area_spinner.getSelectedItem().toString().equalsIgnoreCase("Urban")) {
                        if (selectedMunicipal == null || Integer.toString(selectedMunicipal.getLgdCode()).equalsIgnoreCase("0")) {
                            CD.showDialog(SearchBeneficiaryEkalyan.this, "Please select Municipality.");
                            return;
                        }
                        if (selectedWard == null || Integer.toString(selectedWard.getLgdCode()).equalsIgnoreCase("0")) {
                            CD.showDialog(SearchBeneficiaryEkalyan.this, "Please select Ward.");
                            return;
                        }
                    } else {
                        if (selected_gp_code == null || selected_gp_code.equalsIgnoreCase("0")) {
                            CD.showDialog(SearchBeneficiaryEkalyan.this, "Please select Gram Panchayat.");
                            return;
                        }
                        if (selected_village_code.equalsIgnoreCase("0")) {
                            CD.showDialog(SearchBeneficiaryEkalyan.this, "Please select Village.");
                            return;
                        }
                    }
                } else {
                    // Non-TWO users are split by the stored block name exactly as in onCreate, so
                    // validation matches the rows that were shown.
                    if (Preferences.getInstance().EKalyanBlockName != null && !Preferences.getInstance().EKalyanBlockName.equalsIgnoreCase("null")) {
                        // Block-Tehsil Flow for LGD user
                        if (selected_gp_code == null || selected_gp_code.equalsIgnoreCase("0")) {
                            CD.showDialog(SearchBeneficiaryEkalyan.this, "Please select Gram Panchayat.");
                            return;
                        }
                        if (selected_village_code.equalsIgnoreCase("0")) {
                            CD.showDialog(SearchBeneficiaryEkalyan.this, "Please select Village.");
                            return;
                        }
                    } else {
                        // Tehsil-Municipal Corporation Flow
                        if (selectedMunicipal == null || Integer.toString(selectedMunicipal.getLgdCode()).equalsIgnoreCase("0")) {
                            CD.showDialog(SearchBeneficiaryEkalyan.this, "Please select Municipality.");
                            return;
                        }
                        if (selectedWard == null || Integer.toString(selectedWard.getLgdCode()).equalsIgnoreCase("0")) {
                            CD.showDialog(SearchBeneficiaryEkalyan.this, "Please select Ward.");
                            return;
                        }
                    }
                }
            }
            // Dead and Not Found go through the same location checks as Alive, so every returned
            // status carries a location.
            if (beneficiaryStatus.equalsIgnoreCase("Dead") || beneficiaryStatus.equalsIgnoreCase("Not Found")) {
                if (Preferences.getInstance().EkalyanUserType.equalsIgnoreCase("TWO")) {
                    // For TWO, check if 'Urban' is selected and validate ward/mc selections
                    if (area_spinner.getSelectedItem().toString().equalsIgnoreCase("Urban")) {
                        if (selectedMunicipal == null || Integer.toString(selectedMunicipal.getLgdCode()).equalsIgnoreCase("0")) {
                            CD.showDialog(SearchBeneficiaryEkalyan.this, "Please select Municipality.");
                            return;
                        }
                        if (selectedWard == null || Integer.toString(selectedWard.getLgdCode()).equalsIgnoreCase("0")) {
                            CD.showDialog(SearchBeneficiaryEkalyan.this, "Please select Ward.");
                            return;
                        }
                    } else {
                        if (selected_gp_code == null || selected_gp_code.equalsIgnoreCase("0")) {
                            CD.showDialog(SearchBeneficiaryEkalyan.this, "Please select Gram Panchayat.");
                            return;
                        }
                        if (selected_village_code.equalsIgnoreCase("0")) {
                            CD.showDialog(SearchBeneficiaryEkalyan.this, "Please select Village.");
                            return;
                        }
                    }
                } else {
                    if (Preferences.getInstance().EKalyanBlockName != null && !Preferences.getInstance().EKalyanBlockName.equalsIgnoreCase("null")) {
                        // Block-Tehsil Flow for LGD user
                        if (selected_gp_code == null || selected_gp_code.equalsIgnoreCase("0")) {
                            CD.showDialog(SearchBeneficiaryEkalyan.this, "Please select Gram Panchayat.");
                            return;
                        }
                        if (selected_village_code.equalsIgnoreCase("0")) {
                            CD.showDialog(SearchBeneficiaryEkalyan.this, "Please select Village.");
                            return;
                        }
                    } else {
                        // Tehsil-Municipal Corporation Flow
                        if (selectedMunicipal == null || Integer.toString(selectedMunicipal.getLgdCode()).equalsIgnoreCase("0")) {
                            CD.showDialog(SearchBeneficiaryEkalyan.this, "Please select Municipality.");
                            return;
                        }
                        if (selectedWard == null || Integer.toString(selectedWard.getLgdCode()).equalsIgnoreCase("0")) {
                            CD.showDialog(SearchBeneficiaryEkalyan.this, "Please select Ward.");
                            return;
                        }
                    }
                }
            }

            // Nothing is returned without the broadcast record. The result intent carries the
            // record, module_id, status, district, eligibility, remarks and scheme.
            if (beneficaryPojoToSave != null) {
                Intent intent = new Intent();
                intent.putExtra("ADDED_BENEFICIARY", beneficaryPojoToSave); // Add the beneficiary data
                intent.putExtra("module_id", module_id);
                intent.putExtra("beneficiary_status", beneficiaryStatus);
                if (Preferences.getInstance().EkalyanUserType.equalsIgnoreCase("TWO")) {
                    // The district comes from the same preference the search used for this user
                    // type.
                    intent.putExtra("district", Preferences.getInstance().EkalyanUserTWOlgdDistrictId);
                } else {
                    intent.putExtra("district", Preferences.getInstance().EKalyanUserDistrictLGDCode);
                }
                intent.putExtra("eligibility_status", eligibilityStatus);
                intent.putExtra("eligibility_status_remarks", remarks_);

                intent.putExtra("scheme_id", String.valueOf(selectedScheme.getSchemeId()));
                intent.putExtra("scheme_name_selected", selectedScheme.getSchemeName().toString());

                if (Preferences.getInstance().EkalyanUserType.equalsIgnoreCase("TWO")) {
                    System.out.println(Preferences.getInstance().EkalyanUserType);
                    // Only TWO results carry area_type: "mc" for urban and "village" otherwise.
                    // For other users, the keys present tell the caller which flow produced the
                    // result.
                    if (area_spinner.getSelectedItem().toString().equalsIgnoreCase("Urban")) {
                        System.out.println(selectedMunicipal.toString());
                        System.out.println(selectedWard.toString());

                        intent.putExtra("area_type", "mc");
                        intent.putExtra("selected_mc_code", String.valueOf(selectedMunicipal.getLgdCode()));
                        intent.putExtra("selected_mc_name", selectedMunicipal.getMunicipalityName());
                        intent.putExtra("selected_ward_code", String.valueOf(selectedWard.getLgdCode()));
                        intent.putExtra("selected_ward_name", selectedWard.getWardName());
                    } else {

                        intent.putExtra("area_type", "village");
                        intent.putExtra("selected_gp_code", selected_gp_code);
                        intent.putExtra("selected_gp_name", selected_gp_name);
                        intent.putExtra("selected_village_code", selected_village_code);
                        intent.putExtra("selected_village_name", selected_village_name);
                    }
                } else {
                    // Uses the same block-name test as validation, so the fields written here are
                    // the ones that passed the checks.
                    if (Preferences.getInstance().EKalyanBlockName != null && !Preferences.getInstance().EKalyanBlockName.equalsIgnoreCase("null")) {
                        intent.putExtra("selected_gp_code", selected_gp_code);
                        intent.putExtra("selected_gp_name", selected_gp_name);
                        intent.putExtra("selected_village_code", selected_village_code);
                        intent.putExtra("selected_village_name", selected_village_name);
                    } else {
                        intent.putExtra("selected_mc_code", String.valueOf(selectedMunicipal.getLgdCode()));
                        intent.putExtra("selected_mc_name", selectedMunicipal.getMunicipalityName());
                        intent.putExtra("selected_ward_code", String.valueOf(selectedWard.getLgdCode()));
                        intent.putExtra("selected_ward_name", selectedWard.getWardName());
                    }
                }
                // RESULT_OK and the intent go back to the activity that started this one, and then
                // the screen closes.
                setResult(RESULT_OK, intent);
                finish();
            } else {
                CD.showDialog(SearchBeneficiaryEkalyan.this, "Please add a beneficiary before proceeding");
            }
        });

    }

    /**
     * Requests the TWO block list for a tehsil. The tag and the JSON body are both encrypted with
     * the landrecord AESCrypto, which matches the decrypt used for this reply in onTaskCompleted.
     * The reply is tagged GET_EKALYAN_BLOCK_TEHSIL_TWO_NEW.
     */
    private void getBlockByTehsil(TehsilSinlgeLineAdministration selected) {
        try {
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject object = new UploadObject();
                object.setUrl("https://welfare-services.example/esomsa-scheme-api/api");
                // The encrypted tag is URL-encoded as UTF-8 before it is placed in the query
                // string.
                object.setMethordName("/getData?Tagname=" + URLEncoder.encode(com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto.encrypt("getBlockByTehsil"), "UTF-8"));
                object.setMasterName("");

                try {
                    JSONObject jsonObject = new JSONObject();

                    // The tehsil code falls back to 0 when the tehsil, its code or the trimmed
                    // code is missing, or when the code is not a number. For example, " 123 "
                    // becomes 123, while "12x" sends 0.
                    long tehsilLgdCode = 0L;
                    TehsilSinlgeLineAdministration selectedTehsil = selected;
                    if (selectedTehsil != null &&
                            selectedTehsil.getLgd_code() != null &&
                            !selectedTehsil.getLgd_code().trim().isEmpty()) {
                        try {
                            tehsilLgdCode = Long.parseLong(selectedTehsil.getLgd_code().trim());
                        } catch (NumberFormatException ignore) {
                            // Keep 0L as fallback instead of crashing
                        }
                    }
                    jsonObject.put("tehsilLgdCode", tehsilLgdCode);

                    String encBody = com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto.encrypt(jsonObject.toString());
                    object.setParam(encBody);

                    Log.e("BODY: ", "BODY: " + jsonObject);
                    Log.e("BODY: ", "ENC BODY: " + encBody);
                } catch (Exception ex) {
                    System.out.println(ex.getMessage());
                }

                object.setTasktype(TaskType.GET_EKALYAN_BLOCK_TEHSIL_TWO_NEW);
                object.setAPI_NAME("EKALYAN");
                // The response returns through onTaskCompleted carrying this same TaskType.
                new GenericAsyncPostObject(this, this, TaskType.GET_EKALYAN_BLOCK_TEHSIL_TWO_NEW).execute(object);
            } else {
                // When offline, only a dialog is shown and no request is made.
                CDK.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");

            }

        } catch (Exception ex) {
            // Exceptions from encryption or URL encoding appear as a dialog showing their message.
            CDK.showDialog(this, ex.getMessage());

        }
    }

    /**
     * Sends the district, block, village and panchayat codes, each parsed as a long. A null or
     * non-numeric id throws inside the inner try, which only prints it, so the request still goes
     * out. The reply, GET_EKALYAN_BLOCK_TWO, is handled the same way as the tehsil block list.
     */
    private void getBlockByVillageTehsil(String districtId, String blockId, String panchayatId, String villageId) {
        try {
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject object = new UploadObject();
                object.setUrl("https://welfare-services.example/esomsa-scheme-api/api");
                object.setMethordName("/getData?Tagname=" + URLEncoder.encode(com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto.encrypt("getBlockByVillageTehsil"), "UTF-8"));
                object.setMasterName("");

                try {
                    JSONObject jsonObject = new JSONObject();

                    jsonObject.put("districtLgdCode", Long.parseLong(districtId));
                    jsonObject.put("blockLgdCode", Long.parseLong(blockId));
                    jsonObject.put("villageLgdCode", Long.parseLong(villageId));
                    jsonObject.put("panchayatLgdCode", Long.parseLong(panchayatId));

                    System.out.println(jsonObject.toString());
                    String encBody = com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto.encrypt(jsonObject.toString());
                    object.setParam(encBody);

                    Log.e("BODY: ", "BODY: " + jsonObject);
                    Log.e("BODY: ", "ENC BODY: " + encBody);
                } catch (Exception ex) {
                    System.out.println(ex.getMessage());
                }

                object.setTasktype(TaskType.GET_EKALYAN_BLOCK_TWO);
                object.setAPI_NAME("EKALYAN");
                new GenericAsyncPostObject(this, this, TaskType.GET_EKALYAN_BLOCK_TWO).execute(object);
            } else {
                CDK.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");

            }

        } catch (Exception ex) {
            CDK.showDialog(this, ex.getMessage());

        }
    }

    /**
     * Requests panchayats for a village code. The reply, GET_EKALYAN_PANCHAYAT_TWO, is handled
     * exactly like GET_EKALYAN_PANCHAYAT and fills gp_spinner.
     */
    public void serviceCallGetPanchayatTWO(Integer ekalyanUserTWOlgdVillageId) {
        try {
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject object = new UploadObject();
                object.setUrl("https://welfare-services.example/esomsa-scheme-api/api");
                object.setMethordName("/getData?Tagname=" + URLEncoder.encode(com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto.encrypt("getPanchayatByVillageTehsil"), "UTF-8"));
                object.setMasterName("");

                try {
                    JSONObject jsonObject = new JSONObject();

                    jsonObject.put("villageLgdCode", ekalyanUserTWOlgdVillageId);

                    System.out.println(jsonObject.toString());
                    String encBody = com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto.encrypt(jsonObject.toString());
                    object.setParam(encBody);

                    Log.e("BODY: ", "BODY: " + jsonObject);
                    Log.e("BODY: ", "ENC BODY: " + encBody);
                } catch (Exception ex) {
                    System.out.println(ex.getMessage());
                }

                object.setTasktype(TaskType.GET_EKALYAN_PANCHAYAT_TWO);
                object.setAPI_NAME("EKALYAN");
                new GenericAsyncPostObject(this, this, TaskType.GET_EKALYAN_PANCHAYAT_TWO).execute(object);
            } else {
                CDK.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");

            }

        } catch (Exception ex) {
            CDK.showDialog(this, ex.getMessage());

        }
    }


    /**
     * Ward list for a district and a municipality, with a status flag of true in the body. The
     * GET_EKALYAN_WARD reply fills ward_spinner.
     */
    public void serviceCallGetWard(Integer districtLgdCode, Integer municipalLgdCode) {
        try {
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject object = new UploadObject();
                object.setUrl("https://welfare-services.example/esomsa-scheme-api/api");
                object.setMethordName("/getData?Tagname=" + URLEncoder.encode(com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto.encrypt("lgdWard"), "UTF-8"));
                object.setMasterName("");

                try {
                    JSONObject jsonObject = new JSONObject();

                    jsonObject.put("status", true);
                    jsonObject.put("districtLgdCode", districtLgdCode);
                    jsonObject.put("municipalLgdCode", municipalLgdCode);

                    String encBody = com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto.encrypt(jsonObject.toString());
                    object.setParam(encBody);

                    Log.e("BODY: ", "BODY: " + jsonObject);
                    Log.e("BODY: ", "ENC BODY: " + encBody);
                } catch (Exception ex) {
                    System.out.println(ex.getMessage());
                }

                object.setTasktype(TaskType.GET_EKALYAN_WARD);
                object.setAPI_NAME("EKALYAN");
                new GenericAsyncPostObject(SearchBeneficiaryEkalyan.this, SearchBeneficiaryEkalyan.this, TaskType.GET_EKALYAN_WARD).execute(object);
            } else {
                CDK.showDialog(SearchBeneficiaryEkalyan.this, "Internet not Available. Please Connect to Internet and try again.");

            }
        } catch (Exception ex) {
            CDK.showDialog(SearchBeneficiaryEkalyan.this, ex.getMessage());

        }
    }

    /**
     * Municipality list for a municipal LGD code. The reply, GET_EKALYAN_MUNICIPALITY_TEHSIL_TWO,
     * fills mc_spinner.
     */
    public void serviceCallGetMunicipalViaMunicipalTehsil(Integer lgdCode) {
        try {
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject object = new UploadObject();
                object.setUrl("https://welfare-services.example/esomsa-scheme-api/api");
                object.setMethordName("/getData?Tagname=" + URLEncoder.encode(com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto.encrypt("getMunicipalByMunicipalTehsil"), "UTF-8"));
                object.setMasterName("");

                try {
                    JSONObject jsonObject = new JSONObject();

                    jsonObject.put("municipalLgdCode", lgdCode);

                    String encBody = com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto.encrypt(jsonObject.toString());
                    object.setParam(encBody);

                    Log.e("BODY: ", "BODY: " + jsonObject);
                    Log.e("BODY: ", "ENC BODY: " + encBody);
                } catch (Exception ex) {
                    System.out.println(ex.getMessage());
                }

                object.setTasktype(TaskType.GET_EKALYAN_MUNICIPALITY_TEHSIL_TWO);
                object.setAPI_NAME("EKALYAN");
                new GenericAsyncPostObject(this, this, TaskType.GET_EKALYAN_MUNICIPALITY_TEHSIL_TWO).execute(object);
            } else {
                CDK.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");

            }
        } catch (Exception ex) {
            CDK.showDialog(this, ex.getMessage());

        }
    }

    /**
     * Municipality list for the TWO Urban flow. The tehsil code is read from TehsilSession here,
     * with the same 0 fallback as getBlockByTehsil, and sent with status true. The reply is
     * GET_EKALYAN_MUNICIPALITY_TEHSIL_TWO_NEW.
     */
    public void serviceCallGetMunicipalViaTehsilNewTwo(TehsilSinlgeLineAdministration data) {
        try {
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject object = new UploadObject();
                object.setUrl("https://welfare-services.example/esomsa-scheme-api/api");
                object.setMethordName("/getData?Tagname=" + URLEncoder.encode(com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto.encrypt("lgdMunicipalTwo"), "UTF-8"));
                object.setMasterName("");

                try {
                    JSONObject jsonObject = new JSONObject();

                    long tehsilLgdCode = 0L;
                    TehsilSinlgeLineAdministration selectedTehsil = TehsilSession.getInstance().getSelectedTehsil();
                    if (selectedTehsil != null &&
                            selectedTehsil.getLgd_code() != null &&
                            !selectedTehsil.getLgd_code().trim().isEmpty()) {
                        try {
                            tehsilLgdCode = Long.parseLong(selectedTehsil.getLgd_code().trim());
                        } catch (NumberFormatException ignore) {
                            // Keep 0L as fallback instead of crashing
                        }
                    }
                    jsonObject.put("tehsilLgdCode", tehsilLgdCode);
                    jsonObject.put("status", true);
                    String encBody = com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto.encrypt(jsonObject.toString());
                    object.setParam(encBody);

                    Log.e("BODY: ", "BODY: " + jsonObject);
                    Log.e("BODY: ", "ENC BODY: " + encBody);
                } catch (Exception ex) {
                    System.out.println(ex.getMessage());
                }

                object.setTasktype(TaskType.GET_EKALYAN_MUNICIPALITY_TEHSIL_TWO_NEW);
                object.setAPI_NAME("EKALYAN");
                new GenericAsyncPostObject(this, this, TaskType.GET_EKALYAN_MUNICIPALITY_TEHSIL_TWO_NEW).execute(object);
            } else {
                CDK.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");

            }
        } catch (Exception ex) {
            CDK.showDialog(this, ex.getMessage());

        }
    }

    /**
     * Municipality list for a tehsil LGD code, used when a non-TWO user has no stored block. The
     * reply is GET_EKALYAN_MUNICIPAL.
     */
    public void serviceCallGetMunicipal(Integer lgdCode) {
        try {
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject object = new UploadObject();
                object.setUrl("https://welfare-services.example/esomsa-scheme-api/api");
                object.setMethordName("/getData?Tagname=" + URLEncoder.encode(com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto.encrypt("lgdMunicipal"), "UTF-8"));
                object.setMasterName("");

                try {
                    JSONObject jsonObject = new JSONObject();

                    jsonObject.put("status", true);
                    jsonObject.put("tehsilLgdCode", lgdCode);

                    String encBody = com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto.encrypt(jsonObject.toString());
                    object.setParam(encBody);

                    Log.e("BODY: ", "BODY: " + jsonObject);
                    Log.e("BODY: ", "ENC BODY: " + encBody);
                } catch (Exception ex) {
                    System.out.println(ex.getMessage());
                }

                object.setTasktype(TaskType.GET_EKALYAN_MUNICIPAL);
                object.setAPI_NAME("EKALYAN");
                new GenericAsyncPostObject(this, this, TaskType.GET_EKALYAN_MUNICIPAL).execute(object);
            } else {
                CDK.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");

            }
        } catch (Exception ex) {
            CDK.showDialog(this, ex.getMessage());

        }
    }

    /**
     * Panchayat list for a block within a district. Both block selection and onCreate call this,
     * and the reply, GET_EKALYAN_PANCHAYAT, fills gp_spinner.
     */
    public void serviceCallGetPanchayat(Integer blockLGDCode, Integer districtLGDCode) {
        try {
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject object = new UploadObject();
                object.setUrl("https://welfare-services.example/esomsa-scheme-api/api");
                object.setMethordName("/getData?Tagname=" + URLEncoder.encode(com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto.encrypt("lgdPanchayat"), "UTF-8"));
                object.setMasterName("");

                try {
                    JSONObject jsonObject = new JSONObject();

                    jsonObject.put("status", true);
                    jsonObject.put("blockLgdCode", blockLGDCode);
                    jsonObject.put("districtLgdCode", districtLGDCode);

                    String encBody = com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto.encrypt(jsonObject.toString());
                    object.setParam(encBody);
                    System.out.println(jsonObject.toString());
                    System.out.println(object.toString());
                    Log.e("BODY: ", "BODY: " + jsonObject);
                    Log.e("BODY: ", "ENC BODY: " + encBody);
                } catch (Exception ex) {
                    System.out.println(ex.getMessage());
                }

                object.setTasktype(TaskType.GET_EKALYAN_PANCHAYAT);
                object.setAPI_NAME("EKALYAN");
                new GenericAsyncPostObject(this, this, TaskType.GET_EKALYAN_PANCHAYAT).execute(object);
            } else {
                CDK.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");

            }
        } catch (Exception ex) {
            CDK.showDialog(this, ex.getMessage());

        }
    }

    /**
     * Village list for a district, block and panchayat. The GET_EKALYAN_VILLAGES reply fills
     * village_spinner.
     */
    public void serviceCallGetVillage(Integer district, Integer block, Integer panchayat) {
        try {
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject object = new UploadObject();
                object.setUrl("https://welfare-services.example/esomsa-scheme-api/api");
                object.setMethordName("/getData?Tagname=" + URLEncoder.encode(com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto.encrypt("lgdVillage"), "UTF-8"));
                object.setMasterName("");

                try {
                    JSONObject jsonObject = new JSONObject();

                    jsonObject.put("status", true);
                    jsonObject.put("districtLgdCode", district);
                    jsonObject.put("blockLgdCode", block);
                    jsonObject.put("panchayatLgdCode", panchayat);

                    System.out.println(jsonObject.toString());
                    System.out.println(object.toString());
                    String encBody = com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto.encrypt(jsonObject.toString());
                    object.setParam(encBody);

                    Log.e("BODY: ", "BODY: " + jsonObject);
                    Log.e("BODY: ", "ENC BODY: " + encBody);
                } catch (Exception ex) {
                    System.out.println(ex.getMessage());
                }

                object.setTasktype(TaskType.GET_EKALYAN_VILLAGES);
                object.setAPI_NAME("EKALYAN");
                new GenericAsyncPostObject(this, this, TaskType.GET_EKALYAN_VILLAGES).execute(object);
            } else {
                CDK.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");

            }
        } catch (Exception ex) {
            CDK.showDialog(this, ex.getMessage());

        }
    }

    /**
     * Tehsil lookup from the full rural chain of block, district, panchayat and village. Its
     * offline and error messages go through CD rather than CDK, and the request is tagged
     * GET_EKALYAN_TEHSIL_RURAL.
     */
    public void serviceCallGetTehsilRURAL(Integer blockLgdCode, Integer districtLgdCode, Integer panchayatLgdCode, Integer villageLgdCode) {
        try {
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject object = new UploadObject();
                object.setUrl("https://welfare-services.example/esomsa-scheme-api/api");
                object.setMethordName("/getData?Tagname=" + URLEncoder.encode(com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto.encrypt("lgdTehsilByVillage"), "UTF-8"));
                object.setMasterName("");

                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("status", true);
                    jsonObject.put("blockLgdCode", blockLgdCode);
                    jsonObject.put("districtLgdCode", districtLgdCode);
                    jsonObject.put("panchayatLgdCode", panchayatLgdCode);
                    jsonObject.put("villageLgdCode", villageLgdCode);

                    System.out.println(jsonObject.toString());
                    System.out.println(object.toString());
                    String encBody = com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto.encrypt(jsonObject.toString());
                    object.setParam(encBody);

                    Log.e("BODY: ", "BODY: " + jsonObject);
                    Log.e("BODY: ", "ENC BODY: " + encBody);
                } catch (Exception ex) {
                    System.out.println(ex.getMessage());
                }

                object.setTasktype(TaskType.GET_EKALYAN_TEHSIL_RURAL);
                object.setAPI_NAME("EKALYAN");
                new GenericAsyncPostObject(this, this, TaskType.GET_EKALYAN_TEHSIL_RURAL).execute(object);
            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");

            }
        } catch (Exception ex) {
            CD.showDialog(this, ex.getMessage());

        }
    }

    /**
     * Requests a token from a different path. Instead of a JSON body it sends a form-style
     * "username=" param holding the URL-encoded, evarivar-AESCrypto encryption of the email.
     * Exceptions are only printed, so a failure shows nothing to the user.
     */
    public void getEKalyanToken(String email) {
        if (AppStatus.getInstance(this).isOnline()) {
            UploadObject uploadObject = new UploadObject();
            try {
                String encryptedUsername = AESCrypto.encrypt(email);
                uploadObject.setUrl("https://welfare-services.example/esomsa-scheme-api/application");
                uploadObject.setMethordName("/getToken?");
                uploadObject.setParam("username=" + URLEncoder.encode(encryptedUsername, "UTF-8"));
                uploadObject.setTasktype(TaskType.GET_EKALYAN_TOKEN);
                uploadObject.setAPI_NAME("EKALYAN");

                new GenericAsyncPostObject(this, this, TaskType.GET_EKALYAN_TOKEN).execute(uploadObject);
                // Logged after execute is called; the param was already set before the task
                // started.
                Log.i("Final URL Params", uploadObject.getParam());

            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        } else {
            CD.showDialog(this, "Internet not Available. Please Connect to the Internet and try again.");

        }
    }


    /**
     * Tehsil list for a district, tagged GET_EKALYAN_TEHSIL_URBAN.
     */
    public void serviceCallGetTehsilURBAN(Integer district) {
        try {
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject object = new UploadObject();
                object.setUrl("https://welfare-services.example/esomsa-scheme-api/api");
                object.setMethordName("/getData?Tagname=" + URLEncoder.encode(com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto.encrypt("lgdTehsil"), "UTF-8"));
                object.setMasterName("");

                try {
                    JSONObject jsonObject = new JSONObject();

                    jsonObject.put("status", true);
                    jsonObject.put("districtLgdCode", district);


                    String encBody = com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto.encrypt(jsonObject.toString());
                    object.setParam(encBody);
                    System.out.println(jsonObject.toString());
                    System.out.println(object.toString());
                    Log.e("BODY: ", "BODY: " + jsonObject);
                    Log.e("BODY: ", "ENC BODY: " + encBody);
                } catch (Exception ex) {
                    System.out.println(ex.getMessage());
                }

                object.setTasktype(TaskType.GET_EKALYAN_TEHSIL_URBAN);
                object.setAPI_NAME("EKALYAN");
                new GenericAsyncPostObject(this, this, TaskType.GET_EKALYAN_TEHSIL_URBAN).execute(object);
            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");

            }
        } catch (Exception ex) {
            CD.showDialog(this, ex.getMessage());

        }
    }

    /**
     * Beneficiary lookup. Unlike the location calls, the tag and body use the evarivar AESCrypto,
     * and the BENEFICIARY_SEARCH reply is decrypted with that same class.
     */
    public void serviceCallSearchBeneficiary(String lgdDistCode, String beneficiaryIDStr) {
        try {
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject object = new UploadObject();
                object.setUrl("https://welfare-services.example/esomsa-scheme-api/api");
                object.setMethordName("/getData?Tagname=" + URLEncoder.encode(AESCrypto.encrypt("getBeneficiaryDetails"), "UTF-8"));
                object.setMasterName("");

                JSONObject jsonObject = new JSONObject();
                // Only JSONException is caught here. A non-numeric district or ID throws
                // NumberFormatException, which reaches the outer catch, shows its message, and
                // sends no request. Leading zeros are lost: ID "00042" is sent as 42.
                try {
                    jsonObject.put("districtLgdCode", Integer.parseInt(lgdDistCode)); // district code
                    jsonObject.put("beneficiaryId", Long.parseLong(beneficiaryIDStr));
                    System.out.println(jsonObject.toString());
                    String encryptedBody = AESCrypto.encrypt(jsonObject.toString());
                    object.setParam(encryptedBody);
                } catch (JSONException e) {
                    Log.e("Error Creating Json", e.getLocalizedMessage().toString());
                }

                object.setTasktype(TaskType.BENEFICIARY_SEARCH);
                object.setAPI_NAME("EKALYAN");
                new GenericAsyncPostObject(this, this, TaskType.BENEFICIARY_SEARCH).execute(object);
            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception ex) {
            CD.showDialog(this, ex.getMessage());
        }
    }

    /**
     * Every reply lands here; a null result shows its TaskType and stops. List replies follow one
     * path: response code "200", SuccessResponse status "OK", decrypt, parse, then set a new
     * adapter. An empty list shows No Data Found and clears that spinner and the ones below it.
     * Any other code shows the raw response text, and any other status shows the server message.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws Exception {
        if (result == null) {
            CD.showDialog(this, "Result is null for: " + taskType);
            return;
        }

        if (TaskType.GET_EKALYAN_PANCHAYAT == taskType) {
            System.out.println(result.toString());
            // The response code is compared as text, so only the exact string "200" counts as
            // success.
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                SuccessResponse response = JsonParse.getSuccessResponse(result.getResponse());
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    String decString = com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto.decrypt(response.getResponse());
                    List<PanchayatEkalyanPojo> rationCardObjects = EKyalyanJsonParse.parsePanchayatsEkalyan(decString);
                    // The new adapter replaces the panchayat list. gp_spinner's listener then
                    // requests villages for the chosen panchayat.
                    if (rationCardObjects.size() > 0) {
                        adapterPanchayat = new EkalyanSpinnerPanchayatAdapter(this, android.R.layout.simple_spinner_item, rationCardObjects);
                        gp_spinner.setAdapter(adapterPanchayat);
                    } else {
                        CD.showDialog(this, "No Data Found");
                        gp_spinner.setAdapter(null);
                        selectedPanchayat = null;
                        village_spinner.setAdapter(null);
                        selectedVillage = null;
                    }
                } else {
                    CD.showDialog(this, response.getMessage());
                }
            } else {
                CD.showDialog(this, result.getResponse());
            }
        } else if (TaskType.GET_EKALYAN_PANCHAYAT_TWO == taskType) {
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                SuccessResponse response = JsonParse.getSuccessResponse(result.getResponse());
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    String decString = com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto.decrypt(response.getResponse());
                    List<PanchayatEkalyanPojo> rationCardObjects = EKyalyanJsonParse.parsePanchayatsEkalyan(decString);
                    System.out.println(rationCardObjects.toString());
                    if (rationCardObjects.size() > 0) {
                        adapterPanchayat = new EkalyanSpinnerPanchayatAdapter(this, android.R.layout.simple_spinner_item, rationCardObjects);
                        gp_spinner.setAdapter(adapterPanchayat);
                    } else {
                        CD.showDialog(this, "No Data Found");
                        gp_spinner.setAdapter(null);
                        selectedPanchayat = null;
                        village_spinner.setAdapter(null);
                        selectedVillage = null;
                    }
                } else {
                    CD.showDialog(this, response.getMessage());
                }
            } else {
                CD.showDialog(this, result.getResponse());
            }
        } else if (TaskType.GET_EKALYAN_VILLAGES == taskType)
        {
            // An empty village reply clears only the village level; the panchayat list stays.
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                SuccessResponse response = JsonParse.getSuccessResponse(result.getResponse());
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    String decString = com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto.decrypt(response.getResponse());
                    List<VillageEkalyanPojo> rationCardObjects = EKyalyanJsonParse.parseRegisterVillagesEkalyan(decString);
                    if (rationCardObjects.size() > 0) {
                        adapterVillage = new EkalyanSpinnerVillageAdapter(this, android.R.layout.simple_spinner_item, rationCardObjects);
                        village_spinner.setAdapter(adapterVillage);
                    } else {
                        CD.showDialog(this, "No Data Found");
                        village_spinner.setAdapter(null);
                        selectedVillage = null;
                    }
                } else {
                    CD.showDialog(this, response.getMessage());
                }
            } else {
                CD.showDialog(this, result.getResponse());
            }
        } else if (TaskType.GET_EKALYAN_MUNICIPAL == taskType)
        {
            // Three municipality task types share this handling. An empty list clears both the
            // municipality and ward spinners along with selectedMunicipal.
            SuccessResponse response = null;
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                response = JsonParse.getSuccessResponse(result.getResponse());
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    String decString = com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto.decrypt(response.getResponse());
                    List<MunicipalityEkalyanPojo> rationCardObjects = EKyalyanJsonParse.parseMunicipalityList(decString);
                    if (rationCardObjects.size() > 0) {
                        adapterMunicipal = new EkalyanSpinnerMunicipalAdapter(this, android.R.layout.simple_spinner_item, rationCardObjects);
                        mc_spinner.setAdapter(adapterMunicipal);
                    } else {
                        CD.showDialog(this, "No Data Found");
                        mc_spinner.setAdapter(null);
                        ward_spinner.setAdapter(null);
                        selectedMunicipal = null;
                    }
                } else {
                    CD.showDialog(this, response.getMessage());
                }
            } else {
                CD.showDialog(this, result.getResponse());
            }
        } else if (TaskType.GET_EKALYAN_MUNICIPALITY_TEHSIL_TWO == taskType) {
            SuccessResponse response = null;
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                response = JsonParse.getSuccessResponse(result.getResponse());
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    String decString = com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto.decrypt(response.getResponse());
                    List<MunicipalityEkalyanPojo> rationCardObjects = EKyalyanJsonParse.parseMunicipalityList(decString);
                    System.out.println(rationCardObjects.toString());
                    if (rationCardObjects.size() > 0) {
                        adapterMunicipal = new EkalyanSpinnerMunicipalAdapter(this, android.R.layout.simple_spinner_item, rationCardObjects);
                        mc_spinner.setAdapter(adapterMunicipal);
                    } else {
                        CD.showDialog(this, "No Data Found");
                        mc_spinner.setAdapter(null);
                        ward_spinner.setAdapter(null);
                        selectedMunicipal = null;
                    }
                } else {
                    CD.showDialog(this, response.getMessage());
                }
            } else {
                CD.showDialog(this, result.getResponse());
            }
        } else if (TaskType.GET_EKALYAN_MUNICIPALITY_TEHSIL_TWO_NEW == taskType) {
            SuccessResponse response = null;
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                response = JsonParse.getSuccessResponse(result.getResponse());
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    String decString = com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto.decrypt(response.getResponse());
                    List<MunicipalityEkalyanPojo> rationCardObjects = EKyalyanJsonParse.parseMunicipalityList(decString);
                    System.out.println(rationCardObjects.toString());
                    if (rationCardObjects.size() > 0) {
                        adapterMunicipal = new EkalyanSpinnerMunicipalAdapter(this, android.R.layout.simple_spinner_item, rationCardObjects);
                        mc_spinner.setAdapter(adapterMunicipal);
                    } else {
                        CD.showDialog(this, "No Data Found");
                        mc_spinner.setAdapter(null);
                        ward_spinner.setAdapter(null);
                        selectedMunicipal = null;
                    }
                } else {
                    CD.showDialog(this, response.getMessage());
                }
            } else {
                CD.showDialog(this, result.getResponse());
            }
        } else if (TaskType.GET_EKALYAN_BLOCK_TWO == taskType) {
            SuccessResponse response = null;
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                response = JsonParse.getSuccessResponse(result.getResponse());
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    String decString = com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto.decrypt(response.getResponse());
                    List<BlockTWOPojo> rationCardObjects = EKyalyanJsonParse.parseBlockTwoEkalyan(decString);
                    if (rationCardObjects.size() > 0) {
                        ekalyanSpinnerBlockTwoAdapter = new EkalyanSpinnerBlockTwoAdapter(this, android.R.layout.simple_spinner_item, rationCardObjects);
                        two_block_spinner.setAdapter(ekalyanSpinnerBlockTwoAdapter);
                        // A non-empty block list makes the row and spinner visible, undoing the
                        // hiding done in onCreate.
                        two_block_ll.setVisibility(View.VISIBLE);
                        two_block_spinner.setVisibility(View.VISIBLE);
                    } else {
                        CD.showDialog(this, "No Data Found");
                        two_block_spinner.setAdapter(null);
                        ekalyanSpinnerBlockTwoAdapter = null;
                    }
                } else {
                    CD.showDialog(this, response.getMessage());
                    // On a status other than OK, the previous adapter is put back. It is null if
                    // no list has loaded yet or if the last list was empty.
                    two_block_spinner.setAdapter(ekalyanSpinnerBlockTwoAdapter);
                }
            } else {
                CD.showDialog(this, result.getResponse());
            }
        } else if (TaskType.GET_EKALYAN_BLOCK_TEHSIL_TWO_NEW == taskType) {
            SuccessResponse response = null;
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                response = JsonParse.getSuccessResponse(result.getResponse());
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    String decString = com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto.decrypt(response.getResponse());
                    List<BlockTWOPojo> rationCardObjects = EKyalyanJsonParse.parseBlockTwoEkalyan(decString);
                    if (rationCardObjects.size() > 0) {
                        ekalyanSpinnerBlockTwoAdapter = new EkalyanSpinnerBlockTwoAdapter(this, android.R.layout.simple_spinner_item, rationCardObjects);
                        two_block_spinner.setAdapter(ekalyanSpinnerBlockTwoAdapter);
                        two_block_ll.setVisibility(View.VISIBLE);
                        two_block_spinner.setVisibility(View.VISIBLE);
                    } else {
                        CD.showDialog(this, "No Data Found");
                        two_block_spinner.setAdapter(null);
                        ekalyanSpinnerBlockTwoAdapter = null;
                    }
                } else {
                    CD.showDialog(this, response.getMessage());
                    two_block_spinner.setAdapter(ekalyanSpinnerBlockTwoAdapter);
                }
            } else {
                CD.showDialog(this, result.getResponse());
            }

        } else if (TaskType.GET_EKALYAN_WARD == taskType) {
            SuccessResponse response = null;
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                response = JsonParse.getSuccessResponse(result.getResponse());
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    String decString = com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto.decrypt(response.getResponse());
                    List<WardEkalyanPojo> rationCardObjects = EKyalyanJsonParse.parseWardEkalyan(decString);
                    if (rationCardObjects.size() > 0) {
                        adapterWard = new EkalyanSpinnerWardAdapter(this, android.R.layout.simple_spinner_item, rationCardObjects);
                        ward_spinner.setAdapter(adapterWard);
                    } else {
                        CD.showDialog(this, "No Data Found");
                        ward_spinner.setAdapter(null);
                        selectedWard = null;
                    }
                } else {
                    CD.showDialog(this, response.getMessage());
                    // After a status other than OK, the last ward list is put back, or null if
                    // none has loaded.
                    ward_spinner.setAdapter(adapterWard);
                }
            } else {
                CD.showDialog(this, result.getResponse());
            }
        } else if (TaskType.BENEFICIARY_SEARCH == taskType) {
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                SuccessResponse response = com.zalvitia.hp.ud_survey.activities.ekalyan.jsonparser.EKyalyanJsonParse.getSuccessResponse(result.getResponse());
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    String decryptedData = AESCrypto.decrypt(response.getResponse());
                    foundBeneficaryPojo = com.zalvitia.hp.ud_survey.activities.ekalyan.jsonparser.EKyalyanJsonParse.parseBeneficiaryDetails(decryptedData);
                    if (foundBeneficaryPojo != null) {
                        if (foundBeneficaryPojo.getSurveyId() != null) {
                            CD.showDialog(this, "Survey for the Beneficiary already conducted.");
                        } else
                            CD.showSearchedBeneficaryDetails(this, foundBeneficaryPojo);
                    } else {
                        CD.showDialog(this, "Beneficiary Not Found");
                    }
                } else {
                    CD.showDialog(this, response.getMessage());
                }
            } else {
                // Any code other than 200 shows a fixed connection message instead of the response
                // body.
                CD.showDialog(this, "Please check your connection");
            }

        }

    }


    private void reloadUserDetailsFromPrefs() { // Fills the location labels from the saved user details
        // TWO users see only the district label. Their urban and rural label groups and tehsil row
        // are hidden, since the area spinner supplies their location. Every label passes through
        // safeText.
        if (Preferences.getInstance().EkalyanUserType.equalsIgnoreCase("TWO")) {
            urbanLL.setVisibility(View.GONE);
            ruralLL.setVisibility(View.GONE);
            tehsil_common.setVisibility(View.GONE);
            distrctTV.setText(safeText(Preferences.getInstance().EkalyanUserTWOdistrictNameEnglish));

        } else {
            two_block_ll.setVisibility(View.GONE);

            // Without a block name, the municipality and ward labels are filled as well. With a
            // block name, only the labels from district down to tehsil are filled.
            if (Preferences.getInstance().EKalyanBlockName == null || Preferences.getInstance().EKalyanBlockName.equalsIgnoreCase("null")) {
                distrctTV.setText(safeText(Preferences.getInstance().EKalyanUserDistrictName));
                blockTV.setText(safeText(Preferences.getInstance().EKalyanBlockName));
                panchayatTV.setText(safeText(Preferences.getInstance().EKalyanPanchayatName));
                villageTV.setText(safeText(Preferences.getInstance().EKalyanVillageName));
                tehsilTV.setText(safeText(Preferences.getInstance().EKalyanTehsilName));
                municipalityTV.setText(safeText(Preferences.getInstance().EKalyanMunicipalityName));
                wardTV.setText(safeText(Preferences.getInstance().EKalyanWardName));
            } else {

                distrctTV.setText(safeText(Preferences.getInstance().EKalyanUserDistrictName));
                blockTV.setText(safeText(Preferences.getInstance().EKalyanBlockName));
                panchayatTV.setText(safeText(Preferences.getInstance().EKalyanPanchayatName));
                villageTV.setText(safeText(Preferences.getInstance().EKalyanVillageName));
                tehsilTV.setText(safeText(Preferences.getInstance().EKalyanTehsilName));
            }

        }
    }


    /**
     * Returns "N/A" for null or for text that trims to "null" in any case; for example, " NULL "
     * gives "N/A". Any other input comes back unchanged and untrimmed.
     */
    private String safeText(String input) {
        return (input == null || "null".equalsIgnoreCase(input.trim())) ? "N/A" : input;
    }

    /**
     * Registered here and removed in onPause, so found-beneficiary broadcasts arrive only while
     * the screen is in the foreground, and one sent while it is paused is missed.
     * RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
     */
    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter("beneficiaryFilter");
        registerReceiver(mReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onPause() {
        // Unregistered before super.onPause, so each onResume registration is matched by exactly
        // one removal.
        unregisterReceiver(mReceiver);
        super.onPause();
    }

}
