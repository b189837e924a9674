/*
 * Lets the user enter a keyword and an optional start/end day range, then hands them back to the
 * caller as "yyyy-MM-dd" strings. onCreate binds views, sets all three dates to the current moment
 * in initDates, and then readIntentData restores a previous search from the launching intent.
 * Tapping a date field opens a day picker, and onDatePicked accepts or refuses each choice.
 * submitSearch reads the text views, not the Date fields. Cancel and confirm both leave through
 * closeWithResult, which also sets a static flag on SinglePoolOrderFragment.
 */
package com.talnonia.service.ui.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.talnonia.service.R;
import com.talnonia.service.ui.main.SinglePoolOrderFragment;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.utils.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 订单列表搜索界面
 */

public class OverallSearchActivity extends Activity {
    /**
     * Tells onDatePicked which end of the range a picker result belongs to.
     */
    public enum DateField {
        START,
        END
    }

    @BindView(R.id.tv_start_date)
    TextView mStartDateTv;
    @BindView(R.id.tv_end_date)
    TextView mEndDateTv;
    @BindView(R.id.tv_clear_date)
    TextView mClearDateTv;
    @BindView(R.id.tv_clear_content)
    TextView mClearInputTv;
    @BindView(R.id.tv_cancel)
    TextView mSearchCancelBtn;
    @BindView(R.id.tv_confirm)
    TextView mSearchSubmitBtn;
    @BindView(R.id.et_search)
    EditText mSearchEt;

    /**
     * Created in initDates, so it exists before any picker can report a date.
     */
    private SimpleDateFormat dateFormat;
    /**
     * Holds the last accepted choice and seeds the picker. When a field is empty these still hold
     * a moment (the open time), never null.
     */
    private Date startDate;
    private Date endDate;
    /**
     * The moment the screen opened. Picks later than this are refused, and clearing the range
     * resets both ends to it.
     */
    private Date maxDate;

    /**
     * A new picker is built on each tap, showing only year, month and day columns and opening on
     * the given date. The chosen value goes to onDatePicked along with its field tag.
     */
    private void showDatePicker(Date date, DateField dateField) {
        TimePickerView view = new TimePickerBuilder(this, (date1, v) -> onDatePicked(dateField, date1, v))
            .setType(new boolean[]{true, true, true, false, false, false}).build();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        view.setDate(calendar);
        view.show();
    }

    /**
     * Hides the keyboard before finish so it does not linger, and swaps in a custom exit
     * animation. A result exists only when submitSearch has called setResult first; on cancel the
     * caller gets the platform default.
     */
    private void closeWithResult() {
        hideKeyboard();
        SinglePoolOrderFragment.skipNextRefresh = true;
        finish();
        overridePendingTransition(0, R.anim.anim_slide_invisable_stay);
    }

    /**
     * Emptying the text views is what makes submitSearch send empty dates. Resetting both Date
     * fields to maxDate keeps onDatePicked comparing against non-null values.
     */
    private void clearDates() {
        endDate = startDate = maxDate;
        mStartDateTv.setText("");
        mEndDateTv.setText("");
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Restores the "startDate", "endDate" and "info" extras that submitSearch writes. A date
     * string that fails to parse is still shown, while its Date field keeps the current moment.
     */
    private void readIntentData() {
        if (getIntent() != null) {
            String lastStartDate  = getIntent().getStringExtra("startDate");
            String lastEndDate  = getIntent().getStringExtra("endDate");
            String lastSearchString  = getIntent().getStringExtra("info");
            if (!StringUtil.isEmpty(lastStartDate)) {
                mStartDateTv.setText(lastStartDate);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    startDate = format.parse(lastStartDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if (!StringUtil.isEmpty(lastEndDate)) {
                mEndDateTv.setText(lastEndDate);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    endDate = format.parse(lastEndDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if (!StringUtil.isEmpty(lastSearchString)) {
                mSearchEt.setText(lastSearchString);
            }
        }
    }

    private void initDates() {
        Date  tempDate= new Date();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        startDate = tempDate;
        endDate = tempDate;
        maxDate = tempDate;
    }

    /**
     * Both ends are refused if after maxDate. A start later than endDate is refused; with no end
     * chosen, endDate is the open time. An end earlier than startDate is refused only when the
     * start text is non-empty, because otherwise startDate is just the default.
     */
    private void onDatePicked(DateField field, Date date, View view) {
        switch (field) {
            case START:
                if(date.getTime() > maxDate.getTime()){
                    ToastUtil.showToast(this,"请设置当前时间之前的时间");
                    return;
                }
                if (date.getTime() > endDate.getTime()) {
                    ToastUtil.showToast(this,getString(R.string.start_time_error));
                } else {
                    startDate = date;
                    mStartDateTv.setText(dateFormat.format(date));
                }
                break;
            case END:
                if(date.getTime()>maxDate.getTime()){
                    ToastUtil.showToast(this,"请设置当前时间之前的时间");
                    return;
                }
                // For example, if start shows a given day and end is picked as the day before, the
                // error toast appears and endDate stays unchanged.
                if (!StringUtil.isEmpty(StringUtil.getTextViewString(mStartDateTv)) && date.getTime() < startDate.getTime()) {
                    ToastUtil.showToast(this,getString(R.string.start_time_error));
                } else {
                    endDate = date;
                    mEndDateTv.setText(dateFormat.format(date));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Empty fields become "" so every extra is non-null. A range needs both ends or neither; a
     * lone end shows a toast and keeps the screen open without a result.
     */
    private void submitSearch() {
        String searchStr = StringUtil.isEmpty(StringUtil.getTextViewString(mSearchEt)) ? "" : StringUtil.getTextViewString(mSearchEt);
        String startStr = StringUtil.isEmpty(StringUtil.getTextViewString(mStartDateTv)) ? "" : StringUtil.getTextViewString(mStartDateTv);
        String endStr = StringUtil.isEmpty(StringUtil.getTextViewString(mEndDateTv)) ? "" : StringUtil.getTextViewString(mEndDateTv);
        if(StringUtil.isEmpty(startStr)&&!StringUtil.isEmpty(endStr)){
            ToastUtil.showToast(this,"请选择起始时间");return;
        }
        if(!StringUtil.isEmpty(startStr)&&StringUtil.isEmpty(endStr)){
            ToastUtil.showToast(this,"请选择截止时间");return;
        }
        Intent intent = new Intent();
        intent.putExtra("startDate", startStr);
        intent.putExtra("endDate", endStr);
        intent.putExtra("info", searchStr);
        setResult(RESULT_OK, intent);
        closeWithResult();

    }

    /**
     * bind must precede initDates and readIntentData, which touch bound views. readIntentData must
     * come last so restored dates overwrite the defaults.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.overall_search_layout);
        ButterKnife.bind(this);
        initDates();
        readIntentData();
    }

    /**
     * One handler serves all six views that OverallSearchActivity_ViewBinding wires up. The
     * keyboard is hidden before each picker opens.
     */
    @OnClick({R.id.tv_clear_date, R.id.tv_clear_content, R.id.tv_cancel, R.id.tv_confirm, R.id.tv_start_date, R.id.tv_end_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_clear_date:
                clearDates();
                break;
            case R.id.tv_clear_content:
                mSearchEt.setText("");
                break;
            case R.id.tv_cancel:
                closeWithResult();
                break;
            case R.id.tv_confirm:
                submitSearch();
                break;
            case R.id.tv_start_date:
                hideKeyboard();
                showDatePicker(startDate, DateField.START);
                break;
            case R.id.tv_end_date:
                hideKeyboard();
                showDatePicker(endDate, DateField.END);
                break;
            default:
                break;
        }
    }
}
