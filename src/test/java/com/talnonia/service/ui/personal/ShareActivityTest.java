/*
 * Tests the share screen reached from the home screen's share button. A known account sees its
 * share code and can open the platform board, while an account removed after login gets an error
 * message instead. openShare logs in, optionally deletes the worker record, clicks, and takes the
 * next started activity. hud and texts read whatever text the latest dialog shows.
 */
package com.talnonia.service.ui.personal;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.talnonia.service.AppTestBase;
import com.talnonia.service.R;
import com.talnonia.service.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class ShareActivityTest extends AppTestBase {

    /** From the home screen's share button, logged in, with no red packet screen in between. */
    private ShareActivity openShare(boolean accountGone) throws Exception {
        // Emptying compensations keeps the home screen from putting the red packet screen in
        // front, so next(main) yields the share screen.
        backend.store.table("compensations").clear();
        MainActivity main = loginAs("zhangsan", "123456");
        // The record is removed after loginAs, so the login itself succeeds and only the share
        // screen's later lookup finds no account.
        if (accountGone) backend.store.remove("workers", backend.store.first("workers", "id", "1001"));
        Thread.sleep(1000); // the screens drop taps less than a second apart
        click(main, R.id.share_view);
        return next(main);
    }

    private static String hud() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : texts(dialog.getWindow().getDecorView());
    }

    /**
     * Joins the text of every TextView under v in depth-first child order, with no separator; a
     * lone TextView gives its own text and a tree with no TextView gives an empty string.
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder out = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }

    @Test
    public void showsTheShareCodeAndSharesThroughTheBoard() throws Exception {
        ShareActivity share = openShare(false);
        waitFor(() -> text(share, R.id.tv_share_code_share).equals("我的推荐码：S1001"));
        assertEquals("S1001", backend.store.first("workers", "id", "1001").get("sharecode").getAsString());

        click(share, R.id.tv_share_immediately_share);
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        ListView platforms = board.getListView();
        // Five platform entries are listed with 微信 first, and item 0 is the one the failure toast
        // below names.
        assertEquals(5, platforms.getAdapter().getCount());
        assertEquals("微信", platforms.getAdapter().getItem(0).toString());
        shadowOf(board).clickOnItem(0);
        // no share platform can be reached here: the share SDK reports the failure
        waitFor(() -> "分享失败:share platform unavailable: Wechat---1".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void unknownAccountGetsNoCode() throws Exception {
        ShareActivity share = openShare(true); // the account is gone since the login
        waitFor(() -> "用户不存在".equals(hud()));
        // The code label keeps its initial text, because no share code was loaded for the missing
        // account.
        assertFalse(text(share, R.id.tv_share_code_share).startsWith("我的推荐码"));
    }
}
