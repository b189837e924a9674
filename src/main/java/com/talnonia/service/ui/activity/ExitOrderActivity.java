/*
 * Shows the details of one returned order, fetched by the id passed in the "orderId" intent extra.
 * onCreate reads that id, wires the views and the product list adapter, and creates a single
 * MediaPlayer. Each onResume requests the order again, parses the JSON reply with Gson and, on a
 * success flag of "1", stores the order and fills every view through bindOrderData. Clicks go
 * through OnClick and do nothing until an order has loaded; they open a dial prompt, play the
 * voice message or open the owner's profile. The player is stopped in onPause and released in
 * onDestroy.
 */
package com.talnonia.service.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.adapter.AddressAdapter;
import com.talnonia.service.adapter.OrderProductAdapter;
import com.talnonia.service.config.ApiConfig;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.http.api.OrderActionRequests;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.model.Address;
import com.talnonia.service.model.BaseResponse;
import com.talnonia.service.model.Order;
import com.talnonia.service.model.OrderDetailResult;
import com.talnonia.service.model.OrderProduct;
import com.talnonia.service.model.User;
import com.talnonia.service.ui.personal.PersonDataActivity;
import com.talnonia.service.utils.BCL;
import com.talnonia.service.utils.JsonUtil;
import com.talnonia.service.utils.NoDoubleClickUtils;
import com.talnonia.service.widget.MyListView;
import com.talnonia.service.widget.popupwindow.CustomPopUpWindow;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 回退订单详情页面
 *
 */
public class ExitOrderActivity extends BaseActivity {

	private RelativeLayout headerLayout;
	private ImageView topBackImage;
	/**
	 * 创建时间
	 */
	private TextView createDateText;
	/**
	 * 预订日期
	 */
	private TextView orderDateText;
	/**
	 * 总价
	 */
	private TextView totalPriceText;
	/**
	 * 运费条目
	 */
	private LinearLayout freightPriceLayout;
	/**
	 * 运费
	 */
	private TextView freightPriceText;
	/**
	 * 材料费条目
	 */
	private LinearLayout materialPriceLayout;
	/**
	 * 材料费
	 */
	private TextView materialPriceText;
	/**
	 * 安装费条目
	 */
	private LinearLayout setupPriceLayout;
	/**
	 * 安装费
	 */
	private TextView setupPriceText;
	/**
	 * 定价
	 */
	private TextView priceLabelText;
	/**
	 * Shows "平台定价" for price type "0", "自主定价" for "1", and "竞价" for any other value, including
	 * null.
	 */
	private TextView priceTypeText;
	/**
	 * 所属上家条目
	 */
	private LinearLayout belongLayout;
	/**
	 * 所属上家
	 */
	private TextView belongNameText;
	/**
	 * 拨号条目
	 */
	private LinearLayout callLayout;
	/**
	 * 拨号按钮
	 */
	private ImageView callButton;
	/**
	 * 买家姓名
	 */
	private TextView userNameText;
	/**
	 * 语音条目
	 */
	private LinearLayout voiceLayout;
	/**
	 * 语音播放文本提示
	 */
	private TextView voicePlayHint;
	/**
	 * 留言
	 */
	private TextView remarkText;
	/**
	 * 商品列表
	 */
	private MyListView productListView;
	/**
	 * 提货地址列表导航
	 */
	private LinearLayout addressContainer;
	/**
	 * 地址更多
	 */
	private ImageView moreImage;
	/**
	 * Filled only for type "0" orders, with the first address's province, city, county and detail
	 * joined without separators; null parts become empty strings.
	 */
	private TextView addressText;
	/**
	 * 地址列表
	 */
	private MyListView addressListView;
	/**
	 * 距离
	 */
	private TextView distanceText;
	/**
	 * 订单类型图标
	 */
	private ImageView typeIcon;
	/**
	 * 订单状态
	 */
	private TextView statusText;
	/**
	 * 编号
	 */
	private TextView orderNumberText;
	/**
	 * Shown and hidden together with belongLayout, depending on whether the order has a belong
	 * entry.
	 */
	private View belongDivider;

	/**
	 * Null until the first successful load; OnClick returns early while it is null.
	 */
	private Order order;
	/**
	 * Null when the activity was started without an intent or without the "orderId" extra.
	 */
	private String orderId;
	/**
	 * Read again on every onResume.
	 */
	private User currentUser;

	/**
	 * Backs the AddressAdapter; it is cleared and refilled only for orders whose type is not "0".
	 */
	private List<Address> addresses = new ArrayList<>();
	/**
	 * The same list instance is given to productAdapter in initViews, so the contents are replaced
	 * in place and notifyDataSetChanged is called afterwards.
	 */
	private List<OrderProduct> products = new ArrayList<>();

	private AddressAdapter addressAdapter;
	private OrderProductAdapter productAdapter;
	/**
	 * Created once in onCreate and reused for every playback, with reset before each new data
	 * source.
	 */
	private MediaPlayer mediaPlayer;
	private Handler handler = new Handler();

	/**
	 * 请求订单详情
	 */
	private void loadOrderDetail() {
		// Passes an empty string as the second argument together with orderId; the reply is
		// handled on the callback.
		OrderActionRequests.getInstance().getOrder(mContext, "", orderId,
				new ResultCallback() {
					@Override
					public void onSuccess(String result) {
						BCL.e("getQiangOrderDetail_Json===" + result);
						// The anonymous TypeToken subclass keeps the full generic type
						// BaseResponse<OrderDetailResult>, which Gson needs because the type
						// arguments are erased at runtime.
						Type type = new TypeToken<BaseResponse<OrderDetailResult>>() {
						}.getType();
						Gson helper = new Gson();
						BaseResponse<OrderDetailResult> response = helper.fromJson(
								result, type);
						BCL.e(response.getSuccess());
						BCL.e(response.getMessage());
						// The success flag is compared as the string "1"; any other value shows
						// the message that JsonUtil extracts from the raw reply.
						if(response.getSuccess().equals("1")){
							//请求成功
							if(response.getData()!=null){
								// When data or order is null, the screen keeps its previous
								// content and no message is shown.
								if(response.getData().getOrder()!=null){
									order = response.getData().getOrder();
									//绑定显示数据
									bindOrderData();
									//绑定商品数据
									products.clear();
									products.addAll(order.getOrderProductList());
									productAdapter.notifyDataSetChanged();
								}
							}
							
						}else{
							//请求失败
							showInfoWithStatus(JsonUtil.ShowMessage(result));
						}
					}

					@Override
					public void onFailed() {
						// A failed request shows only a generic message, and the previously loaded
						// order, if any, stays on screen.
						showInfoWithStatus("未知异常");
					}
				});
	}

	/**
	 * 装载数据
	 */
	private void bindOrderData() {
		// A missing order number is shown as "0".
		orderNumberText.setText(order.getNumber() != null ? order.getNumber()
				: "0");
		statusText.setText(BaseActivity.getStatus(order.getStatus()));
		// Type "0" shows icon_quxian, shows addressContainer with the first address and hides the
		// distance; any other type shows icon_live and lists every address in addressListView.
		if (order.getType().equals("0")) {
			typeIcon.setImageResource(R.drawable.icon_quxian);
			addressContainer.setVisibility(View.VISIBLE);
			if (order.getAddressList() != null
					&& order.getAddressList().size() > 0) {
				Address address = order.getAddressList().get(0);
				String province = address.getProvince() == null ? "" : address
						.getProvince();
				String ctiy = address.getCity() == null ? "" : address
						.getCity();
				String county = address.getCounty() == null ? "" : address
						.getCounty();
				String detail = address.getDetail() == null ? "" : address
						.getDetail();
				BCL.e("province==" + province + "  ctiy==" + ctiy
						+ "  county==" + county + "  detail==" + detail);
				addressText.setText(province + ctiy + county + detail);
			}
			distanceText.setVisibility(View.GONE);
		} else {
			typeIcon.setImageResource(R.drawable.icon_live);
			addresses.clear();
			if (order.getAddressList() != null
					&& order.getAddressList().size() > 0) {
				addresses.addAll(order.getAddressList());
				// A new adapter is built on each bind and replaces the previous one on the list
				// view.
				addressAdapter = new AddressAdapter(mContext, addresses);
				addressListView.setAdapter(addressAdapter);
			}
		}
		// This runs for both types. A distance of 350 reads "约350m" and a null distance reads
		// "约0m"; for type "0" the view is already GONE.
		distanceText
				.setText(order.getDistance() != null ? "约" + order.getDistance()
						+ "m" : "约0m");
		String category = "";
		for (OrderProduct product : order.getOrderProductList()) {
			category += product.getProduct().getCategory() + ",";
		}
		if (category.indexOf(",") > -1) {
			category.substring(0, category.length() - 1);
		}
		// "0".equals(priceType) is used instead of priceType.equals, so a null price type falls
		// through to the last branch.
		String priceType = order.getPriceType();
		if ("0".equals(priceType)) {
			priceTypeText.setText("平台定价");
		} else if ("1".equals(priceType)) {
			priceTypeText.setText("自主定价");
		} else {
			priceTypeText.setText("竞价");
		}

		orderDateText.setText(order.getOrderDate());
		createDateText.setText(order.getCreateDate());

		// With no belong entry, both the row and its divider are hidden. When the row is visible,
		// clicks on it go to the ll_belong case in OnClick.
		if (order.getBelong() == null) {
			belongLayout.setVisibility(View.GONE);
			belongDivider.setVisibility(View.GONE);
		} else {
			belongLayout.setVisibility(View.VISIBLE);
			belongDivider.setVisibility(View.VISIBLE);
			belongNameText.setText(order.getBelong().getName());
		}

		// The two-decimal format is passed only to BCL.e; for example, 12.5 becomes "12.50". The
		// visible total joins the value's own string form onto "￥".
		DecimalFormat decimalFormat = new DecimalFormat("###############0.00");
		if (order.getTotalPrice() != null) {
			BCL.e("总价====" + decimalFormat.format(order.getTotalPrice()));
		}
		if (order.getTotalPrice() != null) {
			totalPriceText.setText("￥" + order.getTotalPrice());
		} else {
			totalPriceText.setText("￥0.0");
		}

		// Each fee row is hidden when the value is null or its intValue is 0, so a fee below 1,
		// such as 0.5, truncates to 0 and is hidden too.
		if (order.getSetupPrice() == null || order.getSetupPrice().intValue() == 0) {
			setupPriceText.setVisibility(View.GONE);
			setupPriceLayout.setVisibility(View.GONE);
		} else {
			setupPriceText.setVisibility(View.VISIBLE);
			// doubleValue always shows at least one decimal, so a setup price of 30 reads "￥30.0".
			setupPriceText.setText("￥" + order.getSetupPrice().doubleValue());
			setupPriceLayout.setVisibility(View.VISIBLE);
		}

		if (order.getAllMaterialPrice() == null
				|| order.getAllMaterialPrice().intValue() == 0) {
			materialPriceText.setVisibility(View.GONE);
			materialPriceLayout.setVisibility(View.GONE);
		} else {
			materialPriceText.setText("￥" + order.getAllMaterialPrice().doubleValue());
			materialPriceText.setVisibility(View.VISIBLE);
			materialPriceLayout.setVisibility(View.VISIBLE);
		}

		if (order.getFreightPrice() == null || order.getFreightPrice().intValue() == 0) {
			freightPriceLayout.setVisibility(View.GONE);
			freightPriceText.setVisibility(View.GONE);
		} else {
			freightPriceText.setText("￥" + order.getFreightPrice().doubleValue());
			freightPriceText.setVisibility(View.VISIBLE);
			freightPriceLayout.setVisibility(View.VISIBLE);
		}

		products.clear();
		products.addAll(order.getOrderProductList());
		productAdapter.notifyDataSetChanged();

		// The voice row gets its click listener only here, so it can be tapped only when a
		// non-empty voice path exists.
		if (!TextUtils.isEmpty(order.getVoicePath())) {
			voiceLayout.setVisibility(View.VISIBLE);
			voiceLayout.setOnClickListener(this);
		} else {
			voiceLayout.setVisibility(View.GONE);
		}

		if (order.getRemark() != null) {
			remarkText.setText(order.getRemark());
		} else {
			remarkText.setText("");
		}

		userNameText.setText(order.getUser().getName());

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_return_details);
		Intent intent = getIntent();
		if (intent != null) {
			// The order is not loaded here; onResume loads it, so every return to the screen
			// fetches fresh data.
			orderId = intent.getStringExtra("orderId");
		}
		initViews();

		mediaPlayer = new MediaPlayer();
	}

	private void initViews() {
		initTopBar("订单详情", null, true, false);
		headerLayout = (RelativeLayout) findViewById(R.id.head);
		topBackImage = (ImageView) findViewById(R.id.top_back_img_icon);
		createDateText = (TextView) findViewById(R.id.txt_create_time_tag);
		orderDateText = (TextView) findViewById(R.id.txt_book_date_tag);
		totalPriceText = (TextView) findViewById(R.id.txt_order_sum);
		freightPriceLayout = (LinearLayout) findViewById(R.id.ll_delivery_price);
		freightPriceText = (TextView) findViewById(R.id.txt_delivery_price_tag);
		materialPriceLayout = (LinearLayout) findViewById(R.id.ll_material_price);
		materialPriceText = (TextView) findViewById(R.id.txt_material_price_tag);
		setupPriceLayout = (LinearLayout) findViewById(R.id.ll_setup_price);
		setupPriceText = (TextView) findViewById(R.id.txt_setup_price_tag);
		priceLabelText = (TextView) findViewById(R.id.txt_pricing);
		priceTypeText = (TextView) findViewById(R.id.txt_pricing_tag);
		belongLayout = (LinearLayout) findViewById(R.id.ll_belong);
		belongNameText = (TextView) findViewById(R.id.txt_belong_tag);
		callLayout = (LinearLayout) findViewById(R.id.ll_call);
		callButton = (ImageView) findViewById(R.id.top_back_img_icon_call);
		userNameText = (TextView) findViewById(R.id.txt_uname_tag);
		voiceLayout = (LinearLayout) findViewById(R.id.ll_play_voice);
		voicePlayHint = (TextView) findViewById(R.id.txt_voice_play_hint);
		remarkText = (TextView) findViewById(R.id.txt_uremarks_tag);
		productListView = (MyListView) findViewById(R.id.listView_detail_product_show);
		addressContainer = (LinearLayout) findViewById(R.id.ll_more_address);
		addressText = (TextView) findViewById(R.id.member_address_item_name);
		moreImage = (ImageView) findViewById(R.id.member_address_item_icon);
		addressListView = (MyListView) findViewById(R.id.show_location_address_info);
		distanceText = (TextView) findViewById(R.id.txt_to_address_distance);
		typeIcon = (ImageView) findViewById(R.id.top_back_img_icon_type);
		statusText = (TextView) findViewById(R.id.txt_order_status_display);
		orderNumberText = (TextView) findViewById(R.id.txt_order_code_tag);
		belongDivider = findViewById(R.id.belong_divider);

		// Both listeners send clicks to OnClick below, which switches on the view id.
		callButton.setOnClickListener(this);
		belongLayout.setOnClickListener(this);

		productAdapter = new OrderProductAdapter(mContext, products);
		productListView.setAdapter(productAdapter);
		productListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A second tap that counts as a fast double click is ignored, so the detail screen
				// is not opened twice.
				if (NoDoubleClickUtils.isFastDoubleClick()) {
					return;
				}
				OrderProduct product = products.get(position);
				Intent intent = new Intent(mContext, OrderProductDetailActivity.class);
				// This overload of putExtra requires OrderProduct to be Serializable or
				// Parcelable.
				intent.putExtra("product", product);
				startActivity(intent);
			}
		});
	}

	@Override
	public void OnClick(View view) {
		// Every click is ignored until loadOrderDetail has stored an order.
		if (order == null) {
			return;
		}
		switch (view.getId()) {
		case R.id.top_back_img_icon_call: {
			// The popup shows the buyer's mobile number. Only a confirm (ok true) fires
			// ACTION_DIAL, which opens the dialer with the number filled in and does not place the
			// call.
			new CustomPopUpWindow(mContext, "立即拨打："+order.getUser().getMobile(),
					new CustomPopUpWindow.ClickResultListener() {

						@Override
						public void ClickResult(boolean ok) {
							if (ok) {
								Intent phoneIntent = new Intent(
										Intent.ACTION_DIAL, Uri.parse("tel:"
												+ order.getUser().getMobile()));
								startActivity(phoneIntent);
							}
						}
					}).showAtLocation(orderDateText, Gravity.NO_GRAVITY, 0, 0);
			break;
		}
		case R.id.ll_play_voice: {
			try {
				// reset returns the player to the idle state, so setDataSource can be called again
				// when the row is tapped repeatedly, including during playback.
				mediaPlayer.reset();
				AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				mAudioManager.setMode(AudioManager.MODE_NORMAL);
				mAudioManager.setSpeakerphoneOn(true);
				// Playback uses the ring stream with the speakerphone turned on.
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
				BCL.e(ApiConfig.BASE_URL + order.getVoicePath());
				// The audio URL is BASE_URL followed by the order's voice path.
				mediaPlayer.setDataSource(ApiConfig.BASE_URL + order.getVoicePath());
				mediaPlayer
						.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mp) {
								// When playback finishes, the player is stopped and the hint goes
								// back to the tap-to-play text.
								mediaPlayer.stop();
								voicePlayHint.setText("点击此处播放语音留言");
							}
						});
				mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						mediaPlayer.start();
						voicePlayHint.setText("播放中...");
					}
				});
				// prepareAsync() returns at once; playback starts in onPrepared.
				mediaPlayer.prepareAsync();
			} catch (IOException e) {
				// An IOException from setDataSource leaves the hint text unchanged and does not
				// start playback.
				e.printStackTrace();
			}
			break;
		}
		case R.id.ll_belong: {
			// Opens the owner's profile screen, passing the belong id as the "belongId" extra.
			if (order.getBelong() != null) {
				Intent intent = new Intent(mContext, PersonDataActivity.class);
				intent.putExtra("belongId", order.getBelong().getId());
				startActivity(intent);
			}
			break;
		}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The user object and the order are both refreshed on every resume, including the first
		// one after onCreate.
		currentUser = getUserObject();
		loadOrderDetail();
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Stops any voice playback when the screen leaves the foreground.
		mediaPlayer.stop();
	}

	@Override
	protected void onDestroy() {
		// Releasing the player frees its native resources; the player cannot be used after this.
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		super.onDestroy();
	}
	
}
