/*
 * Shows a paged, pull-to-refresh list of pool orders from the server and lets the user grab an
 * order, open its details, or search by keyword. The initial load, pull-to-refresh and search all
 * reset to page 1 and call requestOrderList. Scrolling to the end calls onLoad, which asks for the
 * next page while hasMore is true. The request callback fills or appends to the adapter, updates
 * the footerData shared with the adapter through updateFooterState, and ends paging when a page
 * comes back shorter than pageSize. A Handler on this activity runs two delayed follow-ups:
 * removing a grabbed order and opening the authentication screen.
 */
package com.talnonia.service.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.adapter.OrganizationPoolAdapter;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.http.api.OrderRequests;
import com.talnonia.service.model.CurrencyDataArray;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.FooterData;
import com.talnonia.service.model.OrderServerInfo;
import com.talnonia.service.model.SinglePoolOrder;
import com.talnonia.service.ui.order.OrderInfoActivity;
import com.talnonia.service.ui.personal.AuthenticationActivity;
import com.talnonia.service.utils.SharedUtils;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.widget.LoadRecyclerView;
import com.talnonia.service.widget.OrderSearchDialogFragment;
import com.talnonia.service.widget.RecyclerViewScrollListener;
import com.talnonia.service.widget.popupwindow.ReversedCustomPop;

/**
 * @desc: 企业单池
 */
public class OrganizationPoolActivity extends BaseActivity implements OrganizationPoolAdapter.OnPoolOrderClickListener, Handler.Callback, SwipeRefreshLayout.OnRefreshListener, RecyclerViewScrollListener.OnLoadListener {
    /**
     * Assigned by OrganizationPoolActivity_ViewBinding when ButterKnife.bind runs, so these fields
     * cannot be private.
     */
    @BindView(R.id.mOrganizationPoolRv)
    LoadRecyclerView mOrganizationPoolRv;
    @BindView(R.id.mSrl)
    SwipeRefreshLayout mSrl;
    private OrganizationPoolAdapter adapter;
    /**
     * Created in initViews with this activity as callback; handleMessage acts on what 101 (remove
     * order) and 102 (open authentication).
     */
    private Handler handler;
    /**
     * Id and order id of the order whose grab the user last confirmed in onGrabClick.
     */
    private String selectedId;
    private String selectedOrderId;
    private String skillStr;        // 服务工种
    /**
     * True until a delayed 102 message opens the authentication screen; after that, a "0" response
     * no longer schedules the prompt.
     */
    private boolean authPromptEnabled;

    /**
     * Page number last requested; onLoad pre-increments it, and a failed later page rolls it back.
     */
    private int pageIndex = 1; // 分页
    /**
     * A page shorter than this ends paging.
     */
    private int pageSize = 15;

    /**
     * Starts at 0.0 from the constructor and is sent as text with each grab request.
     */
    private double longitude;  // 经度
    private double latitude;   // 纬度
    /**
     * Single object shared with the adapter; updateFooterState changes it and hands it back to the
     * adapter.
     */
    private FooterData footerData;
    /**
     * Gates onLoad; set false once a short page arrives, reset to true by refresh and search.
     */
    private boolean hasMore = true;  // 是否还有更多
    /**
     * Empty until a search sets it; refresh and load-more pass it again, so they stay within the
     * current search.
     */
    private String keyword;          // 搜索关键字

    /**
     * Adapter position of the order opened through onDetailClick; -1 means none.
     */
    private int pendingPosition = -1;

    public OrganizationPoolActivity() {
        this.skillStr = "";
        this.authPromptEnabled = true;
        this.longitude = 0.0d;
        this.latitude = 0.0d;
    }

    /**
     * With a fee of 0 the text names the end address and no fee; otherwise the five listed
     * delivery or move services name the begin address and the rest the end address, both adding
     * the fee through StringUtil.cutOutNum. Any exception falls back to a generic question.
     * onGrabClick passes 0, so for example a "送装" order there gets the end-address text without a
     * fee.
     */
    private String buildConfirmMessage(String demandDate, String productname, String servername, String beginaddress, String endaddress, double order_servicefree) {
        String servicefree = "";

        try {
            if (order_servicefree == 0) {
                servicefree = "您确定接受 " + demandDate + " 上门服务 【" + productname + "】【" + servername + "】，地址：" + endaddress + "  的订单？";
            } else {
                if ("只送".equals(servername) || "送装".equals(servername) || "移机".equals(servername) || "移内机".equals(servername) || "移外机".equals(servername)) {
                    servicefree = "您确定接受 " + demandDate + " 上门服务 【" + productname + "】【" + servername + "】，地址：" + beginaddress + "  服务费：" + StringUtil.cutOutNum("" + order_servicefree) + "元（不包含材料及其它费用）的订单？";
                } else {
                    servicefree = "您确定接受 " + demandDate + " 上门服务 【" + productname + "】【" + servername + "】，地址：" + endaddress + "  服务费：" + StringUtil.cutOutNum("" + order_servicefree) + "元（不包含材料及其它费用）的订单？";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            servicefree = "确定接受这条订单吗?";
        }

        return servicefree;
    }

    /**
     * Shows progress, then asks OrderRequests for one page; every caller passes type "1" and the
     * subscriber's facilitator id and id.
     */
    private void requestOrderList(final int page, String skillStr, int pageSize, String facilitatorid, String type, String subscriberid, String keyword) {
        showProgress("");
        OrderRequests.getInstance().getOrderList(mContext, page, skillStr, pageSize, facilitatorid, type, subscriberid, keyword, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("获取单池列表失败!");

                // For a later page, pageIndex is rolled back only if no newer page was asked for
                // meanwhile. Example: onLoad moved it from 1 to 2, page 2 fails, pageIndex goes
                // back to 1, and the next onLoad asks for page 2 again.
                if (page == 1) {
                    mSrl.setRefreshing(false);
                } else {
                    if (pageIndex == page) {
                        pageIndex = page - 1;
                    }
                    // Clears the list's loading flag so another load-more can fire.
                    mOrganizationPoolRv.setLoading(false);
                }
            }

            @Override
            public void onSuccess(String jsonStr) {
                // The TypeToken keeps the generic element type so Gson builds SinglePoolOrder
                // items.
                CurrencyDataArray<SinglePoolOrder> result = new Gson().fromJson(jsonStr, new TypeToken<CurrencyDataArray<SinglePoolOrder>>() {
                }.getType());
                if (result.getCode().equals("1")) {
                    OrganizationPoolActivity.this.dismiss();

                    // Page 1 replaces the adapter's orders; later pages are appended.
                    if (page == 1) {
                        adapter.setOrders(result.getData());
                        mSrl.setRefreshing(false);

                        // With pageSize 15, a page of 15 leaves paging open (footer state 1),
                        // while a page of 9 sets hasMore false and shows "no more" (state 2).
                        if (result.getData().size() < OrganizationPoolActivity.this.pageSize) {
                            hasMore = false;
                            updateFooterState(2);
                        } else {
                            updateFooterState(1);
                        }
                    } else {
                        adapter.addOrders(result.getData());
                        if (result.getData().size() < OrganizationPoolActivity.this.pageSize) {
                            hasMore = false;
                            updateFooterState(2);
                        } else {
                            updateFooterState(1);
                        }
                    }
                } else if ("0".equals(result.getCode())) {
                    showInfoWithStatus(result.getMessage());
                    if (page == 1) {
                        mSrl.setRefreshing(false);
                    } else {
                        updateFooterState(1);
                    }
                    if (authPromptEnabled) {
                        handler.sendEmptyMessageDelayed(102, 1500);
                    }
                } else {
                    // Any other code only shows the message and stops the refresh spinner or
                    // footer.
                    showInfoWithStatus(result.getMessage());
                    if (page == 1) {
                        mSrl.setRefreshing(false);
                    } else {
                        updateFooterState(1);
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organization_pool);
        // Views and adapter must exist before initData, because its onRefresh uses mSrl and the
        // adapter.
        initViews();
        initData();
    }

    @Override
    public void OnClick(View view) {
    }

    private void initData() {
        keyword = "";
        // Reads the skill string from shared preferences, using "" when it is empty.
        skillStr = !StringUtil.isEmpty(SharedUtils.getInstance().getTagSp("TAG_SKILL_STR")) ? SharedUtils.getInstance().getTagSp("TAG_SKILL_STR") : "";
        // The first load goes through onRefresh, so it starts at page 1 with the spinner showing.
        onRefresh();
    }

    private void initViews() {
        // Must run before any bound view is touched; it fills mOrganizationPoolRv and mSrl and
        // wires the search click.
        ButterKnife.bind(this);

        initTopBar("企业单池", null, true, true);
        // The top bar's right icon becomes the search button; its click reaches onViewClicked
        // through the binding on iv_right.
        ivRight.setImageResource(R.mipmap.ic_search);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_1dp));
        // The footer starts hidden, titled "load more".
        footerData = new FooterData(false, false, getResources().getString(R.string.footer_load_type_more));
        // The adapter starts with no orders; the first successful page fills it.
        adapter = new OrganizationPoolAdapter(this, null, footerData);
        adapter.setListener(this);
        mOrganizationPoolRv.setLayoutManager(linearLayoutManager);
        mOrganizationPoolRv.addItemDecoration(decoration);
        mOrganizationPoolRv.setItemAnimator(new DefaultItemAnimator());
        mOrganizationPoolRv.setOnLoadListener(this);
        mOrganizationPoolRv.setAdapter(adapter);
        mSrl.setOnRefreshListener(this);
        // Created on the main thread, so delayed messages run handleMessage on the UI thread.
        handler = new Handler(this);
    }

    /**
     * 搜索订单
     */
    private void searchOrders(String key) {
        // Search restarts from page 1 and stores the keyword, so later refreshes and loads keep
        // the filter.
        pageIndex = 1;
        hasMore = true;
        keyword = key;
        requestOrderList(pageIndex, skillStr, pageSize, getSubscriber().getFacilitatorid(), "1", getSubscriber().getId(), keyword);
    }

    /**
     * 更新底部
     *
     * @param type -1:隐藏底部  0:加载更多  1:加载中(显示进度条)  2:没有更多数据了
     */
    private void updateFooterState(int type) {
        // Every state clears the list's loading flag; the states differ only in footer visibility,
        // progress bar and title.
        switch (type) {
            case -1:
                mOrganizationPoolRv.setLoading(false);
                footerData.setShowProgressBar(false);
                footerData.setShowFooter(false);
                footerData.setTitle(getResources().getString(R.string.footer_load_type_no_data));
                break;
            case 0:
                mOrganizationPoolRv.setLoading(false);
                footerData.setShowProgressBar(false);
                footerData.setShowFooter(true);
                footerData.setTitle(getResources().getString(R.string.footer_load_type_more));
                break;
            case 1:
                mOrganizationPoolRv.setLoading(false);
                footerData.setShowProgressBar(true);
                footerData.setShowFooter(true);
                footerData.setTitle(getResources().getString(R.string.footer_load_type_loading));
                break;
            case 2:
                mOrganizationPoolRv.setLoading(false);
                footerData.setShowProgressBar(false);
                footerData.setShowFooter(true);
                footerData.setTitle(getResources().getString(R.string.footer_load_type_no_data));
                break;
        }

        // Pushes the changed footer to the adapter only after the adapter has been created.
        if (adapter != null) {
            adapter.setFooterData(footerData);
        }
    }

    /**
     * 抢单，成功后延时从列表中移除该订单
     */
    private void grabOrder(String Id, String Name, String Mobile, String Socketid, String Serialid, String Skillandgrowth, String Facilitatorid, String Longitude, String Latitude, final int position) {
        showProgress("");
        OrderRequests orderRequests = OrderRequests.getInstance();
        orderRequests.robOrder(mContext, Id, Name, Mobile, Socketid, Serialid, Skillandgrowth, Facilitatorid, Latitude, Longitude, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String result) {
                OrganizationPoolActivity.this.dismiss();
                CurrencyResponse currencyResponse = new Gson().fromJson(result, CurrencyResponse.class);
                if ("1".equals(currencyResponse.getCode())) {
                    showSuccessWithStatus("抢单成功!");
                    // On success the order is removed 1500 ms later through message 101; the
                    // position is the one captured when the user tapped.
                    Message message = Message.obtain();
                    message.what = 101;
                    message.arg1 = position;
                    handler.sendMessageDelayed(message, 1500);
                } else {
                    showInfoWithStatus(currencyResponse.getMessage());
                }
            }
        });
    }

    @Override
    public void onGrabClick(final int position) {
        // The order must have at least one entry in its server info list; only the first is used
        // for the confirmation text.
        final SinglePoolOrder order = adapter.getOrder(position);
        OrderServerInfo orderServerInfoVo = (OrderServerInfo) order.getOrderServerInfoVoList().get(0);
        String servername = orderServerInfoVo.getServername();
        // A fee of 0 makes the message omit any fee.
        final String message = buildConfirmMessage(order.getDemanddate(),
                orderServerInfoVo.getProductname(), servername, order.getBeginaddress(), order.getEndaddress(), 0);
        final ReversedCustomPop popWindow = new ReversedCustomPop(mContext, message, new ReversedCustomPop.ClickResultListener() {
            @Override
            public void ClickResult(boolean flag) {
                if (flag) {
                    selectedId = order.getId();
                    selectedOrderId = order.getOrderid();
                    // The skill value is read again from shared preferences here rather than taken
                    // from the skillStr field.
                    grabOrder(getSubscriber().getId(), getSubscriber().getName(), getSubscriber().getMobile(), selectedId, selectedOrderId, SharedUtils.getInstance().getTagSp("TAG_SKILL_STR"), getSubscriber().getFacilitatorid(), longitude + "", latitude + "", position);
                }
            }
        });
        // Shown at offset 0,0 with no gravity in the window of the list view.
        popWindow.showAtLocation(mOrganizationPoolRv, Gravity.NO_GRAVITY, 0, 0);
    }

    @Override
    public void onBidClick(int position) {
        // Opens details with poolType "0" and without a request code, so returning from it removes
        // nothing.
        Intent intent = new Intent(mContext, OrderInfoActivity.class);
        intent.putExtra("orderId", adapter.getOrder(position).getId());
        intent.putExtra("orderType", "0");
        intent.putExtra("poolType", "0");
        startActivity(intent);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // 101 removes the grabbed order at arg1; 102 opens authentication once and turns off
        // further prompts. Returning false also lets the Handler's own handleMessage run.
        switch (msg.what) {
            case 101:
                int position = msg.arg1;
                adapter.removeOrder(position);
                break;
            case 102:
                startActivity(new Intent(this, AuthenticationActivity.class));
                authPromptEnabled = false;
                break;
        }
        return false;
    }

    @Override
    public void onRefresh() {
        // Resets paging but keeps the current keyword.
        pageIndex = 1;
        hasMore = true;
        // Shows the spinner explicitly, since this also runs from initData and not only from a
        // swipe.
        mSrl.setRefreshing(true);
        requestOrderList(pageIndex, skillStr, pageSize, getSubscriber().getFacilitatorid(), "1", getSubscriber().getId(), keyword);
    }

    @Override
    public void onDetailClick(int position) {
        // Remembered so a RESULT_OK from the detail screen can remove this order.
        pendingPosition = position;
        Intent intent = new Intent(mContext, OrderInfoActivity.class);
        intent.putExtra("orderId", adapter.getOrder(position).getId());
        intent.putExtra("orderType", "0");
        // Request code 1000 is the one onActivityResult handles.
        startActivityForResult(intent, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK removes an order; cancel or any other result leaves the list as is.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case 1000:
                if (pendingPosition != -1) {
                    adapter.removeOrder(pendingPosition);
                }
                break;
        }
    }

    @Override
    public void onLoad() {
        // Pre-increments pageIndex before the request; once hasMore is false, scrolling to the end
        // requests nothing.
        if (hasMore) {
            requestOrderList(++pageIndex, skillStr, pageSize, getSubscriber().getFacilitatorid(), "1", getSubscriber().getId(), keyword);
        }
    }

    /**
     * 点击搜索按钮
     */
    @OnClick(R.id.iv_right)
    public void onViewClicked() {
        // The dialog's search callback restarts the list from page 1 with the entered keyword.
        OrderSearchDialogFragment fragment = new OrderSearchDialogFragment();
        fragment.setListener(new OrderSearchDialogFragment.OnOrderSearchListener() {
            @Override
            public void onSearch(String keyword) {
                searchOrders(keyword);
            }
        });
        fragment.show(getSupportFragmentManager(), "searchDialog");
    }
}
