/*
 * Chat screen for one order's messages. initChat binds the views through ButterKnife and sets up a
 * RecyclerView, stacked from the bottom, over mMessages. It also opens a WebSocket to
 * ApiConfig.WS_URL; each incoming JSON message becomes a MessageInfo and is appended on the UI
 * thread. Every onResume reloads the first page of 50 messages over HTTP, reversed before display.
 * The send button serializes an OrderMsg built from the intent ids and the subscriber and writes
 * it to the socket. onDestroy closes the socket and clears the reference.
 */
package com.talnonia.service.ui.order;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.adapter.ChatAdapter;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.http.api.OrderRequests;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.config.ApiConfig;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.MessageContain;
import com.talnonia.service.model.MessageInfo;
import com.talnonia.service.model.OrderMsg;
import com.talnonia.service.utils.JWebSocketClient;
import com.talnonia.service.utils.NoDoubleClickUtils;
import com.talnonia.service.utils.StringUtil;

import java.lang.reflect.Type;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单留言
 */

public class OrderChatActivity extends BaseActivity {

    @BindView(R.id.chat_rv)
    RecyclerView mChatRv;
    @BindView(R.id.chat_et)
    EditText mChatEt;
    @BindView(R.id.chat_send_tv)
    TextView mChatSendTv;

    private JWebSocketClient mWebSocketClient;

    private ChatAdapter mChatAdapter;
    /**
     * Handed to ChatAdapter at construction. loadMessages clears it before each reload.
     */
    private final List<MessageInfo> mMessages = new ArrayList<>();

    private String mOrderId;
    private String mOrderNumber;
    private String mUserId;
    private String mDealerId;
    private String mSproviderId;

    /**
     * 加载留言列表
     */
    private void loadMessages(String orderId, int page, int limit) {
        showProgress("");
        OrderRequests.getInstance().getMessageList(this, orderId, page + "", limit + "", new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String result) {
                Type type = new TypeToken<CurrencyResponse<MessageContain>>() {
                }.getType();
                CurrencyResponse response = new Gson().fromJson(result, type);
                if ("1".equals(response.getCode())) {
                    dismiss();
                    List<MessageInfo> dataList = ((MessageContain) response.getData()).getDataList();
                    Collections.reverse(dataList);
                    mMessages.clear();
                    mChatAdapter.addMessages(dataList);
                    mChatAdapter.notifyDataSetChanged();
                } else {
                    showInfoWithStatus(response.getMessage());
                }
            }
        });

    }

    private void readIntentData() {
        mOrderId = getIntent().getStringExtra("orderId");
        mOrderNumber = getIntent().getStringExtra("orderNumber");
        mUserId = getIntent().getStringExtra("userId");
        mDealerId = getIntent().getStringExtra("dealerId");
        mSproviderId = getIntent().getStringExtra("sproviderId");
    }

    private void initChat() {
        ButterKnife.bind(this);

        initTopBar("订单留言", null, true, false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // Short conversations sit at the bottom of the screen, next to the input field.
        layoutManager.setStackFromEnd(true);
        mChatRv.setLayoutManager(layoutManager);
        mChatAdapter = new ChatAdapter(this, mMessages, getSubscriber().getId());
        mChatRv.setItemAnimator(new DefaultItemAnimator());
        mChatRv.setAdapter(mChatAdapter);

        URI uri = URI.create(ApiConfig.WS_URL);
        mWebSocketClient = new JWebSocketClient(uri) {
            @Override
            public void onMessage(String message) {
                super.onMessage(message);
                Log.e("message", "onMessage:---- " + message);
                try {
                    // Requires the keys date, senderid, msg and messagepersonimg. A missing key
                    // throws JSONException, and that message is printed and dropped.
                    JSONObject jsonObject = new JSONObject(message);
                    String date = jsonObject.getString("date");
                    String senderId = jsonObject.getString("senderid");
                    String chatMsg = jsonObject.getString("msg");
                    String workerImgId = jsonObject.getString("messagepersonimg");

                    MessageInfo chat = new MessageInfo();
                    chat.setMessagepersonid(senderId);// 消息人id
                    chat.setCreatedate(date);// 消息创建日期
                    chat.setMessagetype("0");// 消息类型
                    chat.setMessageword(chatMsg);
                    chat.setMessagepersonimg(workerImgId);// 头像id

                    // onMessage runs on the socket client's thread, so the adapter change is
                    // posted to the main thread.
                    runOnUiThread(() -> appendMessage(chat));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            private void appendMessage(MessageInfo t) {
                mChatAdapter.addMessage(t);
                // Scrolls so the message just appended is visible.
                mChatRv.scrollToPosition(mChatAdapter.getItemCount() - 1);
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
                showErrorWithStatus("消息更新失败");
            }
        };
        // Connects on the client's own thread; onCreate does not wait for it.
        mWebSocketClient.connect();
    }

    @Override
    public void OnClick(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_chat);

        initChat();
        // Runs after initChat. The ids are only read later, in onResume and in the send handler.
        readIntentData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (mWebSocketClient != null) {
                // Any exception from close is printed. The field is nulled in every case.
                mWebSocketClient.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mWebSocketClient = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, fetching page 1 with 50 items. It runs after
        // onCreate has read mOrderId.
        loadMessages(mOrderId, 1, 50);
    }


    @OnClick(R.id.chat_send_tv)
    public void onViewClicked() {
        // Fast repeat taps, blank messages (after trim) and taps before the socket is open are ignored.
        if (NoDoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        String message = mChatEt.getText().toString().trim();
        if (StringUtil.isEmpty(message) || !mWebSocketClient.isOpen()) {
            return;
        }

        OrderMsg msg = new OrderMsg();
        msg.setOrderid(mOrderId);
        msg.setOrdernumber(mOrderNumber);
        msg.setUserid(mUserId);
        msg.setDealerid(mDealerId);
        msg.setSproviderid(mSproviderId);

        // Both the jid and the current id are set to the subscriber's id.
        msg.setJid(getSubscriber().getId());
        msg.setCurrentid(getSubscriber().getId());
        msg.setCurrentname(getSubscriber().getName());
        msg.setMessagepersonimg(getSubscriber().getWorkerimgid());
        msg.setType("GCS");

        msg.setCustomer("");

        msg.setMsg(message);

        String text = new Gson().toJson(msg);
        mWebSocketClient.send(text);
        // The input is cleared only after the text has been handed to the socket.
        mChatEt.setText("");
    }
}
