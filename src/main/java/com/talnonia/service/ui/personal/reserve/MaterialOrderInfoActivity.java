/*
 * Shows the items of one reserve or purchase record and lets the user act on it, with two modes
 * chosen by isOrganization. In organization mode, loadMaterials fetches the record's materials and
 * calculateTotal sums quantity and price. In personal mode, loadPurchaseDetail fetches detail
 * rows, and the total price comes from the launching intent. Each successful load stores orderId
 * from the first item, and OnClick sends that id to one of three service calls. A successful call
 * posts message 100 after 300 ms, and handleMessage then finishes the screen.
 */
package com.talnonia.service.ui.personal.reserve;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.adapter.MaterialPurchaseAdapter2;
import com.talnonia.service.adapter.PurchaseDetailAdapter;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.purchase.PurchaseService;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.model.CurrencyDataArray;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.MaterialPurchase;
import com.talnonia.service.model.PurchaseDetail;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

public class MaterialOrderInfoActivity extends BaseActivity implements Handler.Callback {

    private String tag = MaterialOrderInfoActivity.class.getSimpleName();
    private MyListView listView;
    private TextView countView;
    private TextView totalPriceView;
    private TextView confirmButton;
    private TextView submitButton;
    private TextView receiveTitleView;
    private MaterialPurchaseAdapter2 organizationAdapter;
    /**
     * Materials of the record in organization mode; it starts empty in initData and is replaced
     * wholesale by each successful load, after which calculateTotal reads it.
     */
    private List<MaterialPurchase> purchases;
    private PurchaseDetailAdapter personalAdapter;
    /**
     * Id sent by every button action. It is taken from the first item of the loaded list (purchase
     * record id in personal mode, receive id in organization mode) and stays null until a load
     * succeeds.
     */
    private String orderId;
    /**
     * Created in initView; it delivers the delayed message 100 that closes the screen after a
     * successful action.
     */
    private Handler handler;


    /**
     * Personal mode: fetches the purchase detail rows for one record, fills the list and shows the
     * row count; the total price is not computed here but set from the intent in initData.
     */
    private void loadPurchaseDetail(String purchaseId) {
        showProgress("");
        PurchaseService.getInstance().getPurchaseDetail(this, purchaseId, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败!");
            }

            @Override
            public void onSuccess(String json) {
                CurrencyDataArray<PurchaseDetail> responseData = new Gson().fromJson(json, new TypeToken<CurrencyDataArray<PurchaseDetail>>() {
                }.getType());
                if (responseData.getCode().equals("1")) {
                    personalAdapter.replaceItems(responseData.getData());
                    // All rows are taken to belong to one record, so the first row's record id
                    // stands for the whole order.
                    orderId = responseData.getData().get(0).getPurchase_rocord_id();
                    // The count here is the number of rows, e.g. 3 detail rows show 3, whereas
                    // organization mode sums the quantities.
                    countView.setText(responseData.getData().size() + "");
                    dismiss();
                } else {
                    showInfoWithStatus(responseData.getMessage());
                }
            }
        });
    }

    /**
     * Chooses adapter and data source by isOrganization; this must run after initView because it
     * uses listView and totalPriceView.
     */
    private void initData() {
        purchases = new ArrayList<>();
        String recordId;
        if (isOrganization()) {
            organizationAdapter = new MaterialPurchaseAdapter2(this, null, R.layout.in_library_item2);
            listView.setAdapter(organizationAdapter);
            // The organization record id arrives as an int extra and is turned into a string; -1
            // is the default for an absent extra, and the check below skips loading only for that
            // value.
            recordId = getIntent().getIntExtra("recordId", -1) + "";
            getIntent().getIntExtra("recordState", -1);
            if (Integer.parseInt(recordId) != -1) {
                loadMaterials(recordId);
            }
        } else {
            personalAdapter = new PurchaseDetailAdapter(this, null, R.layout.in_library_item2);
            listView.setAdapter(personalAdapter);
            recordId = getIntent().getStringExtra("recordId");
            getIntent().getStringExtra("recordState");
            String totalPrice = getIntent().getStringExtra("totalPrice");
            // A null or empty string id skips the request and leaves the list empty, but the total
            // price text is still set.
            if (!StringUtil.isEmpty(recordId)) {
                loadPurchaseDetail(recordId);
            }
            totalPriceView.setText(totalPrice);
        }
    }

    private void initView() {
        initTopBar(getResources().getString(R.string.purchase_order_detail), null, true, false);

        receiveTitleView = findViewById(R.id.tv_title);
        listView = findViewById(R.id.order_listView);
        countView = findViewById(R.id.count);
        totalPriceView = findViewById(R.id.money);
        confirmButton = findViewById(R.id.btn_confirm);
        submitButton = findViewById(R.id.order_btn_submit);

        // Only the label differs by mode here; OnClick branches on isOrganization again to pick
        // the action.
        if (isOrganization()) {
            confirmButton.setText("确认领料");
        }
        confirmButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        handler = new Handler(this);
    }

    /**
     * Personal-mode submit action: posts orderId through cancelPurchase, and on code "1" shows the
     * server message and finishes the screen 300 ms later through message 100.
     */
    private void submitReceive(String orderId) {
        showProgress("");
        PurchaseService.getInstance().cancelPurchase(this, orderId, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败!");
            }

            @Override
            public void onSuccess(String json) {
                CurrencyResponse responseData = new Gson().fromJson(json, CurrencyResponse.class);
                if (responseData.getCode().equals("1")) {
                    showSuccessWithStatus(responseData.getMessage());
                    handler.sendEmptyMessageDelayed(100, 300);
                } else {
                    showInfoWithStatus(responseData.getMessage());
                }
            }
        });
    }

    /**
     * Organization-mode submit action: posts orderId through cancelReceiveApply and closes the
     * screen the same way on success.
     */
    public void confirmReceive(String orderId) {
        showProgress("");
        PurchaseService.getInstance().cancelReceiveApply(this, orderId, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败!");
            }

            @Override
            public void onSuccess(String json) {
                dismiss();
                CurrencyResponse responseData = new Gson().fromJson(json, CurrencyResponse.class);
                if (responseData.getCode().equals("1")) {
                    showSuccessWithStatus(responseData.getMessage());
                    handler.sendEmptyMessageDelayed(100, 300);
                } else {
                    showInfoWithStatus(responseData.getMessage());
                }
            }
        });
    }

    /**
     * Organization mode: fetches the materials of a reserve record, replaces the list and the
     * adapter contents, then recomputes the totals.
     */
    public void loadMaterials(String recordId) {
        showProgress("");
        PurchaseService.getInstance().reserveRecord(this, recordId, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败!");
            }

            @Override
            public void onSuccess(String json) {
                dismiss();
                CurrencyDataArray<MaterialPurchase> responseData = new Gson().fromJson(json, new TypeToken<CurrencyDataArray<MaterialPurchase>>() {
                }.getType());
                if (responseData.getCode().equals("1")) {
                    purchases = responseData.getData();
                    organizationAdapter.replaceItems(purchases);
                    orderId = purchases.get(0).getReceive_id();
                    calculateTotal();
                } else {
                    showInfoWithStatus(responseData.getMessage());
                }
            }
        });
    }

    /**
     * Sums quantity and quantity times price over purchases. Because count is an int, each
     * compound addition truncates: amounts "1.5" then "2.5" give 1 and then 3, while prices "10"
     * and "4" make money 15 + 10 = 25. A value that fails to parse ends the loop, and the totals
     * reached so far are still shown.
     */
    public void calculateTotal() {
        int count = 0;
        double money = 0D;
        try {
            for (int i = 0; i < purchases.size(); i++) {
                double c = Double.valueOf(purchases.get(i).getReceive_amount());
                count += c;
                money += Double.valueOf(purchases.get(i).getReceive_price()) * c;
            }
        } catch (Exception e) {
            Log.e(tag, "getTotalPrice: ******" + e.getMessage());
        }
        countView.setText(String.valueOf(count));
        totalPriceView.setText("" + StringUtil.filtrationDoubleNum(money));
    }

    /**
     * Organization-mode confirm action: posts orderId through the service's confirmReceive and
     * closes the screen on success.
     */
    public void cancelOrder(String orderId) {
        showProgress("");
        PurchaseService.getInstance().confirmReceive(this, orderId, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String json) {
                dismiss();
                CurrencyResponse responseData = new Gson().fromJson(json, CurrencyResponse.class);
                if (responseData.getCode().equals("1")) {
                    showSuccessWithStatus(responseData.getMessage());
                    handler.sendEmptyMessageDelayed(100, 300);
                } else {
                    showInfoWithStatus(responseData.getMessage());
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must come first, since initData attaches adapters to listView and writes to the
        // text views it looks up.
        setContentView(R.layout.activity_material_purchase_info);
        initView();
        initData();
    }

    @Override
    public void OnClick(View v) {
        // The submit button acts in both modes with a different service call each; the confirm
        // button acts only in organization mode.
        switch (v.getId()) {
            case R.id.order_btn_submit:
                if (isOrganization()) {
                    confirmReceive(orderId);
                } else {
                    submitReceive(orderId);
                }
                break;
            case R.id.btn_confirm:
                if (isOrganization()) {
                    cancelOrder(orderId);
                }
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // All three actions post message 100 after success; the 300 ms delay leaves the success
        // status on screen before finish.
        if (msg.what == 100) {
            finish();
        }
        return false;
    }
}
