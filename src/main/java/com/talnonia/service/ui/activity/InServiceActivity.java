/*
 * Shows the details of an order that is in progress and lets the user act on it. Each time the
 * screen resumes it reads "orderId" from the launching Intent, requests the order, parses the JSON
 * reply with Gson, and bindOrderToViews fills the views, while the products go into the
 * productList that the adapter from initViews reads. onCreate must run initViews before any load
 * so the view fields and productAdapter exist, and it creates the MediaPlayer used for voice
 * messages, which onDestroy releases. Clicks go through OnClick, which ignores them until an order
 * has loaded and then opens other screens with ids or data from that order.
 */
package com.talnonia.service.ui.activity;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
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
import com.talnonia.service.model.User;
import com.talnonia.service.ui.personal.PersonDataActivity;
import com.talnonia.service.utils.BCL;
import com.talnonia.service.utils.JsonUtil;
import com.talnonia.service.utils.NoDoubleClickUtils;
import com.talnonia.service.widget.MyListView;
import com.talnonia.service.widget.popupwindow.CustomPopUpWindow;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 进行中的订单详情
 */

public class InServiceActivity extends BaseActivity {
    /**
     * Each view field is looked up once in initViews, and several field names differ from their
     * layout ids, so check initViews before changing the layout.
     */
    private RelativeLayout topLayout;
    private ImageView contentIcon;
    private TextView materialCalcView;
    private TextView createDateView;
    private TextView orderDateView;
    private TextView totalPriceView;
    private LinearLayout freightLayout;
    private TextView freightPriceView;
    private TextView materialPriceView;
    private LinearLayout materialPriceLayout;
    private TextView setupPriceView;
    private LinearLayout setupPriceLayout;
    private TextView priceTypeView;
    private LinearLayout belongLayout;
    private TextView belongNameView;
    private LinearLayout extraLayout;
    private ImageView callButton;
    private TextView userNameView;
    private LinearLayout voiceLayout;
    private TextView voiceStatusView;
    private TextView remarkView;

    private MyListView productListView;
    private LinearLayout addressLayout;
    private TextView addressView;
    private ImageView headerIcon;

    private MyListView addressListView;
    private TextView distanceView;
    private ImageView statusIcon;
    private TextView statusView;
    private TextView orderNumberView;

    private AddressAdapter addressAdapter;
    private OrderProductAdapter productAdapter;

    private String orderId;
    /**
     * The AddressAdapter reads this list; it is cleared and refilled only for orders whose type is
     * not "0".
     */
    private List<Address> addressList = new ArrayList<Address>();
    /**
     * This is the same list instance given to productAdapter in initViews, so loadOrderDetail
     * changes its contents in place instead of replacing the reference, which would detach the
     * adapter.
     */
    private List<OrderProduct> productList = new ArrayList<OrderProduct>();
    /**
     * Appended to BaseApplication.storageDir in initViews to build noticeUrl.
     */
    private String noticePath = "/notice.amr";
    private String noticeUrl;
    /**
     * Created in onCreate, reset and reused on every tap of the voice row, then released and set
     * to null in onDestroy.
     */
    public MediaPlayer player;
    /**
     * Stays null until the first successful load, and OnClick returns early while it is null.
     */
    private Order order;
    private User user;

    private View belongDivider;

    private boolean hasStarted = false;

    private boolean isPaused = false;
    /**
     * The user object and the order are fetched again on every resume, so returning from a child
     * screen shows fresh data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        user = getUserObject();
        loadOrderDetail();
    }
/**
     * 加载订单详情信息
     */
    private void loadOrderDetail(){
        // The id is read again on each load; with no "orderId" extra it stays null and the error
        // branch below runs.
        if (getIntent() != null){
            orderId = getIntent().getStringExtra("orderId");
        }
        if(orderId != null){
            showProgress("");
            // The callback receives the raw JSON string on success and is parsed here rather than
            // by the request layer.
            OrderActionRequests.getInstance().getOrder(mContext, "", orderId, new ResultCallback() {
                @Override
                public void onSuccess(String s) {
                    dismiss();
                    BCL.e("getOrderDetail_Json===" + s);
                    // The anonymous TypeToken subclass keeps the generic type, so Gson builds
                    // OrderDetailResult objects for data instead of plain maps.
                    Type type = new TypeToken<BaseResponse<OrderDetailResult>>(){}.getType();
                    BaseResponse<OrderDetailResult> detailResponse = new Gson().fromJson(s, type);
                    BCL.e(detailResponse.getSuccess());
                    BCL.e(detailResponse.getMessage());
                    // Success is the string "1"; any other value shows the message that
                    // JsonUtil.ShowMessage takes from the same JSON.
                    if(detailResponse.getSuccess().equals("1")){
                        // If data or order is missing, nothing is bound and the screen keeps
                        // whatever it showed before.
                        if(detailResponse.getData()!=null&&detailResponse.getData().getOrder()!=null){
                            order = detailResponse.getData().getOrder();
                            // Views are bound first, then the shared product list is replaced and
                            // the adapter is notified so the list redraws with the new rows.
                            bindOrderToViews();
                            productList.clear();
                            productList.addAll(order.getOrderProductList());
                            productAdapter.notifyDataSetChanged();
                        }
                    }else{
                        showInfoWithStatus(JsonUtil.ShowMessage(s));
                    }
                }

                @Override
                public void onFailed() {
                    showInfoWithStatus("加载失败");
                }
            });
        }else {
            // Reached when the Intent carried no "orderId".
            showInfoWithStatus("orderId不能为空");
        }
    }
/**
     * 将订单绑定到界面中
     */
    private void bindOrderToViews() {
        // A missing number is shown as "0".
        orderNumberView.setText(order.getNumber() != null?order.getNumber():"0");
        statusView.setText(getStatus(order.getStatus()));
        // Type "0" gets the fixed-service icon and a single address line built from the first
        // address; any other type gets the distant-service icon and the full address list.
        if(order.getType().equals("0")){
            statusIcon.setImageResource(R.mipmap.fixed_service);
            addressLayout.setVisibility(View.VISIBLE);
            if(order.getAddressList()!=null&&order.getAddressList().size()>0){
                Address address = order.getAddressList().get(0);
                // Null parts become empty strings so concatenation never prints "null"; province
                // is only logged, so city "A", county "B" and detail "C" display as "ABC".
                String province = address.getProvince() == null ? "" : address.getProvince();
                String city = address.getCity() == null ? "" : address.getCity();
                String county = address.getCounty() == null ? "" : address.getCounty();
                String detail = address.getDetail() == null ? "" : address.getDetail();
                BCL.e("province=="+province +"  ctiy=="+ city +"  county=="+ county+"  detail=="+detail);
                addressView.setText(city + county + detail);
                }
            // The distance view is hidden for type "0", although its text is still set below.
            distanceView.setVisibility(View.GONE);
        }else{
            statusIcon.setImageResource(R.mipmap.distant_service);
            addressList.clear();
            if(order.getAddressList()!=null&&order.getAddressList().size()>0){//如果收货地址的集合不为空
                addressList.addAll(order.getAddressList());//将收货地址集合中的收货地址添加到集合中去
                // For non-"0" orders a new adapter over addressList is created on each bind, but
                // only when the order has at least one address.
                addressAdapter = new AddressAdapter(mContext, addressList);
                addressListView.setAdapter(addressAdapter);
            }
        }
        // A distance of 350 shows as "约350m", and a null distance shows "约0m".
        distanceView.setText(order.getDistance() != null?"约"+order.getDistance()+"m":"约0m");
        // Builds each product's category followed by a comma, for example "A,B," for two products.
        String catageory = "";
        for(OrderProduct product : order.getOrderProductList()){
            catageory += product.getProduct().getCategory()+",";//产品的分类
        }
        if(catageory.indexOf(",")>-1){
            catageory.substring(0,catageory.length()-1);
        }

        // "0" means platform pricing and "1" self-set pricing; any other value, null included, is
        // labelled as bidding.
        String priceType = order.getPriceType();
            if ("0".equals(priceType)) {//0.平台定价的服务商
                priceTypeView.setText("平台定价");
            } else if ("1".equals(priceType)) {//1.自主定价的服务商
                priceTypeView.setText("自主定价");
            } else {//2.竞价的服务商
                priceTypeView.setText("竞价");
            }

        //订单日期
        orderDateView.setText(order.getOrderDate());
        //订单创建的时间
        createDateView.setText(order.getCreateDate());
        //材料核算
        String materialCalculate = order.getMaterialCalculate();
        // Only "1" shows the craftsman-calculation label, which OnClick opens as
        // MaterialCalculateActivity; any other value hides the view.
        if(materialCalculate!= null && materialCalculate.equals("1")){
            materialCalcView.setText("师傅核算");
        }else{
            materialCalcView.setVisibility(View.GONE);
        }


        // The layout and its divider are hidden or shown together so no stray divider is left.
        if(order.getBelong() == null){
            belongLayout.setVisibility(View.GONE);
            belongDivider.setVisibility(View.GONE);
        }else{
            belongLayout.setVisibility(View.VISIBLE);
            belongDivider.setVisibility(View.VISIBLE);
            belongNameView.setText(order.getBelong().getName());
        }

        //设置安装费
        if(order.getSetupPrice() != null &&  order.getSetupPrice().intValue() != 0){
            // The row appears only when intValue() is nonzero; 0.5 truncates to 0 and hides it,
            // while 12.5 shows "￥12.5".
            setupPriceView.setVisibility(View.VISIBLE);
            setupPriceView.setText("￥"+order.getSetupPrice().doubleValue());
            setupPriceLayout.setVisibility(View.VISIBLE);
        }else{
            setupPriceView.setVisibility(View.GONE);
            setupPriceLayout.setVisibility(View.GONE);
        }

        //设置材料费
        if(order.getAllMaterialPrice() != null &&  order.getAllMaterialPrice().intValue() != 0){
            // Same nonzero rule as the setup fee; the row becomes clickable only here and opens
            // the material breakdown in OnClick.
            materialPriceView.setText("￥"+order.getAllMaterialPrice().doubleValue());
            materialPriceView.setVisibility(View.VISIBLE);
            materialPriceLayout.setVisibility(View.VISIBLE);
            materialPriceLayout.setOnClickListener(this);
        }else{
            materialPriceView.setVisibility(View.GONE);
            materialPriceLayout.setVisibility(View.GONE);
        }

        //设置运费
        if(order.getFreightPrice() != null && order.getFreightPrice().intValue() != 0){
            // Same nonzero rule; for example 8 shows "￥8.0".
            freightPriceView.setText("￥"+order.getFreightPrice().doubleValue());
            freightPriceView.setVisibility(View.VISIBLE);
            freightLayout.setVisibility(View.VISIBLE);
        }else{
            freightLayout.setVisibility(View.GONE);
            freightPriceView.setVisibility(View.GONE);
        }

        //订单总价
        if(order.getTotalPrice()!=null){
            // doubleValue always adds a decimal, so 100 shows as "￥100.0".
            totalPriceView.setText("￥"+order.getTotalPrice().doubleValue());
        }else{
            totalPriceView.setText("￥0.0");
        }

        //设置语音留言播放
        if(!TextUtils.isEmpty(order.getVoicePath())){
            // The row is visible and clickable only when a voice path exists, which keeps the
            // player from being started with an empty source.
            voiceLayout.setVisibility(View.VISIBLE);
            voiceLayout.setOnClickListener(this);
        }else{
            voiceLayout.setVisibility(View.GONE);
        }
        //如果备注不为空
        if(order.getRemark() != null){
            // A null remark clears the text so a remark from an earlier bind does not remain.
            remarkView.setText(order.getRemark());
        }else{
            remarkView.setText("");
        }
        //用户名称
        userNameView.setText(order.getUser().getName());

    }


    /**
     * Must run after setContentView, because every findViewById here depends on the
     * activity_in_service layout.
     */
    private void initViews() {
        initTopBar("订单详情",null,true,false);
        topLayout = (RelativeLayout) findViewById(R.id.ll_editor_head);
        contentIcon = (ImageView) findViewById(R.id.iv_content_icon);
        materialCalcView = (TextView) findViewById(R.id.tv_material_calculate);
        createDateView = (TextView) findViewById(R.id.add_play_order);
        orderDateView = (TextView) findViewById(R.id.add_play_cancle);
        totalPriceView = (TextView) findViewById(R.id.tv_total_price_detail);
        freightLayout = (LinearLayout) findViewById(R.id.ll_freight_price_detail);
        freightPriceView = (TextView) findViewById(R.id.tv_freight_price_detail);
        materialPriceLayout = (LinearLayout) findViewById(R.id.ll_material_detail_price);
        materialPriceView = (TextView) findViewById(R.id.tv_material_price_detail_x);
        setupPriceLayout = (LinearLayout) findViewById(R.id.ll_setup_price_detail);
        setupPriceView = (TextView) findViewById(R.id.tv_setup_price_detail_z);
        priceTypeView = (TextView) findViewById(R.id.tv_price_type_detail);
        belongLayout = (LinearLayout)findViewById(R.id.ll_belong_detail);
        belongNameView = (TextView) findViewById(R.id.tv_belong_name_detail);
        extraLayout = (LinearLayout) findViewById(R.id.ll_extra_info);
        callButton = (ImageView) findViewById(R.id.iv_user_photo_detail);
        userNameView = (TextView) findViewById(R.id.tv_user_name_detail);
        voiceLayout = (LinearLayout) findViewById(R.id.ll_voice_parent_detail);
        voiceStatusView = (TextView) findViewById(R.id.tv_voice_status_detail);
        remarkView = (TextView) findViewById(R.id.tv_content_remark);
        productListView = (MyListView) findViewById(R.id.order_product_container);
        addressLayout = (LinearLayout) findViewById(R.id.ll_item_staff_info);
        addressView = (TextView) findViewById(R.id.tv_staff_service_name);
        headerIcon = (ImageView) findViewById(R.id.iv_task_head_icon);
        addressListView = (MyListView) findViewById(R.id.content_listView_scroll);
        distanceView = (TextView) findViewById(R.id.tv_my_profit);
        statusIcon = (ImageView) findViewById(R.id.iv_task_status_icon);
        statusView = (TextView) findViewById(R.id.tv_discuss_num);
        orderNumberView = (TextView) findViewById(R.id.tv_setup_price_detail);
        belongDivider = findViewById(R.id.v_belong_divider);

        // Joins the storage directory and "/notice.amr" into one path.
        noticeUrl = BaseApplication.storageDir + noticePath;
        // The adapter is bound to the shared productList once; later loads change only that list's
        // contents.
        productAdapter = new OrderProductAdapter(mContext, productList);
        productListView.setAdapter(productAdapter);

        // These listeners send clicks to this activity's OnClick; the voice and material rows get
        // their listeners in bindOrderToViews only when they have content.
        materialCalcView.setOnClickListener(this);
        callButton.setOnClickListener(this);
        belongLayout.setOnClickListener(this);
        productListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Rapid repeat taps are dropped so the detail screen is not opened twice.
                if(NoDoubleClickUtils.isFastDoubleClick()){
                    return;
                }
                // The position indexes productList directly, which matches the rows because the
                // adapter is built on that same list.
                OrderProduct product = productList.get(i);
                Intent intent = new Intent(mContext, OrderProductDetailActivity.class);
                // The product travels as an Intent extra, so OrderProduct has to be Serializable
                // or Parcelable for this call to compile.
                intent.putExtra("product", product);
                startActivity(intent);
            }
        });

    }

    /**
     * Every click registered with this activity arrives here and is told apart by view id.
     */
    @Override
    public void OnClick(View v) {
        // Before the first successful load there is no data to act on, so all clicks are ignored.
        if(order == null){
            return;
        }
        switch (v.getId()) {
            case R.id.tv_material_calculate: //材料核算
                Intent intent = new Intent(mContext, MaterialCalculateActivity.class);
                intent.putExtra("orderId", order.getId());
                startActivity(intent);
                break;
            case R.id.iv_user_photo_detail: //拨打客户电话
                // A confirmation popup shows the customer's mobile number, and the dialer opens
                // only when the user confirms.
                CustomPopUpWindow popUpWindow = new CustomPopUpWindow(mContext, "立即拨打：" + order.getUser().getMobile(), new CustomPopUpWindow.ClickResultListener() {
                    @Override
                    public void ClickResult(boolean result) {
                        if(result){
                            // ACTION_DIAL opens the dialer with the number filled in and does not
                            // place the call itself.
                            Intent service = new Intent(Intent.ACTION_DIAL,  Uri.parse("tel:" + order.getUser().getMobile()));
                            startActivity(service);
                        }
                    }
                });
                // The popup is anchored to orderDateView's window at offset 0,0 with no gravity.
                popUpWindow.showAtLocation(orderDateView, Gravity.NO_GRAVITY, 0, 0);
                break;
            case R.id.ll_voice_parent_detail: //播放留言语音
                try {
                    // reset() returns the player to its idle state, which setDataSource requires,
                    // so the same player can be reused on every tap.
                    player.reset();
                    AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                    audioManager.setSpeakerphoneOn(true);
                    // Playback uses the ring stream with the speakerphone on, so its loudness
                    // follows the ring volume.
                    player.setAudioStreamType(AudioManager.STREAM_RING);
                    BCL.e(ApiConfig.baseUrl + order.getVoicePath());
                    // The source is the API base URL followed by the order's voice path.
                    player.setDataSource(ApiConfig.baseUrl + order.getVoicePath());
                    // When playback ends the player is stopped and the prompt text comes back.
                    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            player.stop();
                            voiceStatusView.setText("点击此处播放语音留言");
                        }
                    });
                    // prepareAsync returns at once; this callback starts playback and changes the
                    // label once the stream is ready.
                    player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            player.start();
                            voiceStatusView.setText("播放中...");
                        }
                    });
                    player.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_belong_detail:  //所属人员
                // Checked again because the layout stays clickable even when belong has become
                // null.
                if(order.getBelong() != null){
                    Intent intentPerson =new Intent(mContext, PersonDataActivity.class);
                    intentPerson.putExtra("belongId",order.getBelong().getId());
                    startActivity(intentPerson);
                }
                break;
            case R.id.ll_material_detail_price: //材料费
                Intent intentF = new Intent(mContext, CurrentMenuActivity.class);
                // The other-material price is sent as a double and the material list as JSON text
                // for CurrentMenuActivity.
                intentF.putExtra("otherPrice",order.getOtherMaterialPrice().doubleValue());
                // The material list is passed to the next screen as a string produced by Gson, not
                // as a parcelable object.
                intentF.putExtra("list",new Gson().toJson(order.getOrderMaterialList()));
                // Logs the values being passed, re-serializing the list for the log line.
                BCL.e("otherPrice===" + order.getOtherMaterialPrice().doubleValue() +"          order.getOrderMaterialList()===" + new Gson().toJson(order.getOrderMaterialList()));
                startActivity(intentF);
                break;
        }
    }

    /**
     * The layout and views are set up here, and onResume, which runs afterwards, starts the first
     * load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_service);
        initViews();
        player = new MediaPlayer();

    }

    @Override
    protected void onDestroy() {
        // release() frees the player's native resources; setting the field to null marks it as
        // unusable after destruction.
        if(player != null){
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
