/*
 * Tests the personal info screen: saving the profile, changing the phone number with an SMS code,
 * resetting the password, and replacing the avatar through camera and crop. Results are checked
 * against the backend's worker 1001 and, for the profile, against the member data cached in shared
 * preferences. The avatar tests play the camera's part by writing a JPEG to the file the app asks
 * for. Each for-result intent is then passed back by hand, found by its request code.
 */
package com.talnonia.service.ui.personal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.EditText;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.talnonia.service.R;
import com.talnonia.service.base.BaseApplication;
import com.talnonia.service.config.ApiConfig;
import com.talnonia.service.ui.main.PersonalTestBase;
import com.talnonia.service.utils.SharedUtils;
import com.talnonia.service.utils.view.CropImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonalInfoActivityTest extends PersonalTestBase {

    private JsonObject worker() {
        // The worker is looked up again on every call, so each assertion sees the backend's latest
        // copy.
        return backend.store.first("workers", "id", "1001");
    }

    @Test
    public void editProfileThenChangePhoneAndPassword() throws Exception {
        PersonalInfoActivity info = openFromPersonal("个人资料", PersonalInfoActivity.class);
        assertEquals("13800000001", text(info, R.id.personal_info_mobile_tv));
        ((EditText) info.findViewById(R.id.personal_info_emergencymobile_et)).setText("1370000");
        tapOn(info, R.id.tv_right);
        assertEquals("请输入正确手机号", status());
        ((EditText) info.findViewById(R.id.personal_info_emergencymobile_et)).setText("13700000009");
        ((EditText) info.findViewById(R.id.personal_info_email_et)).setText("zs@talnonia.com");
        tapOn(info, R.id.tv_right);
        waitStatus("保存成功");
        assertEquals("zs@talnonia.com", worker().get("email").getAsString());
        assertEquals("13700000009", worker().get("emergencymobile").getAsString());
        // The saved profile is also written to the local member cache under TAG_MEMBER.
        assertTrue(SharedUtils.getInstance().getTagSp("TAG_MEMBER").contains("zs@talnonia.com"));

        tapOn(info, R.id.personal_info_mobile_modify_tv);
        ModifyPhoneActivity phone = opened(info, ModifyPhoneActivity.class);
        tapOn(phone, R.id.btn_modify_get_code);
        // The code goes to the current number 13800000001, not the new one, so the test waits for
        // the backend's smsCodes row for that number and types its code.
        waitFor(() -> backend.store.first("smsCodes", "mobile", "13800000001") != null);
        ((EditText) phone.findViewById(R.id.edit_modify_mobile)).setText("13800000009");
        ((EditText) phone.findViewById(R.id.edit_modify_password)).setText("123456");
        ((EditText) phone.findViewById(R.id.edit_modify_code)).setText(
                backend.store.first("smsCodes", "mobile", "13800000001").get("code").getAsString());
        tapOn(phone, R.id.btn_modify_submit);
        waitStatus("修改成功");
        assertEquals("13800000009", worker().get("mobile").getAsString());

        tapOn(info, R.id.personal_info_resetpwd_layout);
        ResetPwdActivity reset = opened(info, ResetPwdActivity.class);
        ((EditText) reset.findViewById(R.id.et_old_pwd)).setText("654321");
        ((EditText) reset.findViewById(R.id.et_new_pwd)).setText("abcdef");
        ((EditText) reset.findViewById(R.id.et_confirm_pwd)).setText("abcdef");
        tapOn(reset, R.id.tv_reset_pwd_submit);
        waitStatus("原密码错误");
        ((EditText) reset.findViewById(R.id.et_old_pwd)).setText("123456");
        tapOn(reset, R.id.tv_reset_pwd_submit);
        waitStatus("修改成功");
        // The backend keeps the new password as it was entered.
        assertEquals("abcdef", worker().get("password").getAsString());
    }

    @Test
    public void avatarPhotoIsCroppedAndUploaded() throws Exception {
        PersonalInfoActivity info = openFromPersonal("个人资料", PersonalInfoActivity.class);
        Intent capture = takePhoto(info);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

        // the photo then goes to the crop screen
        shadowOf(info).receiveResult(capture, Activity.RESULT_OK, null);
        // The crop request is found by its request code 30000, skipping any other starts recorded
        // before it.
        Intent toCrop = startedForResult(info, 30000);
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, toCrop).setup().get();
        tapOn(crop, R.id.tv_right);
        // Tapping tv_right on the crop screen confirms the crop and finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        shadowOf(info).receiveResult(toCrop, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        waitStatus("提交成功");
        // Exactly one upload record means the crop result led to a single upload.
        assertEquals(1, backend.store.table("uploads").size());
        // the avatar now asks for the uploaded picture, at the address the answer gives
        String address = ApiConfig.baseUrl + backend.store.table("uploads").get(0).get("path").getAsString();
        SimpleDraweeView avatar = info.findViewById(R.id.personal_info_avatar_view);
        // The controller's string form is searched for the uri followed by a comma, so a longer
        // address with the same prefix would not match.
        assertTrue(String.valueOf(avatar.getController()).contains("uri=" + address + ","));
        // Opening the address answers HTTP 200, which shows the uploaded file is actually served
        // there.
        assertEquals(200, ((HttpURLConnection) new URL(address).openConnection()).getResponseCode());
    }

    @Test
    public void aCameraThatAnswersWithAnIntentStillLeadsToTheCrop() throws Exception {
        PersonalInfoActivity info = openFromPersonal("个人资料", PersonalInfoActivity.class);
        Intent capture = takePhoto(info);
        // The camera answers with an empty Intent instead of null data; the path handed to the
        // crop screen must still be the file the photo was written to.
        shadowOf(info).receiveResult(capture, Activity.RESULT_OK, new Intent());
        File photo = new File(BaseApplication.storageDir, BaseApplication.emptyPath);
        assertEquals(photo.getAbsolutePath(), startedForResult(info, 30000).getStringExtra("path"));
    }

    /**
     * Taps the avatar's "拍照" and, as the camera does, writes a photo where it was asked to;
     * returns the capture request.
     */
    private static Intent takePhoto(PersonalInfoActivity info) throws Exception {
        tapOn(info, R.id.personal_info_avatar_layout);
        tapOn(onScreen(R.id.btn_take_photo));
        // The capture request is found by its request code 10000.
        Intent capture = startedForResult(info, 10000);
        // The photo is written only after the request was started, to storageDir joined with
        // emptyPath, where the crop path is later expected.
        try (FileOutputStream out = new FileOutputStream(new File(BaseApplication.storageDir, BaseApplication.emptyPath))) {
            // A small 40×30 JPEG gives the crop screen a real image file to load.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return capture;
    }

    private static Intent startedForResult(Activity from, int requestCode) {
        ShadowActivity.IntentForResult started;
        // Recorded starts are drained until one has the wanted request code; if none matches, the
        // loop ends on null and the assertion fails with that code in its message.
        while ((started = shadowOf(from).getNextStartedActivityForResult()) != null && started.requestCode != requestCode) {
        }
        assertTrue("started for result " + requestCode, started != null);
        return started.intent;
    }
}
