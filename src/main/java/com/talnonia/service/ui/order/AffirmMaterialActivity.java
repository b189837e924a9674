/*
 * Shows an order's material lines and fee lines together with fee totals, and lets the user
 * confirm or reject the order's accounting. onCreate calls initViews before fillData, because
 * fillData fills the adapters that initViews creates. fillData reads the orderId, the serialized
 * "data" list and the fee strings from the intent. Either button calls updateAffirmStatus with
 * action "2" to confirm or "3" to reject. On code "1", message 100 is sent after one second and
 * closes the screen.
 */
package com.talnonia.service.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import com.talnonia.service.R;
import com.talnonia.service.adapter.OrderDetailAdapter2;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.http.api.OrderRequests;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.OrderDetailList;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 核算时查看全部物料和费用(展示)
 * 校验成功确认或者驳回
 */
public class AffirmMaterialActivity extends BaseActivity implements Handler.Callback{
    //订单号
    private String orderId;
    //物料
    private MyListView materialList;
    //费用
    private MyListView feeList;
    private OrderDetailAdapter2 materialAdapter;
    private OrderDetailAdapter2 feeAdapter;
    //确认按钮
    private TextView confirmView;
    //驳回按钮
    private TextView rejectView;
    //产品信息
    private TextView productInfoView;
    //费用总计
    private TextView totalFeeView;
    //服务费
    private TextView serviceFeeLabel;
    private TextView serviceFeeView;
    //物料费
    private TextView materialFeeView;
    //特殊费用
    private TextView specialFeeView;
    private Handler handler;
    //全部费用
    private List<OrderDetailList> allDetails;
    //物料费用
    private List<OrderDetailList> materialDetails;
    //工时费用
    private List<OrderDetailList> feeDetails;
    /**
     * 填充数据
     */
    private void fillData(){
        materialDetails=new ArrayList<>();
        feeDetails=new ArrayList<>();
        Intent intent=getIntent();
        orderId=intent.getStringExtra("orderId");
        allDetails=(List<OrderDetailList>)intent.getSerializableExtra("data");
        //筛选物料和工费明细
        for (OrderDetailList list:allDetails){
            switch (list.getDetailtype()){
                case "2":
                    //物料
                    materialDetails.add(list);
                    break;
                case "0":
                    //费用
                    feeDetails.add(list);
                    break;
            }
        }
        //填充数据
        materialAdapter.replaceItems(materialDetails);
        feeAdapter.replaceItems(feeDetails);
        productInfoView.setText(intent.getStringExtra("productInfo"));
        // The total always gets the "元" suffix, while the material and special fees further down
        // are shown without it.
        totalFeeView.setText(intent.getStringExtra("sumFee")+"元");
        // The service fee row is shown only when orderSource is "P". If the service fee is empty,
        // the value view keeps its layout text.
        if ("P".equals(intent.getStringExtra("orderSource"))){
            serviceFeeLabel.setVisibility(View.VISIBLE);
            serviceFeeView.setVisibility(View.VISIBLE);
            String serviceFee=intent.getStringExtra("serviceFee");
            if (!StringUtil.isEmpty(serviceFee)){serviceFeeView.setText(serviceFee+"元");}
        }else {
            serviceFeeLabel.setVisibility(View.GONE);
            serviceFeeView.setVisibility(View.GONE);
        }
        String materialFee=intent.getStringExtra("materialFee");
        // An empty material or special fee leaves whatever text the layout defines.
        if (!StringUtil.isEmpty(materialFee)){materialFeeView.setText(materialFee);}
        String specialFee=intent.getStringExtra("specialFee");
        if (!StringUtil.isEmpty(specialFee)){specialFeeView.setText(specialFee);}
    }
    private void initViews() {
        initTopBar("订单核算",null,true,false);
        materialList=findViewById(R.id.materialLV_materialList);
        feeList=findViewById(R.id.materialLV_feeList);
        confirmView=findViewById(R.id.materialBV_confirm);
        rejectView=findViewById(R.id.materialBV_reject);
        productInfoView=findViewById(R.id.materialPV_productInfo);
        totalFeeView=findViewById(R.id.materialTV_sum);
        serviceFeeLabel=findViewById(R.id.materialPV_label1);
        serviceFeeView=findViewById(R.id.materialPV_feeService);
        materialFeeView=findViewById(R.id.materialPV_feeMaterial);
        specialFeeView=findViewById(R.id.materialPV_feeOther);
        // Both adapters start with a null list. fillData later gives them content through
        // replaceItems.
        materialAdapter=new OrderDetailAdapter2(this,null,R.layout.adapter_order_detail2);
        feeAdapter=new OrderDetailAdapter2(this,null,R.layout.adapter_order_detail2);
        materialList.setAdapter(materialAdapter);
        feeList.setAdapter(feeAdapter);
        confirmView.setOnClickListener(this);
        rejectView.setOnClickListener(this);
        handler=new Handler(this);
    }
    /**
     * 提交处理结果
     * 驳回或者确认
     */
    private void submitOrderAction(String orderId,String action,String message){
        showProgress("");
        OrderRequests.getInstance().updateAffirmStatus(this, action, orderId, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String data) {
                Gson helper=new Gson();
                CurrencyResponse response=helper.fromJson(data,CurrencyResponse.class);
                if ("1".equals(response.getCode())){
                    showSuccessWithStatus(message);
                    // No result is set before finishing, so the caller receives the default
                    // RESULT_CANCELED.
                    handler.sendEmptyMessageDelayed(100,1000);
                }else {
                    showInfoWithStatus(response.getMessage());
                }
            }
        });
    }
    @Override
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.materialBV_confirm:
                // Action "2" confirms the accounting and "3" rejects it.
                submitOrderAction(orderId,"2","已确认");
                break;
            case R.id.materialBV_reject:
                submitOrderAction(orderId,"3","已驳回");
                break;
        }
    }
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what== 100){
            finish();
        }
        return false;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_affirm_material);
        initViews();
        fillData();
    }
}
