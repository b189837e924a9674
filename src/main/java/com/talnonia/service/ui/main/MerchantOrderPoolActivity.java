/*
 * Lists a merchant order pool page by page and lets the user grab an order. onResume reloads page
 * 1 with the skill string stored under "TAG_SKILL_STR", the province and city held in LatXYUtil,
 * and the subscriber's id. Pull-to-refresh resets to page 1, and load-more advances the page
 * counter. requestOrderPool replaces the adapter items for page 1 and appends them for later
 * pages. onGrab shows a confirmation popup; on confirm, grabOrder sends the request, and its reply
 * posts a delayed message that handleMessage turns into a refresh. Row clicks and quote actions
 * open OrderInfoActivity with the order id and pool type "1".
 */
package com.talnonia.service.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.adapter.EntityOrderAdapter;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.http.api.OrderRequests;
import com.talnonia.service.model.CurrencyDataArray;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.EntityOrder;
import com.talnonia.service.ui.order.OrderInfoActivity;
import com.talnonia.service.utils.LatXYUtil;
import com.talnonia.service.utils.SharedUtils;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.widget.CustomListView;
import com.talnonia.service.widget.popupwindow.ReversedCustomPop;

public class MerchantOrderPoolActivity extends BaseActivity implements CustomListView.OnLoadMoreListener, CustomListView.OnRefreshListener, Handler.Callback, EntityOrderAdapter.EntityOrderActionListener, AdapterView.OnItemClickListener {
    private CustomListView listView;
    private EntityOrderAdapter adapter;
    /**
     * Rows requested per page, sent as the page-length argument.
     */
    private int pageSize = 15;
    /**
     * Current 1-based page. It is incremented before a load-more request and decremented again
     * when that page comes back empty or with a non-success code.
     */
    private int page;
    private String skillStr;
    private Handler handler;

    /**
     * The page parameter shadows the field, so the callback tests the requested page, while
     * corrections write the field through MerchantOrderPoolActivity.this.page. Numbers are sent as
     * strings.
     */
    private void requestOrderPool(int page, String skill, String provinceName, String cityName, int pageLength, String selfDomain, String facilitatorId) {
        showProgress("");
        OrderRequests.getInstance().getEntityOrders(mContext, page + "", skill, provinceName, cityName, pageLength + "", selfDomain, facilitatorId, 0, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                CurrencyDataArray<EntityOrder> response = new Gson().fromJson(result, new TypeToken<CurrencyDataArray<EntityOrder>>() {
                }.getType());
                if ("1".equals(response.getCode())) {
                    dismiss();
                    // Page 1 replaces the list and later pages append; each branch closes its
                    // matching list indicator.
                    if (page == 1) {
                        adapter.replaceItems(response.getData());
                        listView.onRefreshComplete();
                    } else {
                        adapter.addItems(response.getData());
                        listView.onLoadMoreComplete();
                    }
                    // An empty page marks the list as exhausted and steps the counter back.
                    // Example: page 3 returns nothing, so page becomes 2, and the next onLoadMore
                    // requests 3 again.
                    if (response.getData().size() <= 0) {
                        listView.onNoLoadMore();
                        MerchantOrderPoolActivity.this.page--;
                    }
                } else {
                    showInfoWithStatus(response.getMessage());
                    // With a non-success code, only a load-more rolls the counter back; page 1 has
                    // nothing to roll back.
                    if (page == 1) {
                        listView.onRefreshComplete();
                    } else {
                        listView.onLoadMoreComplete();
                        MerchantOrderPoolActivity.this.page--;
                    }
                }

            }

            @Override
            public void onFailed() {
                // A network failure closes both indicators and disables further load-more,
                // whichever request was made.
                showErrorWithStatus("网络请求失败!");
                listView.onLoadMoreComplete();
                listView.onRefreshComplete();
                listView.onNoLoadMore();
            }
        });

    }

    /**
     * Builds the confirmation text. For the five service names in the condition it shows the begin
     * address passed as address; for any other name it shows endAddress. The rest of the text is
     * the same in both branches.
     */
    private String buildConfirmMessage(String date, String productName, String servicename, String address, String endAddress, String charge) {
        String serviceType;
        if ("只送".equals(servicename) || "送装".equals(servicename) || "移机".equals(servicename) || "移内机".equals(servicename) || "移外机".equals(servicename)) {
            serviceType = "您确定接受 " + date + " 上门服务 " + "【" + productName + "】" + "【" + servicename + "】，地址：" + address + "  服务费：" + charge + "元（不包含材料及其它费用）的订单？";
        } else {
            serviceType = "您确定接受 " + date + " 上门服务 " + "【" + productName + "】" + "【" + servicename + "】，地址：" + endAddress + "  服务费：" + charge + "元（不包含材料及其它费用）的订单？";
        }
        return serviceType;
    }

    @Override
    protected void onResume() {
        super.onResume();
        reloadOrders();
    }

    /**
     * Rereads the stored skill string on each resume, so later refresh and load-more calls reuse
     * that value, and restarts from page 1.
     */
    private void reloadOrders() {
        skillStr = SharedUtils.getInstance().getTagSp("TAG_SKILL_STR");
        page = 1;
        requestOrderPool(page, skillStr, LatXYUtil.province, LatXYUtil.city, pageSize, "1", getSubscriber().getId());
    }

    private void initViews() {
        initTopBar("商家单池", "单池", true, true);
        listView = findViewById(R.id.lv_orders);
        adapter = new EntityOrderAdapter(this, null, R.layout.layout_entity_order_item);
        adapter.setListener(this);
        adapter.setShowDistance(true);
        listView.setAdapter(adapter);
        listView.setOnLoadListener(this);
        listView.setOnRefreshListener(this);
        // The Handler routes messages to this activity's handleMessage; it is used to delay the
        // refresh after a grab attempt.
        handler = new Handler(this);

        listView.setOnItemClickListener(this);
        tvRight.setOnClickListener(this);
    }

    private void grabOrder(String users_id, String users_name, String users_mobile, String orderid, String orderno, String skill, String facilitatorid) {
        showProgress("");
        OrderRequests.getInstance().merchantRobOrder(mContext, users_id, users_name, users_mobile, orderid, orderno, skill, facilitatorid, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                // The progress HUD is dismissed before parsing, so it closes whatever the reply
                // says.
                dismiss();
                CurrencyResponse response = new Gson().fromJson(result, CurrencyResponse.class);
                if ("1".equals(response.getCode())) {
                    showSuccessWithStatus("抢单成功!");
                    // Both outcomes post message 100 after one second, which handleMessage turns
                    // into onRefresh to reload page 1; a network failure posts nothing.
                    handler.sendEmptyMessageDelayed(100, 1000);
                } else {
                    showInfoWithStatus(response.getMessage());
                    handler.sendEmptyMessageDelayed(100, 1000);
                }
            }

            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }
        });
    }

    @Override
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_topbar_left:
                finish();
                break;
        }

    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only message 100 is acted on. Returning false lets the Handler also run its own
        // handleMessage.
        if (msg.what == 100) {
            onRefresh();
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pool_layout);
        initViews();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(mContext, OrderInfoActivity.class);
        // The clicked position is reduced by one before the adapter lookup, whereas onQuote uses
        // its position unchanged.
        intent.putExtra("orderId", adapter.getItem(position - 1).getId());
        intent.putExtra("poolType", "1");
        startActivity(intent);
    }

    @Override
    public void onLoadMore() {
        // The counter is advanced before the request; requestOrderPool's callback steps it back on
        // an empty or rejected page.
        page++;
        requestOrderPool(page, skillStr, LatXYUtil.province, LatXYUtil.city, pageSize, "1", getSubscriber().getId());
    }

    @Override
    public void onRefresh() {
        // Same request as reloadOrders, but it keeps the skillStr already read instead of reading
        // it from storage again.
        page = 1;
        requestOrderPool(page, skillStr, LatXYUtil.province, LatXYUtil.city, pageSize, "1", getSubscriber().getId());
    }

    @Override
    public void onQuote(int position) {
        Intent intent = new Intent(mContext, OrderInfoActivity.class);
        intent.putExtra("orderId", adapter.getItem(position).getId());
        intent.putExtra("poolType", "1");
        startActivity(intent);
    }

    @Override
    public void onGrab(int position) {
        final EntityOrder data = adapter.getItem(position);
        String message;
        // The fee is the service charge times the quantity, both parsed as doubles, then passed
        // through StringUtil.cutOutNum. Example: charge "50" and number "2" give "100.0" before
        // that call. If parsing throws, for a null or non-numeric field, a generic confirmation
        // text is used.
        try {
            message = buildConfirmMessage(data.getDemanddate(), data.getProductname(), data.getServername(), data.getBeginaddress(), data.getEndaddress(), StringUtil.cutOutNum(Double.valueOf(data.getServicecharge()) * Double.valueOf(data.getNumber()) + ""));
        } catch (Exception e) {
            e.printStackTrace();
            message = "确定接受这条订单吗?";
        }
        ReversedCustomPop pop = new ReversedCustomPop(mContext, message, new ReversedCustomPop.ClickResultListener() {
            @Override
            public void ClickResult(boolean result) {
                if (result) {
                    // The skill string is read again from storage at confirm time rather than
                    // taken from skillStr.
                    grabOrder(getSubscriber().getId(), getSubscriber().getName(), getSubscriber().getMobile(), data.getId(), data.getOrderid(), SharedUtils.getInstance().getTagSp("TAG_SKILL_STR"), getSubscriber().getFacilitatorid());
                }
            }
        });
        // The popup is anchored to the list's window with no gravity, at offset 0,0.
        pop.showAtLocation(listView, Gravity.NO_GRAVITY, 0, 0);
    }
}
