/*
 * Shows one order's details. On every resume it reads the "orderId" extra and requests that order;
 * when the response's success value is "1", bindOrder fills the header, address, fee and remark
 * views, and the product rows are refilled through the shared product adapter. initViews runs in
 * onCreate and must come first, because the response callback and bindOrder use the views and the
 * adapter it creates. Taps go through OnClick, which can dial the customer after a popup
 * confirmation, stream the voice message through the one MediaPlayer created in onCreate and
 * released in onDestroy, or open the belong record's profile.
 */
package com.talnonia.service.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.talnonia.service.widget.MyListView;
import com.talnonia.service.widget.popupwindow.CustomPopUpWindow;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
public class CompleteActivity extends BaseActivity {
    private User user;
    /**
     * 电话图标
     */
    private ImageView phoneIv;
    /**
     * 用户名
     */
    private TextView userNameTv;
    /**
     * 工单详情
     */
    private LinearLayout detailLayout;
    /**
     * 语音留言
     */
    private LinearLayout voiceLayout;
    /**
     * 语音留言Tip
     */
    private TextView voiceTipTv;
    /**
     * 备注
     */
    private TextView remarkTv;
    /**
     * 所属
     */
    private LinearLayout belongLayout;
    /**
     * 所属名称
     */
    private TextView belongNameTv;
    /**
     * 定价类型
     */
    private TextView priceTypeTv;
    /**
     * 安装费
     */
    private TextView setupPriceTv;
    /**
     * Row around the setup fee; it is hidden together with setupPriceTv whenever bindOrder finds
     * the fee null or zero.
     */
    private LinearLayout setupPriceLayout;
    /**
     * 材料费
     */
    private TextView materialPriceTv;
    /**
     * Row around the material fee; it follows the same show/hide rule as the setup fee row.
     */
    private LinearLayout materialPriceLayout;
    /**
     * 运输费
     */
    private TextView freightPriceTv;
    /**
     * Row around the freight fee; it follows the same show/hide rule as the setup fee row.
     */
    private LinearLayout freightPriceLayout;
    /**
     * 总价
     */
    private TextView totalPriceTv;
    /**
     * 工单日期
     */
    private TextView orderDateTv;
    /**
     * 下单时间
     */
    private TextView createDateTv;
    private ImageView iconView;
    /**
     * 根布局
     */
    private RelativeLayout rootLayout;

    /**
     * 地址、距离
     */
    private TextView addressTv, distanceTv;
    /**
     * 地址列表、产品列表
     */
    private MyListView addressListView, productListView;
    /**
     * Made visible only for type "0" orders, which show one address line instead of the address
     * list.
     */
    private LinearLayout addressLayout;
    /**
     * bindOrder sets typeIv to the to-home icon for type "0" and the to-shop icon for every other
     * type.
     */
    private ImageView topIcon, typeIv;
    /**
     * 订单状态
     */
    private TextView statusTv;
    /**
     * 工单号码
     */
    private TextView orderNumberTv;
    /**
     * 所属分割线
     */
    private View belongDivider;

    /**
     * Adapter
     */
    private AddressAdapter addressAdapter;
    /**
     * Created once in initViews around orderProducts. Each load refills that same list and
     * notifies this adapter, so the list object must stay the same instance.
     */
    private OrderProductAdapter orderProductAdapter;

    /**
     * 数据源
     */
    private List<Address> addressList = new ArrayList<>();
    /**
     * Backing list for the product adapter; the load callback clears and refills it in place.
     */
    private List<OrderProduct> orderProducts = new ArrayList<>();

    /**
     * 订单编号
     */
    private String orderId;
    /**
     * Latest fetched order. It stays null until the first successful load, which is why the phone
     * and belong taps check it first.
     */
    private Order order;

    private boolean pending = false;
    private boolean flagged = false;
    /**
     * 获取订单详情
     */
    private void loadOrderDetail() {
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("orderId");
        }
        if (orderId != null) {
            showProgress("");
            OrderActionRequests.getInstance().getOrder(mContext, "", orderId, new ResultCallback() {
                @Override
                public void onSuccess(String json) {
                    dismiss();
                    BCL.e("getOrderDetail_Json===" + json);
                    // The type token makes Gson build the data as an OrderDetailResult, which the
                    // raw BaseResponse returns as Object, hence the casts below.
                    BaseResponse response = new Gson().fromJson(json, new TypeToken<BaseResponse<OrderDetailResult>>() {
                    }.getType());
                    BCL.e(response.getSuccess());
                    BCL.e(response.getMessage());
                    // The server marks success with the string "1"; any other value shows the
                    // message that JsonUtil extracts from the raw JSON.
                    if (response.getSuccess().equals("1")) {
                        if (response.getData() != null && ((OrderDetailResult)response.getData()).getOrder() != null) {
                            order = ((OrderDetailResult)response.getData()).getOrder();
                            // bindOrder runs before the product list refill and reads the same
                            // order.getOrderProductList().
                            bindOrder();
                            // Clearing first stops repeated loads from onResume from appending
                            // duplicate rows.
                            orderProducts.clear();
                            orderProducts.addAll(order.getOrderProductList());
                            orderProductAdapter.notifyDataSetChanged();
                        }
                    } else {
                        showInfoWithStatus(JsonUtil.ShowMessage(json));
                    }
                }

                @Override
                public void onFailed() {
                    showInfoWithStatus("获取订单详情失败");
                }
            });
        } else {
            showInfoWithStatus("orderId不能为空");
        }
    }

    /**
     * Copies the fetched order into the views. It also resets visibility in both directions, so a
     * later load can show a row that an earlier load hid.
     */
    private void bindOrder() {
        // A null order number is displayed as "0".
        orderNumberTv.setText(order.getNumber() != null ? order.getNumber(): "0");
        statusTv.setText(BaseActivity.getStatus(order.getStatus()));

        // Type "0" shows a single address line and hides the distance; any other type lists every
        // address in addressListView.
        if (order.getType().equals("0")) {
            typeIv.setImageResource(R.drawable.icon_to_home);
            addressLayout.setVisibility(View.VISIBLE);
            if (order.getAddressList() != null && order.getAddressList().size() > 0) {
                // Only the first address is shown, and null parts become empty strings: province
                // "P", city null, county "C" and detail "D" display as "PCD".
                Address address = order.getAddressList().get(0);
                String province = address.getProvince() == null ? "" : address.getProvince();
                String city = address.getCity() == null ? "" : address.getCity();
                String county = address.getCounty() == null ? "" : address.getCounty();
                String detail = address.getDetail() == null ? "" : address.getDetail();
                BCL.e("province==" + province + "  ctiy==" + city + "  county==" + county + "  detail==" + detail);
                addressTv.setText(province + city + county + detail);
            }

            distanceTv.setVisibility(View.GONE);
        } else {
            typeIv.setImageResource(R.drawable.icon_to_shop);
            // Cleared before refilling so that a rebind does not duplicate rows. A new
            // AddressAdapter is attached only when the order has at least one address.
            addressList.clear();
            if (order.getAddressList() != null && order.getAddressList().size() > 0) {
                addressList.addAll(order.getAddressList());
                addressAdapter = new AddressAdapter(mContext, addressList);
                addressListView.setAdapter(addressAdapter);
            }
        }

        // A distance of 350 displays "约350m", and null displays "约0m". The text is visible only
        // for non-"0" types, because the type "0" branch above hides the view.
        distanceTv.setText(order.getDistance() != null ? "约" + order.getDistance() + "m": "约0m");

        // Joins every product category with a comma and then drops the final character: categories
        // A and B build "A,B," and end as "A,B".
        String text = "";
        for (OrderProduct product : order.getOrderProductList()) {
            text += product.getProduct().getCategory() + ",";
        }
        if (text.indexOf(",") > -1) {
            text = text.substring(0, text.length() - 1);
        }

        // "0" maps to platform pricing and "1" to self-set pricing. Any other value, including
        // null, falls through to bidding; the constant-first equals keeps null from throwing.
        String priceType = order.getPriceType();
        if ("0".equals(priceType)) {
            priceTypeTv.setText("平台定价");
        } else if ("1".equals(priceType)) {
            priceTypeTv.setText("自主定价");
        } else {
            priceTypeTv.setText("竞价");
        }

        orderDateTv.setText(order.getOrderDate());
        createDateTv.setText(order.getCreateDate());

        // The belong row and its divider are shown only when the order has a belong record.
        if (order.getBelong() == null) {
            belongLayout.setVisibility(View.GONE);
            belongDivider.setVisibility(View.GONE);
        } else {
            belongLayout.setVisibility(View.VISIBLE);
            belongDivider.setVisibility(View.VISIBLE);
            belongNameTv.setText(order.getBelong().getName());
        }

        // intValue() truncates, so a fee of 0.5 is hidden just like zero. A visible fee prints
        // through doubleValue(), so 120 shows "￥120.0".
        if (order.getSetupPrice() == null || order.getSetupPrice().intValue() == 0) {
            setupPriceTv.setVisibility(View.GONE);
            setupPriceLayout.setVisibility(View.GONE);
        } else {
            setupPriceTv.setVisibility(View.VISIBLE);
            setupPriceTv.setText("￥" + order.getSetupPrice().doubleValue());
            setupPriceLayout.setVisibility(View.VISIBLE);
        }

        if (order.getAllMaterialPrice() == null || order.getAllMaterialPrice().intValue() == 0) {
            materialPriceTv.setVisibility(View.GONE);
            materialPriceLayout.setVisibility(View.GONE);
        } else {
            materialPriceTv.setText("￥" + order.getAllMaterialPrice().doubleValue());
            materialPriceTv.setVisibility(View.VISIBLE);
            materialPriceLayout.setVisibility(View.VISIBLE);
        }

        if (order.getFreightPrice() == null || order.getFreightPrice().intValue() == 0) {
            freightPriceLayout.setVisibility(View.GONE);
            freightPriceTv.setVisibility(View.GONE);
        } else {
            freightPriceTv.setText("￥" + order.getFreightPrice().doubleValue());
            freightPriceTv.setVisibility(View.VISIBLE);
            freightPriceLayout.setVisibility(View.VISIBLE);
        }

        // The total row is always shown; a null total displays "￥0.0".
        if (order.getTotalPrice() != null) {
            totalPriceTv.setText("￥" + order.getTotalPrice().doubleValue());
        } else {
            totalPriceTv.setText("￥0.0");
        }

        // The voice row is registered as a tap target here, only after order is set, so the
        // ll_audio branch of OnClick has an order to read.
        if (!TextUtils.isEmpty(order.getVoicePath())) {
            voiceLayout.setVisibility(View.VISIBLE);
            voiceLayout.setOnClickListener(this);
        } else {
            voiceLayout.setVisibility(View.GONE);
        }

        // A null remark clears the text, so no value from an earlier load stays on screen.
        if (order.getRemark() != null) {
            remarkTv.setText(order.getRemark());
        } else {
            remarkTv.setText("");
        }

        userNameTv.setText(order.getUser().getName());
    }

    /**
     * Looks up every view and attaches the product adapter before any load starts, because the
     * load callback notifies that adapter.
     */
    private void initViews() {
        initTopBar("订单详情", null, true, false);

        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        iconView = (ImageView) findViewById(R.id.iv_icon);
        createDateTv = (TextView) findViewById(R.id.tv_create_date);
        orderDateTv = (TextView) findViewById(R.id.tv_order_date);
        totalPriceTv = (TextView) findViewById(R.id.tv_total_price);
        freightPriceLayout = (LinearLayout) findViewById(R.id.ll_freight_price);
        freightPriceTv = (TextView) findViewById(R.id.tv_freight_price);
        materialPriceLayout = (LinearLayout) findViewById(R.id.ll_material_price);
        materialPriceTv = (TextView) findViewById(R.id.tv_material_price);
        setupPriceLayout = (LinearLayout) findViewById(R.id.ll_setup_price);
        setupPriceTv = (TextView) findViewById(R.id.tv_setup_price);
        priceTypeTv = (TextView) findViewById(R.id.tv_price_type);
        belongLayout = (LinearLayout) findViewById(R.id.ll_belong);
        belongNameTv = (TextView) findViewById(R.id.tv_belong_name);
        detailLayout = (LinearLayout) findViewById(R.id.ll_detail);
        phoneIv = (ImageView) findViewById(R.id.iv_phone);
        userNameTv = (TextView) findViewById(R.id.tv_user_name);
        voiceLayout = (LinearLayout) findViewById(R.id.ll_audio);
        voiceTipTv = (TextView) findViewById(R.id.tv_audio_tip);
        remarkTv = (TextView) findViewById(R.id.tv_desc);
        productListView = (MyListView) findViewById(R.id.listview_product);
        addressLayout = (LinearLayout) findViewById(R.id.ll_address);
        addressTv = (TextView) findViewById(R.id.tv_address);
        topIcon = (ImageView) findViewById(R.id.iv_top_icon);
        addressListView = (MyListView) findViewById(R.id.listview_address);
        distanceTv = (TextView) findViewById(R.id.tv_distance);
        typeIv = (ImageView) findViewById(R.id.ivType);
        statusTv = (TextView) findViewById(R.id.tv_status);
        orderNumberTv = (TextView) findViewById(R.id.tv_order_number);
        belongDivider = findViewById(R.id.view_belong_divide);

        orderProductAdapter = new OrderProductAdapter(mContext, orderProducts);
        productListView.setAdapter(orderProductAdapter);

        // Phone and belong taps go to OnClick from the start. The voice row is registered later,
        // in bindOrder.
        phoneIv.setOnClickListener(this);
        belongLayout.setOnClickListener(this);

        productListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes orderProducts, the list behind the adapter. Putting
                // the object into the intent means OrderProduct must be Serializable or
                // Parcelable.
                OrderProduct orderProduct = orderProducts.get(position);

                Intent intent = new Intent(mContext, OrderProductDetailActivity.class);
                intent.putExtra("product", orderProduct);
                startActivity(intent);
            }
        });
    }


    /**
     * Dispatches taps by view id. The phone and belong cases do nothing until an order has loaded.
     */
    @Override
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_phone://拨打电话
                if (order == null) {
                    break;
                }
                // The dial intent is sent only when the popup listener reports true. ACTION_DIAL
                // opens the dialer with the number filled in; it does not place the call.
                new CustomPopUpWindow(mContext, "立即拨打：" + order.getUser().getMobile(), new CustomPopUpWindow.ClickResultListener() {
                    @Override
                    public void ClickResult(boolean bool) {
                        if (bool) {
                            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + order.getUser().getMobile())));
                        }
                    }
                }).showAtLocation(orderDateTv, 0, 0, 0);
                break;
            case R.id.ll_audio://播放语音留言
                try {
                    // reset() returns the shared player to its idle state, so setDataSource is
                    // legal on every tap, including a tap during or after an earlier playback.
                    mediaPlayer.reset();
                    AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                    // Turning on the speakerphone and using the ring stream plays the message
                    // aloud.
                    audioManager.setSpeakerphoneOn(true);
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
                    BCL.e(ApiConfig.BASE_URL + order.getVoicePath());
                    // The stream URL is BASE_URL with the order's voicePath appended.
                    mediaPlayer.setDataSource(ApiConfig.BASE_URL + order.getVoicePath());
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mediaPlayer.stop();
                            voiceTipTv.setText("点击此处播放语音留言");
                        }
                    });
                    // Playback starts only when async preparation finishes. The tip then changes
                    // to the playing text, and onCompletion restores the tap prompt.
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mediaPlayer.start();
                            voiceTipTv.setText("播放中...");
                        }
                    });
                    // prepareAsync returns at once and loads the remote stream without blocking
                    // the UI thread.
                    mediaPlayer.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_belong://所属
                // Opens the profile screen with the belong record's id only when both the order
                // and its belong record exist.
                if (order != null && order.getBelong() != null) {
                    Intent intent = new Intent(mContext, PersonDataActivity.class);
                    intent.putExtra("belongId", order.getBelong().getId());
                    startActivity(intent);
                }
                break;
        }
    }


    /**
     * The one player reused for every voice tap; it is created in onCreate and released in
     * onDestroy.
     */
    public MediaPlayer mediaPlayer;
    private String noticePath = "/notice.amr";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_complete);

        // initViews must follow setContentView, because it looks up views in that layout.
        initViews();
        // Created after initViews but before onResume, so it exists before any voice row can be
        // tapped.
        mediaPlayer = new MediaPlayer();
    }

    @Override
    protected void onResume() {
        super.onResume();

        user = getUserObject();
        // Refetches each time the screen returns to the foreground, so the details refresh after
        // the user comes back from a product detail screen.
        loadOrderDetail();
    }

    @Override
    protected void onDestroy() {
        // Releasing frees the player's native resources. The null check covers a destroy before
        // onCreate assigned the player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }
}
