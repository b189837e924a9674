/*
 * Shows a provider's earnings summary for a date range and hosts one of two list fragments, chosen
 * by a tab. The range is kept both in the Date fields and as "yyyy-MM-dd" text in the two date
 * views. The text is what the summary request sends, what the hosted fragment receives as
 * "StartDate" and "EndDate" arguments, and what is forwarded to the detail screen. onCreate builds
 * the views, fills in the name and the default range (first of the month to today), checks the
 * first tab so its fragment loads, then requests the summary. A valid date pick updates the text
 * and calls refresh, which reloads both the summary and the current tab's fragment.
 */
package com.talnonia.service.ui.personal.profit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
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
import com.talnonia.service.model.AccountingData;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.User;
import com.talnonia.service.utils.SharedUtils;
import com.talnonia.service.utils.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AccountingActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{
    private static final String TAG = AccountingActivity.class.getSimpleName();
    private TextView userNameView;
    private TextView startDateView;
    private TextView endDateView;
    private RadioGroup tabGroup;
    private RadioButton serviceTab;
    private RadioButton materialTab;
    private Fragment contentFragment;
    // 用户实体类
    private User user;

    private Date today;

    private SimpleDateFormat dateFormat;
    private TimePickerView timePicker;
    private Date startDate;
    private Date endDate;
    private TextView orderCountView;
    private TextView totalAmountView;
    private RelativeLayout detailLayout;


    /**
     * Returns the first day of the current month with the current time of day kept, since only the
     * day-of-month field of a calendar set to now is changed.
     */
    private Date getMonthStartDate() {
        Calendar ca = Calendar.getInstance();
        // 设置为当前月的第一天：
        ca.add(Calendar.MONTH, 0);
        ca.set(Calendar.DAY_OF_MONTH, 1);
        return ca.getTime();
    }
    /**
     * The total order value and order count are shown only when the code is "1" and the profit
     * field is non-empty. An empty count falls back to "0". Any other response, or a failure,
     * leaves the summary views as they were.
     */
    private void loadSummary(String endTime,String facilitatorId,String startTime) {
        OrderReportApi.getInstance().getMaterialStats(this,endTime,facilitatorId,startTime, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                CurrencyResponse<AccountingData> response = gson.fromJson(result, new TypeToken<CurrencyResponse<AccountingData>>(){}.getType());
                if (response.getCode().equals("1")&&!StringUtil.isEmpty(response.getData().getProfit())){

                    totalAmountView.setText(response.getData().getTotalOrder());

                    String cout = response.getData().getCout();
                    cout = StringUtil.isEmpty(cout)?"0":cout;
                    orderCountView.setText("共 "+cout+" 单");

                }
            }

            @Override
            public void onFailed() {

            }
        });
    }

    private void refreshSummary() {
        String startData = startDateView.getText().toString().trim();
        String endData = endDateView.getText().toString().trim();
        // The total is reset to "0" first, so a failed or empty request does not leave the
        // previous range's amount on screen. The order count is not reset.
        totalAmountView.setText("0");
        loadSummary(endData,getSubscriber().getId(),startData);
    }

    private void loadUserInfo() {
        // Gson returns null for a null or empty string, so a member must already be stored under
        // this tag before the name can be read.
        String strUser = SharedUtils.getInstance().getTagSp("TAG_MEMBER");
        user = new Gson().fromJson(strUser, User.class);
        userNameView.setText(user.getName());
    }

    private void initDates() {
        today = new Date();
        // The same formatter writes the date views here and parses them back in OnClick, so the
        // view text must keep this exact pattern.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        startDate = getMonthStartDate();
        endDate = today;
        startDateView.setText(dateFormat.format(startDate));
        endDateView.setText(dateFormat.format(endDate));
    }

    private void initViews() {
        initTopBar(getString(R.string.accounting_detail), null, true, false);
        userNameView = findViewById(R.id.profit_user_name);
        startDateView = findViewById(R.id.profit_start_date);
        endDateView = findViewById(R.id.profit_end_date);
        totalAmountView = findViewById(R.id.profit_amount_total);
        detailLayout = findViewById(R.id.profit_detail_btn);
        tabGroup = findViewById(R.id.profit_tab_group);
        serviceTab = findViewById(R.id.profit_radio_barber);
        materialTab = findViewById(R.id.profit_radio_material);
        orderCountView = findViewById(R.id.profit_order_count);
        startDateView.setOnClickListener(this);
        endDateView.setOnClickListener(this);
        tabGroup.setOnCheckedChangeListener(this);
        detailLayout.setOnClickListener(this);

        // Order matters here. The date views must hold text before the tab is checked, because
        // checking it fires onCheckedChanged, which builds the first fragment and hands it that
        // text as arguments.
        loadUserInfo();
        initDates();
        serviceTab.setChecked(true);
    }

    /**
     * Called by switchFragment after contentFragment is assigned and before the commit, because
     * arguments have to be on the fragment before it is attached.
     */
    private void passDateArgs() {
        Bundle args = new Bundle();
        String startData = startDateView.getText().toString().trim();
        String endData = endDateView.getText().toString().trim();
        args.putString("StartDate", startData);
        args.putString("EndDate", endData);
        contentFragment.setArguments(args);
    }
    /**
     * A new fragment instance is created for whichever tab is checked, so that it is built with
     * the new range from its arguments.
     */
    public void refresh() {
        refreshSummary();
        if(serviceTab.isChecked()) {
            switchFragment(new ProfitListFragment());
        }else if(materialTab.isChecked()) {
            switchFragment(new MaterialDetailFragment());
        }
    }

    public void switchFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // contentFragment is assigned before the null check because passDateArgs reads this field
        // rather than the parameter.
        contentFragment = fragment;
        if (fragment != null) {
            passDateArgs();
            fragmentTransaction.replace(R.id.profit_content, contentFragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void OnClick(View v) {
        switch (v.getId()){
            case R.id.profit_detail_btn:
                //跳转到详情
                Intent intent = new Intent(this,AccountingDetailActivity.class);
                intent.putExtra("startData",startDateView.getText().toString());
                intent.putExtra("endData",endDateView.getText().toString());
                startActivity(intent);
                break;
            case R.id.profit_end_date:
                try {
                    // Both dates are re-read from the view text before a picker opens, so the
                    // bounds checked in onTimeSelect match what is shown. If parsing fails, the
                    // trace is printed and no picker opens.
                    startDate = dateFormat.parse(startDateView.getText().toString());
                    endDate = dateFormat.parse(endDateView.getText().toString());
                    showDatePicker(endDate, 1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.profit_start_date:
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
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each tab change builds a fresh fragment for the checked id using the current range.
        // Other ids are ignored.
        switch (checkedId) {
            case R.id.profit_radio_barber:
                switchFragment(new ProfitListFragment());
                break;
            case R.id.profit_radio_material:
                switchFragment(new MaterialDetailFragment());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accounting);
        initViews();
        // Runs after initViews so that the date views already hold the default range it reads.
        refreshSummary();
    }

    /**
     * pickerType 0 edits the start date and 1 edits the end date; datetime only sets where the
     * picker opens. A start later than the current end, or an end earlier than the current start,
     * is rejected with an error and changes nothing, while a date equal to the other bound is
     * accepted. For example, with the end on day 10, picking day 12 as the start is refused, but
     * picking day 10 is kept and triggers refresh.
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
                            startDate = date;
                            startDateView.setText(dateFormat.format(date));
                            refresh();
                        }
                        break;
                    case 1:

                        if(date.getTime() < startDate.getTime()){
                            showErrorWithStatus(getResources().getString(R.string.choose_correct_date));
                        }else{
                            endDate = date;
                            endDateView.setText(dateFormat.format(date));
                            refresh();
                        }
                        break;
                }
            }
            // 只显示年、月、日
        }).setType(new boolean[]{true, true, true, false, false, false}).build();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(datetime);
        timePicker.setDate(calendar);
        timePicker.show();
    }
}
