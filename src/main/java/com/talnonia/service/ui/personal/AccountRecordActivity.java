/*
 * Shows the signed-in worker's settlement records in a paged, pull-to-refresh list split into
 * three status tabs, and lets the worker act on a record. Choosing a tab, and every resume, maps
 * the tab title to a status code and an adapter mode, resets to page one and calls loadRecords.
 * The loadRecords callback replaces or appends rows and toggles the empty view. Row actions from
 * the adapter run one of three requests, and a successful one posts message 100 with a one-second
 * delay, which handleMessage turns into onRefresh. pageIndex and statusCode are shared by all
 * loads, so load-more and refresh keep the current tab's status.
 */
package com.talnonia.service.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.adapter.AccountRecordAdapter;
import com.talnonia.service.adapter.TabTextAdapter;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.model.AccountRecord;
import com.talnonia.service.model.CurrencyDataArray;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.api.SettlementApi;
import com.talnonia.service.ui.order.OrderInfoActivity;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.widget.CustomListView;
import com.talnonia.service.widget.popupwindow.AccountExplainPop;

import java.util.ArrayList;
import java.util.List;

public class AccountRecordActivity extends BaseActivity implements CustomListView.OnLoadMoreListener,
        CustomListView.OnRefreshListener, AccountRecordAdapter.ActionListener, Handler.Callback {


    private GridView tabGrid;
    private TabTextAdapter tabAdapter;
    private List<String> tabTitles;
    private CustomListView recordList;
    private AccountRecordAdapter recordAdapter;
    /**
     * Page last requested. Load-more increments it, refresh and tab changes reset it to 1, and an
     * empty page steps it back by one.
     */
    private int pageIndex;
    private int pageSize = 15;
    private TextView emptyView;

    /**
     * Title of the selected tab, matched literally against the three titles in filterByStatus. It
     * starts as the first title.
     */
    private String currentTab;
    /**
     * Status code sent with each load. filterByStatus sets it, and refresh and load-more reuse it.
     */
    private String statusCode;
    /**
     * Built with this activity as its callback, so delayed messages arrive in handleMessage.
     */
    private Handler handler;

    @Override
    public void OnClick(View v) {

    }

    @Override
    public void onDelete(int position) {
        // Opens the order details for the tapped row, passing the record's cid as the orderId
        // extra.
        Intent intent = new Intent(this, OrderInfoActivity.class);
        intent.putExtra("orderId", recordAdapter.getItem(position).getCid());
        startActivity(intent);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message 100 is posted after a successful row action, and it reloads page one of the
        // current tab.
        if (msg.what == 100) {
            onRefresh();
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_record);
        initViews();
    }

    @Override
    public void onLoadMore() {
        // Asks for the next page with the current status. If that page comes back empty, the
        // success callback steps pageIndex back.
        pageIndex++;
        loadRecords(statusCode, getSubscriber().getId(), pageIndex, pageSize);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadRecords(statusCode, getSubscriber().getId(), pageIndex, pageSize);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the current tab on every resume, including the first one after onCreate.
        // initViews must already have set currentTab and recordAdapter before this runs.
        filterByStatus(currentTab);
    }

    private void initViews() {
        initTopBar("结算记录", null, true, false);
        tabGrid = findViewById(R.id.gv_tabGrid);
        recordList = findViewById(R.id.lv_recordList);
        emptyView = findViewById(R.id.tv_emptyView);

        tabTitles = new ArrayList<>();
        tabTitles.add("待结算");
        tabTitles.add("已结算");
        tabTitles.add("已驳回");
        tabAdapter = new TabTextAdapter(this,tabTitles,R.layout.item_single_button);
        tabGrid.setAdapter(tabAdapter);
        // Highlights the first tab to match the initial currentTab set below.
        tabAdapter.setSelectedPosition(0);

        tabGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped tab, remembers its title for later resumes, and reloads from
                // page one.
                tabAdapter.setSelectedPosition(position);
                currentTab = tabTitles.get(position);
                filterByStatus(currentTab);
            }
        });

        // Starts with no items, and rows arrive from loadRecords.
        recordAdapter = new AccountRecordAdapter(this, null, R.layout.item_account_record);
        recordAdapter.setListener(this);
        recordList.setAdapter(recordAdapter);
        recordList.setOnLoadListener(this);
        recordList.setOnRefreshListener(this);

        pageIndex = 1;
        // Must be one of the titles in tabTitles, or filterByStatus on resume sends no request.
        currentTab = "待结算";
        handler = new Handler(this);

    }

    /**
     * 根据标题过滤记录列表
     * @param tab tab标题
     */
    private void filterByStatus(String tab){
        // Each known title resets to page one, sets the status code and adapter mode together, and
        // loads. For example, 已驳回 gives status "4" and mode 4. Any other title leaves the state
        // unchanged and sends no request.
        switch (tab){
            case "待结算":
                pageIndex = 1;
                statusCode = "0";
                recordAdapter.setMode(2);
                loadRecords(statusCode, getSubscriber().getId(), pageIndex, pageSize);
                break;
            case "已结算":
                pageIndex = 1;
                statusCode = "1";
                recordAdapter.setMode(3);
                loadRecords(statusCode, getSubscriber().getId(), pageIndex, pageSize);
                break;
            case "已驳回":
                pageIndex = 1;
                statusCode = "4";
                recordAdapter.setMode(4);
                loadRecords(statusCode, getSubscriber().getId(), pageIndex, pageSize);
                break;
            default:
                break;
        }

    }


    /**
     * 根据状态码加载账户记录
     * @param status 状态码
     * @param workerId 工人id
     * @param page 当前页数
     * @param size 每页记录的数量
     */
    private void loadRecords(String status, String workerId, final int page, int size) {
        // page is a final parameter so the callback can tell a refresh (page 1) from a load-more,
        // even if pageIndex changes before the response returns.
        showProgress("");
        SettlementApi.getInstance().getSettlements(this, status, workerId, page,
                size, new ResultCallback() {
                    @Override
                    public void onFailed() {
                        showErrorWithStatus("网络请求失败");
                        // On failure, page one ends the refresh, and a later page marks the list
                        // as having no more to load.
                        if (page == 1) {
                            recordList.onRefreshComplete();
                        } else {
                            recordList.onNoLoadMore();
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        CurrencyDataArray<AccountRecord> result = new Gson()
                                .fromJson(response, new TypeToken<CurrencyDataArray<AccountRecord>>() {}.getType());
                        // Only code "1" counts as success. Any other code shows the server message
                        // and ends the list's loading state the same way as a network failure.
                        if ("1".equals(result.getCode())) {
                            dismiss();
                            if (page == 1) {
                                // Page one replaces the rows, and later pages append to them.
                                recordAdapter.replaceItems(result.getData());
                                recordList.onRefreshComplete();
                            } else {
                                recordAdapter.addItems(result.getData());
                                recordList.onLoadMoreComplete();
                            }
                            // An empty page stops further load-more and undoes the page increment,
                            // for example moving pageIndex from 3 back to 2.
                            if (result.getData().size() <= 0) {
                                recordList.onNoLoadMore();
                                pageIndex--;
                            }

                            // Checks the adapter's total count rather than this page, so the empty
                            // view shows only when no rows are loaded at all.
                            if (recordAdapter.getCount() <= 0) {
                                emptyView.setVisibility(View.VISIBLE);
                            } else {
                                emptyView.setVisibility(View.GONE);
                            }

                        } else {
                            showInfoWithStatus(result.getMessage());
                            if (page == 1) {
                                recordList.onRefreshComplete();
                            } else {
                                recordList.onNoLoadMore();
                            }
                        }
                    }
                });
    }


    /**
     * 申请结算
     *
     * @param id        结算记录id
     * @param workerId  工人id
     * @param workerName    工人名字
     */
    private void requestSettlement(String id, String workerId, String workerName){
        // Sends the record id together with the worker's id and name. On success, the list reloads
        // one second later through handleMessage.
        showProgress("");
        SettlementApi.getInstance().applySettlement(this, id, workerId, workerName, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String response) {
                CurrencyResponse result = new Gson().fromJson(response, CurrencyResponse.class);
                if ("1".equals(result.getCode())) {
                    showSuccessWithStatus("申请成功");
                    // Delays the reload by one second, after which handleMessage calls onRefresh
                    // and reloads page one of the current tab.
                    handler.sendEmptyMessageDelayed(100, 1000);
                } else {
                    showInfoWithStatus(result.getMessage());
                }
            }
        });
    }

    /**
     * 根据订单号提交申请
     * @param orderNo 订单号
     */
    private void applyRefund(String orderNo){
        // Sends only the order number. As with the other actions, the list reloads a second after
        // success and stays unchanged on failure or a non-success code.
        showProgress("");
        SettlementApi.getInstance().againApply(this, orderNo, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String response) {
                CurrencyResponse result = new Gson().fromJson(response, CurrencyResponse.class);
                if ("1".equals(result.getCode())) {
                    showSuccessWithStatus("申请成功");
                    handler.sendEmptyMessageDelayed(100, 1000);
                } else {
                    showInfoWithStatus(result.getMessage());
                }
            }
        });
    }

    /**
     * 提交结算说明
     * @param explain 说明内容
     * @param id 结算id
     */
    private void submitExplain(String explain, String id){
        // Sends the explanation text with the settlement id. The popup callback checks that the
        // text is not empty before calling this.
        showProgress("");
        SettlementApi.getInstance().affirmSettlement(this, explain, id, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String response) {
                CurrencyResponse result = new Gson().fromJson(response, CurrencyResponse.class);
                if ("1".equals(result.getCode())) {
                    showSuccessWithStatus("成功");
                    handler.sendEmptyMessageDelayed(100, 1000);
                } else {
                    showInfoWithStatus(result.getMessage());
                }
            }
        });
    }

    @Override
    public void onReapply(final int position, int mode) {
        // Dispatches on the mode reported by the adapter: 4 reapplies by order id, 1 requests
        // settlement for the row's id with the worker's id and name, and 2 opens a centred popup
        // to collect an explanation. Any other mode does nothing.
        switch (mode){
            case 4:
                applyRefund(recordAdapter.getItem(position).getOrderid());
                break;
            case 1:
                requestSettlement(recordAdapter.getItem(position).getId(),
                        getSubscriber().getId(), getSubscriber().getName());
                break;
            case 2:
                AccountExplainPop pop = new AccountExplainPop(AccountRecordActivity.this,
                        new AccountExplainPop.PopClickListener() {
                    @Override
                    public void submitClick(boolean isSubmit, String explain) {
                        // Cancelling (isSubmit false) does nothing, and an empty explanation only
                        // shows a prompt without sending a request.
                        if(isSubmit){
                            if(StringUtil.isEmpty(explain)){
                                showInfoWithStatus("请输入结算说明");
                            } else{
                                // position is final so the popup callback reads the tapped row.
                                // The item is looked up at submit time, not when the popup opened.
                                submitExplain(explain, recordAdapter.getItem(position).getId());
                            }
                        }
                    }
                });
                pop.showAtLocation(recordList, Gravity.CENTER, 0, 0);
                break;

        }

    }
}
