/*
 * Shows a grid of department survey modules and clears the login flag when no session is marked.
 * On start it loads the Preferences singleton; when isLoggedIn is false, it reloads, writes false
 * and saves. It then builds a fixed list of ModulesPojo entries, each with an id, display name,
 * unclicked state and logo name, and hands the list to HomeGridViewDepartmemtAdapter for the grid.
 * A dialog registered through setActiveMultiOptionsDialog is dismissed in onDestroy if it is still
 * showing.
 */
package com.zalvitia.hp.ud_survey.activities.urban;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.HomeGridViewDepartmemtAdapter;
import com.zalvitia.hp.ud_survey.activities.urban.model.ModulesPojo;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

import java.util.ArrayList;
import java.util.List;

public class SurveyDepartmentSelection extends AppCompatActivity {

    GridView home_gv;
    List<ModulesPojo> modules = null;
    HomeGridViewDepartmemtAdapter adapter_modules;
    CustomDialog CD = new CustomDialog();
    /**
     * Set from outside through the setter. onDestroy dismisses it if it is showing, so it does not
     * outlive this activity's window.
     */
    private Dialog activeMultiOptionsDialog;

    public void setActiveMultiOptionsDialog(Dialog activeMultiOptionsDialog){
        this.activeMultiOptionsDialog=activeMultiOptionsDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_department_selection);

        home_gv=(GridView)findViewById(R.id.gv);
        // Loaded first so isLoggedIn reflects the saved value before it is tested.
        Preferences.getInstance().loadPreferences(this);
        if(Preferences.getInstance().isLoggedIn ){
            System.out.println("Loed In " + Preferences.getInstance().isLoggedIn);
        }else {
            // When no session is marked, loadPrefrence writes false back to storage explicitly.
            loadPrefrence();}
        modules = new ArrayList<>();

        // Each entry gets an id string, a display name, clicked set to false and a logo given as a
        // name string for the adapter.
        ModulesPojo mp = new ModulesPojo();
        mp.setId("1");
        mp.setName("Urban Survey (Urban Development Department)");
        mp.setClicked(false);
        mp.setLogo("survey");

        ModulesPojo mp2 = new ModulesPojo();
        mp2.setId("2");
        mp2.setName("Farmer Survey (Agriculture Department)");
        mp2.setClicked(false);
        mp2.setLogo("farmer_survey");

        ModulesPojo mp3 = new ModulesPojo();
        mp3.setId("3");
        mp3.setName("Registration of Construction Workers (HPBoCW)");
        mp3.setClicked(false);
        mp3.setLogo("labourlogo");

        ModulesPojo mp4 = new ModulesPojo();
        mp4.setId("4");
        mp4.setName("HPSEBL Survey of Meters (Domestic Consumers and Hotels)");
        mp4.setClicked(false);
        mp4.setLogo("hpsebl");


        ModulesPojo mp5 = new ModulesPojo();
        mp5.setId("5");
        mp5.setName("Land Survey (Department of Revenue)");
        mp5.setClicked(false);
        mp5.setLogo("land_hp");


        ModulesPojo mp6 = new ModulesPojo();
        mp6.setId("6");
        mp6.setName("Panchayati Raj Department");
        mp6.setClicked(false);
        mp6.setLogo("eparivar");

        ModulesPojo mp7 = new ModulesPojo();
        mp7.setId("7");
        mp7.setName("Establishments Survey (Department of Labour & Employment)");
        mp7.setClicked(false);
        mp7.setLogo("labour_emp_dept_logo");

        ModulesPojo mp8 = new ModulesPojo();
        mp8.setId("8");
        mp8.setName("PDS (Aadhaar Face Authentication");
        mp8.setClicked(false);
        mp8.setLogo("ration_card");

        ModulesPojo mp9 = new ModulesPojo();
        mp9.setId("9");
        mp9.setName("Van Mitra Attendance");
        mp9.setClicked(false);
        mp9.setLogo("hp_forest");

        ModulesPojo mp10 = new ModulesPojo();
        mp10.setId("10");
        mp10.setName("E-Kalyan");
        mp10.setClicked(false);
        mp10.setLogo("hp");

        ModulesPojo mp11 = new ModulesPojo();
        mp11.setId("11");
        mp11.setName("Animal Husbandary");
        mp11.setClicked(false);
        mp11.setLogo("animal_husbandary");

        ModulesPojo mp12 = new ModulesPojo();
        mp12.setId("12");
        mp12.setName("Natural Farming");
        mp12.setClicked(false);
        mp12.setLogo("natural_farming");

        ModulesPojo mp13 = new ModulesPojo();
        mp13.setId("13");
        mp13.setName("Asset Mapping");
        mp13.setClicked(false);
        mp13.setLogo("asset_mapping");

        ModulesPojo mp14 = new ModulesPojo();
        mp14.setId("14");
        mp14.setName("HP MilkFed Survey");
        mp14.setClicked(false);
        mp14.setLogo("milkfed");

        ModulesPojo mp15 = new ModulesPojo();
        mp15.setId("15");
        mp15.setName("ABHA");
        mp15.setClicked(false);
        mp15.setLogo("abha");

        // The list order passed to the adapter follows these add calls.
        modules.add(mp);
        modules.add(mp2);
        modules.add(mp3);
        modules.add(mp4);
        modules.add(mp5);
        modules.add(mp6);
        modules.add(mp7);
        modules.add(mp9);
        modules.add(mp10);
        modules.add(mp11);
        modules.add(mp12);
        modules.add(mp13);
        modules.add(mp14);
        modules.add(mp15);


        // The cast to ArrayList holds because modules was created as an ArrayList above.
        adapter_modules = new
                HomeGridViewDepartmemtAdapter(SurveyDepartmentSelection.this,(ArrayList<ModulesPojo>)modules);
        home_gv.setAdapter(adapter_modules);

    }
    /**
     * Reloads stored preferences, forces isLoggedIn to false and saves, so the stored flag is
     * rewritten as false.
     */
    private void loadPrefrence() {
        Preferences.getInstance().loadPreferences(this);
        Preferences.getInstance().isLoggedIn=false;
        Preferences.getInstance().savePreferences(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish is also called after the default back handling.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is checked for null and then for isShowing, so dismiss runs only on a dialog
        // that is currently visible.
        if (activeMultiOptionsDialog != null) if (activeMultiOptionsDialog.isShowing())
            activeMultiOptionsDialog.dismiss();
    }
}
