package com.talnonia.service.ui.main;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talnonia.service.AppTestBase;
import com.talnonia.service.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.fail;

/**
 * Test support for the screens behind the Personal tab: logs in, opens MainActivity's third tab
 * and taps a menu entry as a person does.
 */
public abstract class PersonalTestBase extends AppTestBase {

    /** Logs in as zhangsan and returns the screen the Personal tab's entry with this title opens. */
    protected static <T extends Activity> T openFromPersonal(String title) throws Exception {
        return openFromPersonal("zhangsan", title);
    }

    protected static <T extends Activity> T openFromPersonal(String account, String title) throws Exception {
        MainActivity main = loginAs(account, "123456");
        click(main, R.id.main_tab_3_layout);
        ListView menu = (ListView) main.findViewById(R.id.personal_menu_lv);
        ListAdapter adapter = menu.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, menu);
            if (title.equals(((TextView) row.findViewById(R.id.menuTitle)).getText().toString())) {
                row.findViewById(R.id.layout).performClick();
                waitFor(() -> org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null);
                return next(main);
            }
        }
        fail("no Personal entry " + title);
        return null;
    }

    /** The text of the status the screen shows last (progress HUD, info, success or error). */
    protected static String status() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? "" : texts(dialog.getWindow().getDecorView());
    }

    protected static String texts(View view) {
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
        waitFor(() -> status().contains(text));
    }

    protected static void idle() {
        ShadowLooper.idleMainLooper();
    }
}
