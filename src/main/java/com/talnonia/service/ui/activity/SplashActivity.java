/*
 * Runs the launch splash. It waits two seconds, or less if the user taps skip, and then routes
 * onward. On the first login, a privacy popup must be accepted before WelcomeActivity opens, and
 * rejecting it exits the process. Later launches call initApp and open EngineerInfoActivity when a
 * stored member parses to a Subscriber, and MainActivity otherwise. A relaunch from the launcher
 * into a task that already exists finishes at once, so a second splash does not stack on top.
 */
package com.talnonia.service.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.google.gson.Gson;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseApplication;
import com.talnonia.service.model.Subscriber;
import com.talnonia.service.ui.main.MainActivity;
import com.talnonia.service.utils.ActivityStack;
import com.talnonia.service.utils.CacheUtils;
import com.talnonia.service.utils.SharedUtils;
import com.talnonia.service.widget.popupwindow.PrivacyStatementPop;

public class SplashActivity extends Activity {
    private final static String TAG = SplashActivity.class.getSimpleName();
    private LinearLayout skipLayout;
    private View splashView;
    private AlphaAnimation fadeAnimation;
    /**
     * Cache key for the first-login flag. Accepting the privacy statement stores false under it,
     * so later launches skip the popup.
     */
    private String firstLoginKey = "IS_FIRST_LOGIN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**
         * 不是任务栈根且由桌面图标启动时，直接关闭本页面
         */
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            // Other launch intents fall through and still show the splash even when this activity
            // is not the task root.
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        // The root is inflated into a field so that startSplashAnimation can run the animation on
        // it.
        splashView = View.inflate(this, R.layout.splash_activity, null);
        setContentView(splashView);
        // This runs after setContentView, so skipLayout can be found inside startSplashAnimation.
        startSplashAnimation();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void enterNextPage() {
        // A true flag shows the privacy popup and leaves the next screen to the popup's callback.
        if (CacheUtils.getBoolean(this, firstLoginKey)){
            showPrivacyStatement();
        }else{
            BaseApplication.getInstance().initApp();
            // The stored member JSON is parsed with Gson. When it yields no Subscriber, the
            // MainActivity branch runs.
            String spString = SharedUtils.getInstance().getTagSp("TAG_MEMBER");
            Subscriber subscriber = new Gson().fromJson(spString, Subscriber.class);
            if (subscriber != null){
                startActivity(new Intent(this,EngineerInfoActivity.class));
                finish();
            }else{
                try {
                    // If this block throws, the catch still opens MainActivity. The finally always
                    // finishes the splash.
                    ActivityStack.getInstance().finishActivities(new String[]{getClass().getName()});
                    startActivity(new Intent(this,MainActivity.class));
                    ActivityStack.getInstance().popActivity(this);
                    BaseApplication.isDebug = true;
                }catch (Exception e){
                    startActivity(new Intent(this,MainActivity.class));
                }finally {
                    finish();
                }

            }

        }
    }

    private void startSplashAnimation() {
        // Alpha stays at 1.0 from start to end, so nothing visibly changes. The animation only
        // serves as a two-second timer whose end starts navigation.
        fadeAnimation = new AlphaAnimation(1.0f, 1.0f);
        fadeAnimation.setDuration(2000);
        splashView.startAnimation(fadeAnimation);
        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                enterNextPage();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        skipLayout = (LinearLayout) findViewById(R.id.skipLayout);
        skipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On Android, cancelling an animation that has started reports its end to the
                // listener, so skip reaches enterNextPage right away.
                fadeAnimation.cancel();
            }
        });
    }

    /**
     * 拒绝隐私声明，退出应用
     */
    public void exitApp() {
        // After finishing, ActivityStack closes the other activities and System.exit(0) ends the
        // process.
        finish();
        ActivityStack.getInstance().exitApplication();
        System.exit(0);
    }

    /**
     * The popup is anchored to skipLayout, so startSplashAnimation must already have run. A true
     * result saves false under the first-login key and opens WelcomeActivity. A false result calls
     * exitApp.
     */
    private void showPrivacyStatement() {
        PrivacyStatementPop privacyStatementPop = new PrivacyStatementPop(this, new PrivacyStatementPop.BtnOnClickListener() {
            @Override
            public void btnClick(boolean isClick) {
                if (isClick) {
                    try {
                        ActivityStack.getInstance().finishActivities(new String[]{SplashActivity.this.getClass().getName()});
                        CacheUtils.saveBoolean(SplashActivity.this,firstLoginKey,false);
                        startActivity(new Intent(SplashActivity.this,WelcomeActivity.class));
                        ActivityStack.getInstance().popActivity(SplashActivity.this);
                        BaseApplication.isDebug = true;
                    } catch (Exception e) {
                        startActivity(new Intent(SplashActivity.this,WelcomeActivity.class));
                    } finally {
                        // Because this is in finally, initApp runs after acceptance even when the
                        // try block throws. This matches the initApp call on the non-first-login
                        // path.
                        BaseApplication.getInstance().initApp();
                        finish();
                    }
                } else {
                    exitApp();
                }
            }
        });
        privacyStatementPop.showAtLocation(skipLayout, Gravity.NO_GRAVITY, 0, 0);

    }
}
