/*
 * Checks the comment screen opened from a finished order's detail against comments held in the
 * fake backend's store. Rows added to or cleared from backend.store before the press change what
 * the screen loads.
 */
package com.talnonia.service.ui.order;

import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.talnonia.service.R;
import com.talnonia.service.ui.activity.CommentActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 28: the customer's comments on a finished order. */
public class CommentTest extends OrderDetailTestBase {

    @Test
    public void aFinishedOrderShowsTheCustomersComment() throws Exception {
        OrderInfoActivity info = open("zhangsan", "109");
        press(info, R.id.tv_order_start_service);
        CommentActivity comment = startedScreen(CommentActivity.class);
        // The seeded comment for order 109 supplies the remark and a quality rating of 5. With
        // only that one comment, no toggle is offered.
        waitFor(() -> text(comment, R.id.remark).equals("师傅很专业"));
        assertEquals(5f, ((RatingBar) comment.findViewById(R.id.quality)).getRating(), 0);
        assertFalse(shown(comment, R.id.toggle_comment_button));
    }

    @Test
    public void anAddedCommentShowsFirstAndTheFirstOneIsAToggleAway() throws Exception {
        JsonObject added = new JsonObject();
        // This adds a second comment for the order, keyed M109. The screen shows it first with its
        // timeliness of 2, and the toggle switches to the first comment.
        added.addProperty("orderid", "M109");
        added.addProperty("attitudescore", "3");
        added.addProperty("qualityscore", "4");
        added.addProperty("timelinessscore", "2");
        added.addProperty("remark", "后来漏水了");
        backend.store.add("comments", added);
        OrderInfoActivity info = open("zhangsan", "109");
        press(info, R.id.tv_order_start_service);
        CommentActivity comment = startedScreen(CommentActivity.class);
        waitFor(() -> text(comment, R.id.remark).equals("后来漏水了"));
        assertEquals(2f, ((RatingBar) comment.findViewById(R.id.timeliness)).getRating(), 0);
        assertTrue(shown(comment, R.id.toggle_comment_button));
        press(comment, R.id.toggle_comment_button);
        assertEquals("师傅很专业", text(comment, R.id.remark));
        assertEquals("查看初次评价", text(comment, R.id.toggle_comment_button));
    }

    @Test
    public void anOrderWithoutCommentsShowsNone() throws Exception {
        OrderInfoActivity info = open("zhangsan", "109");
        // The table is cleared after the detail opened but before the press, so the comment
        // screen's request finds nothing.
        backend.store.table("comments").clear();
        press(info, R.id.tv_order_start_service);
        CommentActivity comment = startedScreen(CommentActivity.class);
        // Waiting for the status to disappear makes sure the request was answered before the
        // empty-state text is read.
        waitFor(() -> !statusShowing());
        assertEquals("暂无评价", text(comment, R.id.remark));
    }
}
