/*
 * Camera scanning screen that collects codes, either scanned through ZXing or typed in by hand,
 * and returns them as the "codeList" extra. ScanManager drives the preview, masks and scan line,
 * and it reports back through scanResult and scanError. Each scan is added to scannedCodes without
 * duplicates and opens a result popup: its next button resumes scanning, and its confirm button
 * returns the list. A typed code is added and returned at once. onResume and onPause are forwarded
 * to ScanManager.
 */
package com.talnonia.service.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.Result;

import com.talnonia.service.R;
import com.talnonia.service.utils.NoDoubleClickUtils;
import com.talnonia.service.utils.zxing.ScanListener;
import com.talnonia.service.utils.zxing.ScanManager;
import com.talnonia.service.widget.popupwindow.InputCodePop;
import com.talnonia.service.widget.popupwindow.ScanResultPop;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommonScanActivity extends Activity implements View.OnClickListener , ScanListener,
        ScanResultPop.PopOnClickListener, InputCodePop.SureOnclickListener {

    ScanManager scanManager;
    SurfaceView cameraPreview = null;
    View topMask;
    View bottomMask;
    ImageView scanLine;

    private ImageView backButton;
    private ImageView topRightIcon;
    private TextView titleText;
    private RelativeLayout inputCodeLayout;

    private InputCodePop inputCodePop;
    private ScanResultPop resultPop;
    /**
     * Codes in arrival order; the contains checks keep each code at most once.
     */
    private List<String> scannedCodes;

    private ImageView lightIcon;
    private RelativeLayout lightButton;
    // 标记与初始化
    private boolean lightOn = false;

    private void initViews(){
        backButton = (ImageView) findViewById(R.id.common_title_back);
        topRightIcon = (ImageView) findViewById(R.id.mipca_album);
        titleText = (TextView) findViewById(R.id.common_title_text);
        inputCodeLayout = (RelativeLayout) findViewById(R.id.re_inputcode);
        cameraPreview = (SurfaceView) findViewById(R.id.preview_view);
        topMask = findViewById(R.id.capture_mask_top);
        bottomMask = findViewById(R.id.capture_mask_bottom);
        scanLine = (ImageView) findViewById(R.id.capture_scan_line);
        lightButton = (RelativeLayout) findViewById(R.id.mipca_light_layout);
        lightIcon = (ImageView) findViewById(R.id.mipca_light_img);

        lightButton.setOnClickListener(this);

        backButton.setOnClickListener(this);
        inputCodeLayout.setOnClickListener(this);

        scannedCodes = new ArrayList<>();

        inputCodePop = new InputCodePop(this);
        inputCodePop.setSureClickListener(this);

        resultPop = new ScanResultPop(this);
        resultPop.setOnBtnClickListener(this);

        scanManager = new ScanManager(CommonScanActivity.this, cameraPreview, topMask,
                bottomMask, scanLine, 256, this);
    }

    @Override
    public void nextClick() {
        resultPop.dismiss();
        scanManager.reScan();
    }

    @Override
    public void onClick(View view) {
        // Taps that come too soon after the previous one are ignored.
        if(NoDoubleClickUtils.isFastDoubleClick()){
            return;
        }

        switch (view.getId()){
            case R.id.mipca_light_layout:
                scanManager.switchLight();
                //更换图标
                if (lightOn){
                    lightIcon.setImageResource(R.drawable.mipca_light_off);
                    lightOn = !lightOn;
                }else {
                    lightIcon.setImageResource(R.drawable.mipca_light_on);
                    lightOn = !lightOn;
                }
                break;
            case R.id.common_title_back:
                finish();
                break;
            case R.id.re_inputcode:
                inputCodePop.showAtLocation(topMask, Gravity.TOP, 0, 0);
                inputCodePop.showSoftInput();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Keeps the screen awake while the camera is scanning.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_camera);
        initViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        scanManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        scanManager.onResume();
    }

    @Override
    public void scanError(Exception e) {
        Toast.makeText(CommonScanActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
        // Every error is toasted; the preview is hidden only when the message starts with "相机".
        if (e.getMessage() != null && e.getMessage().startsWith("相机")) {
            cameraPreview.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void scanResult(Result rawResult, Bundle b) {
        // A scan that arrives while the manual-entry popup is open closes that popup first.
        if(inputCodePop.isShowing()){
            inputCodePop.dismiss();
        }

        if(!scannedCodes.contains(rawResult.getText())){
            scannedCodes.add(rawResult.getText());
        }

        //弹出扫描结果的弹窗
        resultPop.showAtLocation(topMask, Gravity.TOP, 0, 0);

    }

    @Override
    public void sureClick() {
        //确定，然后将结果返回去，销毁当前页面
        resultPop.dismiss();
        Intent intent = new Intent();
        // The cast works because the list is an ArrayList, which is Serializable.
        intent.putExtra("codeList", (Serializable) scannedCodes);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void sureOnclick(String inputCode) {
        // The typed code is merged into the scanned ones, and the whole list is returned without
        // showing the result popup.
        if(!scannedCodes.contains(inputCode)){
            scannedCodes.add(inputCode);
        }
        inputCodePop.dismiss();
        Intent intent = new Intent();
        intent.putExtra("codeList", (Serializable) scannedCodes);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


}
