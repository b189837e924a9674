/*
 * Shows a paged complaint list that the user filters with a radio group and refreshes by pulling
 * down. onResume, onRefresh and filter changes all restart at page 1. onLoadMore asks for the next
 * page. loadComplaints replaces the items for page 1 and appends them for later pages. The shared
 * pageIndex field is rolled back when a page fails or comes back empty. Tapping a row opens a
 * detail screen chosen by the current filter.
 */
package com.talnonia.service.ui.complaint;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.adapter.ComplaintsAdapter;
import com.talnonia.service.api.ComplaintApi;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.model.ComplaintList;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.ui.personal.ComplaintListActivity;
import com.talnonia.service.widget.CustomListView;

/**
 * 订单投诉记录页面
 */
public class OrderComplaintActivity extends BaseActivity implements CustomListView.OnLoadMoreListener, CustomListView.OnRefreshListener, RadioGroup.OnCheckedChangeListener, AdapterView.OnItemClickListener{

	private RadioGroup filterGroup;
	private CustomListView listView;
	private ComplaintsAdapter adapter;

	/**
	 * Rows requested per page, sent to the server as a string.
	 */
	private int pageSize = 15;  //分页，一页的加载数量
	private int pageIndex = 1;  //当前 页数
	/**
	 * Sent as the complaintstate filter. The backlog button sets "1" and the done button sets "0".
	 * The value also decides which detail screen a row opens.
	 */
	private String complaintType = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complaints_list);
		initViews();
	}

	private void initViews() {
		initTopBar("订单投诉记录", "普通投诉", true, true);
		filterGroup = findViewById(R.id.fg_complaint);
		listView = findViewById(R.id.lv_complaint);

		// The adapter starts with no items, and the first load in onResume fills it.
		adapter = new ComplaintsAdapter(this, null, R.layout.listitem_order_complaint);
		listView.setAdapter(adapter);

		listView.setOnLoadListener(this);
		listView.setOnRefreshListener(this);
		tvRight.setOnClickListener(this);
		filterGroup.setOnCheckedChangeListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void OnClick(View view) {
		switch (view.getId()){
			case R.id.tv_right:
				startActivity(new Intent(mContext, ComplaintListActivity.class));
				break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
		switch (checkId){
			case R.id.rd_backlog:
				// Each filter change resets to page 1 through onRefresh, so rows from the old
				// filter are replaced rather than appended to.
				this.complaintType = "1";
				onRefresh();
				break;
			case R.id.rd_done:
				this.complaintType = "0";
				onRefresh();
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the first after onCreate, restarting at page 1 with the
		// current filter.
		pageIndex = 1;
		loadComplaints(getSubscriber().getFacilitatorid(), "", "", pageIndex, pageSize, getCurrentUser().getId(), "", complaintType);
	}

	/**
	 * The final pageIndex parameter is the page this call asked for. Inside the callback it is
	 * compared against the field of the same name, which a later request may already have changed.
	 */
	public void loadComplaints(String supplierId, String name, String ordernumber, final int pageIndex, final int pageSize, String userId, String ordertypestatus, String complaintstate) {
		showProgress("");
		ComplaintApi.getInstance().getOrderComplaints(this, supplierId, name, ordernumber,
				pageIndex + "", pageSize + "", userId, ordertypestatus, complaintstate, new ResultCallback() {
					@Override
					public void onFailed() {
						showErrorWithStatus("网络请求失败");
						finishFailedLoad(pageIndex);
					}

					@Override
					public void onSuccess(String result) {
						CurrencyResponse<ComplaintList> response = new Gson().fromJson(result, new TypeToken<CurrencyResponse<ComplaintList>>() {
						}.getType());
						if ("1".equals(response.getCode())) {
							dismiss();
							// 刷新/加载完成
							if(pageIndex == 1){
								adapter.replaceItems(response.getData().getDataList());
								listView.onRefreshComplete();
							}else{
								adapter.addItems(response.getData().getDataList());
								listView.onLoadMoreComplete();
							}
							// An empty page ends loading more. The field is decremented so that a
							// page which returned nothing is not counted as loaded.
							if (response.getData().getDataList().size() <= 0) {
								listView.onNoLoadMore();
								if(OrderComplaintActivity.this.pageIndex > 1){
									OrderComplaintActivity.this.pageIndex--;
								}
							}
						} else {
							showInfoWithStatus(response.getMessage());
							finishFailedLoad(pageIndex);
						}
					}
				});
	}

	/**
	 * Closes whichever list indicator is active for the failed request.
	 */
	private void finishFailedLoad(int requestedPage) {
		if (requestedPage == 1) {
			listView.onRefreshComplete();
		} else {
			// Rolls back only if no other request has moved pageIndex. For example, if a request
			// for page 3 fails while pageIndex is still 3, it becomes 2.
			if (pageIndex == requestedPage) {
				pageIndex--;
			}
			listView.onLoadMoreComplete();
		}
	}

	@Override
	public void onLoadMore() {
		// Advanced before the request and rolled back if the request fails or the page comes back empty.
		pageIndex++;
		loadComplaints(getSubscriber().getFacilitatorid(), "", "",
				pageIndex, pageSize, getCurrentUser().getId(), "", complaintType);
	}

	@Override
	public void onRefresh() {
		pageIndex = 1;
		loadComplaints(getSubscriber().getFacilitatorid(), "", "",
				pageIndex, pageSize, getCurrentUser().getId(), "", complaintType);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
		// Adapter items sit one index below the list position, so tapping list position 3 opens
		// adapter item 2. Filter "0" opens ComplaintParticularsActivity and filter "1" opens
		// DealComplaintInfoActivity.
		if("0".equals(complaintType)){
			Intent intent = new Intent(this, ComplaintParticularsActivity.class);
			intent.putExtra("id", adapter.getItem(position-1).getId());
			intent.putExtra("isSkip",true);
			startActivity(intent);
		}else if("1".equals(complaintType)){
			Intent intent = new Intent(this, DealComplaintInfoActivity.class);
			intent.putExtra("id", adapter.getItem(position-1).getId());
			intent.putExtra("isSkip",true);
			startActivity(intent);
		}
	}
}
