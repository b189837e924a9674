/*
 * Lists send-back records page by page for a date range and opens SendBackDetailActivity with the
 * tapped record. onCreate builds the views, sets the range to the current month's first and last
 * day, and attaches the adapter; onResume then loads page 1. Refresh, load-more and accepted date
 * picks all call loadRecords, sharing the page counter with it. A failed later page steps the
 * counter back inside the failure callback. The response is a plain array of records with no
 * total.
 */
package com.talnonia.service.ui.personal.reserve;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.talnonia.service.R;
import com.talnonia.service.adapter.SendBackRecordAdapter;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.purchase.PurchaseService;
import com.talnonia.service.model.CurrencyDataArray;
import com.talnonia.service.model.SendBackRecord;
import com.talnonia.service.widget.CustomListView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SendBackRecordActivity extends BaseActivity implements
        CustomListView.OnLoadMoreListener,
        CustomListView.OnRefreshListener,
        AdapterView.OnItemClickListener {

    /**
     * Current range bounds; each date pick is checked against the other bound before it is
     * accepted.
     */
    private Date startDate, endDate;

    private TextView startDateView, endDateView;

    private CustomListView listView;

    /**
     * yyyy-MM-dd copies of the bounds, sent as request parameters; set by initDates and by each
     * accepted date pick.
     */
    private String startDateText = "", endDateText = "";

    private SimpleDateFormat dateFormat;

    private TimePickerView datePicker;

    /**
     * One-based page counter: page 1 replaces the list, later pages are appended to it.
     */
    private int page = 1;
    private int pageSize = 10;

    private SendBackRecordAdapter adapter;

    /**
     * FIRST_DAY moves the current date to day 1 of its month; LAST_DAY moves it to the month's
     * actual maximum, for example 30 in April. The current time of day is kept.
     */
    private Date getBoundaryDate(DateBoundary dateBoundary) {

        Date bd = null;

        switch (dateBoundary) {

            case FIRST_DAY:

                Calendar calendar1 = Calendar.getInstance();
                calendar1.add(Calendar.MONTH, 0);
                calendar1.set(Calendar.DAY_OF_MONTH, 1);
                bd = calendar1.getTime();

                break;

            case LAST_DAY:

                Calendar calendar2 = Calendar.getInstance();
                calendar2.set(Calendar.DAY_OF_MONTH,
                        calendar2.getActualMaximum(Calendar.DAY_OF_MONTH));
                bd = calendar2.getTime();

                break;
        }

        return bd;

    }

    /**
     * The final page parameter shadows the field; the callback reads it to choose replace or
     * append, and changes the field only through SendBackRecordActivity.this.page.
     */
    private void loadRecords(String service_id, String end_date,
                             final int page, int page_size, String start_date) {

        showProgress("");

        PurchaseService.getInstance().getSendBackRecords(this, service_id,
                end_date, "" + page, "" + page_size,
                start_date, new ResultCallback() {
                    @Override
                    public void onFailed() {

                        showErrorWithStatus("网络请求失败!");

                        // Page 1 just ends the refresh. A later page also steps the counter back
                        // by one so the next load-more retries it: a failed page 4 leaves the
                        // counter at 3.
                        if (page == 1) {

                            listView.onRefreshComplete();

                        } else {

                            SendBackRecordActivity.this.page--;

                            listView.onLoadMoreComplete();

                        }

                    }

                    @Override
                    public void onSuccess(String str) {

                        // The body is parsed through a TypeToken so Gson keeps SendBackRecord as
                        // the element type.
                        CurrencyDataArray<SendBackRecord> array = new Gson().fromJson(str,
                                new TypeToken<CurrencyDataArray<SendBackRecord>>() {
                                }.getType());
                        if ("1".equals(array.getCode())) {

                            // A first page replaces the rows and ends the refresh indicator; a
                            // later page appends and ends the load-more indicator.
                            if (page == 1) {

                                adapter.replaceItems(array.getData());

                                listView.onRefreshComplete();

                            } else {

                                adapter.addItems(array.getData());

                                listView.onLoadMoreComplete();

                            }

                            // There is nothing more to load
                            if (array.getData().size() <= 0) {

                                listView.onNoLoadMore();

                            }

                            dismiss();

                        } else {

                            showInfoWithStatus(array.getMessage());

                        }

                    }
                });

    }

    private void initAdapter() {

        // The adapter starts empty; the first loadRecords call, from onResume, fills it.
        adapter = new SendBackRecordAdapter(this,
                null, R.layout.view_item_sendback_record);

        listView.setAdapter(adapter);

        listView.setOnLoadListener(this);

        listView.setOnRefreshListener(this);

    }

    private void initDates() {

        startDate = getBoundaryDate(DateBoundary.FIRST_DAY);

        endDate = getBoundaryDate(DateBoundary.LAST_DAY);

        // The same formatter produces both the visible dates and the request strings, so the two
        // always match.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        startDateView.setText(dateFormat.format(startDate));

        endDateView.setText(dateFormat.format(endDate));

        startDateText = dateFormat.format(startDate);
        endDateText = dateFormat.format(endDate);

    }

    private void initViews() {

        initTopBar("新件退件记录", null, true, false);

        startDateView = (TextView) findViewById(R.id.return_start_date);

        endDateView = (TextView) findViewById(R.id.return_end_date);

        listView = (CustomListView) findViewById(R.id.return_list_view);

        // The activity itself is the click listener for both date views; OnClick below dispatches
        // on their ids.
        startDateView.setOnClickListener(this);
        endDateView.setOnClickListener(this);

        listView.setOnItemClickListener(this);

    }

    @Override
    public void OnClick(View v) {

        switch (v.getId()) {

            case R.id.return_start_date:

                // Type 0 edits the start bound and type 1 the end bound; each picker opens on the
                // current value of that bound.
                showDatePicker(startDate, 0);

                break;

            case R.id.return_end_date:

                showDatePicker(endDate, 1);

                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_back_record);

        initViews();

        initDates();

        initAdapter();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(this, SendBackDetailActivity.class);
        // The whole record is put in the Intent as the "data" extra that SendBackDetailActivity
        // reads back. The position is reduced by one, so list position 1 maps to the adapter's
        // first item.
        intent.putExtra("data", adapter.getItem(position - 1));

        startActivity(intent);

    }

    @Override
    public void onLoadMore() {

        // The counter advances before the request; the failure callback steps it back if this page
        // fails.
        page++;

        loadRecords(getSubscriber().getId(),
                endDateText, page, pageSize, startDateText);

    }

    @Override
    public void onRefresh() {

        // Starting again at page 1 makes the callback replace the rows rather than append them.
        page = 1;

        loadRecords(getSubscriber().getId(),
                endDateText, page, pageSize, startDateText);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads the first page on every return to this screen, replacing the rows.
        page = 1;

        loadRecords(getSubscriber().getId(),
                endDateText, page, pageSize, startDateText);

    }

    /**
     * Builds a new picker on every call, showing only year, month and day columns and preset to
     * the given date. A start pick after the end, or an end pick before the start, shows an error
     * and leaves all state unchanged. An accepted pick updates the bound, its view and its request
     * string, then reloads page 1. The comparisons are strict, so a pick equal to the other bound
     * is accepted.
     */
    public void showDatePicker(Date date, final int types) {

        datePicker = new TimePickerBuilder(SendBackRecordActivity.this, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {

                switch (types) {

                    case 0:

                        // Check if the selected date is later than the end date
                        if (date.getTime() > endDate.getTime()) {

                            String msg = getResources().getString(R.string.alert_date_error);

                            showErrorWithStatus(msg);

                        } else {

                            // Set the start date
                            startDate = date;

                            // Show the new start date
                            startDateView.setText(dateFormat.format(date));

                            startDateText = dateFormat.format(date);

                            page = 1;

                            loadRecords(getSubscriber().getId(), endDateText, page, pageSize, startDateText);

                        }

                        break;

                    case 1:

                        // Check if the selected date is earlier than the start date
                        if (date.getTime() < startDate.getTime()) {

                            String msg = getResources().getString(R.string.alert_date_error);

                            showErrorWithStatus(msg);

                        } else {

                            // Set the end date
                            endDate = date;

                            // Show the new end date
                            endDateView.setText(dateFormat.format(date));

                            endDateText = dateFormat.format(date);

                            page = 1;

                            loadRecords(getSubscriber().getId(), endDateText, page, pageSize, startDateText);

                        }

                        break;
                }

            }

        }).setType(new boolean[]{true, true, true, false,
                false, false}).build();

        // setDate takes a Calendar, so the Date is wrapped in one before the picker is preset.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        datePicker.setDate(calendar);

        datePicker.show();

    }

    /**
     * Selects which edge of the current month getBoundaryDate returns.
     */
    enum DateBoundary {

        FIRST_DAY, LAST_DAY

    }

}
