/*
 * Shows one bidding order, fetched by its id, and lets the signed-in user submit a price quote for
 * it. onCreate reads the order id and wires the views. Every onResume then reloads the current
 * user and the order, and a good server reply fills the order field, which bindOrderDetail copies
 * into the views. Clicks go through OnClick, which does nothing until an order has loaded; from
 * there it opens a dialer, opens a profile page, plays the voice note or sends the quote through
 * submitBid. The product and address lists are fields that adapters are built over, so they are
 * cleared and refilled in place rather than replaced.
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
import com.talnonia.service.model.Bidding;
import com.talnonia.service.model.EmptyReulst;
import com.talnonia.service.model.Order;
import com.talnonia.service.model.OrderDetailResult;
import com.talnonia.service.model.OrderProduct;
import com.talnonia.service.model.User;
import com.talnonia.service.ui.main.MainActivity;
import com.talnonia.service.ui.personal.PersonDataActivity;
import com.talnonia.service.utils.BCL;
import com.talnonia.service.utils.JsonUtil;
import com.talnonia.service.utils.NoDoubleClickUtils;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.utils.TimeUtil;
import com.talnonia.service.widget.MyListView;
import com.talnonia.service.widget.popupwindow.CustomPopUpWindow;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class JingOrderDetailActivity extends BaseActivity{

    private RelativeLayout topLayout;

    private TextView orderStatusText;//订单状态
    private TextView orderNumberText;//订单号
    private ImageView orderTypeImage;
    private TextView callButtonText;
    private TextView submitBidButton;//提交报价
    private TextView biddingEndText;//竞价结束
    private TextView biddingCountText;//竞价次数
    private EditText priceInput;
    private LinearLayout biddingResultLayout;//竞价结果
    private TextView biddingPriceText;//竞价报价
    private LinearLayout biddingInputLayout;
    private TextView createDateText;//下单时间
    private TextView orderDateText;//接单时间
    private TextView totalPriceText;//合计总价

    private LinearLayout freightPriceLayout;
    private TextView freightPriceText;//上门运费
    private LinearLayout materialPriceLayout;
    private TextView materialPriceText;
    private LinearLayout setupPriceLayout;
    private TextView setupPriceText;//定额安装费

    private TextView unusedText;
    private TextView priceTypeText;
    private LinearLayout belongLayout;
    private TextView belongNameText;
    private LinearLayout unusedLayout;
    private ImageView callImage;
    private TextView userNameText;
    private LinearLayout voiceLayout;
    private TextView voiceHintText;
    private TextView remarkText;

    private MyListView productListView;
    /**
     * orderProductAdapter is built over this exact instance in initViews, so every refresh clears
     * it and adds the new products before calling notifyDataSetChanged, keeping the same list
     * object.
     */
    private List<OrderProduct> orderProductList = new ArrayList<OrderProduct>();
    private OrderProductAdapter orderProductAdapter;

    private LinearLayout addressLayout;
    private TextView addressText;//地址
    private ImageView addressIcon;
    private MyListView addressListView;
    private AddressAdapter addressAdapter;
    /**
     * Filled only for orders whose type is not "0", and a fresh AddressAdapter is built over it
     * each time it receives entries.
     */
    private List<Address> addressList = new ArrayList<Address>();
    private TextView distanceText;
    private ImageView orderTypeIcon;

    private View divider;
    /**
     * Reloaded in onResume before the order request. bindOrderDetail compares its id with each
     * bid's user id to choose between the quote form and the user's earlier quote.
     */
    private User user;

    /**
     * Null until the first successful load. OnClick returns early while it is null, and submitBid
     * reads its id.
     */
    private Order order;
    private String orderId;

    private String noticeVoicePath = "/notice.amr";
    /**
     * Created in onCreate after initViews, reused for every voice playback, and released in
     * onDestroy.
     */
    public MediaPlayer mediaPlayer;
    private String voiceUrl;
    private boolean isPlaying = false;
    private boolean isLoaded = false;
    private Handler handler = new Handler();

    /**
     * 查询竞价订单信息
     */
    private void loadOrderDetail(){
        // Only a reply whose success flag is "1" and that carries a non-null order replaces the
        // order field and redraws the screen. Any other flag shows the server's message, and
        // onFailed shows a generic notice; in both cases the views already on screen stay as they
        // were.
        OrderActionRequests.getInstance().getOrder(mContext, "", orderId,  new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                BCL.e("getJingOrderDetail_Json===" + result);
                Type type = new TypeToken<BaseResponse<OrderDetailResult>>() { }.getType();
                BaseResponse<OrderDetailResult> response = new Gson().fromJson(result, type);
                BCL.e(response.getSuccess());
                BCL.e(response.getMessage());
                if (response.getSuccess().equals("1")) {
                    if (response.getData() != null&&response.getData().getOrder()!=null) {
                        order = response.getData().getOrder();
                        bindOrderDetail();
                        orderProductList.clear();
                        // bindOrderDetail has already done the same refill. Each pass clears the
                        // list first, so it ends up holding the order's products once.
                        orderProductList.addAll(order.getOrderProductList());
                        orderProductAdapter.notifyDataSetChanged();
                    }
                } else {
                    showInfoWithStatus(JsonUtil.ShowMessage(result));
                }
            }

            @Override
            public void onFailed() {
                showInfoWithStatus("未知异常");
            }
        });
    }

    /**
     * Copies the loaded order into the views. It expects order to be non-null, along with its
     * type, product list and user, and it uses the user set in onResume.
     */
    private  void bindOrderDetail(){
        orderNumberText.setText(order.getNumber());
        orderStatusText.setText(getStatus(order.getStatus()));

        // Type "0" shows only the first address as one string joined from province, city, county
        // and detail, with null parts as empty text, and it hides the distance. Any other type
        // lists all addresses through a new AddressAdapter.
        if (order.getType().equals("0")) {
            orderTypeIcon.setImageResource(R.mipmap.order_type_shangmeng);
            addressLayout.setVisibility(View.VISIBLE);
            if (order.getAddressList() != null && order.getAddressList().size() > 0) {
                Address address = order.getAddressList().get(0);
                String province = address.getProvince() == null ? "" : address.getProvince();
                String city = address.getCity() == null ? "" : address.getCity();
                String county = address.getCounty() == null ? "" : address.getCounty();
                String detail = address.getDetail() == null ? "" : address.getDetail();
                BCL.e("province==" + province + "  ctiy==" + city + "  county==" + county + "  detail==" + detail);
                addressText.setText(province + city + county + detail);
            }
            distanceText.setVisibility(View.GONE);
        } else {
            orderTypeIcon.setImageResource(R.mipmap.order_type_shangmen);
            addressList.clear();
            if (order.getAddressList() != null && order.getAddressList().size() > 0) {
                addressList.addAll(order.getAddressList());
                addressAdapter = new AddressAdapter(mContext, addressList);
                addressListView.setAdapter(addressAdapter);
            }
        }
        // A null distance shows as 0, and intValue drops the fraction, so 3.8 shows as 3. The text
        // is set even when the distance view was hidden above.
        distanceText.setText(getResources().getString(R.string.distance_string1, order.getDistance() == null ? 0 : order.getDistance().intValue()));
        String category = "";
        for(OrderProduct orderProduct : order.getOrderProductList()){
            category += orderProduct.getProduct().getCategory()+ ",";
        }
        if (category.indexOf(",") > -1) {
            category = category.substring(0, category.length() - 1);
        }
        String priceType = order.getPriceType();
        // Any price type other than "0" or "1", null included, shows the third label.
        if ("0".equals(priceType)) {
            priceTypeText.setText("平台定价");
        }else if("1".equals(priceType)){
            priceTypeText.setText("自主定价");
        }else{
            priceTypeText.setText("竞价");
        }

        orderDateText.setText(order.getOrderDate());
        createDateText.setText(order.getCreateDate());
        biddingCountText.setText(getResources().getString(R.string.order_price_count_string, order.getBiddingCount()));

        // Hours left until bidding ends. Both times are parsed with the same pattern, and the
        // millisecond difference is divided by 3,600,000, which drops any partial hour: 5,400,000
        // ms left gives 1, while 3,000,000 ms gives 0. A ParseException leaves hours at 0.
        String endHour = order.getBiddingDate();
        BCL.e("竞价结束时间====="+order.getBiddingDate());
        String startHour = TimeUtil.getStringFromTime(new Date(), "yyyy-MM-dd HH:mm:ss");
        long diff = 0;
        long hours = 0;
        SimpleDateFormat fu = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            diff = fu.parse(endHour).getTime() - fu.parse(startHour).getTime();
            hours = diff / (60 * 60 * 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // With no whole hour left, or after a parse failure, both the bidding count and the end
        // time are hidden.
        if(hours>0) {
            biddingEndText.setText(getResources().getString(R.string.order_price_end_hour_string, hours));
        }else{
            biddingCountText.setVisibility(View.GONE);
            biddingEndText.setVisibility(View.GONE);
        }
        if (order.getBelong() == null) {
            belongLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            belongLayout.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            belongNameText.setText(order.getBelong().getName());
        }
        // A price row is shown only when its value is non-null and its intValue is not zero. A
        // value below one, such as 0.5, has an intValue of 0, so it hides the row just as zero
        // does; the same check applies to the material and freight rows.
        if (order.getSetupPrice() != null&&order.getSetupPrice().intValue()!=0){
            setupPriceText.setVisibility(View.VISIBLE);
            setupPriceText.setText("￥"+order.getSetupPrice().doubleValue());
            setupPriceLayout.setVisibility(View.VISIBLE);
        }else{
            setupPriceText.setVisibility(View.GONE);
            setupPriceLayout.setVisibility(View.GONE);
        }
        if (order.getAllMaterialPrice() != null&&order.getAllMaterialPrice().intValue()!=0) {
            materialPriceText.setText("￥"+order.getAllMaterialPrice().doubleValue());
            materialPriceText.setVisibility(View.VISIBLE);
            materialPriceLayout.setVisibility(View.VISIBLE);
        }else{
            materialPriceText.setVisibility(View.GONE);
            materialPriceLayout.setVisibility(View.GONE);
        }
        if (order.getFreightPrice() != null&&order.getFreightPrice().intValue()!=0) {
            freightPriceText.setText("￥"+order.getFreightPrice().doubleValue());
            freightPriceText.setVisibility(View.VISIBLE);
            freightPriceLayout.setVisibility(View.VISIBLE);
        }else{
            freightPriceLayout.setVisibility(View.GONE);
            freightPriceText.setVisibility(View.GONE);
        }
        // Total is shown in both branches, with null rendered as ￥0.0.
        if (order.getTotalPrice() != null) {
            totalPriceText.setText("￥"+order.getTotalPrice().doubleValue());
        }else{
            totalPriceText.setText("￥0.0");
        }
        orderProductList.clear();
        orderProductList.addAll(order. getOrderProductList());
        orderProductAdapter.notifyDataSetChanged();
        if (order.getRemark() != null) {
            remarkText.setText(order.getRemark());
        } else {
            remarkText.setText("");
        }
        // The voice layout gets its click listener only here, so the voice case in OnClick can
        // fire only for orders that have a voice path.
        if (!TextUtils.isEmpty(order.getVoicePath())) {
            voiceLayout.setVisibility(View.VISIBLE);
            voiceLayout.setOnClickListener(this);
        } else {
            voiceLayout.setVisibility(View.GONE);
        }
        userNameText.setText(order.getUser().getName());
        //判断当前用户是否提交过竞价
        if(order.getBiddingList()!=null&&order.getBiddingList().size()>0){
            for (Bidding bidding : order.getBiddingList()) {
                if (user.getId().equals(bidding.getUser().getId())) {
                    biddingInputLayout.setVisibility(View.GONE);
                    submitBidButton.setVisibility(View.GONE);
                    biddingResultLayout.setVisibility(View.VISIBLE);
                    biddingPriceText.setText(""+bidding.getPrice().doubleValue());
                }
            }
        }
    }


    /**
     * Must run after setContentView and before the first load, because bindOrderDetail writes into
     * these view fields and into orderProductAdapter.
     */
    private void initViews() {
        initTopBar("订单详情", null, true, false);
        topLayout = (RelativeLayout) findViewById(R.id.top_layout);
        orderTypeImage = (ImageView) findViewById(R.id.order_type_icon);
        callButtonText = (TextView) findViewById(R.id.call_button_text);
        submitBidButton = (TextView) findViewById(R.id.submit_bid_button);
        biddingEndText = (TextView) findViewById(R.id.order_price_end_hour_text);
        biddingCountText = (TextView) findViewById(R.id.order_price_count_text);
        biddingResultLayout = (LinearLayout) findViewById(R.id.bidding_result_layout);
        biddingPriceText = (TextView) findViewById(R.id.my_estimate_price_text);
        biddingInputLayout = (LinearLayout) findViewById(R.id.bidding_input_layout);
        priceInput = (EditText) findViewById(R.id.price_input);
        createDateText = (TextView) findViewById(R.id.xiadan_time_text);
        orderDateText = (TextView) findViewById(R.id.jiedan_time_text);
        totalPriceText = (TextView) findViewById(R.id.order_total_price_text);
        freightPriceLayout = (LinearLayout) findViewById(R.id.freight_layout);
        freightPriceText = (TextView) findViewById(R.id.menmen_price_text);
        materialPriceLayout = (LinearLayout) findViewById(R.id.material_layout);
        materialPriceText = (TextView) findViewById(R.id.material_price_text);
        setupPriceLayout = (LinearLayout) findViewById(R.id.setup_layout);
        setupPriceText = (TextView) findViewById(R.id.ding_e_price_text);
        unusedText = (TextView) findViewById(R.id.unused_text);
        priceTypeText = (TextView) findViewById(R.id.order_price_type_text);
        belongLayout = (LinearLayout) findViewById(R.id.belong_layout);
        belongNameText = (TextView) findViewById(R.id.belong_name_text);
        unusedLayout = (LinearLayout) findViewById(R.id.unused_layout);
        callImage = (ImageView) findViewById(R.id.call_image);
        userNameText = (TextView) findViewById(R.id.user_name_text);
        voiceLayout = (LinearLayout) findViewById(R.id.voice_layout);
        voiceHintText = (TextView) findViewById(R.id.hint_text);
        remarkText = (TextView) findViewById(R.id.order_description_text);
        productListView = (MyListView) findViewById(R.id.product_item_listview);
        addressLayout = (LinearLayout) findViewById(R.id.addr_layout);
        addressText = (TextView) findViewById(R.id.order_addr_text);
        addressIcon = (ImageView) findViewById(R.id.address_icon);
        addressListView = (MyListView) findViewById(R.id.address_listview);
        distanceText = (TextView) findViewById(R.id.distance_text);
        orderTypeIcon = (ImageView) findViewById(R.id.order_typ_icon);
        orderStatusText = (TextView) findViewById(R.id.order_status_text);
        orderNumberText = (TextView) findViewById(R.id.order_code_text);
        divider = (View) findViewById(R.id.divider);

        voiceUrl = BaseApplication.storageDir + noticeVoicePath;

        submitBidButton.setOnClickListener(this);
        // The adapter wraps orderProductList itself, which is why later loads refill that list in
        // place.
        orderProductAdapter = new OrderProductAdapter(mContext, orderProductList);
        productListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps that come too fast are dropped, so a double tap opens the product detail
                // only once.
                if (NoDoubleClickUtils.isFastDoubleClick()) {
                    return;
                }
                // The position indexes orderProductList, the list the adapter shows.
                OrderProduct orderProduct = orderProductList.get(position);
                Intent intent=new Intent(mContext, OrderProductDetailActivity.class);
                intent.putExtra("product", orderProduct);
                startActivity(intent);
            }
        });
        productListView.setAdapter(orderProductAdapter);

        callButtonText.setOnClickListener(this);
        callImage.setOnClickListener(this);
        belongLayout.setOnClickListener(this);
    }

    /**
     * 提交报价
     */
    private void submitBid(String price){
        // Sends the quote text as typed; OnClick has only checked that it is not empty. order must
        // already be loaded, because its id is read here.
        OrderActionRequests.getInstance().saveBidding(mContext, "", order.getId(), price, null, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                BCL.e("获取竞价_Json====" + result);
                Type type = new TypeToken<BaseResponse<EmptyReulst>>() { }.getType();
                BaseResponse<EmptyReulst> response = new Gson().fromJson(result, type);
                BCL.e(response.getSuccess());
                BCL.e(response.getMessage());
                if (response.getSuccess().equals("1")) {
                    showSuccessWithStatus(response.getMessage());
                    //延迟返回主页
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent();
                            intent.setClass(mContext, MainActivity.class);
                            intent.putExtra("id", "1");
                            startActivity(intent);
                            finish();
                        }
                    }, 500);

                } else {
                    showErrorWithStatus(response.getMessage());
                }
            }

            @Override
            public void onFailed() {
                showInfoWithStatus("未知异常");
            }
        });
    }


    @Override
    public void OnClick(View view) {
        // Every action reads order, so clicks before the first successful load are ignored.
        if (order == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.call_image:
                // Asks for confirmation first. Only a positive result opens the dialer with the
                // customer's mobile number filled in, and ACTION_DIAL does not place the call by
                // itself.
                CustomPopUpWindow cp = new CustomPopUpWindow(mContext, "立即拨打：" + order.getUser().getMobile(), new CustomPopUpWindow.ClickResultListener() {
                    @Override
                    public void ClickResult(boolean result) {
                        if (result) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + order.getUser().getMobile()));
                            startActivity(intent);
                        }
                    }
                });
                cp.showAtLocation(orderDateText, Gravity.NO_GRAVITY, 0, 0);
                break;
            case R.id.belong_layout:
                if (order.getBelong() != null) {
                    Intent intent = new Intent(mContext, PersonDataActivity.class);
                    intent.putExtra("belongId", order.getBelong().getId());
                    startActivity(intent);
                }
                break;
            case R.id.voice_layout:
                try {
                    // reset returns the shared player to its idle state, which setDataSource
                    // requires, so the note can play again after an earlier playback.
                    mediaPlayer.reset();

                    AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    audioManager.setMode(AudioManager.MODE_NORMAL);//设置为普通模式
                    audioManager.setSpeakerphoneOn(true);//打开扬声器
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
                    BCL.e(ApiConfig.BASE_URL + order.getVoicePath());
                    // The order's voice path is appended to the API base URL and streamed from
                    // there.
                    mediaPlayer.setDataSource(ApiConfig.BASE_URL + order.getVoicePath());
                    //播放完毕触发
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer player) {
                            mediaPlayer.stop();
                            voiceHintText.setText("点击此处播放语音留言");
                        }
                    });
                    // 准备监听器
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mediaPlayer.start();
                            voiceHintText.setText("播放中...");
                        }
                    });
                    // Prepares without blocking the UI thread. Playback starts in onPrepared, and
                    // onCompletion puts the hint text back to its prompt.
                    mediaPlayer.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.submit_bid_button:
                    //提交竞价
                String price= StringUtil.getTextViewString(priceInput);
                if (StringUtil.isEmpty(price)) {
                    showInfoWithStatus("请输入报价");
                } else {
                    submitBid(price);
                }
                break;
        }
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jing_order_detail_activity);
        // orderId comes from the "orderId" extra and stays null if the intent lacks it.
        Intent intent = getIntent();
        if (intent != null) {
            orderId = intent.getStringExtra("orderId");
        }
        // Views and adapters exist before the player is created and before onResume starts the
        // first load.
        initViews();
        mediaPlayer = new MediaPlayer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user and the order are fetched on every resume, so coming back from another screen
        // shows fresh data. The user is read first because bindOrderDetail compares bids against
        // it.
        user = getUserObject();
        BCL.e("竞价——当前登录人===" + new Gson().toJson(user));
        loadOrderDetail();
    }

    @Override
    protected void onDestroy() {
        // Frees the player's resources when the screen is destroyed.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }
}
