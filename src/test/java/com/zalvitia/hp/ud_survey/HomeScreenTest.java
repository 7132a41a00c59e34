/*
 * Robolectric tests of the launcher activity and of the login state held by the Preferences
 * singleton. The first test builds the activity and checks each tile from the grid adapter against
 * a fixed list of fourteen labels, in order, and checks that each tile's logo has a drawable wider
 * than one pixel. The second test saves login fields through one activity, wipes the in-memory
 * copies and checks that setting up a new activity brings them back. It then calls
 * clearPreferences and checks that a later setup ends up with logged-out values.
 */
package com.zalvitia.hp.ud_survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;


import com.zalvitia.hp.ud_survey.activities.urban.SurveyDepartmentSelection;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void launcherShowsTheFourteenModuleTilesInOrderWithTheirLogos() {
        SurveyDepartmentSelection home = Robolectric.buildActivity(SurveyDepartmentSelection.class).setup().get();
        GridView grid = home.findViewById(R.id.gv);
        String[] expected = {
                "Urban Survey (Urban Development Department)", "Farmer Survey (Agriculture Department)",
                "Registration of Construction Workers (HPBoCW)", "HPSEBL Survey of Meters (Domestic Consumers and Hotels)",
                "Land Survey (Department of Revenue)", "Panchayati Raj Department",
                "Establishments Survey (Department of Labour & Employment)", "Van Mitra Attendance", "E-Kalyan",
                "Animal Husbandary", "Natural Farming", "Asset Mapping", "HP MilkFed Survey", "ABHA"};
        // The count is checked before the loop, so an extra tile fails here instead of going
        // unchecked, and a missing one fails here instead of inside getView.
        assertEquals(expected.length, grid.getAdapter().getCount());
        for (int i = 0; i < expected.length; i++) {
            // Null is passed as the view to reuse, so the adapter builds each position's tile on
            // its own, with nothing left over from another position.
            View tile = grid.getAdapter().getView(i, null, grid);
            assertEquals(expected[i], ((TextView) tile.findViewById(R.id.textView01)).getText().toString());
            // The width must be above one, not just present, so a drawable one pixel wide or less
            // counts as no logo.
            assertTrue(((ImageView) tile.findViewById(R.id.imageView1)).getDrawable().getIntrinsicWidth() > 1);
        }
    }

    @Test
    public void loginStateSavedByOneActivityIsLoadedByTheNext() {
        ActivityController<SurveyDepartmentSelection> first = Robolectric.buildActivity(SurveyDepartmentSelection.class).setup();
        // The fields are set directly on the singleton and are only written to storage by
        // savePreferences, which uses the first activity as its Context.
        Preferences.getInstance().isLoggedIn = true;
        Preferences.getInstance().appType_ = "URBAN_SURVEY";
        Preferences.getInstance().userId = "17";
        Preferences.getInstance().savePreferences(first.get());
        // The first activity is destroyed before the next is built, so the next one can only see
        // values that were written to storage.
        first.destroy();

        // The in-memory fields are wiped here, so the asserts below pass only if setting up the
        // new activity reads the saved values back into the singleton.
        Preferences.getInstance().isLoggedIn = false;
        Preferences.getInstance().appType_ = null;
        Preferences.getInstance().userId = null;
        Robolectric.buildActivity(SurveyDepartmentSelection.class).setup();
        assertTrue(Preferences.getInstance().isLoggedIn);
        assertEquals("URBAN_SURVEY", Preferences.getInstance().appType_);
        assertEquals("17", Preferences.getInstance().userId);

        // The clear uses the application Context, not an activity, and a new activity is built
        // after it to check that the cleared state is what the next setup loads.
        Preferences.getInstance().clearPreferences(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(SurveyDepartmentSelection.class).setup();
        assertEquals(false, Preferences.getInstance().isLoggedIn);
        assertEquals(null, Preferences.getInstance().appType_);
    }
}
