/*
 * Shows one order that can be grabbed. The order is fetched by the "orderId" intent extra each
 * time the screen resumes and is rendered into views found once in bindViews. order stays null
 * until the first successful load, and the material and voice rows get their click listeners only
 * after showOrder has rendered a value for them. From this screen the user can call the customer,
 * open the material price list, play the order's voice message, view the belong person's profile,
 * open a product's detail or grab the order. One MediaPlayer is created in onCreate, stopped in
 * onPause and released in onDestroy.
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
import com.talnonia.service.model.QiangReulst;
import com.talnonia.service.ui.main.MainActivity;
import com.talnonia.service.ui.personal.PersonDataActivity;
import com.talnonia.service.utils.BCL;
import com.talnonia.service.utils.JsonUtil;
import com.talnonia.service.utils.NoDoubleClickUtils;
import com.talnonia.service.widget.MyListView;
import com.talnonia.service.widget.popupwindow.CustomPopUpWindow;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 抢单详情
 */

public class QiangOrderDetailActivity extends BaseActivity {

    /**
     * These view references are all filled in bindViews and written by showOrder.
     */
    private TextView numberText, statusText, distanceText, addressText, userNameText, spareText, priceTypeText, setupPriceText, totalPriceText, orderDateText, createDateText, remarkText, grabButton;
    private TextView materialPriceText, belongName, freightPriceText, voiceText;
    private ImageView arrowImage, typeImage, callImage, headerImage;
    private LinearLayout addressLayout, materialLayout, setupPriceLayout, freightLayout, belongLayout, extraLayout, priceTypeLayout, voiceLayout;
    private MyListView addressList, productList;
    private RelativeLayout contentLayout;
    private View belongDivider;
    /**
     * Replaced on each successful load in loadOrderDetail. The click cases read it, and only the
     * call, belong and grab paths check it for null.
     */
    private Order order;
    /**
     * Backing list for addressAdapter. It is used only when the order type is not "0".
     */
    private List<Address> addresses = new ArrayList<>();
    /**
     * Shared with productAdapter and indexed directly by the product list's item click, so it must
     * be changed in place and followed by notifyDataSetChanged.
     */
    private List<OrderProduct> products = new ArrayList<>();
    private AddressAdapter addressAdapter;
    private OrderProductAdapter productAdapter;
    /**
     * One player is reused for every tap on the voice row. It is reset before each playback.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Comes from the intent extra. It stays null when the extra is absent, and that null is passed
     * on to getOrder.
     */
    private String orderId;
    /**
     * Created on the main thread, so the delayed navigation after a successful grab runs there
     * too.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qiang_order_detail_activity);
        /* 从intent中获取订单id*/

        Intent intent = getIntent();
        if (intent != null) {
            orderId = intent.getStringExtra("orderId");
        }
        // Adapters and listeners exist before loadOrderDetail runs, because onResume always
        // follows onCreate.
        bindViews();

        /**
         * 初始化mediaPlayer
         */
        mediaPlayer = new MediaPlayer();
    }

    @Override
    public void OnClick(View v) {
        switch (v.getId()) {

            case R.id.callImage:
                // The customer is called, so nothing happens before the order has loaded.
                if (order == null) {
                    break;
                }
                // The popup's label and the dial URI both use the customer's mobile number from
                // the loaded order.
                CustomPopUpWindow customPopUpWindow = new CustomPopUpWindow(mContext, "立即拨打：" + order.getUser().getMobile(), new CustomPopUpWindow.ClickResultListener() {
                    @Override
                    public void ClickResult(boolean viewMorePerson) {
                        if (viewMorePerson) {
                            // ACTION_DIAL only opens the dialer with the number filled in. The
                            // user still has to place the call.
                            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + order.getUser().getMobile()));
                            startActivity(intent);
                        }
                    }
                });
                // orderDateText only serves as the anchor that gives the popup a window. With
                // NO_GRAVITY and offsets of 0 it is placed at the window origin.
                customPopUpWindow.showAtLocation(orderDateText, Gravity.NO_GRAVITY, 0, 0);
                break;
            case R.id.materialLayout:
                // This listener is attached in showOrder only when the material price is nonzero,
                // so order is already loaded here. otherPrice is sent as a double and the material
                // list as a JSON string.
                Intent materialIntent = new Intent(mContext, CurrentMenuActivity.class);
                materialIntent.putExtra("otherPrice", order.getOtherMaterialPrice().doubleValue());
                materialIntent.putExtra("list", new Gson().toJson(order.getOrderMaterialList()));
                BCL.e("otherPrice===" + order.getOtherMaterialPrice().doubleValue() + "          order.getOrderMaterialList()===" + new Gson().toJson(order.getOrderMaterialList()));
                startActivity(materialIntent);
                break;
            case R.id.voiceLayout:
                /**
                 * 点击播放录音
                 */

                try {
                    // reset returns the player to the idle state. Without it, setDataSource would
                    // throw IllegalStateException on a player that has already played.
                    mediaPlayer.reset();
                    AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                    audioManager.setSpeakerphoneOn(true);
                    // Audio is routed through the speakerphone on the ring stream, in normal audio
                    // mode.
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
                    BCL.e(ApiConfig.BASE_URL + order.getVoicePath());
                    // The URL is BASE_URL and voicePath joined with no separator added, so the
                    // stored path must already fit that base.
                    mediaPlayer.setDataSource(ApiConfig.BASE_URL + order.getVoicePath());
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            // After playback ends the label is reset. The next tap starts again
                            // from reset.
                            mediaPlayer.stop();
                            voiceText.setText("点击此处播放语音留言");
                        }
                    });
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            // prepareAsync does not block the UI thread, so playback and the
                            // "playing" label start only in this callback.
                            mediaPlayer.start();
                            voiceText.setText("播放中...");
                        }
                    });

                    mediaPlayer.prepareAsync();
                } catch (IOException e) {
                    // A failed setDataSource is only logged. Nothing plays and the label stays as
                    // it was.
                    e.printStackTrace();
                }
                break;

            case R.id.belongLayout:
                /**
                 * 点击查看消费专员的个人信息
                 */
                // belongLayout is hidden when there is no belong, so this check mainly guards a
                // stale tap.
                if (order != null && order.getBelong() != null) {
                    Intent intent = new Intent(mContext, PersonDataActivity.class);
                    intent.putExtra("belongId", order.getBelong().getId());
                    startActivity(intent);
                }
                break;
            case R.id.grabButton:
                /**
                 * 抢单操作
                 */
                grabOrder();
                break;
        }
    }


    /**
     * Does nothing until an order has loaded. Otherwise it sends confirmOrder with the order id
     * and parses the reply as BaseResponse<QiangReulst>, where a success code of "1" means the
     * grab worked.
     */
    private void grabOrder() {
        if (order == null) {
            return;
        }

        OrderActionRequests.getInstance().confirmOrder(mContext, "", order.getId(), new ResultCallback() {
            @Override
            public void onSuccess(String json) {
                BCL.e("抢单====" + json);

                BaseResponse<QiangReulst> qiangReulstBaseRespons = new Gson().fromJson(json, new TypeToken<BaseResponse<QiangReulst>>() {
                }.getType());
                BCL.e(qiangReulstBaseRespons.getSuccess());
                BCL.e(qiangReulstBaseRespons.getMessage());
                if (qiangReulstBaseRespons.getSuccess().equals("1")) {
                    showSuccessWithStatus("抢单成功");
                    // The 500 ms delay keeps the success status visible before MainActivity opens
                    // with extra id "1" and this screen finishes.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(mContext, MainActivity.class);
                            intent.putExtra("id", "1");
                            startActivity(intent);
                            finish();
                        }
                    }, 500);
                } else {
                    // Any code other than "1" shows the server's message. A transport failure
                    // shows a generic one.
                    showInfoWithStatus(qiangReulstBaseRespons.getMessage());
                }

            }

            @Override
            public void onFailed() {
                showInfoWithStatus("未知异常");
            }
        });

    }

    /**
     * Runs on every onResume, so coming back to this screen refetches the order and re-renders it.
     * A success reply without data or order leaves the screen unchanged. An error reply shows the
     * message that JsonUtil extracts from the raw JSON.
     */
    private void loadOrderDetail() {

        /**
         * 加载订单详情
         */


        OrderActionRequests.getInstance().getOrder(mContext, "", orderId, new ResultCallback() {
            @Override
            public void onSuccess(String json) {
                BCL.e("getQiangOrderDetail_Json===" + json);
                BaseResponse<OrderDetailResult> orderResultBaseRespons = new Gson().fromJson(json, new TypeToken<BaseResponse<OrderDetailResult>>() {
                }.getType());
                BCL.e(orderResultBaseRespons.getSuccess());
                BCL.e(orderResultBaseRespons.getMessage());
                if (orderResultBaseRespons.getSuccess().equals("1")) {
                    if (orderResultBaseRespons.getData() != null && orderResultBaseRespons.getData().getOrder() != null) {
                        order = orderResultBaseRespons.getData().getOrder();
                        showOrder();
                        /**
                         * 加载产品
                         */
                        products.clear();
                        // Clearing first keeps a reload from appending the products a second time.
                        products.addAll(order.getOrderProductList());
                        productAdapter.notifyDataSetChanged();
                    }
                } else {
                    showInfoWithStatus(JsonUtil.ShowMessage(json));
                }
            }

            @Override
            public void onFailed() {
                showInfoWithStatus("未知异常");
            }
        });

    }

    /**
     * Expects order, its type, its user and its product list, together with each product's
     * product, to be non-null. Type "0" shows the first address as one line of text and hides the
     * distance. Any other type lists every address through a new AddressAdapter.
     */
    private void showOrder() {
        // A missing order number is shown as "0".
        numberText.setText(order.getNumber() != null ? order.getNumber() : "0");
        statusText.setText(getStatus(order.getStatus()));
        if (order.getType().equals("0")) {
            typeImage.setImageResource(R.drawable.worker_shangmen);
            addressLayout.setVisibility(View.VISIBLE);
            if (order.getAddressList() != null && order.getAddressList().size() > 0) {
                // Only the first address is used. Null parts become "", so a city "A", a null
                // county and a detail "B" show as "AB".
                Address address = order.getAddressList().get(0);
                String city = address.getCity() == null ? "" : address.getCity();
                String county = address.getCounty() == null ? "" : address.getCounty();
                String detail = address.getDetail() == null ? "" : address.getDetail();
                addressText.setText(city + county + detail);
            }
            distanceText.setVisibility(View.GONE);
        } else {
            typeImage.setImageResource(R.drawable.worker_songhuo);
            addresses.clear();
            if (order.getAddressList() != null && order.getAddressList().size() > 0) {
                addresses.addAll(order.getAddressList());
                addressAdapter = new AddressAdapter(mContext, addresses);
                addressList.setAdapter(addressAdapter);
            }
        }
        // A distance of 350 shows as "约350m", and null shows as "约0m". For type "0" this view is
        // already hidden.
        distanceText.setText(order.getDistance() != null ? "约" + order.getDistance() + "m" : "约0m");

        /**
         * 拼接产品类别（结果未使用）
         */
        String productName = "";
        for (OrderProduct product : order.getOrderProductList()) {
            productName += product.getProduct().getCategory() + ",";
        }
        if (productName.indexOf(",") > -1) {
            productName.substring(0, productName.length() - 1);
        }

        /**
         * 0 平台定价 1 自主出价 其他 竞价
         */

        String priceType = order.getPriceType();
        // A null or unknown price type falls to the last branch, because "0".equals(null) is
        // false. The layout is made visible in every branch.
        if ("0".equals(priceType)) {
            priceTypeText.setText("平台定价");
            priceTypeLayout.setVisibility(View.VISIBLE);
        } else if ("1".equals(priceType)) {
            priceTypeText.setText("自主出价");
            priceTypeLayout.setVisibility(View.VISIBLE);
        } else {
            priceTypeText.setText("竞价");
            priceTypeLayout.setVisibility(View.VISIBLE);
        }
        orderDateText.setText(order.getOrderDate());
        createDateText.setText(order.getCreateDate());

        /**
         * 设置消费专员
         */
        if (order.getBelong() == null) {
            belongLayout.setVisibility(View.GONE);
            belongDivider.setVisibility(View.GONE);
        } else {
            belongLayout.setVisibility(View.VISIBLE);
            belongDivider.setVisibility(View.VISIBLE);
            belongName.setText(order.getBelong().getName());
        }


        // The pattern keeps exactly two decimals, so 12.5 formats as "12.50". It feeds only the
        // log line below. The shown total uses the value's own string form.
        DecimalFormat decimalFormat = new DecimalFormat("###############0.00");

        if (order.getTotalPrice() != null) {
            BCL.e("总价====" + decimalFormat.format(order.getTotalPrice()));
        }
        if (order.getTotalPrice() != null) {
            totalPriceText.setText("￥" + order.getTotalPrice());
        } else {
            // A null total is shown as "￥0.0".
            totalPriceText.setText("￥0.0");
        }
        // The price is treated as zero when its integer part is 0. So a price of 0.5 also hides
        // this row.
        if (order.getSetupPrice() == null || order.getSetupPrice().intValue() == 0) {
            setupPriceText.setVisibility(View.GONE);
            setupPriceLayout.setVisibility(View.GONE);
        } else {
            setupPriceText.setVisibility(View.VISIBLE);
            setupPriceText.setText("￥" + order.getSetupPrice().doubleValue());
            setupPriceLayout.setVisibility(View.VISIBLE);
        }
        if (order.getAllMaterialPrice() == null || order.getAllMaterialPrice().intValue() == 0) {
            materialPriceText.setVisibility(View.GONE);
            materialLayout.setVisibility(View.GONE);

        } else {
            materialPriceText.setText("￥" + order.getAllMaterialPrice().doubleValue());
            materialPriceText.setVisibility(View.VISIBLE);
            materialLayout.setVisibility(View.VISIBLE);
            // This is the only place the material row gets its listener. A zero material price
            // leaves it hidden and without a listener.
            materialLayout.setOnClickListener(this);
        }
        if (order.getFreightPrice() == null || order.getFreightPrice().intValue() == 0) {
            freightLayout.setVisibility(View.GONE);
            freightPriceText.setVisibility(View.GONE);
        } else {
            freightPriceText.setText("￥" + order.getFreightPrice().doubleValue());
            freightPriceText.setVisibility(View.VISIBLE);
            freightLayout.setVisibility(View.VISIBLE);
        }

        // Clearing first keeps repeated renders on each resume from duplicating products.
        products.clear();
        products.addAll(order.getOrderProductList());
        productAdapter.notifyDataSetChanged();

        /**
         * 设置语音播放
         */
        if (!TextUtils.isEmpty(order.getVoicePath())) {
            voiceLayout.setVisibility(View.VISIBLE);
            voiceLayout.setOnClickListener(this);
        } else {
            voiceLayout.setVisibility(View.GONE);
        }
        // A null remark clears any earlier text instead of leaving it in place.
        if (order.getRemark() != null) {
            remarkText.setText(order.getRemark());
        } else {
            remarkText.setText("");
        }

        userNameText.setText(order.getUser().getName());
    }


    /**
     * Finds every view and attaches the listeners for grab, call and belong. productAdapter is
     * built on the shared products list, so later in-place changes show up after a notify.
     */
    private void bindViews() {
        initTopBar("订单详情", null, true, false);
        contentLayout = (RelativeLayout) findViewById(R.id.contentLayout);
        headerImage = (ImageView) findViewById(R.id.headerImage);
        numberText = (TextView) findViewById(R.id.numberText);
        statusText = (TextView) findViewById(R.id.statusText);
        distanceText = (TextView) findViewById(R.id.distanceText);
        addressText = (TextView) findViewById(R.id.addressText);
        userNameText = (TextView) findViewById(R.id.userNameText);
        grabButton = (TextView) findViewById(R.id.grabButton);
        spareText = (TextView) findViewById(R.id.spareText);
        priceTypeText = (TextView) findViewById(R.id.priceTypeText);
        setupPriceText = (TextView) findViewById(R.id.setupPriceText);
        totalPriceText = (TextView) findViewById(R.id.totalPriceText);
        orderDateText = (TextView) findViewById(R.id.orderDateText);
        createDateText = (TextView) findViewById(R.id.createDateText);
        remarkText = (TextView) findViewById(R.id.remarkText);
        materialPriceText = (TextView) findViewById(R.id.materialPriceText);
        freightPriceText = (TextView) findViewById(R.id.freightPriceText);
        belongName = (TextView) findViewById(R.id.belongName);
        voiceText = (TextView) findViewById(R.id.voiceText);
        arrowImage = (ImageView) findViewById(R.id.arrowImage);
        typeImage = (ImageView) findViewById(R.id.typeImage);
        callImage = (ImageView) findViewById(R.id.callImage);
        belongLayout = (LinearLayout) findViewById(R.id.belongLayout);
        extraLayout = (LinearLayout) findViewById(R.id.extraLayout);
        voiceLayout = (LinearLayout) findViewById(R.id.voiceLayout);
        addressLayout = (LinearLayout) findViewById(R.id.addressLayout);
        materialLayout = (LinearLayout) findViewById(R.id.materialLayout);
        setupPriceLayout = (LinearLayout) findViewById(R.id.setupPriceLayout);
        freightLayout = (LinearLayout) findViewById(R.id.freightLayout);
        priceTypeLayout = (LinearLayout) findViewById(R.id.priceTypeLayout);
        addressList = (MyListView) findViewById(R.id.addressList);
        productList = (MyListView) findViewById(R.id.productList);
        belongDivider = findViewById(R.id.belongDivider);

        grabButton.setOnClickListener(this);
        callImage.setOnClickListener(this);
        belongLayout.setOnClickListener(this);

        productAdapter = new OrderProductAdapter(mContext, products);

        productList.setAdapter(productAdapter);

        productList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Skipping fast repeat taps keeps two detail screens from opening.
                if (NoDoubleClickUtils.isFastDoubleClick()){
                    return;
                }
                // The position maps straight into products, matching the adapter's order. The
                // product goes out as the Serializable extra "product".
                OrderProduct product = products.get(position);
                Intent intent = new Intent(mContext, OrderProductDetailActivity.class);
                intent.putExtra("product", product);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        /**
         * 加载订单详情
         */

        loadOrderDetail();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playback when the screen leaves the foreground.
        mediaPlayer.stop();

    }

    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            // release frees the player's native resources. The player cannot be used afterwards,
            // which is why it is released only on destroy.
            mediaPlayer.release();
        }
        super.onDestroy();
    }
}
