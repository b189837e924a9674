/*
 * Collects a feedback message and a phone number, checks them when the submit button is tapped,
 * and sends them through WorkerApi.saveFeedback. OnClick copies both inputs into the content and
 * phone fields, and submitFeedback then sends those fields, so they must be read before each
 * submission. The JSON reply is parsed with Gson into a BaseResponse. A success flag of "1" shows
 * a success status and closes the screen 300 ms later; any other flag shows the server's message.
 */
package com.talnonia.service.ui.personal;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.api.WorkerApi;
import com.talnonia.service.model.BaseResponse;
import com.talnonia.service.model.FeedBackResultFeedback;
import com.talnonia.service.utils.BCL;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.widget.ClearEditText;

public class FeedBackActivity extends BaseActivity {

    private TextView submitButton;
    private ClearEditText phoneEditText;
    private EditText contentEditText;
    private String content;
    private String phone;

    /**
     * Created along with the activity, so its Runnables run on the thread that built it; it is
     * used only to delay finish() after a successful submit.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fix_feedback);
        initViews();
    }

    private void initViews() {
        initTopBar("意见反馈", null, true, false);
        submitButton = (TextView) findViewById(R.id.tv_ok);
        phoneEditText = (ClearEditText) findViewById(R.id.et_feedback_phone);
        contentEditText = (EditText) findViewById(R.id.et_feedback_content);

        // The activity itself is the listener; the tv_ok case in OnClick handles this button.
        submitButton.setOnClickListener(this);
    }

    private void submitFeedback() {
        showProgress("正在提交...");
        // The first argument is always an empty string here; phone and content are the values
        // OnClick stored just before this call.
        WorkerApi.getInstance().saveFeedback(mContext, "", phone, content, new ResultCallback() {
            @Override
            public void onSuccess(final String json) {
                dismiss();
                BCL.e("saveFeedback_Json====" + json);

                // The anonymous TypeToken subclass keeps the generic type at runtime, so Gson
                // builds a FeedBackResultFeedback payload inside the response instead of a raw
                // map.
                BaseResponse<FeedBackResultFeedback> response = new Gson().fromJson(json, new TypeToken<BaseResponse<FeedBackResultFeedback>>() {
                }.getType());
                BCL.e(response.getSuccess());
                BCL.e(response.getMessage());

                // The success flag is a string, and only the exact value "1" counts as success;
                // "0", "true" or any other text goes to the else branch.
                if (response.getSuccess().equals("1")) {
                    showSuccessWithStatus("提交成功");
                    // The 300 ms delay leaves the success status on screen briefly before the
                    // activity closes.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 300);
                } else {
                    showInfoWithStatus(response.getMessage());
                }
            }

            @Override
            public void onFailed() {
                showInfoWithStatus("提交失败");
            }
        });

    }

    @Override
    public void OnClick(View v) {

        switch (v.getId()) {
            case R.id.tv_ok:
                // The checks run in a fixed order: empty content, then empty phone, then phone
                // format. The first one that fails shows its message and returns, so nothing is
                // sent.
                content = StringUtil.getTextViewString(contentEditText);
                phone = StringUtil.getTextViewString(phoneEditText);

                if (StringUtil.isEmpty(content)) {
                    showInfoWithStatus("请输入你的反馈内容");
                    return;
                }

                if (StringUtil.isEmpty(phone)) {
                    showInfoWithStatus("请输入你的手机号");
                    return;
                }

                if (!StringUtil.isMobile(phone)) {
                    showInfoWithStatus("请输入正确的手机号");
                    return;
                }

                submitFeedback();
                break;
        }

    }
}
