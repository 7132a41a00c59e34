/*
 * Builds the HPSEBL home screen. It loads the saved preferences, shows the employee's name,
 * division and sub-division, runs an auto-cycling image slider and lists three menu entries in a
 * GridView. The click listener maps the tapped position to an action: positions 0 and 1 open the
 * two survey homes on top of this screen. Any other position logs out by clearing preferences,
 * returning to department selection and finishing.
 */
package com.zalvitia.hp.ud_survey.activities.hpsebl;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.hpsebl.adapter.SliderAdapterHpsebl;
import com.zalvitia.hp.ud_survey.activities.urban.SurveyDepartmentSelection;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

/** The HPSEBL home after login: survey of domestic consumers' meters, survey of hotels, log out. */
public class MainActivityHpsebl extends AppCompatActivity {

    TextView username;
    GridView home_gv;
    SliderView sliderView;
    /**
     * The click handler uses positions in this array, so reordering entries changes which screen
     * each one opens, and any entry after index 1 logs out.
     */
    String[] modules = {"Survey of Meters (Domestic Consumers)", "Survey of Meters (Hotels)", "Log Out"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_hpsebl);
        // Preferences must be loaded before the employee fields below are read, or they show the
        // singleton's earlier values.
        Preferences.getInstance().loadPreferences(this);
        username = findViewById(R.id.username);
        // The name goes on the first line, then "division, sub-division" on the second; an unset
        // part prints as null.
        username.setText(Preferences.getInstance().employee_name_hpsebl + "\n" + Preferences.getInstance().employee_division_name_hpsebl
                + ", " + Preferences.getInstance().employee_sub_division_name_hpsebl);
        sliderView = findViewById(R.id.imageSlider);
        sliderView.setSliderAdapter(new SliderAdapterHpsebl(this));
        sliderView.setSliderTransformAnimation(SliderAnimations.CUBEINROTATIONTRANSFORMATION);
        sliderView.setIndicatorSelectedColor(Color.WHITE);
        sliderView.setIndicatorUnselectedColor(Color.GRAY);
        // The slider cycles on its own from creation; SliderAdapterHpsebl supplies the images.
        sliderView.startAutoCycle();
        home_gv = findViewById(R.id.gv);
        home_gv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, modules));
        home_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    startActivity(new Intent(MainActivityHpsebl.this, SurveyHomeHpsebl.class));
                } else if (position == 1) {
                    startActivity(new Intent(MainActivityHpsebl.this, SurveyHomeHpseblHotels.class));
                } else {
                    Preferences.getInstance().clearPreferences(MainActivityHpsebl.this);
                    // FLAG_ACTIVITY_CLEAR_TOP brings an existing SurveyDepartmentSelection forward
                    // and closes the activities above it in the task, and finish also closes this
                    // one.
                    startActivity(new Intent(MainActivityHpsebl.this, SurveyDepartmentSelection.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                }
            }
        });
    }
}
