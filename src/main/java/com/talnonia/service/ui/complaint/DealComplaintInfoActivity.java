/*
 * Shows one complaint and lets the current user process it. onCreate builds the views, then reads
 * the complaint id from the launching Intent and requests the detail. A successful response goes
 * to bindComplaintDetail, which stores the detail and chooses which action buttons and feedback
 * rows to show. Either action button opens an input popup and passes the text to
 * submitHandleResult. After a successful submit, a delayed handler message reloads the detail, so
 * the buttons follow the complaint's new state.
 */
package com.talnonia.service.ui.complaint;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.api.ComplaintApi;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.model.ComplaintData;
import com.talnonia.service.model.ComplaintDetail;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.ui.order.OrderInfoActivity;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.widget.popupwindow.UniversalInputPop;

public class DealComplaintInfoActivity extends BaseActivity implements Handler.Callback {
	private TextView tvUsername,
						tvComplaintTime,
						tvProductInfo,
						tvOrderNumber,
						tvDemandDate,
						tvBusinessType,
						tvProblemName,
						tvContent,
						tvFeedback,
						tvFeedbackTitle,
						btnOrderInfo,
						btnPictures,//查看图片
						btnResolve,
						btnHandle;
	/**
	 * Stays null until the first successful load. Each click handler that reads it does nothing
	 * while it is null.
	 */
	private ComplaintDetail complaintDetail;
	/**
	 * Kept from the Intent so the reload in handleMessage can ask for the same complaint again.
	 */
	private String complaintId;
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complaint_info_deal);
		initViews();
		// Runs after initViews because a successful response writes straight into the views found
		// there.
		loadComplaintFromIntent();
	}

	/**
	 * 获取投诉详情
	 *
	 * @param id
	 */
	private void loadComplaintDetail(String id, String userId) {
		showProgress("");
		// The server reply is parsed as JSON. Code "1" means success and its info object is bound.
		// Any other code shows the server's message, and the screen keeps its previous content.
		ComplaintApi.getInstance().getComplaintDetail(this, id, userId, new ResultCallback() {
			@Override
			public void onSuccess(String result) {
				CurrencyResponse<ComplaintData> response = new Gson().fromJson(result, new TypeToken<CurrencyResponse<ComplaintData>>() {
				}.getType());
				if ("1".equals(response.getCode())) {
					bindComplaintDetail(response.getData().getInfo());
				} else {
					showInfoWithStatus(response.getMessage());
				}
			}

			@Override
			public void onFailed() {
				showErrorWithStatus("网络请求失败");
			}
		});
	}

	private void loadComplaintFromIntent() {
		complaintId = getIntent().getStringExtra("id");
		// Without an id no request is sent, so the screen stays empty and every button click is
		// ignored.
		if (StringUtil.isEmpty(complaintId)) {
			return;
		}
		loadComplaintDetail(complaintId, getSubscriber().getId());
	}



	private void initViews() {
		initTopBar("投诉详情", null, true, true);
		tvUsername = findViewById(R.id.tv_username);
		tvProductInfo = findViewById(R.id.tv_complaint_product_info);
		tvOrderNumber = findViewById(R.id.tv_complaint_order_number);
		tvDemandDate = findViewById(R.id.tv_complaint_demand_date);
		btnOrderInfo = findViewById(R.id.btn_order_info);
		tvBusinessType = findViewById(R.id.tv_complaint_business_type);
		tvProblemName = findViewById(R.id.tv_complaint_problem_name);
		tvComplaintTime = findViewById(R.id.tv_complaint_time);
		btnPictures = findViewById(R.id.btn_pic);
		tvContent = findViewById(R.id.tv_content);
		tvFeedbackTitle = findViewById(R.id.tv_feedback_title);
		tvFeedback = findViewById(R.id.tv_feedback);
		btnResolve = findViewById(R.id.btn_resolve);
		btnHandle = findViewById(R.id.btn_handle);


		btnOrderInfo.setOnClickListener(this);
		btnPictures.setOnClickListener(this);
		btnResolve.setOnClickListener(this);
		btnHandle.setOnClickListener(this);


		// Built on the main thread inside onCreate. Delayed messages therefore come back to
		// handleMessage on that thread.
		handler = new Handler(this);
	}

	/**
	 * 绑定服务数据
	 *
	 */
	private void bindComplaintDetail(final ComplaintDetail bean) {
		// Stored before the views are filled so the click handlers can read the ids from the
		// latest response.
		complaintDetail = bean;

		// Complaint state decides which actions are offered. State "0" shows both buttons. States
		// "1" and "4" show only the handle button. Every other state, including "2", "3" and
		// unknown values, hides both.
		switch (bean.getComplaintstate()){
			case "0":
				btnResolve.setVisibility(View.VISIBLE);
				btnHandle.setVisibility(View.VISIBLE);
				break;
			case "1":
				btnResolve.setVisibility(View.GONE);
				btnHandle.setVisibility(View.VISIBLE);
				break;
			case "2":
				btnResolve.setVisibility(View.GONE);
				btnHandle.setVisibility(View.GONE);
				break;
			case "3":
				btnResolve.setVisibility(View.GONE);
				btnHandle.setVisibility(View.GONE);
				break;
			case "4":
				btnResolve.setVisibility(View.GONE);
				btnHandle.setVisibility(View.VISIBLE);
				break;
			default:
				btnResolve.setVisibility(View.GONE);
				btnHandle.setVisibility(View.GONE);
		}

		tvUsername.setText(bean.getUsername());
		// Product, service name and quantity are joined with spaces. For example, "Sofa",
		// "Cleaning" and 2 display as "Sofa Cleaning x2".
		tvProductInfo.setText(bean.getProductinfo()
				+ " " + bean.getServername()
				+ " x" + bean.getOrdernum());
		tvOrderNumber.setText(bean.getOrdernumber());
		tvDemandDate.setText(bean.getDemanddate());
		tvBusinessType.setText(bean.getBctypename());
		tvProblemName.setText(bean.getProblemname());
		tvContent.setText(bean.getConent());
		tvComplaintTime.setText(bean.getPlaintstime());


		// Finished feedback wins over in-progress feedback. If both are empty, the title and body
		// rows are hidden.
		if(!StringUtil.isEmpty(bean.getConentfeedback())){
			tvFeedbackTitle.setVisibility(View.VISIBLE);
			tvFeedback.setVisibility(View.VISIBLE);
			tvFeedback.setText(bean.getConentfeedback());
		}else if(!StringUtil.isEmpty(bean.getConentfeedbacking())){
			tvFeedbackTitle.setVisibility(View.VISIBLE);
			tvFeedback.setVisibility(View.VISIBLE);
			tvFeedback.setText(bean.getConentfeedbacking());
		}else{
			tvFeedbackTitle.setVisibility(View.GONE);
			tvFeedback.setVisibility(View.GONE);
		}

		dismiss();
	}

	/**
	 * finishstate is "0" from the resolve button and "1" from the handle button.
	 */
	private void submitHandleResult(String feedback, String complaintId, String dealUserId, String dealUserName, String finishstate){
		showProgress("");
		ComplaintApi.getInstance().dealComplaint(this, feedback, complaintId, dealUserId, dealUserName, finishstate, new ResultCallback() {
			@Override
			public void onSuccess(String result) {
				CurrencyResponse response = new Gson().fromJson(result, CurrencyResponse.class);
				if ("1".equals(response.getCode())) {
					showSuccessWithStatus("操作成功!");
					// Waits 1000 ms and then sends message 100. handleMessage reloads the detail,
					// which rebinds the buttons for the new state.
					handler.sendEmptyMessageDelayed(100,1000); //获取最新数据
				} else {
					showInfoWithStatus(response.getMessage());
				}
			}

			@Override
			public void onFailed() {
				showErrorWithStatus("网络请求失败");
			}
		});
	}

	@Override
	public void OnClick(View view) {
		switch (view.getId()){
			case R.id.btn_order_info:
				// The complaint list sets isSkip to true, and then this button opens the linked
				// order. When the flag is absent, the button closes this screen instead.
				if(getIntent().getBooleanExtra("isSkip",false)){
					if (complaintDetail == null) {
						break;
					}
					Intent intent = new Intent(this, OrderInfoActivity.class);
					intent.putExtra("orderId", complaintDetail.getOrderinfoid());
					startActivity(intent);
				}else{
					finish();
				}
				break;
			case R.id.btn_pic: //查看图片
				if (complaintDetail == null) {
					break;
				}
				Intent intent = new Intent(this, ComplaintPicActivity.class);
				// The image id value is passed on unchanged. ComplaintPicActivity reads it under
				// the key "ImgIds".
				intent.putExtra("ImgIds", complaintDetail.getPlaintsimg());
				startActivity(intent);
				break;
			case R.id.btn_resolve: //执行操作
				if (complaintDetail == null) {
					break;
				}
				// Resolve submits with finishstate "0".
				UniversalInputPop pop = new UniversalInputPop(this,"处理投诉", "请输入处理说明");
				pop.setPopClickListener(new UniversalInputPop.PopClickListener() {
					@Override
					public void submitClick(String feedback) {
						// Empty text is rejected with a prompt, and no request is sent.
						if(StringUtil.isEmpty(feedback)){
							showInfoWithStatus("请输入处理说明");
						}else{
							submitHandleResult(feedback, complaintDetail.getId(),
												getCurrentUser().getId(), getCurrentUser().getName(),"0");
						}
					}
				});
				pop.showAtLocation(btnResolve, Gravity.NO_GRAVITY, 0, 0);
				break;
			case R.id.btn_handle: //执行操作
				if (complaintDetail == null) {
					break;
				}
				// Same popup as resolve, but it submits with finishstate "1".
				UniversalInputPop pop2 = new UniversalInputPop(this,"处理投诉", "请输入处理说明");
				pop2.setPopClickListener(new UniversalInputPop.PopClickListener() {
					@Override
					public void submitClick(String feedback) {
						if(StringUtil.isEmpty(feedback)){
							showInfoWithStatus("请输入处理说明");
						}else{
							submitHandleResult(feedback, complaintDetail.getId(),
												getCurrentUser().getId(), getCurrentUser().getName(),"1");
						}
					}
				});
				pop2.showAtLocation(btnHandle, Gravity.NO_GRAVITY, 0, 0);
				break;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what){
			case 100: //操作成功后重新获取最新数据
				// The reload uses the complaintId stored at launch, not the id inside
				// complaintDetail.
				loadComplaintDetail(complaintId, getCurrentUser().getId());
				break;
		}
		// Returning false leaves the message unmarked as handled, which does not change the reload
		// above.
		return false;
	}
}
