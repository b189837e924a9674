/*
 * Drives the screens reached from the main screen's third tab in Robolectric tests.
 * openFromPersonal logs in, lets the main screen's delayed work and calls settle, taps the tab and
 * clicks the menu row with the matching title, and opened builds the activity that click started.
 * status and texts flatten the newest dialog into one string, and onScreen searches every window
 * root. Everything runs on the main looper, so tapOn, later and idle advance it after each action.
 */
package com.talnonia.service.ui.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talnonia.service.AppTestBase;
import com.talnonia.service.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support for the screens behind the Personal tab: logs in, opens MainActivity's third tab
 * and taps a menu entry as a person does.
 */
public abstract class PersonalTestBase extends AppTestBase {

    /** Logs in as zhangsan and returns the screen the Personal tab's entry with this title opens. */
    protected static <T extends Activity> T openFromPersonal(String title, Class<T> screen) throws Exception {
        return openFromPersonal("zhangsan", title, screen);
    }

    protected static <T extends Activity> T openFromPersonal(String account, String title, Class<T> screen)
            throws Exception {
        // Every account logs in with the same password, and the returned MainActivity is the
        // screen whose tab and menu are driven below.
        MainActivity main = loginAs(account, "123456");
        later(1000); // the main screen's own checks are made
        waitForCalls(); // and answered, before they can land on the screen under test
        tapOn(main, R.id.main_tab_3_layout);
        ListView menu = (ListView) main.findViewById(R.id.personal_menu_lv);
        ListAdapter adapter = menu.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter inflate a fresh row rather than the one on
            // screen, but clicking its layout still runs the listener the adapter bound. A title
            // that matches no row falls through to fail, which throws, so the null return is never
            // reached.
            View row = adapter.getView(i, null, menu);
            if (title.equals(((TextView) row.findViewById(R.id.menuTitle)).getText().toString())) {
                row.findViewById(R.id.layout).performClick();
                return opened(main, screen);
            }
        }
        fail("no Personal entry " + title);
        return null;
    }

    /**
     * Builds the screen of this class that {@code from} starts, passing over others it starts
     * meanwhile (the main screen's own popups and hops).
     */
    protected static <T extends Activity> T opened(Activity from, Class<T> screen) throws Exception {
        // A one-element array lets the lambda hand out the matching intent. getNextStartedActivity
        // consumes each intent, so screens of other classes are dropped for good and the next poll
        // resumes after them.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent intent;
            while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return Robolectric.buildActivity(screen, found[0]).setup().get();
    }

    /** The text of the status the screen shows last (progress HUD, info, success or error). */
    protected static String status() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // While no dialog has been shown the status is empty, so waitStatus keeps polling.
        return dialog == null ? "" : texts(dialog.getWindow().getDecorView());
    }

    protected static String texts(View view) {
        // Collects text depth first without separators: a dialog holding TextViews "A" and "B"
        // yields "AB". EditTexts and Buttons count too, and views of other kinds add nothing.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** Waits until the screen shows a status containing this text. */
    protected static void waitStatus(String text) throws Exception {
        try {
            waitFor(() -> status().contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("waiting for status " + text + ", shown: " + status());
        }
    }

    /** Lets this much of the screens' time pass (their delayed steps run). */
    protected static void later(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** A person's tap: over a second after the one before (the screens drop double taps). */
    protected static void tapOn(Activity activity, int id) throws Exception {
        tapOn(activity.findViewById(id));
    }

    protected static void tapOn(View view) throws Exception {
        // pause comes first so this tap is not taken as the second of a double tap, and idle
        // afterwards runs what the click posted to the main looper.
        pause();
        view.performClick();
        idle();
    }

    /** Lets the double-tap guard's second (wall-clock time) pass. */
    protected static void pause() {
        forgetLastTap();
    }

    /** The view with this id in the windows on screen (popups included), the newest first. */
    @SuppressWarnings("unchecked")
    protected static View onScreen(int id) throws Exception {
        // WindowManagerGlobal keeps the root view of every added window, dialogs and popups
        // included, in its private mViews list, which is read here by reflection.
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        java.util.List<View> roots = (java.util.List<View>) views.get(global);
        // The walk starts at the most recently added window. A root that holds the id but is not
        // shown is passed over, and finding no match ends in fail.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = roots.get(i).findViewById(id);
            if (found != null && roots.get(i).isShown()) {
                return found;
            }
        }
        fail("nothing on screen with id " + id);
        return null;
    }

    protected static void idle() {
        // Runs only the main-looper tasks already due, without moving the clock.
        ShadowLooper.idleMainLooper();
    }
}
