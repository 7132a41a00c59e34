/*
 * Shows the HimCare home screen for a logged-in hospital: a header with the saved hospital name
 * and code, a grid of three fixed menu entries, and an image slider that cycles on its own.
 * Everything is built once in onCreate from values in the Preferences singleton, which the login
 * screen fills and saves. onResume and onRestart reload those values but do not redraw the header
 * text.
 */
package com.zalvitia.hp.ud_survey.activities.himcare.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.establishment.crypto.AESCrypto;
import com.zalvitia.hp.ud_survey.activities.himcare.adapter.HomeGridViewAdapterHimcare;
import com.zalvitia.hp.ud_survey.activities.himcare.adapter.SliderAdapterHimcare;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.CommonUtils;
import com.zalvitia.hp.ud_survey.utilities.Preferences;
import com.smarteist.autoimageslider.IndicatorView.draw.controller.DrawController;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.List;

public class MainActivityHimcare extends AppCompatActivity {

    SliderAdapterHimcare adapters = null;
    CustomDialog CD = new CustomDialog();
    HomeGridViewAdapterHimcare adapter_modules;

    public String userLocation = null;
    List<ModulesPojo> modules = null;
    TextView username, app_code;
    SliderView sliderView;
    GridView home_gv;
    AESCrypto aesCrypto = new AESCrypto();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_himcare);

        username = (TextView) findViewById(R.id.username);
        app_code = (TextView) findViewById(R.id.app_code);
        // This loads before the header and the logs read the hospital values below. Without it
        // they would show whatever the singleton already held in memory.
        Preferences.getInstance().loadPreferences(this);

        // Writes each loaded login value to the log at error level, all under the same tag.
        Log.e("Login User", "Login User: " + Preferences.getInstance().district_name);
        Log.e("Login User", "Login User: " + Preferences.getInstance().hospitalName);
        Log.e("Login User", "Login User: " + Preferences.getInstance().hospitalCode);
        Log.e("Login User", "Login User: " + Preferences.getInstance().isSuccess);
        Log.e("Login User", "Login User: " + Preferences.getInstance().appType_);

        this.app_code.setText(CommonUtils.getVersionInfo(this));
        // For example, a name X and code 12 appear as two lines, Hospital Name: X and Hospital
        // Code: 12. A value that was never saved appears as null.
        String userInfo = "Hospital Name: " +Preferences.getInstance().hospitalName +
                "\nHospital Code: " + Preferences.getInstance().hospitalCode;
        this.username.setText(userInfo);

        this.home_gv = (GridView) findViewById(R.id.gv);
        sliderView = findViewById(R.id.imageSlider);
        SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.pullToRefresh);

        // Permits all operations under the main thread's policy, so StrictMode flags no disk or
        // network use from this thread from here on.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // The ids 1, 2 and 3, the names and the logo keys are passed to the grid adapter, which
        // decides how each entry is drawn and handled.
        modules = new ArrayList<ModulesPojo>();
        ModulesPojo mp = new ModulesPojo();

        mp.setId("1");
        mp.setName("View Requests");
        mp.setLogo("ask_question");

        ModulesPojo mp1 = new ModulesPojo();

        mp1.setId("2");
        mp1.setName("Search Via HimCare ID");
        mp1.setLogo("search_person");

        ModulesPojo mp2 = new ModulesPojo();

        mp2.setId("3");
        mp2.setName("Log Out");
        mp2.setLogo("logout");

        modules.add(mp);
        modules.add(mp1);
        modules.add(mp2);

        // The cast holds because modules was created as an ArrayList above.
        adapter_modules = new HomeGridViewAdapterHimcare(this, (ArrayList<ModulesPojo>) modules);
        this.home_gv.setAdapter(adapter_modules);

        adapters = new SliderAdapterHimcare(this);

        sliderView.setSliderAdapter(adapters);

        // Auto-cycling starts only after the adapter and the look settings have been applied.
        sliderView.setSliderTransformAnimation(SliderAnimations.CUBEINROTATIONTRANSFORMATION);
        sliderView.setAutoCycleDirection(2);
        sliderView.setIndicatorSelectedColor(Color.WHITE);
        sliderView.setIndicatorUnselectedColor(Color.GRAY);
        sliderView.startAutoCycle();

        sliderView.setOnIndicatorClickListener(new DrawController.ClickListener() {
            @Override
            public void onIndicatorClicked(int position) {

                // Tapping an indicator dot jumps straight to that page.
                sliderView.setCurrentPagePosition(position);
            }
        });

    }




    @Override
    protected void onResume() {
        super.onResume();
        Preferences.getInstance().loadPreferences(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Preferences.getInstance().loadPreferences(this);
    }

}
