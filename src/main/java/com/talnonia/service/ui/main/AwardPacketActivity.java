/*
 * Shows an award packet screen where the stored subscriber can claim a compensation award.
 * initViews wires the open, body and close views and reads the subscriber as JSON stored under
 * "TAG_MEMBER". Tapping the open button runs claimAward, which shows a progress HUD, starts a
 * self-repeating shake of the packet view and sends the request. A code of "1" opens MainActivity
 * with "isShowPop" set and finishes this screen. Any other code, or a failed request, stops the
 * shake and shows a message, while tapping the body or close view finishes the screen and clears
 * MainActivity.awardShown.
 */
package com.talnonia.service.ui.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.talnonia.service.R;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.api.NoticeApi;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.Subscriber;
import com.talnonia.service.utils.NoDoubleClickUtils;
import com.talnonia.service.utils.SharedUtils;

public class AwardPacketActivity extends Activity implements View.OnClickListener {
    private FrameLayout packetView;
    private AnimatorSet shakeAnimator;
    private View openButton;
    private FrameLayout closeButton;
    private Subscriber subscriber;
    private static final String TAG = AwardPacketActivity.class.getSimpleName();
    private SVProgressHUD progressHud = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_award_packet_layout);
        initViews();
    }

    /**
     * Relies on initViews having set progressHud and subscriber; onClick only calls it when
     * subscriber is non-null. A new AnimatorSet is built on each call, so the pivot uses the
     * packet's size at click time.
     */
    private void claimAward() {
        progressHud.showWithStatus("领取中...");
        buildShakeAnimation();
        startShakeAnimation();
        NoticeApi.getInstance().getCompensation(this, subscriber.getMobile(), subscriber.getId(), subscriber.getName(), new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                CurrencyResponse currencyResponse = new Gson().fromJson(result, CurrencyResponse.class);
                // Only the code "1" counts as success; on that path the shake is not stopped here,
                // and onDestroy ends it once finish() tears the screen down.
                if ("1".equals(currencyResponse.getCode())) {
                    Intent intent = new Intent(AwardPacketActivity.this, MainActivity.class);
                    intent.putExtra("isShowPop", true);
                    startActivity(intent);
                    finish();
                } else {
                    stopShakeAnimation();
                    progressHud.showInfoWithStatus(currencyResponse.getMessage());
                }
            }

            @Override
            public void onFailed() {
                stopShakeAnimation();
                progressHud.showErrorWithStatus("网络请求失败");
            }
        });
    }

    private void initViews() {
        openButton = findViewById(R.id.btn_open_packet);
        packetView = findViewById(R.id.fl_packet_body);
        closeButton = findViewById(R.id.fl_btn_close);

        openButton.setOnClickListener(this);
        packetView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        progressHud = new SVProgressHUD(this);
        // Gson returns null for a null JSON string, so subscriber stays null when nothing is
        // stored, and the open button then does nothing.
        subscriber = new Gson().fromJson(SharedUtils.getInstance().getTagSp("TAG_MEMBER"), Subscriber.class);
    }

    /**
     * 停止动画
     */
    public void stopShakeAnimation() {
        // Listeners are removed before end() because end() fires onAnimationEnd, whose listener
        // would otherwise start the set again. A set that is null or not running is left
        // untouched.
        if (shakeAnimator != null && shakeAnimator.isRunning()) {
            shakeAnimator.removeAllListeners();
            shakeAnimator.end();
        }
    }

    /**
     * 初始化抖动动画
     */
    public void buildShakeAnimation() {
        // Two rotations, 0 to 3 degrees and then 0 to -3 degrees, played one after the other.
        ObjectAnimator shakeAnimator1 = ObjectAnimator.ofFloat(packetView, "rotation", 0, 3);
        ObjectAnimator shakeAnimator2 = ObjectAnimator.ofFloat(packetView, "rotation", 0, -3);
        // The pivot sits at the bottom centre so the packet rocks on its base; it is set at claim
        // time, after layout, because width and height read zero before the view is laid out.
        packetView.setPivotX(packetView.getWidth() / 2);
        packetView.setPivotY(packetView.getHeight());
        shakeAnimator = new AnimatorSet();
        shakeAnimator.play(shakeAnimator2).after(shakeAnimator1);
        // The duration set on the AnimatorSet applies to each child, so one full rock lasts about
        // 200 ms.
        shakeAnimator.setDuration(100);
        shakeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                Log.e(TAG, "onAnimationCancel: ");
            }


            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                Log.e(TAG, "onAnimationStart: ");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Restarting from onAnimationEnd makes the shake loop until stopShakeAnimation
                // removes this listener.
                shakeAnimator.start();
                Log.e(TAG, "onAnimationEnd: ");
            }
        });
    }

    /**
     * 启动抖动动画
     */
    public void startShakeAnimation() {
        shakeAnimator.start();
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped before any branch runs, including repeat taps on the
        // open button.
        if (NoDoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.fl_packet_body:
            case R.id.fl_btn_close:
                finish();
                // Resets MainActivity's static awardShown flag after this screen is closed by the
                // user.
                MainActivity.awardShown = false;
                break;
            case R.id.btn_open_packet:
                if (subscriber != null) {
                    claimAward();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends a shake that is still running, so its self-restarting listener does not keep the
        // animator going after the screen is destroyed.
        stopShakeAnimation();
    }
}
