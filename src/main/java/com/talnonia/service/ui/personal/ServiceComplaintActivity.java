/*
 * A form for submitting a complaint, where the user picks a type on a radio group and types a
 * description. Submit sends the text and type together with the subscriber's mobile, name and id
 * through ComplaintApi. complaintType follows the radio selection as "0" or "1". On success a
 * delayed message makes handleMessage finish the activity.
 */
package com.talnonia.service.ui.personal;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import com.talnonia.service.R;
import com.talnonia.service.api.ComplaintApi;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.utils.StringUtil;

public class ServiceComplaintActivity extends BaseActivity implements Handler.Callback
  , RadioGroup.OnCheckedChangeListener {

  private RadioGroup typeRadioGroup;
  private RadioButton typeRadioButton1;
  private RadioButton typeRadioButton2;
  private EditText contentEt;
  private TextView submitTv;

  private Handler handler = new Handler(this);
  /**
   * Starts as "0" to match the first radio button, which initView checks.
   */
  private String complaintType = "0";


  private void initView() {
    initTopBar("客服投诉", null, true, false);
    typeRadioGroup = (RadioGroup) findViewById(R.id.rg_ls_menu);
    typeRadioButton1 = (RadioButton) findViewById(R.id.complaint_submit_rb_type1);
    typeRadioButton2 = (RadioButton) findViewById(R.id.complaint_submit_rb_type2);
    contentEt = (EditText) findViewById(R.id.complaint_submit_et_content);
    submitTv = (TextView) findViewById(R.id.complaint_submit_btn_commit);

    // This runs before the change listener is attached, so onCheckedChanged does not fire for it
    // and the "0" default covers it.
    typeRadioButton1.setChecked(true);

    submitTv.setOnClickListener(this);
    typeRadioGroup.setOnCheckedChangeListener(this);
  }

  private void submitComplaint(String complaintContent, String complaintId, String mobile, String name, String remark, String typ, String workerId) {
    showProgress("");

    ComplaintApi.getInstance().insertComplaint(this, complaintContent, complaintId, mobile, name, remark, typ,workerId, new ResultCallback() {
      @Override
      public void onFailed() {
        showErrorWithStatus("网络请求失败");
      }

      @Override
      public void onSuccess(String content) {
        // The progress indicator is dismissed before parsing, so it closes whatever code comes
        // back.
        dismiss();
        CurrencyResponse jsonModel = new Gson().fromJson(content, CurrencyResponse.class);
        if (jsonModel.getCode().equals("1")) {
          showSuccessWithStatus("成功");
          // The screen closes 300 ms after the success message, when handleMessage sees what 100.
          handler.sendEmptyMessageDelayed(100, 300);
        } else {
          showInfoWithStatus(jsonModel.getMessage());
        }
      }
    });
  }

  @Override
  public void OnClick(View v) {
    if (v.getId() == R.id.complaint_submit_btn_commit) {

      // The trimmed text is checked so whitespace-only input is rejected, but the untrimmed text
      // is what gets sent.
      if (StringUtil.isEmpty(contentEt.getText().toString().trim())) {
        showInfoWithStatus("请输入投诉描述");
        return;
      }
      // The complaint id and remark are sent as empty strings, and the type is the current
      // complaintType.
      submitComplaint(contentEt.getText().toString(), "", getSubscriber().getMobile(),
        getSubscriber().getName(), "", complaintType, getSubscriber().getId());
    }
  }

  @Override
  public boolean handleMessage(Message msg) {
    if (msg.what == 100) {
      finish();
    }
    return false;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {

    switch (checkedId) {
      // Any other checked id leaves complaintType unchanged.
      case R.id.complaint_submit_rb_type1:
        complaintType = "0";
        break;
      case R.id.complaint_submit_rb_type2:
        complaintType = "1";
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_service_complaint);
    initView();
  }
}
