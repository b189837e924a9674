/*
 * Checks that the message centre shows the newest message of each kind, and that tapping a kind
 * opens its list with that kind as the "type" extra. The expected row count is read from the
 * backend's userMessages table rather than written into the test, so a change to the seeded data
 * does not break the list check.
 */
package com.talnonia.service.ui.personal;

import android.widget.ListView;

import com.talnonia.service.R;
import com.talnonia.service.ui.main.PersonalTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MessageActivityTest extends PersonalTestBase {

    @Test
    public void latestOfEachKindThenItsList() throws Exception {
        MessageActivity messages = openFromPersonal("消息中心", MessageActivity.class);
        waitFor(() -> text(messages, R.id.home_msg_content_0).equals("您有新的订单"));
        assertEquals("系统消息", text(messages, R.id.home_msg_content_1));
        assertEquals("2024-06-02 08:00:00", text(messages, R.id.home_msg_date_1));

        tapOn(messages, R.id.message_1);
        MessageListActivity list = opened(messages, MessageListActivity.class);
        assertEquals("1", list.getIntent().getStringExtra("type"));
        ListView rows = (ListView) list.findViewById(R.id.list_message);
        int kind1 = backend.store.where("userMessages", "type", "1").size();
        // Header and footer rows are subtracted, so only message rows are compared with the
        // backend's count.
        waitFor(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == kind1);
        assertEquals("家电送装", text(list, R.id.tv_title));
    }
}
