/*
 * Sets up the natural-farming home screen: it loads the saved preferences, shows the app version
 * and the logged-in employee's name, fills a grid with two fixed menu entries, and starts an
 * auto-cycling image slider. The employee name comes from the Preferences singleton, so the load
 * has to happen before it is read. onResume and onRestart reload the same singleton so it reflects
 * values saved elsewhere. The name label is only set once, in onCreate.
 */
package com.zalvitia.hp.ud_survey.activities.naturalfarming.activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.StrictMode;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.establishment.crypto.AESCrypto;
import com.zalvitia.hp.ud_survey.activities.naturalfarming.adapters.HomeGridViewAdapterNaturalFarming;
import com.zalvitia.hp.ud_survey.activities.naturalfarming.adapters.SliderAdapterNaturalFarming;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.CommonUtils;
import com.zalvitia.hp.ud_survey.utilities.Preferences;
import com.zalvitia.hp.ud_survey.utilities.SamplePresenter;
import com.smarteist.autoimageslider.IndicatorView.draw.controller.DrawController;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.List;

public class MainActivityNaturalFarming extends AppCompatActivity {

    GridView home_gv;
    SliderView sliderView;
    SliderAdapterNaturalFarming adapters = null;
    public String userLocation = null;
    List<ModulesPojo> modules = null;
    HomeGridViewAdapterNaturalFarming adapter_modules;
    private ProgressDialog progressDialog;
    private SamplePresenter samplePresenter;

    TextView username,app_code;

    CustomDialog CD = new CustomDialog();
    AESCrypto aesCrypto = new AESCrypto();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_natural_farming);
        username = (TextView) findViewById(R.id.username);
        app_code = (TextView) findViewById(R.id.app_code);
        // Must run before the employee name is read below, because the name is taken from the
        // singleton's field that this load fills.
        Preferences.getInstance().loadPreferences(MainActivityNaturalFarming.this);
        app_code.setText(CommonUtils.getVersionInfo(MainActivityNaturalFarming.this));
        String name = "Employee Name: " + Preferences.getInstance().natural_farming_user_emp_name;
        username.setText(name);
        home_gv = (GridView) findViewById(R.id.gv);
        sliderView = (SliderView) findViewById(R.id.imageSlider);
        // permitAll relaxes the main thread's StrictMode policy, so disk or network work on the UI
        // thread is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // The grid shows exactly what is in this list, in insertion order: the survey entry first,
        // then log out.
        modules = new ArrayList<>();

        ModulesPojo mp13 = new ModulesPojo();
        mp13.setId("1");
        mp13.setName("Natural Farming Survey");
        mp13.setLogo("survey_natural_farming");

        ModulesPojo mp15 = new ModulesPojo();
        mp15.setId("2");
        mp15.setName("Log Out");
        mp15.setLogo("logout");

        modules.add(mp13);
        modules.add(mp15);


        // The cast succeeds because modules was just built as an ArrayList; assigning another List
        // implementation here would make it throw ClassCastException.
        adapter_modules = new HomeGridViewAdapterNaturalFarming(MainActivityNaturalFarming.this, (ArrayList<ModulesPojo>) modules);
        home_gv.setAdapter(adapter_modules);


        adapters = new SliderAdapterNaturalFarming(this);

        sliderView.setSliderAdapter(adapters);

        sliderView.setSliderTransformAnimation(SliderAnimations.CUBEINROTATIONTRANSFORMATION);

        sliderView.setAutoCycleDirection(2);

        sliderView.setIndicatorSelectedColor(Color.WHITE);
        sliderView.setIndicatorUnselectedColor(Color.GRAY);
        sliderView.startAutoCycle();

        // Tapping an indicator dot jumps straight to that page; position is the page index in the
        // slider adapter.
        sliderView.setOnIndicatorClickListener(new DrawController.ClickListener() {
            @Override
            public void onIndicatorClicked(int position) {
                sliderView.setCurrentPagePosition(position);
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the singleton so values saved while this screen was in the background are picked
        // up. The name text set in onCreate is not refreshed.
        Preferences.getInstance().loadPreferences(MainActivityNaturalFarming.this);
    }
    @Override
    protected void onRestart() {
        // Android calls onStart and onResume after onRestart, so returning from a stopped state
        // loads the preferences twice.
        super.onRestart();
        Preferences.getInstance().loadPreferences(MainActivityNaturalFarming.this);
    }
}
