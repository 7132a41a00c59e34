/*
 * Builds the farmer home screen: it loads the saved preferences and shows the surveyor's name
 * above the village. It then starts the image slider and sends each tap on the search control to
 * PMKisanSearch.
 */
package com.zalvitia.hp.ud_survey.activities.farmer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.farmer.adapter.SliderAdapterFarmer;
import com.zalvitia.hp.ud_survey.utilities.Preferences;
import com.smarteist.autoimageslider.SliderView;

/** The farmer survey's main screen after login: the surveyor and village, the slider, and the way to PM-Kisan search. */
public class MainActivityFarmer extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_farmer);
        // Must run before the reads on the next lines, which take their values from the loaded
        // preferences.
        Preferences.getInstance().loadPreferences(this);
        TextView username = findViewById(R.id.username);
        // String concatenation turns a null value into the text null rather than failing.
        username.setText(Preferences.getInstance().name + "\n" + Preferences.getInstance().villageLgdname);
        SliderView sliderView = findViewById(R.id.imageSlider);
        sliderView.setSliderAdapter(new SliderAdapterFarmer(this));
        sliderView.startAutoCycle();
        findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a fresh PMKisanSearch screen on top of this one.
                startActivity(new Intent(MainActivityFarmer.this, PMKisanSearch.class));
            }
        });
    }
}
