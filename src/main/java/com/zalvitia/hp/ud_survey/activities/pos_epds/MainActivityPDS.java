/*
 * Builds the home screen shown after login. It loads the saved user values into the shared
 * Preferences singleton, shows the app version and a three-line user summary, and fills a grid
 * with two fixed entries: View Requests and Log Out. It also sets up an image slider that cycles
 * on its own and jumps to a page when its indicator is clicked. Preferences are read again
 * whenever the activity resumes or restarts.
 */
package com.zalvitia.hp.ud_survey.activities.pos_epds;

import android.app.ProgressDialog;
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
import com.zalvitia.hp.ud_survey.activities.pos_epds.adapter.HomeGridViewAdapterPOS;
import com.zalvitia.hp.ud_survey.activities.pos_epds.adapter.SliderAdapterPDS;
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

public class MainActivityPDS extends AppCompatActivity {
    private static final int REQUEST_CODE_QR_SCAN_SECOND = 102;
    private static final int REQUEST_CODE_QR_SCAN = 101;
    HomeGridViewAdapterPOS adapter_modules;

    TextView username, app_code;
    GridView home_gv;
    CustomDialog CD = new CustomDialog();
    private SamplePresenter samplePresenter;
    private ProgressDialog progressDialog;
    private final String LOGTAG = "QRCScanner-MainActivity";


    SliderView sliderView;
    SliderAdapterPDS adapters = null;

    public String userLocation = null;

    /**
     * Holds the grid entries in the order they are shown. It is filled once in onCreate and handed
     * to the grid adapter.
     */
    List<ModulesPojo> modules = null;

    AESCrypto aesCrypto = new AESCrypto();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_pds);

        username = (TextView) findViewById(R.id.username);
        app_code = (TextView)findViewById(R.id.app_code);

        // Loads the stored values into the singleton before its fields are read below, both for
        // the log lines and for the header text.
        Preferences.getInstance().loadPreferences(this);

        Log.e("Login User", "Login User: " + Preferences.getInstance().FPSCode);
        Log.e("Login User", "Login User: " + Preferences.getInstance().FPSname);
        Log.e("Login User", "Login User: " + Preferences.getInstance().FPSShopName);
        Log.e("Login User", "Login User: " + Preferences.getInstance().FPSShopAddress);
        Log.e("Login User", "Login User: " + Preferences.getInstance().POSMachineID);
        Log.e("Login User", "Login User: " + Preferences.getInstance().appType_);

        app_code.setText(CommonUtils.getVersionInfo(this));

        // Builds three lines joined by newlines, for example "FPS Name: X\nShop Name: Y\nPOS ID:
        // Z". A field that is null is printed as the text "null".
        String userInfo = "FPS Name: "+Preferences.getInstance().FPSname + "\n" + "Shop Name: "+Preferences.getInstance().FPSShopName + "\n" + "POS ID: "+Preferences.getInstance().POSMachineID;
        username.setText(userInfo);

        home_gv = (GridView) findViewById(R.id.gv);
        sliderView = findViewById(R.id.imageSlider);
        SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.pullToRefresh);

        // permitAll switches off StrictMode checks for the current thread. Disk or network calls
        // made later on the main thread are then neither flagged nor penalised.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        modules = new ArrayList<>();

        // Each entry gets a string id, a label and a logo name. The adapter receives them in the
        // order they are added below.
        ModulesPojo module_survey = new ModulesPojo();
        module_survey.setId("1");
        module_survey.setName("View Requests");
        module_survey.setLogo("ask_question");

        ModulesPojo module_logout = new ModulesPojo();
        module_logout.setId("2");
        module_logout.setName("Log Out");
        module_logout.setLogo("logout");



        modules.add(module_survey);
        modules.add(module_logout);

        // The cast only succeeds because modules was created as an ArrayList above. Assigning a
        // different List type there would throw ClassCastException here.
        adapter_modules = new HomeGridViewAdapterPOS(MainActivityPDS.this, (ArrayList<ModulesPojo>) modules);
        MainActivityPDS.this.home_gv.setAdapter(this.adapter_modules);

        adapters = new SliderAdapterPDS(MainActivityPDS.this);

        sliderView.setSliderAdapter(adapters);
        sliderView.setSliderTransformAnimation(SliderAnimations.CUBEINROTATIONTRANSFORMATION);
        sliderView.setAutoCycleDirection(2);

        sliderView.setIndicatorSelectedColor(Color.WHITE);
        sliderView.setIndicatorUnselectedColor(Color.GRAY);
        // Cycling starts only after the adapter, animation and indicator colours are set, so the
        // first pass already uses them.
        sliderView.startAutoCycle();

        // Moves the slider to the page whose indicator dot was tapped.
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
        // Reloads the singleton so that values saved while this screen was hidden become visible.
        // The header text set in onCreate is not rebuilt here.
        Preferences.getInstance().loadPreferences(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart is always followed by onStart and onResume, so on returning from the stopped
        // state the preferences are loaded here and again in onResume.
        Preferences.getInstance().loadPreferences(this);
    }
}
