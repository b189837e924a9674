/*
 * Supplies the service-standard title and bundled asset page to PrivacyContentActivity, which
 * shows them in its WebView from onCreate.
 */
package com.talnonia.service.ui.order;

import com.talnonia.service.ui.personal.PrivacyContentActivity;

/**
 * 服务标准: 显示打包在assets里的平台服务标准页面 (商家的服务指南见ServiceGuideActivity)
 */
public class ServiceCriterionActivity extends PrivacyContentActivity {

    @Override
    protected String pageTitle() {
        return "服务标准";
    }

    @Override
    protected String pageUrl() {
        return "file:///android_asset/serviceCriterion.html";
    }
}
