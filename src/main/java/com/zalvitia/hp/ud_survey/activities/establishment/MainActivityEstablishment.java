/*
 * Home screen of the establishment survey, opened after login. It reloads the shared Preferences
 * singleton to show the stored login id and name beside the version text. It fills a grid with two
 * fixed tiles, the survey and log out, through HomeGridViewAdapterEstablishment, and runs an
 * auto-cycling image slider. Preferences is reloaded again in onResume and onRestart, so the
 * singleton picks up values saved by other screens, though the text views are set only once in
 * onCreate.
 */
package com.zalvitia.hp.ud_survey.activities.establishment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.establishment.adapter.HomeGridViewAdapterEstablishment;
import com.zalvitia.hp.ud_survey.activities.establishment.adapter.SliderAdapterEstablishment;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;
import com.zalvitia.hp.ud_survey.activities.urban.model.ScanDataPojo;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.CommonUtils;
import com.zalvitia.hp.ud_survey.utilities.Preferences;
import com.zalvitia.hp.ud_survey.utilities.SamplePresenter;
import com.smarteist.autoimageslider.IndicatorView.draw.controller.DrawController;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.List;

public class MainActivityEstablishment extends AppCompatActivity {

    private static final int REQUEST_CODE_QR_SCAN = 101;
    CustomDialog CD = new CustomDialog();
    TextView username;
    TextView app_code;
    GridView home_gv;
    HomeGridViewAdapterEstablishment adapter_modules;
    List<ModulesPojo> modules;
    SliderView sliderView;
    SliderAdapterEstablishment adapters= null;
    private final String LOGTAG = "QRCScanner-MainActivity";
    private static final int L0g_Trip_DetailsREQUEST_CODE_QR_SCAN = 102;
    private ProgressDialog progressDialog;
    private SamplePresenter samplePresenter;
    /**
     * Holds a "latitude,longitude" string for updateLocation; it is null until something assigns
     * it.
     */
    public String userLocation = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_establishment);
        username = findViewById(R.id.username);
        app_code = findViewById(R.id.app_code);
        Preferences.getInstance().loadPreferences(this);
        Log.e("Login User", "Login User: " + Preferences.getInstance().login_username_establishment);
        app_code.setText(CommonUtils.getVersionInfo(this));
        // Shows the id and name on two lines, taken from the values the login screen saved.
        username.setText(Preferences.getInstance().login_ID_establishment + "\n" + Preferences.getInstance().login_username_establishment);
        home_gv = (GridView) findViewById(R.id.gv);
        sliderView = findViewById(R.id.imageSlider);
        SwipeRefreshLayout pullToRefresh = findViewById(R.id.pullToRefresh);
        // Lifts StrictMode thread checks for this thread, so disk or network calls made on the
        // main thread are not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        modules = new ArrayList<>();

        ModulesPojo shopEstablishmentModules = new ModulesPojo();
        // The ids "1" and "5" are what the adapter receives with each tile; grid order follows the
        // order of the add calls, not the ids.
        shopEstablishmentModules.setId("1");
        shopEstablishmentModules.setName("Conduct Establishments Survey");
        shopEstablishmentModules.setLogo("establishment");

        ModulesPojo logout = new ModulesPojo();
        logout.setId("5");
        logout.setName("Log Out");
        logout.setLogo("logout");

        modules.add(shopEstablishmentModules);

        modules.add(logout);

        // The cast holds because modules was created as an ArrayList above.
        adapter_modules = new HomeGridViewAdapterEstablishment(this, (ArrayList<ModulesPojo>) modules);
        home_gv.setAdapter(adapter_modules);

        adapters = new SliderAdapterEstablishment(MainActivityEstablishment.this);
        sliderView.setSliderAdapter(adapters);

        sliderView.setSliderTransformAnimation(SliderAnimations.CUBEINROTATIONTRANSFORMATION);
        sliderView.setAutoCycleDirection(2);

        sliderView.setIndicatorSelectedColor(Color.WHITE);
        sliderView.setIndicatorUnselectedColor(Color.GRAY);
        sliderView.startAutoCycle();
        sliderView.setOnIndicatorClickListener(new DrawController.ClickListener() {
            @Override
            public void onIndicatorClicked(int position) {
                // Tapping an indicator dot jumps the slider straight to that page.
                sliderView.setCurrentPagePosition(position);
            }
        });
    }

    private ScanDataPojo updateLocation(ScanDataPojo sData) {

        // Splits on commas and takes token 0 as latitude and token 1 as longitude, so "31.1,77.2"
        // gives "31.1" and "77.2". With no comma, tokens[1] throws after the latitude is already
        // set; the catch then shows a dialog and leaves the longitude unchanged.
        if(!userLocation.isEmpty()) {
            try {
                String[] tokens = userLocation.split(",");
                sData.setLatitude(tokens[0]);
                sData.setLongitude(tokens[1]);
            }
            catch (Exception e){CD.showDialog(MainActivityEstablishment.this,"Unable to get the Location.");}
        }
        else {
            // An empty location string is stored as coordinates "0","0".
            sData.setLatitude("0");
            sData.setLongitude("0");
        }

        // The same object passed in is returned after being changed in place.
        return  sData;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No request codes are handled here; results go only to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the singleton each time the screen returns to the foreground.
        Preferences.getInstance().loadPreferences(this);
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        Preferences.getInstance().loadPreferences(this);
    }
}
