/*
 * Tests the notice list and detail screens opened from the home screen, both by the message icon
 * and by the notice ticker, and the read marks kept in the local GreenDao store. Each test logs in
 * through home(), which empties the backend's compensations table first. Rows are read from the
 * adapter that the list's HeaderViewListAdapter wraps. Dialog text is gathered from the latest
 * dialog's view tree.
 */
package com.talnonia.service.ui.personal;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talnonia.service.AppTestBase;
import com.talnonia.service.R;
import com.talnonia.service.greendao.gen.NoticeDao;
import com.talnonia.service.ui.main.MainActivity;
import com.talnonia.service.utils.GreenDaoManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class NoticeActivityTest extends AppTestBase {

    /** Logged in, with no red packet screen coming in between. */
    private MainActivity home() throws Exception {
        backend.store.table("compensations").clear();
        return loginAs("zhangsan", "123456");
    }

    private static ListAdapter rows(NoticeActivity list) {
        ListView view = list.findViewById(R.id.xlv_notice_list);
        // Unwrapping drops the header and footer, so row 0 here is the first notice.
        return ((HeaderViewListAdapter) view.getAdapter()).getWrappedAdapter();
    }

    /** The read mark a notice's row shows. */
    private static String mark(NoticeActivity list, int row) {
        ListView view = list.findViewById(R.id.xlv_notice_list);
        // A new view is built without a convertView, so the mark reflects the adapter's current
        // data rather than what happens to be on screen.
        View item = rows(list).getView(row, null, view);
        return ((TextView) item.findViewById(R.id.state)).getText().toString();
    }

    private static String hud() {
        // Returns null when no dialog has been shown yet, so a waitFor on it keeps polling until
        // the server's message appears.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : texts(dialog.getWindow().getDecorView());
    }

    private static String texts(View v) {
        // Text is collected depth-first: a TextView gives its own text, a ViewGroup joins its
        // children's text in order, and any other view gives nothing.
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder out = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }

    @Test
    public void messageIconListsNoticesAndOpeningOneMarksItRead() throws Exception {
        MainActivity main = home();
        Thread.sleep(1000); // the screens drop taps less than a second apart
        click(main, R.id.message_icon);
        NoticeActivity list = next(main);
        // The message icon lists all three seeded notices.
        waitFor(() -> rows(list).getCount() == 3);
        assertEquals("系统公告", text(list, R.id.tv_title));
        // Before it is opened, the first notice shows as unread.
        assertEquals("未读", mark(list, 0));

        // Position 1 in the list view is the first notice, because position 0 is the header; it is
        // row 0 in the wrapped adapter.
        shadowOf((ListView) list.findViewById(R.id.xlv_notice_list)).performItemClick(1);
        // The mark changes as soon as the row is clicked, before the detail screen loads.
        assertEquals("已读", mark(list, 0));
        // One local row for notice 301 and user 1001 records that the notice has been read.
        assertEquals(1, GreenDaoManager.getInstance().getDaoSession().getNoticeDao().queryBuilder()
                .where(NoticeDao.Properties.NoticeId.eq("301"), NoticeDao.Properties.UserId.eq("1001")).list().size());
        NoticeDetailActivity detail = next(list);
        waitFor(() -> "端午节服务安排".equals(text(detail, R.id.notice_detail_title_tv)));
        assertEquals("已发布", text(detail, R.id.notice_detail_status_tv));
        assertEquals("2024-06-01 08:00:00", text(detail, R.id.notice_detail_modifytime_tv));
    }

    @Test
    public void tickerListsOnlyActivityNotices() throws Exception {
        MainActivity main = home();
        Thread.sleep(1000);
        click(main, R.id.notice_switcher);
        NoticeActivity list = next(main);
        // The ticker shows only activity notices, one of the three seeded.
        waitFor(() -> rows(list).getCount() == 1);
        assertEquals("活动公告", text(list, R.id.tv_title));
        assertEquals("端午节服务安排", ((com.talnonia.service.model.NoticeList) rows(list).getItem(0)).getTitle());
    }

    @Test
    public void unknownNoticeShowsTheServerMessage() throws Exception {
        home();
        // The detail screen is built directly with an id the backend has no notice for, without
        // going through the list; the error then arrives as the text of a dialog.
        Robolectric.buildActivity(NoticeDetailActivity.class,
                new Intent().putExtra("id", "999")).setup().get();
        waitFor(() -> "公告不存在".equals(hud()));
    }
}
