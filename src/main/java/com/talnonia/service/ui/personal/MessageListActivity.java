/*
 * Paged list of messages for one category, with pull-to-refresh and load-more. readIntentType must
 * run before initListView, because the category picks the title. pageIndex is the shared paging
 * state: onResume and onRefresh reset it to 1, and onLoadMore increments it before loadMessages
 * sends it. The success callback clears the list on page 1 and appends on later pages, while the
 * failure callback rolls the increment back. Tapping a message opens an order screen chosen by
 * comparing the message's status with getStatus results.
 */
package com.talnonia.service.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.adapter.MessageAdapter;
import com.talnonia.service.api.WorkerApi;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.model.BaseResponse;
import com.talnonia.service.model.GetMessageListResult;
import com.talnonia.service.model.MessageInfoResultType;
import com.talnonia.service.ui.activity.CompleteActivity;
import com.talnonia.service.ui.activity.ExitOrderActivity;
import com.talnonia.service.ui.activity.InServiceActivity;
import com.talnonia.service.ui.activity.JingOrderDetailActivity;
import com.talnonia.service.ui.activity.PayActivity;
import com.talnonia.service.ui.activity.QiangOrderDetailActivity;
import com.talnonia.service.ui.activity.ToPayActivity;
import com.talnonia.service.ui.activity.ToReceiveActivity;
import com.talnonia.service.ui.activity.ToServiceActivity;
import com.talnonia.service.ui.activity.WarrantyActivity;
import com.talnonia.service.utils.BCL;
import com.talnonia.service.widget.CustomListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseActivity implements CustomListView.OnLoadMoreListener, CustomListView.OnRefreshListener {
    private MessageAdapter adapter;
    private CustomListView listView;
    /**
     * Page numbers start at 1. pageSize is a string because it is passed to the API as text, and
     * it is parsed back to an int to detect a short page.
     */
    private int pageIndex = 1;
    private String pageSize = "20";
    private String messageType;
    /**
     * The adapter is built on this same list instance, so later loads change it in place and then
     * call notifyDataSetChanged instead of handing over a new list.
     */
    private List<MessageInfoResultType> messages = new ArrayList<>();

    private void readIntentType(){
        if(getIntent() != null){
            // If the extra is missing, messageType stays null. initListView calls equals on it, so
            // a caller must supply "type".
            messageType = getIntent().getStringExtra("type");
        }
    }

    private void initListView(){
        // Only "0" gets the system title; every other value gets the appliance-delivery title.
        if(messageType.equals("0")){
            initTopBar("系统",null,true,false);
        }else{
            initTopBar("家电送装",null,true,false);
        }
        listView = findViewById(R.id.list_message);
        listView.setOnLoadListener(this);
        listView.setOnRefreshListener(this);
        adapter = new MessageAdapter(mContext,messages);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 家电送装消息: 按订单状态(getStatus 0-9)打开该状态的订单详情
                MessageInfoResultType msg = messages.get(position - 1);
                // Each index i is passed to getStatus as a string, and the result is compared with
                // the message's status. The screen at the matching index is opened, so the order
                // of this array must follow the indices that getStatus is called with.
                Class<?>[] screens = {PayActivity.class, JingOrderDetailActivity.class, QiangOrderDetailActivity.class,
                        ToServiceActivity.class, InServiceActivity.class, ToPayActivity.class, WarrantyActivity.class,
                        CompleteActivity.class, ExitOrderActivity.class, ToReceiveActivity.class};
                // The loop does not break on a match, so every index whose getStatus result
                // matches starts its screen.
                for (int i = 0; i < screens.length; i++) {
                    if (getStatus(String.valueOf(i)).equals(msg.getStatus())) {
                        Intent intent = new Intent(mContext, screens[i]);
                        intent.putExtra("orderId", msg.getOrderId());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    private void loadMessages(){
        showProgress("");
        WorkerApi.getInstance().getMessageList(mContext, "", messageType, "" + pageIndex, pageSize, new ResultCallback() {

            @Override
            public void onSuccess(String json) {
                dismiss();
                BCL.e("getMessageList_Json===" + json);
                // Both completion calls run whichever gesture started the load, so the refresh
                // header and the load-more footer both return to their idle states.
                listView.onLoadMoreComplete();
                listView.onRefreshComplete();
                Type baseType = new TypeToken<BaseResponse<GetMessageListResult>>() {
                }.getType();
                Gson gson = new Gson();
                BaseResponse<GetMessageListResult> baseResponse = gson.fromJson(json,baseType);
                BCL.e(baseResponse.getSuccess());
                BCL.e(baseResponse.getMessage());
                if(baseResponse.getSuccess().equals("1")){
                    // A null or empty page stops further load-more. On page 1, messages is not
                    // cleared in this case, so the earlier items stay on screen.
                    if(baseResponse.getData() != null && baseResponse.getData().getMessageList().size() > 0){
                        if(pageIndex == 1){
                            messages.clear();
                        }
                        messages.addAll(baseResponse.getData().getMessageList());
                        adapter.notifyDataSetChanged();
                        // A short page marks the end. For example, 13 items against a page size of
                        // 20 calls onNoLoadMore, while exactly 20 leaves load-more enabled.
                        if(baseResponse.getData().getMessageList().size() < Integer.parseInt(pageSize)){
                            listView.onNoLoadMore();
                        }
                    }else{
                        listView.onNoLoadMore();
                    }
                }else{
                    showInfoWithStatus(baseResponse.getMessage());
                }
            }

            @Override
            public void onFailed() {
                dismiss();
                listView.onLoadMoreComplete();
                listView.onRefreshComplete();
                // This undoes the increment made in onLoadMore. For example, a failed load of page
                // 3 sets pageIndex back to 2, so the next load-more asks for page 3 again. Page 1
                // is never lowered.
                if(pageIndex > 1){
                    pageIndex--;
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        readIntentType();
        initListView();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request. onFailed moves it back if the request fails.
        pageIndex++;
        loadMessages();
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadMessages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate does not load anything, so this call is both the first load and the refresh
        // after returning from an order screen.
        pageIndex = 1;
        loadMessages();
    }

    @Override
    public void OnClick(View v) {

    }
}
