/*
 * Shows the signed-in engineer's photo, name and grade during a short countdown, then opens the
 * main screen. onResume starts a chain of Handler messages that shows 3, 2 and 1 on the skip label
 * one second apart and navigates when the count reaches zero. onPause removes the pending message,
 * so the chain stops while the screen is hidden and restarts from 3 on return. Tapping the skip
 * label navigates at once, but only while a countdown message is still queued.
 */
package com.talnonia.service.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talnonia.service.R;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.base.BaseApplication;
import com.talnonia.service.model.Subscriber;
import com.talnonia.service.ui.main.MainActivity;
import com.talnonia.service.utils.ImageLoad;
import com.talnonia.service.utils.NoDoubleClickUtils;

public class EngineerInfoActivity extends BaseActivity implements Handler.Callback {


    @BindView(R.id.engineer_jump_tv)
    TextView mEngineerJumpTv;
    @BindView(R.id.engineer_head_img)
    SimpleDraweeView mEngineerHeadImg;
    @BindView(R.id.engineer_name_tv)
    TextView mEngineerNameTv;
    @BindView(R.id.engineer_grade_tv)
    TextView mEngineerGradeTv;

    /**
     * Created in bindSubscriber during onCreate, before onResume first uses it. Message what 100
     * carries the remaining seconds in arg1.
     */
    private Handler handler;


    /**
     * Queues one tick a second ahead. startCountdown(3) shows "3跳过" after 1s, "2跳过" after 2s and
     * "1跳过" after 3s, and navigates after 4s.
     */
    private void startCountdown(int time){
        Message message = Message.obtain();
        message.arg1 = time;
        message.what = 100;
        handler.sendMessageDelayed(message,1000);
    }

    private void goToMain(){
        startActivity(new Intent(EngineerInfoActivity.this, MainActivity.class));
        BaseApplication.isDebug = true;
        // finish() takes this screen off the back stack, so pressing back in the main screen does
        // not return here.
        finish();
    }

    private void bindSubscriber(){
        Subscriber subscriber = getSubscriber();
        ImageLoad.loadURL(mEngineerHeadImg,subscriber.getWorkerimgid());
        mEngineerNameTv.setText(subscriber.getName());
        // "1" shows the star grade; any other value, including null, shows the ordinary grade.
        if("1".equals(subscriber.getIspartner())){
            mEngineerGradeTv.setText("【星级师傅】");
        }else {
            mEngineerGradeTv.setText("【普通师傅】");
        }
        handler = new Handler(this);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_engineer_info);
        ButterKnife.bind(this);
        bindSubscriber();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startCountdown(3);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops the queued tick so the countdown cannot navigate while the screen is paused.
        handler.removeMessages(100);
    }

    @OnClick(R.id.engineer_jump_tv)
    public void onViewClicked() {
        if (NoDoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        // Navigates only when a tick is still queued, removing it first, so a tap and the
        // countdown cannot both launch the main screen.
        if(handler.hasMessages(100)){
            handler.removeMessages(100);
            goToMain();
        }
    }

    @Override
    public void OnClick(View v) {

    }

    @Override
    public boolean handleMessage(Message msg) {
        if(msg.what == 100){
            int time = msg.arg1;
            // Each tick above zero shows its number and queues the next lower value; the tick that
            // carries 0 navigates.
            if(time > 0){
                mEngineerJumpTv.setText(time+"跳过");
                time--;
                startCountdown(time);
            }else {
                goToMain();
            }
        }
        // Returning false lets the Handler's own handleMessage run as well; the default
        // implementation does nothing.
        return false;
    }
}
