/*
 * Shows one send-back record that arrives whole as the "data" serializable extra. onCreate binds
 * the four text views through ButterKnife, sets the title bar, and then copies the record's
 * material name, price, quantity and remark into them. No request is made, so the screen shows
 * exactly what the tapped list row held.
 */
package com.talnonia.service.ui.personal.reserve;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.model.SendBackRecord;

public class SendBackDetailActivity extends BaseActivity {

    @BindView(R.id.send_back_material_name)
    TextView mMaterialName;

    @BindView(R.id.send_back_material_price)
    TextView mMaterialPrice;

    @BindView(R.id.send_back_num)
    TextView mMaterialNum;

    @BindView(R.id.send_back_reason)
    TextView mSendBackReason;

    private void showDetail() {
        // The caller must put a SendBackRecord under "data"; SendBackRecordActivity does this with
        // the tapped row.
        SendBackRecord record = (SendBackRecord) getIntent().getSerializableExtra("data");
        mMaterialName.setText(record.getMaterial_name());
        mMaterialPrice.setText(record.getReturn_price());
        mMaterialNum.setText(record.getReturn_number());
        mSendBackReason.setText(record.getRemark());
    }

    @Override
    public void OnClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sendback_detail);
        // Binding must come after setContentView, so the views exist, and before showDetail, which
        // writes to them.
        ButterKnife.bind(this);
        initTopBar("退件详情", null, true, false);
        showDetail();
    }
}
