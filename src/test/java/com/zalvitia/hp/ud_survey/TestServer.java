package com.zalvitia.hp.ud_survey;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zalvitia.hp.ud_survey.network.HttpManager;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/** The stand-in server in-process on a free port, with the app's server setting pointing at it. */
public final class TestServer {

    private TestServer() {
    }

    public static StubServer start() throws Exception {
        // Port 0 lets the system choose a free port, and url() reports the one it chose.
        StubServer server = new StubServer().start(0);
        // The property is set after start so that it carries the real port.
        System.setProperty(HttpManager.SERVER_PROPERTY, server.url());
        return server;
    }

    public static void stop(StubServer server) {
        server.stop();
        // Clearing the property keeps a later test from reaching the closed server.
        System.clearProperty(HttpManager.SERVER_PROPERTY);
    }

    /** Runs the main looper until the condition holds (the app's AsyncTasks answer there), at most 60 s. */
    public static void waitUntil(BooleanSupplier condition) {
        // nanoTime is monotonic, so clock changes cannot stretch or cut the 60 s limit.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(60);
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            // Idling runs what background threads posted to the main looper, and the real sleep
            // gives those threads time to finish their requests.
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final idle drains whatever the last step posted, so the caller sees the settled
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the caller started, past Android's permission requests (intents without a component). */
    public static Intent nextStarted(Activity caller, Class<?> screen) {
        waitUntil(() -> {
            Intent started = shadowOf(caller).peekNextStartedActivity();
            // Component-less intents are consumed here, so they do not hide the screen intent
            // queued behind them.
            if (started != null && started.getComponent() == null) shadowOf(caller).getNextStartedActivity();
            return started != null && started.getComponent() != null;
        });
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The message of the dialog shown last (its R.id.dialog_result), or null. */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null ? null : dialog.findViewById(R.id.dialog_result);
        return text == null ? null : text.getText().toString();
    }

    /** Whether a dialog with this message was shown (a later dialog may cover it). */
    public static boolean shown(String message) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView text = dialog.findViewById(R.id.dialog_result);
            if (text != null && message.equals(text.getText().toString())) return true;
        }
        return false;
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks the view and lets the main looper run what the click posted. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // An always-true condition skips the loop and only runs the final idle.
        waitUntil(() -> true);
    }

    /** Picks an item once the lists asked from the server have all come (no progress dialog left open). */
    public static void pick(Activity screen, int spinnerId, String item) {
        AdapterView<?> spinner = screen.findViewById(spinnerId);
        settle();
        // The item is looked up again after the wait, because the adapter may be replaced as lists
        // arrive.
        waitUntil(() -> spinner.getAdapter() != null && index(spinner, item) >= 0);
        spinner.setSelection(index(spinner, item));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the screens lay out and waits, three times over, until no request's progress dialog is open. */
    public static void settle() {
        // Repeating catches a progress dialog that opens only when an earlier request's answer
        // comes back.
        for (int settled = 0; settled < 3; settled++) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            waitUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        }
    }

    private static int index(AdapterView<?> spinner, String item) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            // String.valueOf matches items by their toString text, and a null item reads as
            // "null".
            if (String.valueOf(spinner.getAdapter().getItem(i)).equals(item)) return i;
        }
        return -1;
    }
}
