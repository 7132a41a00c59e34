/*
 * Home screen of the land survey. It builds five fixed module tiles in a grid, starts an image
 * slider, and shows the signed-in user's district, tehsil and patwar circle read from Preferences.
 * When the stored user name or user id is missing, it opens LandRecordLogin and closes itself. The
 * grid and slider are still set up before that check runs.
 */
package com.zalvitia.hp.ud_survey.activities.landrecord;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.landrecord.adapater.HomeGridViewAdapterLandRecord;
import com.zalvitia.hp.ud_survey.activities.landrecord.adapater.SliderAdapterLandRecord;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;
import com.zalvitia.hp.ud_survey.utilities.CommonUtils;
import com.zalvitia.hp.ud_survey.utilities.Preferences;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;

/** The land survey's home after login: the patwari's details and the module's tiles. */
public class MainActivityLandRecords extends AppCompatActivity {

    TextView username, app_code;
    GridView home_gv;
    SliderView sliderView;
    HomeGridViewAdapterLandRecord adapter_modules;
    /**
     * addModule fills this list in onCreate, and the grid adapter receives the same list.
     */
    ArrayList<ModulesPojo> modules = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_land_record);
        username = findViewById(R.id.username);
        app_code = findViewById(R.id.app_code);
        // The version text comes from CommonUtils and is set before any other view is touched.
        app_code.setText(CommonUtils.getVersionInfo(this));
        home_gv = findViewById(R.id.gv);
        sliderView = findViewById(R.id.imageSlider);

        // The order of these calls is the order of the tiles. The ids run from "1" to "5" as
        // strings, and the last string in each call is stored as the module's logo.
        addModule("1", "Aadhaar Seeding of Land Owners", "land_survey");
        addModule("2", "Land Owners without Aadhaar Seeding", "verify_records");
        addModule("3", getString(R.string.txt_roznamcha_karguzari), "attendance_patwari");
        addModule("4", getString(R.string.txt_roznamcha_waqiati), "notepad");
        addModule("5", getString(R.string.txt_logout), "logout");
        // The adapter is created only after all five modules are added, so it starts with the full
        // list.
        adapter_modules = new HomeGridViewAdapterLandRecord(this, modules);
        home_gv.setAdapter(adapter_modules);

        sliderView.setSliderAdapter(new SliderAdapterLandRecord(this));
        sliderView.setSliderTransformAnimation(SliderAnimations.CUBEINROTATIONTRANSFORMATION);
        sliderView.setIndicatorSelectedColor(Color.WHITE);
        sliderView.setIndicatorUnselectedColor(Color.GRAY);
        // Auto-cycling begins immediately, even when the activity is about to redirect to login.
        sliderView.startAutoCycle();

        // Preferences must be loaded here, before its fields are read below. Otherwise the values
        // checked next would not reflect what is stored.
        Preferences.getInstance().loadPreferences(this);
        // Both the name and the user id must be present. One without the other counts as not
        // logged in.
        if (Preferences.getInstance().ld_name != null && Preferences.getInstance().ld_userid != null) {
            username.setText("Username:- " + Preferences.getInstance().ld_name
                    + "\nDistrict:- " + Preferences.getInstance().ld_districtName
                    + "\t, Tehsil:- " + Preferences.getInstance().ld_tehName
                    + "\t, Patwar Circle:- " + Preferences.getInstance().ld_patwarCircleName);
        } else {
            // Calling finish after opening the login screen removes this screen, so pressing back
            // does not return to a home with no user.
            startActivity(new Intent(this, LandRecordLogin.class));
            finish();
        }
    }

    /**
     * This wraps one tile's id, name and logo in a ModulesPojo and appends it to the modules list
     * in call order.
     */
    private void addModule(String id, String name, String logo) {
        ModulesPojo mp = new ModulesPojo();
        mp.setId(id);
        mp.setName(name);
        mp.setLogo(logo);
        modules.add(mp);
    }
}
