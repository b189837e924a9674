/*
 * Lists the promotion entries of one extend kind, chosen by the extras extendKindId, id and name,
 * with pull-to-refresh and load-more paging of 15 rows. Each response also decides what appears
 * below the list: either the upload button or a message from the server. The upload button opens
 * EventCooperationUploadDataActivity with the same extendKindId and id. onResume triggers a
 * refresh, so the first page is fetched on start and again whenever the screen returns to the
 * front, for instance after the upload screen closes.
 */
package com.talnonia.service.ui.personal.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.adapter.PromotionAdapter;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.api.PromotionApi;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.Promotions;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.widget.CustomListView;

/**
 * 活动推广
 */

public class EventCooperationActivity extends BaseActivity implements CustomListView.OnLoadMoreListener, CustomListView.OnRefreshListener {
    private PromotionAdapter adapter;
    private CustomListView listView;
    private TextView messageText, uploadButton;
    private String extendKindId;
    private String id;
    /**
     * Page counter, starting at 1, shared by onRefresh, onLoadMore and the request callback.
     */
    private int pageNum = 1;
    private int pageSize = 15;

    @Override
    public void OnClick(View v) {
        if (v.getId() == R.id.btn_upload) {
            Intent intent = new Intent(EventCooperationActivity.this, EventCooperationUploadDataActivity.class);
            intent.putExtra("extendKindId", extendKindId);
            intent.putExtra("id", id);
            startActivity(intent);
        }
    }

    /**
     * The string "0" is a fixed argument of the list request. page stays final so the callback can
     * tell page 1 from later pages.
     */
    private void loadData(String extendKindId, final int page, int pageSzie) {
        showProgress("");
        PromotionApi.getInstance().getPromotionList(this, getSubscriber().getId(), extendKindId, page, "0", pageSzie, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
                if (page == 1) {
                    listView.onRefreshComplete();
                } else {
                    listView.onLoadMoreComplete();
                }
                // For a load-more, this undoes the increment made before the request, so the next
                // attempt asks for the same page. Both bottom controls are hidden because no flag
                // arrived.
                pageNum -= 1;
                uploadButton.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String response) {
                CurrencyResponse<Promotions> data = new Gson().fromJson(response, new TypeToken<CurrencyResponse<Promotions>>() {
                }.getType());
                if ("1".equals(data.getCode())) {
                    dismiss();
                    if (page == 1) {
                        // Page 1 replaces the rows and later pages append to them, so refresh and
                        // load-more share one callback.
                        adapter.replaceItems(data.getData().getDataList());
                        listView.onRefreshComplete();
                    } else {

                        adapter.addItems(data.getData().getDataList());
                        listView.onLoadMoreComplete();
                    }
                    // An insertflag of "1" shows the upload button. Any other value hides the
                    // button and shows the server's message text instead.
                    if ("1".equals(data.getData().getInsertflag())) {
                        uploadButton.setVisibility(View.VISIBLE);
                        messageText.setVisibility(View.GONE);
                    } else {
                        uploadButton.setVisibility(View.GONE);
                        messageText.setVisibility(View.VISIBLE);
                        messageText.setText(data.getData().getMessage());
                    }
                } else {
                    showInfoWithStatus(data.getMessage());
                    if (page == 1) {
                        listView.onRefreshComplete();
                    } else {
                        listView.onLoadMoreComplete();
                    }
                    // This rolls back in the same way as the network-failure branch, so a rejected
                    // load-more can be retried for the same page.
                    pageNum -= 1;
                    uploadButton.setVisibility(View.GONE);
                    messageText.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initViews() {
        extendKindId = getIntent().getStringExtra("extendKindId");
        id = getIntent().getStringExtra("id");
        initTopBar(getIntent().getStringExtra("name"), null, true, false);
        listView = findViewById(R.id.event_cooperation_list);
        messageText = findViewById(R.id.tv_message);
        uploadButton = findViewById(R.id.btn_upload);
        adapter = new PromotionAdapter(this, null, R.layout.item_partner_promotion);
        listView.setAdapter(adapter);
        uploadButton.setOnClickListener(this);
        listView.setOnLoadListener(this);
        listView.setOnRefreshListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_list);
        initViews();
    }

    @Override
    public void onLoadMore() {
        pageNum += 1;
        // No request is made when the screen was opened without an extendKindId.
        if (!StringUtil.isEmpty(extendKindId)) {
            loadData(extendKindId, pageNum, pageSize);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        if (!StringUtil.isEmpty(extendKindId)) {
            loadData(extendKindId, pageNum, pageSize);
        }
    }
}
