/*
 * Sends a company account's password-reset application. A tap on submit copies the five text
 * fields into member strings and validates them in order. If all pass, it hides the keyboard and
 * calls applyResetPassword. The reply JSON is parsed into a BaseResponse: a success value of "1"
 * shows a confirmation and closes the screen, while any other value shows the server's message.
 */
package com.talnonia.service.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.model.BaseResponse;
import com.talnonia.service.model.UpdatePasswordByCodeResult;
import com.talnonia.service.user.AccountApi;
import com.talnonia.service.utils.BCL;
import com.talnonia.service.utils.StringUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * 忘记密码Activity
 */
public class GroupForgetPwdActivity extends BaseActivity {

	private EditText userIdEt;
	private EditText companyNameEt;
	private EditText contactNameEt;
	private EditText contactEmailEt;
	private EditText contactPhoneEt;
	private TextView submitTv;

	private String userId="";
	private String companyName="";
	private String contactName="";
	private String contactEmail="";
	private String contactPhone="";
	private String type="2";

	/**
	 * 重置密码
	 */
	private void resetPassword() {
		AccountApi.getInstance().applyResetPassword(mContext, userId, companyName, contactName, contactEmail, contactPhone,new ResultCallback() {
			@Override
			public void onSuccess(final String json) {
				BCL.e("applyResetPassword_Json==="+json);
				// The TypeToken subclass keeps the generic argument at runtime, so Gson resolves
				// BaseResponse's type parameter as UpdatePasswordByCodeResult.
				BaseResponse<UpdatePasswordByCodeResult> baseResponse=new Gson().fromJson(json,new TypeToken<BaseResponse<UpdatePasswordByCodeResult>>(){}.getType());
				BCL.e(baseResponse.getSuccess());
				BCL.e(baseResponse.getMessage());
				// Success is the string "1"; any other value goes to the else branch and shows the
				// returned message instead.
				if(baseResponse.getSuccess().equals("1")){
					showSuccessWithStatus("提交成功");
					finish();
				}else{
					showInfoWithStatus(baseResponse.getMessage());
				}
			}

			@Override
			public void onFailed() {
			}
		});
	}

	private void initViews() {
		initTopBar("找回密码",null,true,false);

		userIdEt = (EditText) findViewById(R.id.et_user_id);
		companyNameEt = (EditText) findViewById(R.id.et_company_name);
		contactNameEt = (EditText) findViewById(R.id.et_contact_name);
		contactEmailEt = (EditText) findViewById(R.id.et_contact_email);
		contactPhoneEt = (EditText) findViewById(R.id.et_contact_phone);
		submitTv = (TextView) findViewById(R.id.tv_submit);
		
		// Only the submit view is registered here, and OnClick acts only on that id.
		submitTv.setOnClickListener(this);
	}

	@Override
	public void OnClick(View view) {
		if (view.getId() == R.id.tv_submit) {

			userId = StringUtil.getTextViewString(userIdEt);
			companyName = StringUtil.getTextViewString(companyNameEt);
			contactName = StringUtil.getTextViewString(contactNameEt);
			contactEmail = StringUtil.getTextViewString(contactEmailEt);
			contactPhone = StringUtil.getTextViewString(contactPhoneEt);


			// Checks run in form order and stop at the first failure, so each tap shows one
			// prompt. For example, a filled user id with a blank company name shows only the
			// company prompt.
			if (StringUtil.isEmpty(userId)) {
				showInfoWithStatus("请输入用户Id");
				return;
			}

			if (StringUtil.isEmpty(companyName)) {
				showInfoWithStatus("请输入公司名称");
				return;
			}
			if (StringUtil.isEmpty(contactName)) {
				showInfoWithStatus("请输入联系人姓名");
				return;
			}
			// The empty check comes before the format check, so a blank email gets the "enter"
			// prompt rather than the "invalid" error. The phone follows the same pattern.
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

			// Nothing is sent until every field passes; the keyboard is hidden first.
			hideInput();
			resetPassword();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_forget_pwd);

		initViews();
	}

}
