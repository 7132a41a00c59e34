/*
 * Collects how a surveyed household holds its property (rented, owned or leased), its property id
 * and optional utility connection numbers, and returns them to the caller as a
 * PropertyDetailsPojo. The spinner choice sets the shared Global_PropertyId and
 * Global_PropertyName and switches between a rented panel and an owned panel. Verify reads those
 * fields, checks the visible panel's inputs and finishes with the result. A rural search started
 * with request code 456 can return land records, which onActivityResult stores in landRecordsUrban
 * for the next verify to attach.
 */
package com.zalvitia.hp.ud_survey.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.Adapter.GenericAdapterProperty;
import com.zalvitia.hp.ud_survey.Modal.SurveyObject.PropertyDetailsPojo;
import com.zalvitia.hp.ud_survey.Modal.eDistrict.LandRecord;
import com.zalvitia.hp.ud_survey.Modal.masters.PropertyPojo;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.doi.spinnersearchable.SearchableSpinner;

import java.util.ArrayList;
import java.util.List;

public class PropertyDetails extends AppCompatActivity {
    Button back_,verify,mc,rural;
    LinearLayout rented_,owned_;
    SearchableSpinner rented_owned_;
    EditText rent_given_to,property_id,property_id_owned,electricity,water;
    GenericAdapterProperty adapter_property = null;
    CustomDialog CD = new CustomDialog();
    /**
     * Id (as text) and name of the current spinner choice; both stay null until a selection
     * arrives, which verify treats as an error.
     */
    private String Global_PropertyId,Global_PropertyName;
    /**
     * Copied from the launch intent and returned unchanged in the result; null if the launcher
     * sent none.
     */
    private String module_id = null;
    /**
     * Land records attached to the result; empty until a rural search returns, then replaced
     * wholesale by its list.
     */
    List<LandRecord> landRecordsUrban = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_details);
        module_id = getIntent().getStringExtra("module_id");
        rented_owned_ = findViewById(R.id.rented_owned);
        back_ = findViewById(R.id.back);
        verify = findViewById(R.id.verify);
        rent_given_to = findViewById(R.id.rent_given_to);
        property_id = findViewById(R.id.property_id);
        property_id_owned = findViewById(R.id.property_id_owned);
        electricity = findViewById(R.id.electricity);
        water = findViewById(R.id.water);

        rented_ = findViewById(R.id.rented);
        owned_ = findViewById(R.id.owned);
        // Both entry panels start hidden; the spinner selection decides which one appears.
        rented_.setVisibility(View.GONE);
        owned_.setVisibility(View.GONE);
        mc = findViewById(R.id.mc);
        rural = findViewById(R.id.rural);



        rented_owned_.setTitle("Please Select Property Type");
        rented_owned_.setPrompt("Please Select Property Type");
        // The three options are built in code as 1 Rented, 2 Owned, 3 Leased. Ids 1 and 3 share
        // the rented panel and its checks, while any other id takes the owned path.
        List<PropertyPojo> property = new ArrayList<>();

        PropertyPojo property_r = new PropertyPojo();
        property_r.setPropertyTypeId(1);
        property_r.setPropertyTypeName("Rented");

        PropertyPojo property_o = new PropertyPojo();
        property_o.setPropertyTypeId(2);
        property_o.setPropertyTypeName("Owned");

        PropertyPojo property_l = new PropertyPojo();
        property_l.setPropertyTypeId(3);
        property_l.setPropertyTypeName("Leased");

        property.add(property_r);
        property.add(property_o);
        property.add(property_l);

        adapter_property = new GenericAdapterProperty(PropertyDetails.this,
                android.R.layout.simple_spinner_item, property);

        rented_owned_.setAdapter(adapter_property);

        rural.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iv = new Intent(PropertyDetails.this, RuralPropertSearch.class);
                // Request code 456 must match the check in onActivityResult, otherwise the
                // returned land records are ignored.
                startActivityForResult(iv, 456);
            }
        });

        rented_owned_.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                PropertyPojo propertyTypePojo_ = adapter_property.getItem(position);
                // The id is kept as a string, so later tests compare against "1" and "3" rather
                // than ints.
                Global_PropertyId = Integer.toString(propertyTypePojo_.getPropertyTypeId());
                Global_PropertyName = propertyTypePojo_.getPropertyTypeName();
                System.out.println(Global_PropertyId);
                // Choosing Rented or Leased clears both property id fields and the landlord name
                // before showing the rented panel; choosing Owned shows the owned panel and clears
                // nothing.
                if ((Global_PropertyId.equalsIgnoreCase("1")) ||
                        (Global_PropertyId.equalsIgnoreCase("3"))){
                    rented_.setVisibility(View.VISIBLE);
                    property_id.setText("");
                    property_id_owned.setText("");
                    rent_given_to.setText("");
                    owned_.setVisibility(View.GONE);
                } else {
                    rented_.setVisibility(View.GONE);
                    owned_.setVisibility(View.VISIBLE);

                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        back_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PropertyDetails.this.finish();
            }
        });


        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Global_PropertyId is null only when no spinner item has been selected yet.
                if ((Global_PropertyId !=null)&&(!Global_PropertyId.isEmpty())){
                    if (Global_PropertyId.equalsIgnoreCase("1") || Global_PropertyId.equalsIgnoreCase("3")){
                        // Rented and Leased need both a landlord name and a property id. The
                        // landlord check runs first, so with both blank the landlord prompt shows.
                        // Neither value is trimmed, so a single space passes.
                        if ((rent_given_to.getText().toString() !=null) && (!rent_given_to.getText().toString().isEmpty())){
                            if ((property_id.getText().toString() !=null) && (!property_id.getText().toString().isEmpty())){
                                PropertyDetailsPojo propertyDetailsPojo = new PropertyDetailsPojo();
                                // The type comes from the spinner name, so a leased property is
                                // stored as "Leased" even though it uses the rented fields.
                                propertyDetailsPojo.setPropertyType(Global_PropertyName);
                                propertyDetailsPojo.setPropertyID(property_id.getText().toString());
                                propertyDetailsPojo.setRentGivenTo(rent_given_to.getText().toString());
                                // Electricity and water numbers are optional and trimmed; a blank
                                // field gives "".
                                propertyDetailsPojo.setElectricity_number(electricity.getText().toString().trim());
                                propertyDetailsPojo.setWater_number(water.getText().toString().trim());
                                // Attaches whatever list is current at click time; without a prior
                                // rural search that is the initial empty list.
                                propertyDetailsPojo.setPropertyDetailsRural(landRecordsUrban);
                                System.out.println(propertyDetailsPojo.jsonProperty());
                                Intent resultIntent = new Intent();
                                // The result carries the pojo under "property" plus the echoed
                                // module_id; finish returns both to the caller with RESULT_OK.
                                resultIntent.putExtra("property", propertyDetailsPojo);
                                resultIntent.putExtra("module_id", module_id);
                                setResult(Activity.RESULT_OK, resultIntent);
                                finish();
                            } else {
                                CD.showDialog(PropertyDetails.this,
                                        "Please enter Property ID");
                            }

                        } else {
                            CD.showDialog(PropertyDetails.this,
                                    "Please enter the name of Landlord to whom  the rent is being paid.");
                        }
                    } else {
                        // Owned needs only the owned-panel property id; the type is fixed to
                        // "Owned" and the rent-given-to value is set to "".
                        if ((property_id_owned.getText().toString() !=null) &&
                                (!property_id_owned.getText().toString().isEmpty())){
                            PropertyDetailsPojo propertyDetailsPojo = new PropertyDetailsPojo();
                            propertyDetailsPojo.setPropertyType("Owned");
                            propertyDetailsPojo.setPropertyID(property_id_owned.getText().toString());
                            propertyDetailsPojo.setRentGivenTo("");
                            propertyDetailsPojo.setElectricity_number(electricity.getText().toString().trim());
                            propertyDetailsPojo.setWater_number(water.getText().toString().trim());
                            propertyDetailsPojo.setPropertyDetailsRural(landRecordsUrban);
                            System.out.println(propertyDetailsPojo.jsonProperty());
                            Intent resultIntent = new Intent();
                            resultIntent.putExtra("property", propertyDetailsPojo);
                            resultIntent.putExtra("module_id", module_id);
                            setResult(Activity.RESULT_OK, resultIntent);
                            finish();
                        } else {
                            CD.showDialog(PropertyDetails.this,
                                    "Please enter Property ID.");
                        }
                    }


                } else {
                    CD.showDialog(PropertyDetails.this,
                            "Something Bad Happened . Please restart the application");
                }

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the rural property search
        if (requestCode == 456 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The extra is cast unchecked to ArrayList<LandRecord>, and each later search
                // overwrites rather than appends to the earlier records.
                ArrayList<LandRecord> returnedList = (ArrayList<LandRecord>) data.getSerializableExtra("propertyList");
                landRecordsUrban = returnedList;
                System.out.println("landRecordsUrban List"+landRecordsUrban.size());
                System.out.println("landRecordsUrban List"+landRecordsUrban.toString());

            }
        }
    }


}
