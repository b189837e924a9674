/*
 * Shows the messages on one order and lets the user post, delete and browse them. The order id and
 * number come from the launching intent. Every list load goes through loadMessages with the
 * current page: onRefresh resets to page 1 and replaces the adapter's contents, while onLoadMore
 * advances the page and appends. After a successful post or delete, handler message 100 is sent
 * with a delay, and it triggers a refresh. The static instance points to an activity only between
 * its onResume and onPause.
 */
package com.talnonia.service.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import com.talnonia.service.adapter.MessageListAdapter;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.http.api.OrderRequests;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.MessageContain;
import com.talnonia.service.model.MessageInfo;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.widget.CustomListView;

public class OrderMessageActivity extends BaseActivity implements CustomListView.OnLoadMoreListener,
        CustomListView.OnRefreshListener, MessageListAdapter.MessageActionListener, Handler.Callback {
    /**
     * Set in onResume and cleared in onPause, so it is non-null only while an instance is resumed.
     */
    public static OrderMessageActivity instance;
    private MessageListAdapter adapter;
    private TextView addressText;
    private TextView countText;
    private EditText contentInput;
    private Handler handler;
    private CustomListView listView;
    private Button photoButton;
    private String orderId;
    private String orderNumber;
    /**
     * The page last requested. It starts at 1, is reset by onRefresh, raised by onLoadMore, and
     * stepped back when a later page fails or comes back empty.
     */
    private int page = 1;
    private int pageSize = 15;
    private Button submitButton;
    private TextView userInfoText;

    /**
     * Sends the subscriber's id with the delete. Code "1" counts as success and leads to a refresh
     * 500 ms later through handleMessage. Any other code shows the server's message.
     */
    private void deleteMessage(String id, String messageType, String orderId) {
        showProgress("");
        OrderRequests.getInstance().deleteMessage(this, id, messageType, orderId, getSubscriber().getId(), new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                CurrencyResponse response = new Gson().fromJson(result, CurrencyResponse.class);
                if ("1".equals(response.getCode())) {
                    OrderMessageActivity.this.showSuccessWithStatus("删除成功");
                    OrderMessageActivity.this.handler.sendEmptyMessageDelayed(100, 500);
                    return;
                }
                OrderMessageActivity.this.showInfoWithStatus(response.getMessage());
            }

            @Override
            public void onFailed() {
                OrderMessageActivity.this.showErrorWithStatus("网络请求失败");
            }
        });
    }

    /**
     * this.orderId is the receiver of equals, so it must be non-null; it is filled from the intent
     * in onCreate.
     */
    public void onOrderUpdated(String orderId) {
        if (this.orderId.equals(orderId)) {
            onRefresh();
        }
    }

    /**
     * page and pageSize go to the server as strings. The callback checks the page argument it
     * captured, not the field. Page 1 replaces the list; any other page appends. Every branch
     * closes the matching refresh or load-more indicator.
     */
    private void loadMessages(String orderId, int page, int pageSize) {
        showProgress("");
        OrderRequests.getInstance().getMessageList(this, orderId, "" + page, "" + pageSize, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                // The TypeToken lets the data field deserialize as MessageContain instead of the
                // raw class.
                CurrencyResponse<MessageContain> response = (CurrencyResponse) new Gson().fromJson(result, new com.google.gson.reflect.TypeToken<CurrencyResponse<MessageContain>>() {
                }.getType());
                if ("1".equals(response.getCode())) {
                    OrderMessageActivity.this.dismiss();
                    // The count shown is the server's total, not the size of the page just loaded.
                    OrderMessageActivity.this.countText.setText("留言(" + ((MessageContain) response.getData()).getCountnum() + ")");
                    if (page == 1) {
                        OrderMessageActivity.this.adapter.replaceMessages(((MessageContain) response.getData()).getDataList());
                        OrderMessageActivity.this.listView.onRefreshComplete();
                    } else {
                        OrderMessageActivity.this.adapter.appendMessages(((MessageContain) response.getData()).getDataList());
                        OrderMessageActivity.this.listView.onLoadMoreComplete();
                    }
                    // An empty page means there is nothing more to load, so step the page back
                    if (((MessageContain) response.getData()).getDataList().size() <= 0) {
                        OrderMessageActivity.this.listView.onLoadMoreComplete();
                        // For example, after pages 1 and 2 are loaded, onLoadMore sets page 3. An
                        // empty reply brings page back to 2, so the next load-more asks for page 3
                        // again.
                        OrderMessageActivity.this.page--;
                        return;
                    }
                    return;
                }
                OrderMessageActivity.this.showInfoWithStatus(response.getMessage());
                if (page == 1) {
                    OrderMessageActivity.this.listView.onRefreshComplete();
                } else {
                    OrderMessageActivity.this.listView.onLoadMoreComplete();
                }
            }

            @Override
            public void onFailed() {
                OrderMessageActivity.this.showErrorWithStatus("网络请求失败");
                // A failed refresh leaves page at 1, while a failed load-more steps page back so
                // that the same page is requested next time.
                if (page == 1) {
                    OrderMessageActivity.this.listView.onRefreshComplete();
                } else {
                    OrderMessageActivity.this.listView.onLoadMoreComplete();
                    OrderMessageActivity.this.page--;
                }
            }
        });
    }

    @Override
    public void OnClick(View v) {
        switch (v.getId()) {
            // This id is the one bound to photoButton in initViews. It opens the photo message
            // screen for this order's id and number.
            case 2131231653:
                Intent intent = new Intent(this, MessagePicActivity.class);
                intent.putExtra("orderId", this.orderId);
                intent.putExtra("orderNumber", this.orderNumber);
                startActivity(intent);
                return;
            // This id is the submit button's. The text must be non-empty and at least 5 characters
            // long; the input is already capped at 200 characters by initViews.
            case 2131231658:
                String messageString = StringUtil.getTextViewString(this.contentInput);
                if (StringUtil.isEmpty(messageString)) {
                    showInfoWithStatus("请输入文字留言");
                    return;
                } else if (messageString.length() < 5) {
                    showInfoWithStatus("文字留言太短");
                    return;
                } else {
                    // Picture ids are empty and the user type "GCS" and status "0" are passed as
                    // given. The subscriber's name, id, image id and mobile go along with the
                    // order's id and number.
                    publishMessage("", getSubscriber().getName(), getSubscriber().getId(), getSubscriber().getWorkerimgid(), "GCS", getSubscriber().getMobile(), "0", messageString, this.orderId, this.orderNumber);
                    // The input is cleared when the request is sent, not when the server confirms
                    // it.
                    this.contentInput.setText("");
                    hideInputEt(this.contentInput);
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Must run before readIntentExtras, which writes into userInfoText and addressText found here.
     * The adapter starts with null data and the subscriber id.
     */
    private void initViews() {
        initTopBar("留言", null, true, false);
        this.contentInput = (EditText) findViewById(2131231803);
        this.submitButton = (Button) findViewById(2131231658);
        this.photoButton = (Button) findViewById(2131231653);
        this.countText = (TextView) findViewById(2131231648);
        this.listView = (CustomListView) findViewById(2131231647);
        this.userInfoText = (TextView) findViewById(2131231805);
        this.addressText = (TextView) findViewById(2131231802);
        this.adapter = new MessageListAdapter(this, null, getSubscriber().getId());
        this.adapter.setActionListener(this);
        this.listView.setAdapter(this.adapter);
        this.submitButton.setOnClickListener(this);
        this.photoButton.setOnClickListener(this);
        this.listView.setOnLoadListener(this);
        this.listView.setOnRefreshListener(this);
        // Uses this activity as the Callback on the thread running onCreate, so the delayed
        // messages reach handleMessage there.
        this.handler = new Handler(this);
        this.contentInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only what 100, sent after a successful post or delete, reloads the list. Returning false
        // lets the Handler's own handleMessage run as well.
        if (msg.what == 100) {
            onRefresh();
        }
        return false;
    }

    private void publishMessage(String picIds, String userName, String userId, String imgId, String userType, String mobile, String status, String messageString, String orderId, String orderNumber) {
        showProgress("");
        OrderRequests.getInstance().sendMessage(this, picIds, userName, userId, imgId, userType, mobile, status, messageString, orderId, orderNumber, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                CurrencyResponse response = new Gson().fromJson(result, CurrencyResponse.class);
                if ("1".equals(response.getCode())) {
                    OrderMessageActivity.this.showSuccessWithStatus("发表成功!");
                    OrderMessageActivity.this.handler.sendEmptyMessageDelayed(100, 500);
                    return;
                }
                OrderMessageActivity.this.showInfoWithStatus(response.getMessage());
            }

            @Override
            public void onFailed() {
                OrderMessageActivity.this.showErrorWithStatus("网络请求失败");
            }
        });
    }

    private void readIntentExtras() {
        // If the intent has no orderId extra, this field stays null.
        this.orderId = getIntent().getStringExtra("orderId");
        this.orderNumber = getIntent().getStringExtra("orderNumber");
        this.userInfoText.setText(getIntent().getStringExtra("userInfo"));
        this.addressText.setText(getIntent().getStringExtra("address"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427442);
        getWindow().setSoftInputMode(2);
        initViews();
        readIntentExtras();
    }

    @Override
    protected void onPause() {
        super.onPause();
        instance = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        instance = this;
        // Each resume reloads page 1, so the list is current again after returning from any screen
        // started here.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        this.page = 1;
        loadMessages(this.orderId, this.page, this.pageSize);
    }

    @Override
    public void onLoadMore() {
        this.page++;
        loadMessages(this.orderId, this.page, this.pageSize);
    }

    @Override
    public void onDelete(int position) {
        // The position indexes the adapter. The message's own type and order id are sent with the
        // delete.
        MessageInfo info = this.adapter.getItem(position);
        deleteMessage(info.getId(), info.getMessagetype(), info.getOrderid());
    }

    @Override
    public void onImageClick(int position) {
        Intent intent = new Intent(this, SearchMessagePicActivity.class);
        // The message's image id string is passed on unchanged under the key ImgIds.
        intent.putExtra("ImgIds", this.adapter.getItem(position).getMessageimg());
        startActivity(intent);
    }
}
