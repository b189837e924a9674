/*
 * Lists the problem types for one complaint object and hands the chosen one back to the caller.
 * The object id comes from the "objectId" extra of the launching intent and is sent with the
 * request. A reply whose code is "1" replaces the adapter's rows, any other code shows the
 * server's message, and a network failure shows an error. A tap returns the row's problem id and
 * name with RESULT_OK and finishes.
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
import com.talnonia.service.adapter.ComplaintProblemAdapter;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.api.ComplaintApi;
import com.talnonia.service.model.ComplaintProblemList;
import com.talnonia.service.model.CurrencyResponse;

/**
 * describe:问题类型
 */

public class ComplaintChooseProblemActivity extends BaseActivity  implements AdapterView.OnItemClickListener {
    private ListView listView;
    private ComplaintProblemAdapter adapter;

    //投诉问题列表
    private void requestProblems(String objId) {
        showProgress("");
        // Progress stays visible until the callback runs; only the success branch dismisses it,
        // and the other two paths swap it for a status message.
        ComplaintApi.getInstance().getComplaintProblem(this, objId, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String t) {
                CurrencyResponse<ComplaintProblemList> currencyResponse = new Gson().fromJson(t, new TypeToken<CurrencyResponse<ComplaintProblemList>>() {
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

    //加载投诉问题
    private void loadProblems() {
        // This is null if the launcher put no "objectId" extra, and it is passed to the request
        // unchanged.
        String objectId = getIntent().getStringExtra("objectId");
        requestProblems(objectId);
    }

    private void initViews() {
        initTopBar("投诉类型", null, true, false);
        listView = (ListView)findViewById(R.id.pro_listView);
        // Starts empty and is filled by the reply, so initViews has to come before loadProblems in
        // onCreate.
        adapter = new ComplaintProblemAdapter(this, null, R.layout.item_complaint_problem);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_choose_problem);
        initViews();
        loadProblems();
    }

    @Override
    public void OnClick(View v) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent data = new Intent();
        data.putExtra("problemId", adapter.getItem(position).getProblemid());
        data.putExtra("problemName", adapter.getItem(position).getProblemname());
        setResult(RESULT_OK, data);
        finish();
    }


}
