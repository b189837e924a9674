/*
 * Shows the user's coin balance and Alipay binding state, and sends the user on to withdrawal,
 * payment-password and binding screens. Each onResume calls loadAccountInfo. On success it copies
 * the AccountInfo values into this activity's string fields through saveAccountInfo, and the click
 * handlers and intents later read those fields. Binding runs as a chain: showAuthDialog collects
 * an ID number, submitAlipayAuth uploads it, and startAlipayAuth runs the Alipay AuthTask on a
 * worker thread and posts message 101. handleMessage then passes the returned user id to
 * bindAlipayUser, which posts message 102 to open the binding screen. Message 100 opens real-name
 * authentication and closes this screen.
 */
package com.talnonia.service.ui.personal.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.AuthTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talnonia.service.R;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.wallet.WalletService;
import com.talnonia.service.model.AccountInfo;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.ui.personal.AuthenticationActivity;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.utils.ToastUtil;
import com.talnonia.service.utils.aliUtils.AliUtil;
import com.talnonia.service.utils.aliUtils.AuthResult;
import com.talnonia.service.widget.popupwindow.BiddingAliPopUpWindow;
import com.talnonia.service.widget.popupwindow.CustomTipPopUpWindow;

import java.util.Map;

/**
 * Implements Handler.Callback so that the delayed messages and the worker-thread auth result (100,
 * 101, 102) all end up in handleMessage on the thread that created the handler.
 */
public class MyBalanceActivity extends BaseActivity implements Handler.Callback {

    private TextView balanceView;
    private LinearLayout withdrawLayout;
    private LinearLayout passwordLayout;
    /**
     * This field and the cached fields through alipayUserId are set only by saveAccountInfo, so
     * they stay null until the first load returns code "0".
     */
    private String balance;
    private String alipayName;
    private String userName;
    private String alipayMobile;
    private String cardId;
    private String userId;

    /**
     * Compared with the string "0", which is the case that prompts the user to set a payment
     * password; any other value, including null, takes the already-set branches.
     */
    private String hasPayPassword;

    private String cardNo;

    /**
     * A null or empty value is read as not bound to Alipay, both after a load and when the
     * withdraw row is tapped.
     */
    private String alipayUserId;
    private TextView alipayView;
    /**
     * Refreshed with the current millisecond time at the start of each authorization attempt and
     * placed into the auth info map.
     */
    private String authTime;
    private Handler handler;
    private TextView modifyPasswordView;
    private TextView bindStatusView;
    // 用于限制一次进入页面显示密码弹窗口
    private boolean passwordTipShown = true;

    /**
     * Must run after setContentView because it looks views up in activity_my_balance, and before
     * the first onResume load because the callbacks use the handler created here.
     */
    private void initViews() {
        initTopBar("我的钱包", "账户明细", true, true);
        balanceView = (TextView) findViewById(R.id.tv_amount);
        withdrawLayout = (LinearLayout) findViewById(R.id.ll_withdraw);
        passwordLayout = (LinearLayout) findViewById(R.id.ll_bind_pay_password);
        modifyPasswordView = (TextView) findViewById(R.id.tv_modify);
        bindStatusView = (TextView) findViewById(R.id.tv_bind_status);
        alipayView = (TextView) findViewById(R.id.tv_account);

        // All four listeners point at this activity, so every tap is dispatched through OnClick by
        // view id.
        tvRight.setOnClickListener(this);
        withdrawLayout.setOnClickListener(this);
        passwordLayout.setOnClickListener(this);
        modifyPasswordView.setOnClickListener(this);

        // Created on the UI thread, so messages sent from the Alipay worker thread are handled
        // back on the UI thread.
        handler = new Handler(this);
    }

    /**
     * 查询钱包信息
     */
    private void loadAccountInfo(String type, String userId) {
        // The progress indicator is dismissed only on code "0"; the other paths replace it with an
        // error or info status.
        showProgress("");
        WalletService.getInstance().queryAccount(this, type, userId, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
                // Hides the withdraw, password and modify rows so no account action is offered
                // without account data.
                withdrawLayout.setVisibility(View.GONE);
                passwordLayout.setVisibility(View.GONE);
                modifyPasswordView.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String result) {
                // The TypeToken keeps the generic argument, so getData returns an AccountInfo
                // rather than a generic map.
                CurrencyResponse<AccountInfo> response = new Gson().fromJson(result, new TypeToken<CurrencyResponse<AccountInfo>>() {
                }.getType());

                if ("0".equals(response.getCode())) {
                    dismiss();
                    AccountInfo accountInfo = response.getData();
                    // Must come before the lines below, which read balance, cardNo, alipayUserId
                    // and hasPayPassword from the fields rather than from accountInfo.
                    saveAccountInfo(accountInfo);
                    balanceView.setText("牛币余额：" + balance);
                    // When cardNo is empty the label keeps its current text; a cardNo of 1234
                    // gives 支付宝(1234), with the number in blue.
                    if (!StringUtil.isEmpty(cardNo)) {
                        String html = "支付宝" + "(<font color=\"#12b7f5\">" + cardNo + "</font>)";
                        alipayView.setText(Html.fromHtml(html));
                    }

                    // 判断是否绑定了支付宝
                    if (StringUtil.isEmpty(alipayUserId)) {
                        // This runs on every load while the account is unbound, so each return to
                        // the screen reopens the auth dialog for non-organization accounts.
                        bindStatusView.setText("未绑定");
                        // 如果是企业号则不显示授权界面
                        if (!isOrganization()) {
                            // 弹出授权的PopupWindow
                            showAuthDialog();
                        }
                    } else {
                        bindStatusView.setText("变更");
                    }

                    // 未设置支付密码时提示设置，每次进入页面只提示一次
                    if ("0".equals(hasPayPassword) && passwordTipShown) {
                        // Cleared before the popup is shown; because the flag lives on the
                        // activity instance, later onResume reloads skip the tip even if the
                        // password is still unset.
                        passwordTipShown = false;
                        CustomTipPopUpWindow popUpWindow = new CustomTipPopUpWindow(MyBalanceActivity.this, "请先设置支付密码", new CustomTipPopUpWindow.ClickResultListener() {
                            @Override
                            public void ClickResult(boolean result) {
                                if (result) {
                                    gotoSetPassword();
                                }
                            }
                        });
                        popUpWindow.showAtLocation(modifyPasswordView, Gravity.NO_GRAVITY, 0, 0);
                    }

                } else if ("1".equals(response.getCode())) {
                    // Code "1" hides the action rows and posts message 100 after 1000 ms, which
                    // opens AuthenticationActivity and finishes this screen.
                    showInfoWithStatus("请先通过实名认证");
                    withdrawLayout.setVisibility(View.GONE);
                    passwordLayout.setVisibility(View.GONE);
                    modifyPasswordView.setVisibility(View.GONE);
                    handler.sendEmptyMessageDelayed(100, 1000);
                } else {
                    if ("1".equals(response.getCode())) {
                        withdrawLayout.setVisibility(View.GONE);
                        passwordLayout.setVisibility(View.GONE);
                        modifyPasswordView.setVisibility(View.GONE);
                    }
                    // For any other code only the server's message is shown, and the rows keep
                    // their current visibility.
                    showInfoWithStatus(response.getMessage());
                }
            }
        });
    }

    /**
     * Assigns every cached field straight from the getters, so a getter that returns null clears
     * the value left by an earlier load.
     */
    private void saveAccountInfo(AccountInfo accountInfo) {
        balance = accountInfo.getAmountStr();
        alipayName = accountInfo.getAlipayname();
        userName = accountInfo.getUsername();
        alipayMobile = accountInfo.getAlipaymobile();
        cardId = accountInfo.getCardId();
        userId = accountInfo.getId();
        hasPayPassword = accountInfo.getHasPayPassword();
        cardNo = accountInfo.getCardNo();
        alipayUserId = accountInfo.getAlipayuserid();
    }


    /**
     * Reached after a load while unbound, from a withdraw tap while unbound, and from the password
     * row when a password already exists; each call builds a new popup.
     */
    private void showAuthDialog() {
        String content = "为了保障您订单结算和账户提现，请授权绑定您的有效支付宝账户";
        // The callback gets the agree flag and the number typed into the popup; onAuthAgreed drops
        // declines.
        BiddingAliPopUpWindow popUpWindow = new BiddingAliPopUpWindow(mContext, content, (isAgreed, cardNumber) -> {
            onAuthAgreed(isAgreed, cardNumber);
        });
        popUpWindow.showAtLocation(passwordLayout, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Only an agreed result continues, and the typed number is sent to submitAlipayAuth as the ID
     * card number.
     */
    private void onAuthAgreed(boolean isAgreed, String cardNumber) {
        if (isAgreed) {
            // 同意授权
            submitAlipayAuth(cardNumber);
        }
    }

    /**
     * Passes the cached card id, user id and password flag, so the extras are only filled after a
     * successful load.
     */
    private void gotoBindAlipay() {
        Intent intent = new Intent(this, BindingAliPayActivity.class);
        intent.putExtra("cardId", cardId);
        intent.putExtra("userId", userId);
        intent.putExtra("hasPayPassword", hasPayPassword);
        startActivity(intent);
    }

    private void gotoSetPassword() {
        Intent intent = new Intent(this, SettingPasswordActivity.class);
        intent.putExtra("userId", userId);
        startActivity(intent);
    }

    /**
     * 上传身份证号码
     *
     * @param idCard 身份证号码
     */
    private void submitAlipayAuth(String idCard) {
        // This upload treats code "1" as success, unlike the account and bind calls, which use
        // "0"; only code "1" starts the Alipay authorization.
        showProgress("");
        // Uses the logged-in subscriber's id from getSubscriber, not the userId field taken from
        // AccountInfo.
        WalletService.getInstance().uploadCardNumber(mContext, getSubscriber().getId(), idCard, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String result) {
                CurrencyResponse response = new Gson().fromJson(result, CurrencyResponse.class);
                if ("1".equals(response.getCode())) {
                    startAlipayAuth();
                } else {
                    // On any other code the progress is dismissed and the server message is shown
                    // as a toast.
                    dismiss();
                    ToastUtil.showToast(mContext, response.getMessage());
                }

            }
        });
    }

    /**
     * 开始授权
     */
    private void startAlipayAuth() {
        authTime = String.valueOf(System.currentTimeMillis());
        final String APPID = "YOUR_ALIPAY_APPID";
        final String PID = "YOUR_ALIPAY_PID";
        final String PRIVTAE_KEY = "YOUR_RSA_PRIVATE_KEY";
        // authTime cannot be empty here, because String.valueOf of a long always yields digits, so
        // in effect this check guards the three constants.
        if (TextUtils.isEmpty(APPID) || (TextUtils.isEmpty(PID))
                || (TextUtils.isEmpty(PRIVTAE_KEY)) || (TextUtils.isEmpty(authTime))) {
            showInfoWithStatus("参数错误,请稍后重试");
            return;
        }

        // The same map feeds both the encoded parameter string and the signature, so the signed
        // values match the ones that are sent.
        Map<String, String> authInfoMap = AliUtil.buildAuthInfoMap(PID, APPID, authTime, true);
        String info = AliUtil.buildOrderParam(authInfoMap);

        String privateKey = PRIVTAE_KEY;
        String sign = AliUtil.getSign(authInfoMap, privateKey, true);
        // authInfo is the encoded parameters, then "&", then the sign part, and this is the string
        // handed to authV2.
        final String authInfo = info + "&" + sign;

        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(MyBalanceActivity.this);
                // authV2 waits for the user to finish in Alipay, which is why it runs on the new
                // thread started below rather than on the UI thread.
                Map<String, String> result = authTask.authV2(authInfo, true);
                // 将授权结果交给handler处理
                Message msg = new Message();
                // what 101 routes the result map to the Alipay branch of handleMessage.
                msg.what = 101;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        new Thread(authRunnable).start();
    }

    /**
     * 绑定支付宝账号
     */
    private void bindAlipayUser(String alipayUserId) {
        // Binds the user id returned by Alipay; on code "0" a success message shows, and message
        // 102 opens BindingAliPayActivity 1000 ms later.
        showProgress("");
        WalletService.getInstance().uploadUserId(this, getSubscriber().getId(), alipayUserId, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String result) {
                CurrencyResponse response = new Gson().fromJson(result, new TypeToken<CurrencyResponse>() {
                }.getType());

                if ("0".equals(response.getCode())) {
                    showSuccessWithStatus("绑定成功");
                    handler.sendEmptyMessageDelayed(102, 1000);
                } else {
                    showInfoWithStatus(response.getMessage());
                }
            }
        });
    }

    @Override
    public void OnClick(View v) {
        switch (v.getId()) {
            // With no Alipay user id this shows the auth dialog. When bound but without cardNo, a
            // tip leads to the binding screen. When both are present, ExtractApplyActivity opens
            // with the cached account fields.
            case R.id.ll_withdraw:
                // 判断是否绑定了支付宝
                if (StringUtil.isEmpty(alipayUserId)) {
                    // 弹出授权的PopupWindow
                    showAuthDialog();
                } else {
                    if (StringUtil.isEmpty(cardNo)) {
                        CustomTipPopUpWindow popUpWindow = new CustomTipPopUpWindow(MyBalanceActivity.this, "请先填写支付宝相关信息", new CustomTipPopUpWindow.ClickResultListener() {
                            @Override
                            public void ClickResult(boolean result) {
                                if (result) {
                                    gotoBindAlipay();
                                }
                            }
                        });
                        popUpWindow.showAtLocation(withdrawLayout, Gravity.NO_GRAVITY, 0, 0);
                    } else {
                        Intent intent = new Intent(MyBalanceActivity.this, ExtractApplyActivity.class);
                        // balance is passed on as the display string from AccountInfo's
                        // getAmountStr, not as a number.
                        intent.putExtra("money", balance);
                        intent.putExtra("cardNo", cardNo);
                        intent.putExtra("cardId", cardId);
                        intent.putExtra("mobile", alipayMobile);
                        intent.putExtra("name", alipayName);
                        intent.putExtra("UserName", userName);
                        intent.putExtra("userId", userId);
                        intent.putExtra("hasPayPassword", hasPayPassword);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.ll_bind_pay_password:
                // "0" opens password setup; any other value opens the Alipay auth dialog.
                if ("0".equals(hasPayPassword)) {
                    gotoSetPassword();
                } else {
                    showAuthDialog();
                }
                break;
            case R.id.tv_modify:
                // Passes only userId, which is still null if no load has succeeded yet.
                Intent intent = new Intent(this, ModifierPasswordActivity.class);
                intent.putExtra("userId", userId);
                startActivity(intent);
                break;
            case R.id.tv_right:
                startActivity(new Intent(this, BillDetailActivity.class));
                break;
        }
    }

    /**
     * Returning false lets Handler also call its own handleMessage, which does nothing by default.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                startActivity(new Intent(this, AuthenticationActivity.class));
                finish();
                break;
            case 101:
                // 支付宝回调
                AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                String resultStatus = authResult.getResultStatus();

                // 判断resultStatus 为“9000”且result_code
                // 为“200”则代表授权成功
                if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    // Binds the Alipay user id from the result, not the number typed in the
                    // dialog.
                    bindAlipayUser(authResult.getUserId());
                } else {
                    // 其他状态值则为授权失败
                    ToastUtil.showToast(mContext, "授权失败");
                }
                break;
            case 102:
                gotoBindAlipay();
                break;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only sets up views; loading is left to onResume, which also runs right after the first
        // onCreate.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_balance);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the binding, password or withdrawal screens
        // refreshes the balance and binding state; "2" is passed through as the query type.
        loadAccountInfo("2", getSubscriber().getId());
    }

}
