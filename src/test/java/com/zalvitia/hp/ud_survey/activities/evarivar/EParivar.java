package com.zalvitia.hp.ud_survey.activities.evarivar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.utilities.Preferences;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** What the eParivar tests share: the seed's panchayat secretary logged in, typing, tiles, spinners, dialogs. */
final class EParivar {

    /**
     * Static helpers only.
     */
    private EParivar() {
    }

    /** The state eParivarLogin leaves for the seed user panchayat.sachiv (panchayat Kotla, office 501). */
    static void loggedIn(Activity activity) {
        // Preferences is a singleton; savePreferences comes last so the stored copy holds every
        // field set above.
        Preferences p = Preferences.getInstance();
        p.eparivar_emp_name = "Rakesh Kumar";
        p.eparivar_id = "7001";
        p.eparivar_office = "501";
        p.eparivar_lgd_district = "27";
        p.eparivar_lgd_block = "1210";
        p.eparivar_lgd_panchayat = "250101";
        p.eparivar_district_name_english = "Shimla";
        p.eparivar_block_name_english = "Mashobra";
        p.eparivar_panchayat_name_english = "Kotla";
        p.isLoggedIn = true;
        p.appType_ = "EPARIVAR_MILCH_SURVEY";
        p.savePreferences(activity);
    }

    static void clickTile(Activity activity, int position) {
        GridView grid = activity.findViewById(R.id.gv);
        // getView builds a detached tile view, so the click only works through a listener the
        // adapter sets on it; idle then runs what the click posted.
        grid.getAdapter().getView(position, null, grid).performClick();
        idle();
    }

    static void select(Activity activity, int spinnerId, int position) {
        ((AdapterView<?>) activity.findViewById(spinnerId)).setSelection(position);
        // Selection listeners are delivered through the main looper, so idle before reading
        // anything the selection changed.
        idle();
    }

    static boolean loaded(Activity activity, int spinnerId) {
        // A spinner gets its adapter only once its list has arrived, so this serves as a wait
        // condition.
        return ((AdapterView<?>) activity.findViewById(spinnerId)).getAdapter() != null;
    }

    /** The text of the CustomDialog shown last, or null. */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog can still be the latest one; checking isShowing keeps an old message
        // from satisfying a wait.
        View text = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.dialog_result);
        return text == null ? null : ((TextView) text).getText().toString();
    }

    static void clickInDialog(int id) {
        // Throws if no dialog was shown or it lacks the view, which fails the test at the click.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    /** Starts the activity the given one started last. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + intent);
        }
        // Builds the target from a parcel copy, so extras that cannot be parceled fail here as
        // they would on a device.
        return Robolectric.buildActivity(type, parceled(intent)).setup().get();
    }

    /** The intent as the other screen gets it on a device: written to a parcel and read back (a copy). */
    static Intent parceled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewind before reading, or createFromParcel starts at the end of the written data.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        // The copy no longer needs the parcel, so it can be recycled now.
        parcel.recycle();
        return copy;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
