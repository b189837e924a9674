/*
 * Shows one complaint's detail for the current subscriber and lets the user withdraw it, start a
 * follow-up complaint, or open the order, history and image screens. onCreate binds the views and
 * reads the extras, and every onResume fetches the detail from ComplaintApi: by complaint id when
 * one is held, otherwise by order id. showComplaintDetail renders the result and shows or hides
 * the reply and image sections according to the complaint state. The rendered ComplaintDetail and
 * the ids copied from it stay in fields that OnClick and cancelComplaint read later, so those
 * actions depend on a load having completed.
 */
package com.talnonia.service.ui.complaint;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.adapter.AvatarAdapter;
import com.talnonia.service.api.ComplaintApi;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.model.ComplaintData;
import com.talnonia.service.model.ComplaintDetail;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.ui.album.slide.SlidePagerDeleteActivity;
import com.talnonia.service.ui.order.OrderInfoActivity;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.widget.MyGridView;
import com.talnonia.service.widget.popupwindow.UniversalInputPop;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Handler.Callback so the Handler built in initViews delivers its messages to
 * handleMessage on this activity.
 */
public class ComplaintInfoActivity extends BaseActivity implements Handler.Callback {

    private ScrollView scrollView;
    private TextView userNameView;
    private TextView serviceInfoView;
    private TextView orderNumberView;
    private TextView demandDateView;
    private TextView businessTypeView;
    private TextView problemNameView;
    private TextView complaintTimeView;
    private TextView contentView;

    private TextView cancelButton;
    private TextView sponsorButton;
    private TextView statusView;
    private LinearLayout replyLayout;
    private TextView replyView;
    private LinearLayout progressReplyLayout;
    private TextView progressReplyView;
    private LinearLayout progressImagesLayout;
    private MyGridView progressImagesGrid;
    private LinearLayout secondReplyLayout;
    private TextView secondReplyView;
    private LinearLayout secondImagesLayout;
    private MyGridView secondImagesGrid;

    private Handler handler;
    /**
     * Holds the interim reply images; picturePaths receives the same paths in the same order, so a
     * grid position indexes straight into that list when the slide viewer opens.
     */
    private AvatarAdapter backingImageAdapter;
    private List<String> picturePaths;
    /**
     * Holds the second-round images shown in state 3; backPicturePaths is kept in step with it in
     * the same way.
     */
    private AvatarAdapter backImageAdapter;
    private List<String> backPicturePaths;
    private TextView replyTitleView;

    /**
     * detailOrderId and complaintId are copied from the last rendered detail and stay null until a
     * load succeeds.
     */
    private String detailOrderId;
    private String complaintId;
    private String intentId;    // 投诉ID
    private String intentOrderId;   // 订单ID
    /**
     * Copied unchanged from the detail's plaintsimg and handed to ComplaintPicActivity when the
     * image link is tapped.
     */
    private String complaintImageIds;   // 投诉图片ID
    /**
     * Null until the first successful render; the sponsor and order-detail click branches
     * dereference it.
     */
    private ComplaintDetail complaintDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_info);
        // initViews runs first because it needs the inflated layout; initIntentData then creates
        // the path lists before onResume starts the first load, which clears them.
        initViews();
        initIntentData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the complaint id is replaced. If the new intent has no "id" extra, intentId becomes
        // null and the next onResume falls back to the order id kept from the first intent.
        // onResume runs after onNewIntent, so the reload uses the new value.
        intentId = intent.getStringExtra("id");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is reloaded on every resume, not only on create, so coming back to this
        // screen from another activity shows the server's current state.
        if (!StringUtil.isEmpty(intentId)) {
            loadComplaintById(intentId, getSubscriber().getId());
        } else {
            loadComplaintByOrderId(intentOrderId, getSubscriber().getId());
        }
    }

    /**
     * 获取传递过来的数据
     */
    private void initIntentData() {
        intentId = getIntent().getStringExtra("id");
        intentOrderId = getIntent().getStringExtra("orderId");
        // Created once here and cleared at the start of each render rather than replaced.
        picturePaths = new ArrayList<>();
        backPicturePaths = new ArrayList<>();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        initTopBar("投诉详情", "历史投诉", true, true);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        userNameView = (TextView) findViewById(R.id.userNameTextView);
        serviceInfoView = (TextView) findViewById(R.id.serviceInfoTextView);
        orderNumberView = (TextView) findViewById(R.id.orderNumberTextView);
        demandDateView = (TextView) findViewById(R.id.demandDateTextView);
        TextView orderDetailTextView = (TextView) findViewById(R.id.orderDetailTextView);
        businessTypeView = (TextView) findViewById(R.id.businessTypeTextView);
        problemNameView = (TextView) findViewById(R.id.problemNameTextView);
        complaintTimeView = (TextView) findViewById(R.id.complaintTimeTextView);
        TextView imageTextView = (TextView) findViewById(R.id.imageTextView);
        contentView = (TextView) findViewById(R.id.contentTextView);
        cancelButton = (TextView) findViewById(R.id.cancelButton);
        sponsorButton = (TextView) findViewById(R.id.sponsorButton);
        statusView = (TextView) findViewById(R.id.statusTextView);
        replyLayout = (LinearLayout) findViewById(R.id.replyLayout);
        replyView = (TextView) findViewById(R.id.replyTextView);
        replyTitleView = (TextView) findViewById(R.id.replyNameTextView);
        progressReplyLayout = (LinearLayout) findViewById(R.id.progressReplyLayout);
        progressReplyView = (TextView) findViewById(R.id.progressReplyTextView);
        progressImagesLayout = (LinearLayout) findViewById(R.id.progressImagesLayout);
        progressImagesGrid = (MyGridView) findViewById(R.id.progressImagesGridView);
        secondReplyLayout = (LinearLayout) findViewById(R.id.second_reply_layout);
        secondReplyView = (TextView) findViewById(R.id.second_reply_tv);
        secondImagesLayout = (LinearLayout) findViewById(R.id.second_images_layout);
        secondImagesGrid = (MyGridView) findViewById(R.id.second_images_grid);
        // Both adapters start with no items and are filled through replaceItems only when state 1
        // or 3 carries a non-empty image string.
        backingImageAdapter = new AvatarAdapter(this, null, R.layout.item_avatar);
        backImageAdapter = new AvatarAdapter(this, null, R.layout.item_avatar);
        progressImagesGrid.setAdapter(backingImageAdapter);
        secondImagesGrid.setAdapter(backImageAdapter);
        orderDetailTextView.setOnClickListener(this);
        imageTextView.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        sponsorButton.setOnClickListener(this);
        // tvRight comes from BaseActivity; OnClick matches its click through the id tv_right.
        tvRight.setOnClickListener(this);
        // A Handler built with a callback attaches to the looper of the creating thread, here the
        // main thread, and passes each message to handleMessage.
        handler = new Handler(this);
        progressImagesGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the whole path list plus the tapped position. The position is valid
                // because picturePaths was filled in the same order as the adapter's items.
                Intent intent = new Intent(mContext, SlidePagerDeleteActivity.class);
                intent.putExtra("pictures", (Serializable) picturePaths);
                intent.putExtra("currentPosition", position);
                startActivity(intent);
            }
        });
        secondImagesGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, SlidePagerDeleteActivity.class);
                intent.putExtra("pictures", (Serializable) backPicturePaths);
                intent.putExtra("currentPosition", position);
                startActivity(intent);
            }
        });
    }

    // 根据ID加载投诉详情
    private void loadComplaintById(String id, String subscriberId) {
        // The progress shown here is dismissed at the end of showComplaintDetail.
        showProgress("");
        ComplaintApi.getInstance().getComplaintDetail(this, id, subscriberId, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                // The TypeToken keeps the generic argument ComplaintData at runtime. Passing only
                // CurrencyResponse.class would leave Gson without the type of data, and it would
                // deserialize that field as a generic map.
                CurrencyResponse<ComplaintData> response = gson.fromJson(result, new TypeToken<CurrencyResponse<ComplaintData>>() {
                }.getType());
                // Code "1" is taken as success. Any other code shows the server's message and
                // leaves the views from any earlier render as they are.
                if ("1".equals(response.getCode())) {
                    showComplaintDetail(response.getData().getInfo());
                } else {
                    showInfoWithStatus(response.getMessage());
                }
            }
        });
    }

    // 根据订单ID加载投诉详情
    private void loadComplaintByOrderId(String intentOrderId, String subscriberId) {
        showProgress("");
        ComplaintApi.getInstance().getComplaintDetailByOrder(this, intentOrderId, subscriberId, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                CurrencyResponse<ComplaintData> response = gson.fromJson(result, new TypeToken<CurrencyResponse<ComplaintData>>() {
                }.getType());
                if ("1".equals(response.getCode())) {
                    // A success code with null info means this order has no complaint yet. The
                    // activity forwards the same order id and the orderInfo bundle it was given to
                    // SponsorComplaintActivity, then finishes, which removes it from the back
                    // stack.
                    if (response.getData().getInfo() != null) {
                        showComplaintDetail(response.getData().getInfo());
                    } else {
                        Intent intent = new Intent(ComplaintInfoActivity.this, SponsorComplaintActivity.class);
                        // Qualified with ComplaintInfoActivity.this because the method parameter
                        // of the same name shadows the field; both hold the order id from the
                        // intent.
                        intent.putExtra("orderId", ComplaintInfoActivity.this.intentOrderId);
                        intent.putExtra("orderInfo", getIntent().getBundleExtra("orderInfo"));
                        startActivity(intent);
                        finish();
                    }
                } else {
                    showInfoWithStatus(response.getMessage());
                }
            }
        });
    }

    /**
     * 显示投诉详情
     *
     * @param complaintDetail 投诉详情
     */
    private void showComplaintDetail(ComplaintDetail complaintDetail) {
        // The content is made visible only once a detail has arrived.
        scrollView.setVisibility(View.VISIBLE);
        // Both lists are emptied before the switch, so after a render they hold only paths from
        // the current response, and stay empty in states that show no images.
        picturePaths.clear();
        backPicturePaths.clear();
        // States "0" and "1" show the in-progress text and the cancel button, "2" the end text,
        // "3" the second-round text, "4" only the sponsor button, and any other value hides both
        // buttons and all reply sections. A switch on a String throws NullPointerException if
        // getComplaintstate() returns null.
        switch (complaintDetail.getComplaintstate()) {
            case "0":
                statusView.setText(getResources().getString(R.string.complaint_underway));
                cancelButton.setVisibility(View.VISIBLE);
                sponsorButton.setVisibility(View.GONE);
                secondReplyLayout.setVisibility(View.GONE);
                secondImagesLayout.setVisibility(View.GONE);
                progressReplyLayout.setVisibility(View.GONE);
                progressImagesLayout.setVisibility(View.GONE);
                replyLayout.setVisibility(View.GONE);
                break;
            case "1":
                statusView.setText(getResources().getString(R.string.complaint_underway));
                cancelButton.setVisibility(View.VISIBLE);
                sponsorButton.setVisibility(View.GONE);
                // State 1 shows the interim reply text and images, each only when its field is
                // non-empty.
                if (!StringUtil.isEmpty(complaintDetail.getConentfeedbacking())) {
                    progressReplyLayout.setVisibility(View.VISIBLE);
                    progressReplyView.setText(complaintDetail.getConentfeedbacking());
                } else {
                    progressReplyLayout.setVisibility(View.GONE);
                }
                if (!StringUtil.isEmpty(complaintDetail.getBackingimg())) {
                    progressImagesLayout.setVisibility(View.VISIBLE);
                    List<String> progressImages = new ArrayList<>();
                    // String.split drops trailing empty strings but keeps leading ones:
                    // "a.jpg,b.jpg," gives two entries, while ",a.jpg" gives two entries, the
                    // first an empty string, and both go into the adapter and the path list.
                    String[] progressImage = complaintDetail.getBackingimg().split(",");
                    for (int i = 0; i < progressImage.length; i++) {
                        progressImages.add(progressImage[i]);
                        picturePaths.add(progressImage[i]);
                    }
                    backingImageAdapter.replaceItems(progressImages);
                } else {
                    progressImagesLayout.setVisibility(View.GONE);
                }
                secondReplyLayout.setVisibility(View.GONE);
                secondImagesLayout.setVisibility(View.GONE);
                replyLayout.setVisibility(View.GONE);
                break;
            case "2":
                statusView.setText(getResources().getString(R.string.complaint_end));
                cancelButton.setVisibility(View.GONE);
                sponsorButton.setVisibility(View.VISIBLE);
                // State 2 shows only the final reply, conentfeedback, in the main reply section.
                if (!StringUtil.isEmpty(complaintDetail.getConentfeedback())) {
                    replyLayout.setVisibility(View.VISIBLE);
                    replyView.setText(complaintDetail.getConentfeedback());
                } else {
                    replyLayout.setVisibility(View.GONE);
                }
                secondReplyLayout.setVisibility(View.GONE);
                secondImagesLayout.setVisibility(View.GONE);
                progressReplyLayout.setVisibility(View.GONE);
                progressImagesLayout.setVisibility(View.GONE);
                break;
            case "3":
                statusView.setText(getResources().getString(R.string.complaint_second));
                cancelButton.setVisibility(View.GONE);
                sponsorButton.setVisibility(View.VISIBLE);
                // State 3 shows both rounds: conentfeedbacking and backingimg in the progress
                // sections, conentfeedback and backimg in the second sections. The main
                // replyLayout is hidden, so the final reply text appears only once.
                if (!StringUtil.isEmpty(complaintDetail.getConentfeedbacking())) {
                    progressReplyLayout.setVisibility(View.VISIBLE);
                    progressReplyView.setText(complaintDetail.getConentfeedbacking());
                } else {
                    progressReplyLayout.setVisibility(View.GONE);
                }
                if (!StringUtil.isEmpty(complaintDetail.getBackingimg())) {
                    progressImagesLayout.setVisibility(View.VISIBLE);
                    List<String> progressImages = new ArrayList<>();
                    String[] progressImage = complaintDetail.getBackingimg().split(",");
                    for (int i = 0; i < progressImage.length; i++) {
                        progressImages.add(progressImage[i]);
                        picturePaths.add(progressImage[i]);
                    }
                    backingImageAdapter.replaceItems(progressImages);
                } else {
                    progressImagesLayout.setVisibility(View.GONE);
                }
                if (!StringUtil.isEmpty(complaintDetail.getConentfeedback())) {
                    secondReplyLayout.setVisibility(View.VISIBLE);
                    secondReplyView.setText(complaintDetail.getConentfeedback());
                } else {
                    secondReplyLayout.setVisibility(View.GONE);
                }
                // backimg is split exactly like backingimg, feeding backImageAdapter and
                // backPicturePaths together so positions line up for the second grid's viewer.
                if (!StringUtil.isEmpty(complaintDetail.getBackimg())) {
                    secondImagesLayout.setVisibility(View.VISIBLE);
                    List<String> backImages = new ArrayList<>();
                    String[] backImage = complaintDetail.getBackimg().split(",");
                    for (int i = 0; i < backImage.length; i++) {
                        backImages.add(backImage[i]);
                        backPicturePaths.add(backImage[i]);
                    }
                    backImageAdapter.replaceItems(backImages);
                } else {
                    secondImagesLayout.setVisibility(View.GONE);
                }
                replyLayout.setVisibility(View.GONE);
                break;
            case "4":
                // State 4 hides every reply section and shows only the sponsor button.
                cancelButton.setVisibility(View.GONE);
                sponsorButton.setVisibility(View.VISIBLE);
                secondReplyLayout.setVisibility(View.GONE);
                secondImagesLayout.setVisibility(View.GONE);
                progressReplyLayout.setVisibility(View.GONE);
                progressImagesLayout.setVisibility(View.GONE);
                replyLayout.setVisibility(View.GONE);
                break;
            default:
                cancelButton.setVisibility(View.GONE);
                sponsorButton.setVisibility(View.GONE);
                secondReplyLayout.setVisibility(View.GONE);
                secondImagesLayout.setVisibility(View.GONE);
                progressReplyLayout.setVisibility(View.GONE);
                progressImagesLayout.setVisibility(View.GONE);
                replyLayout.setVisibility(View.GONE);
                break;
        }
        // The reply heading depends only on the two reply texts, not on the state: it shows when
        // either conentfeedbacking or conentfeedback is non-empty.
        if (StringUtil.isEmpty(complaintDetail.getConentfeedbacking()) && StringUtil.isEmpty(complaintDetail.getConentfeedback())) {
            replyTitleView.setVisibility(View.GONE);
        } else {
            replyTitleView.setVisibility(View.VISIBLE);
        }
        // Stored for the click handlers. The lines below copy display fields straight into their
        // views.
        this.complaintDetail = complaintDetail;
        userNameView.setText(complaintDetail.getUsername());
        // Example: productinfo "Washer", servername "Repair" and ordernum "2" give "Washer Repair
        // x2".
        String serviceInfo = complaintDetail.getProductinfo() + " " + complaintDetail.getServername() + " x" + complaintDetail.getOrdernum();
        serviceInfoView.setText(serviceInfo);
        orderNumberView.setText(complaintDetail.getOrdernumber());
        demandDateView.setText(complaintDetail.getDemanddate());
        businessTypeView.setText(complaintDetail.getBctypename());
        problemNameView.setText(complaintDetail.getProblemname());
        complaintTimeView.setText(complaintDetail.getPlaintstime());
        complaintImageIds = complaintDetail.getPlaintsimg();
        contentView.setText(complaintDetail.getConent());
        detailOrderId = complaintDetail.getOrderid();
        complaintId = complaintDetail.getId();
        // Closes the progress indicator opened by loadComplaintById or loadComplaintByOrderId.
        dismiss();
    }

    @Override
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.cancelButton:
                final UniversalInputPop pop = new UniversalInputPop(this, "撤销投诉", "请输入撤销说明");
                pop.setPopClickListener(new UniversalInputPop.PopClickListener() {
                    @Override
                    public void submitClick(String str) {
                        // An empty reason is rejected here with a prompt and never reaches the
                        // server. A non-empty one is sent with the complaintId from the last
                        // render.
                        if (StringUtil.isEmpty(str)) {
                            showInfoWithStatus("请输入撤销说明");
                        } else {
                            cancelComplaint(str, complaintId);
                        }
                    }
                });
                // With Gravity.NO_GRAVITY and offsets 0,0, showAtLocation places the popup at the
                // window's top-left corner. cancelButton only supplies the window token.
                pop.showAtLocation(cancelButton, Gravity.NO_GRAVITY, 0, 0);
                break;
            case R.id.sponsorButton:
                // Rebuilds the orderInfo bundle from the stored detail. loadComplaintByOrderId
                // instead forwards the bundle this activity received, so both routes hand
                // SponsorComplaintActivity an "orderId" extra and an "orderInfo" bundle.
                Intent intent = new Intent(this, SponsorComplaintActivity.class);
                intent.putExtra("orderId", detailOrderId);
                Bundle bundle = new Bundle();
                bundle.putString("orderInfoId", complaintDetail.getOrderinfoid());
                bundle.putString("userName", complaintDetail.getUsername());
                bundle.putString("userPhone", complaintDetail.getUsertel());
                bundle.putString("serviceInfo", complaintDetail.getProductinfo());
                bundle.putString("orderNumber", complaintDetail.getOrdernumber());
                bundle.putString("demandDate", complaintDetail.getDemanddate());
                bundle.putString("machineModel", complaintDetail.getMachinemodel());
                bundle.putString("createTime", complaintDetail.getOrdercreatetime());
                bundle.putString("orderNum", complaintDetail.getOrdernum());
                bundle.putString("serverName", complaintDetail.getServername());
                bundle.putString("serviceCharge", complaintDetail.getServicecharge());
                intent.putExtra("orderInfo", bundle);
                startActivity(intent);
                break;
            case R.id.tv_right:
                Intent intent1 = new Intent(this, ComplaintHistoryActivity.class);
                // History is looked up by the order id from the last rendered detail, not by the
                // complaint id.
                intent1.putExtra("orderId", detailOrderId);
                startActivity(intent1);
                break;
            case R.id.orderDetailTextView:
                // With isSkip true, the order screen opens for the detail's orderinfoid.
                // Otherwise, including when the extra is absent, this activity just finishes and
                // the previous screen shows again.
                if (getIntent().getBooleanExtra("isSkip", false)) {
                    Intent intent3 = new Intent(this, OrderInfoActivity.class);
                    intent3.putExtra("orderId", complaintDetail.getOrderinfoid());
                    startActivity(intent3);
                } else {
                    finish();
                }
                break;
            case R.id.imageTextView:
                Intent intent2 = new Intent(this, ComplaintPicActivity.class);
                // The raw plaintsimg value is passed on under the key "ImgIds" without parsing.
                intent2.putExtra("ImgIds", complaintImageIds);
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    // 撤销投诉
    private void cancelComplaint(String reason, String intentId) {
        showProgress("");
        ComplaintApi.getInstance().cancelComplaint(this, reason, intentId, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                // No payload is read, so the raw CurrencyResponse class is enough here; only code
                // and message are used.
                CurrencyResponse response = gson.fromJson(result, CurrencyResponse.class);
                if ("1".equals(response.getCode())) {
                    showSuccessWithStatus("撤销成功");
                    // After the success toast, message 100 is posted to the handler with a
                    // one-second delay and arrives in handleMessage.
                    handler.sendEmptyMessageDelayed(100, 1000);
                } else {
                    showInfoWithStatus(response.getMessage());
                }
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {

        }
        return false;
    }
}
