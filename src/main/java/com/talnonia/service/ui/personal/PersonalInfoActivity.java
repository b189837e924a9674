/*
 * Lets the signed-in worker edit their own profile and avatar. onResume takes the cached
 * Subscriber from getSubscriber and fills the form. The save click checks the fields and calls
 * saveInfo, which on success writes the new values into a Subscriber and stores it as JSON under
 * "TAG_MEMBER". Tapping the avatar opens a camera-or-album popup; results return to
 * onActivityResult as request codes 10000 and 20000, and a crop returns as 30000. The cropped file
 * goes to uploadPortrait, which stores the returned photo URL in subscriber and saves it under the
 * same key, so subscriber and photoFile carry state across these steps.
 */
package com.talnonia.service.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talnonia.service.R;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.base.BaseApplication;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.api.WorkerApi;
import com.talnonia.service.api.WorkerAuthApi;
import com.talnonia.service.model.BaseResponse;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.Subscriber;
import com.talnonia.service.model.UpdatePhotoResult;
import com.talnonia.service.utils.BCL;
import com.talnonia.service.utils.ImageLoad;
import com.talnonia.service.utils.JsonUtil;
import com.talnonia.service.utils.PhotoUtil;
import com.talnonia.service.utils.SharedUtils;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.widget.popupwindow.TakePhotoPopupWindow;

import java.io.File;

/**
 * 个人信息
 */
public class PersonalInfoActivity extends BaseActivity {
    /**
     * 用户头像 点击区域
     * **/
    private LinearLayout avatarLayout;
    /**用户头像 view**/
    private SimpleDraweeView avatarView;
    /**用户名字 属性**/
    private EditText nameEt;
    /**用户手机号**/
    private TextView mobileTv;
    /**用户邮箱**/
    private EditText emailEt;
    /**修改密码**/
    private LinearLayout resetPwdLayout;
    /**紧急联系人**/
    private EditText emergencyNameEt;
    /**紧急联系人电话**/
    private EditText emergencyMobileEt;
    /**从业经验数值**/
    private TextView yearsOfWorkingTv;
    /**修改手机号 点击**/
    private TextView mobileModifyTv;
    /**用户头像文件**/
    private File photoFile;
    /**用户信息缓存类**/
    private Subscriber subscriber;
    /**
     * 保存信息
     **/
    private void saveInfo(final String email, String userId, final String name,
                          final String yearsofworking,
                          final String emergencyName, final String emergencyMobile) {
        // The saved values are final because the callback reads them after the request returns;
        // userId is only passed to the request.
        showProgress("");
        WorkerAuthApi.getInstance().modifyWorkerInfo(this, email, userId,
                name, yearsofworking, emergencyName, emergencyMobile, new ResultCallback() {
                    @Override
                    public void onSuccess(String result) {
                        Gson gson = new Gson();
                        CurrencyResponse response = gson.fromJson(result,
                                CurrencyResponse.class);
                        // Only the response code is read, so the raw CurrencyResponse type is
                        // enough. On "1" the Subscriber from getSubscriber gets the five saved
                        // values and is written back under "TAG_MEMBER", and its mobile and avatar
                        // are left as they were. Other codes show the message JsonUtil extracts
                        // from the raw response.
                        if (response.getCode().equals("1")) {
                            Subscriber subscriber = getSubscriber();
                            subscriber.setName(name);
                            subscriber.setEmail(email);
                            subscriber.setYearsofworking(yearsofworking);
                            subscriber.setEmergencyname(emergencyName);
                            subscriber.setEmergencymobile(emergencyMobile);

                            SharedUtils.getInstance().saveJsonByTag("TAG_MEMBER",
                                    new Gson().toJson(subscriber));
                            showSuccessWithStatus("保存成功");
                        } else {
                            showErrorWithStatus(JsonUtil.ShowMessage(result));
                        }
                    }

                    @Override
                    public void onFailed() {
                        showErrorWithStatus("保存失败");
                    }
                });
    }

    private void fillViews() {
        BCL.e(" user===" + new Gson().toJson(subscriber));
        // The avatar is loaded only when an image id is cached.
        if (subscriber.getWorkerimgid() != null) {
            ImageLoad.loadURL(avatarView, subscriber.getWorkerimgid());
        }
        nameEt.setText(subscriber.getName());
        mobileTv.setText(subscriber.getMobile());
        // Email and the two emergency fields are set only when the cached value is non-empty, so a
        // blank value leaves whatever the field already holds. Name, mobile and years of working
        // are always overwritten.
        if (!StringUtil.isEmpty(subscriber.getEmail())) {
            emailEt.setText(subscriber.getEmail());
        }
        yearsOfWorkingTv.setText(subscriber.getYearsofworking());
        if (!StringUtil.isEmpty(subscriber.getEmergencyname())) {
            emergencyNameEt.setText(subscriber.getEmergencyname());
        }
        if (!StringUtil.isEmpty(subscriber.getEmergencymobile())) {
            emergencyMobileEt.setText(subscriber.getEmergencymobile());
        }
    }

    private void initViews() {
        initTopBar("个人资料", "保存", true, false);
        resetPwdLayout = (LinearLayout) findViewById(R.id.personal_info_resetpwd_layout);
        emailEt = (EditText) findViewById(R.id.personal_info_email_et);
        mobileTv = (TextView) findViewById(R.id.personal_info_mobile_tv);
        nameEt = (EditText) findViewById(R.id.personal_info_name_et);
        avatarLayout = (LinearLayout) findViewById(R.id.personal_info_avatar_layout);
        avatarView = (SimpleDraweeView) findViewById(R.id.personal_info_avatar_view);
        mobileModifyTv = (TextView) findViewById(R.id.personal_info_mobile_modify_tv);
        yearsOfWorkingTv = (TextView) findViewById(R.id.personal_info_yearofworking_tv);
        emergencyNameEt = (EditText) findViewById(R.id.personal_info_emergencyperson_et);
        emergencyMobileEt = (EditText) findViewById(R.id.personal_info_emergencymobile_et);

        // All four views send their clicks to OnClick. The top bar's right view arrives there as
        // tv_right and acts as the save button.
        avatarLayout.setOnClickListener(this);
        resetPwdLayout.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        mobileModifyTv.setOnClickListener(this);
    }

    private void uploadPortrait(final File file) {
        // No progress is shown during the upload. On "1" a success notice appears. If the response
        // also carries a photo URL, that URL is shown in avatarView, stored as the subscriber's
        // image id and saved under "TAG_MEMBER".
        WorkerApi.getInstance().updatePhoto(mContext, "", file, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                BCL.e("upLoadPortrait_Json===" + result);
                BaseResponse<UpdatePhotoResult> baseResponse = new Gson()
                        .fromJson(result, new TypeToken<BaseResponse<UpdatePhotoResult>>() {
                        }.getType());
                BCL.e(baseResponse.getSuccess());
                BCL.e(baseResponse.getMessage());
                if (baseResponse.getSuccess().equals("1")) {
                    showSuccessWithStatus("提交成功");
                    if (baseResponse.getData() != null && baseResponse.getData().getPhoto() != null) {
                        ImageLoad.loadURL(avatarView, baseResponse.getData().getPhoto());
                        subscriber.setWorkerimgid(baseResponse.getData().getPhoto());
                        SharedUtils.getInstance().saveJsonByTag("TAG_MEMBER", new Gson().toJson(subscriber));
                    }
                } else {
                    showErrorWithStatus(JsonUtil.ShowMessage(result));
                }

                // File.deleteOnExit only schedules removal for when the virtual machine exits, so
                // the cropped file stays on disk until then. This runs after both the success and
                // the error flag, but not from onFailed.
                if (file.exists()) {
                    file.deleteOnExit();
                }
            }

            @Override
            public void onFailed() {

            }
        });
    }

    @Override
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.personal_info_avatar_layout:
                // 头像: 拍照或相册, 结果经裁剪后在onActivityResult上传
                new TakePhotoPopupWindow(mContext, isFromCamera -> {
                    if (isFromCamera) {
                        PhotoUtil.getPhoto(this);
                    } else {
                        PhotoUtil.getPicture(this);
                    }
                }).showAtLocation(avatarLayout, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_right:
                // The checks run in order and stop at the first failure. The name is required, a
                // non-blank email must pass isEmail, and a non-blank emergency mobile must pass
                // isMobile, which also moves focus to that field. Years of working and the
                // emergency name are not checked.
                String name = StringUtil.getTextViewString(nameEt);
                String email = StringUtil.getTextViewString(emailEt);
                String yearsOfWorking = StringUtil.getTextViewString(yearsOfWorkingTv);
                String emergencyName = StringUtil.getTextViewString(emergencyNameEt);
                String emergencyMobile = StringUtil.getTextViewString(emergencyMobileEt);
                if (StringUtil.isEmpty(name)) {
                    showInfoWithStatus("请输入名字");
                    return;
                }
                if (StringUtil.isEmpty(email)) {
                    email = "";
                }
                if (!StringUtil.isEmpty(email) && !StringUtil.isEmail(email)) {
                    showInfoWithStatus("请输入正确邮箱");
                    return;
                }
                if (!StringUtil.isEmpty(emergencyMobile) && !StringUtil.isMobile(emergencyMobile)) {
                    showInfoWithStatus("请输入正确手机号");
                    getFocus(emergencyMobileEt);
                    return;
                }
                // Blank optional values are sent as empty strings. For example, a filled name with
                // every other field blank passes all checks and saves "" for email, years and both
                // emergency values.
                if (StringUtil.isEmpty(yearsOfWorking)) {
                    yearsOfWorking = "";
                }
                if (StringUtil.isEmpty(emergencyName)) {
                    emergencyName = "";
                }
                if (StringUtil.isEmpty(emergencyMobile)) {
                    emergencyMobile = "";
                }
                // The user id comes from getSubscriber() at click time, not from the subscriber
                // field.
                saveInfo(email, getSubscriber().getId(), name,
                        yearsOfWorking,
                        emergencyName, emergencyMobile);
                break;

            case R.id.personal_info_resetpwd_layout:
                startActivity(new Intent(mContext, ResetPwdActivity.class));
                break;
            case R.id.personal_info_mobile_modify_tv:
                Intent intent = new Intent(this, ModifyPhoneActivity.class);
                // The phone screen receives the currently displayed number as the "mobile" extra.
                intent.putExtra("mobile", StringUtil.getTextViewString(mobileTv));
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes other than these three are ignored. A cancelled camera or album result
        // returns without starting a crop.
        switch (requestCode) {
            // 拍照
            case 10000:
                if (resultCode == RESULT_OK) {
                    // The camera writes the photo to the fixed path BaseApplication.storageDir / emptyPath.
                    photoFile = new File(BaseApplication.storageDir, BaseApplication.emptyPath);
                    // The camera file is kept in photoFile because the crop result under 30000
                    // passes it to fromCrop.
                    PhotoUtil.goToCrop(photoFile.getAbsolutePath(), this);
                } else {
                    return;
                }
                break;
            // 相册
            case 20000:
                if (resultCode == RESULT_OK && data != null) {
                    PhotoUtil.fromAlbum(this, data);
                } else {
                    return;
                }
                break;
            // 裁剪
            case 30000:
                if (resultCode == RESULT_OK && data != null) {
                    //显示用户头像
                    photoFile = PhotoUtil.fromCrop(data, photoFile, avatarView, true);
                    uploadPortrait(photoFile);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_info_activity);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including when the camera, crop and other screens return.
        // Each time, fillViews rewrites the name, mobile and years of working from the cache and
        // replaces any unsaved edits to them.
        subscriber = getSubscriber();
        fillViews();
    }
}
