/*
 * Shows one of three bundled HTML documents in a WebView, chosen by the "type" intent extra, with
 * a matching title. A missing type or "agreement" shows the user agreement, "law" shows the legal
 * declaration, and "criterion" shows the service criterion details. The activity passes its
 * resume, pause and destroy events on to the WebView.
 */
package com.talnonia.service.ui.login;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.utils.StringUtil;

public class ServiceAgreementActivity extends BaseActivity {
    private WebView webView;
    /**
     * Left empty because this screen registers no click listeners.
     */
    @Override
    public void OnClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serviceagreement);
        loadAgreement();
    }

    private void loadAgreement() {
        webView = (WebView) findViewById(R.id.serviceAgreement_webView);
        String type = getIntent().getStringExtra("type");
        // Any other type value matches no branch, so no title is set and no page is loaded.
        if (StringUtil.isEmpty(type) || type.equals("agreement")) {// 默认显示用户协议
            initTopBar("用户协议", null, true, false);
            webView.loadUrl("file:///android_asset/ServiceAgreement.html");
        } else if (type.equals("law")) {
            initTopBar("法律声明", null, true, false);
            webView.loadUrl("file:///android_asset/LegalDeclaration.html");
        } else if (type.equals("criterion")) {
            initTopBar("服务协议细则", null, true, false);
            webView.loadUrl("file:///android_asset/serviceCriterionDetail.html");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // webView is always assigned in onCreate through loadAgreement, so it is non-null here.
        webView.destroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }
}
