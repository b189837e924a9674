/*
 * Collects free-text feedback and submits it along with the current subscriber's name, mobile
 * number and id. onCreate inflates the layout, and initViews wires the submit button so that taps
 * reach OnClick. OnClick refuses blank input and otherwise passes the trimmed text to
 * submitSuggestion. submitSuggestion shows a progress indicator, calls insertSuggestion and parses
 * the reply as a CurrencyResponse, with code "1" counting as success.
 */
package com.talnonia.service.ui.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.api.ComplaintApi;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.utils.StringUtil;

/**
 * 意见反馈
 */
public class SuggestionFeedbackActivity extends BaseActivity {

    private EditText mSuggestionContent;
    private TextView mSubmitButton;

    private void initViews() {
        initTopBar("意见反馈", null, true, false);
        mSuggestionContent = (EditText) findViewById(R.id.et_suggestion_feedback_content);
        mSubmitButton = (TextView) findViewById(R.id.bt_submit_suggestion);
        mSubmitButton.setOnClickListener(this);
    }

    private void submitSuggestion(String content, String name, String mobile, String userId) {
        showProgress("");
        ComplaintApi.getInstance().insertSuggestion(this, content, name, mobile, userId, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                CurrencyResponse result = gson.fromJson(response, CurrencyResponse.class);
                // Only the code "1" counts as success. Clearing the field afterwards leaves a
                // blank input, which OnClick refuses until new text is typed.
                if (result.getCode().equals("1")) {
                    showSuccessWithStatus("添加成功");
                    mSuggestionContent.setText("");
                } else {
                    showInfoWithStatus(result.getMessage());
                }
            }

        });
    }

    @Override
    public void OnClick(View v) {
        if (v.getId() == R.id.bt_submit_suggestion) {
            // Trimming comes first, so whitespace-only input such as "   " becomes empty and is
            // rejected before any request is made.
            if (StringUtil.isEmpty(mSuggestionContent.getText().toString().trim())) {
                showInfoWithStatus("请输入反馈内容");
                return;
            }
            // The same trimmed text is sent, so leading and trailing spaces never reach the
            // server.
            submitSuggestion(mSuggestionContent.getText().toString().trim(), getSubscriber().getName(), getSubscriber().getMobile(), getSubscriber().getId());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion_feedback);
        initViews();
    }
}
