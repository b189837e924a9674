/*
 * Shows the current subscriber's work orders in a list with pull-to-refresh and load-more,
 * filtered by a status grid and by a date range and user text returned from a search screen. The
 * fields statusCode, abnormalFlag, userInfo, startDate, endDate and page hold the query between
 * callbacks. A status tap, a search result, a refresh or a resume sets page to 1 and calls
 * loadOrders, while load-more raises page first. Page 1 replaces the adapter's rows and later
 * pages are appended to them. Tapping a row opens the order's detail screen.
 */
package com.talnonia.service.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.adapter.SinglePoolOrderAdapter2;
import com.talnonia.service.adapter.TextSelectAdapter;
import com.talnonia.service.base.BaseFragment;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.http.api.OrderRequests;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.SinglePoolOrder;
import com.talnonia.service.model.SinglePoolOrders;
import com.talnonia.service.ui.order.OrderInfoActivity;
import com.talnonia.service.ui.order.OverallSearchActivity;
import com.talnonia.service.utils.NoDoubleClickUtils;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

public class SinglePoolOrderFragment extends BaseFragment implements CustomListView.OnLoadMoreListener, CustomListView.OnRefreshListener, AdapterView.OnItemClickListener {
    private CustomListView listView;
    private SinglePoolOrderAdapter2 orderAdapter;
    /**
     * Next page to request; set to 1 before each fresh query, raised by onLoadMore and lowered
     * again when a page comes back empty.
     */
    private int page;
    private ImageView searchButton;
    private TextView conditionText;

    /**
     * Status value sent to searchOrder; an empty string is what the "全部" filter sends.
     */
    private String statusCode = "";
    private String userInfo = "";
    private String startDate = "";
    private String endDate = "";

    /**
     * Static flag: when true, the next onResume leaves the list as it is and clears the flag
     * instead of reloading.
     */
    public static boolean skipNextRefresh = false;

    /**
     * Extra flag sent with the status: "T" only for "已核实", which shares status "3" with "待服务", so
     * this flag is the only thing that tells those two queries apart.
     */
    private String abnormalFlag = "";
    private int pageSize = 15;

    // 筛选按钮相关字段
    private List<String> filterItems = new ArrayList<>();
    private TextSelectAdapter filterAdapter;
    private String currentFilter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears any user text when the fragment is created, so the first query has no user
        // filter.
        userInfo = "";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.main_order_pool_fragment, container, false);
        return this.initViews(rootView);
    }

    private View initViews(View root) {
        this.initTopBar(root, "我的工单", null, false, -1);
        GridView gridFilter = root.findViewById(R.id.grid_gravity_lv);
        this.listView = root.findViewById(R.id.lv_main_order_pool);
        this.conditionText = root.findViewById(R.id.condition_tv);
        this.searchButton = root.findViewById(R.id.btn_search);
        listView.setFooterDividersEnabled(false);
        listView.setHeaderDividersEnabled(false);
        // 初始化筛选按钮
        filterItems.clear();
        filterItems.add("全部");
        filterItems.add("待服务");
        filterItems.add("已核实");
        filterItems.add("服务中");
        filterItems.add("待支付");
        filterItems.add("已完成");
        filterItems.add("已取消");
        filterAdapter = new TextSelectAdapter(context, filterItems);
        gridFilter.setAdapter(filterAdapter);
        // 设置默认选中
        currentFilter = "全部";
        filterAdapter.setSelectedPosition(0);
        gridFilter.setOnItemClickListener(this::onFilterItemClick);

        // The adapter starts with no data; rows arrive only from loadOrders.
        orderAdapter = new SinglePoolOrderAdapter2(this.context, null, R.layout.item_my_order);
        listView.setAdapter(orderAdapter);
        listView.setOnLoadListener(this);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        // The fragment itself is the click listener; onViewClick below reacts to the search
        // button's id.
        this.searchButton.setOnClickListener(this);

        return root;
    }

    private void onFilterItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps that come too quickly after the previous one are dropped, so a rapid double tap
        // doesn't start two queries.
        if(NoDoubleClickUtils.isFastDoubleClick()){
            return;
        }
        currentFilter = filterItems.get(position);
        filterAdapter.setSelectedPosition(position);
        filterAdapter.notifyDataSetChanged();
        applyStatusFilter();
    }

    // 根据currentFilter设置查询参数并从第一页加载
    private void applyStatusFilter() {
        // Every status change restarts at page 1, so the success callback replaces the list
        // instead of appending to it.
        page = 1;
        switch (currentFilter) {
            case "全部":
                statusCode = "";
                abnormalFlag = "";
                loadOrders(page, pageSize, getSubscriber().getId(), statusCode, userInfo, abnormalFlag, endDate, startDate);
                break;
            case "已取消":
                statusCode = "7";
                abnormalFlag = "";
                loadOrders(page, pageSize, getSubscriber().getId(), statusCode, userInfo, abnormalFlag, endDate, startDate);
                break;
            case "已完成":
                statusCode = "6";
                abnormalFlag = "";
                loadOrders(page, pageSize, getSubscriber().getId(), statusCode, userInfo, abnormalFlag, endDate, startDate);
                break;
            case "已核实":
                statusCode = "3";
                abnormalFlag = "T";
                loadOrders(page, pageSize, getSubscriber().getId(), statusCode, userInfo, abnormalFlag, endDate, startDate);
                break;
            case "待支付":
                statusCode = "5";
                abnormalFlag = "";
                loadOrders(page, pageSize, getSubscriber().getId(), statusCode, userInfo, abnormalFlag, endDate, startDate);
                break;
            case "待服务":
                statusCode = "3";
                abnormalFlag = "";
                loadOrders(page, pageSize, getSubscriber().getId(), statusCode, userInfo, abnormalFlag, endDate, startDate);
                break;
            case "服务中":
                statusCode = "4";
                abnormalFlag = "";
                loadOrders(page, pageSize, getSubscriber().getId(), statusCode, userInfo, abnormalFlag, endDate, startDate);
                break;
            // No grid item has this label, so this case runs only if currentFilter is set to it
            // from elsewhere; an unknown label hits default and loads nothing, leaving page at 1.
            case "竞价中":
                statusCode = "2";
                abnormalFlag = "";
                loadOrders(page, pageSize, getSubscriber().getId(), statusCode, userInfo, abnormalFlag, endDate, startDate);
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.btn_search) {
            Intent intent = new Intent(getActivity(), OverallSearchActivity.class);
            intent.putExtra("startDate", startDate);
            intent.putExtra("endDate", endDate);
            intent.putExtra("info", userInfo);
            // Request code 1000 is the one onActivityResult checks for. The current dates and user
            // text are passed so the search screen can show them.
            startActivityForResult(intent, 1000);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {

            // Each of these can be null if the search screen leaves the extra out;
            // updateConditionText and the query then receive null.
            startDate = data.getStringExtra("startDate");
            endDate = data.getStringExtra("endDate");
            userInfo = data.getStringExtra("info");
            String format = "onActivityResult: -------------" + startDate + "====" + endDate + "=====" + userInfo;
            Log.e("result", format);
            // 查询后重置筛选按钮状态为“全部”
            currentFilter = "全部";
            filterAdapter.setSelectedPosition(0);
            filterAdapter.notifyDataSetChanged();
            // 先更新筛选条件显示，再执行搜索
            updateConditionText();
            applyStatusFilter();
        }
    }

    private void updateConditionText() {

        // The two checks are mutually exclusive, so exactly one branch sets the label. The end
        // date is shown only when a start date exists. For example, start "2020-01-01" and end
        // "2020-01-31" give a highlighted range joined by "至".
        if (StringUtil.isEmpty(startDate)) {
            String infoStr;
            if (StringUtil.isEmpty(userInfo)) {
                infoStr = "筛选条件：起止时间[无]<br/>&emsp;&emsp;&emsp;&emsp;&nbsp;&nbsp;&thinsp;用户信息[无]</p>";
            } else {
                // The user text is put into the HTML unescaped, so any markup in it is rendered by
                // Html.fromHtml.
                infoStr = "筛选条件：起止时间[无]<br/>&emsp;&emsp;&emsp;&emsp;&nbsp;&nbsp;&thinsp;用户信息[<font color=\"#12b7f5\">" + userInfo + "</font>]</p>";
            }
            this.conditionText.setText(Html.fromHtml(infoStr));
        }
        if (!StringUtil.isEmpty(startDate)) {
            String infoStr;
            if (StringUtil.isEmpty(userInfo)) {
                infoStr = "筛选条件：起止时间[<font color=\"#12b7f5\">" + startDate + "至" + endDate + "</font>]<br/>&emsp;&emsp;&emsp;&emsp;&nbsp;&nbsp;&thinsp;用户信息[无]";
            } else {
                infoStr = "筛选条件：起止时间[<font color=\"#12b7f5\">" + startDate + "至" + endDate + "</font>]<br/>&emsp;&emsp;&emsp;&emsp;&nbsp;&nbsp;&thinsp;用户信息[<font color=\"#12b7f5\">" + userInfo + "</font>]</p>";
            }
            this.conditionText.setText(Html.fromHtml(infoStr));
        }
    }

    /**
     * The dates reach searchOrder as end first, then start, matching the order of its parameters;
     * callers pass endDate before startDate.
     */
    private void loadOrders(int page, int pageSize, String userId, String statusCode, String userInfo, String abnormalFlag, String endTime, String startTime) {
        this.showProgress("");
        OrderRequests.getInstance().searchOrder(getContext(), page, pageSize, userId, statusCode, userInfo, abnormalFlag, endTime, startTime, new ResultCallback() {
            @Override
            public void onFailed() {
                showInfoWithStatus("网络请求失败!");
                // On network failure, both indicators are stopped and further loading is marked as
                // unavailable.
                listView.onLoadMoreComplete();
                listView.onRefreshComplete();
                listView.onNoLoadMore();
            }

            @Override
            public void onSuccess(String result) {
                Gson helper = new Gson();
                CurrencyResponse<SinglePoolOrders> response = helper.fromJson(result, new TypeToken<CurrencyResponse<SinglePoolOrders>>() {
                }.getType());
                // Only code "1" counts as success; any other code shows the server message and
                // stops both indicators.
                if (response.getCode().equals("1")) {
                    dismiss();
                    // The title shows the server's total count, not the number of rows loaded so
                    // far.
                    String tvTitle = "我的工单(共" + response.getData().getCount() + "条)";
                    SinglePoolOrderFragment.this.tvTitle.setText(tvTitle);
                    // This checks the page number captured for this request, not the field, so a
                    // later request can't change which branch a pending response takes.
                    if (page == 1) {
                        orderAdapter.replaceItems(response.getData().getOrderlist());
                        listView.onRefreshComplete();
                    } else {
                        orderAdapter.addItems(response.getData().getOrderlist());
                        listView.onLoadMoreComplete();
                    }
                    // An empty page turns off load-more and steps the page field back. For
                    // example, if page 3 comes back empty, page returns to 2, so the next
                    // load-more asks for page 3 again.
                    if (response.getData().getOrderlist().size() <= 0) {
                        listView.onNoLoadMore();
                        SinglePoolOrderFragment.this.page--;
                    }
                } else {
                    showErrorWithStatus(response.getMessage());
                    listView.onLoadMoreComplete();
                    listView.onRefreshComplete();
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (NoDoubleClickUtils.isFastDoubleClick()) {
          return;
        }
        // One is subtracted from the list position before reading the adapter, so row position 1
        // maps to the first order.
        SinglePoolOrder order = orderAdapter.getItem(position - 1);
        Intent intent1 = new Intent(this.context, OrderInfoActivity.class);
        intent1.putExtra("orderId", order.getId());
        intent1.putExtra("orderType", order.getOrdertype());
        // The detail screen also receives the order type and an isSkip flag set to true.
        intent1.putExtra("isSkip", true);
        startActivity(intent1);
    }

    @Override
    public void onLoadMore() {
        // The field is raised before the request; if that page comes back empty, the success
        // callback lowers it again.
        page++;
        loadOrders(page, pageSize, getSubscriber().getId(), statusCode, userInfo, abnormalFlag, endDate, startDate);
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadOrders(page, pageSize, getSubscriber().getId(), statusCode, userInfo, abnormalFlag, endDate, startDate);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this screen reloads page 1 with the current status and search values,
        // unless skipNextRefresh was set, which suppresses just one reload.
        if (!skipNextRefresh) {
            applyStatusFilter();
        } else {
            skipNextRefresh = false; // 重置标志
        }
    }

}
