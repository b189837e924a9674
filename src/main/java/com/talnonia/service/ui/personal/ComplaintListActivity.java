/*
 * Lists the signed-in worker's complaints in a paged, pull-to-refresh list and opens a complaint's
 * detail screen on tap, while the submit button opens the complaint form. Each resume reloads page
 * one, refresh resets to page one, and load-more advances pageIndex before calling loadComplaints.
 * The callback replaces or appends rows according to the page that was requested. On failure or a
 * non-success code, finishFailedLoad ends the list's loading state and undoes a load-more's page
 * step.
 */
package com.talnonia.service.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.adapter.ComplaintStateAdapter;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.model.ComplaintContent;
import com.talnonia.service.model.CurrencyDataArray;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.api.ComplaintApi;
import com.talnonia.service.widget.CustomListView;

public class ComplaintListActivity extends BaseActivity implements CustomListView.OnLoadMoreListener,
        CustomListView.OnRefreshListener, AdapterView.OnItemClickListener {

    private CustomListView complaintList;
    private TextView submitButton;
    private ComplaintStateAdapter complaintAdapter;

    /**
     * Last page requested, shared by refresh, load-more and finishFailedLoad.
     */
    private int pageIndex = 1;
    private int pageSize = 20;


    @Override
    public void OnClick(View v) {
        if (v.getId() == R.id.tv_submit){
            Intent service = new Intent(this, ServiceComplaintActivity.class);
            startActivity(service);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_list);
        initViews();
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        loadComplaints(pageIndex, pageSize, getSubscriber().getId());
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadComplaints(pageIndex, pageSize, getSubscriber().getId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page one on each resume, so returning from the submit or detail screens
        // shows a fresh first page.
        loadFirstPage();
    }

    /** Ends the list's refresh (page 1) or load-more after a failed page, stepping the page back. */
    private void finishFailedLoad(int page) {
        if(page == 1){
            complaintList.onRefreshComplete();
        } else{
            pageIndex = page - 1;
            complaintList.onLoadMoreComplete();
        }
    }

    private void loadFirstPage() {
        pageIndex = 1;
        loadComplaints(1, pageSize, getSubscriber().getId());
    }

    private void initViews() {
        initTopBar("客服投诉", null, true, false);
        complaintList = findViewById(R.id.lv_complaintList);
        submitButton = findViewById(R.id.tv_submit);
        submitButton.setOnClickListener(this);


        complaintAdapter = new ComplaintStateAdapter(this, null, R.layout.item_complaint);
        complaintList.setAdapter(complaintAdapter);
        complaintList.setOnLoadListener(this);
        complaintList.setOnRefreshListener(this);
        complaintList.setOnItemClickListener(this);


    }

    private void loadComplaints(final int page, final int size, String wokerId) {
        // Page and size are sent to the API as strings.
        ComplaintApi.getInstance().queryAll(this, page + "", size + "", wokerId, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
                finishFailedLoad(page);
            }

            @Override
            public void onSuccess(String response) {
                CurrencyDataArray<ComplaintContent> result = new Gson()
                        .fromJson(response, new TypeToken<CurrencyDataArray<ComplaintContent>>(){}.getType());
                // Only code "1" counts as success. Other codes show the server message and are
                // handled like a network failure.
                if(result.getCode().equals("1")){
                    dismiss();
                    if(page == 1){
                        complaintAdapter.replaceItems(result.getData());
                        complaintList.onRefreshComplete();
                    } else{
                        complaintAdapter.addItems(result.getData());
                        complaintList.onLoadMoreComplete();
                    }
                    // A page shorter than size means there are no more pages. For example, with
                    // size 20, a page of 12 rows stops load-more, while exactly 20 rows allows
                    // another request.
                    if(result.getData().size() < size){
                        complaintList.onNoLoadMore();
                    }
                } else{
                    showInfoWithStatus(result.getMessage());
                    finishFailedLoad(page);
                }
            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, RevocationComplaintActivity.class);
        // Subtracts one from the list position before reading the adapter, so position 1 maps to
        // item 0.
        intent.putExtra("id", complaintAdapter.getItem(position - 1).getId());
        startActivity(intent);
    }
}
