/*
 * Shows a list of complaint objects fetched from the server and returns the one the user taps to
 * the calling activity. onCreate attaches an empty adapter first and then sends the request. The
 * JSON reply is parsed into a CurrencyResponse, and a code of "1" replaces the adapter's items.
 * Tapping a row puts that item's id, code and name into a result intent with RESULT_OK and closes
 * the screen.
 */
package com.talnonia.service.ui.complaint;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.adapter.ComplaintObjectAdapter;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.api.ComplaintApi;
import com.talnonia.service.model.ComplaintObjectList;
import com.talnonia.service.model.CurrencyResponse;

/**
 * describe:选择对象
 */

public class ComplaintChooseObjectActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private ListView listView;
    private ComplaintObjectAdapter adapter;

    //投诉对象列表
    private void requestObjects(String objectId) {
        showProgress("");
        // The progress shown just before stays up until a reply arrives: success dismisses it,
        // while a failure or a code other than "1" replaces it with an error or the server's
        // message.
        ComplaintApi.getInstance().getComplaintObject(this, objectId, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String t) {
                CurrencyResponse<ComplaintObjectList> currencyResponse = new Gson().fromJson(t, new TypeToken<CurrencyResponse<ComplaintObjectList>>() {
                }.getType());
                if ("1".equals(currencyResponse.getCode())) {
                    dismiss();
                    adapter.replaceItems(currencyResponse.getData().getDataList());
                } else {
                    showInfoWithStatus(currencyResponse.getMessage());
                }
            }
        });
    }

    //加载投诉对象
    private void loadObjects() {
        // The object list is always requested with the fixed key "GCS"; no intent extra is read
        // here.
        requestObjects("GCS");
    }

    private void initViews() {
        initTopBar("投诉对象", null, true, false);
        listView = (ListView)findViewById(R.id.obj_listView);
        // Created with no items and filled later by replaceItems in the request callback, so
        // initViews must run before loadObjects.
        adapter = new ComplaintObjectAdapter(this, null, R.layout.item_complaint_problem);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_choose_object);
        initViews();
        loadObjects();
    }

    @Override
    public void OnClick(View v) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent data = new Intent();
        data.putExtra("objectId", adapter.getItem(position).getId());
        data.putExtra("objectCode", adapter.getItem(position).getObjectcode());
        data.putExtra("objectName", adapter.getItem(position).getObjectname());
        setResult(RESULT_OK, data);
        finish();
    }


}
