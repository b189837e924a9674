/*
 * Shows a bundled HTML page in a WebView under a top-bar title. onCreate reads both from pageTitle
 * and pageUrl, so a subclass changes the page just by overriding them. The WebView is paused,
 * resumed and destroyed along with the activity.
 */
package com.talnonia.service.ui.personal;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseActivity;

/**
 * 隐私政策: 显示打包在assets里的隐私政策页面 (子类换用自己的标题和页面)
 */
public class PrivacyContentActivity extends BaseActivity {
    private WebView webView;

    @Override
    public void OnClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_content);
        initTopBar(pageTitle(), null, true, false);
        webView = (WebView) findViewById(R.id.privacy_web_view);
        webView.loadUrl(pageUrl());
    }

    /**
     * Called once, from onCreate; subclasses override this and pageUrl.
     */
    protected String pageTitle() {
        return "隐私政策";
    }

    protected String pageUrl() {
        return "file:///android_asset/PrivacyContent.html";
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
