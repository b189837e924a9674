/*
 * Second step of the engineer registration flow: it checks an SMS code for the mobile number
 * handed over by the previous step. The first time the fragment becomes visible, onHiddenChanged
 * reads the mobile from the shared arguments map and calls sendCode. sendCode starts a 60-second
 * countdown on a Timer and asks WorkerApi for a code, and a successful response stores that code
 * in expectedCode. VerificationCodeView callbacks compare the typed digits with expectedCode to
 * restyle the next button, and the next click checks them again before passing the code on to
 * addressFragment. The counting flag, set by startCountdown and cleared by stopCountdown, blocks
 * resending while the countdown runs.
 */
package com.talnonia.service.ui.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talnonia.service.R;
import com.talnonia.service.base.BaseFragment;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.user.WorkerApi;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.widget.VerificationCodeView;
import com.talnonia.service.widget.popupwindow.CustomTipPopUpWindow;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class CodeFragment extends BaseFragment implements VerificationCodeView.InputCompleteListener {

    private EngineerRegisterActivity activity;
    private TextView nextButton;
    private TextView resendText;
    private VerificationCodeView codeInput;
    private TextView helpText;
    /**
     * Filled only by a successful sendCode response; until then it is null and no input can match
     * it.
     */
    private String expectedCode;
    private String mobile;
    /**
     * Makes the code request happen automatically only on the first show, not on every later show.
     */
    private boolean firstShow = true;

    private Timer timer;
    private CountdownTask countdownTask;
    private CountdownHandler handler;
    /**
     * True from startCountdown until stopCountdown; while set, the resend link does nothing.
     */
    private boolean counting;

    /**
     * A new Timer and handler are created on every call; CountdownTask gets the handler and a
     * start value of 60, and is run at once and then every 1000 ms.
     */
    private void startCountdown() {
        timer = new Timer();
        handler = new CountdownHandler();
        countdownTask = new CountdownTask(handler, 60);
        timer.schedule(countdownTask, 0, 1000);
        counting = true;
    }

    /**
     * Cancels the Timer and the task; clearing counting is what lets tv_resend call sendCode
     * again.
     */
    private void stopCountdown() {
        if (timer != null) {
            timer.cancel();

            if (countdownTask != null) {
                countdownTask.cancel();
            }
        }
        counting = false;
    }

    /**
     * Empty input is rejected first; otherwise the typed content must equal expectedCode, so
     * before any code has arrived (expectedCode null) this is always false.
     */
    private boolean isCodeValid() {
        return !StringUtil.isEmpty(codeInput.getInputContent()) && codeInput.getInputContent().equals(expectedCode);
    }

    private void sendCode(String mobile) {
        showProgress("正在获取验证码");
        // 启动倒计时
        startCountdown();

        // The countdown is already running before this request returns, so the resend link stays
        // locked whatever the outcome.
        WorkerApi.getInstance().validateSms(context, mobile, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("请求失败");
            }

            @Override
            public void onSuccess(String str) {
                dismiss();
                CurrencyResponse response = new Gson().fromJson(str,
                    new TypeToken<CurrencyResponse<String>>() {
                    }.getType());

                // Code "1" marks success: the data is the expected verification code, and
                // showInput is given the code view's EditText. Any other code only shows the
                // server message and leaves expectedCode unchanged.
                if (response.getCode().equals("1")) {
                    expectedCode = (String) response.getData();
                    showInput(codeInput.getEditText());
                    showSuccessWithStatus(response.getMessage());
                } else {
                    showInfoWithStatus(response.getMessage());
                }
            }
        });
    }

    private void initViews(View view) {
        initTopBar(view, "维修帮", null, true, -1);
        nextButton = (TextView) view.findViewById(R.id.tv_code_next);
        codeInput = (VerificationCodeView) view.findViewById(R.id.verification_code_view);
        helpText = (TextView) view.findViewById(R.id.tv_help_content);
        resendText = (TextView) view.findViewById(R.id.tv_resend);

        // All clicks reach onViewClick through the fragment itself; input completion and deletion
        // reach inputComplete and deleteContent.
        nextButton.setOnClickListener(this);
        view.findViewById(R.id.ll_back).setOnClickListener(this);
        helpText.setOnClickListener(this);
        resendText.setOnClickListener(this);
        codeInput.setInputCompleteListener(this);
    }

    /**
     * Called when input is removed; going from six characters to five (deleting one digit of a
     * full code) restores the disabled button style.
     */
    @Override
    public void deleteContent() {
        if (codeInput.getInputContent().length() == 5) {
            nextButton.setBackgroundResource(R.drawable.shape_consult_commit_expired);
        }
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                activity.switchFragment("codeFragment", "phoneFragment", true);
                break;
            case R.id.tv_code_next:
                // The button style is only a hint; this check is what actually guards moving on,
                // and the typed code goes to addressFragment under validateSmsCode before the
                // switch.
                if (isCodeValid()) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("validateSmsCode", codeInput.getInputContent());
                    activity.passDataToFragment(params, "addressFragment");
                    activity.switchFragment("codeFragment", "addressFragment", false);
                }
                break;
            case R.id.tv_help_content:
                CustomTipPopUpWindow tipPopUpWindow = new CustomTipPopUpWindow(context, "如您未收到验证码，请点击【确定】，我们的客服将会尽快通过电话联系您，告知您的验证码；如已收到请点击【取消】，谢谢您的理解！"
                    , new CustomTipPopUpWindow.ClickResultListener() {
                    @Override
                    public void ClickResult(boolean yesCanceled) {
                    }
                });
                tipPopUpWindow.showAtLocation(helpText, 0, 0, 0);
                break;
            case R.id.tv_resend:
                if (counting)
                    return;

                sendCode(mobile);
                break;
        }
    }

    /**
     * A matching code enables the button style at any length; six characters that do not match
     * show an error and the disabled style, while shorter wrong input changes nothing.
     */
    @Override
    public void inputComplete() {
        if (codeInput.getInputContent().equals(expectedCode)) {
            nextButton.setBackgroundResource(R.drawable.shape_consult_commit_enable);
        } else if (codeInput.getInputContent().length() == 6) {
            showInfoWithStatus("验证码输入不正确!");
            nextButton.setBackgroundResource(R.drawable.shape_consult_commit_expired);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = (EngineerRegisterActivity) getActivity();
        View view = inflater.inflate(R.layout.fragment_code, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            // The arguments hold a map under "map" that the previous step fills through
            // passDataToFragment; its "mobile" entry becomes the number for both the first send
            // and resending.
            HashMap<String, Object> map = (HashMap<String, Object>) getArguments().getSerializable("map");

            if (map != null) {
                mobile = map.get("mobile").toString();
            }

            if (firstShow) {
                firstShow = false;
                // 首次显示时自动获取验证码
                if (!StringUtil.isEmpty(mobile)) {
                    sendCode(mobile);
                }
            }
        }
    }

    /**
     * Created in startCountdown, so it runs on that thread's looper and can update the resend
     * text; it only reacts to messages with what 0, reading the seconds left from arg1.
     */
    class CountdownHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 0) {
                int sec = msg.arg1;

                if (sec > 0) {
                    // At 60, the first tick, the link takes the eaColorF color; every tick shows
                    // the remaining seconds, e.g. 42 gives the label ending in 42s.
                    if (sec == 60)
                        resendText.setTextColor(ContextCompat.getColor(context, R.color.eaColorF));
                    resendText.setText(String.format("重新发送验证码（%ds）", sec));
                } else {
                    // At zero or below the countdown stops, the link returns to maincolor and
                    // plain text, and resending is allowed again.
                    stopCountdown();
                    resendText.setTextColor(ContextCompat.getColor(context, R.color.maincolor));
                    resendText.setText("重新发送验证码");
                }
            }
        }
    }
}
