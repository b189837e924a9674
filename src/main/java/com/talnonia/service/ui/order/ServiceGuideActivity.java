/*
 * Shows a paged list of service guides, filtered by distributor, product, brand and service ids
 * taken from the launching intent, and opens a guide's detail screen on tap. Pull-to-refresh
 * resets the pageNum field to 1 and load-more increments it. Both go through loadGuides, which
 * replaces the adapter's items for page 1 and appends them for later pages. Failed pages are
 * unwound by finishFailedLoad, so a failed load-more can be retried at the same page.
 */
package com.talnonia.service.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.adapter.ServiceGuidesAdapter;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.http.api.ServiceGuideRequests;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.model.CurrencyDataArray;
import com.talnonia.service.model.ServiceGuides;
import com.talnonia.service.widget.CustomListView;

public class ServiceGuideActivity extends BaseActivity implements CustomListView.OnRefreshListener, CustomListView.OnLoadMoreListener, AdapterView.OnItemClickListener {

    private CustomListView listView;
    private ServiceGuidesAdapter adapter;
    private int pageNum = 1;
    /**
     * Each request asks for this many items per page.
     */
    private int pageSize = 15;

    private String distributorId;
    private String productId;
    private String brandId;
    private String serviceId;

    /**
     * Ends the list's refresh (page 1) or load-more after a failed page. The page steps back only
     * while no later page has been asked for.
     */
    private void finishFailedLoad(int page) {
        if (page == 1) {
            listView.onRefreshComplete();
        } else {
            listView.onLoadMoreComplete();
            if (pageNum == page) {
                pageNum = page - 1;
            }
        }
    }

    /**
     * The pageNum parameter shadows the field, so the callbacks see the page this request was made
     * for, even if the field moves on before the reply arrives.
     */
    private void loadGuides(String distributorId, String productId, String brandId, String serviceId, int pageNum, int pageSize) {
        showProgress("");
        ServiceGuideRequests.getInstance().getServiceGuide(this, distributorId, productId, brandId, serviceId, pageNum + "", pageSize + "", new ResultCallback() {
            @Override
            public void onFailed() {
                // Example: load-more from page 2 sets the field to 3; if page 3 fails while the
                // field is still 3 it drops back to 2, but if a refresh has reset it to 1 it stays
                // 1.
                finishFailedLoad(pageNum);
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String json) {
                CurrencyDataArray entityArr = new Gson().fromJson(json, new TypeToken<CurrencyDataArray<ServiceGuides>>() {
                }.getType());
                if ("1".equals(entityArr.getCode())) {
                    dismiss();
                    if (pageNum == 1) {
                        // Page 1 replaces the whole list, so a refresh drops any pages loaded
                        // earlier.
                        adapter.replaceItems(entityArr.getData());
                        listView.onRefreshComplete();
                    } else {
                        adapter.addItems(entityArr.getData());
                        listView.onLoadMoreComplete();
                    }
                } else {
                    finishFailedLoad(pageNum);
                    showInfoWithStatus(entityArr.getMessage());
                }
            }
        });
    }

    private void readIntentExtras() {
        distributorId = getIntent().getStringExtra("distributorId");
        productId = getIntent().getStringExtra("productId");
        brandId = getIntent().getStringExtra("brandId");
        serviceId = getIntent().getStringExtra("serviceId");

        // The first page loads only after all filter ids are read, and it takes the same path as
        // pull-to-refresh.
        onRefresh();
    }

    @Override
    public void OnClick(View v) {

    }

    private void initViews() {
        initTopBar("商家服务指南", null, true, false);
        listView = (CustomListView) findViewById(R.id.listView);
        TextView tvEmpty = (TextView) findViewById(R.id.tv_empty);
        // The empty view shows whenever the adapter has no rows.
        listView.setEmptyView(tvEmpty);
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        adapter = new ServiceGuidesAdapter(this, null, R.layout.service_guide_item_layout);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_guide_layout);
        initViews();
        readIntentExtras();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, ServiceGuideInfoActivity.class);
        // The clicked position is one past the adapter index, so position 1 opens item 0; the
        // guide's title and id are passed on for the detail screen's top bar and request.
        intent.putExtra("title", adapter.getItem(position-1).getTitlename());
        intent.putExtra("id", adapter.getItem(position-1).getId());
        startActivity(intent);
    }

    @Override
    public void onLoadMore() {
        pageNum++;
        loadGuides(distributorId, productId, brandId, serviceId, pageNum, pageSize);
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        loadGuides(distributorId, productId, brandId, serviceId, pageNum, pageSize);
    }
}
