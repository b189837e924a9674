/*
 * Shows a paged, searchable list of orders awaiting appointment, and opens an order's detail
 * screen when one is tapped. onCreate binds the views and wires the list's refresh, load-more and
 * item-click callbacks to this class, then fetches page one. Refresh and search reset pageNum to
 * 1, and load-more raises it. loadOrders sends the saved keyword with pageNum and pageSize, and
 * its callback reads pageNum to decide whether to replace the adapter's rows or append to them.
 */
package com.talnonia.service.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.adapter.OrderItemAdapter;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.http.api.OrderActionRequests;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.OrderItem;
import com.talnonia.service.model.OrderItems;
import com.talnonia.service.utils.NoDoubleClickUtils;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.utils.ToastUtil;
import com.talnonia.service.widget.CustomListView;

/**
 * 类描述：待约工单Activity
 */
public class AppointOrderActivity extends OrderListBaseActivity implements CustomListView.OnRefreshListener, CustomListView.OnLoadMoreListener, AdapterView.OnItemClickListener {
    @BindView(R.id.str_search_et)
    EditText mSearchEt;
    @BindView(R.id.str_search_iv)
    ImageView mSearchIv;
    @BindView(R.id.appoint_lv)
    CustomListView mAppointLv;
    /**
     * One-based page index. The callback reads it to choose between replacing and appending;
     * onLoadMore raises it before the request, and onFailed lowers it again.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private OrderItemAdapter adapter;
    /**
     * Last submitted search text, reused by onRefresh and onLoadMore so that paging keeps the same
     * filter; it is an empty string when the box was blank.
     */
    private String keyword = "" ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint);
        ButterKnife.bind(this);
        initView();
        loadOrders(keyword);
    }

    private void initView() {
        initTopBar2("待约工单", "0", true, false);
        mAppointLv.setOnRefreshListener(this);
        mAppointLv.setOnLoadListener(this);
        // The adapter starts with null data, and the first successful page fills it through
        // replaceItems.
        adapter = new OrderItemAdapter(this, null, R.layout.item_assignment);
        mAppointLv.setAdapter(adapter);
        mAppointLv.setOnItemClickListener(this);
    }

    private void loadOrders(String keyword) {
        showProgress("");
        // Query status is 1 for an organization account and 2 otherwise. The request also fixes
        // the type argument to "1" and sends an empty date.
        int queryStatus = isOrganization() ? 1 : 2;
        OrderActionRequests.getInstance().getOrdersByType(this, getSubscriber().getId(),
                keyword, "1", "", queryStatus, pageNum, pageSize, new ResultCallback() {
                    @Override
                    public void onFailed() {
                        dismiss();
                        ToastUtil.showToast(mContext, "网络请求失败");
                        // A failed first page only stops the refresh indicator. A failed later
                        // page steps pageNum back so the next load-more asks for the same page
                        // again; for example, a failed page 3 leaves pageNum at 2.
                        if (pageNum == 1) {
                            mAppointLv.onRefreshComplete();
                        } else {
                            pageNum--;
                            mAppointLv.onLoadMoreComplete();
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        CurrencyResponse<OrderItems> response = new Gson().fromJson(result, new TypeToken<CurrencyResponse<OrderItems>>() {
                        }.getType());

                        String code = response.getCode();
                        if ("1".equals(code)) {
                            dismiss();
                            // Page 1 replaces all rows and sets the header count to the server's
                            // total; later pages are appended to the existing rows.
                            if (pageNum == 1) {
                                setCountText(response.getData().getTotal() + "");
                                adapter.replaceItems(response.getData().getList());
                                mAppointLv.onRefreshComplete();
                            } else {
                                adapter.addItems(response.getData().getList());
                                mAppointLv.onLoadMoreComplete();
                            }

                        } else if ("3".equals(code)) {
                            // Code "3" ends the loading indicators; on page 1 it also clears the
                            // current rows.
                            dismiss();
                            if (pageNum == 1) {
                                setCountText("0");
                                adapter.replaceItems(new ArrayList<OrderItem>());
                                mAppointLv.onRefreshComplete();
                            } else {
                                mAppointLv.onLoadMoreComplete();
                            }
                        } else {
                            // Any other code shows the server message and only ends the list
                            // indicator, leaving the current rows and the count text as they are.
                            showInfoWithStatus(response.getMessage());
                            if (pageNum == 1) {
                                mAppointLv.onRefreshComplete();
                            } else {
                                mAppointLv.onLoadMoreComplete();
                            }
                        }

                    }
                });
    }

    @Override
    public void onTabSelected(boolean isBig) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (NoDoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        // The tapped position is shifted down by one before indexing the adapter, so list position
        // 1 maps to the first order.
        OrderItem orderItem = adapter.getItem(position - 1);
        Intent intent = new Intent(mContext, OrderInfoActivity.class);
        intent.putExtra("orderId", orderItem.getId());
        intent.putExtra("isSkip",true);
        startActivity(intent);
    }

    @Override
    public void onLoadMore() {
        pageNum++;
        loadOrders(keyword);
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        loadOrders(keyword);
    }

    @OnClick({R.id.str_search_iv})
    public void onViewClicked() {
        // Blank search text is stored as an empty string, and onRefresh then restarts at page 1
        // with the new keyword.
        keyword = StringUtil.isEmpty(StringUtil.getTextViewString(mSearchEt)) ? "" : StringUtil.getTextViewString(mSearchEt);
        onRefresh();
    }
}
