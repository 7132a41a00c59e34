/*
 * Builds the home screen of the asset-mapping section. On creation it reads the signed-in user's
 * asset-management fields from the Preferences singleton, puts them into a JSON object that is
 * only printed, and writes each field to the log. It then shows the app version and the user's
 * official email, fills a grid with three fixed menu entries through
 * HomeGridViewAdapterAssetsMapping, and starts an auto-cycling image slider. The header and log
 * are built once, from whatever Preferences holds when onCreate runs. onResume and onRestart later
 * call loadPreferences, but nothing here redraws the header from the reloaded values.
 */
package com.zalvitia.hp.ud_survey.activities.asset_mapping.activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.asset_mapping.adapters.HomeGridViewAdapterAssetsMapping;
import com.zalvitia.hp.ud_survey.activities.asset_mapping.adapters.SliderAdapterAssetsMapping;
import com.zalvitia.hp.ud_survey.activities.establishment.crypto.AESCrypto;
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

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivityAssetsMapping extends AppCompatActivity {
    TextView username, app_code;
    CustomDialog CD = new CustomDialog();
    GridView home_gv;
    SliderView sliderView ;
    HomeGridViewAdapterAssetsMapping adapter_modules;
    SliderAdapterAssetsMapping adapters = null;
    public String userLocation = null;
    List<ModulesPojo> modules = null;

    private ProgressDialog progressDialog;
    private SamplePresenter samplePresenter;

    AESCrypto aesCrypto = new AESCrypto();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_assets_mapping);
        username = findViewById(R.id.username);
        app_code = findViewById(R.id.app_code);

        // The keys are the Preferences field names without the AssetManagement prefix. The object
        // is only printed to standard output below and is not sent anywhere in this class.
        JSONObject json = new JSONObject();
        // A null value makes put remove the key rather than throw, so any preference field that is
        // still null is left out of the printed JSON.
        try {
            json.put("mobileNo", Preferences.getInstance().AssetManagementmobileNo);
            json.put("officialEmail", Preferences.getInstance().AssetManagementofficialEmail);
            json.put("officeId", Preferences.getInstance().AssetManagementofficeId);
            json.put("officeName", Preferences.getInstance().AssetManagementofficeName);
            json.put("departmentId", Preferences.getInstance().AssetManagementdepartmentId);
            json.put("departmentName", Preferences.getInstance().AssetManagementdepartmentName);
            json.put("lgdDistrictId", Preferences.getInstance().AssetManagementlgdDistrictId);
            json.put("districtNameEnglish", Preferences.getInstance().AssetManagementdistrictNameEnglish);
            json.put("lgdBlockId", Preferences.getInstance().AssetManagementlgdBlockId);
            json.put("blockNameEnglish", Preferences.getInstance().AssetManagementblockNameEnglish);
            json.put("lgdMunicipalId", Preferences.getInstance().AssetManagementlgdMunicipalId);
            json.put("municipalName", Preferences.getInstance().AssetManagementmunicipalName);
            json.put("lgdPanchayatId", Preferences.getInstance().AssetManagementlgdPanchayatId);
            json.put("panchayatNameEnglish", Preferences.getInstance().AssetManagementpanchayatNameEnglish);
            json.put("lgdVillageId", Preferences.getInstance().AssetManagementlgdVillageId);
            json.put("villageNameEnglish", Preferences.getInstance().AssetManagementvillageNameEnglish);
            json.put("lgdWardId", Preferences.getInstance().AssetManagementlgdWardId);
            json.put("wardName", Preferences.getInstance().AssetManagementwardName);
            json.put("chargeType", Preferences.getInstance().AssetManagementchargeType);



        } catch (JSONException e) {
            // A failure skips every put after it, so the printed object holds only the fields
            // added before the exception.
            e.printStackTrace(); // log error instead of crash
        }
        System.out.println(json.toString());

// Log all loaded preferences
        Log.e("AssetPrefs", "----- Loaded Asset Management User Preferences -----");
        // Every line is logged at error priority under the tag AssetPrefs, so these lines stay
        // visible even when the log is filtered to errors. The last two entries, login state and
        // app type, are not part of the JSON above.
        Log.e("AssetPrefs", "Mobile No: " + Preferences.getInstance().AssetManagementmobileNo);
        Log.e("AssetPrefs", "Official Email: " + Preferences.getInstance().AssetManagementofficialEmail);
        Log.e("AssetPrefs", "Office ID: " + Preferences.getInstance().AssetManagementofficeId);
        Log.e("AssetPrefs", "Office Name: " + Preferences.getInstance().AssetManagementofficeName);
        Log.e("AssetPrefs", "Department ID: " + Preferences.getInstance().AssetManagementdepartmentId);
        Log.e("AssetPrefs", "Department Name: " + Preferences.getInstance().AssetManagementdepartmentName);
        Log.e("AssetPrefs", "District ID: " + Preferences.getInstance().AssetManagementlgdDistrictId);
        Log.e("AssetPrefs", "District Name: " + Preferences.getInstance().AssetManagementdistrictNameEnglish);
        Log.e("AssetPrefs", "Block ID: " + Preferences.getInstance().AssetManagementlgdBlockId);
        Log.e("AssetPrefs", "Block Name: " + Preferences.getInstance().AssetManagementblockNameEnglish);
        Log.e("AssetPrefs", "Municipal ID: " + Preferences.getInstance().AssetManagementlgdMunicipalId);
        Log.e("AssetPrefs", "Municipal Name: " + Preferences.getInstance().AssetManagementmunicipalName);
        Log.e("AssetPrefs", "Panchayat ID: " + Preferences.getInstance().AssetManagementlgdPanchayatId);
        Log.e("AssetPrefs", "Panchayat Name: " + Preferences.getInstance().AssetManagementpanchayatNameEnglish);
        Log.e("AssetPrefs", "Village ID: " + Preferences.getInstance().AssetManagementlgdVillageId);
        Log.e("AssetPrefs", "Village Name: " + Preferences.getInstance().AssetManagementvillageNameEnglish);
        Log.e("AssetPrefs", "Ward ID: " + Preferences.getInstance().AssetManagementlgdWardId);
        Log.e("AssetPrefs", "Ward Name: " + Preferences.getInstance().AssetManagementwardName);
        Log.e("AssetPrefs", "Charge Type: " + Preferences.getInstance().AssetManagementchargeType);
        Log.e("AssetPrefs", "Is Logged In: " + Preferences.getInstance().isLoggedIn);
        Log.e("AssetPrefs", "App Type: " + Preferences.getInstance().appType_);
        Log.e("AssetPrefs", "----------------------------------------------------");




        app_code.setText(CommonUtils.getVersionInfo(this));
        // If the email field is null, string concatenation shows the text null in the header
        // instead of failing.
        String userInfo = "HimAccess Id: " + (Preferences.getInstance().AssetManagementofficialEmail);
        username.setText(userInfo);
        home_gv = findViewById(R.id.gv);
        sliderView = findViewById(R.id.imageSlider);

        // permitAll lifts every StrictMode thread check, so disk or network work done on the main
        // thread from this screen is neither flagged nor blocked by StrictMode.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // The menu is fixed rather than loaded. Each entry carries an id from 1 to 3, a display
        // name and a logo name, and they are added in the order map asset, vacant building, log
        // out.
        modules = new ArrayList<>();
        ModulesPojo mp = new ModulesPojo();
        mp.setId("1");
        mp.setName("Map Office Asset");
        mp.setLogo("asset_mapping");

        ModulesPojo mp2 = new ModulesPojo();
        mp2.setId("2");
        mp2.setName("Vacant Government Building");
        mp2.setLogo("vacant");

        ModulesPojo mp3 = new ModulesPojo();
        mp3.setId("3");
        mp3.setName("Log Out");
        mp3.setLogo("logout");

        modules.add(mp);
        modules.add(mp2);
        modules.add(mp3);

        // The cast works only because modules was just assigned an ArrayList. Assigning any other
        // List implementation to modules would make this line throw ClassCastException.
        adapter_modules = new HomeGridViewAdapterAssetsMapping(this, (ArrayList<ModulesPojo>) modules);
        home_gv.setAdapter(adapter_modules);

        // The slider adapter takes only the context here, so the slides come from the adapter
        // itself and not from this activity.
        adapters = new SliderAdapterAssetsMapping(this);

        sliderView.setSliderAdapter(adapters);

        sliderView.setSliderTransformAnimation(SliderAnimations.CUBEINROTATIONTRANSFORMATION);
        sliderView.setAutoCycleDirection(2);
        sliderView.setIndicatorSelectedColor(Color.WHITE);
        sliderView.setIndicatorUnselectedColor(Color.GRAY);
        // Auto-cycling starts after the adapter and transition animation are set, so the first
        // automatic page change already uses the cube rotation effect.
        sliderView.startAutoCycle();


        // Tapping an indicator dot moves the slider straight to that page, in addition to the
        // automatic cycling.
        sliderView.setOnIndicatorClickListener(new DrawController.ClickListener() {
            @Override
            public void onIndicatorClicked(int position) {
                sliderView.setCurrentPagePosition(position);
            }
        });

    }

    /**
     * On first launch this also runs right after onCreate. The preferences are therefore reloaded
     * only after the header and log have already read them, and a changed email will not appear
     * until the activity is created again.
     */
    @Override
    protected void onResume() {
        // Reload preferences whenever the screen becomes active
        super.onResume();
        Preferences.getInstance().loadPreferences(this);
    }

    /**
     * Android calls onRestart before onStart and onResume. When the user comes back from another
     * activity, loadPreferences therefore runs twice in a row, once here and once in onResume.
     */
    @Override
    protected void onRestart() {
        // Reload preferences after returning from another activity
        super.onRestart();
        Preferences.getInstance().loadPreferences(this);
    }

}
