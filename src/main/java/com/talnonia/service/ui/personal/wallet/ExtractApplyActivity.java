/*
 * Lets the user request a cash withdrawal from the wallet balance. onCreate binds the views and
 * then reads the balance and bound account from the launching Intent. That step starts the rule
 * request, which fills the allowed payout ways, the account kind, the day limit and the multiple
 * limit that later checks read. Pressing apply validates the form, then checkLimitAndExtract
 * checks the last withdrawal date before requestExtract submits the amount in cents. Handler
 * message 100, sent 500 ms after a successful apply or when the rule request returns code "0",
 * closes the page and opens the withdrawal record list.
 */
package com.talnonia.service.ui.personal.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.wallet.WalletService;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.model.AccountInfo;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.DrawRule;
import com.talnonia.service.utils.MoneyInput;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.widget.ContainsEmojiEditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 申请提现
 */
public class ExtractApplyActivity extends BaseActivity implements Handler.Callback {
    /**
     * Built in bindViews with this activity as its callback, so delayed messages arrive in
     * handleMessage.
     */
    private Handler handler;
    private TextView bindButton, changeButton, allButton, applyButton;
    private TextView moneyView;
    /**
     * Balance string from the Intent. It is shown as is, copied into the amount field by the all
     * button, and parsed with Double.valueOf as the upper bound when applying.
     */
    private String money;
    private EditText amountInput, accountNoInput, accountNameInput;
    private ContainsEmojiEditText remarkInput;
    private LinearLayout accountLayout;
    /**
     * True when the Intent carried a non-empty cardNo; only then does the change button react.
     */
    private boolean hasBoundCard;
    /**
     * cardNo is sent as the payout code in the withdrawal request. cardId and hasPayPassword are
     * passed on to the binding screen, and cardId also goes into the request.
     */
    private String cardNo, cardId, name, hasPayPassword;
    private String userName, mobile, userId;
    private ImageView typeOneIcon, typeTwoIcon, typeThreeIcon;
    private TextView typeOneText, typeTwoText, typeThreeText;
    private RelativeLayout typeOneLayout, typeTwoLayout, typeThreeLayout;
    /**
     * Payout way picked in the UI, from 1 to 3, matching the digit looked for in ways. It starts
     * at 1 without consulting ways.
     */
    private int selectedType = 1;
    /**
     * Set from the rule. Each type layout is selectable only when this string contains its digit,
     * so "13" enables the first and third but not the second. It is null until the rule request
     * succeeds, so no way can be picked before then.
     */
    private String ways;
    /**
     * Days required between withdrawals. It stays 0 when the rule gives none or a value of 0 or
     * less, so only a negative day gap would be blocked.
     */
    private int limitDays = 0;
    /**
     * Required multiple for the amount. 0 means no restriction, because the apply check runs only
     * when this is positive.
     */
    private int multipleLimit = 0;
    /**
     * Account kind from the rule. Apply continues only when it equals "0", so apply stays blocked
     * while the rule has not loaded.
     */
    private String accountKind;
    private TextView ruleText;
    /**
     * Id taken from the rule and sent unchanged with the withdrawal request.
     */
    private String withDrawCashId;
    /**
     * Static reference to the most recently created instance, set at the end of onCreate.
     */
    public static ExtractApplyActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window to keep the focused field above the soft keyboard instead of
        // resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_apply_extract);
        bindViews();
        // Must follow bindViews, because it writes into the bound views and starts the rule
        // request whose reply writes into them too.
        loadIntentData();
        instance = this;
    }

    private void loadIntentData() {
        money = getIntent().getStringExtra("money");
        cardNo = getIntent().getStringExtra("cardNo");
        cardId = getIntent().getStringExtra("cardId");
        name = getIntent().getStringExtra("name");
        userName = getIntent().getStringExtra("UserName");
        mobile = getIntent().getStringExtra("mobile");
        userId = getIntent().getStringExtra("userId");
        hasPayPassword = getIntent().getStringExtra("hasPayPassword");

        // When the extra is missing, the balance view keeps its layout text.
        if (!StringUtil.isEmpty(money)) {
            moneyView.setText(money);
        }

        // A non-empty card number means an account is already bound: the form shows it read-only
        // and hides the bind button. Otherwise only the bind button is offered, and the change
        // button is hidden.
        if (!StringUtil.isEmpty(cardNo)) {
            hasBoundCard = true;
            bindButton.setVisibility(View.GONE);
            accountLayout.setVisibility(View.VISIBLE);
            accountNoInput.setText(cardNo);
            accountNameInput.setText(name);
            setAccountEditable(false);
        } else {
            hasBoundCard = false;
            bindButton.setVisibility(View.VISIBLE);
            accountLayout.setVisibility(View.GONE);
            changeButton.setVisibility(View.GONE);
        }
        // Until this reply arrives, ways, accountKind, withDrawCashId and both limits keep their
        // defaults.
        loadDrawRule();
    }

    private void bindViews() {
        initTopBar(getString(R.string.apply_extract), "提现记录", true, true);
        bindButton = findViewById(R.id.bind_button);
        changeButton = findViewById(R.id.change_button);
        amountInput = findViewById(R.id.apply_extract_amount_input);
        moneyView = findViewById(R.id.apply_extract_money);
        allButton = findViewById(R.id.apply_extract_all_button);
        remarkInput = findViewById(R.id.apply_extract_remark_input);
        applyButton = findViewById(R.id.apply_button);
        accountLayout = findViewById(R.id.apply_extract_account_layout);
        accountNoInput = findViewById(R.id.apply_extract_account_no);
        accountNameInput = findViewById(R.id.apply_extract_account_name);
        typeOneLayout = findViewById(R.id.apply_extract_type_one_layout);
        typeTwoLayout = findViewById(R.id.apply_extract_type_two_layout);
        typeThreeLayout = findViewById(R.id.apply_extract_type_three_layout);
        typeOneIcon = findViewById(R.id.apply_extract_type_one_icon);
        typeTwoIcon = findViewById(R.id.apply_extract_type_two_icon);
        typeThreeIcon = findViewById(R.id.apply_extract_type_three_icon);
        typeOneText = findViewById(R.id.apply_extract_type_one_text);
        typeTwoText = findViewById(R.id.apply_extract_type_two_text);
        typeThreeText = findViewById(R.id.apply_extract_type_three_text);
        ruleText = findViewById(R.id.apply_extract_rule);

        // Clicks on tvRight and on each button below go to OnClick; the tv_right case there opens
        // ApplyRecordActivity.
        tvRight.setOnClickListener(this);
        bindButton.setOnClickListener(this);
        changeButton.setOnClickListener(this);
        allButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        typeOneLayout.setOnClickListener(this);
        typeTwoLayout.setOnClickListener(this);
        typeThreeLayout.setOnClickListener(this);

        // MoneyInput restricts what can be typed as the amount, and the remark is capped at 200
        // characters.
        InputFilter[] filters = {new MoneyInput()};
        amountInput.setFilters(filters);
        remarkInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        handler = new Handler(this);
    }

    @Override
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                startActivity(new Intent(this, ApplyRecordActivity.class));
                break;
            case R.id.apply_extract_type_one_layout:
                // The first way has no fallback notice. If ways lacks "1", or the rule has not
                // loaded, the tap is ignored.
                if (ways != null && ways.contains("1")) {
                    if (selectedType != 1) {
                        selectedType = 1;
                        // All three icons and texts are restyled so that only the chosen way looks
                        // checked.
                        updateTypeStyle(typeOneIcon, R.drawable.ic_wx_checked, typeOneText, true);
                        updateTypeStyle(typeTwoIcon, R.drawable.ic_ali_unchecked, typeTwoText, false);
                        updateTypeStyle(typeThreeIcon, R.drawable.ic_bank_unchecked, typeThreeText, false);
                    }
                }
                break;
            case R.id.apply_extract_type_two_layout:
                if (ways != null && ways.contains("2")) {
                    if (selectedType != 2) {
                        selectedType = 2;
                        updateTypeStyle(typeOneIcon, R.drawable.ic_wx_unchecked, typeOneText, false);
                        updateTypeStyle(typeTwoIcon, R.drawable.ic_ali_checked, typeTwoText, true);
                        updateTypeStyle(typeThreeIcon, R.drawable.ic_bank_unchecked, typeThreeText, false);
                    }
                } else {
                    // A way missing from the rule, or a rule not yet loaded, shows a coming-soon
                    // notice instead.
                    showInfoWithStatus("开发中敬请期待！");
                }
                break;
            case R.id.apply_extract_type_three_layout:
                if (ways != null && ways.contains("3")) {
                    if (selectedType != 3) {
                        selectedType = 3;
                        updateTypeStyle(typeOneIcon, R.drawable.ic_wx_unchecked, typeOneText, false);
                        updateTypeStyle(typeTwoIcon, R.drawable.ic_ali_unchecked, typeTwoText, false);
                        updateTypeStyle(typeThreeIcon, R.drawable.ic_bank_checked, typeThreeText, true);
                    }
                } else {
                    showInfoWithStatus("开发中敬请期待！");
                }
                break;
            case R.id.bind_button:
                // Passes the current card id, user id and pay-password flag to the binding screen.
                Intent intent = new Intent(ExtractApplyActivity.this, BindingAliPayActivity.class);
                intent.putExtra("cardId", cardId);
                intent.putExtra("userId",userId);
                intent.putExtra("hasPayPassword", hasPayPassword);
                startActivity(intent);
                break;
            case R.id.change_button:
                // The toggle compares the button text with the change string. On change, it clears
                // both fields, makes them focusable and relabels the button to finish. On finish,
                // it restores the bound number and name and relabels it to change.
                if (hasBoundCard) {
                    bindButton.setVisibility(View.GONE);
                    accountLayout.setVisibility(View.VISIBLE);
                    String btnText = changeButton.getText().toString();
                    if (btnText.equals(getResources().getString(R.string.change))) {
                        accountNoInput.setText("");
                        accountNameInput.setText("");
                        setAccountEditable(true);
                        changeButton.setText(getString(R.string.finish));
                    } else {
                        accountNoInput.setText(cardNo);
                        accountNameInput.setText(name);
                        setAccountEditable(true);
                        changeButton.setText(getString(R.string.change));
                    }
                }

                break;
            case R.id.apply_extract_all_button:
                // Copies the full balance, which equals the upper bound used by the apply check
                // and so passes it.
                amountInput.setText(money);
                break;
            case R.id.apply_button:
                // The checks run in order and stop at the first failure: account kind, bound
                // number, bound id, non-empty amount, amount range, then multiple.
                if(!"0".equals(accountKind)){
                    showInfoWithStatus("当前账户不允许提现");
                    return;
                }
                if (StringUtil.isEmpty(cardNo)) {
                    showInfoWithStatus("请绑定支付宝账号");
                    return;
                }
                if (StringUtil.isEmpty(cardId)) {
                    showInfoWithStatus("请绑定支付宝账号");
                    return;
                }
                String amountStr = StringUtil.getTextViewString(amountInput);
                if (StringUtil.isEmpty(amountStr)) {
                    showInfoWithStatus("请输入提现金额");
                    return;
                }
                // With balance "50.00", an input of 60 is rejected as above the balance, and 0 is
                // rejected as zero.
                final Double moneyNum = Double.valueOf(amountStr);
                if (moneyNum > Double.valueOf(money) || moneyNum == 0) {
                    showInfoWithStatus("输入金额有误");
                    return;
                }
                // Takes the floating remainder by the integer multiple. With multipleLimit 100, an
                // amount of 300 passes, while 250 leaves 50 and is rejected.
                if (multipleLimit > 0 && moneyNum % multipleLimit != 0) {
                    showInfoWithStatus(String.format("提现金额限制%1$s的整数倍", multipleLimit));
                    return;
                }

                String remarks = StringUtil.getTextViewString(remarkInput);
                // An empty remark is sent as "".
                final String remark = StringUtil.isEmpty(remarks) ? "" : remarks;
                // Kind "2" and the subscriber id select the account to query. The date check and
                // the submission continue in its callback.
                checkLimitAndExtract("2", getSubscriber().getId(), remark, moneyNum);

                break;

        }
    }

    /**
     * Sends the withdrawal with money already in cents. A code "0" reply shows success and queues
     * message 100 for 500 ms later. Any other code shows the server message and leaves the form as
     * filled.
     */
    private void requestExtract(String cardId, String alipayCode, String mobile, String name, int money, String userName, String userId, String remark, String withDrwType, String withDrawCashId) {
        showProgress("");
        WalletService.getInstance().applyWithdrawals(this, cardId, alipayCode, mobile, name, money, userName
                , userId, remark, withDrwType, withDrawCashId, new ResultCallback() {
                    @Override
                    public void onFailed() {
                        showErrorWithStatus("网络请求失败");

                    }

                    @Override
                    public void onSuccess(String json) {
                        // Parsed without a type argument, since only the code and message are
                        // read.
                        CurrencyResponse response = new Gson().fromJson(json, CurrencyResponse.class);
                        if ("0".equals(response.getCode())) {
                            showSuccessWithStatus("申请成功");
                            // 申请成功后关闭当前页面并打开提现记录
                            handler.sendEmptyMessageDelayed(100, 500);
                        } else {
                            showInfoWithStatus(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Sets both focus flags on the number and name fields together. With false, the fields cannot
     * take focus or input, but their text stays as set.
     */
    public void setAccountEditable(boolean canEdit) {
        accountNoInput.setFocusable(canEdit);
        accountNoInput.setFocusableInTouchMode(canEdit);
        accountNameInput.setFocusable(canEdit);
        accountNameInput.setFocusableInTouchMode(canEdit);
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 100:
                finish();
                Intent intent = new Intent(this, ApplyRecordActivity.class);
                intent.putExtra("accountName", name);
                startActivity(intent);
                break;
        }
        return false;
    }

    /**
     * Checked text uses color_555555 and unchecked text uses color_D0D0D0. The caller chooses the
     * matching checked or unchecked icon resource.
     */
    private void updateTypeStyle(ImageView iconView, int iconRes, TextView textView, boolean isChecked) {
        if (isChecked) {
            textView.setTextColor(ContextCompat.getColor(this, R.color.color_555555));
        } else {
            textView.setTextColor(ContextCompat.getColor(this, R.color.color_D0D0D0));
        }
        iconView.setImageResource(iconRes);
    }


    //检查是否可以提现
    private void checkLimitAndExtract(String kind, String userId, final String remark, final double realMoney) {
        showProgress("");
        WalletService.getInstance().queryAccount(this, kind, userId, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String json) {
                CurrencyResponse response = new Gson().fromJson(json, new TypeToken<CurrencyResponse<AccountInfo>>() {
                }.getType());
                // Only a code "0" reply dismisses the progress and continues; any other code shows
                // the server message instead.
                if ("0".equals(response.getCode())) {
                    dismiss();

                    // The last withdrawal date is parsed as yyyy-MM-dd HH:mm:ss. An empty date
                    // skips the day limit entirely.
                    String lastwithdrawdate = ((AccountInfo) response.getData()).getLastwithdrawdate();
                    if (!StringUtil.isEmpty(lastwithdrawdate)) {
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date date = null;
                        try {
                            date = formatter.parse(lastwithdrawdate);
                            Date currentTime = new Date();

                            // Day gap from the last withdrawal to now. With limitDays 7, a gap of
                            // 3 blocks the request and a gap of 7 lets it through.
                            long days = StringUtil.getDaysDifference(date,currentTime);
                            if (days < limitDays) {
                                showInfoWithStatus(String.format("限制%1$s天提现一次", limitDays));
                                return;
                            }

                        } catch (ParseException e) {
                            e.printStackTrace();
                            return;
                        }


                    }

                    // Organizations send withdrawal type "2" and all others send "4". The amount
                    // goes into cents by rounding the double product; e.g. 12.5 gives 1250.
                    if (isOrganization()) {
                        requestExtract(cardId, cardNo, mobile, name, (int) Math.round(realMoney * 100), userName, getSubscriber().getId(), remark, "2", withDrawCashId);
                    } else {
                        requestExtract(cardId, cardNo, mobile, name, (int) Math.round(realMoney * 100), userName, getSubscriber().getId(), remark, "4", withDrawCashId);
                    }
                } else {
                    showInfoWithStatus(response.getMessage());
                }
            }
        });
    }


    /**
     * Loads the withdrawal rule for the subscriber. It fills ways, accountKind, withDrawCashId,
     * limitDays and multipleLimit, and builds the rule text shown on the form.
     */
    private void loadDrawRule() {


        showProgress("");
        WalletService.getInstance().getRule(
                ExtractApplyActivity.this, getSubscriber().getId(),
                new ResultCallback() {
                    @Override
                    public void onFailed() {
                        showErrorWithStatus("网络请求失败");
                    }

                    @Override
                    public void onSuccess(String json) {
                        CurrencyResponse response = new Gson().fromJson(
                                json,
                                new TypeToken<CurrencyResponse<DrawRule>>() {
                                }.getType());
                        // Here "1" counts as success, unlike the "0" checked by the other replies
                        // in this class. A "0" reply instead shows the server message and closes
                        // the page through message 100.
                        if ("1".equals(response.getCode())) {
                            dismiss();
                            ways = ((DrawRule) response.getData()).getWays();
                            accountKind = ((DrawRule) response.getData()).getAccountkind();
                            withDrawCashId = ((DrawRule) response.getData()).getWithDrawCashId();
                            StringBuilder builder = new StringBuilder();
                            builder.append("提现规则:\n");
                            builder.append("提现周期：");
                            // Empty or non-positive days read as unlimited and leave limitDays
                            // unchanged. For example, days "7" sets limitDays to 7 and appends
                            // 限制7天/次;.
                            if (StringUtil
                                    .isEmpty(((DrawRule) response.getData())
                                            .getDays())
                                    || Integer
                                    .valueOf(((DrawRule) response
                                            .getData()).getDays()) <= 0) {
                                builder.append("不限制\n");
                            } else {
                                limitDays = Integer
                                        .valueOf(((DrawRule) response
                                                .getData()).getDays());
                                builder.append("限制");
                                builder.append(limitDays);
                                builder.append("天/次;\n");
                            }
                            builder.append("提现金额：");
                            // The multiple follows the same rule: "100" sets multipleLimit to 100
                            // and appends 限制100的整数倍;.
                            if (StringUtil.isEmpty(((DrawRule) response
                                    .getData()).getMultiple())
                                    || Integer
                                    .valueOf(((DrawRule) response
                                            .getData()).getMultiple()) <= 0) {
                                builder.append("不限制");
                            } else {
                                multipleLimit = Integer
                                        .valueOf(((DrawRule) response
                                                .getData()).getMultiple());
                                builder.append("限制");
                                builder.append(multipleLimit);
                                builder.append("的整数倍;");
                            }
                            ruleText.setText(builder.toString());
                        } else if ("0".equals(response
                                .getCode())) {
                            showInfoWithStatus(response.getMessage());
                            handler.sendEmptyMessageDelayed(100, 500);

                        } else {
                            showInfoWithStatus(response.getMessage());
                        }
                    }
                });

    }

}
