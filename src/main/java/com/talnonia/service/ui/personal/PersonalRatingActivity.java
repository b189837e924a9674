/*
 * Shows the signed-in worker's rating for one month and lets the user step between months. year
 * and month hold the month on screen. initMonth sets them to today and loads that month, and
 * showPreviousMonth and showNextMonth move them by one and reload, with next refused past the
 * current month. loadRating fetches a RatingGrade for the subscriber's id, and showGrade fills the
 * score, counts and six assessment lines and keeps the six assessment names. onViewClicked passes
 * one of those names, a check type and the first day of the shown month to RatingRecordActivity.
 */
package com.talnonia.service.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.api.WorkerApi;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.RatingGrade;
import com.talnonia.service.utils.NoDoubleClickUtils;

import java.util.Calendar;

/**
 * 个人评价页面
 */
public class PersonalRatingActivity extends BaseActivity {

    /**
     * Log tag for the raw response printed in loadRating.
     */
    private static final String TAG = PersonalRatingActivity.class.getSimpleName();
    @BindView(R.id.personal_rating_medium_amount_tv)
    TextView mDissatisfiedAmountTv;
    @BindView(R.id.personal_rating_good_amount_tv)
    TextView mGoodAmountTv;
    @BindView(R.id.personal_rating_score_tv)
    TextView mScoreTv;
    @BindView(R.id.mine_list_to_medium_tv)
    TextView mPreMonthTv;
    @BindView(R.id.mine_list_to_next_month_tv)
    TextView mNextMonthTv;
    @BindView(R.id.mine_list_title_month_tv)
    TextView mMonthTitleTv;
    @BindView(R.id.personal_rating_order_sum_tv)
    TextView mOrderSumTv;
    @BindView(R.id.personal_rating_good_rate_tv)
    TextView mGoodRateTv;
    @BindView(R.id.personal_rating_refusecount_amount_tv)
    TextView mRefuseAmountTv;
    @BindView(R.id.personal_rating_nodutycount_amount_tv)
    TextView mAbandonAmountTv;
    @BindView(R.id.personal_rating_timeoutcount_amount_tv)
    TextView mTimeoutAmountTv;
    @BindView(R.id.personal_rating_badprocesscount_amount_tv)
    TextView mBadAmountTv;
    @BindView(R.id.personal_rating_complaintcount_amount_tv)
    TextView mComplaintAmountTv;

    /**
     * 年份
     **/
    private int year;
    /**
     * 月份
     **/
    private int month;

    /**
     * The six assessment names from the last loaded grade, in order 1 to 6. They stay null until a
     * grade arrives, and onViewClicked sends them as the "assessName" extra.
     */
    private String refuseName;
    private String abandonName;
    private String timeoutName;
    private String badName;
    private String complaintName;
    private String dissatisfiedName;

    /**
     * previous_month_tv steps to the previous month and next_month_tv to the next month. The other
     * ids open a record list. The ids are those the view binding attaches this method to.
     */
    @OnClick({R.id.personal_rating_medium_amount_tv,
            R.id.personal_rating_refusecount_amount_tv, R.id.personal_rating_nodutycount_amount_tv, R.id.personal_rating_timeoutcount_amount_tv,
            R.id.personal_rating_badprocesscount_amount_tv, R.id.personal_rating_complaintcount_amount_tv, R.id.layout_tv_right,
            R.id.mine_list_to_medium_box, R.id.mine_list_to_next_month})
    public void onViewClicked(View view) {
        // Clicks that NoDoubleClickUtils reports as fast repeats are dropped before any case runs.
        if (NoDoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        String checkType;
        String assessName;
        // The date string names day 1 of the shown month without zero padding, so year Y and month
        // 3 give "Y-3-1".
        String dateStr = year + "-" + month + "-1";
        switch (view.getId()) {
            // Each assessment case opens the record list with checkType "monthly" and the matching
            // stored name.
            case R.id.order_refuse_amount_tv:
                checkType = "monthly";
                assessName = refuseName;
                openRecordList(checkType, assessName, dateStr);
                break;
            case R.id.order_abandon_amount_tv:
                assessName = abandonName;
                checkType = "monthly";
                openRecordList(checkType, assessName, dateStr);
                break;
            case R.id.order_timeout_amount_tv:
                assessName = timeoutName;
                checkType = "monthly";
                openRecordList(checkType, assessName, dateStr);
                break;
            case R.id.order_bad_amount_tv:
                assessName = badName;
                checkType = "monthly";
                openRecordList(checkType, assessName, dateStr);
                break;
            case R.id.order_complaint_amount_tv:
                assessName = complaintName;
                checkType = "monthly";
                openRecordList(checkType, assessName, dateStr);
                break;
            case R.id.order_dissatisfied_amount_tv:
                assessName = dissatisfiedName;
                checkType = "monthly";
                openRecordList(checkType, assessName, dateStr);
                break;
            case R.id.tv_ratings_history:
                // The history case uses checkType "-1" and an empty name, but still passes the
                // shown month's date.
                checkType = "-1";
                assessName = "";
                openRecordList(checkType, assessName, dateStr);
                break;
            case R.id.previous_month_tv:
                showPreviousMonth();
                break;
            case R.id.next_month_tv:
                showNextMonth();
                break;
            default:
                break;
        }

    }

    private void showPreviousMonth() {
        // 判断当前月份
        if (month == 1) {
            year--;
            month = 12;
        } else {
            month--;
        }
        mMonthTitleTv.setText("月度评分【" + year + "年" + month + "月份】");
        String day = year + "-" + month + "-1";
        loadRating("monthly", day);
    }

    private void showGrade(RatingGrade grade) {
        mScoreTv.setText(grade.getCheckscore() + "分");
        mOrderSumTv.setText("结单总数：" + grade.getFinshedordercount());
        // The names are saved before the setAmountText calls, so the record list later opens with
        // the same names shown on screen.
        refuseName = grade.getAssessname1();
        abandonName = grade.getAssessname2();
        timeoutName = grade.getAssessname3();
        badName = grade.getAssessname4();
        complaintName = grade.getAssessname5();
        dissatisfiedName = grade.getAssessname6();
        setAmountText(mRefuseAmountTv, refuseName, grade.getAssessid1sum(), grade.getAssessid1score());
        setAmountText(mAbandonAmountTv, abandonName, grade.getAssessid2sum(), grade.getAssessid2score());
        setAmountText(mTimeoutAmountTv, timeoutName, grade.getAssessid3sum(), grade.getAssessid3score());
        setAmountText(mBadAmountTv, badName, grade.getAssessid4sum(), grade.getAssessid4score());
        setAmountText(mComplaintAmountTv, complaintName, grade.getAssessid5sum(), grade.getAssessid5score());
        setAmountText(mDissatisfiedAmountTv, dissatisfiedName, grade.getAssessid6sum(), grade.getAssessid6score());

        mGoodAmountTv.setText("好评数：" + grade.getOrdergoodscount() + "单");
        mGoodRateTv.setText("好评率：" + grade.getOrdergoodspercent());
    }


    private void setAmountText(TextView tv, String name, String amount, String score) {
        // Html.fromHtml turns the font tag into a coloured span, so only the amount is blue. For
        // example, name "N", amount "2" and score "3" show as "N数：【2】3分" with the 2 coloured.
        tv.setText(Html.fromHtml(name + "数：【<font color=\"#6495ED\">" + amount + "</font>】" + score + "分"));
    }

    private void openRecordList(String checkType, String assessName, String day) {
        Intent intent = new Intent(this, RatingRecordActivity.class);
        intent.putExtra("checkType", checkType);
        intent.putExtra("assessName", assessName);
        intent.putExtra("dateStr", day);
        startActivity(intent);
    }

    private void loadRating(String checkType, String day) {
        showProgress("");
        // The subscriber's id is read at call time, and every response body is logged. On code "1"
        // the progress is dismissed before the views are filled. Other codes replace the progress
        // with the server message, and a failed request replaces it with an error notice.
        WorkerApi.getInstance().getGrade(this, checkType, getSubscriber().getId(), day, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                CurrencyResponse<RatingGrade> response = new Gson()
                        .fromJson(result, new TypeToken<CurrencyResponse<RatingGrade>>() {
                        }.getType());
                Log.e(TAG, "onSuccess: -------" + result);
                if ("1".equals(response.getCode())) {
                    dismiss();
                    showGrade(response.getData());
                } else {
                    showInfoWithStatus(response.getMessage());
                }
            }

            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }
        });
    }

    private void initMonth() {
        Calendar ca = Calendar.getInstance();//获取当前日期
        year = ca.get(Calendar.YEAR);//获取年份
        month = ca.get(Calendar.MONTH) + 1;//获取月份
        // Unlike the stepping methods, the first load sends today's day of month rather than day
        // 1. The title and the record-list dates use only year and month. Calendar.MONTH counts
        // from 0, hence the + 1.
        String day = year + "-" + month + "-" + ca.get(Calendar.DATE);
        mMonthTitleTv.setText("月度评分【" + year + "年" + month + "月份】");
        loadRating("monthly", day);
    }

    private void showNextMonth() {
        // 判断当前月份与选择月份大小
        Calendar ca = Calendar.getInstance();
        // Calendar.MONTH is zero-based while month is one-based, so month > ca.get(MONTH) means
        // the shown month is the current month or later. For example, in month 6 the calendar
        // gives 5, so showing 6 is refused and showing 5 advances to 6. A shown month in an
        // earlier year always passes.
        if (year >= ca.get(Calendar.YEAR) && month > ca.get(Calendar.MONTH)) {
            showInfoWithStatus("已为最新月份");
            return;
        }
        // Month 12 wraps to month 1 of the next year.
        if (month == 12) {
            year++;
            month = 1;
        } else {
            month++;
        }
        mMonthTitleTv.setText("月度评分【" + year + "年" + month + "月份】");
        String day = year + "-" + month + "-1";
        loadRating("monthly", day);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_rating_activity);
        // bind must follow setContentView and run before initMonth, which writes to mMonthTitleTv.
        ButterKnife.bind(this);
        initTopBar("师傅评分", "全部记录", true, false);
        initMonth();
    }

    @Override
    public void OnClick(View v) {
    }

}
