/*
 * Shows the livestock module's home screen: a two-cell module grid, an auto-cycling image slider
 * and a text block describing the signed-in user. onCreate builds the module list and wires it
 * into HomeGridViewAdapterPashudhan, sets up the slider, and only then calls loadUserDetails,
 * which needs the username view already found. loadUserDetails reads its values from the
 * Preferences singleton. When PashudhanUserType is "Pashudhan", which PashudhanLoginActivity sets
 * after a user is chosen, it shows office details; otherwise it picks a rural or an urban address
 * layout. onTaskCompleted is empty because this screen starts no background task.
 */
package com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.activities;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.animal_husbandary.pashudhan.adapter.HomeGridViewAdapterPashudhan;
import com.zalvitia.hp.ud_survey.activities.evarivar.adapters.SliderAdaptereParivar;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.CommonUtils;
import com.zalvitia.hp.ud_survey.utilities.Econstants;
import com.zalvitia.hp.ud_survey.utilities.Preferences;
import com.doi.spinnersearchable.SearchableSpinner;
import com.smarteist.autoimageslider.IndicatorView.draw.controller.DrawController;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Home activity for the livestock module; it implements AsyncTaskListenerObject only to satisfy
 * the listener contract, and its callback does nothing.
 */
public class MainActivityPashudhan extends AppCompatActivity implements AsyncTaskListenerObject  {
    CustomDialog CD = new CustomDialog();
    GridView home_gv;
    TextView app_code;
    TextView username;
    SliderView sliderView;
    SliderAdaptereParivar adapters=null;

    /**
     * Created as an ArrayList in onCreate, so the later cast to ArrayList for the adapter
     * succeeds.
     */
    List<ModulesPojo> modules = null;
    HomeGridViewAdapterPashudhan adapter_modules;
    SearchableSpinner additionalChargeSpinner;
    private BroadcastReceiver mReceiver;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_pashudhan);

        username = (TextView) findViewById(R.id.username);

        app_code = (TextView) findViewById(R.id.app_code);
        // The footer shows whatever version string CommonUtils.getVersionInfo builds for this
        // context.
        app_code.setText(CommonUtils.getVersionInfo(this));

        home_gv = (GridView) findViewById(R.id.gv);
        sliderView = (SliderView) findViewById(R.id.imageSlider);

        // Replaces this thread's StrictMode policy with one that permits everything, so StrictMode
        // does not flag disk or network work done on the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        //// Adding Modules

        modules = new ArrayList<ModulesPojo>();

        // The id, name and logo strings are all HomeGridViewAdapterPashudhan receives about a
        // module; how the logo string becomes an image is decided there.
        ModulesPojo mp = new ModulesPojo();
        mp.setId("1");
        mp.setName("Cattle Survey (Family Registered in HimParivar)");
        mp.setLogo("pet");


        ModulesPojo mp2 = new ModulesPojo();
        mp2.setId("2");
        mp2.setName("Log Out");
        mp2.setLogo("logout");

        // Insertion order is grid order: the survey entry is the first cell and log out is the
        // second.
        modules.add(mp);
        modules.add(mp2);


        adapter_modules = new HomeGridViewAdapterPashudhan(this, (ArrayList<ModulesPojo>) modules);

        home_gv.setAdapter(adapter_modules);

        // SliderAdaptereParivar gets only the context, so the slides it shows are defined inside
        // that adapter.
        adapters = new SliderAdaptereParivar(this);
        sliderView.setSliderAdapter(adapters);

        sliderView.setSliderTransformAnimation(SliderAnimations.CUBEINROTATIONTRANSFORMATION);

        sliderView.setAutoCycleDirection(2);
        sliderView.setIndicatorSelectedColor(Color.WHITE);
        sliderView.setIndicatorUnselectedColor(Color.GRAY);
        sliderView.startAutoCycle();
        // Tapping an indicator dot jumps the slider straight to that page, as well as it cycling
        // on its own.
        sliderView.setOnIndicatorClickListener(new DrawController.ClickListener() {
            @Override
            public void onIndicatorClicked(int position) {

                sliderView.setCurrentPagePosition(position);
            }
        });

        // Show the logged-in user's details
        loadUserDetails();

    }


    /**
     * Only hands off to the superclass; no request code is handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the user-details text in a StringBuilder and puts it into the username view. Every
     * value passes two checks before it is appended: it must be non-empty per
     * Econstants.isNotEmpty, and it must not be the literal text "null". That text appears when
     * the login screen stores String.valueOf of a null getter result.
     */
    private void loadUserDetails(){

        StringBuilder builder = new StringBuilder();

        // An office user chosen through the OTP login gets one detail per line: district,
        // department, office, email, mobile.
        if (Preferences.getInstance().PashudhanUserType.equalsIgnoreCase("Pashudhan")) {
            String v = "";

            if (Econstants.isNotEmpty(v = Preferences.getInstance().PashudhanUserTWOdistrictNameEnglish) && !"null".equalsIgnoreCase(v)) builder.append(v).append("\n");
            if (Econstants.isNotEmpty(v = Preferences.getInstance().PashudhanUserTWOdepartmentName) && !"null".equalsIgnoreCase(v)) builder.append(v).append("\n");
            if (Econstants.isNotEmpty(v = Preferences.getInstance().PashudhanUserTWOofficeName) && !"null".equalsIgnoreCase(v)) builder.append(v).append("\n");
            if (Econstants.isNotEmpty(v = Preferences.getInstance().PashudhanUserTWOofficialEmail) && !"null".equalsIgnoreCase(v)) builder.append(v).append("\n");
            if (Econstants.isNotEmpty(v = Preferences.getInstance().PashudhanUserTWOmobileNo) && !"null".equalsIgnoreCase(v)) builder.append(v).append("\n");

            username.setText(builder.toString());

            // These location ids are read only so they can be written to logcat under the "IDs"
            // tag; nothing on screen uses them.
            String districtIdStr = Preferences.getInstance().PashudhanUserTWOlgdDistrictId;
            String blockIdStr = Preferences.getInstance().PashudhanUserTWOlgdBlockId;
            String panchayatIdStr = Preferences.getInstance().PashudhanUserTWOlgdPanchayatId;
            String villageIdStr = Preferences.getInstance().PashudhanUserTWOlgdVillageId;
            String municipalIdStr = Preferences.getInstance().PashudhanUserTWOlgdMunicipalityId;

            // Print the values in logcat
            Log.d("IDs", "DistrictId: " + districtIdStr);
            Log.d("IDs", "BlockId: " + blockIdStr);
            Log.d("IDs", "PanchayatId: " + panchayatIdStr);
            Log.d("IDs", "VillageId: " + villageIdStr);
            Log.d("IDs", "MunicipalId: " + municipalIdStr);
        } else {
            // A stored block name selects the rural layout and its absence selects the urban one.
            // Name and mobile go on separate lines, then the location joins on one line with " -
            // ", e.g. district "D", block "B", village "V" gives "D - B - V". If the district is
            // skipped, the line begins with " - ".
            if (Preferences.getInstance().PashudhanBlockName != null && !Preferences.getInstance().PashudhanBlockName.equalsIgnoreCase("null")) {
                String v = "";
                if (Econstants.isNotEmpty(v = Preferences.getInstance().PashudhanUserActualName) && !"null".equalsIgnoreCase(v)) builder.append(v).append("\n");
                if (Econstants.isNotEmpty(v = Preferences.getInstance().PashudhanVerifiedMobileNumber) && !"null".equalsIgnoreCase(v)) builder.append(v).append("\n");
                if (Econstants.isNotEmpty(v = Preferences.getInstance().PashudhanUserDistrictName) && !"null".equalsIgnoreCase(v)) builder.append(v);
                if (Econstants.isNotEmpty(v = Preferences.getInstance().PashudhanBlockName) && !"null".equalsIgnoreCase(v)) builder.append(" - ").append(v);
                if (Econstants.isNotEmpty(v = Preferences.getInstance().PashudhanPanchayatName) && !"null".equalsIgnoreCase(v)) builder.append(" - ").append(v);
                if (Econstants.isNotEmpty(v = Preferences.getInstance().PashudhanVillageName) && !"null".equalsIgnoreCase(v)) builder.append(" - ").append(v);
                if (Econstants.isNotEmpty(v = Preferences.getInstance().PashudhanTehsilName) && !"null".equalsIgnoreCase(v)) builder.append(" - ").append(v);
            } else {
                String v = "";
                if (Econstants.isNotEmpty(v = Preferences.getInstance().PashudhanUserActualName) && !"null".equalsIgnoreCase(v)) builder.append(v).append("\n");
                if (Econstants.isNotEmpty(v = Preferences.getInstance().PashudhanVerifiedMobileNumber) && !"null".equalsIgnoreCase(v)) builder.append(v).append("\n");
                if (Econstants.isNotEmpty(v = Preferences.getInstance().PashudhanUserDistrictName) && !"null".equalsIgnoreCase(v)) builder.append(v);
                if (Econstants.isNotEmpty(v = Preferences.getInstance().PashudhanTehsilName) && !"null".equalsIgnoreCase(v)) builder.append(" - ").append(v);
                if (Econstants.isNotEmpty(v = Preferences.getInstance().PashudhanMunicipalityName) && !"null".equalsIgnoreCase(v)) builder.append(" - ").append(v);
                if (Econstants.isNotEmpty(v = Preferences.getInstance().PashudhanWardName) && !"null".equalsIgnoreCase(v)) builder.append(" - ").append(v);
            }
            // Both non-office layouts share this one setText; the office branch sets its own text
            // above.
            username.setText(builder.toString());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home/up arrow closes this screen instead of navigating up.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType taskType) throws JSONException {

    }

}
