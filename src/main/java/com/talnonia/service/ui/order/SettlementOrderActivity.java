/*
 * Shows a paged, pull-to-refresh list of orders requested with type "2", filtered by an optional
 * search keyword. pageNum is the shared state: onRefresh resets it to 1, onLoadMore raises it, and
 * loadOrders uses pageNum == 1 to choose between replacing and appending items and between the two
 * completion calls on the list. The search icon reads the keyword and refreshes. Tapping a row
 * opens OrderInfoActivity for that order, and a row's button opens OrderOtherFeePop for its order
 * id.
 */
package com.talnonia.service.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.adapter.OrderListAdapter;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.http.api.OrderActionRequests;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.OrderItem;
import com.talnonia.service.model.OrderItems;
import com.talnonia.service.utils.NoDoubleClickUtils;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.utils.ToastUtil;
import com.talnonia.service.widget.CustomListView;
import com.talnonia.service.widget.popupwindow.OrderOtherFeePop;

public class SettlementOrderActivity extends OrderListBaseActivity implements CustomListView.OnLoadMoreListener,
        CustomListView.OnRefreshListener, OrderListAdapter.OnOrderButtonListener, AdapterView.OnItemClickListener {


    private OrderListAdapter orderAdapter;
    @BindView(R.id.search_et)
    EditText mSearchEt;
    @BindView(R.id.search_iv)
    ImageView mSearchIv;
    @BindView(R.id.contact_tv)
    TextView mContactTv;
    @BindView(R.id.settlement_lv)
    CustomListView mSettlementLv;
    /**
     * Page index starting at 1; pageSize rows are requested per page.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private String keyword = "";

    private void loadOrders(String search) {
        showProgress("");
        // Organization accounts send approveType 1 and all others send 2.
        int approveType = isOrganization() ? 1 : 2;
        OrderActionRequests.getInstance().getOrdersByType(this, getSubscriber().getId(),
                search, "2", "", approveType, pageNum, pageSize, new ResultCallback() {
                    @Override
                    public void onFailed() {
                        dismiss();
                        ToastUtil.showToast(mContext, "网络请求失败");
                        // A failed first page only ends the refresh. A failed later page undoes
                        // the pageNum++ from onLoadMore, so the next load-more asks for the same
                        // page again.
                        if (pageNum == 1) {
                            mSettlementLv.onRefreshComplete();
                        } else {
                            pageNum--;
                            mSettlementLv.onLoadMoreComplete();
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        CurrencyResponse<OrderItems> orderItemResponse = new Gson().fromJson(result, new TypeToken<CurrencyResponse<OrderItems>>() {
                        }.getType());
                        if ("1".equals(orderItemResponse.getCode())) {
                            dismiss();
                            if (pageNum == 1) {
                                // Only the first page updates the total count and replaces the
                                // items; later pages are appended.
                                setCountText(orderItemResponse.getData().getTotal() + "");
                                orderAdapter.replaceItems(orderItemResponse.getData().getList());
                                mSettlementLv.onRefreshComplete();
                            } else {
                                orderAdapter.addItems(orderItemResponse.getData().getList());
                                mSettlementLv.onLoadMoreComplete();
                            }
                        } else if ("3".equals(orderItemResponse.getCode())) {
                            // For code "3" the list keeps its items and pageNum is not rolled
                            // back; only the loading indicator is ended.
                            dismiss();
                            if (pageNum == 1) {
                                mSettlementLv.onRefreshComplete();
                            } else {
                                mSettlementLv.onLoadMoreComplete();
                            }
                        } else {
                            // Any other code shows the server message and rolls back a load-more
                            // page, as a network failure does.
                            showInfoWithStatus(orderItemResponse.getMessage());
                            if (pageNum == 1) {
                                mSettlementLv.onRefreshComplete();
                            } else {
                                mSettlementLv.onLoadMoreComplete();
                                pageNum--;
                            }
                        }
                    }

                });
    }


    private void initViews() {
        initTopBar2("待结工单", "0", true, false);
        mSettlementLv.setOnLoadListener(this);
        mSettlementLv.setOnRefreshListener(this);
        orderAdapter = new OrderListAdapter(this, null, R.layout.item_orderlist2, this);
        mSettlementLv.setAdapter(orderAdapter);
        mSettlementLv.setOnItemClickListener(this);
    }

    @Override
    public void onButtonClick(int position) {
        OrderOtherFeePop orderOtherFeePop = new OrderOtherFeePop(this, orderAdapter.getItem(position).getOrderid());
        orderOtherFeePop.showAtLocation(mSettlementLv, Gravity.NO_GRAVITY, 0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_tlement_order);
        ButterKnife.bind(this);
        initViews();
        loadOrders(keyword);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (NoDoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        // The click position is shifted down by one before indexing the adapter, so position 1
        // opens item 0.
        OrderItem orderItem = orderAdapter.getItem(position - 1);
        Intent intent = new Intent(mContext, OrderInfoActivity.class);
        intent.putExtra("orderId", orderItem.getId());
        intent.putExtra("isSkip", true);
        startActivity(intent);
    }

    @Override
    public void onLoadMore() {
        // pageNum advances before the request. A load-more that fails rolls it back.
        pageNum++;
        loadOrders(keyword);
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        loadOrders(keyword);
    }

    @Override
    public void onTabSelected(boolean isNeedLoad) {

    }


    @OnClick({R.id.search_iv})
    public void onViewClicked() {
        // Blank input becomes "", and the refresh restarts from page 1 with the new keyword.
        keyword = StringUtil.isEmpty(StringUtil.getTextViewString(mSearchEt)) ? "" : StringUtil.getTextViewString(mSearchEt);
        onRefresh();
    }
}
