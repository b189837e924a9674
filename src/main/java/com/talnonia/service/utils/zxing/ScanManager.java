package com.talnonia.service.utils.zxing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * 扫码控制: 不使用相机, 识别交给它的图片(scanBitmap), 结果交给ScanListener。
 * 识别出一个结果后暂停, reScan后继续; onPause到onResume之间也不识别。
 */
public class ScanManager {

    private ImageView scanLine;
    private ScanListener listener;
    private MultiFormatReader reader = new MultiFormatReader();
    private boolean scanning = false;
    private boolean lightOn = false;

    /**
     * @param scanPreview   相机预览, 与activity、scanContainer、scanCropView一样本实现不使用
     * @param scanMode    扫码模式(本实现识别ZXing支持的所有码制)
     */
    public ScanManager(Activity activity, SurfaceView scanPreview, View scanContainer, View scanCropView,
                       ImageView scanLine, int scanMode, ScanListener listener) {
        this.scanLine = scanLine;
        this.listener = listener;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
    }

    public void onResume() {
        scanning = true;
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0.9f);
        animation.setDuration(3000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        scanLine.startAnimation(animation);
    }

    public void onPause() {
        scanning = false;
        scanLine.clearAnimation();
    }

    /**
     * 关闭结果后继续识别
     */
    public void reScan() {
        scanning = true;
    }

    /**
     * 切换闪光灯状态; 没有相机, 只记录开关
     */
    public void switchLight() {
        lightOn = !lightOn;
    }

    /**
     * 识别一张图片中的条码/二维码: 成功回调scanResult并暂停识别, 图中没有码时回调scanError
     */
    public void scanBitmap(Bitmap bitmap) {
        if (!scanning || bitmap == null) {
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(width, height, pixels)));
        try {
            Result result = reader.decodeWithState(binaryBitmap);
            scanning = false;
            Bundle bundle = new Bundle();
            bundle.putInt("width", width);
            bundle.putInt("height", height);
            listener.scanResult(result, bundle);
        } catch (NotFoundException e) {
            listener.scanError(new Exception("未识别到条码或二维码"));
        } finally {
            reader.reset();
        }
    }
}
