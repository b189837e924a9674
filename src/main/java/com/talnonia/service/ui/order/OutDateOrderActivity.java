/*
 * Shows a paged, searchable list of orders fetched with order type "3", and opens
 * OrderInfoActivity for a tapped row. The field pageIndex is shared between the load calls and
 * their callbacks. A refresh resets it to 1, and load-more increments it before the request. A
 * failed load-more decrements it again, so the next attempt asks for the same page. Response code
 * "1" fills or extends the list, "3" only ends the spinner, and other codes show the server
 * message.
 */
package com.talnonia.service.ui.order;

import android.content.Intent;
import android.os.Bundle;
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
import com.talnonia.service.adapter.OrderOutDateAdapter;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.http.api.OrderActionRequests;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.OrderItem;
import com.talnonia.service.model.OrderItems;
import com.talnonia.service.utils.NoDoubleClickUtils;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.utils.ToastUtil;
import com.talnonia.service.widget.CustomListView;

public class OutDateOrderActivity extends OrderListBaseActivity implements CustomListView.OnRefreshListener, CustomListView.OnLoadMoreListener, AdapterView.OnItemClickListener {

    @BindView(R.id.search_et)
    EditText mSearchEt;
    @BindView(R.id.search_iv)
    ImageView mSearchIv;
    @BindView(R.id.contact_tv)
    TextView mContactTv;
    @BindView(R.id.out_data_lv)
    CustomListView mOutDataLv;

    private OrderOutDateAdapter adapter;
    /**
     * Pages are numbered from 1. The callbacks use this value to choose between replacing the list
     * and appending to it.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private String keyword = "";

    @Override
    public void onTabSelected(boolean atTop) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.out_date_order_activity);
        // Binding must come before initViews and loading, because it fills the annotated view
        // fields.
        ButterKnife.bind(this);

        initViews();
        loadOrders(keyword);
    }

    private void loadOrders(String keyword) {
        showProgress("");
        // userType is 1 for an organization and 2 otherwise.
        int userType = !isOrganization() ? 2 : 1;
        OrderActionRequests.getInstance().getOrdersByType(
                this, getSubscriber().getId(), keyword, "3", "", userType, pageIndex, pageSize, new ResultCallback() {
                    @Override
                    public void onFailed() {
                        dismiss();
                        ToastUtil.showToast(mContext, "网络请求失败");
                        // A failure on the first page ends the refresh. A failure on a later page
                        // ends load-more and steps back, so a failed page 3 leaves pageIndex at 2
                        // and the next onLoadMore asks for 3 again.
                        if (pageIndex == 1) {
                            mOutDataLv.onRefreshComplete();
                        } else {
                            mOutDataLv.onLoadMoreComplete();
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        Gson helper = new Gson();
                        CurrencyResponse response = helper.fromJson(result, new TypeToken<CurrencyResponse<OrderItems>>() {
                        }.getType());

                        if ("1".equals(response.getCode())) {
                            dismiss();
                            // The first page replaces the items and sets the count text to the
                            // server total; later pages are appended.
                            if (pageIndex == 1) {
                                setCountText(((OrderItems) response.getData()).getTotal() + "");
                                adapter.replaceItems(((OrderItems) response.getData()).getList());
                                mOutDataLv.onRefreshComplete();
                            } else {
                                adapter.addItems(((OrderItems) response.getData()).getList());
                                mOutDataLv.onLoadMoreComplete();
                            }
                        } else if ("3".equals(response.getCode())) {
                            dismiss();
                            if (pageIndex == 1) {
                                mOutDataLv.onRefreshComplete();
                            } else {
                                mOutDataLv.onLoadMoreComplete();
                            }
                        } else {
                            // Other codes show the message, and a failed later page is stepped
                            // back as in onFailed.
                            showInfoWithStatus(response.getMessage());
                            if (pageIndex == 1) {
                                mOutDataLv.onRefreshComplete();
                            } else {
                                mOutDataLv.onLoadMoreComplete();
                                pageIndex--;
                            }
                        }

                    }
                }
        );
    }

    private void initViews() {
        initTopBar2("超期工单", "0", true, false);
        mOutDataLv.setOnRefreshListener(this);
        mOutDataLv.setOnLoadListener(this);
        mOutDataLv.setOnItemClickListener(this);
        adapter = new OrderOutDateAdapter(this, null, R.layout.order_out_date_list_item_layout);
        mOutDataLv.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Repeated fast taps are ignored, so one tap opens one detail screen.
        if (NoDoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        OrderItem item = adapter.getItem(i - 1);
        Intent intent = new Intent(mContext, OrderInfoActivity.class);
        intent.putExtra("orderId", item.getId());
        intent.putExtra("isSkip", true);
        startActivity(intent);
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        loadOrders(keyword);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadOrders(keyword);
    }

    @OnClick(R.id.search_iv)
    public void onViewClicked() {
        // A blank search field becomes an empty keyword. The refresh restarts at page 1, and later
        // load-more calls keep the same keyword.
        keyword = StringUtil.isEmpty(StringUtil.getTextViewString(mSearchEt)) ? "" : StringUtil.getTextViewString(mSearchEt);
        onRefresh();
    }
}
