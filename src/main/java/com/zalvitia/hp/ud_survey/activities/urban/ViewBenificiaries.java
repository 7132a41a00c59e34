/*
 * Shows the ration cards passed in the "rationcards" intent extra as a list through
 * RationCardsAdapter, with a back button that finishes the screen.
 */
package com.zalvitia.hp.ud_survey.activities.urban;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.Modal.SurveyObject.RationCardObject;
import com.zalvitia.hp.ud_survey.activities.urban.Adapter.RationCardsAdapter;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class ViewBenificiaries extends AppCompatActivity {

        CustomDialog CD =  new CustomDialog();
        private ArrayList<RationCardObject> rationCards = null;
        Button back;
        ListView listView;
        private RationCardsAdapter adapter;
        private  List<RationCardObject> selectedRationCards = new ArrayList<>();
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_view_benificiaries);
            // The list is read into a local variable, so the rationCards field is not set here. If
            // the extra is absent, the adapter receives null.
            List<RationCardObject> rationCards = (List<RationCardObject>) getIntent().getSerializableExtra("rationcards");

            back = (Button) findViewById(R.id.back);
            listView = (ListView) findViewById(R.id.list);
            adapter = new RationCardsAdapter(this,rationCards);
            listView.setAdapter(adapter);
            // Turns on typing to filter the list, which depends on the adapter supporting
            // filtering.
            listView.setTextFilterEnabled(true);

            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Closes the screen and returns to the activity that opened it.
                    ViewBenificiaries.this.finish();
                }
            });




        }

    }
