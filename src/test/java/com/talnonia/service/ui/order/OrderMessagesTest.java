/*
 * Exercises the order-message screens under Robolectric against the in-memory backend store,
 * checking both what the screens render and which rows land in the "messages" table for order
 * M105. Each test starts from the one seeded message, so every screen first waits for its count or
 * row total to show 1. It then sends text, a picture or a chat line and polls with waitFor or
 * passUntil until the count grows. Finally it compares the stored row and the rendered rows.
 * Tapping, screen building and photo picking come from the static helpers in ServicePhotosTest.
 */
package com.talnonia.service.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talnonia.service.AppTestBase;
import com.talnonia.service.R;
import com.talnonia.service.adapter.ChatAdapter;
import com.talnonia.service.model.MessageInfo;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.List;

import backend.Store;

import static com.talnonia.service.ui.order.ServicePhotosTest.choosePhotoSource;
import static com.talnonia.service.ui.order.ServicePhotosTest.hud;
import static com.talnonia.service.ui.order.ServicePhotosTest.openLike;
import static com.talnonia.service.ui.order.ServicePhotosTest.passUntil;
import static com.talnonia.service.ui.order.ServicePhotosTest.picture;
import static com.talnonia.service.ui.order.ServicePhotosTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 26: order messages over HTTP, message pictures, and the live order chat. */
public class OrderMessagesTest extends AppTestBase {

    private OrderMessageActivity openMessages(Activity from) throws Exception {
        OrderMessageActivity messages = openLike(from, OrderMessageActivity.class, "orderId", "M105",
                "orderNumber", "SO20240005", "userInfo", "客户5（13600000005）", "address", "广东省深圳市福田区华强北5号");
        // The list loads after the screen is built, so reading rows before the title shows one
        // message would see an empty list.
        waitFor(() -> text(messages, R.id.message_number_title).equals("留言(1)"));
        return messages;
    }

    private List<JsonObject> messagesOf(String orderId) {
        // The tests read index 0 as the seeded message and index 1 as the one just sent, so they
        // rely on the order this query returns rows in.
        return backend.store.where("messages", "orderid", orderId);
    }

    @Test
    public void textMessageIsPublishedAndListed() throws Exception {
        // Going through the detail checks the button label and the extras the detail really sends,
        // which openMessages would bypass.
        OrderInfoActivity info = ServicePhotosTest.openOrder("105");
        assertEquals("留言", text(info, R.id.tv_right_s));
        tap(info, R.id.tv_right_s);
        OrderMessageActivity messages = next(info);
        waitFor(() -> text(messages, R.id.message_number_title).equals("留言(1)"));
        // The adapter is captured before sending and read again after the count changes, so the
        // assertion below assumes the screen refills this same adapter instead of replacing it.
        ListAdapter list = ((android.widget.ListView) messages.findViewById(R.id.message_list)).getAdapter();
        assertEquals("客户5（13600000005）", text(messages, R.id.order_message_user_info));

        ((EditText) messages.findViewById(R.id.order_message_et)).setText("明天上午十点上门");
        tap(messages, R.id.message_txt_send_btn);
        // passUntil advances the main looper by 100 ms per round, so delayed steps of the send and
        // reload get to run.
        passUntil(() -> text(messages, R.id.message_number_title).equals("留言(2)"));
        JsonObject sent = messagesOf("M105").get(1);
        assertEquals("明天上午十点上门", Store.str(sent, "messageword"));
        assertEquals("张三", Store.str(sent, "messageperson"));
        // A text message is stored with type "0"; the picture test expects "1".
        assertEquals("0", Store.str(sent, "messagetype"));
        // Adapter positions include the list's header rows, so the first message sits at
        // headers(messages); with one header that is position 1. The sent text being first means
        // the list shows the newest message at the top.
        assertEquals("明天上午十点上门", ((MessageInfo) list.getItem(headers(messages))).getMessageword());
        // each row names its writer by kind and name
        android.widget.ListView rows = messages.findViewById(R.id.message_list);
        // A null convertView makes the adapter inflate a fresh row, so each row is bound
        // independently of the other.
        View mine = list.getView(headers(messages), null, rows);
        View theirs = list.getView(headers(messages) + 1, null, rows);
        assertEquals("工程师-张三", ((TextView) mine.findViewById(R.id.item_message_text_name)).getText().toString());
        assertEquals("用户-客户5", ((TextView) theirs.findViewById(R.id.item_message_text_name)).getText().toString());
    }

    /** Rows the list shows before the messages (its pull-to-refresh header). */
    private static int headers(OrderMessageActivity messages) {
        return ((android.widget.ListView) messages.findViewById(R.id.message_list)).getHeaderViewsCount();
    }

    @Test
    public void tooShortOrEmptyTextIsRefusedAndOwnMessagesCanBeDeleted() throws Exception {
        OrderMessageActivity messages = openMessages(loginAs("zhangsan", "123456"));
        EditText input = messages.findViewById(R.id.order_message_et);
        // With the input still empty, the send is refused and only the HUD text changes.
        tap(messages, R.id.message_txt_send_btn);
        assertEquals("请输入文字留言", hud());
        input.setText("好的");
        tap(messages, R.id.message_txt_send_btn);
        assertEquals("文字留言太短", hud());
        // Neither refused send reached the store, which still holds just the seeded row.
        assertEquals(1, messagesOf("M105").size());

        input.setText("已到达楼下，请开门");
        tap(messages, R.id.message_txt_send_btn);
        passUntil(() -> text(messages, R.id.message_number_title).equals("留言(2)"));
        // only the engineer's own message offers delete
        android.widget.ListView listView = messages.findViewById(R.id.message_list);
        ListAdapter list = listView.getAdapter();
        // first is the adapter position of the newest message, the engineer's own; first + 1 is
        // the seeded customer message.
        int first = headers(messages);
        View own = list.getView(first, null, listView);
        View customer = list.getView(first + 1, null, listView);
        assertEquals(View.GONE, customer.findViewById(R.id.item_message_text_delete).getVisibility());
        // tap clears the double-tap guard first, so this click on a detached row view is not
        // swallowed.
        tap(own.findViewById(R.id.item_message_text_delete));
        passUntil(() -> text(messages, R.id.message_number_title).equals("留言(1)"));
        // After the delete, the seeded customer message is the only row left, at index 0.
        assertEquals("师傅什么时候上门？", Store.str(messagesOf("M105").get(0), "messageword"));
    }

    @Test
    public void pictureMessageIsPublishedAndOpensItsPictures() throws Exception {
        OrderMessageActivity messages = openMessages(loginAs("zhangsan", "123456"));
        tap(messages, R.id.message_pic_send_btn);
        MessagePicActivity pics = next(messages);
        tap(pics, R.id.send_pic_tv);
        // Saving with only the add cell present is refused with this prompt before any upload.
        assertEquals("请上传图片后进行保存!", hud());

        AdapterView<?> grid = pics.findViewById(R.id.send_msg_gv);
        // Source 1 is the gallery; the returned pick intent is the request that the result below
        // answers.
        Intent pick = choosePhotoSource(pics, grid, 1);
        File file = picture(new File(pics.getCacheDir(), "gallery/m1.jpg"));
        shadowOf(pics).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // mPictures holds the add cell plus each picked picture, so a size of 2 means exactly one
        // picture arrived.
        waitFor(() -> pics.mPictures.size() == 2);
        // The first row of "uploads" is the picture just sent, and its id is what the message must
        // carry as messageimg.
        String imgId = Store.str(backend.store.table("uploads").get(0), "id");
        tap(pics, R.id.send_pic_tv);
        // The picture screen closes itself once the message is saved.
        passUntil(pics::isFinishing);
        JsonObject sent = messagesOf("M105").get(1);
        assertEquals(imgId, Store.str(sent, "messageimg"));
        assertEquals("1", Store.str(sent, "messagetype"));

        // The reload is triggered directly, the way a pull on the list would, so the list fetches
        // the new picture message.
        messages.onRefresh();
        passUntil(() -> text(messages, R.id.message_number_title).equals("留言(2)"));
        android.widget.ListView listView = messages.findViewById(R.id.message_list);
        // The newest row, at the first position after the headers, is the picture message.
        View row = listView.getAdapter().getView(headers(messages), null, listView);
        tap(row.findViewById(R.id.item_message_image_image));
        SearchMessagePicActivity shown = next(messages);
        // The viewer opened from the row shows one picture, and its item is the upload id rather
        // than a path.
        assertEquals(1, ((AdapterView<?>) shown.findViewById(R.id.picData)).getAdapter().getCount());
        assertEquals(imgId, ((AdapterView<?>) shown.findViewById(R.id.picData)).getAdapter().getItem(0));
    }

    @Test
    public void thePictureScreenIsRecreatedWithItsAddCell() throws Exception {
        OrderMessageActivity messages = openMessages(loginAs("zhangsan", "123456"));
        tap(messages, R.id.message_pic_send_btn);
        Intent open = shadowOf(messages).getNextStartedActivity();
        // recreate destroys and rebuilds the screen, so a size of 1 afterwards shows the add cell
        // is present exactly once, neither lost nor duplicated.
        MessagePicActivity pics = Robolectric.buildActivity(MessagePicActivity.class, open).setup().recreate().get();
        assertEquals(1, pics.mPictures.size());
    }

    @Test
    public void chatMessageGoesThroughTheOrderChatAndComesBack() throws Exception {
        OrderInfoActivity info = ServicePhotosTest.openOrder("105");
        // Index 4 is the fifth ring button of the detail's floating menu.
        ServicePhotosTest.menu(info, 4); // 订单留言
        OrderChatActivity chat = next(info);
        RecyclerView rows = chat.findViewById(R.id.chat_rv);
        ChatAdapter adapter = (ChatAdapter) rows.getAdapter();
        // The chat starts with the one seeded message.
        waitFor(() -> adapter.getItemCount() == 1);

        ((EditText) chat.findViewById(R.id.chat_et)).setText("好的，马上到");
        tap(chat, R.id.chat_send_tv);
        // The input is cleared right when the send is tapped, before the new line comes back.
        assertEquals("", ((EditText) chat.findViewById(R.id.chat_et)).getText().toString());
        waitFor(() -> adapter.getItemCount() == 2);
        JsonObject kept = messagesOf("M105").get(1);
        assertEquals("好的，马上到", Store.str(kept, "messageword"));
        // The stored row carries the sender id and the order number as well as the text, not the
        // text alone.
        assertEquals("1001", Store.str(kept, "messagepersonid"));
        assertEquals("SO20240005", Store.str(kept, "ordernumber"));
        // the relayed line shows as the engineer's own
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> lines = (RecyclerView.Adapter) adapter;
        // The holder is created for position 1's own view type, so the layout matches what the
        // RecyclerView would inflate for that line.
        RecyclerView.ViewHolder row = lines.createViewHolder(rows, lines.getItemViewType(1));
        lines.bindViewHolder(row, 1);
        // A visible send container marks the line as drawn on the engineer's side.
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.mSendContainer).getVisibility());
        assertEquals("好的，马上到", ((TextView) row.itemView.findViewById(R.id.sendChatContent)).getText().toString());
    }
}
