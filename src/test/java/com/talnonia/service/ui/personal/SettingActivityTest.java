/*
 * Drives the settings screen opened from the Personal tab along three paths: turning on the order
 * switch and then logging out, opening the version screen, and opening the agreement and privacy
 * pages. Each test starts with openFromPersonal and checks which screen a tap started with opened.
 * It then reads the outcome from the backend's store, the shared preferences or Robolectric
 * shadows.
 */
package com.talnonia.service.ui.personal;

import android.widget.Switch;

import com.talnonia.service.R;
import com.talnonia.service.ui.login.ServiceAgreementActivity;
import com.talnonia.service.ui.main.MainActivity;
import com.talnonia.service.ui.main.PersonalTestBase;
import com.talnonia.service.utils.SharedUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends PersonalTestBase {

    @Test
    public void acceptingOrdersThenGoingOut() throws Exception {
        SettingActivity setting = openFromPersonal("系统设置", SettingActivity.class);
        Switch send = (Switch) setting.findViewById(R.id.sendSwitch);
        // zhangsan's issend "1" shows the switch off
        assertTrue(!send.isChecked());
        // Checking the switch stores issend "0" both in the server's worker record and in the
        // member JSON cached under TAG_MEMBER, so the switch and the flag are inverted. waitStatus
        // holds until the success message appears, so neither value is read before the save has
        // finished.
        send.setChecked(true);
        waitStatus("设置成功");
        assertEquals("0", backend.store.first("workers", "id", "1001").get("issend").getAsString());
        assertEquals("0", new com.google.gson.Gson().fromJson(SharedUtils.getInstance().getTagSp("TAG_MEMBER"), com.talnonia.service.model.Subscriber.class).getIssend());

        tapOn(setting, R.id.tv_logout_about_settting);
        MainActivity main = opened(setting, MainActivity.class);
        // Logging out removes the cached member and finishes settings, and the main screen it
        // starts carries "1" in its id extra.
        assertNull("the member is cleared on going out", SharedUtils.getInstance().getTagSp("TAG_MEMBER"));
        assertTrue(setting.isFinishing());
        assertEquals("1", main.getIntent().getStringExtra("id"));
    }

    @Test
    public void aboutShowsVersionAndTheLatestFromTheStartCheck() throws Exception {
        SettingActivity setting = openFromPersonal("系统设置", SettingActivity.class);
        tapOn(setting, R.id.ll_version_about_setting);
        VersionInfoActivity about = opened(setting, VersionInfoActivity.class);
        assertEquals("当前版本：V1.0.0", text(about, R.id.version_name_tv));
        // the main screen's version check saved the server's number
        assertEquals("最新版本：V1.0.0", text(about, R.id.version_latest_tv));
    }

    @Test
    public void agreementAndPrivacyTexts() throws Exception {
        SettingActivity setting = openFromPersonal("系统设置", SettingActivity.class);
        // Both taps land on the same settings instance: the agreement screen is only checked as
        // started, while the privacy screen's WebView is checked for the bundled asset it loaded.
        tapOn(setting, R.id.service_agreement_layout);
        opened(setting, ServiceAgreementActivity.class);
        tapOn(setting, R.id.privacy_layout);
        PrivacyContentActivity privacy = opened(setting, PrivacyContentActivity.class);
        ShadowWebView web = shadowOf((android.webkit.WebView) privacy.findViewById(R.id.privacy_web_view));
        assertEquals("file:///android_asset/PrivacyContent.html", web.getLastLoadedUrl());
    }
}
