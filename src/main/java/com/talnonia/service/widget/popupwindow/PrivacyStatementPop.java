/*
 * Shows a full-screen privacy consent popup with agree and exit buttons, whose body text links to
 * the privacy policy and service agreement screens. The constructor inflates and attaches the
 * layout, applies the window settings and then wires the views. A link tap is resolved by
 * comparing the tapped span's text with the two clickable entries from createSpanTexts. Button
 * taps are reported through BtnOnClickListener, with true for agree and false for exit.
 */
package com.talnonia.service.widget.popupwindow;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseApplication;
import com.talnonia.service.ui.login.ServiceAgreementActivity;
import com.talnonia.service.ui.personal.PrivacyContentActivity;
import com.talnonia.service.widget.SpanTextView;

import java.util.ArrayList;
import java.util.List;

public class PrivacyStatementPop extends PopupWindow implements View.OnClickListener {

    private LayoutInflater inflater;
    private View view;
    private SpanTextView mPrivacyContentTv;
    private TextView mPrivacyExitTv;
    private TextView mPrivacyAgreementTv;

    private BtnOnClickListener listener;

    /**
     * Kept so the span click handler can start the policy and agreement activities.
     */
    private Context context;

    public PrivacyStatementPop(Context context, BtnOnClickListener listener) {
        this.context = context;
        this.listener = listener;

        inflater = BaseApplication.getInflater();
        view = inflater.inflate(R.layout.pop_pricacy_in, null);
        setContentView(view);

        setProperty();
        initView();
    }

    private void initView() {
        mPrivacyContentTv = view.findViewById(R.id.tv_privacy_content);
        mPrivacyExitTv = view.findViewById(R.id.tv_privacy_exit);
        mPrivacyAgreementTv = view.findViewById(R.id.tv_privacy_agreement);

        mPrivacyExitTv.setOnClickListener(this);
        mPrivacyAgreementTv.setOnClickListener(this);

        mPrivacyContentTv.setText(createSpanTexts(), new SpanTextView.SpanClickListener() {
            @Override
            public void OnClickListener(int position) {
                // These literal strings must stay identical to the ones set in createSpanTexts;
                // otherwise the tap is silently ignored.
                if ("《隐私政策》".equals(createSpanTexts().get(position).getContent())) {
                    context.startActivity(new Intent(context, PrivacyContentActivity.class));
                } else if ("《服务协议》".equals(createSpanTexts().get(position).getContent())) {
                    context.startActivity(new Intent(context, ServiceAgreementActivity.class));
                }
            }
        });
    }

    public interface BtnOnClickListener {
        void btnClick(boolean type);
    }

    private void setProperty() {
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setAnimationStyle(R.style.leftinleftout);
    }

    /**
     * Builds five entries in display order, alternating plain text and clickable spans: text, a
     * link at index 1, text, a link at index 3, then text. A new list is returned on every call.
     */
    private List<SpanTextView.BaseSpanModel> createSpanTexts() {
        List<SpanTextView.BaseSpanModel> spanModelData = new ArrayList<>();
        SpanTextView.BaseSpanModel model1 = new SpanTextView.TextSpanModel();
        model1.setContent("    你可阅读");
        spanModelData.add(model1);

        SpanTextView.BaseSpanModel model2 = new SpanTextView.ClickSpanModel();
        model2.setContent("《隐私政策》");//隐私政策
        spanModelData.add(model2);

        SpanTextView.BaseSpanModel model3 = new SpanTextView.TextSpanModel();
        model3.setContent("和");
        spanModelData.add(model3);

        SpanTextView.BaseSpanModel model4 = new SpanTextView.ClickSpanModel();
        model4.setContent("《服务协议》");//服务协议
        spanModelData.add(model4);

        SpanTextView.BaseSpanModel model5 = new SpanTextView.TextSpanModel();
        model5.setContent("了解详细信息。如你同意，请点击“同意”开始接受我们的服务");
        spanModelData.add(model5);

        return spanModelData;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_privacy_agreement:
                // Agreeing reports true and closes the popup, but only when a listener exists;
                // without one the popup stays open.
                if (listener != null) {
                    listener.btnClick(true);
                    dismiss();
                }
                break;
            case R.id.tv_privacy_exit:
                // Exit reports false and does not dismiss, leaving the caller to close the popup
                // or leave the screen.
                if (listener != null) {
                    listener.btnClick(false);
                }
                break;
        }
    }
}
