/*
 * Checks the order detail screen against orders in the backend store: what each state shows, the
 * floating round menu, an order held by another engineer, a missing order, and saving the
 * engineer's remark. Every test opens OrderInfoActivity through OrderDetailTestBase and then reads
 * views, popups and the status dialog. It waits on them because the order loads after the screen
 * starts.
 */
package com.talnonia.service.ui.order;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.talnonia.service.R;
import com.talnonia.service.ui.complaint.ComplaintParticularsActivity;
import com.talnonia.service.ui.personal.reserve.ReserveActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 16: viewing an order, the actions its state offers, and the floating menu. */
public class OrderInfoActivityTest extends OrderDetailTestBase {

    @Test
    public void showsTheOrderItsFeesAndActionsAndTheMenuOpensMaterials() throws Exception {
        OrderInfoActivity info = open("zhangsan", "105", "orderType", "0");
        assertEquals("服务中", text(info, R.id.tv_title));
        assertEquals("客户5", text(info, R.id.tv_order_user_name));
        assertEquals("维修", text(info, R.id.tv_order_server_name));
        assertEquals("广东省深圳市福田区华强北5号", text(info, R.id.tv_order_address));
        assertEquals("请提前电话联系", text(info, R.id.order_info_message_text));
        assertTrue(shown(info, R.id.order_info_message_voice));
        assertEquals("80", text(info, R.id.tv_order_total_fee));
        assertEquals("用户支付        ¥ 80.0", text(info, R.id.tv_order_user_pay));
        assertEquals("联系用户", text(info, R.id.tv_order_pay));
        assertTrue(shown(info, R.id.tv_order_info_anchor));
        assertFalse(shown(info, R.id.tv_order_info_bidding));

        // the floating button opens the round menu; its right-bottom entry is the materials stock
        press(info, R.id.tv_order_info_back_click);
        // The menu is measured and laid out at exactly 520×520, so the ring geometry below works
        // with fixed numbers.
        View menu = popup(R.id.menu).findViewById(R.id.menu);
        menu.measure(View.MeasureSpec.makeMeasureSpec(520, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(520, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 520, 520);
        // ring buttons sit clockwise from the top, five to the ring: the third is at 54 degrees
        double ring = 260 - 520 * 0.14 - 520 * 0.02;
        touch(menu, (float) (260 + ring * Math.cos(Math.toRadians(54))), (float) (260 + ring * Math.sin(Math.toRadians(54))));
        // The third ring button opens ReserveActivity, and the detail closes itself as it does.
        started(ReserveActivity.class);
        assertTrue(info.isFinishing());
    }

    @Test
    public void eachStateShowsItsOwnActions() throws Exception {
        OrderInfoActivity pool = open("zhangsan", "101", "orderType", "0");
        assertEquals("待服务", text(pool, R.id.tv_title));
        assertEquals("抢单", text(pool, R.id.tv_order_info_bidding));
        assertTrue(shown(pool, R.id.tv_order_info_bidding));
        assertFalse(shown(pool, R.id.tv_order_pay));
        assertFalse(shown(pool, R.id.ll_order_info_special_note));

        OrderInfoActivity bid = show("104");
        assertEquals("竞价中", text(bid, R.id.tv_title));
        assertEquals("¥ 140.00", text(bid, R.id.tv_order_info_bid_price));
        assertFalse(shown(bid, R.id.tv_order_info_bidding));

        // isSkip goes through start as a boolean extra.
        OrderInfoActivity done = show("109", "isSkip", "true");
        assertEquals("查看评价", text(done, R.id.tv_order_start_service));
        assertTrue(shown(done, R.id.tv_order_info_collect));
        assertEquals("投诉", text(done, R.id.tv_right));
        press(done, R.id.tv_right);
        assertEquals("M109", started(ComplaintParticularsActivity.class).getStringExtra("orderId"));

        OrderInfoActivity cancelled = show("110");
        assertEquals("已取消", text(cancelled, R.id.tv_title));
        // A cancelled order offers none of the action buttons.
        for (int id : new int[]{R.id.tv_order_pay, R.id.tv_order_start_service, R.id.tv_order_info_anchor,
                R.id.tv_order_info_bidding, R.id.tv_order_info_collect}) {
            assertFalse(shown(cancelled, id));
        }
    }

    @Test
    public void anOrderAnotherEngineerHoldsClosesAndAMissingOneIsReported() throws Exception {
        // Order 105 is zhangsan's, so lisi opening it gets the already-taken message.
        loginAs("lisi", "123456");
        OrderInfoActivity taken = start("105");
        waitFor(() -> status().equals("该订单已被抢"));
        // The detail closes on a delay after the message, so waitLater moves the clock forward.
        waitLater(taken::isFinishing);

        OrderInfoActivity missing = start("999");
        waitFor(() -> status().equals("订单不存在"));
        // A missing order keeps the screen open until the user goes back.
        assertFalse(missing.isFinishing());
        press(missing, R.id.iv_top_back);
        assertTrue(missing.isFinishing());
    }

    @Test
    public void theEngineersRemarkIsSavedAndShownWithTheOrder() throws Exception {
        OrderInfoActivity info = open("zhangsan", "106");
        assertFalse(shown(info, R.id.ll_order_info_instructions));
        press(info, R.id.tv_order_info_f_retouch);
        // Submitting with no text only shows a prompt in the status HUD.
        tapPopup(R.id.btn_submit);
        assertEquals("请输入师傅备注", status());
        press(info, R.id.tv_order_info_f_retouch);
        ((EditText) popup(R.id.et_input).findViewById(R.id.et_input)).setText("需带梯子");
        tapPopup(R.id.btn_submit);
        // The store is written first; the text shows after the detail's delayed reload, hence
        // waitLater.
        waitFor(() -> "需带梯子".equals(field("106", "instructions")));
        waitLater(() -> "需带梯子".equals(text(info, R.id.tv_order_info_instructions)));
        assertTrue(shown(info, R.id.ll_order_info_instructions));
    }

    private static void touch(View view, float x, float y) {
        // A DOWN and an UP at the same point 50 ms apart make a tap. Idling the looper then runs
        // whatever click work the menu posted.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }
}
