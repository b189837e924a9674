/*
 * Shows a paged list of order profit records for the current subscriber within a date range given
 * as fragment arguments, and opens per-order screens from two buttons in each row.
 * onActivityCreated reads the dates and builds the list, which sends the first request;
 * pull-to-refresh resets pageNum to 1 and load-more raises it before calling loadOrders. The
 * callback replaces the rows for page 1 and appends them for later pages. When a request fails, or
 * a later page comes back empty, pageNum is wound back so the next load-more asks for the same
 * page again.
 */
package com.talnonia.service.ui.personal.profit;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.adapter.OrderDetailAdapter;
import com.talnonia.service.base.BaseFragment;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.api.OrderReportApi;
import com.talnonia.service.model.CurrencyDataArray;
import com.talnonia.service.model.OrderDetail;
import com.talnonia.service.widget.CustomListView;

public class ProfitListFragment extends BaseFragment implements CustomListView.OnLoadMoreListener,
        OrderDetailAdapter.OnDetailClickListener, CustomListView.OnRefreshListener {
    public static final String TAG = ProfitListFragment.class.getSimpleName();
    private CustomListView listView;
    private OrderDetailAdapter adapter;
    private LayoutInflater inflater;
    /**
     * Current page, counting from 1. onLoadMore raises it before the request, and it is lowered
     * again when that page fails or returns no rows.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private String startDate;
    private String endDate;

    /**
     * Expects the arguments bundle to carry StartDate and EndDate. A missing key leaves the field
     * null.
     */
    private void loadArguments() {
        startDate = getArguments().getString("StartDate");
        endDate = getArguments().getString("EndDate");
    }

    private void initViews() {
        listView = rootView.findViewById(R.id.list_view);
        listView.setOnLoadListener(this);
        listView.setOnRefreshListener(this);
        inflater = LayoutInflater.from(getContext());
        adapter = new OrderDetailAdapter(getContext(), null);
        adapter.setOnDetailClickListener(this);
        listView.setAdapter(adapter);

        // Requests the first page as soon as the list exists. endDate goes in the timeFlag slot
        // and startDate in the onlyday slot, the same order onLoadMore and onRefresh use.
        loadOrders(endDate, getSubscriber().getId(), pageNum, pageSize, startDate);
    }

    /**
     * page is final because the callback reads it later to tell a refresh from a load-more. Both
     * ints are sent as strings, so page 2 with 10 rows becomes "2" and "10".
     */
    private void loadOrders(String timeFlag, String username,
                            final int page, int urlrows, String onlyday) {
        showProgress("");
        OrderReportApi.getInstance().getOrderProfitList(mContext, timeFlag, username, page + "", urlrows + "", onlyday, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败!");
                finishFailedPage(page);
            }

            @Override
            public void onSuccess(String response) {
                CurrencyDataArray<OrderDetail> data = new Gson().fromJson(response, new TypeToken<CurrencyDataArray<OrderDetail>>() {
                }.getType());
                if (data.getCode().equals("1")) {
                    dismiss();
                    // Page 1 replaces every row even when the result is empty, so a refresh clears
                    // stale rows. Later pages only append when they hold rows.
                    if (page == 1) {
                        adapter.replaceOrders(data.getData());
                        listView.onRefreshComplete();
                    } else if (data.getData() != null && data.getData().size() > 0) {
                        adapter.appendOrders(data.getData());
                        listView.onLoadMoreComplete();
                    } else {
                        listView.onNoLoadMore();
                        // An empty later page means the end was reached. The list stops offering
                        // more, and pageNum returns to the last page that had data, for example 3
                        // back to 2.
                        pageNum = pageNum - 1;
                    }

                } else {
                    showInfoWithStatus(data.getMessage());
                    finishFailedPage(page);
                }
            }
        });
    }

    /**
     * Ends whichever spinner the request started, so the list is not left in its refreshing or
     * loading state. Only a load-more rolls pageNum back, because a refresh already set it to 1.
     */
    private void finishFailedPage(int page) {
        if (page == 1) {
            listView.onRefreshComplete();
        } else {
            listView.onLoadMoreComplete();
            pageNum = pageNum - 1;
        }
    }

    @Override
    public void onViewClick(View v) {

    }

    @Override
    public void onDetailClick(int position, View view) {
        // The first detail opens the material screen with order id, order number and user name.
        // The second opens profit detail with the order id only.
        switch (view.getId()) {
            case R.id.tv_detail1:
                Intent intentWorkerDel = new Intent(getContext(), OrderMaterialDelActivity.class);
                intentWorkerDel.putExtra("orderId", adapter.getItem(position).getOrderid());
                intentWorkerDel.putExtra("orderNum", adapter.getItem(position).getOrdernumber());
                intentWorkerDel.putExtra("userName", adapter.getItem(position).getUsername());
                startActivity(intentWorkerDel);
                break;
            case R.id.tv_detail2:
                Intent intent = new Intent(getContext(), ProfitDetailActivity.class);
                intent.putExtra("orderId", adapter.getItem(position).getOrderid());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Arguments are read first because initViews sends the first request using startDate and
        // endDate. rootView was already set in onCreateView, which runs earlier in the fragment
        // lifecycle.
        super.onActivityCreated(savedInstanceState);
        loadArguments();
        initViews();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_profit_list, container, false);
        return rootView;
    }

    @Override
    public void onLoadMore() {
        pageNum = pageNum + 1;
        loadOrders(endDate, getSubscriber().getId(), pageNum, pageSize, startDate);
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        loadOrders(endDate, getSubscriber().getId(), pageNum, pageSize, startDate);
    }
}
