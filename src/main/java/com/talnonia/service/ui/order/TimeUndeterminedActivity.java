/*
 * Loads the list of undetermined-time reasons into a single-choice adapter on create. On submit it
 * sends the checked reason's server name, the order fields from the intent and the subscriber's
 * name to mark the order undetermined. On success, message 100 after 500 ms closes both this
 * screen and VerifyOrderActivity.instance.
 */
package com.talnonia.service.ui.order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.adapter.TimeoutListAdapter;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.http.api.OrderRequests;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.TimeoutInfos;

/**
 * 待定时间
 */

public class TimeUndeterminedActivity extends BaseActivity implements Handler.Callback {

  private ListView listView;
  private TextView submitTv;
  /**
   * Delayed messages come back to handleMessage on the creating thread.
   */
  private Handler handler = new Handler(this);
  private TimeoutListAdapter timeoutAdapter;

  private void loadTimeoutInfos() {
    showProgress("");
    OrderRequests.getInstance().getVerifyInfoList(this, new ResultCallback() {
      @Override
      public void onFailed() {
        showErrorWithStatus("网络请求失败");
      }

      @Override
      public void onSuccess(String result) {
        Log.e("verifyInfos", "onSuccess: ------" + result);
        CurrencyResponse<TimeoutInfos> timeoutResponse = new Gson().fromJson(result, new
                TypeToken<CurrencyResponse<TimeoutInfos>>() {
                }.getType());
        if ("1".equals(timeoutResponse.getCode())) {
          dismiss();
          // The adapter items are replaced on each successful load; a failure leaves the current
          // items in place.
          timeoutAdapter.replaceItems(timeoutResponse.getData().getDataList());
        } else {
          showInfoWithStatus(timeoutResponse.getMessage());
        }

      }
    });
  }

  private void initViews() {
    initTopBar(getResources().getString(R.string.wait_date), null, true, false);
    submitTv = (TextView) findViewById(R.id.timeout_submit_tv);
    listView = (ListView) findViewById(R.id.timeout_listview);
    submitTv.setOnClickListener(this);
    timeoutAdapter = new TimeoutListAdapter(this, null, R.layout.item_timeout);
    listView.setAdapter(timeoutAdapter);
  }

  private void submitVerifyInfo(String orderId, String FON, String servername, String verifyName,
                                String verifyMobile, String workerName) {
    showProgress("");
    OrderRequests.getInstance().markOrderUndetermined(TimeUndeterminedActivity.this, orderId, FON,
            servername, verifyName, verifyMobile, workerName, new ResultCallback() {
              @Override
              public void onFailed() {
                showErrorWithStatus("网络请求失败!");
              }

              @Override
              public void onSuccess(String result) {
                CurrencyResponse response = new Gson().fromJson(result, CurrencyResponse.class);
                if (response.getCode().equals("1")) {
                  showSuccessWithStatus("提交成功");
                  // The 500 ms delay leaves the success message visible before both screens close.
                  handler.sendEmptyMessageDelayed(100, 500);
                } else {
                  showInfoWithStatus(response.getMessage());
                }
              }
            });
  }

  @Override
  public void OnClick(View view) {
    if (view.getId() == R.id.timeout_submit_tv) {
      // A checked position of -1 means no reason is selected, so nothing is sent.
      if (timeoutAdapter.getCheckedPosition() == -1) {
        showInfoWithStatus("请选择待定原因");
      } else {
        String orderId = getIntent().getStringExtra("orderId");
        String FON = getIntent().getStringExtra("FON");
        // Only the reason's server name is sent; the other order fields come from the intent
        // extras.
        String servername = timeoutAdapter.getItem(timeoutAdapter.getCheckedPosition()).getVerifyinfoservername();
        String verifyName = getIntent().getStringExtra("verifyName");
        String verifyMobile = getIntent().getStringExtra("verifyMobile");
        submitVerifyInfo(orderId, FON, servername, verifyName, verifyMobile, getSubscriber().getName());
      }
    }
  }

  @Override
  public boolean handleMessage(Message msg) {
    if (msg.what == 100) {
      finish();
      // This relies on VerifyOrderActivity.instance being set when the message arrives.
      VerifyOrderActivity.instance.finish();
    }
    return false;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_wait_update);
    initViews();
    // The reasons are requested on every create, so the list is empty until the response arrives.
    loadTimeoutInfos();
  }
}
