/*
 * Collects the details of an old item being taken back for an order and submits them to the
 * server. The caller's "info" bundle supplies the order, product and customer fields. Brand,
 * standard and model are picked one after another in SelectInfoActivity, each later pick keyed by
 * the ids chosen before it, while the typed model, amount, count and remark are read only when
 * submitting. When the server answers with code "1", message 100 is sent after a delay, and
 * handleMessage then returns RESULT_OK and closes the activity.
 */
package com.talnonia.service.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.http.api.WasteRequests;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.utils.EditUtil;
import com.talnonia.service.utils.MoneyInput;
import com.talnonia.service.utils.StringUtil;

/**
 * 填写旧品信息
 */

public class AddWasteActivity extends BaseActivity implements Handler.Callback {
    //品牌名
    private String brandName;
    //品牌id
    private String brandId;
    //规格
    private String standardName;
    //规格id
    private String standardId;
    //机型
    private String modelName;
    //机型id
    private String modelId;
    //待回收商品信息
    private Bundle productExtras;
    //品牌，规格，机型，数量，型号
    private RelativeLayout brandLayout,standardLayout,modelLayout;
    private TextView brandView,standardView,modelView;
    private EditText remarkEdit,modelEdit,amountEdit,countEdit;
    private TextView submitView;
    private Handler handler;
    private TextView productNameView;
    /**
     * Shows a progress indicator and passes every argument straight through, in order, to
     * WasteRequests.createWaste. A response is taken as success only when the parsed
     * CurrencyResponse code equals "1". Any other code shows the server message and leaves the
     * form open, so the user can correct it and submit again.
     */
    private void submitWaste(String brandName,String distId,String orderId,String itemType,String itemType2,
                             String multiple,String productId,String productName,String registeredAmount,
                             String reqNo,String salesUnitName,String standard,String svcAddress,String svcUserName,
                             String svcUserPhone,String userId,String userName){
        showProgress("");
        WasteRequests.getInstance().createWaste(this, brandName, distId, orderId, itemType, itemType2,
                multiple, productId, productName, registeredAmount, reqNo, salesUnitName, standard,
                svcAddress, svcUserName, svcUserPhone, userId, userName, new ResultCallback() {
                    @Override
                    public void onFailed() {
                        showErrorWithStatus("网络请求失败!");
                    }

                    @Override
                    public void onSuccess(String data) {
                        Gson helper=new Gson();
                        CurrencyResponse response=helper.fromJson(data,CurrencyResponse.class);
                        if ("1".equals(response.getCode())){
                            showSuccessWithStatus("成功");
                            // The one-second delay lets the success status show before
                            // handleMessage closes the screen. The code 100 must match the check
                            // in handleMessage.
                            handler.sendEmptyMessageDelayed(100,1000);
                        }else {
                            showInfoWithStatus(response.getMessage());
                        }
                    }
                });
    }
    /**
     * 初始化传参
     */
    private void initExtras(){
        Intent intent=getIntent();
        // The caller must put an "info" bundle on the intent. It is kept for the whole visit,
        // because OnClick reads productId, orderId, orderNumber and the user fields from it again.
        productExtras=intent.getBundleExtra("info");
        productNameView.setText(productExtras.getString("productName"));
    }
    private void initViews() {
        initTopBar("旧品信息",null,true,false);
        productNameView=findViewById(R.id.wastePV_productName);
        brandLayout=findViewById(R.id.wasteLV_selectBrand);
        standardLayout=findViewById(R.id.wasteLV_selectStandard);
        modelLayout=findViewById(R.id.wasteLV_selectModel);
        modelEdit=findViewById(R.id.wasteEV_selectModel);
        amountEdit=findViewById(R.id.wasteEV_price);
        countEdit=findViewById(R.id.wasteEV_workCount);
        submitView=findViewById(R.id.wasteBV_submit);
        brandView=findViewById(R.id.wasteTV_selectBrand);
        standardView=findViewById(R.id.wasteTV_selectStandard);
        modelView=findViewById(R.id.wasteTV_selectModel);
        remarkEdit=findViewById(R.id.wasteEV_remark);

        brandLayout.setOnClickListener(this);
        standardLayout.setOnClickListener(this);
        modelLayout.setOnClickListener(this);
        submitView.setOnClickListener(this);
        // Installs MoneyInput as the only filter on the amount field, which gives that field its
        // own input rule apart from the other fields.
        InputFilter[] filters = {new MoneyInput()} ;
        amountEdit.setFilters(filters);
        // Delivers the delayed message 100 from submitWaste back to handleMessage through this
        // callback.
        handler=new Handler(this);
        //添加过滤
        EditUtil.setEditTextInhibitInputSomeChat(modelEdit);
        //添加长度过滤
        modelEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        remarkEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
    }
    /**
     * Handles clicks from the three selector rows and the submit button, which are registered in
     * initViews.
     */
    @Override
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.wasteLV_selectBrand:
                //选择品牌
                Intent brandIntent=new Intent(this,SelectInfoActivity.class);
                brandIntent.putExtra("type","brand");
                brandIntent.putExtra("productId",productExtras.getString("productId"));
                // The request codes 1000, 1001 and 1002 identify which selection comes back in
                // onActivityResult.
                startActivityForResult(brandIntent,1000);
                break;
            case R.id.wasteLV_selectStandard:
                //选择规格
                Intent standardIntent=new Intent(this,SelectInfoActivity.class);
                standardIntent.putExtra("type","standard");
                standardIntent.putExtra("productId",productExtras.getString("productId"));
                // brandId is sent even when no brand has been picked yet, in which case the extra
                // holds null.
                standardIntent.putExtra("brandId",brandId);
                startActivityForResult(standardIntent,1001);
                break;
            case R.id.wasteLV_selectModel:
                //选择机型
                Intent modelIntent=new Intent(this,SelectInfoActivity.class);
                modelIntent.putExtra("type","model");
                modelIntent.putExtra("productId",productExtras.getString("productId"));
                modelIntent.putExtra("brandId",brandId);
                modelIntent.putExtra("standardId",standardId);
                startActivityForResult(modelIntent,1002);
                break;
            case R.id.wasteBV_submit:
                //提交旧品信息
                if (StringUtil.isEmpty(brandName)){showInfoWithStatus("请选择品牌");return;}
                if (StringUtil.isEmpty(modelName)){modelName="";}
                String model= StringUtil.getTextViewString(modelEdit);
                if (StringUtil.isEmpty(model)){showInfoWithStatus("请输入机器型号");return;}
                String amount= StringUtil.getTextViewString(amountEdit);
                if (StringUtil.isEmpty(amount)){showInfoWithStatus("请输入回收金额");return;}
                String count= StringUtil.getTextViewString(countEdit);
                if (StringUtil.isEmpty(count)){showInfoWithStatus("请输入机器数量");return;}
                String remark= StringUtil.getTextViewString(remarkEdit);
                if (StringUtil.isEmpty(remark)){remark="";}
                // Maps the form onto createWaste's parameters: the typed model goes into itemType,
                // the selected model name into itemType2, the count into multiple, the amount into
                // registeredAmount, the orderNumber into reqNo, the remark into salesUnitName and
                // standardName into standard.
                submitWaste(brandName,getSubscriber().getFacilitatorid(),productExtras.getString("orderId"),model,modelName,count,
                        productExtras.getString("productId"),productExtras.getString("productName"),amount,productExtras.getString("orderNumber"),
                        remark,standardName,productExtras.getString("userAddress"),productExtras.getString("userName"),
                        productExtras.getString("userTel"),getSubscriber().getId(),getSubscriber().getName());
                break;
        }
    }
    @Override
    public boolean handleMessage(Message msg) {
        // Only code 100 closes the screen, and it returns RESULT_OK with no data so the caller
        // knows a record was added.
        if (msg.what== 100){
            setResult(RESULT_OK,null);
            finish();
        }
        return false;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_waste);
        initViews();
        initExtras();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selection keeps the earlier values and labels as they were.
        if (resultCode!=RESULT_OK){return;}
        switch (requestCode){
            case 1000:
                //选择了品牌
                brandId=data.getStringExtra("brandId");
                brandName=data.getStringExtra("brandName");
                brandView.setText(brandName);
                // Standards and models depend on the brand, so their labels and selections are
                // cleared when a new brand is chosen.
                standardId=null;
                standardName=null;
                modelId=null;
                modelName=null;
                standardView.setText("");
                modelView.setText("");
                break;
            case 1001:
                //选择规格
                standardId=data.getStringExtra("standardId");
                standardName=data.getStringExtra("standardName");
                standardView.setText(standardName);
                // A new standard keeps the brand but clears the model, because the model list is
                // requested with the standardId.
                modelId=null;
                modelName=null;
                modelView.setText("");
                break;
            case 1002:
                //选择机型
                modelId=data.getStringExtra("modelId");
                modelName=data.getStringExtra("modelName");
                modelView.setText(modelName);
                break;
        }
    }
}
