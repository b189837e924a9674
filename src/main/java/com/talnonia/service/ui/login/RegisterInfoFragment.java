/*
 * Last step of the engineer registration flow: it collects a password with confirmation and an
 * optional emergency contact, then registers the worker. params is the map the earlier steps fill,
 * and it is re-read from the arguments each time the fragment is shown. register adds its own
 * fields to that map and sends it through WorkerApi.registerWorker. The confirm field's
 * TextWatcher keeps passwordValid, the hint and the submit style up to date, and the submit click
 * re-checks the fields before asking for the phone-state permission. On success the member is
 * saved through SharedUtils, and a delayed message to handleMessage opens AuthenticationActivity
 * and finishes the registration and login screens.
 */
package com.talnonia.service.ui.login;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talnonia.service.R;
import com.talnonia.service.base.BaseFragment;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.user.WorkerApi;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.Subscriber;
import com.talnonia.service.ui.personal.AuthenticationActivity;
import com.talnonia.service.utils.GetPhoneInfoUtils;
import com.talnonia.service.utils.PermissionUtil;
import com.talnonia.service.utils.SharedUtils;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class RegisterInfoFragment extends BaseFragment implements Handler.Callback {

    private EngineerRegisterActivity activity;
    private EditText passwordInput;
    private EditText confirmInput;
    private TextView passwordHint;
    private EditText emergencyNameInput;
    private EditText emergencyMobileInput;
    private TextView submitButton;
    /**
     * Updated only when the confirm field changes, so editing the password field alone does not
     * refresh it; the submit click compares the fields again.
     */
    private boolean passwordValid = false;
    /**
     * The same map the earlier fragments filled through the activity; register needs its "mobile"
     * entry and handleMessage its "address" entry.
     */
    private Map<String, Object> params;
    private Handler handler;

    private void initViews(View view) {
        initTopBar(view, "填写注册信息", null, true, -1);
        submitButton = (TextView) view.findViewById(R.id.tv_submit);
        passwordInput = (EditText) view.findViewById(R.id.et_password);
        confirmInput = (EditText) view.findViewById(R.id.et_confirm_password);
        passwordHint = (TextView) view.findViewById(R.id.tv_password_hint);
        emergencyNameInput = (EditText) view.findViewById(R.id.et_emergency_name);
        emergencyMobileInput = (EditText) view.findViewById(R.id.et_emergency_mobile);

        submitButton.setOnClickListener(this);
        view.findViewById(R.id.ll_back).setOnClickListener(this);
        // The fragment itself is the Handler.Callback, so the delayed message after registration
        // lands in handleMessage on this thread's looper.
        handler = new Handler(this);

        confirmInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every branch returns false, so the touch is not consumed and the field still
                // takes focus; the toast is only a warning.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // 当输入框获取焦点前，检查密码长度
                    if (passwordInput.getText().toString().trim().length() < 6) {
                        ToastUtil.showToast(context, "密码至少6位");
                        return false;
                    }

                    return false;
                }
                return false;
            }
        });

        confirmInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The confirmation is compared untrimmed against the trimmed password, e.g.
                // password "abc123 " becomes "abc123", and a confirmation of "abc123" matches.
                String confirmPassword = s.toString();
                String password = passwordInput.getText().toString().trim();

                // 密码符合要求
                if (!StringUtil.isEmpty(confirmPassword) && password.length() >= 6 && confirmPassword.equals(password)) {
                    // All three conditions hold here: a non-empty confirmation, a password of at
                    // least six characters after trimming, and equal text.
                    passwordValid = true;
                    submitButton.setBackgroundResource(R.drawable.shape_consult_commit_enable);
                    passwordHint.setTextColor(ContextCompat.getColor(context, R.color.eaColor6));
                    passwordHint.setText("密码合规，请点击注册");
                } else {
                    // When the texts match but the password is shorter than six characters, only
                    // the style changes and the hint keeps its previous text.
                    passwordValid = false;
                    submitButton.setBackgroundResource(R.drawable.shape_consult_commit_expired);
                    passwordHint.setTextColor(ContextCompat.getColor(context, R.color.eaColorNew1));

                    // 两次密码不一致
                    if (!confirmPassword.equals(password))
                        passwordHint.setText("两次输入密码不一致，请确认后重新输入！");
                }
            }
        });
    }

    /**
     * Reached only from the permission callback, after the submit checks have passed.
     */
    private void register() {
        showProgress("正在注册,请稍等");
        // The mobile number serves as both name and loginname; the unused profile fields are sent
        // as empty strings.
        params.put("name", params.get("mobile"));
        params.put("email", "");
        params.put("remark", "");
        params.put("password", passwordInput.getText().toString().trim());
        params.put("devicetype", "2");
        params.put("channelid", GetPhoneInfoUtils.getDeviceId(context));
        params.put("deviceversion", getAppVersion());
        params.put("yearsofworking", "");
        params.put("loginname", params.get("mobile"));
        // Blank emergency inputs are normalized to empty strings, since the emergency contact is
        // optional.
        String emergencyMobile = StringUtil.isEmpty(StringUtil.getTextViewString(emergencyMobileInput)) ? "" : StringUtil.getTextViewString(emergencyMobileInput);
        String emergencyName = StringUtil.isEmpty(StringUtil.getTextViewString(emergencyNameInput)) ? "" : StringUtil.getTextViewString(emergencyNameInput);
        params.put("emergencyname", emergencyName);

        // An empty emergency number is accepted and a non-empty one must pass isMobile; otherwise
        // the request is never sent, and params keeps the fields already written above.
        if (StringUtil.isEmpty(emergencyMobile) || StringUtil.isMobile(emergencyMobile)) {
            params.put("emergencymobile", emergencyMobile);
        } else {
            showInfoWithStatus("请输入正确的手机号");
            return;
        }

        WorkerApi.getInstance().registerWorker(context, params, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("请求失败");
            }

            @Override
            public void onSuccess(String str) {
                dismiss();

                CurrencyResponse response = new Gson().fromJson(str,
                    new TypeToken<CurrencyResponse<Subscriber>>() {
                    }.getType());

                // On code "1" the Subscriber JSON and its id are stored under TAG_MEMBER and
                // TAG_MEMBER_ID, and message 1000 is posted with a one-second delay before
                // handleMessage leaves the flow; any other code only shows the server message.
                if (response.getCode().equals("1")) {
                    showSuccessWithStatus("注册成功!");
                    Subscriber subscriber = (Subscriber) response.getData();
                    SharedUtils.getInstance().saveJsonByTag("TAG_MEMBER", new Gson().toJson(subscriber));
                    SharedUtils.getInstance().saveJsonByTag("TAG_MEMBER_ID", subscriber.getId());
                    handler.sendEmptyMessageDelayed(1000, 1000);
                } else {
                    showInfoWithStatus(response.getMessage());
                }
            }
        });
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Back returns to addressFragment; "pwdFragment" is the name this fragment is
                // switched away from.
                activity.switchFragment("pwdFragment", "addressFragment", true);
                break;
            case R.id.tv_submit:
                String password = passwordInput.getText().toString().trim();
                // Repeats the watcher's checks on the current texts, because passwordValid can be
                // stale after the password field changes; invalid input makes the click do
                // nothing.
                if (passwordValid && password.length() >= 6 && confirmInput.getText().toString().equals(password)) {
                    // The permission check runs against LoginActivity.instance with request code
                    // 100, and register runs only from havePermission, since it reads the device
                    // id through GetPhoneInfoUtils.
                    PermissionUtil.checkPermission(LoginActivity.instance, Manifest.permission.READ_PHONE_STATE, "请允许读取本机识别码...", 100, new PermissionUtil.PermissionResultListener() {
                        @Override
                        public void havePermission() {
                            register();
                        }
                    });
                }
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The "address" entry of params is dereferenced directly, so it must be present; the
        // registration activity is finished, and so is the login screen if it is still alive.
        if (msg.what == 1000) {
            Intent intent = new Intent(context, AuthenticationActivity.class);
            intent.putExtra("address", params.get("address").toString());
            startActivity(intent);
            activity.finish();

            if (LoginActivity.instance != null)
                LoginActivity.instance.finish();
        }

        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = (EngineerRegisterActivity) getActivity();
        View view = inflater.inflate(R.layout.fragment_register_info, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            // Re-read on every show, so register always uses the map most recently passed by the
            // earlier steps.
            params = (HashMap<String, Object>) getArguments().getSerializable("map");
        }
    }
}
