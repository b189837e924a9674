/*
 * Shows the current subscriber's order supervise records in a list that supports pull-to-refresh
 * and load-more. onCreate binds the views, initViews attaches the adapter and both listeners, and
 * onRefresh then loads page one. loadData requests one page with a fixed value of 4. Page one
 * replaces the items and later pages are appended; pageIndex and hasMore are shared between the
 * listeners and the callback.
 */
package com.talnonia.service.ui.personal;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.adapter.OrderSuperviseAdapter;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.http.api.OrderRequests;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.OrderSupervises;
import com.talnonia.service.widget.CustomListView;

/**
 * 催结算记录
 */
public class UrgeSettlementActivity extends BaseActivity implements CustomListView.OnLoadMoreListener, CustomListView.OnRefreshListener {

    @BindView(R.id.lv_urge_settlement_list)
    CustomListView mUrgeList;
    private OrderSuperviseAdapter adapter;
    private int pageSize = 15;
    private int pageIndex = 1;
    /**
     * Cleared when a later page comes back shorter than pageSize, and reset only by onRefresh. The
     * length of page one is never checked.
     */
    private boolean hasMore = true;

    /**
     * The parameters shadow the fields, so the callback sees the page it asked for. Writes to the
     * field go through UrgeSettlementActivity.this.
     */
    private void loadData(final int pageIndex, final int pageSize) {
        showProgress("");
        OrderRequests.getInstance().getOrderSupervise(UrgeSettlementActivity.this, getSubscriber().getId(), 4, pageSize, pageIndex, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
                // Page one ends the refresh gesture. Later pages end load-more and wind pageIndex
                // back, so after a failed request for page 3 the field is 2 again and the next
                // onLoadMore asks for page 3 once more.
                if (pageIndex == 1) {
                    mUrgeList.onRefreshComplete();
                } else {
                    mUrgeList.onLoadMoreComplete();
                    UrgeSettlementActivity.this.pageIndex = pageIndex - 1;
                }
            }

            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                CurrencyResponse<OrderSupervises> orderSupervises = gson.fromJson(response, new TypeToken<CurrencyResponse<OrderSupervises>>() {
                }.getType());
                if ("1".equals(orderSupervises.getCode())) {
                    dismiss();
                    if (pageIndex == 1) {
                        adapter.replaceItems(orderSupervises.getData().getList());
                        mUrgeList.onRefreshComplete();
                    } else {
                        adapter.addItems(orderSupervises.getData().getList());
                        mUrgeList.onLoadMoreComplete();
                        // A short page marks the end: with pageSize 15, a page of 9 items sets
                        // hasMore to false.
                        if (orderSupervises.getData().getList().size() < pageSize) {
                            hasMore = false;
                        }
                    }

                } else {
                    showInfoWithStatus(orderSupervises.getMessage());
                    if (pageIndex == 1) {
                        mUrgeList.onRefreshComplete();
                    } else {
                        mUrgeList.onLoadMoreComplete();
                        UrgeSettlementActivity.this.pageIndex = pageIndex - 1;
                    }
                }
            }
        });
    }

    @Override
    public void OnClick(View v) {

    }

    private void initViews() {
        initTopBar("催结算记录", null, true, false);
        // The adapter starts with no items; the first successful page fills it through
        // replaceItems.
        adapter = new OrderSuperviseAdapter(this, null, R.layout.item_order_supervise);
        mUrgeList.setAdapter(adapter);
        mUrgeList.setOnLoadListener(this);
        mUrgeList.setOnRefreshListener(this);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_urge_settlement);
        // Binding must follow setContentView and come before initViews, because mUrgeList is
        // assigned only here.
        ButterKnife.bind(this);
        initViews();
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        if (hasMore) {
            // The pre-increment moves pageIndex to the next page before the request; the failure
            // paths in loadData undo it.
            loadData(++pageIndex, pageSize);
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        hasMore = true;
        loadData(pageIndex, pageSize);
    }
}
