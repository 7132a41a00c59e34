package com.zalvitia.hp.ud_survey.activities.ekalyan.activities;

import static com.zalvitia.hp.ud_survey.TestServer.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.TestServer;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** What the E-Kalyan tests do on the screens: type, pick, click, follow the started screens, read dialogs. */
final class EKalyanScreens {

    private EKalyanScreens() {
    }



    static void waitDialog(String message) {
        try {
            // A timeout is rethrown with both the expected text and the last dialog text, to tell
            // a wrong message from no message.
            TestServer.waitUntil(() -> message.equals(dialogText()));
        } catch (AssertionError e) {
            throw new AssertionError("expected dialog <" + message + "> but the last was <" + dialogText() + ">");
        }
    }

    /** Presses a button of the latest dialog. */
    static void dialogClick(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        TestServer.waitUntil(() -> true);
    }



    static void waitFilled(Activity activity, int id) {
        // A spinner counts as ready once its adapter is set.
        TestServer.waitUntil(() -> ((AdapterView<?>) activity.findViewById(id)).getAdapter() != null);
    }

    /** Picks an item once the lists that earlier picks asked for have come (no request is loading). */
    static void select(Activity activity, int id, int position) {
        waitFilled(activity, id);
        // let the first layout report the spinner's first item, whose fetch must end before the one picked here
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Settled before and after the pick, so no list request is loading when the pick is made
        // or when select returns.
        settle();
        ((AdapterView<?>) activity.findViewById(id)).setSelection(position);
        settle();
    }

    /** Waits until no request's progress dialog is showing. */
    static void settle() {
        TestServer.waitUntil(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // getShownDialogs also keeps dialogs shown earlier, so only progress dialogs still
                // showing count.
                if (dialog instanceof android.app.ProgressDialog && dialog.isShowing()) return false;
            }
            return true;
        });
    }

    static void clickTile(Activity activity, int position) {
        GridView grid = activity.findViewById(R.id.gv);
        View tile = grid.getAdapter().getView(position, null, grid);
        // performClick returns false when the tile view has no click listener. The grid's item
        // click is used instead.
        if (!tile.performClick()) {
            grid.performItemClick(tile, position, position);
        }
        TestServer.waitUntil(() -> true);
    }

    /** The next screen the activity started (permission requests, which name no screen, are passed over). */
    static Intent started(Activity activity, Class<?> screen) {
        Intent intent;
        // Loops because permission requests arrive as started intents with no component.
        do {
            TestServer.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent.getComponent() == null);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Answers the caller with what the screen it started for a result finished with. */
    static void answer(Activity caller, Activity screen) {
        // The screen must have finished itself, or it has no result to hand back.
        assertTrue(screen.isFinishing());
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        TestServer.waitUntil(() -> true);
    }

    /** The TWO of Shimla logged in (what TWOLogin keeps after the charge is picked). */
    static void twoLoggedIn() {
        Preferences p = Preferences.getInstance();
        // Loaded first, so fields not set here keep their stored values when saved.
        p.loadPreferences(RuntimeEnvironment.getApplication());
        p.EkalyanUserType = "TWO";
        p.EkalyanUserTWOmobileNo = "9816000001";
        p.EkalyanUserTWOofficialEmail = "two-shimla@hp.gov.in";
        p.EkalyanUserTWOlgdDistrictId = "42";
        p.EkalyanUserTWOdistrictNameEnglish = "Shimla";
        p.EkalyanUserTWOdepartmentId = "53";
        p.isLoggedIn = true;
        p.appType_ = "EKALYAN_SURVEY";
        p.savePreferences(RuntimeEnvironment.getApplication());
    }
}
