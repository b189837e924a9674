/*
 * Shows one provider's earnings for a date range, split into service charges, material cost,
 * special services, tips and a total. The range arrives as "startData" and "endData" extras in
 * "yyyy-MM-dd" form, is shown in two date views, and is read back from their text on every reload.
 * onCreate must call initViews, then readIntent, then reload, because each step uses views or text
 * that the step before it filled. A date pick is accepted only when the start stays on or before
 * the end and the span is at most 366 whole days.
 */
package com.talnonia.service.ui.personal.profit;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.api.OrderReportApi;
import com.talnonia.service.model.CurrencyDataArray;
import com.talnonia.service.model.EarningsDetail;
import com.talnonia.service.utils.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AccountingDetailActivity extends BaseActivity {

    private TextView nameView;
    private TextView startDateView;
    private TextView endDateView;
    private TextView serviceChargeView;
    private TextView materialCostView;
    private TextView specialServiceView;
    private TextView tipView;
    private TextView totalView;
    private SimpleDateFormat dateFormat;
    private TimePickerView timePicker;
    private Date startDate;
    private Date endDate;

    /**
     * Requests the order sums for the range using the subscriber's facilitator id and own id, and
     * shows only the first element of the returned list. On code "1" the progress is dismissed
     * before the values are set; any other code shows the response message instead.
     */
    private void loadDetails(String start,String end) {
        showProgress("");
        OrderReportApi.getInstance().getOrderSum(this, end, getSubscriber().getFacilitatorid(), start, getSubscriber().getId(), new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败!");
            }
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                CurrencyDataArray<EarningsDetail> entity = gson.fromJson(result, new TypeToken<CurrencyDataArray<EarningsDetail>>(){}.getType());
                if ("1".equals(entity.getCode())) {
                    dismiss();
                    if (entity.getData() != null && entity.getData().size() > 0) {
                        EarningsDetail detail = entity.getData().get(0);
                        // Each sum arrives as a string and is parsed with Double.valueOf. A null
                        // or non-numeric value throws, which stops the block, so that field and
                        // every field after it keep their previous text. For example, an
                        // unparsable tip leaves both tip and total unchanged while the three
                        // earlier views are updated.
                        try {
                            serviceChargeView.setText(StringUtil.filtrationDoubleNum(Double.valueOf(detail.getServicechargesum()))+"元");
                            materialCostView.setText(StringUtil.filtrationDoubleNum(Double.valueOf(detail.getMaterialcostsum()))+"元");
                            specialServiceView.setText(StringUtil.filtrationDoubleNum(Double.valueOf(detail.getSpecialservicelsum()))+"元");
                            tipView.setText(StringUtil.filtrationDoubleNum(Double.valueOf(detail.getTip()))+"元");
                            totalView.setText(StringUtil.filtrationDoubleNum(Double.valueOf(detail.getAllsum()))+"元");
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }else {
                    showInfoWithStatus(entity.getMessage());
                }
            }
        });
    }

    private void reload() {
        // The trimmed view text is sent as is, so the server receives exactly the strings that are
        // displayed.
        String start = startDateView.getText().toString().trim();
        String end = endDateView.getText().toString().trim();
        loadDetails(start, end);
    }

    private void readIntent() {
        // The formatter is created here rather than in initViews, so OnClick depends on readIntent
        // having run. A parse failure only prints the trace and leaves the Date fields unset,
        // while the raw extras are still shown.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String start = getIntent().getStringExtra("startData");
        String end = getIntent().getStringExtra("endData");
        try {
            startDate = dateFormat.parse(start);
            endDate = dateFormat.parse(end);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        startDateView.setText(start);
        endDateView.setText(end);
    }

    private void initViews() {
        initTopBar("累计收益详情",null,true,false);
        nameView = findViewById(R.id.accounting_name_text);
        startDateView = findViewById(R.id.accounting_start_date);
        endDateView = findViewById(R.id.accounting_end_date);
        serviceChargeView = findViewById(R.id.accounting_service_charges);
        materialCostView = findViewById(R.id.accounting_material_cost);
        specialServiceView = findViewById(R.id.accounting_special_cost);
        tipView = findViewById(R.id.accounting_tip);
        totalView = findViewById(R.id.accounting_total);
        startDateView.setOnClickListener(this);
        endDateView.setOnClickListener(this);
        // The name comes from the subscriber, not from the intent.
        nameView.setText(getSubscriber().getName());

    }

    /**
     * Counts whole days between the two dates by dividing the millisecond gap by 86,400,000, and
     * allows up to 366 of them. The integer division already truncates before Math.floor runs.
     * Order is checked by the callers, so a negative gap also passes. Example: a gap of 366 days
     * and 23 hours gives 366 and passes, while exactly 367 days gives 367 and fails.
     */
    public boolean isWithinOneYear(Date startDate, Date endDate) {

        long diff = endDate.getTime() - startDate.getTime();

        long dayDiff = (long) Math.floor(diff / (24 * 60 * 60 * 1000));

        if (dayDiff > 366) {

            return false;

        }
        return true;

    }

    @Override
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.accounting_end_date:
                try {
                    // Re-reading both dates keeps the bounds used by the picker callback in step
                    // with the shown text. A parse failure prints the trace and no picker opens.
                    startDate = dateFormat.parse(startDateView.getText().toString());
                    endDate = dateFormat.parse(endDateView.getText().toString());
                    showDatePicker(endDate, 1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.accounting_start_date:
                try {
                    startDate = dateFormat.parse(startDateView.getText().toString());
                    endDate = dateFormat.parse(endDateView.getText().toString());
                    showDatePicker(startDate, 0);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accounting_detail);
        initViews();
        readIntent();
        reload();
    }

    /**
     * pickerType 0 sets the start date and 1 sets the end date. A new start is checked against the
     * current endDate, and a new end against the current startDate, first for order and then for
     * the 366-day span. Only a pick that passes both checks updates the field and the view text
     * and reloads. A rejected pick shows an error and leaves everything as it was.
     */
    public void showDatePicker(final Date datetime, final int pickerType) {
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                switch (pickerType) {
                    case 0:

                        if(date.getTime() > endDate.getTime()){
                            showErrorWithStatus(getResources().getString(R.string.choose_correct_date));
                        }else{
                            if(isWithinOneYear(date, endDate)) {
                                startDate = date;
                                startDateView.setText(dateFormat.format(date));
                                reload();
                            }else {
                                showErrorWithStatus(getResources().getString(R.string.over_two_year));
                            }

                        }
                        break;
                    case 1:

                        if(date.getTime() < startDate.getTime()){
                            showErrorWithStatus(getResources().getString(R.string.choose_correct_date));
                        }else{
                            if(isWithinOneYear(startDate, date)) {
                                endDate = date;
                                endDateView.setText(dateFormat.format(date));
                                reload();
                            }else {
                                showErrorWithStatus(getResources().getString(R.string.over_two_year));
                            }

                        }
                        break;
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).build();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(datetime);
        timePicker.setDate(calendar);
        timePicker.show();
    }
}
