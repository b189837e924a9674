package com.talnonia.service.utils.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.base.BaseApplication;
import com.talnonia.service.utils.PhotoUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 裁剪图片: 预览"path"指向的图片, 确定后按"crop"把图片居中裁成正方形(否则保留整张),
 * 缩小后存到storageDir, 以RESULT_OK返回, 新文件路径在"path"里 (PhotoUtil.fromCrop读取)
 */
public class CropImageActivity extends BaseActivity {

    /**
     * 输出图片的最长边
     */
    private static final int MAX_SIDE = 1280;

    private ImageView imageView;
    private Bitmap bitmap;
    private boolean crop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        initTopBar("裁剪图片", "确定", true, false);
        imageView = (ImageView) findViewById(R.id.crop_image_iv);
        tvRight.setOnClickListener(this);

        crop = getIntent().getBooleanExtra("crop", false);
        bitmap = decode(getIntent().getStringExtra("path"));
        if (bitmap == null) {
            showErrorWithStatus("图片读取失败");
            return;
        }
        if (crop) {
            bitmap = cropSquare(bitmap);
        }
        imageView.setImageBitmap(bitmap);
    }

    /**
     * 按不超过MAX_SIDE的采样率解码; 路径为空或无法解码时返回null
     */
    private Bitmap decode(String path) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 居中裁出以短边为边长的正方形
     */
    private Bitmap cropSquare(Bitmap source) {
        int side = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - side) / 2;
        int y = (source.getHeight() - side) / 2;
        return Bitmap.createBitmap(source, x, y, side, side);
    }

    @Override
    public void OnClick(View v) {
        if (v.getId() == R.id.tv_right) {
            if (bitmap == null) {
                finish();
                return;
            }
            PhotoUtil.isExist(BaseApplication.storageDir);
            File file = new File(BaseApplication.storageDir, "crop_" + PhotoUtil.setFileName());
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
            PhotoUtil.getImageFile(file, bos);
            Intent intent = new Intent();
            intent.putExtra("path", file.getAbsolutePath());
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
