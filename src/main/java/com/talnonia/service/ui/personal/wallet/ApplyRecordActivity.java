/*
 * Lists withdrawal application records for a date range, which starts as the current month and
 * changes through a year-month-day picker. The field page is shared by refresh, load-more and the
 * response callbacks: page 1 replaces the items, later pages append, and a failed or empty page
 * steps the counter back. A detail click cancels that record, and a delayed handler message then
 * refreshes the list. A row click opens ExtractDetailActivity with the record's id.
 */
package com.talnonia.service.ui.personal.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.talnonia.service.R;
import com.talnonia.service.adapter.ApplyRecordAdapter;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.wallet.WalletService;
import com.talnonia.service.model.ApplyRecordList;
import com.talnonia.service.model.CurrencyDataArray;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.widget.CustomListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ApplyRecordActivity extends BaseActivity implements ApplyRecordAdapter.OnDetailClickListener,
        CustomListView.OnLoadMoreListener, CustomListView.OnRefreshListener, Handler.Callback, AdapterView.OnItemClickListener {

    private TextView startDateView, endDateView;
    private CustomListView listView;
    private ApplyRecordAdapter adapter;
    private SimpleDateFormat dateFormat;
    private Date startDate, endDate;
    /**
     * The date texts sent with each request; initDates fills them, and a picker choice replaces
     * them.
     */
    private String startDateText = "", endDateText = "";
    private TimePickerView datePicker;
    private Handler handler;

    /**
     * Current page, starting at 1. Each response callback reads this field, not the page number it
     * was called with, to decide between replacing and appending.
     */
    private int page;
    private int pageSize = 15;

    enum MonthBound {
        FIRST_DAY, LAST_DAY
    }

    @Override
    public void OnClick(View v) {
        // The dates are parsed back from the displayed texts, so the picker opens on, and checks
        // against, exactly what is shown. A parse failure is only printed and opens no picker.
        try {
            switch (v.getId()) {
                case R.id.start_date:
                    startDate = dateFormat.parse(startDateView.getText().toString());
                    endDate = dateFormat.parse(endDateView.getText().toString());
                    // The second argument picks the bound being edited: 0 for the start date, 1
                    // for the end date.
                    showDatePicker(startDate, 0);
                    break;
                case R.id.end_date:
                    startDate = dateFormat.parse(startDateView.getText().toString());
                    endDate = dateFormat.parse(endDateView.getText().toString());
                    showDatePicker(endDate, 1);
                    break;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_record);
        initViews();
        initDates();
    }

    @Override
    protected void onResume() {
        super.onResume();
        reloadRecords();
    }

    @Override
    public void onDetailClick(int position) {
        // Cancels at once, with no confirmation step.
        cancelApply(adapter.getItem(position).getId());
    }

    @Override
    public void onLoadMore() {
        // The page number moves forward before the request; onLoadFailed or an empty response
        // moves it back.
        page ++;
        if (isOrganization())
            loadApplyRecords(startDateText, getSubscriber().getId(), endDateText, "", page, pageSize, "2");
        else
            loadApplyRecords(startDateText, getSubscriber().getId(), endDateText, "", page, pageSize, "4");
    }

    @Override
    public void onRefresh() {
        page = 1;
        if (isOrganization())
            loadApplyRecords(startDateText, getSubscriber().getId(), endDateText, "", page, pageSize, "2");
        else
            loadApplyRecords(startDateText, getSubscriber().getId(), endDateText, "", page, pageSize, "4");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //跳转详情
        Intent intent = new Intent(this, ExtractDetailActivity.class);
        // The clicked position is lowered by one before the adapter lookup, so position 1 maps to
        // item 0.
        intent.putExtra("id", adapter.getItem(position - 1).getId());
        startActivity(intent);
    }

    private void reloadRecords() {
        // Same request as onRefresh; it runs on every resume.
        page = 1;
        if (isOrganization())
            loadApplyRecords(startDateText, getSubscriber().getId(), endDateText, "", page, pageSize, "2");
        else
            loadApplyRecords(startDateText, getSubscriber().getId(), endDateText, "", page, pageSize, "4");
    }

    private void initViews() {
        initTopBar("提现记录", null, true, false);
        startDateView = (TextView) findViewById(R.id.start_date);
        endDateView = (TextView) findViewById(R.id.end_date);
        listView = (CustomListView) findViewById(R.id.list);

        startDateView.setOnClickListener(this);
        endDateView.setOnClickListener(this);

        adapter = new ApplyRecordAdapter(this, null, R.layout.item_apply_record);
        adapter.setListener(this);
        listView.setAdapter(adapter);
        listView.setOnLoadListener(this);
        listView.setOnRefreshListener(this);
        // Messages sent through this handler are delivered to handleMessage on the thread that
        // created it, here the thread running onCreate.
        handler = new Handler(this);
        listView.setOnItemClickListener(this);
    }

    private void initDates() {
        //初始化月初
        startDate = computeBoundary(MonthBound.FIRST_DAY);
        //初始化月末
        endDate = computeBoundary(MonthBound.LAST_DAY);
        // The same pattern both formats the dates for display and requests and parses them back in
        // OnClick.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        startDateView.setText(dateFormat.format(startDate));
        endDateView.setText(dateFormat.format(endDate));

        startDateText = dateFormat.format(startDate);
        endDateText = dateFormat.format(endDate);
    }

    private void loadApplyRecords(final String startDate, final String userId, final String endDate, final String tmp,
                                  final int page, final int pageSize, final String authResult) {
        showProgress("");
        WalletService.getInstance().getApplyRecord(this, startDate, userId, endDate, tmp,
                page + "", pageSize + "", authResult, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
                onLoadFailed();
            }

            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                Type type = new TypeToken<CurrencyDataArray<ApplyRecordList>>() {}.getType();
                CurrencyDataArray response = gson.fromJson(result, type);
                if ("0".equals(response.getCode())) {
                    dismiss();
                    if (ApplyRecordActivity.this.page == 1) {
                        adapter.replaceItems(response.getData());
                        listView.onRefreshComplete();
                    } else {
                        adapter.addItems(response.getData());
                        listView.onLoadMoreComplete();
                    }

                    // An empty page marks the end of the list and steps the counter back, so the
                    // next load-more asks for the same page again. For example, an empty page 3
                    // sets page to 2; an empty first page sets it to 0, and the next load-more
                    // asks for page 1 again.
                    if (response.getData().size() <= 0) {
                        listView.onNoLoadMore();
                        ApplyRecordActivity.this.page --;
                    }

                } else {
                    showInfoWithStatus(response.getMessage());
                    onLoadFailed();
                }
            }
        });
    }

    /**
     * On page 1 this only ends the refresh indicator. Otherwise it ends the load-more footer and
     * undoes the increment made in onLoadMore.
     */
    private void onLoadFailed() {
        if (page == 1) {
            listView.onRefreshComplete();
        } else {
            listView.onLoadMoreComplete();
            page --;
        }
    }

    private void cancelApply(String id) {
        showProgress("");
        WalletService.getInstance().cancelApply(this, id, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                CurrencyResponse response = gson.fromJson(result, CurrencyResponse.class);

                if ("0".equals(response.getCode())) {
                    showSuccessWithStatus("取消成功");
                    // Waits 500 ms, then sends message 100, which handleMessage turns into a
                    // refresh from page 1.
                    handler.sendEmptyMessageDelayed(100, 500);
                } else {
                    showInfoWithStatus(response.getMessage());
                }
            }
        });
    }

    /**
     * Both bounds keep the current time of day. FIRST_DAY moves the date to day 1, since adding
     * zero months changes nothing. LAST_DAY moves it to the month's real last day, for example 30
     * in a 30-day month.
     */
    private Date computeBoundary(MonthBound bound) {
        Date date = null;
        switch (bound) {
            case FIRST_DAY:
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.MONTH, 0);
                calendar.set(Calendar.DAY_OF_MONTH, 1);//设置为1号,当前日期既为本月第一天
                date = calendar.getTime();
                break;
            case LAST_DAY:
                Calendar ca = Calendar.getInstance();
                ca.set(Calendar.DAY_OF_MONTH, ca.getActualMaximum(Calendar.DAY_OF_MONTH));//获得本月的天数，赋值给日
                date = ca.getTime();
                break;
        }

        return date;
    }

    /**
     * The chosen date is checked against the other bound. A start after the end, or an end before
     * the start, shows an error and keeps the old value. An accepted date updates the view and the
     * request text, then reloads from page 1. The boolean array limits the picker to year, month
     * and day.
     */
    public void showDatePicker(Date date, final int type) {
        datePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                switch (type) {
                    case 0:
                        //起始日期
                        if (date.getTime() > endDate.getTime()) {
                            showErrorWithStatus(getResources().getString(R.string.choose_date_correct));
                        } else {
                            startDate = date;
                            startDateView.setText(dateFormat.format(startDate));
                            startDateText = dateFormat.format(startDate);
                            onRefresh();
                        }
                        break;
                    case 1:
                        if (date.getTime() < startDate.getTime()) {
                            showErrorWithStatus(getResources().getString(R.string.choose_date_correct));
                        } else {
                            endDate = date;
                            endDateView.setText(dateFormat.format(endDate));
                            endDateText = dateFormat.format(endDate);
                            onRefresh();
                        }
                        break;
                }
            }
        }).setType(new boolean[]{true, true, true,
                false, false, false}).build();
        // The picker opens preset to the date currently shown for that bound.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        datePicker.setDate(calendar);
        datePicker.show();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only message 100, sent after a successful cancel, triggers a refresh.
        if (msg.what == 100) {
            onRefresh();
        }
        return false;
    }


}
