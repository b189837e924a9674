/*
 * Helpers shared by the per-status order screen tests, covering navigation and order lookup.
 * openMessages logs in, walks the Personal tab menu to 消息中心, opens the first message category and
 * waits until its list has loaded. tapMessage then clicks the row whose status matches and builds
 * the activity that click starts. The other helpers poll for loaded text, read the latest dialog's
 * text as the status HUD, advance the main looper for delayed steps, and read orders by id from
 * the "shopOrders" table. Tests call openOrder or openMissingOrder first and then act on the
 * screen it returns.
 */
package com.talnonia.service.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talnonia.service.AppTestBase;
import com.talnonia.service.R;
import com.talnonia.service.ui.main.MainActivity;
import com.talnonia.service.ui.personal.MessageActivity;
import com.talnonia.service.ui.personal.MessageListActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.Store;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support for the per-status order screens: logs in, goes Personal tab → 消息中心 → 家电送装,
 * and taps the message about an order in a state, which opens that state's screen.
 */
public abstract class LegacyOrderTestBase extends AppTestBase {

    /** Logs in as zhangsan and opens the screen the 家电送装 message with this order status opens. */
    protected static <T extends Activity> T openOrder(String status) throws Exception {
        return tapMessage(openMessages(), status);
    }

    protected static MessageListActivity openMessages() throws Exception {
        MainActivity main = loginAs("zhangsan", "123456");
        click(main, R.id.main_tab_3_layout);
        ListView menu = (ListView) main.findViewById(R.id.personal_menu_lv);
        // Builds each row fresh from the adapter and presses the one titled 消息中心; the scan goes on
        // after a match, so every matching row would be pressed.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            View row = menu.getAdapter().getView(i, null, menu);
            if ("消息中心".equals(((TextView) row.findViewById(R.id.menuTitle)).getText().toString())) {
                press(row.findViewById(R.id.layout));
            }
        }
        // opened skips any other activity the main screen started before, which next could return
        // instead.
        MessageActivity centre = opened(main, MessageActivity.class);
        // message_1 becomes visible only after the centre has loaded, so a click before that would
        // go to a hidden view.
        waitFor(() -> centre.findViewById(R.id.message_1).getVisibility() == View.VISIBLE);
        click(centre, R.id.message_1);
        MessageListActivity list = next(centre);
        // Waits until more than five rows have loaded; tapMessage fails for any status whose row
        // is not in the list yet.
        waitFor(() -> ((ListView) list.findViewById(R.id.list_message)).getAdapter().getCount() > 5);
        return list;
    }

    /** Opens the screen of the message with this status after its order is gone, once it says so. */
    protected <T extends Activity> T openMissingOrder(String id, String status) throws Exception {
        MessageListActivity list = openMessages();
        // The order is removed after the list has loaded but before the tap, so the message row
        // still exists while the screen's own order load fails.
        backend.store.remove("shopOrders", order(id));
        T screen = tapMessage(list, status);
        // Returns only after the HUD shows 订单不存在, so the screen has finished its failed load.
        waitStatus("订单不存在");
        return screen;
    }

    /** Taps the list's row showing this status and returns the screen it opens. */
    protected static <T extends Activity> T tapMessage(MessageListActivity list, String status) throws Exception {
        ListView listView = (ListView) list.findViewById(R.id.list_message);
        ListAdapter rows = listView.getAdapter();
        // Rows with no txt_status view are skipped; performItemClick passes the row view, position
        // and item id, as a real tap on the list would.
        for (int i = 0; i < rows.getCount(); i++) {
            View row = rows.getView(i, null, listView);
            TextView shown = (TextView) row.findViewById(R.id.txt_status);
            if (shown != null && status.equals(shown.getText().toString())) {
                listView.performItemClick(row, i, rows.getItemId(i));
                return next(list);
            }
        }
        // fail throws, so the return below it is never reached.
        fail("no message with status " + status);
        return null;
    }

    /** Builds the screen of this class that {@code from} starts, passing over the others it starts. */
    protected static <T extends Activity> T opened(Activity from, Class<T> screen) throws Exception {
        // A one-element array lets the lambda store the matching intent, since it cannot assign a
        // local variable.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent intent;
            // Drains the queued starts: intents for other classes are consumed and lost, and a
            // later call only sees starts queued after them.
            while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
                if (screen.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        // setup() takes the activity through create, start and resume, so its layout is ready when
        // it is returned.
        return Robolectric.buildActivity(screen, found[0]).setup().get();
    }

    /** Waits until the screen's view shows this text (its order has loaded). */
    protected static void waitText(Activity screen, int id, String text) throws Exception {
        waitFor(() -> text.equals(text(screen, id)));
    }

    /** Waits until the status HUD shows a text containing this one. */
    protected static void waitStatus(String text) throws Exception {
        waitFor(() -> status().contains(text));
    }

    protected static String status() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Texts are joined with no separator, so contains can match across adjacent views; with no
        // dialog the result is "", which matches no non-empty text.
        return dialog == null ? "" : texts(dialog.getWindow().getDecorView());
    }

    private static String texts(View view) {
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

    /** Lets the screens' delayed steps run (the hop back to the main screen 500 ms after a success). */
    protected static void later() {
        // One second of looper time covers the 500 ms delay with room to spare.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The order as the backend stand-in now holds it. */
    protected JsonObject order(String id) {
        // Looks up the first "shopOrders" row whose "id" field equals the given id, as it is at
        // the moment of the call.
        return backend.store.first("shopOrders", "id", id);
    }

    protected String field(String id, String key) {
        return Store.str(order(id), key);
    }
}
