/*
 * Personal registration screen: it reads phone, name, email, password, verification code, location
 * and invite code from the form, validates them, and sends them through WorkerApi. Requesting a
 * code starts a 60-second countdown: a Timer runs CountdownTask, and CountdownHandler turns its
 * messages into the button text, while codeSending blocks new requests until the countdown ends.
 * The location is chosen in LocationAddressActivity under request code 1001, or comes back through
 * onNewIntent. parseLocationResult stores it in the coordinate and region fields that
 * submitRegister later sends. Registration runs only after the storage and phone-state permission
 * checks pass. On success the returned user is saved to shared storage, and one second later
 * uiHandler message 100 closes this screen and the login screen and opens the main screen.
 */
package com.talnonia.service.ui.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talnonia.service.R;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.user.WorkerApi;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.Subscriber;
import com.talnonia.service.ui.main.MainActivity;
import com.talnonia.service.ui.personal.LocationAddressActivity;
import com.talnonia.service.utils.GetPhoneInfoUtils;
import com.talnonia.service.utils.NetUtil;
import com.talnonia.service.utils.PermissionUtil;
import com.talnonia.service.utils.SharedUtils;
import com.talnonia.service.utils.StringUtil;

import java.lang.reflect.Type;
import java.util.Timer;

/**
 * 个人注册
 */
public class PersonRegisterActivity extends BaseActivity implements Handler.Callback {
    private static final String TAG = PersonRegisterActivity.class.getSimpleName();

    private TextView lawDeclarationView, registerView, sendCodeView, userAgreementView, nameView, locationView;
    private EditText verifyCodeEdit, confirmPasswordEdit, passwordEdit, phoneEdit, emailEdit, inviteCodeEdit, nicknameEdit;
    /**
     * These start empty and are refilled from the views on each click; name and email stay null
     * until the register button is first tapped.
     */
    private String phone = "", password = "", confirmPassword = "", name, email, verifyCode = "";
    private String province, city, district, address, nickname;
    private String userType = "2";
    /**
     * Both stay 0 until a location is picked; the location click treats 0 as "nothing picked yet".
     */
    private double latitude, longitude;
    private String inviteCode;
    /**
     * Set by startCountdown and cleared by cancelCountdown; while true, taps on the get-code
     * button are ignored, so only one Timer runs at a time.
     */
    private boolean codeSending = false;


    // 定时器
    private CountdownHandler countdownHandler;
    private Timer countdownTimer;
    private CountdownTask countdownTask;


    private CheckBox agreeCheckBox;// 服务协议的选择

    /**
     * Built with this activity as its Callback, so its messages reach handleMessage(Message)
     * below; the only one sent is 100, after a successful registration.
     */
    private Handler uiHandler = new Handler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initViews();
    }

    @Override
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.register_lawDeclaration:// 法律声明
                Intent intent2 = new Intent(PersonRegisterActivity.this, ServiceAgreementActivity.class);
                intent2.putExtra("type", "law");
                startActivity(intent2);
                break;

            case R.id.register_userAgreement:// 用户协议
                Intent intent = new Intent(PersonRegisterActivity.this, ServiceAgreementActivity.class);
                intent.putExtra("type", "agreement");
                startActivity(intent);
                break;

            case R.id.register_getVerifyCode:// 获取验证码
                // A countdown is still running, so the tap is dropped instead of sending another
                // SMS request.
                if (codeSending) {
                    return;
                }
                phone = StringUtil.getTextViewString(phoneEdit);
                password = StringUtil.getTextViewString(passwordEdit);
                confirmPassword = StringUtil.getTextViewString(confirmPasswordEdit);
                if (StringUtil.isEmpty(phone)) {
                    showInfoWithStatus("请输入手机号");
                } else if (!StringUtil.isMobile(phone)) {
                    showErrorWithStatus("请输入正确的手机号");
                } else {
                    hideInput();// 隐藏输入法
                    requestVerifyCode();
                }
                break;

            case R.id.register_register:// 注册
                // Every field is read again before validation, so submitRegister sends exactly the
                // values that passed the checks below.
                phone = StringUtil.getTextViewString(phoneEdit);
                password = StringUtil.getTextViewString(passwordEdit);
                confirmPassword = StringUtil.getTextViewString(confirmPasswordEdit);
                verifyCode = StringUtil.getTextViewString(verifyCodeEdit);
                email = StringUtil.getTextViewString(emailEdit);
                name = StringUtil.getTextViewString(nameView);
                nickname = StringUtil.getTextViewString(nicknameEdit);
                inviteCode = StringUtil.getTextViewString(inviteCodeEdit);// 邀请码

                /*
                 * 逻辑判断
                 */
                if (StringUtil.isEmpty(phone)) {
                    // The checks run in order, and the first one that fails shows its message and
                    // returns without registering.
                    showInfoWithStatus("请输入手机号");
                    return;
                }
                if (!StringUtil.isMobile(phone)) {
                    showErrorWithStatus("请输入正确的手机号");
                    return;
                }

                // The name is read from a TextView (nameView), not from one of the edit fields.
                if (StringUtil.isEmpty(name)) {
                    showInfoWithStatus("请输入姓名");
                    return;
                }

                if (StringUtil.isEmpty(email)) {
                    // An empty email is optional; it is set to "" so the format check below only
                    // applies when something was typed.
                    email = "";
                }

                if (!StringUtil.isEmpty(email) && !StringUtil.isEmail(email)) {
                    showErrorWithStatus("请输入正确的邮箱");
                    return;
                }

                if (StringUtil.isEmpty(password)) {
                    showInfoWithStatus("请输入密码，最小长度6位");
                    return;
                }
                // The minimum is 6 characters, so "12345" is rejected and "123456" passes.
                if (password.length() < 6) {
                    showInfoWithStatus("请输入密码，最小长度6位");
                    return;
                }

                if (StringUtil.isEmpty(confirmPassword)) {
                    showInfoWithStatus("请再次输入密码，最小长度6位");
                    return;
                }

                if (confirmPassword.length() < 6) {
                    showInfoWithStatus("请再次输入密码，最小长度6位");
                    return;
                }

                // Compared only after both entries have passed the length checks, so this message
                // appears only for two valid-length passwords that differ.
                if (!password.equals(confirmPassword)) {
                    showErrorWithStatus("密码前后不相匹配，请重新输入");
                    return;
                }


                if (StringUtil.isEmpty(verifyCode)) {
                    showInfoWithStatus("请输入验证码");
                    return;
                } else if (verifyCode.length() < 6) {
                    showInfoWithStatus("请输入验证码");
                    return;
                }


                // The location is checked through the text shown in locationView, which
                // parseLocationResult fills; the coordinate fields themselves are not checked.
                if (StringUtil.isEmpty(StringUtil.getTextViewString(locationView))) {
                    showInfoWithStatus("请选择地址");
                    return;
                }

                if (StringUtil.isEmpty(inviteCode)) {
                    inviteCode = "";
                }

                if (!agreeCheckBox.isChecked()) {
                    showInfoWithStatus("请先同意用户协议后注册");
                    return;
                }

                if (StringUtil.isEmpty(nickname)) nickname = "";

                // The two permission checks are nested: storage (request 100) first, then phone
                // state (101), and submitRegister runs only from the inner callback. Both checks
                // use LoginActivity.instance rather than this activity.
                PermissionUtil.checkPermission(LoginActivity.instance, Manifest.permission.READ_EXTERNAL_STORAGE, "请开启存储卡读取权限...", 100, new PermissionUtil.PermissionResultListener() {

                    @Override
                    public void havePermission() {
                        PermissionUtil.checkPermission(LoginActivity.instance, Manifest.permission.READ_PHONE_STATE, "请允许读取本机识别码...", 101, new PermissionUtil.PermissionResultListener() {
                            @Override
                            public void havePermission() {
                                //请求注册接口
                                hideInput();
                                submitRegister();
                            }
                        });

                    }

                });

                break;

            case R.id.register_location:// 位置
                if (!NetUtil.checkNet(PersonRegisterActivity.this)) {
                    showErrorWithStatus("网络错误");
                    return;
                }
                Intent mapIntent = new Intent(mContext, LocationAddressActivity.class);
                // The last picked coordinates are passed to the map only when both are nonzero; a
                // point where either value is exactly 0 counts as not picked.
                if (latitude != 0 && longitude != 0) {
                    mapIntent.putExtra("lat", latitude);
                    mapIntent.putExtra("lng", longitude);
                }
                mapIntent.putExtra("ActivityTag", PersonRegisterActivity.class.getSimpleName());
                // The chosen place comes back in onActivityResult under request code 1001.
                startActivityForResult(mapIntent, 1001);
                break;
        }
    }

    /**
     * Looks up the form views and makes this activity the click listener for five of them; the
     * other fields are only read when the buttons are pressed.
     */
    private void initViews() {
        initTopBar("注册", null, true, false);
        registerView = (TextView) findViewById(R.id.register_register);
        sendCodeView = (TextView) findViewById(R.id.register_getVerifyCode);
        verifyCodeEdit = ((EditText) findViewById(R.id.register_code));
        confirmPasswordEdit = ((EditText) findViewById(R.id.register_confirmPassword));
        passwordEdit = ((EditText) findViewById(R.id.register_password));
        phoneEdit = ((EditText) findViewById(R.id.register_phone));
        userAgreementView = ((TextView) findViewById(R.id.register_userAgreement));
        emailEdit = (EditText) findViewById(R.id.other_edit_mailbox);
        nicknameEdit = (EditText) findViewById(R.id.register_nickName_edit);
        locationView = (TextView) findViewById(R.id.register_location);
        agreeCheckBox = (CheckBox) findViewById(R.id.register_agreement);
        lawDeclarationView = (TextView) findViewById(R.id.register_lawDeclaration);
        inviteCodeEdit = (EditText) findViewById(R.id.other_edit_inviteCode);
        nameView = (TextView) findViewById(R.id.other_edit_tv_name);

        lawDeclarationView.setOnClickListener(this);
        registerView.setOnClickListener(this);
        sendCodeView.setOnClickListener(this);
        userAgreementView.setOnClickListener(this);
        locationView.setOnClickListener(this);
    }

    /**
     * Shows a progress indicator, then sends the validated fields with the device id and app
     * version. The coordinates are turned into strings by concatenation (30.5 becomes "30.5"), and
     * phone is passed twice, as the argument list shows.
     */
    private void submitRegister() {
        showProgress("正在注册,请稍等");
        WorkerApi.getInstance().registerWorker(this, name, phone, email, "", verifyCode, password,
                inviteCode, StringUtil.getTextViewString(locationView), district, city,
                latitude + "", longitude + "", province, "2",
                GetPhoneInfoUtils.getDeviceId(PersonRegisterActivity.this), getAppVersion(),
                nickname, phone, new ResultCallback() {
                    @Override
                    public void onFailed() {
                        showErrorWithStatus("请求失败");
                    }

                    @Override
                    public void onSuccess(String result) {
                        dismiss();
                        // The TypeToken keeps the generic type, so Gson parses the data field as a
                        // Subscriber rather than a generic map.
                        Type type = new TypeToken<CurrencyResponse<Subscriber>>() {
                        }.getType();
                        CurrencyResponse<Subscriber> response = new Gson().fromJson(result, type);
                        // A code of "1" is treated as success; any other code shows the server's
                        // message and leaves the user on this screen.
                        if (response.getCode().equals("1")) {
                            showSuccessWithStatus("注册成功!");

                            Subscriber member = response.getData();
                            // 将用户保存到本地
                            SharedUtils.getInstance().saveJsonByTag("TAG_MEMBER", new Gson().toJson(member));
                            SharedUtils.getInstance().saveJsonByTag("TAG_MEMBER_ID", member.getId());

                            // Leaving the screen happens one second after the success message,
                            // through handleMessage with what 100.
                            uiHandler.sendEmptyMessageDelayed(100, 1000);
                        } else {
                            showInfoWithStatus(response.getMessage());
                        }

                    }
                });
    }




    /**
     * 申请验证码
     */
    private void requestVerifyCode() {
        showProgress("正在获取验证码");
        // The countdown starts before the request returns, so it runs for the full 60 seconds even
        // if sending the SMS fails.
        startCountdown();
        WorkerApi.getInstance().validateSms(this, phone, new ResultCallback() {

            @Override
            public void onSuccess(String result) {
                dismiss();
                // Parsed as a raw CurrencyResponse because only the code and message are read
                // here.
                CurrencyResponse response = new Gson().fromJson(result, CurrencyResponse.class);
                if (response.getCode().equals("1")) {
                    getFocus(verifyCodeEdit);
                    showSuccessWithStatus(response.getMessage());
                } else {
                    showInfoWithStatus(response.getMessage());
                }
            }

            @Override
            public void onFailed() {
                showErrorWithStatus("请求失败");
            }
        });
    }

    // 表示验证码发送中
    private void startCountdown() {
        countdownTimer = new Timer();
        countdownHandler = new CountdownHandler();
        countdownTask = new CountdownTask(countdownHandler, 60);
        // A delay of 0 and a period of 1000 ms post 60 at once, then 59, 58 and so on, one per
        // second. The 0 message comes about 60 seconds later and ends the countdown in
        // CountdownHandler.
        countdownTimer.schedule(countdownTask, 0, 1000);
        codeSending = true;
    }


    /**
     * Created in startCountdown on the UI thread, so the no-arg Handler is bound to that thread's
     * looper and can update sendCodeView safely while the Timer thread posts to it.
     */
    class CountdownHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                int num = msg.arg1;
                // For example, arg1 45 shows the remaining-time text formatted with 45; arg1 0
                // stops the timer and restores the button text.
                if (num > 0) {
                    sendCodeView.setText(String.format(getString(R.string.yzmMessage), num));
                } else {
                    // 倒计时结束
                    cancelCountdown();
                    sendCodeView.setText(getString(R.string.yzmSuccess));
                }
            }
        }
    }

    /**
     * Stops the Timer and its task and clears codeSending, so the get-code button works again.
     */
    private void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            if (countdownTask != null) {
                countdownTask.cancel();
            }
        }
        codeSending = false;
    }


    /**
     * Reads the picker's LAT, LNG, PROVINCE, CITY, AD and ADD extras into the fields that
     * submitRegister sends. It returns the text shown in locationView, for example province "A"
     * and address "B" give "A B".
     */
    public String parseLocationResult(Intent data) {
        latitude = data.getExtras().getDouble("LAT");
        longitude = data.getExtras().getDouble("LNG");
        province = data.getExtras().getString("PROVINCE");
        city = data.getExtras().getString("CITY");
        district = data.getExtras().getString("AD");
        address = data.getExtras().getString("ADD");
        return province + " " + address;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) return;
        // The location can also come back as a new intent to this activity rather than as an
        // activity result; both paths fill the fields the same way.
        locationView.setText(parseLocationResult(intent));
    }

    /**
     * Reads the versionName of this app's own package; it is sent with the registration request.
     */
    public String getAppVersion() {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo pInfo = null;
        try {
            pInfo = pm.getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pInfo.versionName;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message 100 is sent only after a successful registration. It closes this screen and the
        // login screen, then opens MainActivity.
        if (msg.what == 100) {
            finish();
            LoginActivity.instance.finish();
            startActivity(new Intent(mContext, MainActivity.class));
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick is ignored, so any previously chosen location and its fields
        // stay as they were.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 1001:// 地址选择
                locationView.setText(parseLocationResult(data));
                break;

            default:
                break;
        }
    }
}
