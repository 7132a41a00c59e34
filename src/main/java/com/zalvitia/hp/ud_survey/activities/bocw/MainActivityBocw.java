/*
 * Shows the user's name and office from saved preferences, then a grid of three tiles that each
 * open the matching screen by position.
 */
package com.zalvitia.hp.ud_survey.activities.bocw;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

/** HPBoCW home after login: the worker survey, contractor registration and the mapping of contractors to sites. */
public class MainActivityBocw extends AppCompatActivity {

    /**
     * TILES and SCREENS are parallel arrays: the label at index i opens the screen at index i, so
     * both must be edited together and stay the same length.
     */
    private static final String[] TILES = {"Construction Worker Survey", "Registration of Contractor", "Contractor Site Mapping"};
    private static final Class<?>[] SCREENS = {SurveyBocwTypeHome.class, RegistrationContractor.class, ContractorSiteMapping.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_bocw);
        // Loaded first so that name and office_name reflect what is stored.
        Preferences.getInstance().loadPreferences(this);
        ((TextView) findViewById(R.id.username)).setText(Preferences.getInstance().name + "\n" + Preferences.getInstance().office_name);
        GridView gv = findViewById(R.id.gv);
        gv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, TILES));
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes SCREENS directly; for example, tapping the second tile
                // (position 1) opens RegistrationContractor.
                startActivity(new Intent(MainActivityBocw.this, SCREENS[position]));
            }
        });
    }
}
