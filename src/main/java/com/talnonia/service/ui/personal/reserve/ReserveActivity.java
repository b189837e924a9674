/*
 * Works as the menu hub for reserve features. onCreate inflates the menu and initViews shapes it
 * for the account type. Organization accounts get relabelled entries and lose the storage entry.
 * Other accounts keep only my-reserve, storage and any entries not hidden. Every tap opens the
 * matching screen with no extras.
 */
package com.talnonia.service.ui.personal.reserve;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseActivity;

public class ReserveActivity extends BaseActivity {

    /**
     * Seven menu rows, each opening one screen, plus three labels whose text differs by account
     * type.
     */
    private LinearLayout myReserveLayout, purchaseMaterialLayout, materialStorageLayout, reverseLogisticsLayout, sendBackRecordLayout, shoppingCartLayout, purchaseRecordLayout;
    private TextView firstLabel, secondLabel, thirdLabel;

    private void initViews() {
        initTopBar(getResources().getString(R.string.reserve_title), null, true, false);
        myReserveLayout = findViewById(R.id.my_reserve_layout);
        purchaseMaterialLayout = findViewById(R.id.purchase_material_layout);
        purchaseRecordLayout = findViewById(R.id.purchase_record_layout);
        shoppingCartLayout = findViewById(R.id.shopping_cart_layout);
        reverseLogisticsLayout = findViewById(R.id.reverse_logistics_layout);
        sendBackRecordLayout = findViewById(R.id.send_info_layout);
        firstLabel = findViewById(R.id.first_text_view);
        secondLabel = findViewById(R.id.second_text_view);
        thirdLabel = findViewById(R.id.third_text_view);
        materialStorageLayout = findViewById(R.id.material_storage_layout);
        // All three labels and the hidden storage row apply to organization accounts. Other
        // accounts keep the layout's label text and lose five rows.
        if (isOrganization()) {
            firstLabel.setText(getResources().getString(R.string.my_receive_title));
            secondLabel.setText(getResources().getString(R.string.material_purchase_title));
            thirdLabel.setText(getResources().getString(R.string.issue_blueprint_title));
            materialStorageLayout.setVisibility(View.GONE);
        } else {
            reverseLogisticsLayout.setVisibility(View.GONE);
            sendBackRecordLayout.setVisibility(View.GONE);
            purchaseRecordLayout.setVisibility(View.GONE);
            shoppingCartLayout.setVisibility(View.GONE);
            purchaseMaterialLayout.setVisibility(View.GONE);
        }
        // Listeners are set on all rows, even hidden ones, but GONE rows cannot receive taps.
        myReserveLayout.setOnClickListener(this);
        purchaseMaterialLayout.setOnClickListener(this);
        purchaseRecordLayout.setOnClickListener(this);
        shoppingCartLayout.setOnClickListener(this);
        reverseLogisticsLayout.setOnClickListener(this);
        sendBackRecordLayout.setOnClickListener(this);
        materialStorageLayout.setOnClickListener(this);
    }

    @Override
    public void OnClick(View v) {
        // Each row id maps to exactly one activity, started on top of this menu so pressing back
        // returns here.
        switch (v.getId()) {
            case R.id.my_reserve_layout:
                startActivity(new Intent(this, MyReserveActivity.class));
                break;
            case R.id.purchase_material_layout:
                startActivity(new Intent(this, PurchaseMaterialActivity.class));
                break;
            case R.id.purchase_record_layout:
                startActivity(new Intent(this, PurchaseRecordActivity.class));
                break;
            case R.id.shopping_cart_layout:
                startActivity(new Intent(this, ShoppingCartActivity.class));
                break;
            case R.id.reverse_logistics_layout:
                startActivity(new Intent(this, ReverseLogisticsActivity.class));
                break;
            case R.id.send_info_layout:
                startActivity(new Intent(this, SendBackRecordActivity.class));
                break;
            case R.id.material_storage_layout:
                startActivity(new Intent(this, MaterialStorageActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, which looks up every row and label in it.
        setContentView(R.layout.activity_reserve);
        initViews();
    }

}
