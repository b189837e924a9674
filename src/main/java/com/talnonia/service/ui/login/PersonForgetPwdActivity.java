/*
 * Resets a worker's password with an SMS code. Tapping the countdown view validates the phone
 * number, starts a 60-step countdown and requests a code. Tapping submit validates phone,
 * passwords and code, then calls forgotPassword. The counting flag, set by startCountDown and
 * cleared by stopCountDown, blocks new code requests while the countdown runs. CountDownHandler
 * updates the label from messages carrying the remaining count, and messageHandler closes the
 * screen 500 ms after a successful reset.
 */
package com.talnonia.service.ui.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.user.WorkerApi;
import com.talnonia.service.utils.StringUtil;

import com.google.gson.Gson;

import java.util.Timer;

/**
 * 忘记密码Activity
 */
public class PersonForgetPwdActivity extends BaseActivity implements Handler.Callback {

	private EditText mobileEt;
	private EditText verifyCodeEt;
	private TextView countdownTv;
	private EditText passwordEt;
	private EditText confirmPasswordEt;
	private TextView submitTv;

	private Timer timer;
	private CountdownTask countDownTask;
	private CountDownHandler countDownHandler;

	private String mobile="";
	private String password="";
	private String confirmPassword="";
	private String verifyCode="";
	private String type="2";
	/**
	 * True from startCountDown until stopCountDown, which runs only when CountDownHandler receives
	 * a count of zero or less.
	 */
	private boolean counting = false;

	/**
	 * Uses this activity as its Callback, so message 100 reaches handleMessage below.
	 */
	private Handler messageHandler = new Handler(this);

	private void initViews() {
		initTopBar("找回密码",null,true,false);
		
		submitTv = (TextView) findViewById(R.id.tv_submit);
		confirmPasswordEt = (EditText) findViewById(R.id.et_confirm_password);
		passwordEt = (EditText) findViewById(R.id.et_password);
		countdownTv = (TextView) findViewById(R.id.tv_countdown);
		verifyCodeEt = (EditText) findViewById(R.id.et_verify_code);
		mobileEt = (EditText) findViewById(R.id.et_mobile);
		
		submitTv.setOnClickListener(this);
		countdownTv.setOnClickListener(this);
	}

	/**
	 * 开启倒计时
	 */
	private void startCountDown() {
		// Each start makes a new Timer, handler and task. The task gets the handler and 60, and it
		// is scheduled with no delay and a 1000 ms period.
		timer = new Timer();
		// Created from OnClick on the UI thread, so this Handler binds to the main looper and may
		// update countdownTv.
		countDownHandler = new CountDownHandler();
		countDownTask = new CountdownTask(countDownHandler, 60);
		timer.schedule(countDownTask, 0, 1000);
		counting = true;
	}

	/**
	 * 停止倒计时
	 */
	private void stopCountDown() {
		// Timer.cancel drops its scheduled tasks, and the task is cancelled as well. counting is
		// cleared even if no timer was ever started.
		if (timer != null) {
			timer.cancel();
			if (countDownTask != null) {
				countDownTask.cancel();
			}
		}
		counting = false;
	}

	/**
	 * 获取验证码
	 */
	private void requestVerifyCode() {

		showProgress("正在获取验证码");
		// The countdown starts before the request is sent, so the code button locks at once,
		// whatever the reply.
		startCountDown();
		WorkerApi.getInstance().changeSmsCode(this,mobile, new ResultCallback() {

			@Override
			public void onFailed() {
				showErrorWithStatus("网络请求失败");
			}

			@Override
			public void onSuccess(String json) {
				CurrencyResponse response = new Gson().fromJson(json, CurrencyResponse.class);
				// A code of "1" is success, and focus then moves to the code field; otherwise the
				// server message is shown.
				if (response.getCode().equals("1")) {
					showSuccessWithStatus(response.getMessage());
					getFocus(verifyCodeEt);
				} else {
					showInfoWithStatus(response.getMessage());
				}
			}
		});
	}

	/**
	 * 重置密码
	 */
	private void resetPassword() {
		showProgress("");
		WorkerApi.getInstance().forgotPassword(this, mobile, password, verifyCode, new ResultCallback() {
			
			@Override
			public void onSuccess(String json) {
				CurrencyResponse response = new Gson().fromJson(json, CurrencyResponse.class);
				if (response.getCode().equals("1")) {
					showSuccessWithStatus("找回成功!");
					// Message 100 is sent 500 ms later so the status stays visible before
					// handleMessage finishes the activity.
					messageHandler.sendEmptyMessageDelayed(100, 500);
				} else {
					showSuccessWithStatus(response.getMessage());
				
				}
			}
			
			@Override
			public void onFailed() {
				showErrorWithStatus("网络请求失败");
			}
		});
	}

	@Override
	public void OnClick(View view) {
		switch (view.getId()) {
		case R.id.tv_countdown:
			// Taps are ignored while counting, so only one countdown and request run at a time.
			if (counting) {
				return;
			}
			mobile = StringUtil.getTextViewString(mobileEt);
			if (StringUtil.isEmpty(mobile)) {
				showInfoWithStatus("请输入手机号");
				return;
			}
			if (!StringUtil.isMobile(mobile)) {
				showErrorWithStatus("请输入正确的手机号");
				return;
			}

			requestVerifyCode();

			break;
		case R.id.tv_submit:
			mobile = StringUtil.getTextViewString(mobileEt);
			password = StringUtil.getTextViewString(passwordEt);
			confirmPassword = StringUtil.getTextViewString(confirmPasswordEt);
			verifyCode = StringUtil.getTextViewString(verifyCodeEt);

			// Checks stop at the first failure: phone, then passwords and their match, then the
			// code. Passwords need 6 characters, so "12345" is rejected. The code is checked only
			// for being non-empty.
			if (StringUtil.isEmpty(mobile)) {
				showInfoWithStatus("请输入手机号");
				return;
			}
			if (!StringUtil.isMobile(mobile)) {
				showErrorWithStatus("请输入正确的手机号");
				return;
			}
			if (StringUtil.isEmpty(password) || password.length() < 6) {
				showInfoWithStatus("请输入密码，最小长度6位");
				return;
			}
			if (StringUtil.isEmpty(confirmPassword) || confirmPassword.length() < 6) {
				showInfoWithStatus("请再次输入密码，最小长度6位");
				return;
			}
			if (!password.equals(confirmPassword)) {
				showErrorWithStatus("密码前后不相匹配，请重新输入");
				return;
			}

			if (StringUtil.isEmpty(verifyCode)) {
				showInfoWithStatus("请输入验证码");
				return;
			}

			hideInput();
			resetPassword();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			finish();
			break;

		default:
			break;
		}
		// Returning false lets the Handler's own handleMessage run afterwards; the plain Handler
		// made here does nothing there.
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_person_forget_pwd);

		initViews();
	}

	class CountDownHandler extends Handler {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// arg1 holds the remaining count. For example, 5 shows the countdown string formatted
			// with 5. A count of 0 or less stops the timer and restores the get-code label, so the
			// view accepts taps again.
			case 0:
				int number = msg.arg1;
				if (number > 0) {
					countdownTv.setText(String.format(getString(R.string.countdown), number));
				} else {
					stopCountDown();
					countdownTv.setText(getString(R.string.get_verify_code));
				}
				break;
			// what 1 closes the screen, just as message 100 does for messageHandler.
			case 1:
				finish();
				break;
			default:
				break;
			}
		}
	}

}
