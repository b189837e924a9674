/*
 * Shows one order's details and lets the user start service on it. onCreate builds the views and a
 * MediaPlayer; each onResume reads the "orderId" extra and fetches the order, which Gson parses
 * into BaseResponse<OrderDetailResult>. When success is "1", bindOrderData fills the views, and
 * the product list is refilled in place so its adapter picks up the change. OnClick dials the
 * customer, opens the material-price or belong screens, streams the voice note, or calls
 * startService, which returns to MainActivity after 500 ms on success. The order field stays null
 * until the first fetch succeeds, so click paths that read it depend on that load.
 */
package com.talnonia.service.ui.activity;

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
import com.talnonia.service.base.BaseApplication;
import com.talnonia.service.model.Address;
import com.talnonia.service.model.BaseResponse;
import com.talnonia.service.model.Order;
import com.talnonia.service.model.OrderDetailResult;
import com.talnonia.service.model.OrderProduct;
import com.talnonia.service.model.QiangReulst;
import com.talnonia.service.model.User;
import com.talnonia.service.ui.main.MainActivity;
import com.talnonia.service.ui.personal.PersonDataActivity;
import com.talnonia.service.utils.BCL;
import com.talnonia.service.utils.JsonUtil;
import com.talnonia.service.utils.NoDoubleClickUtils;
import com.talnonia.service.widget.MyListView;
import com.talnonia.service.widget.popupwindow.CustomPopUpWindow;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ToServiceActivity extends BaseActivity {
    /**
     * Backs the AddressAdapter built in bindOrderData; only filled for orders whose type is not
     * "0".
     */
    private List<Address> addressList = new ArrayList<>();
    /**
     * Same list instance that initViews hands to orderProductAdapter, so it is cleared and
     * refilled rather than reassigned; a new list would leave the adapter showing the old one.
     */
    private List<OrderProduct> orderProductList = new ArrayList<>();
    private LinearLayout extraLayout;
    private TextView priceTypeText;
    private TextView labelText;
    private TextView extraText;
    private TextView userNameText;
    private TextView statusText;
    private ImageView typeIcon;
    private TextView orderNumberText;
    private TextView addressText;
    private LinearLayout addressLayout;
    private LinearLayout voiceLayout;
    private RelativeLayout topLayout;
    private TextView voiceStatusText;
    private TextView orderDateText;
    private TextView createDateText;
    private TextView totalPriceText;
    private MyListView productListView;
    private MyListView addressListView;
    private TextView setupPriceText;
    private TextView belongNameText;
    private TextView materialPriceText;
    private LinearLayout belongLayout;
    private LinearLayout materialPriceLayout, setupPriceLayout;
    private TextView remarkText;
    private OrderProductAdapter orderProductAdapter;
    private AddressAdapter addressAdapter;
    /**
     * Read from the launching intent on every load and reused by startService, so a start request
     * targets the order last loaded.
     */
    private String orderId;
    /**
     * Null until a fetch succeeds; replaced by a fresh object on every successful onResume load.
     */
    private Order order;
    private boolean isSubmitted = false;
    private User currentUser;
    private TextView startServiceButton, secondaryButton;
    private TextView distanceText;
    private ImageView arrowImage, headerImage, callIcon;

    private TextView freightPriceText;
    private LinearLayout freightLayout;
    //通知语音
    private boolean isPlaying = false;
    /**
     * Created in onCreate, reused across taps on the voice row through reset(), and released in
     * onDestroy.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Appended to BaseApplication.storageDir in initViews to form audioUrl.
     */
    private String noticeAudioPath = "/notice.amr";
    private String audioUrl;
    /**
     * Built when the activity is constructed, so the delayed navigation posted in startService
     * runs on that thread.
     */
    private Handler handler = new Handler();
    private View belongDivider;

    /**
     * Fetches the order named by the "orderId" intent extra and pushes it into the views; called
     * from onResume, so it runs again each time the screen returns to the foreground.
     */
    private void loadOrderDetail() {
        if (this.getIntent() != null) {
            orderId = this.getIntent().getStringExtra("orderId");
        }
        // With no id, a message is shown and no request is sent.
        if (orderId != null) {
            // The progress indicator is dismissed at the start of onSuccess, before the response
            // is checked.
            showProgress("");
            OrderActionRequests.getInstance().getOrder(mContext, "", orderId, new ResultCallback() {
                @Override
                public void onFailed() {
                    showInfoWithStatus("未知异常");
                }

                @Override
                public void onSuccess(String json) {
                    dismiss();
                    BCL.e("getOrderDetail_Json===" + json);
                    Gson gson = new Gson();
                    java.lang.reflect.Type type = new TypeToken<BaseResponse<OrderDetailResult>>() {
                    }.getType();
                    BaseResponse<OrderDetailResult> response = gson.fromJson(json, type);
                    BCL.e(response.getSuccess());
                    BCL.e(response.getMessage());
                    // Success is the string "1"; any other value shows a message that
                    // JsonUtil.ShowMessage pulls out of the raw JSON.
                    if (response.getSuccess().equals("1")) {
                        // A null data or null order leaves the screen as it was, with the progress
                        // already dismissed.
                        if (response.getData() != null) {
                            if (response.getData().getOrder() != null) {
                                order = response.getData().getOrder();
                                // Views are bound before the product list refresh; bindOrderData
                                // reads order directly, not the shared list.
                                bindOrderData();
                                //订单产品
                                orderProductList.clear();
                                orderProductList.addAll(order.getOrderProductList());
                                orderProductAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        showInfoWithStatus(JsonUtil.ShowMessage(json));
                    }
                }
            });
        } else {
            showInfoWithStatus("orderId不能为空");
        }
    }

    /**
     * Copies fields of order into the views, choosing the address layout by order type and showing
     * each extra price row only when it is present and non-zero.
     */
    private void bindOrderData() {
        // A null number is displayed as "0".
        orderNumberText.setText(order.getNumber() != null ? order.getNumber() : "0");
        statusText.setText(BaseActivity.getStatus(order.getStatus()));
        // Type "0" shows the first address as one line of text; every other type fills the address
        // list instead.
        if (order.getType().equals("0")) {
            typeIcon.setImageResource(R.drawable.shangmen_bg);
            addressLayout.setVisibility(View.VISIBLE);
            if (order.getAddressList() != null) {
                if (order.getAddressList().size() > 0) {
                    Address address = order.getAddressList().get(0);
                    String province = address.getProvince() == null ? "" : address.getProvince();
                    String city = address.getCity() == null ? "" : address.getCity();
                    String county = address.getCounty() == null ? "" : address.getCounty();
                    String detail = address.getDetail() == null ? "" : address.getDetail();
                    BCL.e("province==" + province + "  ctiy==" + city + "  county==" + county + "  detail==" + detail);
                    // Parts are joined with no separator and null parts become empty; province
                    // "A", city null, county "C", detail "D" gives "ACD".
                    addressText.setText(province + city + county + detail);
                }
            }
            // The distance view is hidden for type "0", but its text is still set below for all
            // types.
            distanceText.setVisibility(View.GONE);
        } else {
            typeIcon.setImageResource(R.drawable.quhuo_bg);
            // Cleared before each bind so repeated loads do not stack addresses; a new adapter is
            // set only when the order has at least one address.
            addressList.clear();
            if (order.getAddressList() != null) {
                if (order.getAddressList().size() > 0) {
                    addressList.addAll(order.getAddressList());
                    addressAdapter = new AddressAdapter(mContext, addressList);
                    addressListView.setAdapter(addressAdapter);
                }
            }
        }
        // A distance of 350 shows as "约350m"; a null distance shows "约0m".
        distanceText.setText(order.getDistance() != null ? "约" + order.getDistance() + "m" : "约0m");
        String serviceCategory = "";
        // Joins each product's category with a trailing comma; categories "X" and "Y" give "X,Y,"
        // and the trim below leaves "X,Y". An empty product list leaves the string empty.
        for (OrderProduct op : order.getOrderProductList()) {
            serviceCategory += op.getProduct().getCategory() + ",";
        }
        if (serviceCategory.indexOf(",") > -1) {
            serviceCategory = serviceCategory.substring(0, serviceCategory.length() - 1);
        }
        String priceType = order.getPriceType();
        // "0".equals(...) keeps a null price type from throwing; null and any value other than "0"
        // or "1" get the third label.
        if ("0".equals(priceType)) {
            priceTypeText.setText("平台定价");
        } else if ("1".equals(priceType)) {
            priceTypeText.setText("自主定价");
        } else {
            priceTypeText.setText("竞价");
        }
        orderDateText.setText(order.getOrderDate());
        createDateText.setText(order.getCreateDate());
        // A missing belong hides both its row and the divider above it.
        if (order.getBelong() == null) {
            belongLayout.setVisibility(View.GONE);
            belongDivider.setVisibility(View.GONE);
        } else {
            belongLayout.setVisibility(View.VISIBLE);
            belongDivider.setVisibility(View.VISIBLE);
            belongNameText.setText(order.getBelong().getName());
        }
        // The check uses intValue(), which drops the fraction: 120.5 shows as "￥120.5", while 0.5
        // gives 0 and hides the row.
        if (order.getSetupPrice() != null) {
            if (order.getSetupPrice().intValue() != 0) {
                setupPriceText.setVisibility(View.VISIBLE);
                setupPriceText.setText("￥" + order.getSetupPrice().doubleValue());
                setupPriceLayout.setVisibility(View.VISIBLE);
            } else {
                setupPriceText.setVisibility(View.GONE);
                setupPriceLayout.setVisibility(View.GONE);
            }
        } else {
            setupPriceText.setVisibility(View.GONE);
            setupPriceLayout.setVisibility(View.GONE);
        }
        if (order.getAllMaterialPrice() != null) {
            if (order.getAllMaterialPrice().intValue() != 0) {
                materialPriceText.setText("￥" + order.getAllMaterialPrice().doubleValue());
                materialPriceText.setVisibility(View.VISIBLE);
                materialPriceLayout.setVisibility(View.VISIBLE);
                // The row becomes clickable only here, so the material-price case in OnClick is
                // only reachable once order is set and this price is non-zero.
                materialPriceLayout.setOnClickListener(this);
            } else {
                materialPriceText.setVisibility(View.GONE);
                materialPriceLayout.setVisibility(View.GONE);
            }
        } else {
            materialPriceText.setVisibility(View.GONE);
            materialPriceLayout.setVisibility(View.GONE);
        }
        //运费
        if (order.getFreightPrice() != null) {
            // Same rule as the setup price: shown only when non-null and its integer part is
            // non-zero.
            if (order.getFreightPrice().intValue() != 0) {
                freightPriceText.setText("￥" + order.getFreightPrice().doubleValue());
                freightPriceText.setVisibility(View.VISIBLE);
                freightLayout.setVisibility(View.VISIBLE);
            } else {
                freightLayout.setVisibility(View.GONE);
                freightPriceText.setVisibility(View.GONE);
            }
        } else {
            freightLayout.setVisibility(View.GONE);
            freightPriceText.setVisibility(View.GONE);
        }
        if (order.getTotalPrice() != null) {
            totalPriceText.setText("￥" + order.getTotalPrice().doubleValue());
        } else {
            // A null total shows the same text that doubleValue() prints for zero.
            totalPriceText.setText("￥0.0");
        }
        //语音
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

    /**
     * Looks up every view, derives audioUrl, attaches the product adapter and registers click
     * listeners; it uses findViewById, so it must run after setContentView.
     */
    private void initViews() {
        initTopBar("订单详情", null, true, false);
        topLayout = (RelativeLayout) findViewById(R.id.layout_top);
        headerImage = (ImageView) findViewById(R.id.image_header);
        secondaryButton = (TextView) findViewById(R.id.text_bottom_secondary);

        startServiceButton = (TextView) findViewById(R.id.text_bottom);

        extraText = (TextView) findViewById(R.id.text_extra);
        createDateText = (TextView) findViewById(R.id.text_create_date);
        orderDateText = (TextView) findViewById(R.id.text_order_date);
        totalPriceText = (TextView) findViewById(R.id.text_total_price);

        freightLayout = (LinearLayout) findViewById(R.id.layout_freight);
        freightPriceText = (TextView) findViewById(R.id.text_freight_price);

        materialPriceLayout = (LinearLayout) findViewById(R.id.layout_material_price);
        materialPriceText = (TextView) findViewById(R.id.text_material_price);
        setupPriceLayout = (LinearLayout) findViewById(R.id.layout_setup_price);
        setupPriceText = (TextView) findViewById(R.id.text_setup_price);
        labelText = (TextView) findViewById(R.id.text_tag);
        priceTypeText = (TextView) findViewById(R.id.text_price_type);
        belongLayout = (LinearLayout) findViewById(R.id.layout_belong);
        belongNameText = (TextView) findViewById(R.id.text_belong_name);

        extraLayout = (LinearLayout) findViewById(R.id.layout_extra);
        callIcon = (ImageView) findViewById(R.id.image_call);
        userNameText = (TextView) findViewById(R.id.text_user_name);
        voiceLayout = (LinearLayout) findViewById(R.id.layout_voice);
        voiceStatusText = (TextView) findViewById(R.id.text_voice_status);
        remarkText = (TextView) findViewById(R.id.text_remark);
        productListView = (MyListView) findViewById(R.id.list_products);

        addressLayout = (LinearLayout) findViewById(R.id.layout_address);
        addressText = (TextView) findViewById(R.id.text_address);
        arrowImage = (ImageView) findViewById(R.id.image_arrow);
        addressListView = (MyListView) findViewById(R.id.list_addresses);
        distanceText = (TextView) findViewById(R.id.text_distance);
        typeIcon = (ImageView) findViewById(R.id.image_type);
        statusText = (TextView) findViewById(R.id.text_status);
        orderNumberText = (TextView) findViewById(R.id.text_number);
        belongDivider = findViewById(R.id.view_belong_divider);

        // For example, a storage dir of "/data/x" gives "/data/x/notice.amr".
        audioUrl = BaseApplication.storageDir + noticeAudioPath;

        // The adapter wraps the still-empty shared list; it gets its rows when loadOrderDetail
        // refills that list.
        orderProductAdapter = new OrderProductAdapter(mContext, orderProductList);
        productListView.setAdapter(orderProductAdapter);
        // The call icon and belong row are clickable before any order loads, which is why OnClick
        // checks order for null on those paths.
        startServiceButton.setOnClickListener(this);
        secondaryButton.setOnClickListener(this);
        callIcon.setOnClickListener(this);
        belongLayout.setOnClickListener(this);

        productListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Drops a second tap that comes too soon after the last, so one tap cannot open
                // two detail screens.
                if (NoDoubleClickUtils.isFastDoubleClick()) {
                    return;
                }
                // position indexes the same list the adapter displays, so it maps straight to the
                // tapped row.
                OrderProduct orderProduct = orderProductList.get(position);
                Intent intent = new Intent(mContext, OrderProductDetailActivity.class);
                // putExtra with an object compiles only for Serializable or Parcelable types, so
                // OrderProduct is one of them.
                intent.putExtra("product", orderProduct);
                startActivity(intent);
            }
        });
    }

    /**
     * Asks the server to start service on orderId; no progress indicator is shown for this
     * request.
     */
    private void startService() {
        OrderActionRequests.getInstance().startService(mContext, "", orderId, new ResultCallback() {
            @Override
            public void onFailed() {
                showInfoWithStatus("未知异常");
            }

            @Override
            public void onSuccess(String json) {
                BCL.e("startService_Json===" + json);
                Gson gson = new Gson();
                java.lang.reflect.Type type = new TypeToken<BaseResponse<QiangReulst>>() {
                }.getType();
                BaseResponse<QiangReulst> response = gson.fromJson(json, type);
                BCL.e(response.getSuccess());
                BCL.e(response.getMessage());
                // On "1", a success message is shown and then, 500 ms later, MainActivity opens
                // with extra "id" set to "1" and this screen finishes.
                if (response.getSuccess().equals("1")) {
                    showSuccessWithStatus("成功");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent in = new Intent(mContext, MainActivity.class);
                            in.putExtra("id", "1");
                            startActivity(in);
                            finish();
                        }
                    }, 500);
                } else {
                    // Otherwise the server's own message is shown as an error.
                    showErrorWithStatus(response.getMessage());
                }
            }
        });
    }

    @Override
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.image_call:
                // The icon can be tapped before the first load succeeds; without this guard
                // order.getUser() would throw.
                if (order == null) {
                    break;
                }
                CustomPopUpWindow mPopUpWindow = new CustomPopUpWindow(mContext, "立即拨打：" + order.getUser().getMobile(), new CustomPopUpWindow.ClickResultListener() {
                    @Override
                    public void ClickResult(boolean type) {
                        // ACTION_DIAL opens the dialer with the number filled in; the user still
                        // places the call.
                        if (type) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + order.getUser().getMobile()));
                            startActivity(intent);
                        }
                    }
                });
                // Anchored to orderDateText only to get a window token; NO_GRAVITY at 0,0 places
                // it at the top-left.
                mPopUpWindow.showAtLocation(orderDateText, Gravity.NO_GRAVITY, 0, 0);
                break;
            case R.id.text_bottom:
                startService();
                break;
            case R.id.layout_material_price://查看辅材报价 currentMenuActivity
                // Passes the other material price as a double and the material list as a JSON
                // string for the next screen to parse.
                Intent intent = new Intent(mContext, CurrentMenuActivity.class);
                intent.putExtra("otherPrice", order.getOtherMaterialPrice().doubleValue());
                intent.putExtra("list", new Gson().toJson(order.getOrderMaterialList()));
                BCL.e("otherPrice===" + order.getOtherMaterialPrice().doubleValue() + "          order.getOrderMaterialList()===" + new Gson().toJson(order.getOrderMaterialList()));
                startActivity(intent);
                break;
            case R.id.layout_voice:
                try {
                    // reset() returns the player to its idle state so setDataSource can be called
                    // again on a repeat tap.
                    mediaPlayer.reset();
                    AudioManager localAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                    localAudioManager.setMode(AudioManager.MODE_NORMAL);
                    // Playback goes through the speaker on the ring stream.
                    localAudioManager.setSpeakerphoneOn(true);
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
                    BCL.e(ApiConfig.baseUrl + order.getVoicePath());
                    // The voice path is appended directly to ApiConfig.baseUrl, so it must be a
                    // path relative to that base.
                    mediaPlayer.setDataSource(ApiConfig.baseUrl + order.getVoicePath());
                    mediaPlayer
                            .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    // On completion the player is stopped and the label goes back
                                    // to its idle prompt, ready for the next reset.
                                    mediaPlayer.stop();
                                    voiceStatusText.setText("点击此处播放语音留言");
                                }
                            });
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // Runs only once prepareAsync finishes, which is when the label
                            // switches to its playing text.
                            mediaPlayer.start();
                            voiceStatusText.setText("播放中...");
                        }
                    });
                    // prepareAsync() returns at once; playback starts in onPrepared. An IOException
                    // from setDataSource is caught, which keeps the screen open, and the label is
                    // left unchanged.
                    mediaPlayer.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.layout_belong://归属
                // Opens the belong party's profile by id; a null order or belong makes the tap do
                // nothing.
                if (order != null && order.getBelong() != null) {
                    Intent in = new Intent(mContext, PersonDataActivity.class);
                    in.putExtra("belongId", order.getBelong().getId());
                    startActivity(in);
                }
                break;
            default:
                break;
        }
    }

    /**
     * setContentView must come before initViews, because initViews looks up views in that layout;
     * the player is created afterwards, before any click can reach it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_service);
        initViews();
        mediaPlayer = new MediaPlayer();
    }

    /**
     * Reloads the user and the order on every resume, so data changed on a child screen shows up
     * on return.
     */
    @Override
    protected void onResume() {
        super.onResume();

        currentUser = getUserObject();
        loadOrderDetail();
    }

    @Override
    protected void onDestroy() {
        // release() frees the player's native resources; nothing uses it after this point.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }
}
