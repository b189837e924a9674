/*
 * Confirms or reschedules a service appointment: it shows the customer's details passed in by the
 * calling screen, lets the technician edit the visit contact and pick a visit time, and submits
 * the confirmation to the server. onCreate runs initView, which finds views and registers
 * listeners, then initData, which fills them from the launching intent. The chosen gender, the
 * "FON" flag, the order id and the phone number are held in fields and read later by OnClick when
 * the user submits. After the server answers, a delayed handler message closes the screen. Tapping
 * the phone row or the call icon opens a dial prompt.
 */
package com.talnonia.service.ui.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import com.bigkoo.pickerview.view.TimePickerView;
import com.talnonia.service.R;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.http.api.OrderRequests;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.widget.popupwindow.CustomPopUpWindow;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class VerifyOrderActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, Handler.Callback {
    /**
     * Gender code sent as the sex parameter: "0" for the male button and "1" for the female
     * button, kept in step by onCheckedChanged.
     */
    private String gender = "0";
    private String orderId;
    /**
     * Value of the "FON" extra; "1" relabels the submit button, and the value is forwarded
     * unchanged to both the confirm request and the undetermined-time screen.
     */
    private String fon;
    private String tel;
    private String serviceName;
    /**
     * Bound to this activity's handleMessage, so delayed messages posted here finish the screen on
     * the main thread.
     */
    private Handler handler = new Handler(this);
    /**
     * Set to the latest created instance in onCreate, so other code can reach this screen
     * statically.
     */
    public static VerifyOrderActivity instance;
    private TextView tvName;
    private TextView tvTel;
    private TextView tvAddress;
    private TextView tvServiceName;
    private TextView tvDemandDate;
    private EditText etName;
    private EditText etTel;
    private RadioButton rbMale;
    private RadioButton rbFemale;
    private RadioGroup rgGender;
    private TextView tvAppointment;
    private LinearLayout llDate;
    private TimePickerView pickerView;
    private SimpleDateFormat dateFormat;
    private LinearLayout llAddress;
    private RelativeLayout rlMove;
    private TextView tvStartAddress;
    private TextView tvEndAddress;
    private TextView tvMachineName;
    private TextView tvUndetermined;
    private ImageView ivCall;

    /**
     * Shows a progress indicator, then sends the confirmation through OrderRequests; verifyPhone
     * and visitPhone are separate request parameters.
     */
    private void submitVerify(String verifyName, String verifyPhone, String orderId, String FON, String sex,
                              String visitPhone, String progressTime) {
        showProgress("");
        OrderRequests.getInstance().confirmReservation(
                this,
                verifyName,
                verifyPhone,
                orderId,
                FON,
                sex,
                visitPhone,
                progressTime,
                new ResultCallback() {
                    @Override
                    public void onSuccess(String ResultData) {
                        CurrencyResponse vo = new Gson().fromJson(ResultData, CurrencyResponse.class);
                        // Code "1" means success. Both branches queue message 100 after 800 ms, so
                        // the screen closes even when the server rejects the request; onFailed
                        // queues nothing, so the screen stays open for another try.
                        if (vo.getCode().equals("1")) {
                            showSuccessWithStatus("成功");
                            handler.sendEmptyMessageDelayed(100, 800);
                        } else {
                            showInfoWithStatus(vo.getMessage());
                            handler.sendEmptyMessageDelayed(100, 800);
                        }
                    }

                    @Override
                    public void onFailed() {
                        showErrorWithStatus("请求失败!");
                    }
                });
    }

    private void initData() {
        serviceName = getIntent().getStringExtra("serverName");
        fon = getIntent().getStringExtra("FON");
        // Only "0" or "1" checks a button; checking it fires onCheckedChanged, which copies the
        // value into gender. With any other value, gender keeps its default "0".
        String sex = getIntent().getStringExtra("gender");
        if (!StringUtil.isEmpty(sex)) {
            if (sex.equals("0")) {
                rbMale.setChecked(true);
            } else if (sex.equals("1")) {
                rbFemale.setChecked(true);
            }
        }
        // Orders flagged "1" relabel the submit button; the request itself is the same either way.
        if (fon.equals("1")) {
            tvAppointment.setText("改约");
        }
        // These five service names use the moving layout with start and end addresses and the
        // service name in tvMachineName. Every other service shows a single address row and the
        // name in tvServiceName.
        if ("送装".equals(serviceName) || "只送".equals(serviceName) || "移外机".equals(serviceName) || "移内机".equals(serviceName) || "移机".equals(serviceName)) {
            tvServiceName.setVisibility(View.GONE);
            rlMove.setVisibility(View.VISIBLE);
            tvStartAddress.setText(getIntent().getStringExtra("sAddress"));
            tvEndAddress.setText(getIntent().getStringExtra("eAddress"));
            tvMachineName.setText(serviceName);
        } else {
            rlMove.setVisibility(View.GONE);
            llAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(getIntent().getStringExtra("address"));
            // Names longer than four characters go through StringUtil.getCutStr with a limit of 4,
            // so a six-character name is shortened before display.
            if (serviceName.length() > 4) {
                tvServiceName.setText(StringUtil.getCutStr(serviceName, 4));
            } else {
                tvServiceName.setText(serviceName);
            }
        }

        orderId = getIntent().getStringExtra("orderId");
        tvName.setText(getIntent().getStringExtra("userName"));
        tel = getIntent().getStringExtra("userTel");
        // The label shows the number through StringUtil.getSecretTel, while tel keeps the raw
        // value for the phone field and for dialing.
        tvTel.setText(StringUtil.getSecretTel(tel));

        // One format is shared by the time label, the picker preset, the pre-submit check and the
        // submitted value, so a demandDate extra must arrive in this form to be parsed later.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String demandDate = getIntent().getStringExtra("demandDate");
        if (!StringUtil.isEmpty(demandDate)) {
            tvDemandDate.setText(demandDate);
        } else {
            // Without a requested date, the label starts at the current time, to the second.
            tvDemandDate.setText(dateFormat.format(new Date()));
        }

        etName.setText(getIntent().getStringExtra("userName"));
        etTel.setText(tel);
    }

    private void initView() {
        initTopBar(this.getResources().getString(R.string.title_verify), null,
                true, false);

        tvName = (TextView) findViewById(R.id.tv_name);
        tvTel = (TextView) findViewById(R.id.tv_tel);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvServiceName = (TextView) findViewById(R.id.tv_service_name);
        tvDemandDate = (TextView) findViewById(R.id.tv_time);
        etName = (EditText) findViewById(R.id.et_name);
        rgGender = (RadioGroup) findViewById(R.id.rg_gender);
        rbMale = (RadioButton) findViewById(R.id.rb_male);
        rbFemale = (RadioButton) findViewById(R.id.rb_female);
        etTel = (EditText) findViewById(R.id.et_tel);
        tvAppointment = (TextView) findViewById(R.id.tv_appointment);

        llDate = (LinearLayout) findViewById(R.id.ll_date);

        llAddress = (LinearLayout) findViewById(R.id.ll_address);

        rlMove = (RelativeLayout) findViewById(R.id.rl_move_info);

        tvStartAddress = (TextView) findViewById(R.id.tv_start_address);
        tvEndAddress = (TextView) findViewById(R.id.tv_end_address);

        tvMachineName = (TextView) findViewById(R.id.tv_machine_name);

        tvUndetermined = (TextView) findViewById(R.id.tv_undetermined);

        ivCall = (ImageView) findViewById(R.id.iv_call);

        // The activity itself handles clicks through OnClick, dispatching on view id.
        tvUndetermined.setOnClickListener(this);
        tvTel.setOnClickListener(this);
        tvAppointment.setOnClickListener(this);
        rgGender.setOnCheckedChangeListener(this);
        llDate.setOnClickListener(this);
        ivCall.setOnClickListener(this);
    }

    /**
     * Builds a picker showing year, month, day, hour and minute, without seconds, preset to the
     * time currently shown.
     */
    private void showDatePicker(String time) {
        final Date now = new Date();

        pickerView = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // now is captured when the picker opens, so a time earlier than that moment is
                // rejected and the label keeps its old value.
                if (date.getTime() < now.getTime()) {
                    showErrorWithStatus("时间设置有误");
                } else {
                    tvDemandDate.setText(dateFormat.format(date));
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, false}).build();

        // If the shown text cannot be parsed, the exception is only logged and the picker opens at
        // its own default date.
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateFormat.parse(time));
            pickerView.setDate(calendar);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        pickerView.show();
    }

    @Override
    public void OnClick(View view) {
        // The submit branch checks the name, then that the phone is non-empty, then its format
        // with StringUtil.isPhoneNumber, before it checks the visit time.
        switch (view.getId()) {
            case R.id.tv_appointment:
                String visitPhone = StringUtil.getTextViewString(etTel);
                String verifyName = StringUtil.getTextViewString(etName);
                if (StringUtil.isEmpty(verifyName)) {
                    showInfoWithStatus("请输入姓名");
                } else if (StringUtil.isEmpty(visitPhone)) {
                    showInfoWithStatus("请输入电话号码");
                } else if (!StringUtil.isPhoneNumber(visitPhone)) {
                    showInfoWithStatus("请输入正确的电话号码");
                } else {
                    try {
                        // A visit time already in the past blocks submission. If the label cannot
                        // be parsed, the check is skipped and the request still goes out.
                        Date date = dateFormat.parse(tvDemandDate.getText().toString());
                        if (date.compareTo(new Date()) == -1) {
                            showInfoWithStatus("请重新设置上门时间");
                            return;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // The logged-in subscriber's mobile goes in as verifyPhone, and the edited
                    // phone field goes in as visitPhone.
                    submitVerify(verifyName, getSubscriber().getMobile(), orderId,
                            fon, gender, visitPhone,
                            tvDemandDate.getText().toString()
                    );
                }
                break;
            case R.id.ll_date:
                showDatePicker(tvDemandDate.getText().toString());
                break;
            // Opens the undetermined-time screen with the order id, flag, name and mobile. This
            // path checks only that the name and mobile are non-empty, not the phone format.
            case R.id.tv_undetermined:
                String name = StringUtil.getTextViewString(etName);
                String mobile = StringUtil.getTextViewString(etTel);

                if (StringUtil.isEmpty(name)) {
                    showInfoWithStatus("请输入用户姓名");
                } else if (StringUtil.isEmpty(mobile)) {
                    showInfoWithStatus("请输入用户手机号");
                } else {
                    Intent intent = new Intent(this, TimeUndeterminedActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("FON", fon);
                    intent.putExtra("verifyName", name);
                    intent.putExtra("verifyMobile", mobile);
                    startActivity(intent);
                }
                break;
            case R.id.tv_tel:
            case R.id.iv_call:
                // The prompt shows the full stored number. Confirming opens the dialer prefilled
                // with it without placing the call, and the popup is anchored to tvTel.
                new CustomPopUpWindow(
                        mContext,
                        "立即拨打：" + tel,
                        new CustomPopUpWindow.ClickResultListener() {
                            @Override
                            public void ClickResult(boolean is) {
                                if (is) {
                                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
                                }
                            }
                        }
                ).showAtLocation(tvTel, Gravity.NO_GRAVITY, 0, 0);
                break;
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        // Only message 100, queued after a confirm response, closes the screen.
        if (message.what == 100) {
            finish();
        }
        return false;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // i is the id of the newly checked button; the isChecked guard makes sure gender changes
        // only when that button is really selected.
        switch (i) {
            case R.id.rb_female:
                if (rbFemale.isChecked()) {
                    gender = "1";
                }
                break;
            case R.id.rb_male:
                if (rbMale.isChecked()) {
                    gender = "0";
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_order);
        instance = this;
        // initView must run first: initData's setChecked calls reach onCheckedChanged only because
        // the listener is already registered, and initData writes into views that initView looked
        // up.
        initView();
        initData();
    }
}
