/*
 * Shows the materials about to be ordered or received, totals their cost, and submits them to the
 * server. onCreate builds the views and then fills the shared materials list from the launching
 * intent. The intent's intentType decides what is loaded and where the user goes after a
 * successful submit. On submit, organization accounts send a material-receive application and
 * other accounts send a purchase application. Both requests are built from the same materials
 * list.
 */
package com.talnonia.service.ui.personal.reserve;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.adapter.MaterialDataAdapter;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.greendao.entity.MaterialData;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.purchase.PurchaseService;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.DetailMaterialList;
import com.talnonia.service.model.PurchaseApply;
import com.talnonia.service.model.PurchaseMaterialList;
import com.talnonia.service.model.ReserveMaterial;
import com.talnonia.service.utils.GreenDaoManager;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Click handling goes through OnClick, because the views register this activity as their listener.
 */
public class PurchaseOrderDetailActivity extends BaseActivity {

    private static final String TAG = PurchaseOrderDetailActivity.class.getSimpleName();

    /**
     * submitButton is a TextView that serves as the submit button; its text is changed only for
     * organization accounts.
     */
    private TextView subjectView, statusView, dateView, amountView, materialCountView, totalPriceView, submitButton;
    private MyListView materialListView;

    private MaterialDataAdapter adapter;

    /**
     * The single source of truth for this screen. The adapter, updateTotals, both submit paths and
     * the cart deletion all read this list. loadIntentData always replaces it with a new list, so
     * it is non-null after onCreate.
     */
    private List<MaterialData> materials;

    /**
     * Set from the intent extra, defaulting to 0. A value of 1 means one ReserveMaterial was
     * passed, 2 means a MaterialData list was passed, and any other value loads nothing and does
     * not navigate after a submit.
     */
    private int intentType;

    /**
     * Rebuilt from materials on every submit click, so repeated taps send the current amounts.
     */
    private List<DetailMaterialList> detailMaterials;

    private List<PurchaseMaterialList> purchaseMaterials;

    // 初始化View
    private void initViews() {
        subjectView = findViewById(R.id.order_subject_view);
        statusView = findViewById(R.id.order_status_view);
        dateView = findViewById(R.id.purchase_date_view);
        amountView = findViewById(R.id.detail_total_price_view);
        materialListView = findViewById(R.id.detail_listView);
        materialCountView = findViewById(R.id.count_view);
        totalPriceView = findViewById(R.id.material_total_price_view);
        submitButton = findViewById(R.id.submit_button);
        // The submit and address buttons both route their clicks to OnClick through this activity.
        submitButton.setOnClickListener(this);
        findViewById(R.id.receiving_address_btn).setOnClickListener(this);
        // Organization accounts get the receiving title and button text, and other accounts keep
        // the layout's button text.
        if (isOrganization()) {
            initTopBar("领料详情", null, true, false);
            submitButton.setText("申请领料");
        } else {
            initTopBar("订单详情", null, true, false);
        }
        // The adapter starts with no items and is filled later by loadIntentData. Receive-price
        // display is switched on for the same accounts that updateTotals prices by receive price.
        adapter = new MaterialDataAdapter(this, null, R.layout.list_receive_order_content);
        adapter.setUseReceivePrice(isOrganization());
        materialListView.setAdapter(adapter);
    }

    /**
     * Sends a purchase application. The response is parsed as CurrencyResponse<PurchaseApply>, and
     * a code of "1" counts as success.
     */
    private void submitPurchase(String userId, List<PurchaseMaterialList> list, String store_name) {
        showProgress("");
        PurchaseService.getInstance().purchaseApply(this, userId, list, store_name, new ResultCallback() {
            @Override
            public void onSuccess(String response) {
                Gson jsonHelper = new Gson();
                CurrencyResponse<PurchaseApply> result = jsonHelper.fromJson(response, new TypeToken<CurrencyResponse<PurchaseApply>>(){}.getType());
                // Any code other than "1" only shows the server message and keeps the screen open
                // so the user can retry.
                if (result.getCode().equals("1")) {
                    showSuccessWithStatus(result.getMessage());
                    if (intentType != 0) {
                        if (intentType == 2) {
                            // Deletes the same local rows that came from the cart in one
                            // transaction, so ordered items disappear from the cart.
                            GreenDaoManager.getInstance().getDaoSession().getMaterialDataDao().deleteInTx(materials);
                            startActivity(new Intent(mContext, PurchaseRecordActivity.class));
                            finish();
                            // Closes the cart screen through its static instance, so pressing back
                            // does not return to the submitted cart.
                            ShoppingCartActivity.instance.finish();
                        } else if (intentType == 1) {
                            startActivity(new Intent(mContext, PurchaseRecordActivity.class));
                            finish();
                            // For a single reserved material the reserve list screen is closed
                            // instead, leaving the record list on top.
                            MyReserveActivity.instance.finish();
                        }
                    }
                } else {
                    showInfoWithStatus(result.getMessage());
                }
            }

            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败!");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_order_detail);
        // initViews must run first because loadIntentData fills the adapter that initViews
        // creates.
        initViews();
        loadIntentData();
    }

    @Override
    public void OnClick(View v) {
        if (v.getId() == R.id.receiving_address_btn) {
            startActivity(new Intent(this, ReceivingAddressActivity.class));
        } else if (v.getId() == R.id.submit_button) {
            // Each row becomes one request item, with its id and apply amount turned into strings.
            // For example, id 42 with amount 3 gives material_id "42" and receive_amount "3".
            if (isOrganization()) {
                detailMaterials = new ArrayList<>();
                for (MaterialData data: materials) {
                    DetailMaterialList list = new DetailMaterialList();
                    list.setMaterial_id(data.getId() + "");
                    list.setReceive_amount(data.getApply_amount() + "");
                    detailMaterials.add(list);
                }
                submitDetail(getSubscriber().getId(), detailMaterials);
            } else {
                purchaseMaterials = new ArrayList<>();
                for (MaterialData data: materials) {
                    PurchaseMaterialList list = new PurchaseMaterialList();
                    list.setMaterial_id(data.getId() + "");
                    list.setPurchase_amount(data.getApply_amount() + "");
                    purchaseMaterials.add(list);
                }
                // A purchase is submitted with a fixed store name rather than a user-chosen
                // address.
                submitPurchase(getSubscriber().getId(), purchaseMaterials, "朝阳区高碑店");
            }

        }
    }


    /**
     * 提交领料申请
     */
    public void submitDetail(String id, List list) {
        showProgress("");
        PurchaseService.getInstance().applyForMaterials(this, id, list, new ResultCallback() {
            @Override
            public void onSuccess(String response) {
                dismiss();
                Gson jsonHelper = new Gson();
                // The response is parsed as a raw CurrencyResponse because only the code and
                // message are read.
                CurrencyResponse result = jsonHelper.fromJson(response, CurrencyResponse.class);
                if (result.getCode().equals("1")) {
                    showSuccessWithStatus(result.getMessage());
                    if (intentType != 0) {
                        if (intentType == 2) {
                            GreenDaoManager.getInstance().getDaoSession().getMaterialDataDao().deleteInTx(materials);
                            startActivity(new Intent(mContext, PurchaseRecordActivity.class));
                            finish();
                            ShoppingCartActivity.instance.finish();
                        } else if (intentType == 1) {
                            startActivity(new Intent(mContext, PurchaseRecordActivity.class));
                            finish();
                            MyReserveActivity.instance.finish();
                        }
                    }
                } else {
                    showInfoWithStatus(result.getMessage());
                }
            }

            @Override
            public void onFailed() {
                showErrorWithStatus("请求失败!");
            }
        });
    }


    /**
     * Multiplies each row's apply amount by its unit price and sums the results. Organization
     * accounts use receive_price and other accounts use public_price.
     */
    public void updateTotals() {
        if (isOrganization()) {
            double total = 0;
            for (int i = 0; i < materials.size(); i++) {
                int count = materials.get(i).getApply_amount();
                // Rows with an empty receive price add nothing. For example, price "2.5" with
                // amount 4 plus an empty price with amount 1 gives a total of 10.0.
                if (!StringUtil.isEmpty(materials.get(i).getReceive_price())) {
                    double price = Double.valueOf(materials.get(i).getReceive_price());
                    total += price * count;
                }
            }
            // The count shows the number of rows, not the sum of the amounts; those two rows would
            // show 2.
            materialCountView.setText(materials.size() + "");
            totalPriceView.setText(StringUtil.filtrationDoubleNum(total) + "");
        } else {
            double total = 0;
            for (int i = 0; i < materials.size(); i++) {
                int count = materials.get(i).getApply_amount();
                double price = materials.get(i).getPublic_price();
                total += price * count;
            }
            materialCountView.setText(materials.size() + "");
            totalPriceView.setText(StringUtil.filtrationDoubleNum(total) + "");
        }
    }

    public void loadIntentData() {
        // Reset first so materials is never null, even when intentType is 0 and nothing is loaded.
        materials = new ArrayList<>();
        Intent intent = getIntent();
        intentType = intent.getIntExtra("intentType", 0);
        switch (intentType) {
            case 0:
                break;
            case 1:
                // Converts the string fields of the ReserveMaterial: the id is parsed to Long,
                // public price to Double and amount to Integer. receive_price stays a string,
                // which updateTotals parses later.
                ReserveMaterial material = (ReserveMaterial) intent.getSerializableExtra("materialData");
                if (material != null) {
                    MaterialData data = new MaterialData();
                    data.setId(Long.valueOf(material.getMaterial_id()));
                    data.setMaterial_name(material.getMaterial_name());
                    data.setPublic_price(Double.valueOf(material.getPublic_price()));
                    data.setReceive_price(material.getReceive_price());
                    data.setApply_amount(Integer.valueOf(material.getAmount()));
                    materials.add(data);
                    // The adapter and totals are refreshed only when the extra is present;
                    // otherwise the screen stays empty.
                    adapter.replaceItems(materials);
                    updateTotals();
                }
                break;
            case 2:
                // A missing or empty list leaves materials empty. Otherwise its elements are
                // copied into the screen's own list, and those same objects are deleted from the
                // database after a cart submit.
                ArrayList<MaterialData> list = (ArrayList<MaterialData>) intent.getSerializableExtra("materialList");
                if (list != null && list.size() != 0) {
                    materials.clear();
                    materials.addAll(list);
                    adapter.replaceItems(materials);
                    updateTotals();
                }
                break;
            default:
                break;
        }
    }

}
