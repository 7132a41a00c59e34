package com.zalvitia.hp.ud_survey;

import android.widget.GridView;
import android.widget.TextView;

import com.zalvitia.hp.ud_survey.activities.urban.SurveyDepartmentSelection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the stand-in server with the app's server setting pointing at it,
 * starts the launcher activity (the home module grid) under Robolectric and prints what the screen shows.
 * Its name keeps it out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server starts before the activity so the server property is already set when a
        // screen reads it. The server is never stopped here.
        System.out.println("Stand-in server on " + TestServer.start().url());
        SurveyDepartmentSelection home = Robolectric.buildActivity(SurveyDepartmentSelection.class).setup().get();
        GridView grid = home.findViewById(R.id.gv);
        System.out.println("UD Survey home: " + grid.getAdapter().getCount() + " modules");
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            TextView name = grid.getAdapter().getView(i, null, grid).findViewById(R.id.textView01);
            // Numbering starts at 1, and entries print in adapter order.
            System.out.println("  " + (i + 1) + ". " + name.getText());
        }
    }
}
