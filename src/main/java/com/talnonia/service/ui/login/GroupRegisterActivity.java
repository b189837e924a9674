/*
 * Registers a company account from a form of company, contact and password fields. A tap on the
 * register view reads all six fields and checks them in a fixed order. If all pass, it hides the
 * keyboard and calls registerMember while a progress message shows. The reply's message is shown
 * either way, and on a success state code the screen closes half a second later. The login link
 * opens LoginActivity and closes this screen.
 */
package com.talnonia.service.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.user.AccountApi;
import com.talnonia.service.utils.JsonUtil;
import com.talnonia.service.utils.StringUtil;

/**
 * 注册Activity
 */
public class GroupRegisterActivity extends BaseActivity {

	private EditText companyNameEt;
	private EditText contactNameEt;
	private EditText contactEmailEt;
	private EditText contactPhoneEt;
	private EditText passwordEt;
	private EditText confirmPasswordEt;
	private TextView protocolTv;
	private TextView registerTv;
	private LinearLayout loginLayout;

	/**
	 * Bound to the looper of the thread that creates the activity, the main thread, so the delayed
	 * finish runs on the UI thread.
	 */
	private Handler handler = new Handler();
	private String companyName="";
	private String contactName="";
	private String contactEmail="";
	private String contactPhone="";
	private String password="";
	private String confirmPassword="";
	private String type="2";

	private void initViews() {
		initTopBar("注册",null,true,false);
		
		companyNameEt = (EditText) findViewById(R.id.et_company_name);
		contactNameEt = (EditText) findViewById(R.id.et_contact_name);
		contactEmailEt = (EditText) findViewById(R.id.et_contact_email);
		contactPhoneEt = (EditText) findViewById(R.id.et_contact_phone);
		protocolTv = (TextView) findViewById(R.id.tv_protocol);
		registerTv = (TextView) findViewById(R.id.tv_register);
		loginLayout = (LinearLayout) findViewById(R.id.ll_login);
		confirmPasswordEt = (EditText) findViewById(R.id.et_confirm_password);
		passwordEt = (EditText) findViewById(R.id.et_password);
		
		protocolTv.setOnClickListener(this);
		registerTv.setOnClickListener(this);
		loginLayout.setOnClickListener(this);
	}

	/**
	 * 注册
	 */
	private void register() {

		showProgress("正在注册");
		// confirmPassword is not sent; it serves only the equality check in OnClick.
		AccountApi.getInstance().registerMember(mContext,"1", contactPhone,password, "",
				companyName,contactName,
				contactEmail, new ResultCallback() {
					@Override
					public void onSuccess(final String json) {
						// The message is read before the state check, so the same returned text is
						// shown on success and on failure.
						final String message = JsonUtil.ShowMessage(json);
						if (JsonUtil.parseStateCode(json)) {
							showSuccessWithStatus(message);
							// Delaying finish by 500 ms leaves the success status on screen
							// briefly before the activity closes.
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									finish();
								}
							}, 500);
						} else {
							showErrorWithStatus(message);
						}
					}

					@Override
					public void onFailed() {
						// onFailed carries no detail, so one fixed network-failure text is shown.
						showErrorWithStatus("注册失败，请检查网络");
					}
				});
	}

	@Override
	public void OnClick(View view) {
		switch (view.getId()) {
		case R.id.tv_register:

			companyName = StringUtil.getTextViewString(companyNameEt);
			contactName = StringUtil.getTextViewString(contactNameEt);
			contactEmail = StringUtil.getTextViewString(contactEmailEt);
			contactPhone = StringUtil.getTextViewString(contactPhoneEt);
			password = StringUtil.getTextViewString(passwordEt);
			confirmPassword = StringUtil.getTextViewString(confirmPasswordEt);

			// Checks stop at the first failure, and the password checks come right after company
			// name. For example, "12345" fails the length rule with 5 characters while "123456"
			// passes. The two entries must then be equal, so "123456" and "123457" give the
			// mismatch error.
			if (StringUtil.isEmpty(companyName)) {
				showInfoWithStatus("请输入公司名称");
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
			if (StringUtil.isEmpty(contactName)) {
				showInfoWithStatus("请输入联系人姓名");
				return;
			}
			// As with the phone below, an empty value gets the "enter" prompt before the format
			// check runs.
			if (StringUtil.isEmpty(contactEmail)) {
				showInfoWithStatus("请输入联系人邮箱");
				return;
			}
			if (!StringUtil.isEmail(contactEmail)) {
				showErrorWithStatus("请输入正确的联系人邮箱");
				return;
			}
			if (StringUtil.isEmpty(contactPhone)) {
				showInfoWithStatus("请输入联系人手机号");
				return;
			}
			if (!StringUtil.isMobile(contactPhone)) {
				showErrorWithStatus("请输入正确的联系人手机号");
				return;
			}

			hideInput();
			register();
			break;
		case R.id.tv_protocol:
			break;
		case R.id.ll_login:
			// Login is started and this screen finished, so going back from login does not return
			// here.
			startActivity(new Intent(mContext, LoginActivity.class));
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_register);
		initViews();
	}
}
