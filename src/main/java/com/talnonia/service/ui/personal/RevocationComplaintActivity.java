/*
 * Shows one complaint read-only and lets the user revoke it. onCreate first builds the views, then
 * reads the "id" extra. If that id is present, loadComplaintDetail queries ComplaintApi and
 * fillData sets the type radio, content and feedback text, and hides the revoke button when state
 * is "0". The revoke button sends deleteComplaints with the same id and closes the screen on
 * success. A Handler is created, but handleMessage does nothing with its messages.
 */
package com.talnonia.service.ui.personal;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.api.ComplaintApi;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.model.ComplaintContent;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.utils.StringUtil;

public class RevocationComplaintActivity extends BaseActivity implements Handler.Callback {

  private RadioGroup typeRadioGroup;
  private RadioButton typeRadioButton1;
  private RadioButton typeRadioButton2;
  private TextView contentTv;
  private TextView feedbackTv;
  private TextView revokeBtn;

  private Handler handler = new Handler(this);
  private String complaintId;


  private void fillData(ComplaintContent model) {

    // Type "0" checks the first button, and any other value checks the second.
    if (model.getTyp().equals("0")) {
      typeRadioButton1.setChecked(true);
    } else {
      typeRadioButton2.setChecked(true);
    }

    // Only state "0" hides the revoke button; for any other state it keeps its layout visibility.
    if (model.getState().equals("0")) {
      revokeBtn.setVisibility(View.GONE);
    }

    contentTv.setText(model.getConent());

    feedbackTv.setText(model.getConentfeedback());

  }

  private void revokeComplaint(String id) {

    showProgress("");

    ComplaintApi.getInstance().deleteComplaints(this, id, new ResultCallback() {
      @Override
      public void onFailed() {
        showErrorWithStatus("网络请求失败");
      }

      @Override
      public void onSuccess(String content) {

        CurrencyResponse response = new Gson().fromJson(content, CurrencyResponse.class);
        if (response.getCode().equals("1")) {
          // The progress indicator is dismissed before the activity closes.
          dismiss();
          finish();
        } else {
          showInfoWithStatus(response.getMessage());
        }
      }
    });
  }

  private void loadComplaintId() {
    complaintId = getIntent().getStringExtra("id");
    // A missing or empty id sends no request and leaves the views as laid out.
    if (StringUtil.isEmpty(complaintId)) return;
    // The second argument of queryById is always an empty string here.
    loadComplaintDetail(complaintId, "");
  }

  private void initView() {
    initTopBar("客服投诉", null, true, false);
    typeRadioGroup = (RadioGroup) findViewById(R.id.complaint_review_rg_type);
    typeRadioButton1 = (RadioButton) findViewById(R.id.complaint_review_rb_type1);
    typeRadioButton2 = (RadioButton) findViewById(R.id.complaint_review_rb_type2);
    contentTv = (TextView) findViewById(R.id.complaint_review_et_content);
    feedbackTv = (TextView) findViewById(R.id.complaint_review_tv_feedback);
    revokeBtn = (TextView) findViewById(R.id.complaint_review_btn_revocation);
    revokeBtn.setOnClickListener(this);
  }

  private void loadComplaintDetail(String orderId, String content) {
    showProgress("");
    ComplaintApi.getInstance().queryById(this, orderId, content, new ResultCallback() {
      @Override
      public void onFailed() {
        showErrorWithStatus("网络请求失败");
      }

      @Override
      public void onSuccess(String content) {
        CurrencyResponse<ComplaintContent> jsonModel = new Gson()
            .fromJson(content, new TypeToken<CurrencyResponse<ComplaintContent>>() {}.getType());
        if (jsonModel.getCode().equals("1")) {
          // The views are filled before the progress indicator is dismissed, and on a non-"1" code
          // they stay unfilled.
          fillData(jsonModel.getData());
          dismiss();
        } else {
          showInfoWithStatus(jsonModel.getMessage());
        }
      }
    });
  }

  @Override
  public void OnClick(View v) {

    if (v.getId() == R.id.complaint_review_btn_revocation) {
      // Uses the id read from the intent in loadComplaintId.
      revokeComplaint(complaintId);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_complaint_review);
    initView();
    loadComplaintId();
  }


  @Override
  public boolean handleMessage(Message msg) {
    return false;
  }
}
