package com.talnonia.service.ui.order;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseActivity;

/**
 * 服务标准: 显示打包在assets里的平台服务标准页面 (商家的服务指南见ServiceGuideActivity)
 */
public class ServiceCriterionActivity extends BaseActivity {
    private WebView webView;

    @Override
    public void OnClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_criterion);
        initTopBar("服务标准", null, true, false);
        webView = (WebView) findViewById(R.id.criterion_web_view);
        webView.loadUrl("file:///android_asset/serviceCriterion.html");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
