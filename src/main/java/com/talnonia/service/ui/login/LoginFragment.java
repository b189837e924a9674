/*
 * Drives the login screen, which offers either password login or SMS-code login, switched by a
 * toggle button whose label doubles as the mode state. Before either login runs, the input is
 * validated, the agreement checkbox must be ticked, and storage permission and then phone-state
 * permission are requested one after the other. A response with code "1" goes to
 * handleLoginSuccess, which saves the member and account, starts location upload, sets the push
 * alias, opens MainActivity and finishes LoginActivity. Requesting an SMS code starts a 60-step
 * countdown driven by a Timer and a Handler. While that countdown runs, further code requests are
 * ignored, and it is stopped in onStop.
 */
package com.talnonia.service.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseFragment;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.user.WorkerApi;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.Subscriber;
import com.talnonia.service.ui.main.MainActivity;
import com.talnonia.service.utils.GetPhoneInfoUtils;
import com.talnonia.service.utils.PermissionUtil;
import com.talnonia.service.utils.SharedUtils;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.utils.ToastUtil;
import com.talnonia.service.utils.UpdateYieldUtils;
import com.talnonia.service.utils.UploadLocationUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Timer;

public class LoginFragment extends BaseFragment {

    private static final String TAG = LoginFragment.class.getSimpleName();
    private ImageView logoImage;
    private TextView forgetPwdTv;
    private TextView registerTv;
    private TextView btLogin;
    private EditText accountEdt;
    private EditText pwdEdt;

    private LinearLayout layoutPassword, layoutCode;
    private EditText etCode;
    private TextView tvGetCode, btSwitchLoginMode, agreementText;
    private CheckBox ckAgreement;

    /**
     * True from startCountdown until stopCountdown. While it is true, taps on the get-code button
     * are ignored.
     */
    private boolean smsTimerIsRuning = false;
    /**
     * These three are rebuilt on every countdown start and cancelled through stopCountdown.
     */
    private CountdownTask cdt;
    private Timer countdownTimer;
    private CountdownHandler countdownHandler;

    /**
     * Chooses which validation and API call the login button uses. The switch button flips it and
     * keeps it in step with that button's label.
     */
    private boolean isCodeLogin = false;
    /**
     * Starts true so that the first onResume of this instance shows the toast. It is then cleared,
     * so later resumes skip the toast.
     */
    private boolean hasShownWelcome = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(2131427533, container, false);
        findViews(view);
        return view;
    }

    private View findViews(View view) {
        registerTv = (TextView) view.findViewById(2131232438);
        registerTv.setOnClickListener(this);
        forgetPwdTv = (TextView) view.findViewById(2131232395);
        forgetPwdTv.setOnClickListener(this);
        view.findViewById(R.id.tvPersonRegister).setOnClickListener(this);
        view.findViewById(R.id.tvGroupRegister).setOnClickListener(this);
        view.findViewById(R.id.tvGroupForgetPwd).setOnClickListener(this);
        btLogin = (TextView) view.findViewById(2131232407);
        btLogin.setOnClickListener(this);
        pwdEdt = (EditText) view.findViewById(2131231163);
        accountEdt = (EditText) view.findViewById(2131231157);
        logoImage = (ImageView) view.findViewById(2131231463);
        logoImage.setImageResource(2131165552);
        layoutPassword = (LinearLayout) view.findViewById(2131231561);
        layoutCode = (LinearLayout) view.findViewById(2131231564);
        etCode = (EditText) view.findViewById(2131231559);
        tvGetCode = (TextView) view.findViewById(2131231558);
        agreementText = (TextView) view.findViewById(2131231562);
        agreementText.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        btSwitchLoginMode = (TextView) view.findViewById(2131231557);
        btSwitchLoginMode.setOnClickListener(this);
        ckAgreement = (CheckBox) view.findViewById(2131231563);
        // Prefills the account saved under TAG_ACCOUNT by handleLoginSuccess, so a returning user
        // only types the password or code.
        String lastAccount = SharedUtils.getInstance().getTagSp("TAG_ACCOUNT");
        if (!StringUtil.isEmpty(lastAccount)) {
            accountEdt.setText(lastAccount);
        }
        return view;
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            //获取验证码
            case 2131231558:
                // Checks run in order: empty, then mobile format. Only a number that passes both
                // triggers the request.
                if (!smsTimerIsRuning) {
                    String phone = StringUtil.getTextViewString(accountEdt);
                    if (StringUtil.isEmpty(phone)) {
                        showInfoWithStatus("请输入手机号");
                    } else if (!StringUtil.isMobile(phone)) {
                        showInfoWithStatus("请输入正确的手机号");
                    } else {
                        hideInput(context, accountEdt);
                        requestSmsCode(phone);
                    }
                }
                break;
            //忘记密码
            case 2131232395:
                startActivity(new Intent(context, PersonForgetPwdActivity.class));
                break;
            //注册
            case 2131232438:
                startActivity(new Intent(context, EngineerRegisterActivity.class));
                break;
            //个人注册、机构注册、机构忘记密码
            case R.id.tvPersonRegister:
                startActivity(new Intent(context, PersonRegisterActivity.class));
                break;
            case R.id.tvGroupRegister:
                startActivity(new Intent(context, GroupRegisterActivity.class));
                break;
            case R.id.tvGroupForgetPwd:
                startActivity(new Intent(context, GroupForgetPwdActivity.class));
                break;
            //登录
            case 2131232407:
                String phoneOrName = StringUtil.getTextViewString(accountEdt);
                if (!isCodeLogin) {
                    String editPsw = StringUtil.getTextViewString(pwdEdt);
                    if (StringUtil.isEmpty(phoneOrName)) {
                        showInfoWithStatus("请输入账号或手机号");
                        return;
                    }
                    // Enforces a minimum password length of 6 on the client; for example, "12345"
                    // is rejected before any request is made.
                    if (StringUtil.isEmpty(editPsw) || editPsw.length() < 6) {
                        showInfoWithStatus("请输入密码，最小长度6位");
                        return;
                    }
                    if (ckAgreement.isChecked()) {
                        hideInput(context, pwdEdt);
                        // The phone-state check is nested inside the storage callback, so the
                        // login call runs only after both are granted. The request codes 100 and
                        // 101 tell the two results apart, and both requests go through the static
                        // LoginActivity.instance.
                        PermissionUtil.checkPermission(LoginActivity.instance, "android.permission.READ_EXTERNAL_STORAGE", "请开启存储卡读取权限...", 100, new PermissionUtil.PermissionResultListener() {
                            @Override
                            public void havePermission() {
                                PermissionUtil.checkPermission(LoginActivity.instance, "android.permission.READ_PHONE_STATE", "请允许读取本机识别码...", 101, new PermissionUtil.PermissionResultListener() {
                                    @Override
                                    public void havePermission() {
                                        loginWithPassword(phoneOrName, editPsw);
                                    }
                                });
                            }
                        });
                    } else {
                        ToastUtil.showToast(context, "请阅读并同意《用户协议》!");
                    }
                } else {
                    String code = StringUtil.getTextViewString(etCode);
                    // In code mode the account must be a valid mobile number, and the code only
                    // has to be non-empty.
                    if (StringUtil.isEmpty(phoneOrName)) {
                        showInfoWithStatus("请输入手机号");
                        return;
                    } else if (!StringUtil.isMobile(phoneOrName)) {
                        showInfoWithStatus("请输入正确的手机号");
                        return;
                    } else if (StringUtil.isEmpty(code)) {
                        showInfoWithStatus("请输入验证码");
                        return;
                    } else {
                        if (ckAgreement.isChecked()) {
                            hideInput(context, etCode);
                            PermissionUtil.checkPermission(LoginActivity.instance, "android.permission.READ_EXTERNAL_STORAGE", "请开启存储卡读取权限...", 100, new PermissionUtil.PermissionResultListener() {
                                @Override
                                public void havePermission() {
                                    PermissionUtil.checkPermission(LoginActivity.instance, "android.permission.READ_PHONE_STATE", "请允许读取本机识别码...", 101, new PermissionUtil.PermissionResultListener() {
                                        @Override
                                        public void havePermission() {
                                            loginWithCode(phoneOrName, code);
                                        }
                                    });
                                }
                            });
                        } else {
                            ToastUtil.showToast(context, "请阅读并同意《用户协议》!");
                        }
                        break;
                    }

                }
                break;
            case 2131231562:
                startActivity(new Intent(context, ServiceAgreementActivity.class));
                break;
            //切换登录模式
            case 2131231557:
                // The button's current label is the only state consulted here, so changing either
                // label text without updating these cases stops the toggle. Each branch clears the
                // field it is about to show and keeps the account field.
                switch (StringUtil.getTextViewString(btSwitchLoginMode)) {
                    case "快捷登录":
                        isCodeLogin = true;
                        etCode.setText("");
                        accountEdt.setHint("手机号");
                        layoutCode.setVisibility(View.VISIBLE);
                        layoutPassword.setVisibility(View.GONE);
                        btSwitchLoginMode.setText("密码登录");
                        break;
                    case "密码登录":
                        isCodeLogin = false;
                        pwdEdt.setText("");
                        accountEdt.setHint("账号/手机号");
                        layoutCode.setVisibility(View.GONE);
                        layoutPassword.setVisibility(View.VISIBLE);
                        btSwitchLoginMode.setText("快捷登录");
                        break;
                }
                break;

        }
    }

    final void loginWithCode(final String mobile, String smsCode) {
        // Sends the device id, the literal "2", the app version, the mobile number and the code. A
        // body whose code is "1" counts as success; any other code shows the server's message.
        showProgress("正在登录，请稍后");
        WorkerApi.getInstance().quickLogin(context, GetPhoneInfoUtils.getDeviceId(getContext()), "2", getAppVersion(), mobile, smsCode, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("请求失败");
            }

            @Override
            public void onSuccess(String response) {
                dismiss();
                // The anonymous TypeToken keeps the generic argument, so Gson builds a Subscriber
                // for data instead of a generic map.
                CurrencyResponse<Subscriber> response2 = new Gson().fromJson(response, new TypeToken<CurrencyResponse<Subscriber>>() {
                }.getType());
                if (response2.getCode().equals("1")) {
                    handleLoginSuccess(response2, mobile);
                } else {
                    showInfoWithStatus(response2.getMessage());
                }
            }
        });
    }

    //账号密码登录
    final void loginWithPassword(final String account, String pwd) {
        // Same response handling as loginWithCode, but the WorkerApi.login argument order differs:
        // account and password come before "2", the device id and the version.
        showProgress("正在登录，请稍后");
        WorkerApi.getInstance().login(getContext(), account, pwd, "2", GetPhoneInfoUtils.getDeviceId(getContext()), getAppVersion(), new ResultCallback() {
            @Override
            public void onFailed() {
                showInfoWithStatus("请求失败");
            }

            @Override
            public void onSuccess(String response) {
                dismiss();
                CurrencyResponse<Subscriber> response2 = new Gson().fromJson(response, new TypeToken<CurrencyResponse<Subscriber>>() {
                }.getType());
                if (response2.getCode().equals("1")) {
                    handleLoginSuccess(response2, account);
                } else {
                    showInfoWithStatus(response2.getMessage());
                }
            }
        });
    }

    /**
     * Persists the session and leaves the login flow. The stored account is the text typed into
     * the field, a phone number or a user name, which findViews later prefills.
     */
    private void handleLoginSuccess(CurrencyResponse<Subscriber> response2, String account) {
        //start UploadLocationUtil
        UploadLocationUtil.startUploadLocation(context);
        Subscriber worker = response2.getData();
        showSuccessWithStatus(response2.getMessage());
        SharedUtils.getInstance().saveJsonByTag("TAG_MEMBER", new Gson().toJson(worker));
        SharedUtils.getInstance().saveJsonByTag("TAG_ACCOUNT", account);
        // Skill data is optional: when the skill id is empty, nothing is stored and updateYield is
        // not called.
        if (!StringUtil.isEmpty(response2.getData().getSkillId())) {
            SharedUtils.getInstance().saveJsonByTag("TAG_SKILL_STR", response2.getData().getSkillId());
            UpdateYieldUtils.updateYield(context, response2.getData().getSkillId(), response2.getData().getId());
        }
        // Uses the device id as the push alias, the same id sent with the login request.
        JPushInterface.setAlias(context, GetPhoneInfoUtils.getDeviceId(context), null);
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("id", "1");
        intent.putExtra("isAward", true);
        startActivity(intent);
        // Finishes the host activity so that going back from MainActivity does not return to the
        // login screen.
        LoginActivity.instance.finish();
    }

    /**
     * The countdown starts only on success code "1", so a failed or rejected request leaves the
     * get-code button usable at once.
     */
    private void requestSmsCode(String telephone) {
        showProgress("正在获取验证码");
        WorkerApi.getInstance().getLoginCode(context, telephone, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("请求失败");
            }

            @Override
            public void onSuccess(String response) {
                dismiss();
                // Parsed with the raw class because only the code and message are read here.
                CurrencyResponse<String> response2 = new Gson().fromJson(response, CurrencyResponse.class);
                if (response2.getCode().equals("1")) {
                    startCountdown();
                    showSuccessWithStatus(response2.getMessage());
                    showInput(etCode);
                } else {
                    showInfoWithStatus(response2.getMessage());
                }
            }
        });
    }


    /**
     * Created with no Looper argument, so it runs on the thread that called startCountdown. It
     * acts only on messages with what equal to 0 and reads arg1 as the seconds remaining.
     */
    class CountdownHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                int second = msg.arg1;
                // Example: arg1 = 45 fills the countdown format string with 45; arg1 = 0 stops the
                // timers and restores the normal label.
                if (second > 0) {
                    tvGetCode.setText(String.format(getString(2131624209), second));
                } else {
                    stopCountdown();
                    tvGetCode.setText(getString(2131624526));
                }
            }
        }
    }

    /**
     * 开始验证码的倒计时
     */
    private void startCountdown() {
        // A fresh Timer is needed because a cancelled java.util.Timer cannot schedule again. The
        // task runs immediately and then every 1000 ms, and is given the handler and 60.
        countdownTimer = new Timer();
        countdownHandler = new CountdownHandler();
        cdt = new CountdownTask(countdownHandler, 60);
        countdownTimer.schedule(cdt, 0, 1000);
        smsTimerIsRuning = true;
    }

    /**
     * 停止验证码计时器
     */
    private void stopCountdown() {
        // If no countdown was ever started, this only clears the flag.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            if (cdt != null)
                cdt.cancel();
        }
        smsTimerIsRuning = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The welcome toast is centred on screen and shown once per fragment instance.
        if (hasShownWelcome) {
            Toast toast = Toast.makeText(context, "请登录！如无账号请先注册！", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            hasShownWelcome = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping here keeps the timer from running while the fragment is not visible, and resets
        // the flag so a new code can be requested on return.
        stopCountdown();
    }
}
