/*
 * Shows one land record, passed in through the launching Intent, as read-only labels, and lets the
 * user either accept it or go back. onCreate reads the record first and fills sixteen labels from
 * its getters. It then wires two buttons: one returns the record to the caller as an activity
 * result, and the other just closes the screen.
 */
package com.zalvitia.hp.ud_survey.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.Modal.eDistrict.LandRecord;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;

public class LandDetails extends AppCompatActivity {
    CustomDialog CD = new CustomDialog();
    Button add,back;
    TextView tv_mauza,tv_district,tv_tehsil,tv_village,tv_owner,tv_caste,tv_subcaste,tv_family,tv_khewat,
    tv_jamabandi,tv_kanoongo,tv_khatauni,tv_khasra,tv_patwar,tv_landtype,tv_rakba;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_land_details);
        // Reads the LandRecord stored under "landDetails" by the launching screen; the cast relies
        // on that extra being a LandRecord.
        final LandRecord myObject = (LandRecord)getIntent()
                .getSerializableExtra("landDetails");

        // Without a record the method shows a dialog and returns before any view lookup or
        // listener setup, so neither button gets a click handler.
        if(myObject!=null){
            System.out.println(myObject.toString());
        } else {
            CD.showDialog(LandDetails.this,"Data Empty");
            return;
        }
        add = findViewById(R.id.add);
        back = findViewById(R.id.back);
        tv_district = findViewById(R.id.tv_district);
        tv_tehsil = findViewById(R.id.tv_tehsil);
        tv_village = findViewById(R.id.tv_village);
        tv_owner = findViewById(R.id.tv_owner);
        tv_caste = findViewById(R.id.tv_caste);
        tv_subcaste = findViewById(R.id.tv_subcaste);
        tv_family = findViewById(R.id.tv_family);
        tv_khewat = findViewById(R.id.tv_khewat);
        tv_jamabandi = findViewById(R.id.tv_jamabandi);
        tv_kanoongo = findViewById(R.id.tv_kanoongo);
        tv_khatauni = findViewById(R.id.tv_khatauni);
        tv_khasra = findViewById(R.id.tv_khasra);
        tv_mauza = findViewById(R.id.tv_mauza);
        tv_landtype = findViewById(R.id.tv_landtype);
        tv_patwar = findViewById(R.id.tv_patwar);
        tv_rakba = findViewById(R.id.tv_rakba);
        // Each label is filled straight from the matching record getter, with no formatting,
        // trimming or default text.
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


        // Back closes without calling setResult, so a caller using startActivityForResult receives
        // RESULT_CANCELED and no data.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LandDetails.this.finish();
            }
        });


        // Add hands the same record back under "property_details" with RESULT_OK; myObject is
        // final so this listener can capture it.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("property_details", myObject);
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
            }
        });

    }
}
