/*
 * Collects how a surveyed family holds its property and returns it to the caller as a
 * PropertyDetailsPojo. Two searchable spinners drive the form. The property type choice stores its
 * id and name in fields and shows either the rented or the owned input block, and the register
 * choice stores the register id and name. The rural button opens RuralPropertSearch for a result
 * with request code 456, and the land records it returns are kept in landRecordsUrban until verify
 * puts them into the pojo. Verify checks the required fields for the selected type and the
 * register choice, then finishes with RESULT_OK, the "property" extra and the module_id received
 * at start.
 */
package com.zalvitia.hp.ud_survey.activities.urban;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.Modal.SurveyObject.PropertyDetailsPojo;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapterProperty;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.GenericAdapterRegister;
import com.zalvitia.hp.ud_survey.activities.urban.model.eDistrict.LandRecord;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.ParivarRegisterPojo;
import com.zalvitia.hp.ud_survey.activities.urban.model.masters.PropertyPojo;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.doi.spinnersearchable.SearchableSpinner;

import java.util.ArrayList;
import java.util.List;

public class PropertyDetails extends AppCompatActivity  {

    GenericAdapterProperty adapter_property = null;
    GenericAdapterRegister adapter_register = null;
    CustomDialog CD = new CustomDialog();

    EditText electricity,water,rent_given_to,property_id,property_id_owned;
    LinearLayout rented_,owned_;
    Button back_,verify,mc,rural;
    /**
     * Id of the chosen property type as text, one of "1" to "4" from the list built in onCreate;
     * it is set only by the property spinner listener and is read by verify to pick a validation
     * branch.
     */
    private String Global_PropertyId;
    private String Global_PropertyName;
    private String Global_RegisterName;
    /**
     * Register id as text: "0" for the placeholder "-", "1" for Urban and "2" for Rural. Every
     * verify branch refuses "0", so the user must make a real choice.
     */
    private String Global_RegisterId;
    SearchableSpinner rented_owned_,parivar_register_;
    /**
     * Copied from the starting intent and put back on the result intent unchanged; it is null if
     * the caller sent no "module_id".
     */
    private String module_id=null;
    /**
     * Land records from the rural search. The list starts empty, so a result built before any
     * rural search carries an empty list.
     */
    List<LandRecord> landRecordsUrban = new ArrayList<LandRecord>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_details);

        Intent intent = getIntent();
        module_id = intent.getStringExtra("module_id");


        rented_owned_ = (SearchableSpinner)findViewById(R.id.rented_owned);
        parivar_register_ = (SearchableSpinner)findViewById(R.id.parivar_register);
        back_ = (Button)findViewById(R.id.back);
        verify = (Button)findViewById(R.id.verify);
        rent_given_to = (EditText)findViewById(R.id.rent_given_to);
        property_id = (EditText)findViewById(R.id.property_id);
        property_id_owned = (EditText)findViewById(R.id.property_id_owned);
        electricity = (EditText)findViewById(R.id.electricity);
        water = (EditText)findViewById(R.id.water);
        rented_ = (LinearLayout)findViewById(R.id.rented);
        owned_ = (LinearLayout)findViewById(R.id.owned);

        // Both input blocks start hidden; one of them is shown only after the property type
        // spinner reports a selection.
        rented_.setVisibility(View.GONE);
        owned_.setVisibility(View.GONE);


        mc = (Button)findViewById(R.id.mc);
        rural = (Button)findViewById(R.id.rural);

        rented_owned_.setTitle("Please Select Property Type");
        rented_owned_.setPrompt("Please Select Property Type");
        parivar_register_.setTitle("Which Parivar Register  (Rural/Urban) you want to retain the family?");
        parivar_register_.setTitle("Which Parivar Register  (Rural/Urban) you want to retain the family?");




        // Property types are built here in code rather than loaded. Ids 1 and 3 (Rented, Leased)
        // use the rented block, with the landlord name and a property id. Ids 2 and 4 (Owned,
        // Rented (Government)) use the owned block.
        List<PropertyPojo> property = new ArrayList<PropertyPojo>();
        PropertyPojo pojo1 = new PropertyPojo();
        pojo1.setPropertyTypeId(1);
        pojo1.setPropertyTypeName("Rented");

        PropertyPojo pojo2 = new PropertyPojo();
        pojo2.setPropertyTypeId(2);
        pojo2.setPropertyTypeName("Owned");

        PropertyPojo pojo3 = new PropertyPojo();
        pojo3.setPropertyTypeId(3);
        pojo3.setPropertyTypeName("Leased");

        PropertyPojo pojo4 = new PropertyPojo();
        pojo4.setPropertyTypeId(4);
        pojo4.setPropertyTypeName("Rented (Government)");

        property.add(pojo1);
        property.add(pojo2);
        property.add(pojo3);
        property.add(pojo4);


        // The first register entry, id 0 named "-", is a placeholder: selecting it leaves
        // Global_RegisterId as "0", which verify rejects.
        List<ParivarRegisterPojo> register = new ArrayList<ParivarRegisterPojo>();
        ParivarRegisterPojo register1 = new ParivarRegisterPojo();
        register1.setRegisterTypeId(0);
        register1.setRegisterTypeName("-");

        ParivarRegisterPojo register2 = new ParivarRegisterPojo();
        register2.setRegisterTypeId(1);
        register2.setRegisterTypeName("Urban");

        ParivarRegisterPojo register3 = new ParivarRegisterPojo();
        register3.setRegisterTypeId(2);
        register3.setRegisterTypeName("Rural");

        register.add(register1);
        register.add(register2);
        register.add(register3);

        adapter_register = new GenericAdapterRegister(PropertyDetails.this, android.R.layout.simple_spinner_item, register);
        // Apply the adapter to the spinner
         parivar_register_.setAdapter(adapter_register);

        adapter_property = new GenericAdapterProperty(PropertyDetails.this, android.R.layout.simple_spinner_item, property);
        // Apply the adapter to the spinner
        rented_owned_.setAdapter(adapter_property);


        // Request code 456 links this launch to the branch in onActivityResult that reads the
        // returned land record list.
        rural.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PropertyDetails.this, RuralPropertSearch.class);
                startActivityForResult(intent,456);
            }
        });


        rented_owned_.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // The spinner position indexes the adapter's list, so the order in which the types
                // were added above decides which type each position means; position 2, for
                // example, is Leased with id 3.
                PropertyPojo item = adapter_property.getItem(i);

                Global_PropertyId=Integer.toString(item.getPropertyTypeId());
                Global_PropertyName=item.getPropertyTypeName();
                System.out.println(Global_PropertyId);
                System.out.println(Global_PropertyName);

                // Choosing Rented or Leased clears both property id fields and the landlord name,
                // so text typed under another type is not carried over. Choosing Owned or Rented
                // (Government) only swaps which block is visible and keeps any typed text.
                if(Global_PropertyId.equalsIgnoreCase("1") || Global_PropertyId.equalsIgnoreCase("3")){
                    rented_.setVisibility(View.VISIBLE);

                    property_id.setText("");
                    property_id_owned.setText("");
                    rent_given_to.setText("");

                    owned_.setVisibility(View.GONE);
                }else{
                    rented_.setVisibility(View.GONE);
                    owned_.setVisibility(View.VISIBLE);

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });

        parivar_register_.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // The register id is stored as text so that verify can compare it with "0" in the
                // same way the property id is compared.
                ParivarRegisterPojo item = adapter_register.getItem(i);

                Global_RegisterId=Integer.toString(item.getRegisterTypeId());
                Global_RegisterName=item.getRegisterTypeName();

                System.out.println(Global_RegisterId);
                System.out.println(Global_RegisterName);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });


        back_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Verify needs a property type to have been selected first; otherwise it shows a
                // restart message and returns nothing to the caller.
                if(Global_PropertyId !=null && !Global_PropertyId.isEmpty() ) {
                    // For Rented or Leased, the landlord name, then the property id, then the
                    // register are checked in that order, and only the first check that fails is
                    // reported.
                    if(Global_PropertyId.equalsIgnoreCase("1") || Global_PropertyId.equalsIgnoreCase("3")){

                        if (rent_given_to.getText().toString() != null && !rent_given_to.getText().toString().isEmpty()) {
                            if (property_id.getText().toString() != null && !property_id.getText().toString().isEmpty()) {

                                // Global_RegisterId must already have been set by the register
                                // spinner listener when this comparison runs.
                                if (!Global_RegisterId.equalsIgnoreCase("0")) {
                                    PropertyDetailsPojo property = new PropertyDetailsPojo();
                                    property.setPropertyType(Global_PropertyName);
                                    property.setPropertyID(property_id.getText().toString());
                                    property.setRentGivenTo(rent_given_to.getText().toString());
                                    // The electricity and water numbers are optional and are
                                    // trimmed, while the property id and landlord name are stored
                                    // as typed; for example " 12 " typed as the property id stays
                                    // " 12 ".
                                    property.setElectricity_number(electricity.getText().toString().trim());
                                    property.setWater_number(water.getText().toString().trim());
                                    property.setPropertyDetailsRural(landRecordsUrban);
                                    property.setRegisterName(Global_RegisterName);
                                    System.out.println(property.jsonProperty());
                                    Intent returnIntent = new Intent();
                                    // The pojo and module_id go back as extras, so
                                    // PropertyDetailsPojo must be Serializable or Parcelable for
                                    // putExtra to accept it.
                                    returnIntent.putExtra("property", property);
                                    returnIntent.putExtra("module_id", module_id);
                                    setResult(RESULT_OK, returnIntent);
                                    finish();

                                } else {
                                    CD.showDialog(PropertyDetails.this, "Please Select in which Parivar Register (Urban/Rural) the he/she wants to retain the name.");
                                }

                            } else {
                                CD.showDialog(PropertyDetails.this, "Please enter Property ID");
                            }

                        } else {
                            CD.showDialog(PropertyDetails.this, "Please enter the name of Landlord to whom  the rent is being paid.");
                        }

                    }else if(Global_PropertyId.equalsIgnoreCase("2") || Global_PropertyId.equalsIgnoreCase("4")){

                        if (property_id_owned.getText().toString() != null && !property_id_owned.getText().toString().isEmpty()) {

                            if (!Global_RegisterId.equalsIgnoreCase("0")) {
                                PropertyDetailsPojo property = new PropertyDetailsPojo();
                                property.setPropertyType(Global_PropertyName);
                                property.setPropertyID(property_id_owned.getText().toString());
                                property.setRentGivenTo("");
                                property.setElectricity_number(electricity.getText().toString().trim());
                                property.setWater_number(water.getText().toString().trim());
                                property.setPropertyDetailsRural(landRecordsUrban);
                                property.setRegisterName(Global_RegisterName);
                                System.out.println(property.jsonProperty());

                                Intent  returnIntent = new Intent();
                                returnIntent.putExtra("property", property);
                                returnIntent.putExtra("module_id", module_id);
                                setResult(RESULT_OK, returnIntent);
                                finish();
                            } else {
                                CD.showDialog(PropertyDetails.this, "Please Select in which Parivar Register (Urban/Rural) the he/she wants to retain the name.");
                            }

                        } else {
                            CD.showDialog(PropertyDetails.this, "Please enter Property ID.");
                        }
                    }else {
                        // Any other id, which the four-entry list above does not produce, takes
                        // the property id from the owned block and still copies the landlord field
                        // as typed.
                        if (property_id_owned .getText().toString() != null && !property_id_owned .getText().toString().isEmpty()) {

                            if (!Global_RegisterId.equalsIgnoreCase("0")) {
                                PropertyDetailsPojo property = new PropertyDetailsPojo();
                                property.setPropertyType(Global_PropertyName);
                                property.setPropertyID(property_id_owned.getText().toString());
                                property.setRentGivenTo(rent_given_to.getText().toString());
                                property.setElectricity_number(electricity.getText().toString().trim());
                                property.setWater_number(water.getText().toString().trim());
                                property.setPropertyDetailsRural(landRecordsUrban);
                                property.setRegisterName(Global_RegisterName);
                                System.out.println(property.jsonProperty());

                                Intent  returnIntent = new Intent();
                                returnIntent.putExtra("property", property);
                                returnIntent.putExtra("module_id", module_id);
                                setResult(RESULT_OK, returnIntent);
                                finish();
                            } else {
                                CD.showDialog(PropertyDetails.this, "Please Select in which Parivar Register (Urban/Rural) the he/she wants to retain the name.");
                            }

                        } else {
                            CD.showDialog(PropertyDetails.this, "Please enter Property ID.");
                        }

                    }
                }else{
                    CD.showDialog(PropertyDetails.this, "Something Bad Happened . Please restart the application");
                }


            }
        });

    }

    /**
     * Only request 456 with RESULT_OK and a non-null intent updates landRecordsUrban; a cancelled
     * rural search leaves the previous list in place.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Check if result comes from the correct activity
        if (requestCode == 456) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // The key must match the one used by the rural property search
                    ArrayList<LandRecord> returnedList = (ArrayList<LandRecord>) data.getSerializableExtra("propertyList");
                    // The returned list replaces the earlier records instead of being added to
                    // them, so only the most recent rural search is included in the result.
                    landRecordsUrban = returnedList;
                    System.out.println("landRecordsUrban List"+landRecordsUrban.size());
                    System.out.println("landRecordsUrban List"+landRecordsUrban.toString());
                }
            }
        }
    }
}
