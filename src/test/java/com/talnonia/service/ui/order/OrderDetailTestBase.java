/*
 * Opens OrderInfoActivity the way the order lists do and reads what its popups and status dialog
 * show, on top of AppTestBase's login and waiting. open logs in and calls show. show calls start
 * and waits until the order number is filled in. start builds the intent and keeps the controller
 * in detail, so backToDetail can pause and resume that same instance. popup and tapPopup find
 * popups among the window manager's root views, and status and statusShowing read the latest
 * Dialog. later and waitLater move the main looper's clock for steps the screens post with a
 * delay.
 */
package com.talnonia.service.ui.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talnonia.service.AppTestBase;
import com.talnonia.service.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import backend.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support for the order detail: logs in, opens OrderInfoActivity as the lists do, and reads
 * what its popups and status HUD show.
 */
public abstract class OrderDetailTestBase extends AppTestBase {

    /** The detail opened last, to take it back to the front after another screen. */
    protected ActivityController<OrderInfoActivity> detail;

    /** Logs in and opens the order's detail with the extras the lists send, once it has loaded. */
    protected OrderInfoActivity open(String account, String id, String... extras) throws Exception {
        loginAs(account, "123456");
        return show(id, extras);
    }

    /** Opens another order's detail for the account already logged in, once it has loaded. */
    protected OrderInfoActivity show(String id, String... extras) throws Exception {
        // An empty order number means the detail's load has not come back yet.
        OrderInfoActivity info = start(id, extras);
        waitFor(() -> !text(info, R.id.tv_order_number).isEmpty());
        return info;
    }

    /** Opens an order's detail as a list does, without waiting for it to load. */
    protected OrderInfoActivity start(String id, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderInfoActivity.class);
        intent.putExtra("orderId", id);
        // Extras come as name and value pairs, and the i + 1 bound drops a trailing name with no
        // value. The value "true" is sent as a boolean (so isSkip arrives as true), every other
        // value as a String.
        for (int i = 0; i + 1 < extras.length; i += 2) {
            if ("true".equals(extras[i + 1])) {
                intent.putExtra(extras[i], true); // a flag, like isSkip
            } else {
                intent.putExtra(extras[i], extras[i + 1]);
            }
        }
        // setup takes the activity through create, start and resume. Keeping the controller lets
        // backToDetail drive the same instance's lifecycle later.
        detail = Robolectric.buildActivity(OrderInfoActivity.class, intent).setup();
        return detail.get();
    }

    /** Comes back to the detail from a screen it opened: it reloads the order on resuming. */
    protected OrderInfoActivity backToDetail() {
        // Only pause and resume are driven, which is enough to run the detail's resume path on the
        // same instance.
        detail.pause().resume();
        return detail.get();
    }


    /** The order as the backend stand-in now holds it. */
    protected JsonObject order(String id) {
        return backend.store.first("orders", "id", id);
    }

    protected String field(String id, String key) {
        return Store.str(order(id), key);
    }

    /** Lets the screen's delayed steps (a reload or close a second later) run. */
    protected static void later() {
        // Moves the paused main looper's clock one second ahead and runs every task due by then,
        // such as a step posted with a 1000 ms delay.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Waits for the condition, letting time pass for the screens' delayed steps meanwhile. */
    protected static void waitLater(Callable<Boolean> condition) throws Exception {
        // Each check first advances the clock a second, so every round of waitFor gives delayed
        // reloads or closes another chance to run.
        waitFor(() -> {
            later();
            return condition.call();
        });
    }

    /**
     * The popup now showing the view with this id (waiting for it to show); screens behind, like
     * the main screen's notices, may show popups of their own meanwhile.
     */
    protected static View popup(int id) throws Exception {
        // The one-element array lets the lambda hand back the found view, since a lambda may only
        // capture effectively final locals.
        View[] found = new View[1];
        waitFor(() -> (found[0] = shownPopup(id)) != null);
        return found[0];
    }

    /** Taps the view with this id in the popup showing it. */
    protected static void tapPopup(int id) throws Exception {
        popup(id).findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @SuppressWarnings("unchecked")
    private static View shownPopup(int id) throws Exception {
        // Popup windows are not children of any activity's views, so WindowManagerGlobal's private
        // mViews list is read by reflection to reach every attached root view.
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        // The list is copied so that windows added or removed during the walk do not disturb it.
        List<View> roots = new ArrayList<View>((List<View>) views.get(global));
        // Walking from the end checks the newest root first, so a newer popup wins over an older
        // one holding the same id.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            // Only PopupWindow roots are matched, by a class name ending in PopupDecorView; a
            // dialog or activity window with the same id is skipped.
            if (root.getClass().getName().endsWith("PopupDecorView") && root.findViewById(id) != null) {
                return root;
            }
        }
        return null;
    }

    /** Taps a view of the screen as a person does (AppTestBase.press). */
    protected static void press(Activity activity, int id) throws Exception {
        click(activity, id);
    }

    /** The text the status HUD shows last. */
    protected static String status() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no dialog shown yet this returns "", so an equals check inside waitFor just fails
        // instead of throwing.
        return dialog == null ? "" : texts(dialog.getWindow().getDecorView());
    }

    /** Whether a status HUD (the progress of a request, a message) is up. */
    protected static boolean statusShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    protected static String texts(View view) {
        // A depth-first concatenation of every TextView's text with no separator, so a HUD with a
        // spinner and one message yields just that message. Buttons and EditTexts are TextViews
        // and count too.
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

    /** Turns GPS on and gives it a fix, as the device would. */
    protected static void gpsFix(double lat, double lng) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        // The fix goes to listeners registered with the shadow LocationManager.
        shadowOf(lm).simulateLocation(fix);
    }

    protected static boolean shown(Activity activity, int id) {
        // Only VISIBLE counts; INVISIBLE and GONE both read as not shown.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
