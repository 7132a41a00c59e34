/*
 * Collects a farmer's dairy details on a form and returns them to the calling screen as an
 * activity result. On start it requests plant and breed lists from a dairy master service. Once an
 * area type is chosen, it also requests location lists from a location service. A pick in a parent
 * spinner stores the selection in a field and requests the child list. Every reply arrives in
 * onTaskCompleted, which fills the matching spinner or clears it. The save button checks
 * selections and text inputs in a fixed order, builds a farmer record and finishes with RESULT_OK,
 * while a shared beneficiary instance can prefill text and preselect lists by name.
 */
package com.zalvitia.hp.ud_survey.activities.milkfed_hp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.asset_mapping.adapters.GenericAdapterArea;
import com.zalvitia.hp.ud_survey.activities.asset_mapping.modal.AreaType;
import com.zalvitia.hp.ud_survey.activities.ekalyan.adapter.EkalyanSpinnerBlockAdapter;
import com.zalvitia.hp.ud_survey.activities.ekalyan.adapter.EkalyanSpinnerDistrictAdapter;
import com.zalvitia.hp.ud_survey.activities.ekalyan.adapter.EkalyanSpinnerMunicipalAdapter;
import com.zalvitia.hp.ud_survey.activities.ekalyan.adapter.EkalyanSpinnerPanchayatAdapter;
import com.zalvitia.hp.ud_survey.activities.ekalyan.adapter.EkalyanSpinnerVillageAdapter;
import com.zalvitia.hp.ud_survey.activities.ekalyan.adapter.EkalyanSpinnerWardAdapter;
import com.zalvitia.hp.ud_survey.activities.ekalyan.jsonparser.EKyalyanJsonParse;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.BlockEkalyanPojo;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.DistrictEkalyanPojo;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.MunicipalityEkalyanPojo;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.PanchayatEkalyanPojo;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.VillageEkalyanPojo;
import com.zalvitia.hp.ud_survey.activities.ekalyan.modal.WardEkalyanPojo;
import com.zalvitia.hp.ud_survey.activities.landrecord.utilities.AESCrypto;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.adapter.BUFFALOBREEDAdapter;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.adapter.COWBREESAdapter;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.adapter.MCC_BMC_Adapter;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.adapter.MPCSAdapter;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.adapter.MPPAdapter;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.json.MilkFedJSONPARSERRecord;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.modal.BUFFALOBREED_POJO;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.modal.BeneficiaryDetailsMilkFed;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.modal.COWBREED_POJO;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.modal.MCC_BMC_POJO;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.modal.MPCS_POJO;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.modal.MPP_POJO;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.modal.MilfFedFarmerDetails;
import com.zalvitia.hp.ud_survey.activities.milkfed_hp.modal.RationAndParivarResponse;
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
import com.doi.spinnersearchable.SearchableSpinner;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The activity is the listener for both request kinds it starts. Location lookups go out through
 * GenericAsyncPostObject and dairy master lists through Generic_Async_Get, each tagged with a
 * TaskType that onTaskCompleted uses to tell replies apart. State lives in fields: the views bound
 * in onCreate, the adapter behind each spinner, and one selected-item field per spinner that the
 * save handler reads much later. Because listeners and reply handlers all write the same fields,
 * the last event to run decides what is saved.
 */
public class BeneficiaryDetailsMilkFedActivity extends AppCompatActivity implements AsyncTaskListenerObjectGet, AsyncTaskListenerObject {
    Button back;
    Button save;

    /**
     * Section containers whose visibility is set once in onCreate. Both branches there hide the
     * prefilled sections, including himparivar_layout, and show the not-prefilled ones. Only these
     * layouts, not the individual fields inside them, change visibility at start.
     */
    LinearLayout prefilled_layout;
    LinearLayout lgd_layout;
    LinearLayout himparivar_layout;
    LinearLayout milk_plat_locations_prefilled;
    LinearLayout milk_plat_locations_notprefilled;
    LinearLayout prefilled_details_farmer_misc;
    LinearLayout non_prefilled_farmer_details;
    LinearLayout not_prefilled_details_farmer_misc;
    LinearLayout prefilled_farmer_details;

    /**
     * asset_location picks the area type. The four rural spinners form a chain in which each pick
     * requests the next level: district, then block, then panchayat, then village. A pick that
     * arrives before its parent pick exists leads the listener to read a null field.
     */
    SearchableSpinner asset_location;
    SearchableSpinner districtassetrural;
    SearchableSpinner blockassetrural;
    SearchableSpinner panchayatassetrural;
    SearchableSpinner villageassetrural;

    /**
     * Urban chain: a district_urban pick loads municipalities into mc, and an mc pick loads wards
     * into ward. The rural and urban district spinners both write selectedDistrict, so whichever
     * reported a selection last decides the district that is saved.
     */
    SearchableSpinner district_urban;
    SearchableSpinner mc;
    SearchableSpinner ward;

    /**
     * Plant hierarchy: an MPP pick requests the MCC/BMC list for that plant's id, and an MCC/BMC
     * pick requests the MPCS list for that centre's id. The two breed spinners do not depend on
     * any other pick; they load once when the screen opens.
     */
    SearchableSpinner spinner_mpp_unit;
    SearchableSpinner spinner_mcc_unit;
    SearchableSpinner spinner_mpcs_unit;
    SearchableSpinner cow_breed_spinner;
    SearchableSpinner buffalo_breed_spinner;

    /**
     * Free-text inputs that are read and trimmed on save. Each must be non-empty, and the contact
     * number must also be ten characters long. populateBeneficiaryDetails writes stored values
     * into these same fields when a saved record exists.
     */
    EditText value_farmerName_enter;
    EditText value_address_enter;
    EditText value_account_no_et;
    EditText value_ifsc_et;
    EditText value_bank_name_et;
    EditText value_contact_no_et;
    EditText value_cow_count_et;
    EditText value_cow_milk_count_et;
    EditText value_buffalo_count_et;
    EditText value_buffalo_milk_ltr_et;
    EditText value_total_milk_mpcs_et;

    /**
     * Adapters rebuilt each time the matching list arrives. A later reply replaces the adapter and
     * so replaces the spinner's whole contents and its current position.
     */
    BUFFALOBREEDAdapter buffalobreedAdapter;
    COWBREESAdapter cowbreesAdapter;
    MPPAdapter mppAdapter;
    MCC_BMC_Adapter mccBmcAdapter;
    MPCSAdapter mpcsAdapter;

    /**
     * Taken once from the shared instance when the activity object is created. It decides whether
     * the text fields are prefilled. It also supplies the MPP, MCC/BMC, MPCS and breed names used
     * to preselect entries when those lists arrive in onTaskCompleted.
     */
    BeneficiaryDetailsMilkFed beneficiaryDetails = BeneficiaryDetailsMilkFed.getInstance();

    /**
     * The current pick of each dairy spinner. Each is set either by its item listener or by the
     * name match in onTaskCompleted. It is cleared to null when a reply brings no list or a non-OK
     * status. The save handler rejects a null pick or the "--Select--" entry before reading these
     * names into the record.
     */
    BUFFALOBREED_POJO selectedBuffalo;
    COWBREED_POJO selectedCowBreed;
    MPP_POJO selectedMpp;
    MCC_BMC_POJO selected_mcc_bcc;
    MPCS_POJO selectedMpcs;


    LinearLayout urban_layout;
    LinearLayout rural_layout;
    LinearLayout urban_rural;

    /**
     * Backs asset_location with the three fixed entries built in onCreate. The spinner's listener
     * reads the chosen entry from here by position.
     */
    GenericAdapterArea adapterArea;

    /**
     * Name of the chosen area type, one of "-", "Urban" or "Rural", and set only by the
     * asset_location listener. It decides which location section is visible and which district
     * spinner a district reply fills. It also decides which location checks and field copies the
     * save handler performs. It stays null until the spinner first reports a selection.
     */
    private String GLOBAL_AREA_TYPE_NAME;
    /**
     * String form of the chosen entry's id. All three entries carry id 0, so this is "0" whichever
     * is picked, and the rest of the code decides by GLOBAL_AREA_TYPE_NAME instead.
     */
    private String GLOBAL_AREA_TYPE_ID;

    /**
     * Location adapters, replaced on each reply. One district adapter instance is attached to
     * whichever district spinner matches the area type current when the reply is handled.
     */
    EkalyanSpinnerDistrictAdapter adapterDistrict;
    EkalyanSpinnerBlockAdapter adapterBlock;
    EkalyanSpinnerPanchayatAdapter adapterPanchayat;
    EkalyanSpinnerVillageAdapter adapterVillage;
    EkalyanSpinnerMunicipalAdapter adapterMunicipal;
    EkalyanSpinnerWardAdapter adapterWard;

    /**
     * Shows every validation, connectivity and server message raised on this screen, except the
     * text-field errors, which appear on the fields themselves.
     */
    CustomDialog CD = new CustomDialog();

    /**
     * Location picks written by the spinner listeners and cleared by some reply branches. For
     * Urban the save handler validates district, municipality and ward. For any other area type it
     * validates district, block, panchayat and village.
     */
    DistrictEkalyanPojo selectedDistrict;
    BlockEkalyanPojo selectedBlock;
    PanchayatEkalyanPojo selectedPanchayat;
    VillageEkalyanPojo selectedVillage;

    MunicipalityEkalyanPojo selectedMunicipal;
    WardEkalyanPojo selectedWard;

    /**
     * Binds views, builds the area-type list, wires the back and save buttons, sets up the initial
     * section layout and starts the three dairy master requests. It then attaches the item
     * listeners. Those listeners carry the cascades that keep each child list matched to its
     * parent pick.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_milk_fed_beneficiary_details);


        back = findViewById(R.id.back);
        save = findViewById(R.id.save);

        prefilled_layout = findViewById(R.id.prefilled_layout);
        lgd_layout = findViewById(R.id.lgd_layout);
        himparivar_layout = findViewById(R.id.himparivar_layout);
        milk_plat_locations_prefilled = findViewById(R.id.milk_plat_locations_prefilled);
        asset_location = findViewById(R.id.asset_location);
        districtassetrural = findViewById(R.id.districtassetrural);
        blockassetrural = findViewById(R.id.blockassetrural);
        panchayatassetrural = findViewById(R.id.panchayatassetrural);
        villageassetrural = findViewById(R.id.villageassetrural);

        non_prefilled_farmer_details = findViewById(R.id.non_prefilled_farmer_details);
        not_prefilled_details_farmer_misc = findViewById(R.id.not_prefilled_details_farmer_misc);


        prefilled_details_farmer_misc = findViewById(R.id.prefilled_details_farmer_misc);


        milk_plat_locations_notprefilled = findViewById(R.id.milk_plat_locations_notprefilled);
        spinner_mpp_unit = findViewById(R.id.spinner_mpp_unit);
        spinner_mcc_unit = findViewById(R.id.spinner_mcc_unit);
        spinner_mpcs_unit = findViewById(R.id.spinner_mpcs_unit);
        cow_breed_spinner = findViewById(R.id.cow_breed_spinner);
        buffalo_breed_spinner = findViewById(R.id.buffalo_breed_spinner);

        district_urban = findViewById(R.id.district_urban);
        mc = findViewById(R.id.mc);
        ward = findViewById(R.id.ward);


        value_farmerName_enter = findViewById(R.id.value_farmerName_enter);
        value_address_enter = findViewById(R.id.value_address_enter);
        value_account_no_et = findViewById(R.id.value_account_no_et);
        value_ifsc_et = findViewById(R.id.value_ifsc_et);
        value_bank_name_et = findViewById(R.id.value_bank_name_et);
        value_contact_no_et = findViewById(R.id.value_contact_no_et);
        value_cow_count_et = findViewById(R.id.value_cow_count_et);
        value_cow_milk_count_et = findViewById(R.id.value_cow_milk_count_et);
        value_buffalo_count_et = findViewById(R.id.value_buffalo_count_et);
        value_buffalo_milk_ltr_et = findViewById(R.id.value_buffalo_milk_ltr_et);
        value_total_milk_mpcs_et = findViewById(R.id.value_total_milk_mpcs_et);

        // Fixed entries in display order: the placeholder "-" first, then "Urban" and "Rural".
        // Every entry has id 0, so only the name tells them apart, and any change to these names
        // must match the string comparisons in the listener, the save handler and onTaskCompleted.
        List<AreaType> areaType = new ArrayList<>();

        AreaType areaType1 = new AreaType();
        areaType1.setAreaTypeId(0);
        areaType1.setAreaTypeName("-");

        AreaType areaType2 = new AreaType();
        areaType2.setAreaTypeId(0);
        areaType2.setAreaTypeName("Urban");

        AreaType areaType3 = new AreaType();
        areaType3.setAreaTypeId(0);
        areaType3.setAreaTypeName("Rural");

        areaType.add(areaType1);
        areaType.add(areaType2);
        areaType.add(areaType3);


        adapterArea = new GenericAdapterArea(BeneficiaryDetailsMilkFedActivity.this, android.R.layout.simple_spinner_item, areaType);
        asset_location.setAdapter(adapterArea);


        // Both location sections start hidden. The asset_location listener later shows at most one
        // of them, depending on the chosen name.
        urban_layout = findViewById(R.id.urban_layout);
        urban_layout.setVisibility(View.GONE);

        rural_layout = findViewById(R.id.rural_layout);
        rural_layout.setVisibility(View.GONE);

        urban_rural = findViewById(R.id.urban_rural);


        prefilled_farmer_details = findViewById(R.id.prefilled_farmer_details);


        // Finishing without calling setResult leaves the caller with the default cancelled result
        // and no record extra.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BeneficiaryDetailsMilkFedActivity.this.finish();
            }
        });

        // Validation runs in a fixed order and stops at the first failure. It checks location
        // picks first, then MPP, MCC/BMC, MPCS, cow breed and buffalo breed, then the text fields.
        // Spinner problems show a dialog. Text problems put an error on the field and move focus
        // to it. The record is built and returned only after every check passes.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every input is trimmed first, so a field holding only spaces counts as empty in
                // the checks below and is stored without surrounding spaces.
                String name = value_farmerName_enter.getText().toString().trim();
                String address = value_address_enter.getText().toString().trim();
                String accountNo = value_account_no_et.getText().toString().trim();
                String ifsc = value_ifsc_et.getText().toString().trim();
                String bankName = value_bank_name_et.getText().toString().trim();
                String contactNo = value_contact_no_et.getText().toString().trim();
                String cowCount = value_cow_count_et.getText().toString().trim();
                String cowMilk = value_cow_milk_count_et.getText().toString().trim();
                String buffaloCount = value_buffalo_count_et.getText().toString().trim();
                String buffaloMilk = value_buffalo_milk_ltr_et.getText().toString().trim();
                String mpcsMilk = value_total_milk_mpcs_et.getText().toString().trim();
                // Only "Urban", ignoring case, takes the urban checks. Every other area type,
                // including the "-" placeholder, falls into the rural checks in the else branch. A
                // pick fails when it is null or its name equals "--Select--" ignoring case.
                if (GLOBAL_AREA_TYPE_NAME.equalsIgnoreCase("Urban")) {

                    if (selectedDistrict == null || selectedDistrict.getDistrictName().equalsIgnoreCase("--Select--")) {
                        CD.showDialog(BeneficiaryDetailsMilkFedActivity.this, "Please select District");
                        return;
                    }
                    if (selectedMunicipal == null || selectedMunicipal.getMunicipalityName().equalsIgnoreCase("--Select--")) {
                        CD.showDialog(BeneficiaryDetailsMilkFedActivity.this, "Please select Municipality");
                        return;
                    }
                    if (selectedWard == null || selectedWard.getWardName().equalsIgnoreCase("--Select--")) {
                        CD.showDialog(BeneficiaryDetailsMilkFedActivity.this, "Please select Ward");
                        return;
                    }
                } else {

                    // The rural chain is checked from the top, so the dialog names the highest
                    // unset level. For example, with a district chosen but block, panchayat and
                    // village all unset, only "Please select Block" is shown.
                    if (selectedDistrict == null || selectedDistrict.getDistrictName().equalsIgnoreCase("--Select--")) {
                        CD.showDialog(BeneficiaryDetailsMilkFedActivity.this, "Please select District");
                        return;
                    }
                    if (selectedBlock == null || selectedBlock.getBlockName().equalsIgnoreCase("--Select--")) {
                        CD.showDialog(BeneficiaryDetailsMilkFedActivity.this, "Please select Block");
                        return;
                    }
                    if (selectedPanchayat == null || selectedPanchayat.getPanchayatName().equalsIgnoreCase("--Select--")) {
                        CD.showDialog(BeneficiaryDetailsMilkFedActivity.this, "Please select Panchayat");
                        return;
                    }
                    if (selectedVillage == null || selectedVillage.getVillageName().equalsIgnoreCase("--Select--")) {
                        CD.showDialog(BeneficiaryDetailsMilkFedActivity.this, "Please select Village");
                        return;
                    }
                }


                // The plant and breed picks must be real entries. After these checks their names
                // can be read directly when the record is built.
                if (selectedMpp == null || selectedMpp.getMilkProcessingPlantName().equalsIgnoreCase("--Select--")) {
                    CD.showDialog(BeneficiaryDetailsMilkFedActivity.this, "Please select MPP Unit");
                    return;
                }
                if (selected_mcc_bcc == null || selected_mcc_bcc.getMccBmccName().equalsIgnoreCase("--Select--")) {
                    CD.showDialog(BeneficiaryDetailsMilkFedActivity.this, "Please select MCC/BMC");
                    return;
                }

                if (selectedMpcs == null || selectedMpcs.getMpcsName().equalsIgnoreCase("--Select--")) {
                    CD.showDialog(BeneficiaryDetailsMilkFedActivity.this, "Please select MPCS");
                    return;
                }

                if (selectedCowBreed == null || selectedCowBreed.getName().equalsIgnoreCase("--Select--")) {
                    CD.showDialog(BeneficiaryDetailsMilkFedActivity.this, "Please select Cow Breed");
                    return;
                }
                if (selectedBuffalo == null || selectedBuffalo.getName().equalsIgnoreCase("--Select--")) {
                    CD.showDialog(BeneficiaryDetailsMilkFedActivity.this, "Please select Buffalo Breed");
                    return;
                }



                // Text checks test only for emptiness, in on-screen order. Counts and litres are
                // passed on exactly as typed, with no numeric parsing or range check.
                if (name.isEmpty()) {
                    value_farmerName_enter.setError("Enter Farmer Name");
                    value_farmerName_enter.requestFocus();
                    return;
                }

                if (address.isEmpty()) {
                    value_address_enter.setError("Enter Address");
                    value_address_enter.requestFocus();
                    return;
                }

                if (accountNo.isEmpty()) {
                    value_account_no_et.setError("Enter Account Number");
                    value_account_no_et.requestFocus();
                    return;
                }

                if (ifsc.isEmpty()) {
                    value_ifsc_et.setError("Enter IFSC Code");
                    value_ifsc_et.requestFocus();
                    return;
                }

                if (bankName.isEmpty()) {
                    value_bank_name_et.setError("Enter Bank Name");
                    value_bank_name_et.requestFocus();
                    return;
                }

                if (contactNo.isEmpty()) {
                    value_contact_no_et.setError("Enter Contact Number");
                    value_contact_no_et.requestFocus();
                    return;
                }

                // Only the character count is checked. "123456789" (9 characters) is rejected,
                // while any ten characters after trimming pass.
                if (contactNo.length() != 10) {
                    value_contact_no_et.setError("Enter Valid 10-digit Mobile Number");
                    value_contact_no_et.requestFocus();
                    return;
                }
                if (cowCount.isEmpty()) {
                    value_cow_count_et.setError("Enter Cow Count");
                    value_cow_count_et.requestFocus();
                    return;
                }

                if (cowMilk.isEmpty()) {
                    value_cow_milk_count_et.setError("Enter Cow Milk (in Ltr)");
                    value_cow_milk_count_et.requestFocus();
                    return;
                }

                if (buffaloCount.isEmpty()) {
                    value_buffalo_count_et.setError("Enter Buffalo Count");
                    value_buffalo_count_et.requestFocus();
                    return;
                }

                if (buffaloMilk.isEmpty()) {
                    value_buffalo_milk_ltr_et.setError("Enter Buffalo Milk (in Ltr)");
                    value_buffalo_milk_ltr_et.requestFocus();
                    return;
                }

                if (mpcsMilk.isEmpty()) {
                    value_total_milk_mpcs_et.setError("Enter Total Milk Pour to MPCS");
                    value_total_milk_mpcs_et.requestFocus();
                    return;
                }


                // Builds the returned record. The id is set to null, and tehsil and Aadhaar are
                // set to null, so the record carries only what this form collects.
                MilfFedFarmerDetails milfFedFarmerDetails = new MilfFedFarmerDetails();
                milfFedFarmerDetails.setId(null);
                milfFedFarmerDetails.setFarmerName(name);
                milfFedFarmerDetails.setAddress(address);

                // Copies the location names for the chosen type. Rural stores district, block and
                // panchayat and sets ward to null. Urban stores district and ward name and sets
                // block and panchayat to null. Any other type leaves these fields as the new
                // object has them.
                if (GLOBAL_AREA_TYPE_NAME != null && GLOBAL_AREA_TYPE_NAME.equalsIgnoreCase("Rural")) {
                    milfFedFarmerDetails.setDistrict(selectedDistrict != null ? selectedDistrict.getDistrictName() : null);
                    milfFedFarmerDetails.setBlock(selectedBlock != null ? selectedBlock.getBlockName() : null);
                    milfFedFarmerDetails.setPanchayat(selectedPanchayat != null ? selectedPanchayat.getPanchayatName() : null);
                    milfFedFarmerDetails.setWardNo(null);
                }
                else if (GLOBAL_AREA_TYPE_NAME != null && GLOBAL_AREA_TYPE_NAME.equalsIgnoreCase("Urban")) {
                    milfFedFarmerDetails.setDistrict(selectedDistrict != null ? selectedDistrict.getDistrictName() : null);
                    milfFedFarmerDetails.setWardNo(selectedWard != null ? selectedWard.getWardName() : null);
                    milfFedFarmerDetails.setBlock(null);
                    milfFedFarmerDetails.setPanchayat(null);
                }
                // These reads cannot meet a null pick, because each check above returned early
                // when its pick was null.
                milfFedFarmerDetails.setMpcs(selectedMpcs.getMpcsName());
                milfFedFarmerDetails.setTehsil(null);
                milfFedFarmerDetails.setMccBmcName(selected_mcc_bcc.getMccBmccName());
                milfFedFarmerDetails.setMppUnit(selectedMpp.getMilkProcessingPlantName());
                milfFedFarmerDetails.setAadhaar(null);
                milfFedFarmerDetails.setAccountNo(accountNo);
                milfFedFarmerDetails.setIfscCode(ifsc);
                milfFedFarmerDetails.setBankName(bankName);
                milfFedFarmerDetails.setContactNo(contactNo);
                milfFedFarmerDetails.setCowCount(cowCount);
                milfFedFarmerDetails.setCowBreed(selectedCowBreed.getName());
                milfFedFarmerDetails.setCowMilkProductionLtr(cowMilk);
                milfFedFarmerDetails.setBuffaloCount(buffaloCount);
                milfFedFarmerDetails.setBuffaloBreed(selectedBuffalo.getName());
                milfFedFarmerDetails.setBuffaloMilkProductionLtr(buffaloMilk);
                milfFedFarmerDetails.setTotalMilkPourToMpcsMilkfed(mpcsMilk);

                // No ration card or family data is gathered on this screen. An empty linked object
                // with its eKYC flag false is attached so the record still carries that part.
                RationAndParivarResponse rationAndParivarResponse = new RationAndParivarResponse();
                rationAndParivarResponse.setRationCard(null);
                rationAndParivarResponse.setHimParivarId(null);
                rationAndParivarResponse.setHimMemberId(null);
                rationAndParivarResponse.setEkycCompletedInRationOrHimParivar(false);

                milfFedFarmerDetails.setRationAndParivarResponse(rationAndParivarResponse);

                // The caller receives the record under "milfFedFarmerDetails" together with
                // module_id 1. Intent.putExtra with an object accepts only Serializable or
                // Parcelable values, so the record type must stay one of those for this to
                // compile.
                Intent returnIntent = new Intent();
                returnIntent.putExtra("milfFedFarmerDetails", milfFedFarmerDetails);
                returnIntent.putExtra("module_id", 1);
                setResult(RESULT_OK, returnIntent); // RESULT_OK means success
                finish(); // This closes the current activity and returns to the previous one

            }
        });


        // A stored record counts as existing only when its id is present and positive. For
        // example, id 0 or a null id takes the else branch. Both branches set the same visibility
        // and start the same three requests. The only difference is that this branch first copies
        // the stored values into the text fields.
        if (beneficiaryDetails != null
                && beneficiaryDetails.getMilfFedFarmerDetails() != null
                && beneficiaryDetails.getMilfFedFarmerDetails().getId() != null
                && beneficiaryDetails.getMilfFedFarmerDetails().getId() > 0) {

            populateBeneficiaryDetails(beneficiaryDetails);

            prefilled_layout.setVisibility(View.GONE);
            himparivar_layout.setVisibility(View.GONE);
            prefilled_farmer_details.setVisibility(View.GONE);
            milk_plat_locations_prefilled.setVisibility(View.GONE);
            milk_plat_locations_notprefilled.setVisibility(View.VISIBLE);
            prefilled_details_farmer_misc.setVisibility(View.GONE);
            non_prefilled_farmer_details.setVisibility(View.VISIBLE);
            not_prefilled_details_farmer_misc.setVisibility(View.VISIBLE);
            asset_location.setVisibility(View.VISIBLE);
            lgd_layout.setVisibility(View.VISIBLE);
            urban_rural.setVisibility(View.VISIBLE);
            // The MPP, cow breed and buffalo breed lists are requested together, and their replies
            // may arrive in any order. The MCC/BMC and MPCS lists are not requested here; they
            // follow from the MPP and MCC/BMC selections.
            GET_MPP();
            GET_COW_BREEd();
            GET_BUFFALO_BREED();
        } else {
            // Fresh entry: the same sections are shown as for a stored record, but the text fields
            // keep their layout defaults.
            prefilled_layout.setVisibility(View.GONE);
            himparivar_layout.setVisibility(View.GONE);
            prefilled_farmer_details.setVisibility(View.GONE);
            milk_plat_locations_prefilled.setVisibility(View.GONE);
            milk_plat_locations_notprefilled.setVisibility(View.VISIBLE);
            prefilled_details_farmer_misc.setVisibility(View.GONE);
            non_prefilled_farmer_details.setVisibility(View.VISIBLE);
            not_prefilled_details_farmer_misc.setVisibility(View.VISIBLE);
            asset_location.setVisibility(View.VISIBLE);
            lgd_layout.setVisibility(View.VISIBLE);
            urban_rural.setVisibility(View.VISIBLE);
            GET_MPP();
            GET_COW_BREEd();
            GET_BUFFALO_BREED();
        }
        // Records the buffalo breed pick. The println lines only log the name and id of the entry.
        buffalo_breed_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {

                selectedBuffalo = (BUFFALOBREED_POJO) adapterView.getItemAtPosition(i);
                System.out.println(selectedBuffalo.getName());
                System.out.println(selectedBuffalo.getId());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        cow_breed_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {

                selectedCowBreed = (COWBREED_POJO) adapterView.getItemAtPosition(i);
                System.out.println(selectedCowBreed.getName());
                System.out.println(selectedCowBreed.getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Each MPP pick requests the MCC/BMC list for that plant's id. This includes the first
        // entry the spinner reports once an adapter is set. The reply replaces the MCC/BMC
        // adapter, which in turn leads to an MPCS request, so one plant change refreshes both
        // lower levels.
        spinner_mpp_unit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {

                selectedMpp = (MPP_POJO) parent.getItemAtPosition(i);
                System.out.println(selectedMpp.getMilkProcessingPlantName());
                System.out.println(selectedMpp.getId());
                serviceCallGetMCC_BMC(selectedMpp.getId());


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The same cascade one level down: the picked MCC/BMC id becomes the parent id of the MPCS
        // request.
        spinner_mcc_unit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {

                selected_mcc_bcc = (MCC_BMC_POJO) parent.getItemAtPosition(i);
                System.out.println(selected_mcc_bcc.getMccBmccName());
                System.out.println(selected_mcc_bcc.getId());
                serviceCallGetMPCS(selected_mcc_bcc.getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Last level of the plant chain. It only records the pick for validation and for the
        // returned record.
        spinner_mpcs_unit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {

                selectedMpcs = (MPCS_POJO) parent.getItemAtPosition(i);
                System.out.println(selectedMpcs.getMpcsName());
                System.out.println(selectedMpcs.getId());

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


//        Assets rural

        districtassetrural.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                // The district is stored before blocks are requested. The block and panchayat
                // listeners later read selectedDistrict's code when they fire.
                selectedDistrict = (DistrictEkalyanPojo) parent.getItemAtPosition(i);
                serviceCallGetBlock(selectedDistrict.getLgdCode());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        district_urban.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                // Shares selectedDistrict with the rural spinner. The ward request later takes the
                // district code from that field, not from this spinner.
                selectedDistrict = (DistrictEkalyanPojo) parent.getItemAtPosition(i);
                serviceCallGetMunicipal(selectedDistrict.getLgdCode());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        blockassetrural.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {

                // The panchayat request needs both the block code and the parent district code,
                // both read from the current picks.
                selectedBlock = (BlockEkalyanPojo) parent.getItemAtPosition(i);
                serviceCallGetPanchayat(selectedBlock.getLgdCode(), selectedDistrict.getLgdCode());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        panchayatassetrural.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                // The village lookup sends three codes, district, block and panchayat, all read
                // from the stored picks rather than from the spinners.
                selectedPanchayat = (PanchayatEkalyanPojo) parent.getItemAtPosition(i);
                serviceCallGetVillage(selectedDistrict.getLgdCode(), selectedBlock.getLgdCode(), selectedPanchayat.getLgdCode());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        villageassetrural.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                // End of the rural chain. The village pick is kept only for the save checks.
                selectedVillage = (VillageEkalyanPojo) parent.getItemAtPosition(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                // Wards are requested for the pair of stored district and chosen municipality
                // codes.
                selectedMunicipal = (MunicipalityEkalyanPojo) parent.getItemAtPosition(i);
                serviceCallGetWard(selectedDistrict.getLgdCode(), selectedMunicipal.getLgdCode());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ward.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {

                // End of the urban chain. The ward name is what the save handler copies into the
                // record.
                selectedWard = (WardEkalyanPojo) parent.getItemAtPosition(i);


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        asset_location.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {

                // Reads the entry from adapterArea by position. Urban shows the urban section and
                // requests districts. Rural does the same for the rural section. "-" hides both
                // and sends no request. The district reply is routed by this same name when it
                // arrives, so a type switch before then sends the list to the spinner of the newer
                // choice.
                AreaType item = adapterArea.getItem(i);
                GLOBAL_AREA_TYPE_ID = Integer.toString(item.getAreaTypeId());
                GLOBAL_AREA_TYPE_NAME = item.getAreaTypeName();
                System.out.println(GLOBAL_AREA_TYPE_NAME);

                if (GLOBAL_AREA_TYPE_NAME.equalsIgnoreCase("Urban")) {
                    urban_layout.setVisibility(View.VISIBLE);
                    rural_layout.setVisibility(View.GONE);
                    serviceCallGetDistrictUrban();

                } else if (GLOBAL_AREA_TYPE_NAME.equalsIgnoreCase("Rural")) {
                    urban_layout.setVisibility(View.GONE);
                    rural_layout.setVisibility(View.VISIBLE);
                    serviceCallGetDistrictRural();
                } else {
                    urban_layout.setVisibility(View.GONE);
                    rural_layout.setVisibility(View.GONE);

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }


    /**
     * Requests the district list from the location service as a POST. The tag name is encrypted
     * with AESCrypto and URL-encoded as UTF-8 into the query string. The JSON body holding status
     * true is encrypted into the param. When offline, it shows a dialog and sends nothing. Any
     * exception, including one from encrypting the tag, shows its message in a dialog.
     */
    public void serviceCallGetDistrictRural() {
        try {
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject object = new UploadObject();
                object.setUrl("https://location-master.example/service");
                object.setMethordName("/getData?Tagname=" + URLEncoder.encode(AESCrypto.encrypt("lgdDistrict"), "UTF-8"));
                object.setMasterName("");
                try {
                    // If building or encrypting the body fails, the error is only printed and the
                    // request still goes out without a param.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("status", true);
                    String encBody = AESCrypto.encrypt(jsonObject.toString());
                    object.setParam(encBody);
                } catch (Exception ex) {
                    System.out.println(ex.getMessage());
                }
                object.setTasktype(TaskType.GET_EKALYAN_DISTRICT);
                object.setAPI_NAME("EKALYAN");
                // The reply comes back to onTaskCompleted as GET_EKALYAN_DISTRICT. There it is
                // placed according to the area type chosen at that moment, not the one chosen when
                // this request was sent.
                new GenericAsyncPostObject(this, this, TaskType.GET_EKALYAN_DISTRICT).execute(object);
            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception ex) {
            CD.showDialog(this, ex.getMessage());
        }
    }


    /**
     * Requests the buffalo breed master list as a GET with an encrypted, URL-encoded master name.
     * Offline shows the connectivity dialog. Any exception shows a fixed message instead of the
     * error text.
     */
    public void GET_BUFFALO_BREED() {
        try {
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject object = new UploadObject();
                object.setUrl("https://dairy-master.example/service");
                object.setMethordName("/master-data?");
                object.setMasterName(URLEncoder.encode(AESCrypto.encrypt("buffaloBreed"), "UTF-8"));
                object.setTasktype(TaskType.BUFFALO_BREED);
                object.setAPI_NAME("MILK_FED_HP");
                new Generic_Async_Get(this, this, TaskType.BUFFALO_BREED).execute(object);
            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CD.showDialog(this, "Something Bad happened . Please reinstall the application and try again.");
        }
    }

    /**
     * Same pattern as the buffalo request, with the cow breed master name and TaskType.COW_BREED,
     * so the reply fills cow_breed_spinner.
     */
    public void GET_COW_BREEd() {
        try {
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject object = new UploadObject();
                object.setUrl("https://dairy-master.example/service");
                object.setMethordName("/master-data?");
                object.setMasterName(URLEncoder.encode(AESCrypto.encrypt("cowBreed"), "UTF-8"));
                object.setTasktype(TaskType.COW_BREED);
                object.setAPI_NAME("MILK_FED_HP");
                new Generic_Async_Get(this, this, TaskType.COW_BREED).execute(object);
            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CD.showDialog(this, "Something Bad happened . Please reinstall the application and try again.");
        }
    }


    /**
     * Same pattern for the MPP list, the root of the plant chain. The reply is answered under
     * TaskType.MPP and starts the MCC/BMC cascade once a plant is shown.
     */
    public void GET_MPP() {
        try {
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject object = new UploadObject();
                object.setUrl("https://dairy-master.example/service");
                object.setMethordName("/master-data?");
                object.setMasterName(URLEncoder.encode(AESCrypto.encrypt("mpp"), "UTF-8"));
                object.setTasktype(TaskType.MPP);
                object.setAPI_NAME("MILK_FED_HP");
                new Generic_Async_Get(this, this, TaskType.MPP).execute(object);
            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CD.showDialog(this, "Something Bad happened . Please reinstall the application and try again.");
        }
    }

    /**
     * Requests the MCC/BMC entries under one plant. The id is turned into text with
     * String.valueOf, then encrypted and URL-encoded as the parent id. For example, id 5 is sent
     * as the encrypted form of "5", and a null id becomes the text "null".
     */
    public void serviceCallGetMCC_BMC(Long id) {
        try {
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject object = new UploadObject();
                object.setUrl("https://dairy-master.example/service");
                object.setMethordName("/master-data?");
                object.setMasterName(URLEncoder.encode(AESCrypto.encrypt("mcc"), "UTF-8"));
                object.setParentId(URLEncoder.encode(AESCrypto.encrypt(String.valueOf(id)), "UTF-8"));
                object.setTasktype(TaskType.MCC);
                object.setAPI_NAME("MILK_FED_HP");
                new Generic_Async_Get(this, this, TaskType.MCC).execute(object);
            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CD.showDialog(this, "Something Bad happened . Please reinstall the application and try again.");
        }
    }

    /**
     * Requests the MPCS entries under one MCC/BMC centre. It sends that centre's id as the parent
     * id in the same encrypted, URL-encoded form as serviceCallGetMCC_BMC.
     */
    private void serviceCallGetMPCS(Long id) {
        try {
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject object = new UploadObject();
                object.setUrl("https://dairy-master.example/service");
                object.setMethordName("/master-data?");
                object.setMasterName(URLEncoder.encode(AESCrypto.encrypt("mpcs"), "UTF-8"));
                object.setParentId(URLEncoder.encode(AESCrypto.encrypt(String.valueOf(id)), "UTF-8"));
                object.setTasktype(TaskType.MPCS);
                object.setAPI_NAME("MILK_FED_HP");
                new Generic_Async_Get(this, this, TaskType.MPCS).execute(object);
            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception e) {
            CD.showDialog(this, "Something Bad happened . Please reinstall the application and try again.");
        }
    }


    /**
     * Sends the same request as serviceCallGetDistrictRural. Which spinner the reply fills is
     * decided in onTaskCompleted from GLOBAL_AREA_TYPE_NAME, not here.
     */
    public void serviceCallGetDistrictUrban() {
        try {
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject object = new UploadObject();
                object.setUrl("https://location-master.example/service");
                object.setMethordName("/getData?Tagname=" + URLEncoder.encode(AESCrypto.encrypt("lgdDistrict"), "UTF-8"));
                object.setMasterName("");
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("status", true);
                    String encBody = AESCrypto.encrypt(jsonObject.toString());
                    object.setParam(encBody);
                } catch (Exception ex) {
                    System.out.println(ex.getMessage());
                }
                object.setTasktype(TaskType.GET_EKALYAN_DISTRICT);
                object.setAPI_NAME("EKALYAN");
                new GenericAsyncPostObject(this, this, TaskType.GET_EKALYAN_DISTRICT).execute(object);
            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception ex) {
            CD.showDialog(this, ex.getMessage());
        }
    }


    /**
     * Requests blocks for one district. The body holds status true and districtLgdCode, for
     * example 12, before encryption. If the code is null, JSONObject.put removes the key, so the
     * body carries only status.
     */
    public void serviceCallGetBlock(Integer lgdCode) {
        try {
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject object = new UploadObject();
                object.setUrl("https://location-master.example/service");
                object.setMethordName("/getData?Tagname=" + URLEncoder.encode(AESCrypto.encrypt("lgdBlock"), "UTF-8"));
                object.setMasterName("");
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("status", true);
                    jsonObject.put("districtLgdCode", lgdCode);
                    String encBody = AESCrypto.encrypt(jsonObject.toString());
                    object.setParam(encBody);
                    // Writes both the plain and the encrypted body to the log at error level.
                    Log.e("BODY: ", "BODY: " + jsonObject);
                    Log.e("BODY: ", "ENC BODY: " + encBody);
                } catch (Exception ex) {
                    System.out.println(ex.getMessage());
                }
                object.setTasktype(TaskType.GET_EKALYAN_BLOCK);
                object.setAPI_NAME("EKALYAN");
                new GenericAsyncPostObject(this, this, TaskType.GET_EKALYAN_BLOCK).execute(object);
            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception ex) {
            CD.showDialog(this, ex.getMessage());
        }
    }

    /**
     * Requests panchayats for a block within a district. The argument order is block code then
     * district code, the reverse of serviceCallGetVillage, which takes the district first; callers
     * must keep this order.
     */
    public void serviceCallGetPanchayat(Integer blockLGDCode, Integer districtLGDCode) {
        try {
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject object = new UploadObject();
                object.setUrl("https://location-master.example/service");
                object.setMethordName("/getData?Tagname=" + URLEncoder.encode(AESCrypto.encrypt("lgdPanchayat"), "UTF-8"));
                object.setMasterName("");
                try {

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("status", true);
                    jsonObject.put("blockLgdCode", blockLGDCode);
                    jsonObject.put("districtLgdCode", districtLGDCode);
                    String encBody = AESCrypto.encrypt(jsonObject.toString());
                    object.setParam(encBody);
                    Log.e("BODY: ", "BODY: " + jsonObject);
                    Log.e("BODY: ", "ENC BODY: " + encBody);
                } catch (Exception ex) {
                    System.out.println(ex.getMessage());
                }
                object.setTasktype(TaskType.GET_EKALYAN_PANCHAYAT);
                object.setAPI_NAME("EKALYAN");
                new GenericAsyncPostObject(this, this, TaskType.GET_EKALYAN_PANCHAYAT).execute(object);
            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception ex) {
            CD.showDialog(this, ex.getMessage());
        }
    }

    /**
     * Requests villages using three keys, districtLgdCode, blockLgdCode and panchayatLgdCode, all
     * inside the encrypted body.
     */
    public void serviceCallGetVillage(Integer district, Integer block, Integer panchayat) {
        try {
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject object = new UploadObject();
                object.setUrl("https://location-master.example/service");
                object.setMethordName("/getData?Tagname=" + URLEncoder.encode(AESCrypto.encrypt("lgdVillage"), "UTF-8"));
                object.setMasterName("");
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("status", true);
                    jsonObject.put("districtLgdCode", district);
                    jsonObject.put("blockLgdCode", block);
                    jsonObject.put("panchayatLgdCode", panchayat);

                    String encBody = AESCrypto.encrypt(jsonObject.toString());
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
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception ex) {
            CD.showDialog(this, ex.getMessage());
        }
    }


    /**
     * Requests the municipalities of one district. The reply is handled under
     * GET_EKALYAN_MUNICIPAL and placed in mc.
     */
    public void serviceCallGetMunicipal(Integer lgdCode) {
        try {
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject object = new UploadObject();
                object.setUrl("https://location-master.example/service");
                object.setMethordName("/getData?Tagname=" + URLEncoder.encode(AESCrypto.encrypt("lgdMunicipalByDistrict"), "UTF-8"));
                object.setMasterName("");
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("status", true);
                    jsonObject.put("districtLgdCode", lgdCode);
                    String encBody = AESCrypto.encrypt(jsonObject.toString());
                    object.setParam(encBody);
                } catch (Exception ex) {
                    System.out.println(ex.getMessage());
                }
                object.setTasktype(TaskType.GET_EKALYAN_MUNICIPAL);
                object.setAPI_NAME("EKALYAN");
                new GenericAsyncPostObject(this, this, TaskType.GET_EKALYAN_MUNICIPAL).execute(object);
            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception ex) {
            CD.showDialog(this, ex.getMessage());
        }
    }

    /**
     * Requests wards by district and municipality codes. The reply fills the ward spinner or
     * clears it.
     */
    public void serviceCallGetWard(Integer districtLgdCode, Integer municipalLgdCode) {
        try {
            if (AppStatus.getInstance(this).isOnline()) {
                UploadObject object = new UploadObject();
                object.setUrl("https://location-master.example/service");
                object.setMethordName("/getData?Tagname=" + URLEncoder.encode(AESCrypto.encrypt("lgdWard"), "UTF-8"));
                object.setMasterName("");
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("status", true);
                    jsonObject.put("districtLgdCode", districtLgdCode);
                    jsonObject.put("municipalLgdCode", municipalLgdCode);
                    String encBody = AESCrypto.encrypt(jsonObject.toString());
                    object.setParam(encBody);
                } catch (Exception ex) {
                    System.out.println(ex.getMessage());
                }
                object.setTasktype(TaskType.GET_EKALYAN_WARD);
                object.setAPI_NAME("EKALYAN");
                new GenericAsyncPostObject(this, this, TaskType.GET_EKALYAN_WARD).execute(object);
            } else {
                CD.showDialog(this, "Internet not Available. Please Connect to Internet and try again.");
            }
        } catch (Exception ex) {
            CD.showDialog(this, ex.getMessage());
        }
    }

    /**
     * Fills the eleven text fields from the stored record. Each value passes through safe, so a
     * missing or blank value shows as "-". The save checks treat "-" as filled. Any exception is
     * caught, printed and reported with a short toast, leaving later fields unset.
     */
    private void populateBeneficiaryDetails(BeneficiaryDetailsMilkFed beneficiaryDetails) {
        try {
            if (beneficiaryDetails == null || beneficiaryDetails.getMilfFedFarmerDetails() == null) {
                Toast.makeText(this, "No Beneficiary Data Available", Toast.LENGTH_SHORT).show();
                return;
            }

            MilfFedFarmerDetails data = beneficiaryDetails.getMilfFedFarmerDetails();

            // The order of these calls has no effect on each other. Each field simply receives its
            // matching stored value.
            value_farmerName_enter.setText(safe(data.getFarmerName()));
            value_address_enter.setText(safe(data.getAddress()));
            value_account_no_et.setText(safe(data.getAccountNo()));
            value_ifsc_et.setText(safe(data.getIfscCode()));
            value_bank_name_et.setText(safe(data.getBankName()));
            value_contact_no_et.setText(safe(data.getContactNo()));
            value_cow_count_et.setText(safe(data.getCowCount()));
            value_cow_milk_count_et.setText(safe(data.getCowMilkProductionLtr()));
            value_buffalo_count_et.setText(safe(data.getBuffaloCount()));
            value_buffalo_milk_ltr_et.setText(safe(data.getBuffaloMilkProductionLtr()));
            value_total_milk_mpcs_et.setText(safe(data.getTotalMilkPourToMpcsMilkfed()));

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Error displaying beneficiary data", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets a TextView's text and styles it as a rounded dark card with light text, padding and
     * margins. An id that finds no view is skipped. Null or blank values show as "-", and other
     * values are trimmed.
     */
    private void setItemText(int viewId, String value) {
        TextView tv = findViewById(viewId);
        if (tv != null) {
            String safeValue = (value == null || value.trim().isEmpty()) ? "-" : value.trim();
            tv.setText(safeValue);

            // --- Modern Styling ---
            tv.setTextColor(Color.parseColor("#F6F6F6")); // Near-white font
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15); // Medium text size
            tv.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);

            // Padding for spacing
            int padding = dpToPx(8);
            tv.setPadding(padding, padding, padding, padding);
            tv.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

            // Rounded dark background with soft border
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.parseColor("#2A2A2A")); // dark background
            border.setStroke(dpToPx(1), Color.parseColor("#CCCCCC")); // light gray border
            border.setCornerRadius(dpToPx(6)); // modern rounded corners
            tv.setBackground(border);

            // Add margin around each TextView (adjust per layout)
            ViewGroup.LayoutParams params = tv.getLayoutParams();
            // Margins are applied only when the view's layout params support them, which depends
            // on the type of the parent layout. Otherwise the view keeps its existing spacing.
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
                marginParams.setMargins(dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4));
                tv.setLayoutParams(marginParams);
            }
        }
    }

    // Helper: Convert dp to px
    private int dpToPx(int dp) {
        // Rounds to the nearest whole pixel. For example, at density 2.75, 6 dp is 16.5, which
        // becomes 17 px, and 1 dp is 2.75, which becomes 3 px.
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }


    /**
     * Null, empty or whitespace-only input becomes "-". Anything else is trimmed, for example " 12
     * " becomes "12".
     */
    private String safe(String value) {
        return (value == null || value.trim().isEmpty()) ? "-" : value.trim();
    }

    /**
     * Null becomes "-", and any other value becomes its decimal text.
     */
    private String safeInt(Integer value) {
        return value != null ? String.valueOf(value) : "-";
    }

    /**
     * Same as safeInt, for Long values.
     */
    private String safeLong(Long value) {
        return value != null ? String.valueOf(value) : "-";
    }


    /**
     * Formats with two decimals in the default locale. For example, 3.456 becomes "3.46" and 2.0
     * becomes "2.00", and the decimal separator follows the device locale.
     */
    private String safeDouble(Double value) {
        return value != null ? String.format("%.2f", value) : "-";
    }


    /**
     * Handles every reply by task type. Each branch first requires response code "200" and parses
     * the body into a SuccessResponse. It then requires status "OK", decrypts the payload, parses
     * the list and sets it on the spinner. Most empty-list cases clear the spinner and its pick. A
     * code other than "200" shows the raw response. Exceptions from parsing or decryption are
     * declared rather than caught here.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws Exception {


        if (TaskType.GET_EKALYAN_DISTRICT == taskType) {
            System.out.println(result.toString());
            // The code is compared as text, so only the exact string "200" counts as success.
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                SuccessResponse response = JsonParse.getSuccessResponse(result.getResponse());
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    // The payload is decrypted only after the status check. A non-OK reply is
                    // reported through getMessage without any decryption.
                    String decString = AESCrypto.decrypt(response.getResponse());
                    List<DistrictEkalyanPojo> rationCardObjects = EKyalyanJsonParse.parseDistrictsEkalyan(decString);
                    if (rationCardObjects.size() > 0) {

                        adapterDistrict = new EkalyanSpinnerDistrictAdapter(BeneficiaryDetailsMilkFedActivity.this, android.R.layout.simple_spinner_item, rationCardObjects);
                        // Routed by the area type current when the reply arrives. Urban clears the
                        // rural block, panchayat and village picks. Otherwise the municipality and
                        // ward picks are cleared. selectedDistrict is left for the district
                        // spinner's listener to set.
                        if (GLOBAL_AREA_TYPE_NAME.equalsIgnoreCase("Urban")) {
                            district_urban.setAdapter(adapterDistrict);
                            selectedBlock = null;
                            selectedPanchayat = null;
                            selectedVillage = null;
                        } else {

                            districtassetrural.setAdapter(adapterDistrict);
                            selectedMunicipal = null;
                            selectedWard = null;
                        }
                    } else {
                        CD.showDialog(this, "No Data Found");
                    }
                } else {
                    CD.showDialog(this, response.getMessage());
                }
            } else {
                CD.showDialog(BeneficiaryDetailsMilkFedActivity.this, result.getResponse());
            }
        } else if (TaskType.GET_EKALYAN_BLOCK == taskType) {
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                SuccessResponse response = JsonParse.getSuccessResponse(result.getResponse());
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    String decString = AESCrypto.decrypt(response.getResponse());
                    List<BlockEkalyanPojo> rationCardObjects = EKyalyanJsonParse.parseBlocksEkalyan(decString);
                    if (rationCardObjects.size() > 0) {
                        // A new block adapter makes the spinner report a selection again. That
                        // requests panchayats for the first block and so refreshes the lower rural
                        // levels.
                        adapterBlock = new EkalyanSpinnerBlockAdapter(BeneficiaryDetailsMilkFedActivity.this, android.R.layout.simple_spinner_item, rationCardObjects);
                        blockassetrural.setAdapter(adapterBlock);
                    } else {
                        // With no blocks, the block pick and adapter are cleared. The panchayat
                        // and village spinners keep whatever they held before.
                        CD.showDialog(this, "No Data Found");
                        selectedBlock = null;
                        blockassetrural.setAdapter(null);
                    }
                } else {
                    CD.showDialog(this, response.getMessage());
                }
            } else {
                CD.showDialog(BeneficiaryDetailsMilkFedActivity.this, result.getResponse());
            }


        } else if (TaskType.GET_EKALYAN_PANCHAYAT == taskType) {
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                SuccessResponse response = JsonParse.getSuccessResponse(result.getResponse());
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    String decString = AESCrypto.decrypt(response.getResponse());
                    List<PanchayatEkalyanPojo> rationCardObjects = EKyalyanJsonParse.parsePanchayatsEkalyan(decString);
                    if (rationCardObjects.size() > 0) {
                        adapterPanchayat = new EkalyanSpinnerPanchayatAdapter(BeneficiaryDetailsMilkFedActivity.this, android.R.layout.simple_spinner_item, rationCardObjects);
                        panchayatassetrural.setAdapter(adapterPanchayat);
                    } else {
                        // An empty panchayat list clears both the panchayat and village levels
                        // without a dialog, unlike the block and municipality branches, which show
                        // "No Data Found".
                        panchayatassetrural.setAdapter(null);
                        selectedPanchayat = null;
                        villageassetrural.setAdapter(null);
                        selectedVillage = null;
                    }
                } else {
                    CD.showDialog(this, response.getMessage());
                }
            } else {
                CD.showDialog(BeneficiaryDetailsMilkFedActivity.this, result.getResponse());
            }


        } else if (TaskType.GET_EKALYAN_VILLAGES == taskType) {
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                SuccessResponse response = JsonParse.getSuccessResponse(result.getResponse());
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    String decString = AESCrypto.decrypt(response.getResponse());
                    List<VillageEkalyanPojo> rationCardObjects = EKyalyanJsonParse.parseRegisterVillagesEkalyan(decString);
                    if (rationCardObjects.size() > 0) {
                        adapterVillage = new EkalyanSpinnerVillageAdapter(BeneficiaryDetailsMilkFedActivity.this, android.R.layout.simple_spinner_item, rationCardObjects);
                        villageassetrural.setAdapter(adapterVillage);
                    } else {
                        // An empty village list clears only the village level, also without a
                        // dialog.
                        villageassetrural.setAdapter(null);
                        selectedVillage = null;
                    }
                } else {
                    CD.showDialog(this, response.getMessage());
                }
            } else {
                CD.showDialog(BeneficiaryDetailsMilkFedActivity.this, result.getResponse());
            }


        } else if (TaskType.GET_EKALYAN_MUNICIPAL == taskType) {
            SuccessResponse response = null;
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                response = JsonParse.getSuccessResponse(result.getResponse());
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    String decString = AESCrypto.decrypt(response.getResponse());
                    List<MunicipalityEkalyanPojo> rationCardObjects = EKyalyanJsonParse.parseMunicipalityList(decString);
                    if (rationCardObjects.size() > 0) {
                        adapterMunicipal = new EkalyanSpinnerMunicipalAdapter(BeneficiaryDetailsMilkFedActivity.this, android.R.layout.simple_spinner_item, rationCardObjects);
                        mc.setAdapter(adapterMunicipal);
                    } else {
                        CD.showDialog(this, "No Data Found");
                        // With no municipalities, both the mc and ward spinners are emptied, so no
                        // stale ward can still be picked under the new district.
                        mc.setAdapter(null);
                        ward.setAdapter(null);
                        selectedMunicipal = null;
                    }
                } else {
                    CD.showDialog(this, response.getMessage());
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
                    String decString = AESCrypto.decrypt(response.getResponse());
                    List<WardEkalyanPojo> rationCardObjects = EKyalyanJsonParse.parseWardEkalyan(decString);
                    if (rationCardObjects.size() > 0) {
                        adapterWard = new EkalyanSpinnerWardAdapter(BeneficiaryDetailsMilkFedActivity.this, android.R.layout.simple_spinner_item, rationCardObjects);
                        ward.setAdapter(adapterWard);
                    } else {
                        CD.showDialog(this, "No Data Found");
                        ward.setAdapter(null);
                        selectedWard = null;
                    }
                } else {
                    CD.showDialog(this, response.getMessage());
                    // On a non-OK status, the ward spinner is given adapterWard again. That is the
                    // last ward list that loaded, or null if none has.
                    ward.setAdapter(adapterWard);
                }
            } else {
                CD.showDialog(this, result.getResponse());
            }
        }
        else if (TaskType.MPP == taskType) {
            SuccessResponse response = null;
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                response = JsonParse.getSuccessResponse(result.getResponse());
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    String decString = AESCrypto.decrypt(response.getResponse());
                    List<MPP_POJO> mppList = MilkFedJSONPARSERRecord.parseMpp(decString);
                    if (mppList.size() > 0) {
                        mppAdapter = new MPPAdapter(BeneficiaryDetailsMilkFedActivity.this, android.R.layout.simple_spinner_item, mppList);
                        spinner_mpp_unit.setAdapter(mppAdapter);

                        // --- Set selected MPP based on earlier saved data ---
                        if (mppList != null && mppList.size() > 0 && beneficiaryDetails != null && beneficiaryDetails.getMilfFedFarmerDetails() != null && beneficiaryDetails.getMilfFedFarmerDetails().getMppUnit() != null) {

                            // Preselects the entry whose name matches the stored MPP unit,
                            // ignoring case, and the first match wins. Setting both the spinner
                            // position and selectedMpp keeps them in step. The spinner's selection
                            // event then requests MCC/BMC entries for that plant. With no match,
                            // the spinner stays on its first entry.
                            for (int i = 0; i < mppList.size(); i++) {
                                if (mppList.get(i).getMilkProcessingPlantName().equalsIgnoreCase(beneficiaryDetails.getMilfFedFarmerDetails().getMppUnit())) {
                                    spinner_mpp_unit.setSelection(i);
                                    selectedMpp = mppList.get(i);
                                    break;
                                }
                            }
                        }
                    } else {
                        CD.showDialog(this, "No Data Found");
                        spinner_mpp_unit.setAdapter(null);
                        selectedMpp = null;
                    }

                } else {
                    // A non-OK status clears the MPP list and pick. A code other than "200" only
                    // shows the response and leaves the current list as it was.
                    CD.showDialog(this, response.getMessage());
                    spinner_mpp_unit.setAdapter(null);
                    selectedMpp = null;
                }

            } else {
                CD.showDialog(this, result.getResponse());
            }

        } else if (TaskType.MCC == taskType) {
            SuccessResponse response = null;
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                response = JsonParse.getSuccessResponse(result.getResponse());
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    String decString = AESCrypto.decrypt(response.getResponse());
                    List<MCC_BMC_POJO> mccList = MilkFedJSONPARSERRecord.parceMcc(decString);
                    if (!mccList.isEmpty()) {
                        mccBmcAdapter = new MCC_BMC_Adapter(BeneficiaryDetailsMilkFedActivity.this, android.R.layout.simple_spinner_item, mccList);
                        spinner_mcc_unit.setAdapter(mccBmcAdapter);

                        // --- Set selected MCC based on earlier saved data ---
                        if (mccList != null && mccList.size() > 0 && beneficiaryDetails != null && beneficiaryDetails.getMilfFedFarmerDetails() != null && beneficiaryDetails.getMilfFedFarmerDetails().getMccBmcName() != null) {

                            // Matching the stored MCC/BMC name lets a prefilled record walk down
                            // the chain. The matched position's selection event requests the MPCS
                            // list for that centre, which is then restored by name in the MPCS
                            // branch.
                            for (int i = 0; i < mccList.size(); i++) {
                                if (mccList.get(i).getMccBmccName().equalsIgnoreCase(beneficiaryDetails.getMilfFedFarmerDetails().getMccBmcName())) {
                                    spinner_mcc_unit.setSelection(i);
                                    selected_mcc_bcc = mccList.get(i);
                                    break;
                                }
                            }
                        }

                    } else {
                        CD.showDialog(this, "No Data Found");
                        spinner_mcc_unit.setAdapter(null);
                        selected_mcc_bcc = null;
                    }

                } else {
                    CD.showDialog(this, response.getMessage());
                    spinner_mcc_unit.setAdapter(null);
                    selected_mcc_bcc = null;
                }

            } else {
                CD.showDialog(this, result.getResponse());
            }

        } else if (TaskType.MPCS == taskType) {
            SuccessResponse response = null;
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                response = JsonParse.getSuccessResponse(result.getResponse());
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    String decString = AESCrypto.decrypt(response.getResponse());
                    List<MPCS_POJO> mpcsPojoList = MilkFedJSONPARSERRecord.parseMPCS(decString);
                    if (!mpcsPojoList.isEmpty()) {
                        mpcsAdapter = new MPCSAdapter(BeneficiaryDetailsMilkFedActivity.this, android.R.layout.simple_spinner_item, mpcsPojoList);
                        spinner_mpcs_unit.setAdapter(mpcsAdapter);


                        // --- Set selected MPCS based on earlier saved data ---
                        if (mpcsPojoList != null && mpcsPojoList.size() > 0 && beneficiaryDetails != null && beneficiaryDetails.getMilfFedFarmerDetails() != null && beneficiaryDetails.getMilfFedFarmerDetails().getMpcs() != null) {

                            // Restores the MPCS pick by the stored name. This is the last level,
                            // so nothing further is requested.
                            for (int i = 0; i < mpcsPojoList.size(); i++) {
                                if (mpcsPojoList.get(i).getMpcsName().equalsIgnoreCase(beneficiaryDetails.getMilfFedFarmerDetails().getMpcs())) {
                                    spinner_mpcs_unit.setSelection(i);
                                    selectedMpcs = mpcsPojoList.get(i);
                                    break;
                                }
                            }
                        }


                    } else {
                        CD.showDialog(this, "No Data Found");
                        spinner_mpcs_unit.setAdapter(null);
                        selectedMpcs = null;
                    }

                } else {
                    CD.showDialog(this, response.getMessage());
                    spinner_mpcs_unit.setAdapter(null);
                    selectedMpcs = null;
                }

            } else {
                CD.showDialog(this, result.getResponse());
            }

        } else if (TaskType.COW_BREED == taskType) {
            SuccessResponse response = null;
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                response = JsonParse.getSuccessResponse(result.getResponse());
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    String decString = AESCrypto.decrypt(response.getResponse());
                    List<COWBREED_POJO> cowbreedPojoList = MilkFedJSONPARSERRecord.parseCowBreed(decString);
                    if (!cowbreedPojoList.isEmpty()) {
                        cowbreesAdapter = new COWBREESAdapter(BeneficiaryDetailsMilkFedActivity.this, android.R.layout.simple_spinner_item, cowbreedPojoList);
                        cow_breed_spinner.setAdapter(cowbreesAdapter);


                        // --- Set selected Cow Breed based on earlier saved data ---
                        if (cowbreedPojoList != null && cowbreedPojoList.size() > 0 && beneficiaryDetails != null && beneficiaryDetails.getMilfFedFarmerDetails() != null && beneficiaryDetails.getMilfFedFarmerDetails().getCowBreed() != null) {

                            // Restores the cow breed by the stored name, ignoring case, so a
                            // stored "ABC" matches a listed "abc". Breeds do not depend on any
                            // other pick, so this can run whenever the reply arrives.
                            for (int i = 0; i < cowbreedPojoList.size(); i++) {
                                if (cowbreedPojoList.get(i).getName().equalsIgnoreCase(beneficiaryDetails.getMilfFedFarmerDetails().getCowBreed())) {
                                    cow_breed_spinner.setSelection(i);
                                    selectedCowBreed = cowbreedPojoList.get(i);
                                    break;
                                }
                            }
                        }

                    } else {
                        CD.showDialog(this, "No Data Found");
                        cow_breed_spinner.setAdapter(null);
                        selectedCowBreed = null;
                    }

                } else {
                    CD.showDialog(this, response.getMessage());
                    cow_breed_spinner.setAdapter(null);
                    selectedCowBreed = null;
                }

            } else {
                CD.showDialog(this, result.getResponse());
            }

        } else if (TaskType.BUFFALO_BREED == taskType) {
            SuccessResponse response = null;
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                response = JsonParse.getSuccessResponse(result.getResponse());
                if (response.getStatus().equalsIgnoreCase("OK")) {
                    String decString = AESCrypto.decrypt(response.getResponse());
                    List<BUFFALOBREED_POJO> buffalobreedPojos = MilkFedJSONPARSERRecord.parseBuffalo(decString);
                    if (!buffalobreedPojos.isEmpty()) {
                        buffalobreedAdapter = new BUFFALOBREEDAdapter(BeneficiaryDetailsMilkFedActivity.this, android.R.layout.simple_spinner_item, buffalobreedPojos);
                        buffalo_breed_spinner.setAdapter(buffalobreedAdapter);

                        // --- Set selected Buffalo Breed based on earlier saved data ---
                        if (buffalobreedPojos != null && buffalobreedPojos.size() > 0 && beneficiaryDetails != null && beneficiaryDetails.getMilfFedFarmerDetails() != null && beneficiaryDetails.getMilfFedFarmerDetails().getBuffaloBreed() != null) {

                            // Restores the buffalo breed by the same rule: case-insensitive name
                            // match, first match wins, and the spinner position and
                            // selectedBuffalo are set together.
                            for (int i = 0; i < buffalobreedPojos.size(); i++) {
                                if (buffalobreedPojos.get(i).getName().equalsIgnoreCase(beneficiaryDetails.getMilfFedFarmerDetails().getBuffaloBreed())) {
                                    buffalo_breed_spinner.setSelection(i);
                                    selectedBuffalo = buffalobreedPojos.get(i);
                                    break;
                                }
                            }
                        }
                    } else {
                        CD.showDialog(this, "No Data Found");
                        buffalo_breed_spinner.setAdapter(null);
                        selectedBuffalo = null;
                    }

                } else {
                    CD.showDialog(this, response.getMessage());
                    buffalo_breed_spinner.setAdapter(null);
                    selectedBuffalo = null;
                }

            } else {
                CD.showDialog(this, result.getResponse());
            }

        }
    }
}
