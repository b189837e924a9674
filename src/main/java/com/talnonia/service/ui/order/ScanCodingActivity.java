/*
 * Collects machine codes for an order, from the launching intent and from a scanner screen, lists
 * them and uploads them joined by commas. onCreate reads "canEdit", builds the views and the
 * shared codes list, then calls loadCodesFromIntent. That method fills the list from "machineCode"
 * or, when it is empty, opens the scanner after a short delay. Scan results return through
 * onActivityResult with request code 100 and are merged without repeating existing codes. Delayed
 * steps go through the Handler: message 101 closes the screen after a successful upload, and 102
 * hides the progress and starts scanning.
 */
package com.talnonia.service.ui.order;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import com.talnonia.service.R;
import com.talnonia.service.adapter.RemovableStringAdapter;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.http.api.OrderRequests;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.utils.PermissionUtil;
import com.talnonia.service.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ScanCodingActivity extends BaseActivity implements Handler.Callback
{
    /**
     * Bound to this activity's handleMessage and used only for the two delayed messages.
     */
    private Handler handler =  new Handler(this);
    private LinearLayout editLayout;
    private ImageView scanButton;
    private ListView codeListView;
    private TextView submitButton;
    /**
     * Backing list shared with codeAdapter, so changes appear after notifyDataSetChanged.
     */
    private List<String> codes;
    private String machineCode;
    private RemovableStringAdapter codeAdapter;
    private boolean canEdit;

    /**
     * 上传机器编码
     */
    private void uploadCodes(String machineCode,String orderId) {

        // Success needs response code "1": a success message shows and the screen closes 500 ms
        // later so it can be read. Any other code shows the server's message and stays open.
        OrderRequests.getInstance().updateMachineCode(this,machineCode,orderId,new ResultCallback()
        {
            @Override
            public void onFailed()
            {
                showErrorWithStatus("请求失败!");
            }

            @Override
            public void onSuccess(String response)
            {
                Gson helper = new Gson();
                CurrencyResponse currencyResponse = helper.fromJson(response, CurrencyResponse.class);
                if(currencyResponse.getCode().equals("1")){
                    showSuccessWithStatus("上传成功!");
                    handler.sendEmptyMessageDelayed(101,500);
                }else {
                    showInfoWithStatus(currencyResponse.getMessage());
                }
            }
        });
    }


    /**
     * Appends a comma after each code and trims the last one, so ["A1","B2"] gives "A1,B2". An
     * empty list gives "", which OnClick treats as nothing scanned.
     */
    private String joinCodes() {
        StringBuilder builder = new StringBuilder();
        for (String code : codes) {
            builder.append(code);
            builder.append(",");
        }
        String result = builder.toString();
        if(result.endsWith(",")) {
            result  = result.substring(0, result.length()-1);
        }
        return result;
    }


    /**
     * Must run after initViews, because codes and codeAdapter are created there. With no stored
     * codes, progress is shown and message 102 fires 200 ms later to open the scanner.
     */
    private void loadCodesFromIntent() {
        machineCode = getIntent().getStringExtra("machineCode");
        if(StringUtil.isEmpty(machineCode)) {
            showProgress("");
            handler.sendEmptyMessageDelayed(102,200);
        } else {
            showProgress("");
            String[] codesFromIntent = machineCode.split(",");
            for (int i = 0; i < codesFromIntent.length; i++) {
                codes.add(codesFromIntent[i]);
            }
            codeAdapter.notifyDataSetChanged();
            dismiss();
        }
    }



    private void initViews() {
        initTopBar("机器编码", null, true, false);
        editLayout = (LinearLayout) findViewById(R.id.ll_editLayout);
        scanButton = (ImageView) findViewById(R.id.iv_scanCoding);
        codeListView = (ListView) findViewById(R.id.lv_codes);
        submitButton = (TextView) findViewById(R.id.tv_submitCode);
        // Read-only mode hides the submit button and the edit row, and the adapter is also set
        // non-editable.
        if(!canEdit) {
            submitButton.setVisibility(View.GONE);
            editLayout.setVisibility(View.GONE);
        }
        scanButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        codes = new ArrayList<>();
        codeAdapter = new RemovableStringAdapter(this, codes, R.layout.removable_text_item);
        codeAdapter.setEditable(canEdit);
        codeListView.setAdapter(codeAdapter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_coding);
        // Must be read before initViews, which uses it.
        canEdit = getIntent().getBooleanExtra("canEdit", false);
        initViews();
        loadCodesFromIntent();
    }



    private void openScanner() {
        // havePermission runs when the camera permission is already held. Otherwise the request
        // uses code 100, handled in onRequestPermissionsResult. Both paths start the scanner with
        // request code 100.
        PermissionUtil.checkPermission(this, Manifest.permission.CAMERA, "请开启相机权限..", 100, new PermissionUtil.PermissionResultListener()
        {
            @Override
            public void havePermission()
            {
                startActivityForResult(new Intent(ScanCodingActivity.this, CommonScanActivity.class), 100);
            }
        });
    }
    @Override
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_scanCoding:
                openScanner();
                break;
            case R.id.tv_submitCode:
                // Progress is shown before joining; if nothing was scanned, an info message is
                // shown instead of uploading.
                showProgress("");
                String codesStr = joinCodes();
                if(!StringUtil.isEmpty(codesStr)) {
                    uploadCodes(codesStr,getIntent().getStringExtra("orderId"));
                } else {
                    showInfoWithStatus("请进行扫码!");
                }

                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        switch (msg.what){
            case 101:
                finish();
                break;
            case 102:
                dismiss();
                openScanner();
                break;
        }

        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled scan leaves the list unchanged.
        if(resultCode!=RESULT_OK){
            return;
        }

        if(requestCode==100){
            showProgress("");
            List<String> codeList = (List<String>) data.getSerializableExtra("codeList");
            // Drops entries already in codes. i-- re-checks the index that the next element shifts
            // into, so codes ["A"] with scanned ["A","B"] leaves ["B"]. Repeats inside the scanned
            // list itself are kept.
            for (int i = 0; i < codeList.size(); i++) {
                if(codes.contains(codeList.get(i))) {
                    codeList.remove(i--);
                }
            }
            codes.addAll(codeList);
            codeAdapter.notifyDataSetChanged();
            dismiss();
        }
        }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode)
        {
            case 100:
                // Only the first result is checked, as code 100 requests only the camera
                // permission here. If granted, the scanner starts right away; if denied, this is
                // only logged.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    startActivityForResult(new Intent(this,CommonScanActivity.class),100);
                } else
                {
                    // Permission Denied
                    Log.e("权限检测", "onRequestPermissionsResult: -----------未获取相机权限");
                }
                break;
            default:
                break;
        }
    }
}
