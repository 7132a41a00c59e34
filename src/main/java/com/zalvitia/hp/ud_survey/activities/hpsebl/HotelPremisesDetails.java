/*
 * Collects a hotel's premises details and returns them to the activity that launched it. The user
 * picks a property type, then Urban or Rural, and then works down a chain of location spinners:
 * district, municipality and ward for Urban, or district, block, panchayat and village for Rural.
 * Each choice in the chain sends a master-data request, and onTaskCompleted fills the next spinner
 * from the response. The spinner listeners write the chosen ids and names into the Global_*
 * fields, and the response handler assigns the adapters those listeners read. The verify button
 * checks these fields and the text inputs in a fixed order, packs them with the employee details
 * from Preferences into a HotelPremisesDetailsPojo, and finishes with RESULT_OK.
 */
package com.zalvitia.hp.ud_survey.activities.hpsebl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.Modal.kyc.KycResData;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.farmer.adapter.GenericAdapterBlockFarmer;
import com.zalvitia.hp.ud_survey.activities.farmer.adapter.GenericAdapterDistrictFarmer;
import com.zalvitia.hp.ud_survey.activities.farmer.adapter.GenericAdapterPanchayatFarmer;
import com.zalvitia.hp.ud_survey.activities.farmer.adapter.GenericAdapterVillageFarmer;
import com.zalvitia.hp.ud_survey.activities.farmer.model.BlockFarmerPojo;
import com.zalvitia.hp.ud_survey.activities.farmer.model.DistrictFarmerPojo;
import com.zalvitia.hp.ud_survey.activities.farmer.model.PanchayatFarmerPojo;
import com.zalvitia.hp.ud_survey.activities.farmer.model.VillageFarmerPojo;
import com.zalvitia.hp.ud_survey.activities.hpsebl.adapter.GenericAdapterDistrictHPSEBLUrban;
import com.zalvitia.hp.ud_survey.activities.hpsebl.model.HotelPremisesDetailsPojo;
import com.zalvitia.hp.ud_survey.activities.hpsebl.utitlities.EconstantsHPSEBL;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapterBonafide;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapterMunicipalities;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapterProperty;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapterRegister;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapterWards;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.SuccessResponse;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.MunicipalitiesPojo;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.ParivarRegisterPojo;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.PropertyPojo;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.WardPojo;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_Get;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObjectGet;
import com.zalvitia.hp.ud_survey.json.JsonParse;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.AppStatus;
import com.zalvitia.hp.ud_survey.utilities.Preferences;
import com.doi.spinnersearchable.SearchableSpinner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Implements AsyncTaskListenerObjectGet so each Generic_Async_Get started here reports back
 * through onTaskCompleted. The TaskType passed with the request comes back with the result and
 * decides which spinner the response fills.
 */
public class HotelPremisesDetails extends AppCompatActivity implements AsyncTaskListenerObjectGet {

    /**
     * district, block, panchayat and village form the rural chain, and district_, mc_ and ward_
     * form the urban chain. family_location picks the area and property_type picks the property
     * type. The names of the title prompts set in onCreate do not always match the spinner, so go
     * by the ids and listeners when tracing which spinner is which.
     */
    SearchableSpinner district, block, panchayat, family_location, property_type, district_, mc_, ward_;
    /**
     * Containers for the two location chains. Only one is shown at a time, and both are hidden
     * while the "-" area entry is selected.
     */
    LinearLayout rural_layout, urban_layout;
    SearchableSpinner village;
    EditText hotel_name, address, hotel_owner, hotel_rooms, hotel_star_rating;
    EditText aadhaar;
    Button back, verify;
    Button authentication;

    /**
     * Each pair is written together by one spinner listener and holds the selected entry's id as a
     * string plus its display name. All of them stay null until the first selection, and the
     * verify handler treats null or empty as "not chosen". Switching the area between Urban and
     * Rural does not clear the other branch's values, but only the active branch's fields are
     * copied into the result.
     */
    private String Global_PropertyId, Global_PropertyName;
    private String Global_districtNameRural, Global_districtNameRuralId;
    private String Global_districtName, Global_districtId;
    private String Global_MunicipalityName, Global_MunicipalityID;
    private String Global_familyarea_id, Global_familyarea_name;
    private String Global_VillageID, Global_VillageName;
    private String Global_PanchayatID, Global_PanchayatName;
    private String Global_BlockID, Global_BlockName;
    private String Global_WardID, Global_WardName;

    /**
     * Adapters for the two fixed lists built in onCreate. The listeners read them to map a spinner
     * position back to the selected item.
     */
    GenericAdapterProperty adapter_property = null;
    GenericAdapterRegister adapter_register = null;

    /**
     * Rural-chain adapters. Each one stays null until onTaskCompleted receives the matching
     * response and assigns it, so its spinner has no entries to select before then.
     */
    GenericAdapterDistrictFarmer adapterFarmerDistrict = null;
    GenericAdapterBlockFarmer adapterFarmerBlock = null;
    GenericAdapterPanchayatFarmer adapterFarmerPanchayat = null;
    GenericAdapterVillageFarmer adapterFarmerVillage = null;

    /**
     * Urban-chain adapters, assigned the same way in onTaskCompleted when the district,
     * municipality or ward list arrives.
     */
    GenericAdapterDistrictHPSEBLUrban adapter_dis = null;
    GenericAdapterMunicipalities adapter_minicipalities = null;
    GenericAdapterWards adapter_wards = null;
    GenericAdapterBonafide adapter_bonafide = null;
    /**
     * One dialog helper is shared by every validation, network and response message on this
     * screen.
     */
    CustomDialog CD = new CustomDialog();

    /**
     * Taken from the launching intent and returned unchanged in the result intent, so the caller
     * can tell which module the returned details belong to.
     */
    String module_id = null;

    private KycResData kycResData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_details);
        // getStringExtra returns null when the launcher did not supply "module_id", and that null
        // is then passed back in the result as is.
        module_id = getIntent().getStringExtra("module_id");
        property_type = findViewById(R.id.property_type);
        urban_layout = findViewById(R.id.urban_layout);
        // Both location layouts start hidden. They only appear once the area spinner's listener
        // sees "Urban" or "Rural".
        urban_layout.setVisibility(View.GONE);
        rural_layout = findViewById(R.id.rural_layout);
        rural_layout.setVisibility(View.GONE);

        family_location = findViewById(R.id.family_location);
        family_location.setTitle("Please Select Area");
        family_location.setPrompt("Please Select Area");

        district = findViewById(R.id.districtfarmer);
        district.setTitle("Please Select District");
        district.setPrompt("Please Select District");

        block = findViewById(R.id.block);
        block.setTitle("Please Select Ward");
        block.setPrompt("Please Select Ward");

        panchayat = findViewById(R.id.panchayat);
        panchayat.setTitle("Please Select Panchayat");
        panchayat.setPrompt("Please Select Panchayat");

        village = findViewById(R.id.village);
        village.setTitle("Please Select Panchayat");
        village.setPrompt("Please Select Panchayat");

        district_ = findViewById(R.id.district);
        district_.setTitle("Please Select District");
        district_.setPrompt("Please Select District");

        mc_ = findViewById(R.id.mc);
        mc_.setTitle("Please Select Municipality");
        mc_.setPrompt("Please Select Municipality");

        ward_ = findViewById(R.id.ward);
        ward_.setTitle("Please Select Ward");
        ward_.setPrompt("Please Select Ward");

        address = findViewById(R.id.address);
        hotel_name = findViewById(R.id.hotel_name);
        hotel_owner = findViewById(R.id.hotel_owner);
        hotel_rooms = findViewById(R.id.hotel_rooms);
        hotel_star_rating = findViewById(R.id.hotel_star_rating);

        // Fixed property types with ids 1 to 4. The listener stores the id as a string, so
        // choosing "Owned" sets Global_PropertyId to "2". Because every entry has a non-empty id,
        // any selection passes the verify handler's property check.
        List<PropertyPojo> property = new ArrayList<>();
        PropertyPojo property_1 = new PropertyPojo();
        property_1.setPropertyTypeId(1);
        property_1.setPropertyTypeName("Rented");

        PropertyPojo property_2 = new PropertyPojo();
        property_2.setPropertyTypeId(2);
        property_2.setPropertyTypeName("Owned");

        PropertyPojo property_3 = new PropertyPojo();
        property_3.setPropertyTypeId(3);
        property_3.setPropertyTypeName("Leased");

        PropertyPojo property_4 = new PropertyPojo();
        property_4.setPropertyTypeId(4);
        property_4.setPropertyTypeName("Rented (Government)");

        property.add(property_1);
        property.add(property_2);
        property.add(property_3);
        property.add(property_4);

        // Area choices: 0 is the "-" placeholder, 1 is Urban and 2 is Rural. Verify rejects an
        // area id of "0". Both the verify handler and the area listener branch on the names
        // "Urban" and "Rural" compared case-insensitively, so renaming these entries would change
        // which chain is used.
        List<ParivarRegisterPojo> register = new ArrayList<>();

        ParivarRegisterPojo pivar_1 = new ParivarRegisterPojo();
        pivar_1.setRegisterTypeId(0);
        pivar_1.setRegisterTypeName("-");

        ParivarRegisterPojo pivar_2 = new ParivarRegisterPojo();
        pivar_2.setRegisterTypeId(1);
        pivar_2.setRegisterTypeName("Urban");

        ParivarRegisterPojo pivar_3 = new ParivarRegisterPojo();
        pivar_3.setRegisterTypeId(2);
        pivar_3.setRegisterTypeName("Rural");

        register.add(pivar_1);
        register.add(pivar_2);
        register.add(pivar_3);

        // Both buttons come from the same layout as the spinners. Back discards everything, and
        // verify validates and returns the data.
        back = findViewById(R.id.back);
        verify = findViewById(R.id.verify);

        // Finishing without setResult leaves the result as RESULT_CANCELED with no data, so the
        // caller receives no premises details.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Checks run from outer to inner: property type, area, the area's location chain, then
        // hotel name, address, owner, room count and star rating. The first missing value shows
        // its own dialog and nothing else happens. The activity only finishes when every check
        // passes.
        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Global_PropertyId != null && !Global_PropertyId.isEmpty()) {
                    // Rejecting "0" excludes the "-" placeholder. Any id that passes therefore
                    // belongs to the Urban or Rural entry, so one of the two branches below
                    // applies.
                    if (Global_familyarea_id != null && !Global_familyarea_id.isEmpty() && !Global_familyarea_id.equalsIgnoreCase("0")) {

                        // The urban branch needs district, municipality and ward from the urban
                        // spinners, which are filled by the GET_DISTRICT_URBAN_HPSEBL,
                        // GET_MUNICIPALITY_HPSEBL and GET_WARD_HPSEBL responses.
                        if (Global_familyarea_name.equalsIgnoreCase("Urban")) {
                            // Global_districtId and Global_districtName are set together by the
                            // district_ listener, so both are non-null once any urban district has
                            // been chosen.
                            if (Global_districtId != null && !Global_districtName.isEmpty()) {
                                if (Global_MunicipalityID != null && !Global_MunicipalityID.isEmpty()) {
                                    if (Global_WardID != null && !Global_WardID.isEmpty()) {
                                        // Only an empty string is rejected here. Text made only of
                                        // spaces is not empty, so it passes and is stored as
                                        // typed.
                                        if (hotel_name.getText().toString() != null && !hotel_name.getText().toString().isEmpty()) {
                                            if (address.getText().toString() != null && !address.getText().toString().isEmpty()) {
                                                if (hotel_owner.getText().toString() != null && !hotel_owner.getText().toString().isEmpty()) {
                                                    // Room count and star rating are kept as raw text,
                                                    // with no numeric parsing or range check here.
                                                    // Typing "12" stores the string "12".
                                                    if (hotel_rooms.getText().toString() != null && !hotel_rooms.getText().toString().isEmpty()) {
                                                        if (hotel_star_rating.getText().toString() != null && !hotel_star_rating.getText().toString().isEmpty()) {

                                                            // The urban result fills only the urban district,
                                                            // municipality and ward fields. The rural location
                                                            // setters are not called on this object.
                                                            HotelPremisesDetailsPojo hotelPremisesDetails = new HotelPremisesDetailsPojo();
                                                            hotelPremisesDetails.setDistrictUrban(Global_districtName);
                                                            hotelPremisesDetails.setDistrictUrbanId(Global_districtId);

                                                            hotelPremisesDetails.setMunicipalityUrban(Global_MunicipalityName);
                                                            hotelPremisesDetails.setMunicipalityUrbanId(Global_MunicipalityID);

                                                            hotelPremisesDetails.setWardUrban(Global_WardName);
                                                            hotelPremisesDetails.setWardUrbanId(Global_WardID);


                                                            // Text fields are read again at submission time, so
                                                            // the stored values are whatever the boxes hold when
                                                            // verify is pressed.
                                                            hotelPremisesDetails.setHotel_name(hotel_name.getText().toString());
                                                            hotelPremisesDetails.setHotel_owner(hotel_owner.getText().toString());
                                                            hotelPremisesDetails.setHotel_rooms(hotel_rooms.getText().toString());
                                                            hotelPremisesDetails.setHotel_star_rating(hotel_star_rating.getText().toString());

                                                            hotelPremisesDetails.setAddress(address.getText().toString());
                                                            // Property and area ids are the stringified numeric
                                                            // ids from the fixed lists, for example "1" for
                                                            // Rented and "1" for Urban.
                                                            hotelPremisesDetails.setPropertyTypeId(Global_PropertyId);
                                                            hotelPremisesDetails.setPropertyTypeName(Global_PropertyName);
                                                            hotelPremisesDetails.setAreaId(Global_familyarea_id);
                                                            hotelPremisesDetails.setAreaName(Global_familyarea_name);
                                                            // Division, sub-division and uploader identity come
                                                            // from the Preferences singleton at the moment of
                                                            // submission, not from anything chosen on this
                                                            // screen.
                                                            hotelPremisesDetails.setDivisionCode(Preferences.getInstance().employee_division_code_hpsebl);
                                                            hotelPremisesDetails.setDivisionName(Preferences.getInstance().employee_division_name_hpsebl);
                                                            hotelPremisesDetails.setSubDivisionCode(Preferences.getInstance().employee_sub_division_code_hpsebl);
                                                            hotelPremisesDetails.setSubDivisionName(Preferences.getInstance().employee_sub_division_name_hpsebl);
                                                            hotelPremisesDetails.setDataUploadedByUserId(Preferences.getInstance().employee_id_hpsebl);
                                                            hotelPremisesDetails.setDataUploadedByUsername(Preferences.getInstance().employee_username_hpsebl);

                                                            // Writes the pojo's jsonBuildingPremises output to
                                                            // standard output. The result sent back to the
                                                            // caller is the pojo itself, not this string.
                                                            System.out.println("Urban" + hotelPremisesDetails.jsonBuildingPremises());

                                                            // The pojo is passed as an intent extra, so it must
                                                            // remain Serializable or Parcelable for putExtra to
                                                            // accept it.
                                                            Intent returnIntent = new Intent();
                                                            returnIntent.putExtra("hotelPremisesDetails", hotelPremisesDetails);
                                                            returnIntent.putExtra("module_id", module_id);
                                                            // setResult has to come before finish so the
                                                            // launching activity receives RESULT_OK together
                                                            // with the data.
                                                            setResult(Activity.RESULT_OK, returnIntent);
                                                            finish();
                                                        } else {
                                                            CD.showDialog(HotelPremisesDetails.this, "Please enter Hotel Star Rating.");
                                                        }
                                                    } else {
                                                        CD.showDialog(HotelPremisesDetails.this, "Please enter total number of Rooms in Hotel.");
                                                    }
                                                } else {
                                                    CD.showDialog(HotelPremisesDetails.this, "Please enter Hotel Owner Name.");
                                                }
                                            } else {
                                                CD.showDialog(HotelPremisesDetails.this, "Please enter complete  address.");
                                            }
                                        } else {
                                            CD.showDialog(HotelPremisesDetails.this, "Please enter Hotel Name.");
                                        }
                                    } else {
                                        CD.showDialog(HotelPremisesDetails.this, "Please Select Ward.");
                                    }
                                } else {
                                    CD.showDialog(HotelPremisesDetails.this, "Please Select Municipality/Municipal Corporation.");
                                }
                            } else {
                                CD.showDialog(HotelPremisesDetails.this, "Please Select District.");
                            }
                        }


                        // This is a separate if rather than an else. Because the area name cannot
                        // be both "Urban" and "Rural", at most one branch builds a result for any
                        // press.
                        if (Global_familyarea_name.equalsIgnoreCase("Rural")) {
                            // The rural chain is checked top-down: district, block, panchayat,
                            // then village. Each level's list only exists after the level above it
                            // was chosen, so this order matches the order in which the user can
                            // fill them.
                            if (Global_districtNameRuralId != null && !Global_districtNameRuralId.isEmpty()) {
                                if (Global_BlockID != null && !Global_BlockID.isEmpty()) {
                                    if (Global_PanchayatID != null && !Global_PanchayatID.isEmpty()) {
                                        if (Global_VillageID != null && !Global_VillageID.isEmpty()) {
                                            if (hotel_name.getText().toString() != null && !hotel_name.getText().toString().isEmpty()) {
                                                if (address.getText().toString() != null && !address.getText().toString().isEmpty()) {
                                                    if (hotel_owner.getText().toString() != null && !hotel_owner.getText().toString().isEmpty()) {
                                                        if (hotel_rooms.getText().toString() != null && !hotel_rooms.getText().toString().isEmpty()) {
                                                            // These text checks repeat the urban branch's rules
                                                            // exactly, including the same dialog messages and
                                                            // the acceptance of whitespace-only text.
                                                            if (hotel_star_rating.getText().toString() != null && !hotel_star_rating.getText().toString().isEmpty()) {

                                                                // The rural result fills only the rural district,
                                                                // block, panchayat and village fields. The urban
                                                                // location setters are not called on this object.
                                                                HotelPremisesDetailsPojo hotelPremisesDetails = new HotelPremisesDetailsPojo();
                                                                hotelPremisesDetails.setDistrictRural(Global_districtNameRural);
                                                                hotelPremisesDetails.setDistrictRuralId(Global_districtNameRuralId);
                                                                hotelPremisesDetails.setBlockRural(Global_BlockName);
                                                                hotelPremisesDetails.setBlockRuralId(Global_BlockID);
                                                                hotelPremisesDetails.setPanchayatRural(Global_PanchayatName);
                                                                hotelPremisesDetails.setPanchayatRuralId(Global_PanchayatID);
                                                                hotelPremisesDetails.setVillageRural(Global_VillageName);
                                                                hotelPremisesDetails.setVillageRuralId(Global_VillageID);

                                                                hotelPremisesDetails.setHotel_name(hotel_name.getText().toString());
                                                                hotelPremisesDetails.setHotel_owner(hotel_owner.getText().toString());
                                                                hotelPremisesDetails.setHotel_rooms(hotel_rooms.getText().toString());
                                                                hotelPremisesDetails.setHotel_star_rating(hotel_star_rating.getText().toString());

                                                                hotelPremisesDetails.setAddress(address.getText().toString());
                                                                hotelPremisesDetails.setPropertyTypeId(Global_PropertyId);
                                                                hotelPremisesDetails.setPropertyTypeName(Global_PropertyName);
                                                                hotelPremisesDetails.setAreaId(Global_familyarea_id);
                                                                hotelPremisesDetails.setAreaName(Global_familyarea_name);
                                                                // As in the urban branch, the employee division,
                                                                // sub-division and user details come from
                                                                // Preferences when verify is pressed.
                                                                hotelPremisesDetails.setDivisionCode(Preferences.getInstance().employee_division_code_hpsebl);
                                                                hotelPremisesDetails.setDivisionName(Preferences.getInstance().employee_division_name_hpsebl);
                                                                hotelPremisesDetails.setSubDivisionCode(Preferences.getInstance().employee_sub_division_code_hpsebl);
                                                                hotelPremisesDetails.setSubDivisionName(Preferences.getInstance().employee_sub_division_name_hpsebl);
                                                                hotelPremisesDetails.setDataUploadedByUserId(Preferences.getInstance().employee_id_hpsebl);
                                                                hotelPremisesDetails.setDataUploadedByUsername(Preferences.getInstance().employee_username_hpsebl);

                                                                System.out.println("Rural" + hotelPremisesDetails.jsonBuildingPremises());

                                                                // The return intent has the same shape as in the
                                                                // urban branch, so the caller reads both cases
                                                                // through the "hotelPremisesDetails" and "module_id"
                                                                // keys.
                                                                Intent returnIntent = new Intent();
                                                                returnIntent.putExtra("hotelPremisesDetails", hotelPremisesDetails);
                                                                returnIntent.putExtra("module_id", module_id);
                                                                setResult(Activity.RESULT_OK, returnIntent);
                                                                finish();
                                                            } else {
                                                                CD.showDialog(HotelPremisesDetails.this, "Please enter Hotel Star Rating.");
                                                            }
                                                        } else {
                                                            CD.showDialog(HotelPremisesDetails.this, "Please enter total number of Rooms in Hotel.");
                                                        }
                                                    } else {
                                                        CD.showDialog(HotelPremisesDetails.this, "Please enter Hotel Owner Name.");
                                                    }
                                                } else {
                                                    CD.showDialog(HotelPremisesDetails.this, "Please enter complete  address.");
                                                }
                                            } else {
                                                CD.showDialog(HotelPremisesDetails.this, "Please enter Hotel Name.");
                                            }
                                        } else {
                                            CD.showDialog(HotelPremisesDetails.this, "Please Select Village.");
                                        }
                                    } else {
                                        CD.showDialog(HotelPremisesDetails.this, "Please Select Panchayat.");
                                    }
                                } else {
                                    CD.showDialog(HotelPremisesDetails.this, "Please Select Block.");
                                }
                            } else {
                                CD.showDialog(HotelPremisesDetails.this, "Please Select District.");
                            }
                        }
                    } else {
                        // Reached while the area is still unset or on the "-" placeholder (id
                        // "0").
                        CD.showDialog(HotelPremisesDetails.this, "Please Select weather the family resides is in Urban/Rural area.");
                    }
                } else {
                    // Reached only before any property type has been selected.
                    CD.showDialog(HotelPremisesDetails.this, "Please Select Property Type");
                }
            }
        });


        // Both fixed lists are shown through the same android.R.layout.simple_spinner_item row
        // layout used later for the fetched lists.
        adapter_register = new GenericAdapterRegister(HotelPremisesDetails.this, android.R.layout.simple_spinner_item, register);
        family_location.setAdapter(adapter_register);

        adapter_property = new GenericAdapterProperty(HotelPremisesDetails.this, android.R.layout.simple_spinner_item, property);
        property_type.setAdapter(adapter_property);

        // Choosing an area stores its id and name, shows the matching layout, and requests the
        // district list for that chain. Urban and rural use different task types, so the response
        // fills district_ or district respectively even though both ask for the "district" master.
        family_location.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ParivarRegisterPojo users = adapter_register.getItem(position);
                // Converts the numeric id to text. Choosing Rural, id 2, sets Global_familyarea_id
                // to "2".
                Global_familyarea_id = Integer.toString(users.getRegisterTypeId());
                Global_familyarea_name = users.getRegisterTypeName();
                System.out.println(Global_familyarea_name);
                if (Global_familyarea_name.equalsIgnoreCase("Urban")) {
                    urban_layout.setVisibility(View.VISIBLE);
                    rural_layout.setVisibility(View.GONE);

                    // Any exception while building or starting the urban request shows the
                    // reinstall dialog and stops. The rural branch below has no such catch.
                    try {
                        // When offline, no request is sent and a dialog is shown. The layout has
                        // already switched, but the district spinner stays as it was.
                        if (AppStatus.getInstance(HotelPremisesDetails.this).isOnline()) {
                            UploadObject uploadObject = new UploadObject();
                            uploadObject.setUrl("https://survey-api.example/survey-api");
                            // Unlike the later requests, no parent id is set for the district
                            // request. Municipality, ward, block, panchayat and village requests
                            // each pass the id of the entry chosen one level up.
                            uploadObject.setMethordName("/master-data?");
                            uploadObject.setStatus(EconstantsHPSEBL.STATUS_TRUE);
                            uploadObject.setMasterName("district");
                            uploadObject.setTasktype(TaskType.GET_DISTRICT_URBAN_HPSEBL);
                            uploadObject.setAPI_NAME("HPSEBL");
                            // This activity is both the context and the listener, so the response
                            // comes back to onTaskCompleted tagged with GET_DISTRICT_URBAN_HPSEBL.
                            new Generic_Async_Get(HotelPremisesDetails.this, HotelPremisesDetails.this, TaskType.GET_DISTRICT_URBAN_HPSEBL).execute(uploadObject);
                        } else {
                            CD.showDialog(HotelPremisesDetails.this, "Internet not Available. Please Connect to Internet and try again.");
                            return;
                        }
                    } catch (Exception e) {
                        CD.showDialog(HotelPremisesDetails.this, "Something Bad happened . Please reinstall the application and try again.");
                        return;
                    }
                } else if (Global_familyarea_name.equalsIgnoreCase("Rural")) {
                    urban_layout.setVisibility(View.GONE);
                    rural_layout.setVisibility(View.VISIBLE);

                    // The rural district request follows the same offline rule as the urban one:
                    // offline shows a dialog and sends nothing.
                    if (AppStatus.getInstance(HotelPremisesDetails.this).isOnline()) {
                        UploadObject uploadObject = new UploadObject();
                        uploadObject.setUrl("https://survey-api.example/survey-api");
                        uploadObject.setMethordName("/master-data?");
                        uploadObject.setStatus(EconstantsHPSEBL.STATUS_TRUE);
                        uploadObject.setMasterName("district");
                        uploadObject.setTasktype(TaskType.GET_DISTRICT_HPSEBL);
                        uploadObject.setAPI_NAME("HPSEBL");
                        // The response comes back to onTaskCompleted tagged with
                        // GET_DISTRICT_HPSEBL, which binds it to the rural district spinner
                        // through adapterFarmerDistrict.
                        new Generic_Async_Get(HotelPremisesDetails.this, HotelPremisesDetails.this, TaskType.GET_DISTRICT_HPSEBL).execute(uploadObject);
                    } else {
                        CD.showDialog(HotelPremisesDetails.this, "Internet not Available. Please Connect to Internet and try again.");
                        return;
                    }
                } else {
                    urban_layout.setVisibility(View.GONE);
                    rural_layout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // The property type listener only records the id and name. It does not start any request.
        property_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                PropertyPojo users = adapter_property.getItem(position);
                // The numeric id becomes text, for example "4" for "Rented (Government)".
                Global_PropertyId = Integer.toString(users.getPropertyTypeId());
                Global_PropertyName = users.getPropertyTypeName();
                System.out.println(Global_PropertyId);
                System.out.println(Global_PropertyName);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Choosing an urban district stores its LGD code and name, then requests the
        // municipalities whose parent is that district.
        district_.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // adapter_dis is assigned when the urban district list arrives, and this spinner
                // has entries to pick only after that adapter is set on it.
                DistrictFarmerPojo users = adapter_dis.getItem(position);
                // getLgdCode returns a number here, so it is stringified before being used as both
                // the stored id and the request's parent id.
                Global_districtId = Integer.toString(users.getLgdCode());
                Global_districtName = users.getDistrictName();
                System.out.println(Global_districtName);
                //getmunicipalis

                try {
                    if (AppStatus.getInstance(HotelPremisesDetails.this).isOnline()) {
                        UploadObject uploadObject = new UploadObject();
                        uploadObject.setUrl("https://survey-api.example/survey-api");
                        uploadObject.setMethordName("/master-data?");
                        uploadObject.setStatus(EconstantsHPSEBL.STATUS_TRUE);
                        uploadObject.setMasterName("municipal");
                        uploadObject.setTasktype(TaskType.GET_MUNICIPALITY_HPSEBL);
                        uploadObject.setAPI_NAME("HPSEBL");
                        // The municipality request is scoped by the district's LGD code, so a
                        // later district choice fetches a new list that replaces the spinner's
                        // adapter.
                        uploadObject.setParentId(Global_districtId);
                        new Generic_Async_Get(HotelPremisesDetails.this, HotelPremisesDetails.this, TaskType.GET_MUNICIPALITY_HPSEBL).execute(uploadObject);
                    } else {
                        CD.showDialog(HotelPremisesDetails.this, "Internet not Available. Please Connect to Internet and try again.");
                        return;
                    }
                } catch (Exception e) {
                    CD.showDialog(HotelPremisesDetails.this, "Something Bad happened . Please reinstall the application and try again.");
                    return;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Choosing a municipality stores its id and name, then requests that municipality's wards
        // with the municipal id as the parent.
        mc_.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                MunicipalitiesPojo users = adapter_minicipalities.getItem(position);
                // The municipal id comes from getMunicipalId, not an LGD code. The same string is
                // sent as the ward request's parent id.
                Global_MunicipalityID = Integer.toString(users.getMunicipalId());
                Global_MunicipalityName = users.getMunicipalName();
                System.out.println(Global_MunicipalityID);

                // getward
                try {
                    if (AppStatus.getInstance(HotelPremisesDetails.this).isOnline()) {
                        UploadObject uploadObject = new UploadObject();
                        uploadObject.setUrl("https://survey-api.example/survey-api");
                        uploadObject.setMethordName("/master-data?");
                        uploadObject.setStatus(EconstantsHPSEBL.STATUS_TRUE);
                        uploadObject.setMasterName("ward");
                        uploadObject.setTasktype(TaskType.GET_WARD_HPSEBL);
                        uploadObject.setAPI_NAME("HPSEBL");
                        uploadObject.setParentId(Global_MunicipalityID);
                        new Generic_Async_Get(HotelPremisesDetails.this, HotelPremisesDetails.this, TaskType.GET_WARD_HPSEBL).execute(uploadObject);
                    } else {
                        CD.showDialog(HotelPremisesDetails.this, "Internet not Available. Please Connect to Internet and try again.");
                        return;
                    }
                } catch (Exception e) {
                    CD.showDialog(HotelPremisesDetails.this, "Something Bad happened . Please reinstall the application and try again.");
                    return;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The ward is the last urban level, so selecting one only records it and sends no further
        // request.
        ward_.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                WardPojo users = adapter_wards.getItem(position);
                // Unlike the other levels, the ward's getLgdCode value is assigned directly with
                // no Integer.toString, because it already arrives as a String.
                Global_WardID = users.getLgdCode();
                Global_WardName = users.getWardName();
                System.out.println(Global_WardName);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Choosing a rural district stores its LGD code and name, then requests that district's
        // blocks.
        district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads from adapterFarmerDistrict, the rural district adapter set by the
                // GET_DISTRICT_HPSEBL response, not from the urban adapter_dis.
                DistrictFarmerPojo users = adapterFarmerDistrict.getItem(position);
                Global_districtNameRuralId = Integer.toString(users.getLgdCode());
                Global_districtNameRural = users.getDistrictName();
                System.out.println(Global_districtNameRural);

                try {
                    if (AppStatus.getInstance(HotelPremisesDetails.this).isOnline()) {
                        UploadObject uploadObject = new UploadObject();
                        uploadObject.setUrl("https://survey-api.example/survey-api");
                        uploadObject.setMethordName("/master-data?");
                        uploadObject.setStatus(EconstantsHPSEBL.STATUS_TRUE);
                        uploadObject.setMasterName("block");
                        uploadObject.setTasktype(TaskType.GET_BLOCK_HPSEBL);
                        uploadObject.setAPI_NAME("HPSEBL");
                        uploadObject.setParentId(Global_districtNameRuralId);
                        new Generic_Async_Get(HotelPremisesDetails.this, HotelPremisesDetails.this, TaskType.GET_BLOCK_HPSEBL).execute(uploadObject);
                    } else {
                        CD.showDialog(HotelPremisesDetails.this, "Internet not Available. Please Connect to Internet and try again.");
                        return;
                    }
                } catch (Exception e) {
                    CD.showDialog(HotelPremisesDetails.this, "Something Bad happened . Please reinstall the application and try again.");
                    return;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Choosing a block stores its LGD code and name, then requests that block's panchayats.
        block.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                BlockFarmerPojo users = adapterFarmerBlock.getItem(position);
                Global_BlockID = Integer.toString(users.getLgdCode());
                Global_BlockName = users.getBlockName();
                System.out.println(Global_BlockName);
                try {
                    if (AppStatus.getInstance(HotelPremisesDetails.this).isOnline()) {
                        UploadObject uploadObject = new UploadObject();
                        uploadObject.setUrl("https://survey-api.example/survey-api");
                        uploadObject.setMethordName("/master-data?");
                        uploadObject.setStatus(EconstantsHPSEBL.STATUS_TRUE);
                        uploadObject.setMasterName("panchayat");
                        uploadObject.setTasktype(TaskType.GET_PANCHAYAT_HPSEBL);
                        uploadObject.setAPI_NAME("HPSEBL");
                        uploadObject.setParentId(Global_BlockID);
                        new Generic_Async_Get(HotelPremisesDetails.this, HotelPremisesDetails.this, TaskType.GET_PANCHAYAT_HPSEBL).execute(uploadObject);
                    } else {
                        CD.showDialog(HotelPremisesDetails.this, "Internet not Available. Please Connect to Internet and try again.");
                        return;
                    }
                } catch (Exception e) {
                    CD.showDialog(HotelPremisesDetails.this, "Something Bad happened . Please reinstall the application and try again.");
                    return;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Choosing a panchayat stores its LGD code and name, then requests that panchayat's
        // villages.
        panchayat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                PanchayatFarmerPojo users = adapterFarmerPanchayat.getItem(position);
                Global_PanchayatID = Integer.toString(users.getLgdCode());
                Global_PanchayatName = users.getPanchayatName();
                System.out.println(Global_PanchayatName);
                System.out.println(Global_PanchayatID);
                try {
                    if (AppStatus.getInstance(HotelPremisesDetails.this).isOnline()) {
                        UploadObject uploadObject = new UploadObject();
                        uploadObject.setUrl("https://survey-api.example/survey-api");
                        uploadObject.setMethordName("/master-data?");
                        uploadObject.setStatus(EconstantsHPSEBL.STATUS_TRUE);
                        uploadObject.setMasterName("village");
                        uploadObject.setTasktype(TaskType.GET_Village_HPSEBL);
                        uploadObject.setAPI_NAME("HPSEBL");
                        uploadObject.setParentId(Global_PanchayatID);
                        new Generic_Async_Get(HotelPremisesDetails.this, HotelPremisesDetails.this, TaskType.GET_Village_HPSEBL).execute(uploadObject);
                    } else {
                        CD.showDialog(HotelPremisesDetails.this, "Internet not Available. Please Connect to Internet and try again.");
                        return;
                    }
                } catch (Exception e) {
                    CD.showDialog(HotelPremisesDetails.this, "Something Bad happened . Please reinstall the application and try again.");
                    return;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The village is the last rural level, so selecting one only records its LGD code and
        // name.
        village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                VillageFarmerPojo users = adapterFarmerVillage.getItem(position);
                Global_VillageID = Integer.toString(users.getLgdCode());
                Global_VillageName = users.getVillageName();
                System.out.println(Global_VillageID);
                System.out.println(Global_VillageName);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Handles every master-data response, matched by task type. In each branch a response code of
     * "200" is parsed for a status, and a status of "OK" (any case) leads to parsing a list and
     * binding a new adapter to the target spinner. A non-"OK" status shows the server's message,
     * and any other response code shows a generic retry dialog.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws JSONException {
        SuccessResponse successResponse = null;
        // The urban district list feeds district_ through adapter_dis. The district_ listener
        // reads that adapter when the user then picks a district.
        if (TaskType.GET_DISTRICT_URBAN_HPSEBL == taskType) {
            System.out.println(result.toString());
            // The code is compared as text: Integer.toString(200) is "200", so a response code of
            // "200" passes and "201" or "500" does not.
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                successResponse = JsonParse.getSuccessResponse(result.getResponse());
                if (successResponse.getStatus().equalsIgnoreCase("OK")) {
                    // The same district parser serves both chains. Only the adapter class and the
                    // target spinner differ from the GET_DISTRICT_HPSEBL branch.
                    List<DistrictFarmerPojo> districtSideObject = JsonParse.parseDisFarmer(result.getResponse());
                    // With an empty list the spinner is not touched, so it keeps whatever entries
                    // it already had while the "No Data Found" dialog shows.
                    if (!districtSideObject.isEmpty()) {
                        Log.e("Markers Size", String.valueOf(districtSideObject.size()));
                        Log.e("Reports Data", districtSideObject.toString());
                        adapter_dis = new GenericAdapterDistrictHPSEBLUrban(HotelPremisesDetails.this, android.R.layout.simple_spinner_item, districtSideObject);
                        district_.setAdapter(adapter_dis);
                    } else {
                        CD.showDialog(HotelPremisesDetails.this, "No Data Found");
                    }
                } else {
                    CD.showDialog(HotelPremisesDetails.this, successResponse.getMessage());
                }
            } else {
                CD.showDialog(HotelPremisesDetails.this, "Something Bad happened . Please try again.");
            }
        } else if (TaskType.GET_MUNICIPALITY_HPSEBL == taskType) {
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                successResponse = JsonParse.getSuccessResponse(result.getResponse());
                if (successResponse.getStatus().equalsIgnoreCase("OK")) {
                    List<MunicipalitiesPojo> rationCardObjects = JsonParse.parseMunicipalitiesLGD(result.getResponse());
                    // Both outcomes bind the list. An empty response replaces the adapter with an
                    // empty one, which clears old municipalities from mc_ before the dialog shows.
                    if (rationCardObjects.size() > 0) {
                        Log.e("Markers Size", String.valueOf(rationCardObjects.size()));
                        Log.e("Reports Data", rationCardObjects.toString());
                        adapter_minicipalities = new GenericAdapterMunicipalities(HotelPremisesDetails.this, android.R.layout.simple_spinner_item, rationCardObjects);
                        mc_.setAdapter(adapter_minicipalities);
                    } else {
                        Log.e("Markers Size", String.valueOf(rationCardObjects.size()));
                        Log.e("Reports Data", rationCardObjects.toString());
                        adapter_minicipalities = new GenericAdapterMunicipalities(HotelPremisesDetails.this, android.R.layout.simple_spinner_item, rationCardObjects);
                        mc_.setAdapter(adapter_minicipalities);
                        CD.showDialog(HotelPremisesDetails.this, "No Data Found");
                    }

                } else {
                    CD.showDialog(HotelPremisesDetails.this, successResponse.getMessage());
                }
            } else {
                CD.showDialog(HotelPremisesDetails.this, "Something Bad happened . Please try again.");
            }
        } else if (TaskType.GET_WARD_HPSEBL == taskType) {
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                successResponse = JsonParse.getSuccessResponse(result.getResponse());
                if (successResponse.getStatus().equalsIgnoreCase("OK")) {
                    List<WardPojo> rationCardObjects = JsonParse.parseWardsLGD(result.getResponse());
                    if (rationCardObjects.size() > 0) {
                        Log.e("Markers Size", String.valueOf(rationCardObjects.size()));
                        Log.e("Reports Data", rationCardObjects.toString());
                        adapter_wards = new GenericAdapterWards(HotelPremisesDetails.this, android.R.layout.simple_spinner_item, rationCardObjects);
                        ward_.setAdapter(adapter_wards);
                    } else {
                        Log.e("Markers Size", String.valueOf(rationCardObjects.size()));
                        Log.e("Reports Data", rationCardObjects.toString());
                        adapter_wards = new GenericAdapterWards(HotelPremisesDetails.this, android.R.layout.simple_spinner_item, rationCardObjects);
                        ward_.setAdapter(adapter_wards);
                        CD.showDialog(HotelPremisesDetails.this, "No Data Found");
                    }
                } else {
                    CD.showDialog(HotelPremisesDetails.this, successResponse.getMessage());
                }
            } else {
                CD.showDialog(HotelPremisesDetails.this, "Something Bad happened . Please try again.");
            }
        } else if (TaskType.GET_DISTRICT_HPSEBL == taskType) {
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                successResponse = JsonParse.getSuccessResponse(result.getResponse());
                if (successResponse.getStatus().equalsIgnoreCase("OK")) {
                    List<DistrictFarmerPojo> districtSideObject = JsonParse.parseDisFarmer(result.getResponse());
                    // Any non-empty list replaces the adapter. An empty one leaves the previous
                    // adapter in place and only shows the dialog.
                    if (districtSideObject.size() > 0) {
                        Log.e("Markers Size", String.valueOf(districtSideObject.size()));
                        Log.e("Reports Data", districtSideObject.toString());
                        adapterFarmerDistrict = new GenericAdapterDistrictFarmer(HotelPremisesDetails.this, android.R.layout.simple_spinner_item, districtSideObject);
                        district.setAdapter(adapterFarmerDistrict);
                    } else {
                        CD.showDialog(HotelPremisesDetails.this, "No Data Found");
                    }
                } else {
                    CD.showDialog(HotelPremisesDetails.this, successResponse.getMessage());
                }
            } else {
                CD.showDialog(HotelPremisesDetails.this, "Something Bad happened . Please try again.");
            }
        } else if (TaskType.GET_BLOCK_HPSEBL == taskType) {
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                successResponse = JsonParse.getSuccessResponse(result.getResponse());
                if (successResponse.getStatus().equalsIgnoreCase("OK")) {
                    List<BlockFarmerPojo> rationCardObjects = JsonParse.parseBlocks(result.getResponse());
                    if (rationCardObjects.size() > 0) {
                        Log.e("Markers Size", String.valueOf(rationCardObjects.size()));
                        Log.e("Reports Data", rationCardObjects.toString());
                        adapterFarmerBlock = new GenericAdapterBlockFarmer(HotelPremisesDetails.this, android.R.layout.simple_spinner_item, rationCardObjects);
                        block.setAdapter(adapterFarmerBlock);
                    } else {
                        CD.showDialog(HotelPremisesDetails.this, "No Data Found");
                    }
                } else {
                    CD.showDialog(HotelPremisesDetails.this, successResponse.getMessage());
                }
            } else {
                CD.showDialog(HotelPremisesDetails.this, "Something Bad happened . Please try again.");
            }
        } else if (TaskType.GET_PANCHAYAT_HPSEBL == taskType) {
            System.out.println(result.toString());
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                successResponse = JsonParse.getSuccessResponse(result.getResponse());
                if (successResponse.getStatus().equalsIgnoreCase("OK")) {
                    List<PanchayatFarmerPojo> rationCardObjects = JsonParse.parsePanchayat(result.getResponse());
                    if (rationCardObjects.size() > 0) {
                        Log.e("Markers Size", String.valueOf(rationCardObjects.size()));
                        Log.e("Reports Data", rationCardObjects.toString());
                        adapterFarmerPanchayat = new GenericAdapterPanchayatFarmer(HotelPremisesDetails.this, android.R.layout.simple_spinner_item, rationCardObjects);
                        panchayat.setAdapter(adapterFarmerPanchayat);
                    } else {
                        CD.showDialog(HotelPremisesDetails.this, "No Data Found");
                    }
                } else {
                    CD.showDialog(HotelPremisesDetails.this, successResponse.getMessage());
                }
            } else {
                CD.showDialog(HotelPremisesDetails.this, "Something Bad happened . Please try again.");
            }
        } else if (TaskType.GET_Village_HPSEBL == taskType) {
            if (result.getResponseCode().equalsIgnoreCase(Integer.toString(200))) {
                successResponse = JsonParse.getSuccessResponse(result.getResponse());
                if (successResponse.getStatus().equalsIgnoreCase("OK")) {
                    List<VillageFarmerPojo> rationCardObjects = JsonParse.parseVillage(result.getResponse());
                    // A non-empty village list becomes adapterFarmerVillage, which the village
                    // listener reads to record the chosen LGD code and name.
                    if (rationCardObjects.size() > 0) {
                        Log.e("Markers Size", String.valueOf(rationCardObjects.size()));
                        Log.e("Reports Data", rationCardObjects.toString());
                        adapterFarmerVillage = new GenericAdapterVillageFarmer(HotelPremisesDetails.this, android.R.layout.simple_spinner_item, rationCardObjects);
                        village.setAdapter(adapterFarmerVillage);
                    } else {
                        CD.showDialog(HotelPremisesDetails.this, "No Data Found");
                    }
                } else {
                    CD.showDialog(HotelPremisesDetails.this, successResponse.getMessage());
                }
            } else {
                CD.showDialog(HotelPremisesDetails.this, "Something Bad happened . Please try again.");
            }
        }
    }
}
