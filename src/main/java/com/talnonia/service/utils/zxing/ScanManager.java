package com.talnonia.service.utils.zxing;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * 扫码控制: 相机预览到scanPreview, 识别预览帧中scanCropView所框区域的条码/二维码, 结果交给ScanListener。
 * 识别出一个结果后暂停, reScan后继续; onPause时释放相机, onResume(且预览的Surface已创建)时重新打开。
 */
public class ScanManager implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private SurfaceView scanPreview;
    private View scanCropView;
    private ImageView scanLine;
    private ScanListener listener;
    private MultiFormatReader reader = new MultiFormatReader();
    private Camera camera;
    private Camera.Size previewSize;
    private boolean hasSurface = false;
    private boolean resumed = false;
    private boolean scanning = false;
    private boolean lightOn = false;

    /**
     * @param scanContainer 扫描框所在的容器, 与activity一样本实现不使用
     * @param scanMode    扫码模式(本实现识别ZXing支持的所有码制)
     */
    public ScanManager(Activity activity, SurfaceView scanPreview, View scanContainer, View scanCropView,
                       ImageView scanLine, int scanMode, ScanListener listener) {
        this.scanPreview = scanPreview;
        this.scanCropView = scanCropView;
        this.scanLine = scanLine;
        this.listener = listener;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
        scanPreview.getHolder().addCallback(this);
    }

    public void onResume() {
        resumed = true;
        scanning = true;
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0.9f);
        animation.setDuration(3000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        scanLine.startAnimation(animation);
        if (hasSurface) {
            openCamera(scanPreview.getHolder());
        }
    }

    public void onPause() {
        resumed = false;
        scanning = false;
        scanLine.clearAnimation();
        releaseCamera();
    }

    /**
     * 关闭结果后继续识别
     */
    public void reScan() {
        scanning = true;
    }

    /**
     * 切换闪光灯(常亮/关闭)
     */
    public void switchLight() {
        lightOn = !lightOn;
        if (camera != null) {
            applyLight();
        }
    }

    private void applyLight() {
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(lightOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }

    private void openCamera(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            // 竖屏: 后置相机的画面转90度显示
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            previewSize = camera.getParameters().getPreviewSize();
            camera.setPreviewCallback(this);
            camera.startPreview();
            if (lightOn) {
                applyLight();
            }
        } catch (Exception e) {
            releaseCamera();
            listener.scanError(new Exception("相机打开失败, 请检查是否允许使用相机"));
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        if (resumed && camera == null) {
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /**
     * 识别一帧预览(NV21): 转成竖屏方向后只看扫描框所框的区域; 识别到码回调scanResult并暂停识别,
     * 这一帧没有码时等下一帧
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!scanning) {
            return;
        }
        int width = previewSize.height;
        int height = previewSize.width;
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < previewSize.height; y++) {
            for (int x = 0; x < previewSize.width; x++) {
                rotated[x * width + width - 1 - y] = data[y * previewSize.width + x];
            }
        }
        int[] preview = new int[2];
        int[] crop = new int[2];
        scanPreview.getLocationInWindow(preview);
        scanCropView.getLocationInWindow(crop);
        int left = (crop[0] - preview[0]) * width / scanPreview.getWidth();
        int top = (crop[1] - preview[1]) * height / scanPreview.getHeight();
        int cropWidth = scanCropView.getWidth() * width / scanPreview.getWidth();
        int cropHeight = scanCropView.getHeight() * height / scanPreview.getHeight();
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
                rotated, width, height, left, top, cropWidth, cropHeight, false)));
        try {
            Result result = reader.decodeWithState(binaryBitmap);
            scanning = false;
            Bundle bundle = new Bundle();
            bundle.putInt("width", cropWidth);
            bundle.putInt("height", cropHeight);
            listener.scanResult(result, bundle);
        } catch (NotFoundException e) {
            // 这一帧没有码
        } finally {
            reader.reset();
        }
    }
}
