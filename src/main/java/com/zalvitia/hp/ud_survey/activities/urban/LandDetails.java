/*
 * Shows one land record passed in by the caller under the extra "landDetails", copying its fields
 * into sixteen text views, and lets the user either go back or accept the record. Accepting hands
 * the same record back to the caller as the "property_details" extra with RESULT_OK, so the caller
 * must start this screen for a result to receive it. Going back finishes without setting a result,
 * which the caller receives as RESULT_CANCELED.
 */
package com.zalvitia.hp.ud_survey.activities.urban;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.urban.model.eDistrict.LandRecord;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;

public class LandDetails extends AppCompatActivity {
    TextView tv_district,tv_tehsil,tv_village,tv_owner,tv_caste,tv_subcaste,
    tv_family,tv_khewat,tv_jamabandi,tv_kanoongo,tv_khatauni,tv_khasra,tv_mauza,
    tv_landtype,tv_patwar,tv_rakba;
    Button add;
    Button back;
    CustomDialog CD = new CustomDialog();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_land_details);
        // The record is read as a Serializable extra and cast, so the sender must put a LandRecord
        // under exactly this key; a missing key gives null, and a value of another type fails the
        // cast.
        final LandRecord myObject = (LandRecord) getIntent().getSerializableExtra("landDetails");
        if(myObject!=null){
           System.out.println(myObject.toString());
        }else{
            // With no record a dialog is shown but setup goes on: the views are still bound and
            // both listeners attached, and only the fill step below is skipped.
            CD.showDialog(LandDetails.this,"Data Empty");

        }

         add = (Button)findViewById(R.id.add);
         back = (Button)findViewById(R.id.back);

        tv_district = (TextView)findViewById(R.id.tv_district);
        tv_tehsil = (TextView)findViewById(R.id.tv_tehsil);
        tv_village = (TextView)findViewById(R.id.tv_village);
        tv_owner = (TextView)findViewById(R.id.tv_owner);
        tv_caste = (TextView)findViewById(R.id.tv_caste);
        tv_subcaste = (TextView)findViewById(R.id.tv_subcaste);
        tv_family = (TextView)findViewById(R.id.tv_family);
        tv_khewat = (TextView)findViewById(R.id.tv_khewat);
        tv_jamabandi = (TextView)findViewById(R.id.tv_jamabandi);
        tv_kanoongo= (TextView)findViewById(R.id.tv_kanoongo);
        tv_khatauni = (TextView)findViewById(R.id.tv_khatauni);
        tv_khasra = (TextView)findViewById(R.id.tv_khasra);
        tv_mauza = (TextView)findViewById(R.id.tv_mauza);
        tv_landtype = (TextView)findViewById(R.id.tv_landtype);
        tv_patwar = (TextView)findViewById(R.id.tv_patwar);
        tv_rakba= (TextView)findViewById(R.id.tv_rakba);



        // Checked again because the earlier branch does not stop onCreate; each text view receives
        // the value of one getter of the record.
        if (myObject != null) {
        tv_district.setText(myObject.getDistrictName());
        tv_tehsil.setText(myObject.getTehsilName());
        tv_village.setText(myObject.getVillageName());
        tv_owner.setText(myObject.getFullName());
        tv_caste.setText(myObject.getCaste());
        tv_subcaste.setText(myObject.getSubCaste());
        tv_family.setText(myObject.getFamilyNumber());
        tv_khewat.setText(myObject.getKewatNo());
        tv_jamabandi.setText(myObject.getJamabandiYear());
        tv_kanoongo.setText(myObject.getKangnoLand());
        tv_khatauni.setText(myObject.getKathauniLand());
        tv_khasra.setText(myObject.getKhasraNo());
        tv_mauza.setText(myObject.getMauza());
        tv_landtype.setText(myObject.getLandHadbast());
        tv_patwar.setText(myObject.getLandPatwar());
        tv_rakba.setText(myObject.getRakBa());
        }

        // Back closes the screen without calling setResult, so the caller gets the default
        // cancelled result and no data.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The record captured in onCreate is returned as it was received; if it was null,
                // the extra is null while the result code is still RESULT_OK.
                Intent resultIntent = new Intent();
                resultIntent.putExtra("property_details",myObject);
                // setResult is called before finish so that the result is in place when the
                // activity closes and is delivered to the caller.
                setResult(RESULT_OK, resultIntent);
                finish();
            }

        });


    }
}
