/*
 * Home screen of the scheme after HimAccess login. It loads the saved preferences to greet the
 * employee, runs an image slider, and shows a four-item grid. The tapped position chooses the next
 * screen or logs out.
 */
package com.zalvitia.hp.ud_survey.activities.evarivar.sukhi_parivar;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

public class MainActivitySukhiParivar extends AppCompatActivity {

    GridView home_gv;
    SliderView sliderView;
    TextView username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_sukhi_parivar);
        // Preferences are loaded first so that HimAccessEmpName holds the stored value when the
        // greeting is built.
        Preferences.getInstance().loadPreferences(this);
        username = (TextView) findViewById(R.id.username);
        username.setText("Employee Name: " + Preferences.getInstance().HimAccessEmpName);
        sliderView = (SliderView) findViewById(R.id.imageSlider);
        sliderView.setSliderAdapter(new SliderAdapterSukhiParivar(this));
        sliderView.setSliderTransformAnimation(SliderAnimations.CUBEINROTATIONTRANSFORMATION);
        sliderView.setIndicatorSelectedColor(Color.WHITE);
        sliderView.setIndicatorUnselectedColor(Color.GRAY);

        home_gv = (GridView) findViewById(R.id.gv);
        // Positions follow the array order: 0 Verify Records, 1 Add Records, 2 Seed Account
        // Details, 3 Log Out. Reordering the labels needs the same change in the click branches
        // below.
        home_gv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                new String[]{"Verify Records", "Add Records", "Seed Account Details", "Log Out"}));
        home_gv.setOnItemClickListener((parent, view, position, id) -> {
            if (position == 0) {
                startActivity(new Intent(this, VerifyRecordsActivity.class));
            } else if (position == 1) {
                startActivity(new Intent(this, AddAdditionalRecords.class));
            } else if (position == 2) {
                startActivity(new Intent(this, SeedAccountDetailsFamilySearch.class));
            } else if (position == 3) {
                // Log out only resets isLoggedIn and saves, unlike a full preference clear, so
                // other stored values remain. finish keeps Back from returning to this screen.
                Preferences.getInstance().isLoggedIn = false;
                Preferences.getInstance().savePreferences(this);
                startActivity(new Intent(this, HimAccessLogin.class));
                finish();
            }
        });
    }
}
