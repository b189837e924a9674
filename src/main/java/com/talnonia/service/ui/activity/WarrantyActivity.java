/*
 * Shows one finished work order and lets the user act on its warranty record. onCreate builds the
 * views and a MediaPlayer, and every onResume calls loadOrder, which reads the "orderId" extra,
 * fetches the order, parses it with Gson into the order field, and hands it to bindOrder to fill
 * texts and show or hide sections. The order field is shared by bindOrder and OnClick. Clicks open
 * related screens, dial the customer, stream the remote voice note through player, or post a
 * warranty request or status update. Either request, on success, returns to MainActivity after a
 * 500 ms delay.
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
import com.talnonia.service.utils.NoDoubleClickUtils;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.widget.MyListView;
import com.talnonia.service.widget.popupwindow.CustomPopUpWindow;
import com.talnonia.service.widget.popupwindow.RepireReasonPopUpWindow;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Every order field read here comes from the server response, so each section's visibility is
 * reset on every bind rather than assumed from the layout.
 */
public class WarrantyActivity extends BaseActivity {

    /**
     * Refreshed from getUserObject on every onResume, just before the order is reloaded.
     */
    private User user;

    /**
     * Read from the launching Intent in loadOrder and also sent with saveRepair, so a warranty
     * request goes to the order that was loaded.
     */
    private String orderId;
    /**
     * Stays null until the first successful load; OnClick returns early while it is null.
     */
    private Order order;

    private RelativeLayout headerLayout;

    private AddressAdapter addressAdapter;
    /**
     * Backing list for addressAdapter; bindOrder clears and refills it for orders whose type is
     * not "0".
     */
    private List<Address> addresses = new ArrayList<>();
    /**
     * Shared with productAdapter, which is created once in initViews. bindOrder clears and refills
     * this list in place, and the item click handler indexes it by position, so the list must stay
     * the one the adapter holds.
     */
    private List<OrderProduct> orderProducts = new ArrayList<>();
    private OrderProductAdapter productAdapter;

    private ImageView photoImage;
    private ImageView iconImage;
    private TextView statusText;//工单状态
    private TextView orderNumberText;//工单编号
    private TextView distanceText;
    private ImageView statusImage;
    private TextView addressText;//地址
    private MyListView addressListView;//地址列表
    private LinearLayout addressLayout;

    private MyListView productListView;

    private TextView remarkText;
    private TextView voiceStatusText;
    private LinearLayout voiceLayout;
    private TextView userNameText;
    private ImageView dialImage;
    private LinearLayout reserveLayout;

    private LinearLayout belongLayout;
    private TextView belongNameText;
    private TextView priceLabelText;
    private TextView priceTypeText;

    private LinearLayout materialPriceLayout;
    private LinearLayout freightPriceLayout;
    private LinearLayout setupPriceLayout;

    private TextView orderDateText;
    private TextView createDateText;
    private TextView totalPriceText;
    private TextView materialPriceText;
    private TextView freightPriceText;
    private TextView setupPriceText;

    private LinearLayout evaluationLayout;//我的评价
    private LinearLayout repairLayout;
    private TextView repairHintText;
    private TextView repairReasonText;
    private TextView repairButton;
    private View repairDivider;
    private View evaluationDivider;
    private View belongDivider;


    //播放器
    public MediaPlayer player;
    /**
     * Created with no Looper argument, so it posts to the thread that builds the activity; used
     * only for the delayed return to MainActivity.
     */
    private Handler handler = new Handler();
    private boolean voicePlaying = false;
    private boolean voiceReady = false;
    private String noticeVoicePath = "/notice.amr";
    /**
     * Kept in a field so the popup's own listener can read the entered reason and dismiss it.
     */
    private RepireReasonPopUpWindow repairReasonPopup;



    /**
     * Does nothing visible on success unless the response carries both data and an order; a
     * missing orderId only shows a message and makes no request.
     */
    private void loadOrder() {
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("orderId");
        }
        if (orderId != null) {
            // The progress shown here is dismissed at the start of onSuccess.
            showProgress("");
            OrderActionRequests.getInstance().getOrder(mContext, "", orderId, new ResultCallback() {
                @Override
                public void onSuccess(String json) {
                    dismiss();
                    BCL.e("getOrderDetail_Json===" + json);
                    // The TypeToken keeps the generic argument that erasure would drop, so
                    // getData() comes back as an OrderDetailResult and not a raw map.
                    BaseResponse<OrderDetailResult> response = (BaseResponse<OrderDetailResult>) new Gson().fromJson(json, new TypeToken<BaseResponse<OrderDetailResult>>() {
                    }.getType());
                    BCL.e(response.getSuccess());
                    BCL.e(response.getMessage());
                    // The server marks success with the string "1"; any other value shows the
                    // server's message instead.
                    if (response.getSuccess().equals("1")) {
                        if (response.getData() != null && response.getData().getOrder() != null) {
                            // Replacing order here also changes what later clicks act on, because
                            // OnClick reads this field.
                            order = response.getData().getOrder();

                            BCL.e("ev==" + new Gson().toJson(order.getEvaluation()));

                            bindOrder();
                        }
                    } else {
                        showInfoWithStatus(response.getMessage());
                    }
                }

                @Override
                public void onFailed() {
                    // A failed request only shows the message; the fields bound earlier keep their
                    // previous values.
                    showInfoWithStatus("未知异常");
                }
            });
        } else {
            showInfoWithStatus("orderId不能为空");
        }
    }

    /**
     * Expects order to be non-null and overwrites every section on each call, so repeated onResume
     * loads redraw cleanly.
     */
    private void bindOrder() {
        // A missing order number is shown as "0".
        orderNumberText.setText(order.getNumber() != null ? order.getNumber() : "0");
        statusText.setText(getStatus(order.getStatus()));
        // Type "0" shows only the first address as one joined line; every other type lists all
        // addresses in addressListView.
        if (order.getType().equals("0")) {
            this.statusImage.setImageResource(R.drawable.local_normal);
            addressLayout.setVisibility(View.VISIBLE);
            if (order.getAddressList() != null && order.getAddressList().size() > 0) {
                Address address = order.getAddressList().get(0);
                // Null address parts become empty strings before joining, so province "A", city
                // null, county "C" and detail "D" give "ACD" rather than "AnullCD".
                String province = address.getProvince() == null ? "" : address.getProvince();
                String city = address.getCity() == null ? "" : address.getCity();
                String county = address.getCounty() == null ? "" : address.getCounty();
                String detail = address.getDetail() == null ? "" : address.getDetail();
                BCL.e("province==" + province + "  ctiy==" + city + "  county==" + county + "  detail==" + detail);
                addressText.setText(province + city + county + detail);
            }
            // The distance is hidden only for type "0" orders, but its text is still set below for
            // every type.
            distanceText.setVisibility(View.GONE);
        } else {
            this.statusImage.setImageResource(R.drawable.reserve);
            addresses.clear();
            if (order.getAddressList() != null && order.getAddressList().size() > 0) {
                addresses.addAll(order.getAddressList());
                addressAdapter = new AddressAdapter(mContext, addresses);
                addressListView.setAdapter(addressAdapter);
            }
        }
        // A distance of 350 shows as "约350m", and a null distance shows "约0m".
        distanceText.setText(order.getDistance() != null ? "约" + order.getDistance() + "m" : "约0m");
        String name = "";
        orderProducts.clear();
        // Copies the products into the adapter's list and builds a comma-joined category string,
        // so categories X and Y give "X,Y,".
        for (OrderProduct orderProduct : order.getOrderProductList()) {
            orderProducts.add(orderProduct);
            name += orderProduct.getProduct().getCategory() + ",";
        }
        // Setting the same adapter again makes the list view redraw from the refilled
        // orderProducts.
        productListView.setAdapter(productAdapter);
        if (name.indexOf(",") > -1) {
            name.substring(0, name.length() - 1);
        }
        String priceType = order.getPriceType();
        // Calling "0".equals on the constant keeps a null priceType from throwing; null and any
        // value other than "0" or "1" fall through to the bidding label.
        if ("0".equals(priceType)) {
            priceTypeText.setText("平台定价");
        } else if ("1".equals(priceType)) {
            priceTypeText.setText("自主定价");
        } else {
            priceTypeText.setText("竞价");
        }
        orderDateText.setText(order.getOrderDate());
        createDateText.setText(order.getCreateDate());

        if (order.getBelong() == null) {
            belongLayout.setVisibility(View.GONE);
            belongDivider.setVisibility(View.GONE);
        } else {
            belongLayout.setVisibility(View.VISIBLE);
            belongDivider.setVisibility(View.VISIBLE);
            belongNameText.setText(order.getBelong().getName());
        }

        // A price is hidden when it is null or its intValue is 0, so 0.5 is hidden while 1.2 shows
        // as "￥1.2".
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
            materialPriceLayout.setVisibility(View.GONE);
        } else {
            materialPriceText.setText("￥" + order.getAllMaterialPrice().doubleValue());
            materialPriceText.setVisibility(View.VISIBLE);
            materialPriceLayout.setVisibility(View.VISIBLE);
            // The material breakdown becomes clickable only when its row is shown.
            materialPriceLayout.setOnClickListener(this);
        }

        if (order.getFreightPrice() == null || order.getFreightPrice().intValue() == 0) {
            freightPriceLayout.setVisibility(View.GONE);
            freightPriceText.setVisibility(View.GONE);
        } else {
            freightPriceText.setText("￥" + order.getFreightPrice().doubleValue());
            freightPriceText.setVisibility(View.VISIBLE);
            freightPriceLayout.setVisibility(View.VISIBLE);
        }
        if (order.getTotalPrice() == null) {
            // A null total still shows a value, "￥0.0", unlike the other prices, which hide their
            // rows.
            totalPriceText.setText("￥0.0");
        } else {
            totalPriceText.setText("￥" + order.getTotalPrice().doubleValue());
        }

        BCL.e("order.getRepair()===" + new Gson().toJson(order.getRepair()));
        // The warranty section appears only when the order has a repair record with an id. The
        // hint text stays hidden in both branches.
        if (order.getRepair() != null && order.getRepair().getId() != null) {
            repairLayout.setVisibility(View.VISIBLE);
            repairReasonText.setText(order.getRepair().getReason());
            repairButton.setVisibility(View.VISIBLE);
            repairButton.setOnClickListener(this);
            repairHintText.setVisibility(View.GONE);
            repairDivider.setVisibility(View.VISIBLE);
        } else {
            repairLayout.setVisibility(View.GONE);
            repairButton.setVisibility(View.GONE);
            repairHintText.setVisibility(View.GONE);
            repairDivider.setVisibility(View.GONE);
        }

        // Voice playback is offered only when a voice path is present; an empty or null path hides
        // the row.
        if (!TextUtils.isEmpty(order.getVoicePath())) {
            voiceLayout.setVisibility(View.VISIBLE);
            voiceLayout.setOnClickListener(this);
        } else {
            voiceLayout.setVisibility(View.GONE);
        }

        // The evaluation row, and the CommentActivity it opens, appear only when the order has an
        // evaluation.
        if (order.getEvaluation() != null) {
            evaluationLayout.setVisibility(View.VISIBLE);
            evaluationDivider.setVisibility(View.VISIBLE);
        } else {
            evaluationLayout.setVisibility(View.GONE);
            evaluationDivider.setVisibility(View.GONE);
        }

        BCL.e("order.getEvaluation===" + new Gson().toJson(order.getEvaluation()));
        // A null remark clears the text, so a remark from an earlier load is not left behind.
        if (order.getRemark() != null) {
            remarkText.setText(order.getRemark());
        } else {
            remarkText.setText("");
        }
        userNameText.setText(order.getUser().getName());

    }

    /**
     * Must run after setContentView, since every lookup here reads the inflated layout; the
     * listeners it sets do nothing until an order is loaded.
     */
    private void initViews() {
        initTopBar("订单详情", null, true, false);
        headerLayout = (RelativeLayout) findViewById(R.id.header_layout);
        photoImage = (ImageView) findViewById(R.id.order_photo_image);
        repairHintText = (TextView) findViewById(R.id.repair_hint_text);
        repairButton = (TextView) findViewById(R.id.repair_button);
        evaluationLayout = (LinearLayout) findViewById(R.id.evaluation_layout);
        evaluationDivider = findViewById(R.id.evaluationDivider);
        repairLayout = (LinearLayout) findViewById(R.id.repair_layout);
        repairReasonText = (TextView) findViewById(R.id.repair_reason_text);
        repairDivider = findViewById(R.id.repairDivider);
        belongDivider = findViewById(R.id.belongDivider);

        orderDateText = (TextView) findViewById(R.id.order_date_text);
        createDateText = (TextView) findViewById(R.id.create_date_text);

        totalPriceText = (TextView) findViewById(R.id.total_price_text);
        freightPriceLayout = (LinearLayout) findViewById(R.id.freight_price_layout);
        freightPriceText = (TextView) findViewById(R.id.freight_price_text);
        materialPriceLayout = (LinearLayout) findViewById(R.id.material_price_layout);
        materialPriceText = (TextView) findViewById(R.id.material_price_text);
        setupPriceLayout = (LinearLayout) findViewById(R.id.setup_price_layout);
        setupPriceText = (TextView) findViewById(R.id.setup_price_text);

        priceLabelText = (TextView) findViewById(R.id.price_label_text);
        priceTypeText = (TextView) findViewById(R.id.price_type_text);

        belongLayout = (LinearLayout) findViewById(R.id.belong_layout);
        belongNameText = (TextView) findViewById(R.id.belong_name_text);

        reserveLayout = (LinearLayout) findViewById(R.id.reserve_layout);
        dialImage = (ImageView) findViewById(R.id.dial_image);
        userNameText = (TextView) findViewById(R.id.user_name_text);
        voiceLayout = (LinearLayout) findViewById(R.id.voice_layout);
        voiceStatusText = (TextView) findViewById(R.id.voice_status_text);
        remarkText = (TextView) findViewById(R.id.remark_text);
        productListView = (MyListView) findViewById(R.id.product_listview);
        addressListView = (MyListView) findViewById(R.id.address_listview);
        addressLayout = (LinearLayout) findViewById(R.id.address_layout);
        addressText = (TextView) findViewById(R.id.address_text);
        iconImage = (ImageView) findViewById(R.id.icon_image);
        distanceText = (TextView) findViewById(R.id.distance_text);
        statusImage = (ImageView) findViewById(R.id.status_image);
        statusText = (TextView) findViewById(R.id.status_text);
        orderNumberText = (TextView) findViewById(R.id.order_number_text);

        // Binds the adapter to orderProducts once; bindOrder refills that same list.
        productAdapter = new OrderProductAdapter(mContext, orderProducts);
        productListView.setAdapter(productAdapter);

        voiceLayout.setOnClickListener(this);
        repairButton.setOnClickListener(this);
        evaluationLayout.setOnClickListener(this);
        dialImage.setOnClickListener(this);
        belongLayout.setOnClickListener(this);

        productListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores a tap that follows the previous one too quickly, so one gesture opens at
                // most one detail screen.
                if (NoDoubleClickUtils.isFastDoubleClick()) {
                   return;
                }

                OrderProduct orderProduct = orderProducts.get(position);
                Intent intent = new Intent(mContext, OrderProductDetailActivity.class);
                // Passed whole as an Intent extra, so OrderProduct has to be a type putExtra
                // accepts, such as Serializable or Parcelable.
                intent.putExtra("product", orderProduct);
                startActivity(intent);
            }
        });
    }

    /**
     * Most cases read order, so nothing is handled until loadOrder has bound it.
     */
    @Override
    public void OnClick(View v) {
        if (order == null) {
            return;
        }
        switch (v.getId()){
            case R.id.belong_layout:
                // Opens the owner's profile by id only when the order has an owner.
                if (order.getBelong() != null) {
                    Intent intent = new Intent(mContext, PersonDataActivity.class);
                    intent.putExtra("belongId", order.getBelong().getId());
                    startActivity(intent);
                }
                break;
            case R.id.dial_image:
                // Confirms first; on confirm, ACTION_DIAL opens the dialer with the number filled
                // in rather than placing the call.
                new CustomPopUpWindow(mContext, "立即拨打：" + order.getUser().getMobile(),
                        new CustomPopUpWindow.ClickResultListener() {
                            @Override
                            public void ClickResult(boolean status) {
                                if (status) {
                                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + order.getUser().getMobile())));
                                }
                            }
                        }).showAtLocation(orderDateText, Gravity.NO_GRAVITY, 0, 0);
                break;
            case R.id.voice_layout:
                try {
                    // reset puts the shared player back to idle, which a second tap needs before
                    // setDataSource can be called again.
                    player.reset();
                    AudioManager audioManager = (AudioManager) this.getSystemService(this.AUDIO_SERVICE);
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                    // Switches audio to normal mode with the speakerphone on before playback.
                    audioManager.setSpeakerphoneOn(true);

                    player.setAudioStreamType(AudioManager.STREAM_RING);
                    BCL.e(ApiConfig.baseUrl+ order.getVoicePath());
                    // The stream URL is ApiConfig.baseUrl followed directly by the order's voice
                    // path, with no separator added.
                    player.setDataSource(ApiConfig.baseUrl+ order.getVoicePath());
                    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mPlayer) {
                            // On completion the player is stopped and the label goes back to the
                            // tap-to-play prompt; the next tap resets it.
                            player.stop();
                            voiceStatusText.setText("点击此处播放语音留言");
                        }
                    });
                    player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer preparedPlayer) {
                            player.start();
                            voiceStatusText.setText("播放中...");
                        }
                    });
                    // prepareAsync returns at once and onPrepared starts playback when the remote
                    // file is ready. An IOException from setDataSource is only logged, and the
                    // status text stays unchanged.
                    player.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.repair_button:
                // Sends the existing repair record's id to updateRepairStatus.
                updateRepairStatus();
                break;
            case R.id.material_price_layout:
                Intent intent = new Intent(mContext, CurrentMenuActivity.class);
                // Passes the extra material price and the material list as JSON for
                // CurrentMenuActivity to show.
                intent.putExtra("otherPrice", order.getOtherMaterialPrice().doubleValue());
                intent.putExtra("list", new Gson().toJson(order.getOrderMaterialList()));
                BCL.e("otherPrice===" + order.getOtherMaterialPrice().doubleValue()
                        +"          order.getOrderMaterialList()===" + new Gson().toJson(order.getOrderMaterialList()));
                startActivity(intent);
                break;
            case R.id.repair_hint_text:
                // An empty reason shows a prompt and leaves the popup open; a non-empty one closes
                // it and submits.
                repairReasonPopup = new RepireReasonPopUpWindow(mContext, new RepireReasonPopUpWindow.ClickResultListener() {
                    @Override
                    public void ClickResult(boolean status) {
                        if (status) {
                            String reason = repairReasonPopup.getReason();
                            if (StringUtil.isEmpty(reason)){
                                 showInfoWithStatus("请输入质保原因");
                            } else {
                                repairReasonPopup.dismiss();
                                submitRepair(reason);
                            }
                        }
                    }
                });
                // Shown centred over the window that addressText belongs to.
                repairReasonPopup.showAtLocation(addressText, Gravity.CENTER, 0, 0);
                break;
            case R.id.evaluation_layout:
                Intent intent1 = new Intent(mContext, CommentActivity.class);
                // The evaluation goes to CommentActivity as a JSON string, not as an object.
                intent1.putExtra("comment", new Gson().toJson(order.getEvaluation()));
                BCL.e("传送的数据===" + new Gson().toJson(order.getEvaluation()));
                startActivity(intent1);
                break;
        }
    }

    /**
     * Posts the reason against orderId. The progress is dismissed in onSuccess, and either outcome
     * shows a message.
     */
    private void submitRepair(String reason) {
        showProgress("");
        OrderActionRequests.getInstance().saveRepair(mContext, "", orderId ,reason, new ResultCallback() {
            @Override
            public void onFailed() {
                showInfoWithStatus("未知异常");
            }

            @Override
            public void onSuccess(String json) {
                dismiss();
                BCL.e("saveRepair_Json===" + json);
                BaseResponse<UpdatePasswordByCodeResult> response = (BaseResponse<UpdatePasswordByCodeResult>) new Gson().fromJson(json, new TypeToken<BaseResponse<UpdatePasswordByCodeResult>>() {
                }.getType());
                BCL.e(response.getSuccess());
                BCL.e(response.getMessage());
                if (response.getSuccess().equals("1")) {
                    showSuccessWithStatus("申请成功");
                    // After 500 ms it opens MainActivity with "id" set to "1" and finishes this
                    // screen, so the success message shows before the screen changes.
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
                    showInfoWithStatus(response.getMessage());
                }
            }
        });
    }

    /**
     * Sends the repair record's id, with no progress indicator. Success leads back to MainActivity
     * the same way as submitRepair.
     */
    private void updateRepairStatus() {
        BCL.e("repairID===" + order.getRepair().getId());
        if (order.getRepair() != null) {
            OrderActionRequests.getInstance().updateRepairStatus(mContext, "", order.getRepair().getId(), new ResultCallback() {
                @Override
                public void onFailed() {
                    showInfoWithStatus("未知异常");
                }

                @Override
                public void onSuccess(String json) {
                    BCL.e("updateRepairStatus_Json===" + json);
                    BaseResponse<UpdatePasswordByCodeResult> response = (BaseResponse<UpdatePasswordByCodeResult>) new Gson().fromJson(json, new TypeToken<BaseResponse<UpdatePasswordByCodeResult>>() {
                    }.getType());
                    BCL.e(response.getSuccess());
                    BCL.e(response.getMessage());
                    if (response.getSuccess().equals("1")) {
                        showSuccessWithStatus("更新成功");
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
                        showInfoWithStatus(response.getMessage());
                    }
                }
            });
        }
    }

    /*******************************************
     *  Activity生命过程函数
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views.
        setContentView(R.layout.activity_order_detail_done);
        initViews();
        // One player is kept for the activity's lifetime and reused for every playback.
        player = new MediaPlayer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        user = getUserObject();
        // Reloading on every resume refreshes the order after the user returns from a screen this
        // one opened.
        loadOrder();
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            // Releasing the player frees its native resources; it is not used after this.
            player.release();
        }
        super.onDestroy();
    }
}
