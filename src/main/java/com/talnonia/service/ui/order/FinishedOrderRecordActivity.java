/*
 * Shows a paged list of completed platform orders, with pull-to-refresh and load-more. The
 * pageIndex field tracks the last page requested. Refresh resets it to 1 and replaces the items,
 * while load-more increments it before the request and appends the results. A failure or an empty
 * page steps the field back so that the next load-more asks for the same page again.
 */
package com.talnonia.service.ui.order;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.adapter.FinishedOrderAdapter;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.http.api.OrderRequests;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.model.CurrencyDataArray;
import com.talnonia.service.model.FinishedOrder;
import com.talnonia.service.widget.CustomListView;

public class FinishedOrderRecordActivity extends BaseActivity implements CustomListView.OnLoadMoreListener,
        CustomListView.OnRefreshListener {

    private CustomListView listView;

    private FinishedOrderAdapter adapter;

    /**
     * pageIndex is the last page requested; every request asks for 10 rows.
     */
    private int pageIndex = 1 , pageSize = 10;


    @Override
    public void OnClick(View view) {

    }

    private void initViews() {
        initTopBar("平台成单记录", null, true, false);

        listView = (CustomListView) findViewById(R.id.lv_order_list);
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);

        // The adapter starts with no items; the first page fills it through replaceItems.
        adapter = new FinishedOrderAdapter(this, null, R.layout.view_finished_order_item);
        listView.setAdapter(adapter);
    }

    /**
     * The parameter shadows the field and is captured by the callback to pick refresh or load-more
     * completion; the field itself is changed through the qualified this.
     */
    private void loadOrders(final int pageIndex, int pageSize) {
        showProgress("");
        OrderRequests.getInstance().getFinishedOrders(mContext, pageIndex, pageSize, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
                if(pageIndex == 1){
                    listView.onRefreshComplete();
                }else{
                    listView.onLoadMoreComplete();
                    // A failed load-more undoes its increment so that the same page is retried.
                    FinishedOrderRecordActivity.this.pageIndex--;
                }
            }

            @Override
            public void onSuccess(String result) {
                CurrencyDataArray<FinishedOrder> orders = new Gson().fromJson(result,
                        new TypeToken<CurrencyDataArray<FinishedOrder>>(){}.getType());

                if ("1".equals(orders.getCode())) {
                    if(pageIndex == 1){
                        adapter.replaceItems(orders.getData());
                        listView.onRefreshComplete();
                    }else {
                        adapter.addItems(orders.getData());
                        listView.onLoadMoreComplete();
                    }
                    // An empty page also steps back; e.g. if page 3 is empty the field returns to
                    // 2, so the next load-more requests 3 again.
                    if(orders.getData().size() <= 0){
                        FinishedOrderRecordActivity.this.pageIndex--;
                    }
                    dismiss();
                }else{
                    showInfoWithStatus(orders.getMessage());
                    if(pageIndex == 1){
                        listView.onRefreshComplete();
                    }else{
                        listView.onLoadMoreComplete();
                        FinishedOrderRecordActivity.this.pageIndex--;
                    }
                }
            }
        });
    }

    private void loadFirstPage() {
        // The first page goes through the refresh path, so it resets pageIndex and replaces the
        // items.
        onRefresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_finished_order_record);

        initViews();
        loadFirstPage();
    }

    @Override
    public void onLoadMore() {
        // The pre-increment advances the field before the request, e.g. from 1 to 2 for the second
        // page.
        loadOrders(++pageIndex, pageSize);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadOrders(pageIndex, pageSize);
    }
}
