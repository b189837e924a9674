/*
 * Covers the launch paths that start from SplashActivity. On a first run the privacy popup
 * appears; accepting it clears IS_FIRST_LOGIN and leads through WelcomeActivity to MainActivity.
 * The popup's links open the policy and agreement screens and leave the popup pending. On later
 * launches the next step depends on the stored member. After a login, the engineer info screen
 * counts down into the main screen. Without a member, the main screen opens and starts the login
 * screen, and a screen already open is finished.
 */
package com.talnonia.service.ui.activity;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talnonia.service.AppTestBase;
import com.talnonia.service.R;
import com.talnonia.service.ui.login.LoginActivity;
import com.talnonia.service.ui.login.ServiceAgreementActivity;
import com.talnonia.service.ui.main.MainActivity;
import com.talnonia.service.ui.personal.PrivacyContentActivity;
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
        // A launcher intent, matching the one the home screen sends.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    @Test
    public void firstRunAcceptsPrivacyThenWelcomeThenMain() {
        SplashActivity splash = launch();
        // Runs every task due within two seconds of the looper's clock, so what the splash screen
        // scheduled at start has happened.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        PopupWindow privacy = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("privacy statement shown on first launch", privacy);
        privacy.getContentView().findViewById(R.id.tv_privacy_agreement).performClick();
        // Accepting the statement writes false, so later launches skip the popup.
        assertFalse(CacheUtils.getBoolean(splash, "IS_FIRST_LOGIN"));

        WelcomeActivity welcome = next(splash);
        welcome.findViewById(R.id.skip_view).performClick();
        MainActivity main = next(welcome);
        assertTrue(main.getClass() == MainActivity.class);
    }

    @Test
    public void privacyLinksOpenPolicyAndAgreementWithoutAccepting() {
        SplashActivity splash = launch();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        PopupWindow privacy = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView content = privacy.getContentView().findViewById(R.id.tv_privacy_content);
        // The spans come back in text order: the first opens the policy and the second opens the
        // agreement, as the titles below confirm.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);

        links[0].onClick(content);
        PrivacyContentActivity policy = next(splash);
        assertEquals("隐私政策", text(policy, R.id.tv_title));
        links[1].onClick(content);
        ServiceAgreementActivity agreement = next(splash);
        assertEquals("用户协议", text(agreement, R.id.tv_title));
        // Following both links neither closed the popup nor wrote the flag.
        assertTrue("statement still pending", privacy.isShowing() && CacheUtils.getBoolean(splash, "IS_FIRST_LOGIN"));
    }

    @Test
    public void laterLaunchWithStoredMemberShowsEngineerThenMain() throws Exception {
        backend.store.table("compensations").clear(); // no red packet screen from the login's main screen
        // Logging in stores the member that the later launch reads.
        loginAs("zhangsan", "123456");
        // Marks the first run as done, so this launch skips the privacy popup.
        CacheUtils.saveBoolean(RuntimeEnvironment.getApplication(), "IS_FIRST_LOGIN", false);
        SplashActivity splash = launch();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // The skip tap moves straight on without waiting out the splash delay.
        click(splash, R.id.skipLayout);

        EngineerInfoActivity info = next(splash);
        assertEquals("张三", text(info, R.id.engineer_name_tv));
        assertEquals("【普通师傅】", text(info, R.id.engineer_grade_tv));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // One second into the countdown the label reads "3跳过".
        assertEquals("3跳过", text(info, R.id.engineer_jump_tv));
        // Three more seconds let the countdown run out, so the screen starts the main screen and
        // finishes itself.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        MainActivity main = next(info);
        assertTrue(info.isFinishing() && main.getClass() == MainActivity.class);
    }

    @Test
    public void laterLaunchWithoutMemberOpensMainAndThenLogin() {
        CacheUtils.saveBoolean(RuntimeEnvironment.getApplication(), "IS_FIRST_LOGIN", false);
        // Created before the launch so the test can check that the launch closes screens left
        // open.
        ServiceAgreementActivity earlier = Robolectric.buildActivity(ServiceAgreementActivity.class).setup().get();
        SplashActivity splash = launch();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        MainActivity main = next(splash);
        // With no member stored, the main screen immediately starts the login screen.
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue("a screen left open is closed", earlier.isFinishing());
    }
}
