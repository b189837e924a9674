/*
 * Shows the complaint history for one order as a paged list with pull-to-refresh and load-more,
 * and opens a complaint's details on tap. The order id is read from the intent in onCreate and
 * replaced by any later intent in onNewIntent. Every onResume calls onRefresh, which resets to
 * page 1. Refresh and load-more both go through loadComplaints, whose callback replaces rows for
 * page 1 and appends them otherwise. It also rolls pageIndex back when a later page fails or comes
 * back empty.
 */
package com.talnonia.service.ui.complaint;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.adapter.ComplaintHistoryAdapter;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.api.ComplaintApi;
import com.talnonia.service.model.ComplaintList;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.widget.CustomListView;

/**
 * describe:投诉历史
 */

public class ComplaintHistoryActivity extends BaseActivity implements CustomListView.OnRefreshListener, CustomListView.OnLoadMoreListener, AdapterView.OnItemClickListener {
    private CustomListView listView;
    private ComplaintHistoryAdapter adapter;
    /**
     * pageIndex starts at 0 and only becomes 1 when onRefresh runs; each page asks for 15 rows.
     */
    private int pageIndex, pageSize = 15;
    private String orderId;

    private void readOrderId() {
        orderId = getIntent().getStringExtra("orderId");
    }

    /**
     * Undoes the increment from onLoadMore so the next load-more asks for the same page again. For
     * example, a failed page 3 sets pageIndex back to 2 and the retry requests 3. It never goes
     * below 1 and always ends the list's loading state.
     */
    private void stepBackLoadMore() {
        if (pageIndex > 1) {
            pageIndex = pageIndex - 1;
        }
        listView.onLoadMoreComplete();
    }

    private void initViews() {
        initTopBar("历史投诉", null, true, false);
        listView = (CustomListView) findViewById(R.id.complaintHis_listView);
        adapter = new ComplaintHistoryAdapter(this, null, R.layout.item_complaint_law);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_history);
        initViews();
        readOrderId();
    }

    @Override
    public void OnClick(View v) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent toParticulars = new Intent(this, ComplaintParticularsActivity.class);
        // The clicked position is reduced by one before the adapter lookup, so list position 1
        // opens the adapter's first complaint.
        toParticulars.putExtra("id", adapter.getItem(position-1).getId());
        toParticulars.putExtra("isSkip", true);
        startActivity(toParticulars);
    }

    @Override
    public void onLoadMore() {
        // The counter advances before the request, and loadComplaints restores it if that page
        // fails or is empty.
        pageIndex = pageIndex + 1;
        loadComplaints(getSubscriber().getFacilitatorid(), "", orderId, pageIndex, pageSize, getSubscriber().getId(), "", "0");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        orderId = intent.getStringExtra("orderId");
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadComplaints(getSubscriber().getFacilitatorid(), "", orderId, pageIndex, pageSize, getSubscriber().getId(), "", "0");
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 whenever the screen returns, which covers the first display after
        // onCreate and an order id changed by onNewIntent.
        onRefresh();
    }

    public void loadComplaints(String id, String complaintid, String Ordernumber, int pageIndex, int pageSize, String servererid,String complaincode,String type) {
        showProgress("");
        // In this callback pageIndex is the parameter captured at call time, not the field, so
        // page decisions follow the request actually sent; the field is reached explicitly through
        // ComplaintHistoryActivity.this.
        ComplaintApi.getInstance().getOrderComplaints(this, id, complaintid, Ordernumber, pageIndex+"", pageSize+"", servererid,complaincode,type, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
                if (pageIndex != 1) {
                    stepBackLoadMore();
                }
            }

            @Override
            public void onSuccess(String t) {
                CurrencyResponse<ComplaintList> currencyResponse = new Gson().fromJson(t, new TypeToken<CurrencyResponse<ComplaintList>>() {
                }.getType());
                if ("1".equals(currencyResponse.getCode())) {
                    dismiss();
                    if (pageIndex == 1) {
                        adapter.replaceItems(currencyResponse.getData().getDataList());
                        listView.onRefreshComplete();
                    } else {
                        adapter.addItems(currencyResponse.getData().getDataList());
                        listView.onLoadMoreComplete();
                    }
                    // An empty page ends loading, and past page 1 it steps the field back, so page
                    // 4 returning no rows leaves pageIndex at 3.
                    if (currencyResponse.getData().getDataList().size() <= 0) {
                        listView.onNoLoadMore();
                        if (ComplaintHistoryActivity.this.pageIndex > 1) {
                            ComplaintHistoryActivity.this.pageIndex = ComplaintHistoryActivity.this.pageIndex - 1;
                        }
                    }
                } else {
                    showInfoWithStatus(currencyResponse.getMessage());
                    if (pageIndex != 1) {
                        stepBackLoadMore();
                    }
                }
            }
        });
    }

}
