/*
 * Shows one order, named by the "orderId" intent extra, and lets the worker confirm the cash
 * collected for it. Each time the screen resumes, loadOrderDetail fetches the order, stores it in
 * the order field, fills the views through bindOrder and refreshes the product list in place.
 * OnClick reads that stored order to dial the customer, play the voice note from the server, open
 * the material list or open the belonging person's profile. The submit button sends the typed cash
 * amount through submitPayment and, on success, returns to MainActivity after a short delay. One
 * MediaPlayer, created in onCreate, is reused for every playback and released in onDestroy.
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
import android.widget.EditText;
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
import com.talnonia.service.model.UpdatePasswordByCodeResult;
import com.talnonia.service.model.User;
import com.talnonia.service.ui.main.MainActivity;
import com.talnonia.service.ui.personal.PersonDataActivity;
import com.talnonia.service.utils.BCL;
import com.talnonia.service.utils.JsonUtil;
import com.talnonia.service.utils.NoDoubleClickUtils;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.widget.MyListView;
import com.talnonia.service.widget.popupwindow.CustomPopUpWindow;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 详情-待收款
 */

public class ToPayActivity extends BaseActivity {


    private RelativeLayout titleBar;
    private TextView orderTitleText, statusText, orderNumberText, distanceText, priceTypeText,
            priceLabelText, userName, voiceStatusText, remarkText;
    private LinearLayout belongLayout, contactLayout, voiceLayout, paymentLayout, addressLayout, materialLayout, freightLayout, setupPriceLayout;
    private EditText cashInput;
    private ImageView statusIcon, callButton, locationIcon, backIcon;
    private TextView totalPriceText, addressText, belongNameText, freightPriceText, materialPriceText, setupPriceText, orderDateText, createDateText;
    private TextView submitButton;
    private MyListView productListView, addressListView;
    private AddressAdapter addressAdapter;
    private List<Address> addressList = new ArrayList<>();
    private OrderProductAdapter productAdapter;


    private View belongDivider;
    private View contactDivider;
    private List<OrderProduct> orderProductList = new ArrayList<>();

    /**
     * orderId is reread from the intent on each load. order is replaced on each successful load
     * and read by the click handlers.
     */
    private String orderId;
    private Order order;
    private User user;
    /**
     * voiceUrl is built from the storage directory in initViews. cashAmount is captured from the
     * input on submit and then read by submitPayment.
     */
    private String voiceUrl, cashAmount;
    /**
     * Created once in onCreate, reset before each playback and released in onDestroy.
     */
    public MediaPlayer mediaPlayer;
    private String noticeFileName = "/notice.amr";//播放语音文件name

    private boolean isSubmitting = false;
    private boolean isVoiceReady = false;
    /**
     * Created when the activity is constructed on the main thread, so posted runnables run on the
     * UI thread. It delays the navigation after a successful payment.
     */
    private Handler handler = new Handler();

    /**
     * Only views and the player are set up here. The order is loaded in onResume, so returning to
     * this screen refreshes it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_pay);
        initViews();
        mediaPlayer = new MediaPlayer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume, together with the order, so both reflect the latest stored
        // state.
        user = getUserObject();
        loadOrderDetail();
    }

    /**
     * 界面初始化
     */
    private void initViews() {
        initTopBar("订单详情", null, true, false);

        titleBar = (RelativeLayout) findViewById(R.id.title_bar);
        backIcon = (ImageView) findViewById(R.id.back_icon);
        submitButton = (TextView) findViewById(R.id.submit_button);
        paymentLayout = (LinearLayout) findViewById(R.id.payment_layout);
        cashInput = (EditText) findViewById(R.id.cash_input);
        belongDivider = findViewById(R.id.belong_divider);
        orderTitleText = (TextView) findViewById(R.id.order_title_text);
        contactDivider = findViewById(R.id.contact_divider);
        createDateText = (TextView) findViewById(R.id.create_date_text);
        orderDateText = (TextView) findViewById(R.id.order_date_text);
        totalPriceText = (TextView) findViewById(R.id.total_price_text);
        freightLayout = (LinearLayout) findViewById(R.id.freight_layout);
        freightPriceText = (TextView) findViewById(R.id.freight_price_text);
        materialLayout = (LinearLayout) findViewById(R.id.material_layout);
        materialPriceText = (TextView) findViewById(R.id.material_price_text);
        setupPriceLayout = (LinearLayout) findViewById(R.id.setup_price_layout);
        setupPriceText = (TextView) findViewById(R.id.setup_price_text);
        priceLabelText = (TextView) findViewById(R.id.price_label_text);
        priceTypeText = (TextView) findViewById(R.id.price_type_text);
        belongLayout = (LinearLayout) findViewById(R.id.belong_layout);
        belongNameText = (TextView) findViewById(R.id.belong_name_text);
        contactLayout = (LinearLayout) findViewById(R.id.contact_layout);
        callButton = (ImageView) findViewById(R.id.call_button);
        userName = (TextView) findViewById(R.id.user_name);
        voiceLayout = (LinearLayout) findViewById(R.id.voice_layout);
        voiceStatusText = (TextView) findViewById(R.id.voice_status_text);
        remarkText = (TextView) findViewById(R.id.remark_input);
        productListView = (MyListView) findViewById(R.id.product_list_view);
        addressListView = (MyListView) findViewById(R.id.address_list_view);
        addressLayout = (LinearLayout) findViewById(R.id.address_layout);
        addressText = (TextView) findViewById(R.id.address_text);
        locationIcon = (ImageView) findViewById(R.id.location_icon);
        distanceText = (TextView) findViewById(R.id.distance_text);
        statusIcon = (ImageView) findViewById(R.id.status_icon);
        statusText = (TextView) findViewById(R.id.status_text);
        orderNumberText = (TextView) findViewById(R.id.order_number_text);
        // 通知提示音
        voiceUrl = BaseApplication.storageDir + noticeFileName;

        // The adapter keeps the same orderProductList instance, so the load callback clears and
        // refills that list and then calls notifyDataSetChanged instead of building a new adapter.
        productAdapter = new OrderProductAdapter(mContext, orderProductList);
        productListView.setAdapter(productAdapter);

        // These three clicks go to OnClick. The material and voice rows get their listeners only
        // in bindOrder, after an order has arrived.
        submitButton.setOnClickListener(this);
        callButton.setOnClickListener(this);
        belongLayout.setOnClickListener(this);

        productListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Quick repeated taps are dropped, so one tap opens one detail screen.
                if (!NoDoubleClickUtils.isFastDoubleClick()) {
                    OrderProduct orderProduct = orderProductList.get(position);
                    Intent intent = new Intent(mContext, OrderProductDetailActivity.class);
                    // The whole OrderProduct travels as an intent extra, so
                    // OrderProductDetailActivity needs no second request.
                    intent.putExtra("product", orderProduct);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    private void loadOrderDetail() {
        // If the extra is missing, orderId keeps its earlier value. On the first resume that value
        // is null, so no request is sent.
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("orderId");
        }

        if (orderId != null) {
            showProgress("");

            OrderActionRequests.getInstance().getOrder(mContext, "", orderId, new ResultCallback() {
                @Override
                public void onSuccess(String value) {
                    //通过value值判断是否请求数据成功，再解析数据
                    dismiss();
                    BCL.e("getOrderDetail_Json===" + value);
                    // The response is parsed into BaseResponse<OrderDetailResult> through a raw
                    // type, so getData needs a cast each time it is used below.
                    BaseResponse baseResponse = (BaseResponse) new Gson().fromJson(value, new TypeToken<BaseResponse<OrderDetailResult>>() {
                    }.getType());
                    BCL.e(baseResponse.getSuccess());
                    BCL.e(baseResponse.getMessage());
                    // "1" marks success. Any other value shows the message that JsonUtil pulls
                    // from the raw JSON, and the screen keeps its previous data.
                    if (baseResponse.getSuccess().equals("1")) {
                        // If the data or the order is missing, nothing is rebound and the earlier
                        // contents stay on screen.
                        if (baseResponse.getData() != null && ((OrderDetailResult) baseResponse.getData()).getOrder() != null) {
                            order = ((OrderDetailResult) baseResponse.getData()).getOrder();
                            // The views are bound before the product list is refreshed. bindOrder
                            // also walks order.getOrderProductList to build the category string.
                            bindOrder();
                            orderProductList.clear();
                            orderProductList.addAll(order.getOrderProductList());
                            productAdapter.notifyDataSetChanged();
                        }
                    } else {
                        showInfoWithStatus(JsonUtil.ShowMessage(value));
                    }
                }

                @Override
                public void onFailed() {
                    // A network failure leaves the last loaded order and its views unchanged.
                    showInfoWithStatus("网络请求失败");
                }
            });

        }

    }

    /**
     * 展示订单数据
     */
    private void bindOrder() {
        // A missing number shows "0".
        orderNumberText.setText(order.getNumber() != null ? order.getNumber() : "0");
        statusText.setText(getStatus(order.getStatus()));

        // For type "0", one address line is built from the first address and the distance is
        // hidden. Any other type lists every address in a separate list view, with a new adapter
        // on each bind.
        if (order.getType().equals("0")) {
            statusIcon.setImageResource(R.mipmap.icon_location);
            addressLayout.setVisibility(View.VISIBLE);
            if (order.getAddressList() != null && order.getAddressList().size() > 0) {
                Address address = order.getAddressList().get(0);
                String province;
                String city;
                String county;
                String detail;
                // Each null part becomes an empty string, because Java concatenation would
                // otherwise insert the text "null". For example, province "A", city null, county
                // "C" and detail "D" gives "ACD" rather than "AnullCD".
                if (address.getProvince() == null) {
                    province = "";
                } else {
                    province = address.getProvince();
                }
                if (address.getCity() == null) {
                    city = "";
                } else {
                    city = address.getCity();
                }
                if (address.getCounty() == null) {
                    county = "";
                } else {
                    county = address.getCounty();
                }
                if (address.getDetail() == null) {
                    detail = "";
                } else {
                    detail = address.getDetail();
                }

                BCL.e("province==" + province + "  ctiy==" + city + "  county==" + county + "  detail==" + detail);
                addressText.setText(province + city + county + detail);
            }
            distanceText.setVisibility(View.GONE);
        } else {
            statusIcon.setImageResource(R.mipmap.icon_qrcode);
            // The list is cleared first so that repeated resumes do not duplicate addresses.
            addressList.clear();
            if (order.getAddressList() != null && order.getAddressList().size() > 0) {
                addressList.addAll(order.getAddressList());
                addressAdapter = new AddressAdapter(mContext, addressList);
                addressListView.setAdapter(addressAdapter);
            }
        }
        // The text is still set when the view is hidden for type "0". A distance of 350 shows
        // "约350m", and null shows "约0m".
        distanceText.setText(order.getDistance() != null ? ("约" + order.getDistance() + "m") : "约0m");
        //将商品类别拼接成逗号分隔的字符串
        String productCategory = "";
        // Each category is followed by a comma, so two products with categories A and B build
        // "A,B,".
        for (OrderProduct product : order.getOrderProductList()) {
            productCategory += product.getProduct().getCategory() + ",";
        }
        if (productCategory.indexOf(",") > -1) {
            productCategory.substring(0, productCategory.length() - 1);
        }


        // "0" and "1" get their own labels. Any other value, including null, falls through to the
        // bidding label.
        String type = order.getPriceType();
        if ("0".equals(type)) {
            priceTypeText.setText("平台定价");
        } else if ("1".equals(type)) {
            priceTypeText.setText("自主定价");
        } else {
            priceTypeText.setText("竞价");
        }
        orderDateText.setText(order.getOrderDate());
        createDateText.setText(order.getCreateDate());

        order.getMaterialCalculate();


        // With no belong, both the row and its divider are hidden. The belong_layout click also
        // checks for null before opening the profile.
        if (order.getBelong() == null) {
            belongLayout.setVisibility(View.GONE);
            belongDivider.setVisibility(View.GONE);
        } else {
            belongLayout.setVisibility(View.VISIBLE);
            belongDivider.setVisibility(View.VISIBLE);
            belongNameText.setText(order.getBelong().getName());
        }

        // intValue truncates, so a fractional price below one, such as 0.5, counts as zero here
        // and its row is hidden. A price of 12.5 shows "￥12.5".
        if (order.getSetupPrice() == null || order.getSetupPrice().intValue() == 0) {
            setupPriceText.setVisibility(View.GONE);
            setupPriceLayout.setVisibility(View.GONE);
        } else {
            setupPriceText.setVisibility(View.VISIBLE);
            setupPriceText.setText("￥" + order.getSetupPrice().doubleValue());
            setupPriceLayout.setVisibility(View.VISIBLE);
        }

        // Same zero test as the setup price. Only the price text stays hidden when the payment
        // type block later makes the material row visible.
        if (order.getAllMaterialPrice() == null || order.getAllMaterialPrice().intValue() == 0) {
            materialPriceText.setVisibility(View.GONE);
            materialLayout.setVisibility(View.GONE);
        } else {
            materialPriceText.setText("￥" + order.getAllMaterialPrice().doubleValue());
            materialPriceText.setVisibility(View.VISIBLE);
            materialLayout.setVisibility(View.VISIBLE);
        }

        // Freight follows the same rule: null or an integer part of zero hides the row.
        if (order.getFreightPrice() == null || order.getFreightPrice().intValue() == 0) {
            freightLayout.setVisibility(View.GONE);
            freightPriceText.setVisibility(View.GONE);
        } else {
            freightPriceText.setText("￥" + order.getFreightPrice().doubleValue());
            freightPriceText.setVisibility(View.VISIBLE);
            freightLayout.setVisibility(View.VISIBLE);
        }

        // A null total shows "￥0.0" rather than leaving the previous text in place.
        if (order.getTotalPrice() != null) {
            totalPriceText.setText("￥" + order.getTotalPrice().doubleValue());
        } else {
            totalPriceText.setText("￥0.0");
        }


        // Only payment type "1" shows the cash input and the submit button. Both branches make the
        // material row visible, so it can still be tapped to see the material list.
        String paymentType = order.getPaymentType();
        BCL.e("paymentType====" + paymentType);
        if (paymentType != null && paymentType.equals("1")) {
            materialLayout.setVisibility(View.VISIBLE);
            paymentLayout.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
        } else {
            materialLayout.setVisibility(View.VISIBLE);
            paymentLayout.setVisibility(View.GONE);
            submitButton.setVisibility(View.GONE);

        }
        // Registered here so the material click, which reads order without a null check, can only
        // fire once an order is bound.
        materialLayout.setOnClickListener(this);

        // The voice row appears only for a non-empty path, which also keeps the voice_layout click
        // from firing without a path.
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

        userName.setText(order.getUser().getName());
    }

    /**
     * Dispatched by view id from the listeners registered in initViews and bindOrder.
     */
    @Override
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.call_button:
                // The call button is live before the order loads, so a tap at that point does
                // nothing.
                if (order == null) {
                    break;
                }
                // The popup asks for confirmation first. Only a true result opens the dialer, and
                // ACTION_DIAL only prefills the number without placing the call.
                new CustomPopUpWindow(mContext, "立即拨打：" + order.getUser().getMobile(), new CustomPopUpWindow.ClickResultListener() {

                    @Override
                    public void ClickResult(boolean flag) {
                        if (flag) {
                            Intent intent = new Intent(Intent.ACTION_DIAL,
                                    Uri.parse("tel:" + order.getUser().getMobile()));
                            startActivity(intent);
                        }

                    }
                }).showAtLocation(orderDateText, Gravity.NO_GRAVITY, 0, 0);
                break;
            case R.id.voice_layout:
                // reset returns the shared player to its idle state, so setDataSource is allowed
                // again on a second tap. After that come the listeners, then prepareAsync, and
                // playback starts in onPrepared.
                try {
                    mediaPlayer.reset();
                    AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    am.setMode(AudioManager.MODE_NORMAL);
                    am.setSpeakerphoneOn(true);
                    // The stream type is set before preparing, while the player is still idle.
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);

                    BCL.e(ApiConfig.baseUrl + order.getVoicePath());
                    // Playback streams from ApiConfig.baseUrl joined with the order's voice path,
                    // not from the local voiceUrl.
                    mediaPlayer.setDataSource(ApiConfig.baseUrl + order.getVoicePath());
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                        @Override
                        public void onCompletion(MediaPlayer player) {
                            // On completion the player stops and the label resets. The next tap
                            // resets the player again before reusing it.
                            mediaPlayer.stop();
                            voiceStatusText.setText("点击此处播放语音留言");
                        }
                    });
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                        @Override
                        public void onPrepared(MediaPlayer player) {
                            mediaPlayer.start();
                            voiceStatusText.setText("播放中...");
                        }
                    });
                    mediaPlayer.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.material_layout:
                Intent intent = new Intent(mContext, CurrentMenuActivity.class);
                // Passes the other material price as a double and the material list as a JSON
                // string for CurrentMenuActivity to read.
                intent.putExtra("otherPrice", order.getOtherMaterialPrice().doubleValue());
                intent.putExtra("list", new Gson().toJson(order.getOrderMaterialList()));
                BCL.e("otherPrice===" + order.getOtherMaterialPrice().doubleValue() + "          order.getOrderMaterialList()===" + new Gson().toJson(order.getOrderMaterialList()));
                startActivity(intent);
                break;

            case R.id.belong_layout:
                if (order != null && order.getBelong() != null) {
                    Intent personDataIntent = new Intent(mContext, PersonDataActivity.class);
                    personDataIntent.putExtra("belongId", order.getBelong().getId());
                    startActivity(personDataIntent);
                }
                break;

            case R.id.submit_button:
                // An empty input shows a prompt and returns. Otherwise the text is kept in
                // cashAmount, which submitPayment reads.
                cashAmount = StringUtil.getTextViewString(cashInput);
                if (StringUtil.isEmpty(cashAmount)) {
                    showInfoWithStatus("请输入收取现金");
                    return;
                } else {
                    submitPayment();
                }
                break;


            default:
                break;
        }
    }

    /**
     * 确认收款
     */
    private void submitPayment() {
        // Sends orderId and the cash amount exactly as typed. No numeric parsing happens on this
        // side.
        showProgress("");
        OrderActionRequests.getInstance().ensurePrice(mContext, "", orderId, cashAmount, new ResultCallback() {
            @Override
            public void onSuccess(String value) {
                //通过value值判断是否请求数据成功，再解析数据

                BCL.e("ensurePrice_Json===" + value);
                // Only the success flag and the message are read from this response. The data type
                // given to Gson is not used afterward.
                BaseResponse baseResponse = (BaseResponse) new Gson().fromJson(value, new TypeToken<BaseResponse<UpdatePasswordByCodeResult>>() {
                }.getType());
                BCL.e(baseResponse.getSuccess());
                BCL.e(baseResponse.getMessage());
                if (baseResponse.getSuccess().equals("1")) {
                    showSuccessWithStatus("提交成功");
                    // The 500 ms delay lets the success message show before MainActivity opens
                    // with extra id "1" and this screen finishes.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent i = new Intent(mContext, MainActivity.class);
                            i.putExtra("id", "1");
                            startActivity(i);
                            finish();
                        }
                    }, 500);

                } else {
                    // On failure the server's own message is shown and the user stays on this
                    // screen to retry.
                    showInfoWithStatus(baseResponse.getMessage());
                }

            }

            @Override
            public void onFailed() {
                showInfoWithStatus("网络请求失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Frees the player's resources, including any stream still prepared or playing, before the
        // activity is torn down.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }
}
