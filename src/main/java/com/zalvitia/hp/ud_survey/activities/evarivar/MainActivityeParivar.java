/*
 * Home screen of the survey section. It shows a grid of three fixed modules, an auto-cycling image
 * slider, the app version and the logged-in user's details. The user's name and area labels come
 * from the Preferences singleton. If the stored employee name or id is null, loadUserDetails
 * blanks the stored fields, marks the user as logged out, saves, opens eParivarLogin and finishes
 * this screen. No request is started in this class, so its task callback has nothing to handle.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.evarivar.adapters.HomeGridViewAdapterEparivar;
import com.zalvitia.hp.ud_survey.activities.evarivar.adapters.SliderAdaptereParivar;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.interfaces.AsyncTaskListenerObject;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.CommonUtils;
import com.zalvitia.hp.ud_survey.utilities.Preferences;
import com.doi.spinnersearchable.SearchableSpinner;
import com.smarteist.autoimageslider.IndicatorView.draw.controller.DrawController;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class MainActivityeParivar extends AppCompatActivity implements AsyncTaskListenerObject {
    TextView username,  app_code;
    GridView home_gv;
    CustomDialog CD=new CustomDialog();
    SliderView sliderView;
    SearchableSpinner additionalChargeSpinner;
    HomeGridViewAdapterEparivar adapter_modules;
    private BroadcastReceiver mReceiver;
    SliderAdaptereParivar adapters=null;

    List<ModulesPojo> modules=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_eparivar);
        username = findViewById(R.id.username);
        app_code = findViewById(R.id.app_code);
        app_code.setText(CommonUtils.getVersionInfo(MainActivityeParivar.this));
        home_gv = findViewById(R.id.gv);
        sliderView=findViewById(R.id.imageSlider);

        // Replaces the thread policy with one that permits every operation, so StrictMode flags
        // nothing on this thread from here on.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // The grid order follows the order of the add calls: id "1", then "2", then "3". Each logo
        // string names the image that the grid adapter uses.
        modules = new ArrayList<>();
        ModulesPojo mp=new ModulesPojo();
        mp.setId("1");
        mp.setName("Cattle Survey (Family Registered in eParivar)");
        mp.setLogo("pet");
        ModulesPojo mp1=new ModulesPojo();
        mp1.setId("2");
        mp1.setName("Cattle Survey (Family not Registered in eParivar)");
        mp1.setLogo("family_d");
        ModulesPojo mp2=new ModulesPojo();
        mp2.setId("3");
        mp2.setName("Log Out");
        mp2.setLogo("logout");
        modules.add(mp);
        modules.add(mp1);
        modules.add(mp2);

        // The cast holds because modules was created as an ArrayList just above.
        adapter_modules = new HomeGridViewAdapterEparivar(this, (ArrayList<ModulesPojo>) modules);
        home_gv.setAdapter(adapter_modules);
        adapters = new SliderAdaptereParivar(this);
        sliderView.setSliderAdapter(adapters);
        sliderView.setSliderTransformAnimation(SliderAnimations.CUBEINROTATIONTRANSFORMATION);
        sliderView.setAutoCycleDirection(2);
        sliderView.setIndicatorSelectedColor(Color.WHITE);
        sliderView.setIndicatorUnselectedColor(Color.GRAY);
        sliderView.startAutoCycle();

        // Set onClickListener on indicators
        sliderView.setOnIndicatorClickListener(new DrawController.ClickListener() {
            @Override
            public void onIndicatorClicked(int position) {
                sliderView.setCurrentPagePosition(position);
            }
        });

        // Runs last because it may finish this screen and open login, after the views above are
        // already set up.
        loadUserDetails();
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void loadUserDetails() {
        // Only null counts as missing here. Empty strings, such as those written by the else
        // branch, pass this check.
        if (Preferences.getInstance().eparivar_emp_name != null && Preferences.getInstance().eparivar_id != null) {
            username.setText("Username:- "+Preferences.getInstance().eparivar_emp_name+"\nDistrict:- "+ Preferences.getInstance().eparivar_district_name_english+"\t, Block:- "+Preferences.getInstance().eparivar_block_name_english+"\t, Panchayat:- "+Preferences.getInstance().eparivar_panchayat_name_english);

        } else {
            // Preferences are loaded before the listed fields are blanked. Any field not listed
            // therefore keeps its saved value when savePreferences writes everything back.
            Preferences.getInstance().loadPreferences(MainActivityeParivar.this);
            Preferences.getInstance().eparivar_block_name_english="";
            Preferences.getInstance().eparivar_district_name_english="";
            Preferences.getInstance().eparivar_emp_name="";
            Preferences.getInstance().eparivar_id="";
            Preferences.getInstance().eparivar_lgd_block="";
            Preferences.getInstance().eparivar_lgd_district="";
            Preferences.getInstance().eparivar_lgd_panchayat="";
            Preferences.getInstance().eparivar_office="";
            Preferences.getInstance().eparivar_official_email="";
            Preferences.getInstance().eparivar_panchayat_name_english="";
            Preferences.getInstance().appType_="";
            Preferences.getInstance().isLoggedIn=false;
            Preferences.getInstance().savePreferences(MainActivityeParivar.this);
            // finish drops this screen from the back stack, so going back from login does not
            // return here.
            Intent mainIntent = new Intent(MainActivityeParivar.this, eParivarLogin.class);
            startActivity(mainIntent);
            finish();
        }
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up button closes the screen. Any other item goes to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home: {
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Empty, since this screen starts no background task whose reply it would need.
     */
    @Override
    public void onTaskCompleted(ResponsePojoGet result, TaskType tasktype) throws JSONException {


    }
}
