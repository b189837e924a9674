package com.talnonia.service.ui.activity;

import android.content.Intent;
import android.widget.PopupWindow;

import com.talnonia.service.AppTestBase;
import com.talnonia.service.R;
import com.talnonia.service.ui.main.MainActivity;
import com.talnonia.service.utils.CacheUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    private static SplashActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    @Test
    public void firstRunAcceptsPrivacyThenWelcomeThenMain() {
        SplashActivity splash = launch();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        PopupWindow privacy = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("privacy statement shown on first launch", privacy);
        privacy.getContentView().findViewById(R.id.tv_privacy_agreement).performClick();
        assertFalse(CacheUtils.getBoolean(splash, "IS_FIRST_LOGIN"));

        WelcomeActivity welcome = next(splash);
        welcome.findViewById(R.id.skip_view).performClick();
        MainActivity main = next(welcome);
        assertTrue(main.getClass() == MainActivity.class);
    }
}
