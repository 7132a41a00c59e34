/*
 * Screen that shows the family members passed in the launching intent under "familyList" in a
 * ListView backed by FamilyAdapter, and closes when the back button is pressed. It tracks whether
 * the list is scrolling, and on restart recreates itself so that onCreate reads the intent again.
 */
package com.zalvitia.hp.ud_survey.settlement.composite.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.Modal.farmer.SurveyObjectFarmer.PMKisanObject;
import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.settlement.composite.adapter.FamilyAdapter;
import com.zalvitia.hp.ud_survey.settlement.composite.family.FamilyMemberComposite;

import java.util.ArrayList;
import java.util.List;

public class ViewFamily extends AppCompatActivity {
    Button back;
    ListView listView;
    FamilyAdapter familyAdapter;

    CustomDialog CD = new CustomDialog();

    private boolean isListViewScrolling = false;
    private List<PMKisanObject> selectedRationCards = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_family_settlement);

        back = (Button) findViewById(R.id.back);
        listView = (ListView) findViewById(R.id.list);

        // The extra must be a serialized ArrayList of members.
        ArrayList<FamilyMemberComposite> familyList = (ArrayList<FamilyMemberComposite>) getIntent().getSerializableExtra("familyList");

        // An empty list leaves the ListView with no adapter, so nothing is shown.
        if (!familyList.isEmpty()) {
            familyAdapter = new FamilyAdapter(ViewFamily.this, familyList);
            listView.setAdapter(familyAdapter);
        }

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Track scroll state
                isListViewScrolling = (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewFamily.this.finish();
            }
        });
    }



    @Override
    protected void onRestart() {
        // Rebuilds the activity on return, so the list is recreated from the intent's member list.
        recreate();
        super.onRestart();
        // Drops the selection list reference after the restart.
        selectedRationCards = null;
    }
}
