/*
 * Shows the user's bill records from WalletService in a paged list with pull-to-refresh and
 * load-more. pageIndex and hasMore are shared by onLoadMore, onRefresh and the response callback:
 * page 1 replaces the bills, later pages append, and an empty page stops further loading until the
 * next refresh. An item action asks for confirmation, then cancels that withdrawal and refreshes
 * from page 1.
 */
package com.talnonia.service.ui.personal.wallet;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.google.gson.Gson;

import com.talnonia.service.R;
import com.talnonia.service.adapter.BillListAdapter;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.wallet.WalletService;
import com.talnonia.service.model.BillList;
import com.talnonia.service.model.Withdrawals;
import com.talnonia.service.widget.CustomListView;
import com.talnonia.service.widget.popupwindow.CustomTipPopUpWindow;

/**
 * Account detail
 */
public class AccountDetailActivity extends BaseActivity implements BillListAdapter.OnBillActionListener,
        CustomListView.OnLoadMoreListener, CustomListView.OnRefreshListener {
    private static final String TAG = AccountDetailActivity.class.getSimpleName();

    private CustomListView listView;
    private BillListAdapter adapter;
    /**
     * One-based page number of the last page requested; it moves forward before each load-more and
     * back again when that request fails.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Cleared when a response has no bills; only onRefresh sets it back to true.
     */
    private boolean hasMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_detail);
        initViews();
        loadRecords(pageIndex);
    }

    private void initViews() {
        initTopBar(getString(R.string.account_detail), null, true, false);
        listView = (CustomListView) findViewById(R.id.custom_list);
        listView.setOnLoadListener(this);
        listView.setOnRefreshListener(this);
        // The adapter starts without data and reports row actions back to this activity through
        // onItemAction.
        adapter = new BillListAdapter(this, null, this);
        listView.setAdapter(adapter);
    }

    private void loadRecords(final int page) {
        showProgress("");
        WalletService.getInstance().getAccountList(this, getSubscriber().getId(), page, pageSize,
                new ResultCallback() {
                    @Override
                    public void onFailed() {
                        showErrorWithStatus("网络请求失败");
                        // Steps the counter back so the next load-more asks for the same page
                        // again. For example, page 3 fails, pageIndex returns to 2, and the next
                        // load-more requests 3.
                        if (page > 1) pageIndex--;
                    }

                    @Override
                    public void onSuccess(String result) {
                        AccountDetailActivity.this.dismiss();
                        Log.e(TAG, "onSuccess: " + result);

                        Gson gson = new Gson();
                        BillList list = gson.fromJson(result, BillList.class);
                        // A non-empty page 1 replaces the bills and any later page is appended. A
                        // null or empty response only marks that there is nothing more to load.
                        if (list != null && list.getList().size() > 0) {
                            if (page == 1) {
                                adapter.setBills(list.getList());
                            } else {
                                adapter.addBills(list.getList());
                            }
                        } else {
                            //数据是空的
                            hasMore = false;
                        }
                    }
                });
    }

    @Override
    public void OnClick(View view) {

    }

    @Override
    public void onItemAction(final int position, View view) {
        new CustomTipPopUpWindow(mContext, "确定取消申请吗?", new CustomTipPopUpWindow.ClickResultListener() {
            @Override
            public void ClickResult(boolean res) {
                if (res) {
                    Log.e(TAG, "onCancelClick: " + position + "---" + adapter.getItem(position).getId());
                    cancelWithdrawal(adapter.getItem(position).getId());
                }
            }
        }).showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }

    @Override
    public void onLoadMore() {
        if (hasMore) {
            // The page number moves forward before the request, and the loading footer is closed
            // right away instead of when the response arrives.
            loadRecords(++pageIndex);
            listView.onLoadMoreComplete();
        } else
            listView.onNoLoadMore();
    }

    @Override
    public void onRefresh() {
        // Resets paging so the following load replaces the list from the first page.
        pageIndex = 1;
        hasMore = true;
        loadRecords(pageIndex);
        listView.onRefreshComplete();
    }

    /**
     * On success, shows the server's message from the parsed Withdrawals and reloads from page 1
     * through onRefresh.
     */
    private void cancelWithdrawal(int id) {
        showInfoWithStatus("");
        WalletService.getInstance().cancelWithdrawals(this, getSubscriber().getId(), id, new ResultCallback() {
            @Override
            public void onFailed() {
                showInfoWithStatus("请求失败");
            }

            @Override
            public void onSuccess(String result) {
                AccountDetailActivity.this.dismiss();
                Log.e(TAG, "onSuccess: " + result);

                Gson gson = new Gson();
                Withdrawals withdrawals = gson.fromJson(result, Withdrawals.class);
                showInfoWithStatus(withdrawals.getMessage());
                onRefresh();
            }
        });
    }
}
