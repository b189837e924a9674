/*
 * Lists the current account's purchase or receive records for a date range that starts as the
 * current month, one page of ten at a time. isOrganization picks both the request and the adapter.
 * loadPage stores the requested page in pageIndex before calling either loader. Pull-to-refresh
 * and each date change reload page 1, while load-more asks for the next page. A failed page
 * request is rolled back by finishFailedLoad so the same page is requested again. onResume
 * triggers the load, so the list is also refreshed on every return to this screen. Tapping a row
 * opens MaterialOrderInfoActivity with that record's id and state.
 */
package com.talnonia.service.ui.personal.reserve;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.bigkoo.pickerview.view.TimePickerView;
import com.talnonia.service.R;
import com.talnonia.service.adapter.PurchaseListAdapter;
import com.talnonia.service.adapter.PurchaseRecordAdapter;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.purchase.PurchaseService;
import com.talnonia.service.model.CurrencyDataArray;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.PurchaseList;
import com.talnonia.service.model.PurchaseRecordList;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.widget.CustomListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PurchaseRecordActivity extends BaseActivity implements CustomListView.OnLoadMoreListener,
        CustomListView.OnRefreshListener, AdapterView.OnItemClickListener {

    private CustomListView listView;

    private TextView startDateView, endDateView, priceSumView;

    private PurchaseListAdapter personalAdapter;
    private PurchaseRecordAdapter organizationAdapter;

    /**
     * Holds the last page requested. onLoadMore increments it before the request, and
     * finishFailedLoad winds it back when that page fails.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    private TimePickerView datePicker;

    private SimpleDateFormat dateFormat;

    /**
     * Range bounds sent to the server in yyyy-MM-dd form. They are kept equal to the two date
     * views' text.
     */
    private String startDateText = "";
    private String endDateText = "";

    /**
     * Parsed copies of the range bounds, used to reject a start date after the end or an end date
     * before the start.
     */
    private Date startDate, endDate;

    enum DateBoundary {
        FIRST_DAY, LAST_DAY
    }

    /**
     * Returns today's moment moved to the first or the last day of the current month, keeping the
     * current time of day. Adding zero months leaves the month unchanged. LAST_DAY uses the
     * month's actual length, for example 28 for February in a non-leap year.
     */
    private Date getBoundaryDate(DateBoundary boundary) {
        Date retDate = null;
        switch (boundary) {
            case FIRST_DAY:
                Calendar firstDayCalendar  = Calendar.getInstance();
                firstDayCalendar.add(Calendar.MONTH, 0);
                firstDayCalendar.set(Calendar.DAY_OF_MONTH, 1);
                retDate=firstDayCalendar.getTime();
                break;
            case LAST_DAY:
                Calendar lastDayCalendar  = Calendar.getInstance();
                lastDayCalendar.set(Calendar.DAY_OF_MONTH, lastDayCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                retDate=lastDayCalendar.getTime();
                break;
        }
        return retDate;
    }

    /**
     * 加载页面
     *
     */
    private void loadPage(int page) {
        // The page is recorded before the request so that finishFailedLoad can compare a failed
        // page with the latest request.
        pageIndex = page;
        if (isOrganization()) {
            loadOrganizationRecords(getSubscriber().getId(), endDateText, pageIndex, pageSize, startDateText, -1);
        } else {
            loadPersonalRecords(getSubscriber().getId(), endDateText, pageIndex, pageSize, startDateText);
        }
    }

    /**
     * A failed page above 1 is rolled back only if it is still the latest request. For example, if
     * page 3 fails, pageIndex returns to 2 and the next load-more asks for 3 again. An older
     * failed page does not rewind a newer one. The spinner that matches the page is then stopped.
     */
    private void finishFailedLoad(int page) {
        if (page > 1 && page == pageIndex) {
            pageIndex = page - 1;
        }
        if (page == 1) {
            listView.onRefreshComplete();
        } else {
            listView.onLoadMoreComplete();
        }
    }

    /**
     * 初始化开始与结束的时间，并展示到xml中
     *
     */
    private void initDates() {
        startDate = getBoundaryDate(DateBoundary.FIRST_DAY);
        endDate = getBoundaryDate(DateBoundary.LAST_DAY);
        // dateFormat is created here, and OnClick and showDatePicker both depend on it. initDates
        // therefore runs in onCreate before any click can arrive.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        startDateView.setText(dateFormat.format(startDate));
        endDateView.setText(dateFormat.format(endDate));
        startDateText = dateFormat.format(startDate);
        endDateText = dateFormat.format(endDate);
    }

    private void initViews() {
        startDateView = (TextView) findViewById(R.id.start_date_view);
        endDateView = (TextView) findViewById(R.id.end_date_view);
        listView = (CustomListView) findViewById(R.id.list_view);
        priceSumView = (TextView) findViewById(R.id.price_sum_view);
        listView.setOnLoadListener(this);
        listView.setOnRefreshListener(this);
        startDateView.setOnClickListener(this);
        endDateView.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        // Only one adapter is created for each account type. Every later adapter call repeats the
        // isOrganization check so it uses that adapter.
        if (isOrganization()) {
            initTopBar(getResources().getString(R.string.material_purchase_title), null, true, false);
            organizationAdapter = new PurchaseRecordAdapter(this, null, R.layout.list_purchase_content);
            listView.setAdapter(organizationAdapter);
        } else {
            initTopBar(getResources().getString(R.string.personal_reserve_title), null, true, false);
            personalAdapter = new PurchaseListAdapter(this, null, R.layout.list_purchase_content);
            listView.setAdapter(personalAdapter);
        }
    }

    /**
     * 用户采购记录
     *
     */
    public void loadPersonalRecords(String userId, String endDate, int page, int maxResult, String startDate) {
        showProgress("");
        // Page and page size are sent as strings for the personal list, while the organization
        // request passes them as ints.
        PurchaseService.getInstance().getPurchaseList(this, userId, endDate, page + "", maxResult + "", startDate, new ResultCallback() {
            @Override
            public void onSuccess(String response) {
                Gson jsonHelper = new Gson();
                CurrencyDataArray<PurchaseList> result = jsonHelper.fromJson(response, new TypeToken<CurrencyDataArray<PurchaseList>>(){}.getType());
                if (result.getCode().equals("1")) {
                    if (page == 1) { // 代表下拉更新的处理方式
                        personalAdapter.replaceItems(result.getData());
                        listView.onRefreshComplete();
                    } else { // 上拉加载的处理方式
                        personalAdapter.addItems(result.getData());
                        listView.onLoadMoreComplete();
                    }
                    // An empty page tells the list there is nothing more to load.
                    if (result.getData().size() <= 0)
                        listView.onNoLoadMore();
                    dismiss();
                } else {
                    showInfoWithStatus(result.getMessage());
                    // A non-success code shows the message and undoes the page advance.
                    finishFailedLoad(page);
                }
            }

            @Override
            public void onFailed() {
                showInfoWithStatus("网络请求失败!");
                finishFailedLoad(page);
            }
        });
    }

    /**
     * 商户采购记录
     *
     */
    public void loadOrganizationRecords(String userId, String endDate, int page, int maxResult, String startDate, int status) {
        showProgress("");
        PurchaseService.getInstance().getReceiveRecords(this, userId, endDate, page, maxResult, startDate, status, new ResultCallback() {
            @Override
            public void onSuccess(String response) {
                // The progress dialog is dismissed before parsing, so it closes whatever the
                // result.
                dismiss();
                Gson jsonHelper = new Gson();
                CurrencyResponse<PurchaseRecordList> result = jsonHelper.fromJson(response, new TypeToken<CurrencyResponse<PurchaseRecordList>>(){}.getType());
                if (result.getCode().equals("1")) {
                    if (page == 1) {
                        // Organization records sit two levels deep, at data.list.list, next to the
                        // range's price sum.
                        organizationAdapter.replaceItems(result.getData().getList().getList());
                        listView.onRefreshComplete();
                    } else {
                        organizationAdapter.addItems(result.getData().getList().getList());
                        listView.onLoadMoreComplete();
                    }
                    if (result.getData().getList().getList().size() <= 0)
                        listView.onNoLoadMore();
                    // An empty price sum is shown as 0.00, so the total line is never blank.
                    if (!StringUtil.isEmpty(result.getData().getPriceSum())) {
                        priceSumView.setText("总计: ¥ " + result.getData().getPriceSum() + "元");
                    } else {
                        priceSumView.setText("总计: ¥ " + "0.00元");
                    }
                } else {
                    showInfoWithStatus(result.getMessage());
                    finishFailedLoad(page);
                }
            }

            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败!");
                finishFailedLoad(page);
            }
        });
    }


    // 实现切换时间的点击事件
    @Override
    public void OnClick(View v) {
        // Both bounds are re-read from the views so that validation uses what is shown. If parsing
        // fails, the stack trace is printed and no picker opens.
        switch (v.getId()) {
            case R.id.start_date_view:
                try {
                    startDate = dateFormat.parse(startDateView.getText().toString());
                    endDate = dateFormat.parse(endDateView.getText().toString());
                    // pickerMode 0 edits the start date, and 1 edits the end date.
                    showDatePicker(startDate, 0);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.end_date_view:
                try {
                    startDate = dateFormat.parse(startDateView.getText().toString());
                    endDate = dateFormat.parse(endDateView.getText().toString());
                    showDatePicker(endDate, 1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_record);
        initViews();
        initDates();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Adapter indexes are one less than the list position, so the row at position 1 maps to
        // item 0.
        if (isOrganization()) {
            Intent organizationIntent = new Intent(this, MaterialOrderInfoActivity.class);
            organizationIntent.putExtra("recordId", organizationAdapter.getItem(position - 1).getId());
            organizationIntent.putExtra("recordState", organizationAdapter.getItem(position - 1).getRecord_status());
            startActivity(organizationIntent);
        } else {
            Intent intent = new Intent(this, MaterialOrderInfoActivity.class);
            intent.putExtra("recordId", personalAdapter.getItem(position - 1).getId());
            intent.putExtra("recordState", personalAdapter.getItem(position - 1).getStatus());
            // Only personal records pass a total price to the detail screen.
            intent.putExtra("totalPrice", personalAdapter.getItem(position - 1).getTotal_price());
            startActivity(intent);
        }
    }

    @Override
    public void onLoadMore() {
        // The pre-increment makes pageIndex the requested page before loadPage stores it again.
        loadPage(++pageIndex);
    }

    @Override
    public void onRefresh() {
        loadPage(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1, which also performs the first load after onCreate once initDates has
        // set the range.
        loadPage(1);
    }

    /**
     * Builds a picker that shows only year, month and day, preset to the given date. A start later
     * than the end date, or an end earlier than the start date, is rejected with a tip. An
     * accepted date updates the Date field, the view and the request text, then reloads page 1.
     */
    public void showDatePicker(Date date, final int pickerMode) {
        datePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date dateSelect, View v) {
                switch (pickerMode) {
                    case 0:
                        // The comparison uses milliseconds, so the choice is checked against the
                        // end Date parsed from the view.
                        if (dateSelect.getTime() > endDate.getTime()) {
                            showErrorWithStatus(getResources().getString(R.string.select_date_tips));
                        } else {
                            startDate = dateSelect;
                            startDateView.setText(dateFormat.format(dateSelect));
                            startDateText = dateFormat.format(dateSelect);
                            loadPage(1);
                        }
                        break;
                    case 1:
                        if (dateSelect.getTime() < startDate.getTime()) {
                            showErrorWithStatus(getResources().getString(R.string.select_date_tips));
                        } else {
                            endDate = dateSelect;
                            endDateView.setText(dateFormat.format(dateSelect));
                            endDateText = dateFormat.format(dateSelect);
                            loadPage(1);
                        }
                        break;
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).build();
        // The picker opens at the currently shown date instead of today.
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        datePicker.setDate(c);
        datePicker.show();
    }

}
