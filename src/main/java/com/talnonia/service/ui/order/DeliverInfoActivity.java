/*
 * Shows the details of one shipment, read from the serializable DeliverInfo passed in the
 * "deliverInfo" extra. onCreate calls initViews before loadDeliverInfo because loadDeliverInfo
 * writes into the views that initViews looks up.
 */
package com.talnonia.service.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.model.DeliverInfo;
import com.talnonia.service.utils.StringUtil;

public class DeliverInfoActivity extends BaseActivity {

    private TextView channelNameText;
    private TextView deliverNoText;
    private TextView deliverTypeText;
    private TextView deliverTimeText;
    private TextView deliverManText;
    private TextView consigneeText;
    private TextView operatorNameText;
    private TextView stateText;


    private void loadDeliverInfo() {
        // The extra must be present; without it the first getter call throws.
        DeliverInfo deliverInfo = (DeliverInfo) this.getIntent().getSerializableExtra("deliverInfo");

        channelNameText.setText(deliverInfo.getChannelname());

        deliverNoText.setText(deliverInfo.getDeliverno());

        // Type "0" means sent to the user and "1" means sent to a partner provider; any other
        // value leaves the text unchanged.
        switch (deliverInfo.getType()) {
            case "0":
                deliverTypeText.setText("发给用户");
                break;
            case "1":
                deliverTypeText.setText("发给合作服务商");
                break;
        }

        deliverTimeText.setText(deliverInfo.getDelivertime());

        // Fills the format string with the courier's name and phone number.
        deliverManText.setText(String.format(getResources().getString(R.string.my_deliver_man), deliverInfo.getDeliverman(),
                deliverInfo.getDelivermantel()));

        // Without a consignee name the field shows "无" instead of a formatted name and phone.
        if(!StringUtil.isEmpty(deliverInfo.getConsignee())){
            consigneeText.setText(String.format(getResources().getString(R.string.my_consignee), deliverInfo.getConsignee(),
                    deliverInfo.getConsigneetel()));
        }else{
            consigneeText.setText("无");
        }

        operatorNameText.setText(deliverInfo.getOperatorname());

        // State "0" means awaiting shipment and "1" means shipment confirmed; other values leave
        // the text unchanged.
        switch (deliverInfo.getState()) {
            case "0":
                stateText.setText("等待发货");
                break;
            case "1":
                stateText.setText("确认发货");
                break;
        }
    }

    private void initViews() {
        initTopBar("发货详情", null , true, false);

        channelNameText = (TextView) findViewById(R.id.tv_channelname);
        deliverNoText = (TextView) findViewById(R.id.tv_deliverno);
        deliverTypeText = (TextView) findViewById(R.id.tv_deliver_type);
        deliverTimeText = (TextView) findViewById(R.id.tv_deliver_time);
        deliverManText = (TextView) findViewById(R.id.tv_deliver_man);
        consigneeText = (TextView) findViewById(R.id.tv_consignee);
        operatorNameText = (TextView) findViewById(R.id.tv_operatorname);
        stateText = (TextView) findViewById(R.id.tv_deliver_state);
    }

    @Override
    public void OnClick(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_delivery_order_detail);
        initViews();
        loadDeliverInfo();
    }

}
