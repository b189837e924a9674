/*
 * Shows the line items of one return record. onCreate lays out the views and binds an empty
 * adapter, then reads the "id" extra and requests that record's detail from PurchaseService. On a
 * code of "1", the response rows replace the adapter contents, and calculateTotals sums the
 * returned quantities and their quantity-times-price amounts into the two total views. Any other
 * code shows the server message, and a network failure shows an error status.
 */
package com.talnonia.service.ui.personal.reserve;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.adapter.ReturnDetailAdapter;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.purchase.PurchaseService;
import com.talnonia.service.model.CurrencyDataArray;
import com.talnonia.service.model.ReturnDetail;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.widget.MyListView;

import java.util.List;

public class ReturnDetailActivity extends BaseActivity {

    private static final String TAG = ReturnDetailActivity.class.getSimpleName();

    private TextView totalNumberView, totalPriceView;
    private MyListView listView;
    private ReturnDetailAdapter adapter;

    private void loadDetail(String id){

        // The progress indicator is dismissed only in the success branch with code "1"; the
        // failure and error-code branches replace it with a status message instead.
        showProgress("");

        PurchaseService.getInstance().getReturnDetail(this, id, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String str) {

                // The body is parsed through a TypeToken so Gson keeps ReturnDetail as the element
                // type of the generic CurrencyDataArray.
                CurrencyDataArray<ReturnDetail> array = new Gson().fromJson(str,
                        new TypeToken<CurrencyDataArray<ReturnDetail>>(){}.getType());

                if ("1".equals(array.getCode())){

                    adapter.replaceItems(array.getData());

                    // Totals are computed after the adapter update, so the rows still show even if
                    // a number in them fails to parse.
                    calculateTotals(array.getData());

                    dismiss();

                }else {

                    showInfoWithStatus(array.getMessage());

                }

            }
        });

    }

    /**
     * Sums quantities and line amounts as doubles parsed from the string fields. For rows with
     * number "2" and price "3.5", plus number "1" and price "10", the totals are 3 and 2*3.5+1*10
     * = 17. Any parse failure, including a null field, jumps to the catch, which logs it and
     * leaves both views unchanged.
     */
    private void calculateTotals(List<ReturnDetail> data){

        try {

            double totalNumber = 0;
            double totalPrice = 0;

            for (ReturnDetail returnDetail : data){

                totalNumber += Double.valueOf(returnDetail.getReturn_number());

                totalPrice += Double.valueOf(returnDetail.getReturn_number())
                        * Double.valueOf(returnDetail.getReturn_price());

            }

            // The quantity total goes through String.valueOf first, so a total of 3 arrives at
            // cutOutNum as "3.0".
            totalNumberView.setText(StringUtil.cutOutNum(String.valueOf(totalNumber)));

            totalPriceView.setText(StringUtil.filtrationDoubleNum(totalPrice));

        }catch (Exception e){

            Log.e(TAG, "calculate: " + e.getMessage());

        }

    }

    private void loadDetailFromIntent(){

        String id = getIntent().getStringExtra("id");

        loadDetail(id);

    }

    private void initViews(){

        initTopBar("退件详情", null, true, false);

        listView = (MyListView) findViewById(R.id.return_detail_list);

        totalNumberView = (TextView) findViewById(R.id.return_number);

        totalPriceView = (TextView) findViewById(R.id.return_price);

        // The adapter starts with no items; loadDetail fills it once the response arrives.
        adapter = new ReturnDetailAdapter(this, null, R.layout.view_item_return_detail);

        listView.setAdapter(adapter);

    }

    @Override
    public void OnClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_detail);

        // Views and adapter must exist before the load starts, because the callback writes to
        // them.
        initViews();

        loadDetailFromIntent();

    }

}
