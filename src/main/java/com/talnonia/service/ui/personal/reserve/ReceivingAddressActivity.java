/*
 * Shows the receiving-address screen. It sets the title bar, finds the address list and the
 * add-address button, and routes that button's clicks to OnClick.
 */
package com.talnonia.service.ui.personal.reserve;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseActivity;

public class ReceivingAddressActivity extends BaseActivity {

    private ListView addressListView;

    private TextView addAddressView;

    /**
     * Must run after setContentView, because every lookup here reads the inflated layout.
     */
    private void initViews() {
        initTopBar(getResources().getString(R.string.receiving_address_title), null, true, false);
        addressListView = (ListView) findViewById(R.id.address_list_view);
        addAddressView = (TextView) findViewById(R.id.add_address_button);
        addAddressView.setOnClickListener(this);
    }

    @Override
    public void OnClick(View v) {
        // Only the add-address button is registered, so it is the only id that reaches this
        // switch.
        switch (v.getId()) {
            case R.id.add_address_button:
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receiving_address);
        initViews();
    }

}
