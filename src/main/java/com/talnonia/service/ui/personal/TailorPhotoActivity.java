/*
 * Shows a top bar titled for picture upload, with a right-hand text taken from resources, and
 * looks up the photo view in its layout. The view is only stored, and OnClick has an empty body.
 */
package com.talnonia.service.ui.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseActivity;

/**
 * 裁剪图片
 */
public class TailorPhotoActivity extends BaseActivity {
    private ImageView mPhotoImg;

    private void initViews() {
        initTopBar("图片上传", getString(R.string.tailor_photo_title_right), true, false);
        mPhotoImg = (ImageView) findViewById(R.id.iv_tailor_photo_pic);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tailor_photo);
        initViews();
    }

    @Override
    public void OnClick(View v) {

    }
}
