/*
 * Shows the profile and rating counts of the user whose id arrives as the "belongId" intent extra.
 * onCreate stores that id and binds the views. onResume then requests the user info each time the
 * screen comes to the foreground. A "1" success stores the result in userInfo and copies it into
 * the text views, and fillUserInfo reads userInfo right after it is set.
 */
package com.talnonia.service.ui.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talnonia.service.R;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.http.api.OrderActionRequests;
import com.talnonia.service.model.BaseResponse;
import com.talnonia.service.model.GetUserInfoResult;
import com.talnonia.service.model.GetUserInfoResultUserInfo;
import com.talnonia.service.utils.BCL;
import com.talnonia.service.utils.JsonUtil;

/**
 * 个人信息
 */
public class PersonDataActivity extends BaseActivity {
    /**
     * 图像
     **/
    private SimpleDraweeView avatarView;
    /**
     * 图像点击区域
     **/
    private LinearLayout avatarContainer;
    /**
     * 好评次数
     **/
    private TextView goodCountTv;
    /**
     * 中评次数
     **/
    private TextView middleCountTv;
    /**
     * 差评次数
     **/
    private TextView badCountTv;
    /**
     * 姓名
     **/
    private TextView nameTv;
    /**
     * 手机号码
     **/
    private TextView mobileTv;
    /**
     * 服务品质标签
     **/
    private TextView serviceQualityTv;
    /**
     * 服务次数标签
     **/
    private TextView serviceCountTv;
    /**
     * 技能标签
     **/
    private TextView skillTv;
    /**
     * 装调水平标签
     **/
    private TextView setupTv;

    /**
     * Stays null when there is no intent or no "belongId" extra, and is sent as it is to
     * getUserInfo.
     */
    private String userId;
    /**
     * The last user info received; it is replaced on every successful load that carries data.
     */
    private GetUserInfoResultUserInfo userInfo;

    @Override
    public void OnClick(View v) {

    }

    /**
     * 初始化控件
     **/
    private void initViews() {
        initTopBar("个人主页", null, true, false);
        setupTv = (TextView) findViewById(R.id.person_data_setup_level_tv);
        skillTv = (TextView) findViewById(R.id.person_data_skilled_tv);
        serviceCountTv = (TextView) findViewById(R.id.person_data_service_freq_tv);
        serviceQualityTv = (TextView) findViewById(R.id.person_data_service_quality_tv);
        mobileTv = (TextView) findViewById(R.id.person_data_mobile_tv);
        nameTv = (TextView) findViewById(R.id.person_data_name_tv);
        badCountTv = (TextView) findViewById(R.id.person_data_bad_num);
        middleCountTv = (TextView) findViewById(R.id.person_data_medium_num);
        goodCountTv = (TextView) findViewById(R.id.person_data_good_num);
        avatarContainer = (LinearLayout) findViewById(R.id.person_data_portrait_container);
        avatarView = (SimpleDraweeView) findViewById(R.id.person_data_portrait_image);

    }

    /**
     * 加载用户信息
     **/
    private void loadUserInfo() {
        showInfoWithStatus("");
        OrderActionRequests.getInstance().getUserInfo(mContext, "", userId, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                // The status shown before the request is dismissed as soon as any response
                // arrives, before parsing. The raw JSON is logged along with the parsed success
                // flag and message.
                dismiss();
                BCL.e("getUserInfo_Json===" + result);
                BaseResponse<GetUserInfoResult> baseResponse = new Gson()
                        .fromJson(result, new TypeToken<BaseResponse<GetUserInfoResult>>() {
                        }.getType());
                BCL.e(baseResponse.getSuccess());
                BCL.e(baseResponse.getMessage());
                // A success flag of "1" with null data leaves the views unchanged. Any other flag
                // shows the message JsonUtil extracts from the raw response.
                if (baseResponse.getSuccess().equals("1")) {
                    if (baseResponse.getData() != null) {
                        userInfo = baseResponse.getData().getUserInfo();
                        fillUserInfo();
                    }
                } else {
                    showInfoWithStatus(JsonUtil.ShowMessage(result));
                }

            }

            @Override
            public void onFailed() {


            }
        });
    }

    /**
     * 填充用户信息
     **/
    private void fillUserInfo() {
        // Counts get a "次" suffix, so a good count of 5 becomes "5次". The four tag texts show an
        // empty string when null, while name and mobile are read through getUser() with no such
        // check.
        goodCountTv.setText(userInfo.getGoodCount() + "次");
        middleCountTv.setText(userInfo.getMiddleCount() + "次");
        badCountTv.setText(userInfo.getBadCount() + "次");
        nameTv.setText(userInfo.getUser().getName());
        mobileTv.setText(userInfo.getUser().getMobile());
        serviceQualityTv.setText(userInfo.getServiceQuality() == null ? "" : userInfo.getServiceQuality());
        serviceCountTv.setText(userInfo.getServiceCount() == null ? "" : userInfo.getServiceCount());
        skillTv.setText(userInfo.getSkill() == null ? "" : userInfo.getSkill());
        setupTv.setText(userInfo.getSetup() == null ? "" : userInfo.getSetup());
    }

    /**
     * 读入userId
     **/
    private void readUserId() {
        if (getIntent() != null) {
            userId = getIntent().getStringExtra("belongId");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_data_activity);

        // The id is read here so it is set before the first load in onResume.
        readUserId();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the page is fetched again after returning
        // from another screen.
        loadUserInfo();
    }
}
