/*
 * Shows the day's assigned orders as a paged list split into morning and afternoon sections, with
 * search, a dial button and tabs that switch the queried day. onCreate binds the views and loads
 * page one for the current date. loadAssignments reads pageNum and receives a date and a search
 * text. Its callback writes into the orderItems list the adapter was built on, so rows change by
 * editing that list and calling notifyDataSetChanged. hasAfternoonItem records whether the
 * afternoon header is already in the list, and both resets to page 1 clear it.
 */
package com.talnonia.service.ui.order;

import android.content.Intent;
import android.net.Uri;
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
import com.talnonia.service.adapter.OrderAssignmentAdapter;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.http.api.OrderActionRequests;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.OrderItem;
import com.talnonia.service.model.OrderItems;
import com.talnonia.service.utils.NoDoubleClickUtils;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.utils.ToastUtil;
import com.talnonia.service.widget.CustomListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 类描述：今日任务Activity
 */
public class AssignmentOrderActivity extends OrderListBaseActivity implements CustomListView.OnLoadMoreListener, CustomListView.OnRefreshListener, AdapterView.OnItemClickListener {
    @BindView(R.id.contact_tv)
    TextView mContactTv;
    @BindView(R.id.order_assignment_lv)
    CustomListView mAssignmentLv;
    @BindView(R.id.str_search_iv)
    ImageView mSearchIv;
    @BindView(R.id.str_search_et)
    EditText mSearchEt;
    private OrderAssignmentAdapter adapter;
    /**
     * Holds the moment captured in initDate. onTabSelected and dayString derive other days from it
     * and leave it unchanged, since dayString works on a clone.
     */
    private Calendar calendar;
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Row list handed to the adapter at construction. The callback edits this list in place and
     * then calls notifyDataSetChanged.
     */
    private List<OrderItem> orderItems = new ArrayList<>();
    /**
     * True once an afternoon header row has been inserted for the current day, so later pages do
     * not insert another.
     */
    private boolean hasAfternoonItem = false;
    private String date;
    /**
     * Tab toggle: true means the next tab press moves away from today, and false means the next
     * press returns to today.
     */
    private boolean isNextDay = true;
    private String keyword = "" ;
    private static final String TAG = AssignmentOrderActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assignment);
        ButterKnife.bind(this);
        initView();
        initDate();
    }

    private void initView() {
        initTopBar2("今日任务", "0", true, true);
        mAssignmentLv.setOnLoadListener(this);
        mAssignmentLv.setOnRefreshListener(this);
        adapter = new OrderAssignmentAdapter(this, orderItems);
        mAssignmentLv.setAdapter(adapter);
        mAssignmentLv.setOnItemClickListener(this);

    }

    /**
     * 加载索要日期订单数据
     */
    private void initDate() {
        calendar = Calendar.getInstance();
        // Calendar months are zero-based, hence the +1. The parts are not zero-padded, so month
        // index 2 with day 5 gives year-3-5.
        date = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        // The first load passes an empty search text.
        loadAssignments(date,"");
    }

    private void loadAssignments(String date,String keyword) {
        showProgress("");
        // Status "0" is sent as a string together with the chosen date. The query status is 1 for
        // organization accounts and 2 otherwise.
        int status = 0;
        int queryStatus = isOrganization() ? 1 : 2;
        OrderActionRequests.getInstance().getOrdersByType(this, getSubscriber().getId(),
                keyword, status + "", date, queryStatus, pageNum, pageSize, new ResultCallback() {
                    @Override
                    public void onFailed() {
                        dismiss();
                        ToastUtil.showToast(mContext, "网络请求失败");
                        // A failed later page steps pageNum back so the next load-more retries the
                        // same page; a failed first page only ends the refresh indicator.
                        if (pageNum == 1) {
                            mAssignmentLv.onRefreshComplete();
                        } else {
                            pageNum--;
                            mAssignmentLv.onLoadMoreComplete();
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        CurrencyResponse<OrderItems> response = new Gson().fromJson(result, new TypeToken<CurrencyResponse<OrderItems>>() {
                        }.getType());

                        String code = response.getCode();
                        if ("1".equals(code)) {
                            dismiss();
                            if (pageNum == 1) {
                                // Page 1 rebuilds the list in three steps. It clears it, adds a
                                // morning header at the front if any row is marked 上午, and then
                                // appends the page with an afternoon header inserted before the
                                // first 下午 row. For a page of [上午 A, 上午 B, 下午 C], the list becomes
                                // [morning header, A, B, afternoon header, C].
                                orderItems.clear();
                                setCountText(response.getData().getTotal() + "");
                                // This local list shadows the field. The afternoon insert below
                                // goes into the page list, while the field is reached through
                                // AssignmentOrderActivity.this.
                                List<OrderItem> orderItems = response.getData().getList();

                                for (int i = 0; i < orderItems.size(); i++) {
                                    if ("上午".equals(orderItems.get(i).getAmOrpm())) {
                                        // header row for the morning section
                                        OrderItem item = new OrderItem();
                                        item.setItemType(1);
                                        AssignmentOrderActivity.this.orderItems.add(0, item);
                                        break;
                                    }
                                }
                                for (int i = 0; i < orderItems.size(); i++) {
                                    if ("下午".equals(orderItems.get(i).getAmOrpm())) {
                                        // header row for the afternoon section
                                        hasAfternoonItem = true;
                                        OrderItem item = new OrderItem();
                                        item.setItemType(2);
                                        orderItems.add(i, item);
                                        break;
                                    }
                                }
                                AssignmentOrderActivity.this.orderItems.addAll(orderItems);
                                adapter.notifyDataSetChanged();
                                mAssignmentLv.onRefreshComplete();
                            } else {

                                // Later pages look for the first afternoon row only while no
                                // afternoon header exists yet; a morning header is never added
                                // after page 1.
                                if (!hasAfternoonItem) {
                                    List<OrderItem> orderItems = response.getData().getList();
                                    for (int i = 0; i < orderItems.size(); i++) {
                                        if ("下午".equals(orderItems.get(i).getAmOrpm())) {
                                            hasAfternoonItem = true;
                                            OrderItem item = new OrderItem();
                                            item.setItemType(2);
                                            orderItems.add(i, item);
                                            break;
                                        }
                                    }
                                    AssignmentOrderActivity.this.orderItems.addAll(response.getData().getList());
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // Here orderItems refers to the field again, because the local
                                    // list is scoped to the branch above.
                                    orderItems.addAll(response.getData().getList());
                                    adapter.notifyDataSetChanged();
                                }
                                mAssignmentLv.onLoadMoreComplete();
                            }
                            // A page shorter than pageSize, such as 7 rows against 10, tells the
                            // list that there is nothing more to load.
                            if (response.getData().getList().size() < pageSize) {
                                mAssignmentLv.onNoLoadMore();
                            }

                        } else if ("3".equals(code)) {
                            dismiss();
                            if (pageNum == 1) {
                                orderItems.clear();
                                adapter.notifyDataSetChanged();
                                mAssignmentLv.onRefreshComplete();
                            } else {
                                mAssignmentLv.onLoadMoreComplete();
                            }
                        } else {
                            // Other codes show the server message. On page 1 they also empty the
                            // list; unlike code 1, they leave the count text unchanged.
                            showInfoWithStatus(response.getMessage());
                            if (pageNum == 1) {
                                orderItems.clear();
                                adapter.notifyDataSetChanged();
                                mAssignmentLv.onRefreshComplete();
                            } else {
                                mAssignmentLv.onLoadMoreComplete();
                            }
                        }

                    }
                });
    }

    @OnClick({R.id.contact_tv, R.id.str_search_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.contact_tv:
                // ACTION_DIAL opens the dialer with the number filled in rather than placing the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                startActivity(intent);
                break;
            case R.id.str_search_iv:
                // Blank search text is stored as an empty string, and onRefresh then reloads page
                // 1 for the current date with it.
                keyword = StringUtil.isEmpty(StringUtil.getTextViewString(mSearchEt)) ? "" : StringUtil.getTextViewString(mSearchEt);
                onRefresh();
                break;
        }
    }

    @Override
    public void onTabSelected(boolean isBig) {
        // The big tab alternates between tomorrow and today and hides the second tab; the other
        // tab alternates between yesterday and today and hides the first. Both tabs share
        // isNextDay. So, starting from today, a big-tab press loads tomorrow, and the next press
        // of either tab returns to today.
        if (isBig) {
            if (isNextDay) {
                date = dayString(1);
                isNextDay = false;
            } else {
                date = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
                isNextDay = true;
            }
            setSecondTabVisible(View.GONE);
        } else {
            if (isNextDay) {
                date = dayString(-1);
                isNextDay = false;
            } else {
                date = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
                isNextDay = true;
            }
            setFirstTabVisible(View.GONE);
        }
        // Switching day restarts paging and header tracking. This reload sends an empty search
        // text rather than keyword.
        pageNum = 1;
        hasAfternoonItem = false;
        loadAssignments(date,"");
    }

    private String dayString(int offset) {
        // Works on a clone so the stored calendar stays at the initial moment. add rolls over
        // month and year ends; for example, offset 1 on a month's last day gives the next month's
        // first day.
        Calendar c = (Calendar) calendar.clone();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (NoDoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        // Positions are shifted down by one before indexing the adapter. Rows with an empty id are
        // ignored, and the section headers built in loadAssignments never have an id set.
        OrderItem orderItem = adapter.getItem(position - 1);
        if (StringUtil.isEmpty(orderItem.getId())) {
            return;
        }
        Intent intent = new Intent(mContext, OrderInfoActivity.class);
        intent.putExtra("orderId", orderItem.getId());
        intent.putExtra("isSkip",true);
        startActivity(intent);
    }

    @Override
    public void onLoadMore() {
        // Advances the page before loading; onFailed undoes this if the request fails.
        pageNum++;
        loadAssignments(date,keyword);
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        // Clearing hasAfternoonItem lets the rebuilt page 1 insert its own afternoon header.
        hasAfternoonItem = false;
        loadAssignments(date,keyword);
    }
}
