/*
 * Shows a read-only list of ration cards handed over by the screen that started it. onCreate reads
 * the list from the intent extra "rationcards" and gives it to a RationCardsAdapter that fills the
 * ListView. The back button closes the screen.
 */
package com.zalvitia.hp.ud_survey.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.Adapter.RationCardsAdapter;
import com.zalvitia.hp.ud_survey.Modal.SurveyObject.RationCardObject;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class ViewBenificiaries extends AppCompatActivity {
    Button back;
    ListView listView;
    CustomDialog CD = new CustomDialog();
    private ArrayList<RationCardObject> rationCards = null;
    private RationCardsAdapter adapter;
    private List<RationCardObject> selectedRationCards = new ArrayList<RationCardObject>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_benificiaries);
        // The caller must store a serializable List of RationCardObject under "rationcards". This
        // local shadows the field of the same name, so only the adapter receives the list.
        List<RationCardObject> rationCards = (List<RationCardObject>)getIntent().getSerializableExtra("rationcards");
        back = (Button) findViewById(R.id.back);
        listView = (ListView) findViewById(R.id.list);

        adapter = new RationCardsAdapter(this, rationCards);
        listView.setAdapter(adapter);
        // Typing filters the list only when the adapter implements Filterable, as ListView
        // requires.
        listView.setTextFilterEnabled(true);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish returns to the previous activity without setting a result.
                finish();
            }
        });



    }

}
