/*
 * Shows one service order to the current subscriber and drives its workflow: grabbing or bidding,
 * contacting the user, starting service, fee accounting and settlement, and cancelling, stopping
 * or changing the service. Each onResume fetches the order through OrderRequests. bindOrderDetails
 * then fills the views, calculateCosts splits the fees into user, shop and platform lists, and
 * updateViewByStatus picks the visible buttons from the status string. Most actions post a request
 * and, when the response code is "1", send a delayed Handler message: 100 finishes the screen, 101
 * reloads, and 102 reloads and asks for a visit-only note. Fields such as orderDetails,
 * detailOrderId, serviceFee, shopPay and collectedMoney hold the last loaded order, and later
 * popups and settlement calls read them. Actions that need a location set actionType and
 * actionInput before requestLocation, which ends in submitLocation with real coordinates or "0"
 * ones.
 */
package com.talnonia.service.ui.order;

import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;

import com.amap.api.location.AMapLocation;
import com.talnonia.service.R;
import com.talnonia.service.adapter.CostItemAdapter;
import com.talnonia.service.adapter.ServiceTraceAdapter;
import com.talnonia.service.config.ApiConfig;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.greendao.entity.Yield;
import com.talnonia.service.greendao.gen.YieldDao;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.http.api.OrderRequests;
import com.talnonia.service.order.PickUpOrderApi;
import com.talnonia.service.model.BiddingList;
import com.talnonia.service.model.ChangedStatements;
import com.talnonia.service.model.CostInfo;
import com.talnonia.service.model.CurrencyDataArray;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.OrderDetailList;
import com.talnonia.service.model.OrderDetails;
import com.talnonia.service.model.OrderServerInfoList;
import com.talnonia.service.model.ServiceFeeList;
import com.talnonia.service.model.ServiceType;
import com.talnonia.service.model.userOrderInfo;
import com.talnonia.service.ui.activity.CommentActivity;
import com.talnonia.service.ui.complaint.ComplaintParticularsActivity;
import com.talnonia.service.ui.main.MainActivity;
import com.talnonia.service.ui.personal.reserve.ReserveActivity;
import com.talnonia.service.utils.GreenDaoManager;
import com.talnonia.service.utils.LocationUtils;
import com.talnonia.service.utils.PermissionUtil;
import com.talnonia.service.utils.SharedUtils;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.utils.TextViewUtils;
import com.talnonia.service.utils.ToastUtil;
import com.talnonia.service.widget.DragTextView;
import com.talnonia.service.widget.MenuView;
import com.talnonia.service.widget.MyListView;
import com.talnonia.service.widget.popupwindow.AccountPop;
import com.talnonia.service.widget.popupwindow.AlterationInfoPop;
import com.talnonia.service.widget.popupwindow.BiddingPopupWindow;
import com.talnonia.service.widget.popupwindow.CircleMenuPop;
import com.talnonia.service.widget.popupwindow.CustomPopUpWindow;
import com.talnonia.service.widget.popupwindow.CustomTipPopUpWindow;
import com.talnonia.service.widget.popupwindow.ExitOrderReasonPopUpWindow;
import com.talnonia.service.widget.popupwindow.ExplainPop;
import com.talnonia.service.widget.popupwindow.PayTypePop;
import com.talnonia.service.widget.popupwindow.RedReminderPopUpWindow;
import com.talnonia.service.widget.popupwindow.ReversedCustomPop;
import com.talnonia.service.widget.popupwindow.TecMobilePop;

import org.greenrobot.greendao.query.QueryBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 订单详情
 */

public class OrderInfoActivity extends BaseActivity implements Handler.Callback, MenuView.MenuOnClickListener, AlterationInfoPop.SubmitClickListener, SwipeRefreshLayout.OnRefreshListener, LocationUtils.onLocationListener, CostItemAdapter.CostItemListener {

    /**
     * True only between onResume and onPause of this screen. Because it is static, every instance
     * shares it, so it reflects whichever instance was resumed or paused last rather than a
     * particular one.
     */
    public static boolean isForeground = false;

    /**
     * Log tag; the Log.e calls that use it mark when the detail request starts, when the response
     * arrives and when binding has finished.
     */
    private static final String TAG = OrderInfoActivity.class.getSimpleName();

    /**
     * Set to the resumed instance in onResume and cleared in onPause, so it is non-null only while
     * a detail screen is in the foreground. requestLocation hands it to PermissionUtil as the
     * activity for the permission check, so it must be set at that moment.
     */
    public static OrderInfoActivity instance;

    /**
     * Pull-to-refresh container whose listener is this activity's onRefresh. It is enabled only
     * while the scroll view sits at the top and the floating drag button is not held, see
     * updateRefreshEnabled and setRefreshEnabled.
     */
    private SwipeRefreshLayout refreshLayout;

    /**
     * Its vertical scroll offset is watched from initViews; any offset other than 0 disables
     * pull-to-refresh, so scrolling back up inside the content does not trigger a reload.
     */
    private ScrollView scrollView;

    /*******操作按钮**********/
    private TextView tvPayAction, tvStartService, tvSettleAction, tvBidOrGrab, tvCancelOrder, tvBottomAction, tvConfirmDispatch, tvSettle, tvCompleteSettle, tvRetouch, tvRemainder;

    /**
     * A new circular menu is built on every tap of the floating button in OnClick. Each MenuView
     * callback dismisses it first, so those callbacks assume a menu was created and shown.
     */
    private CircleMenuPop menuView;

    /**
     * Floating button that opens the circular menu; while it is held, pull-to-refresh is off.
     * updateViewByStatus hides it for waiting, bidding, cancelled and unknown statuses.
     */
    private DragTextView dragTextView;

    /***********费用************/
    private LinearLayout llBiddingAction, llUserPay, llShopPay, llPlatformPay, llServiceName, llChangeDate, llSubsidy, llSpecialNote;
    /**
     * The three fee lists sit under the user, shop and platform pay rows and start collapsed;
     * tapping a row toggles its list. lvTrace shows the full order trace for organization
     * accounts.
     */
    private MyListView lvUserFees, lvShopFees, lvPlatformFees, lvTrace;

    /**
     * tvSubsidy also stores the subsidy for later steps: updatePayButtons and submitCollectFee
     * read its text back as a number, so calculateCosts must have written it first. Those readers
     * treat empty text as 0.
     */
    private TextView tvUserPay, tvShopPay, tvPlatformPay, tvTotalFee, tvSubsidy, tvServiceStandard, tvSpecialNote, tvServiceCriterion, tvMaterialService;

    /**
     * Each adapter is created with no data and receives a freshly built CostInfo list from
     * calculateCosts through replaceItems. This activity is their listener, so tapping a cost name
     * ends in onCostNameClick.
     */
    private CostItemAdapter userCostAdapter, shopCostAdapter, platformCostAdapter;

    /**
     * Label and amount of the settlement hint inside the pay block. showFeeRow sets them together
     * and hides them together when the amount is not above zero.
     */
    private TextView tvPayTip1, tvPayTip2;

    /*************顶部信息**************/
    private TextView tvServerName, tvProduct, tvBrand, tvStandard, tvModel, tvNumber, tvMachineModel, tvServiceName, tvServiceType, tvAddress, tvUserName, tvUserPhone;

    /**
     * Optional sections. llInstructions and llWorkOrder appear only when the loaded order carries
     * that text, and llSalesman only for order sources J, D and OUTERD.
     */
    private LinearLayout llSalesman, llVisit, llInstructions, llFaultRemark, llRetouch, llNote, llWorkOrder, llBottomAction;

    private TextView tvSalesman, tvSalesPhone, tvBidPrice, tvDeliverInfo, tvLinkName, tvCreateTime, tvDemandDate, tvOrderNumber, tvInstructions, tvChangeDate, tvNoteText, tvVoicePlay, tvFaultRemark, tvRetouchType, tvWorkOrderNumber;

    /**
     * tvTecPhone is visible only for sources J, D and OUTERD when the order has a technician
     * phone; tapping it shows that number in TecMobilePop.
     */
    private TextView tvStartAddress, tvEndAddress, tvTecPhone, tvCopyNumber, tvBottomAnchor, tvPayType, tvOrderMessage;

    /**
     * llBidPrice shows this subscriber's own bid while the order is in status 2, replacing the bid
     * button; every other status branch hides it.
     */
    private LinearLayout llBidPrice, llBottomLayer;
    /**
     * ivPhoneCall and ivCall are always shown or hidden together through setCallVisibility. The
     * arrow images rotate when their fee list expands or collapses.
     */
    private ImageView ivCall, ivPhoneCall, ivUserFeeArrow, ivShopFeeArrow, ivPlatformArrow, ivMessageArrow, ivTraceArrow;

    /**
     * rlPay is the payment block; only updatePayButtons makes it visible, and the status branches
     * hide it. rlTrace is the trace row, shown to organizations only.
     */
    private RelativeLayout rlPay, rlAddressSplit, rlTrace;

    /**
     * Top-bar back arrow; OnClick finishes the screen and returns RESULT_OK when an order was
     * grabbed here.
     */
    private ImageView ivBack;

    /**************泛型List***************/
    private List<OrderServerInfoList> serviceList;

    /**
     * 红点跟踪信息
     */
    private ServiceTraceAdapter traceAdapter;

    /**
     * Percent rules copied from the first matching Yield row by applyYieldPercents, one pair for
     * materials (percentType, percent) and one for special services (specialPercentType,
     * specialPercent). A pair is forwarded to the cost screens only when at least one of its
     * values is non-empty. With no matching row, both fall back to type "1" and percent "0".
     */
    private String percentType, percent, specialPercentType, specialPercent;

    /**
     * Recomputed by calculateCosts from the order details. A type "3" detail takes the user
     * settlement subsidy and a type "4" detail takes its own selling price; the first such detail
     * in list order decides.
     */
    private double subsidy; //补贴金额

    /**
     * Remember which fee lists the user expanded, so a reload through calculateCosts restores the
     * same expanded or collapsed state instead of collapsing everything.
     */
    private boolean userFeesExpanded, shopFeesExpanded, platformFeesExpanded;

    /**
     * calculateCosts sets the two zero flags when an organization's submitted sum for a material
     * or special detail is 0, which keeps that fee row visible at 0; they change only when such a
     * detail is read again. autoPopExplain lets status 5 open the account popup by itself; the
     * visit-only note flow turns it off until a note is sent.
     */
    private boolean specialFeeZero, materialFeeZero, autoPopExplain = true;

    /**
     * True while the full trace list replaces the one-line latest message; only toggleTrace
     * changes it.
     */
    private boolean traceExpanded; //跟踪信息是否展开

    /**
     * Set after a successful robOrder; the back arrow and the back key then return RESULT_OK to
     * the caller before finishing.
     */
    private boolean orderChanged; //订单状态发生改变

    /**
     * Forwarded to ScanCodingActivity as "canEdit". Statuses 3 and 4 set it true, statuses 5, 6
     * and 15 set it false, and the other statuses leave the previous value.
     */
    private boolean canEditMachineCode; //是否可以编辑机型

    /**
     * isRefundable is true for statuses 3 to 6 and 15 and decides whether the right top-bar button
     * is wired. isVerified mirrors engineer isverified "T". hasReadyTime hides the latest-verify
     * button in status 3. hasAffirmPending means a type "3" detail exists. hasMachineCode decides
     * whether checkScanAndStart prompts for a scan.
     */
    private boolean isRefundable, isVerified, hasReadyTime, hasAffirmPending, hasMachineCode;

    /**
     * Status string from the last load. It selects the branch in updateViewByStatus, blocks calls
     * in statuses 0, 1 and 2, and is passed to ServicePicActivity.
     */
    private String orderStatus; //订单状态

    /**
     * Order id from the intent extra "orderId", used for every reload. grabOrder replaces it with
     * the id the server returns, so the next reload fetches the grabbed order.
     */
    private String orderId; //订单ID

    /**
     * Id of the loaded order's detail record, set from the response on each bind. The update, cost
     * and picture screens use it rather than orderId. It stays empty until the first successful
     * load.
     */
    private String detailOrderId = ""; //订单详情中ID

    /**
     * Name of the first service. It is compared against fixed names such as 送装 and 只送 to pick the
     * two-address layout, the confirm text and the refund flow. It stays null if the first load
     * has no services.
     */
    private String serverName; //服务名称

    /**
     * Intent extra read by onGrabClick: unless orderType is "0", a poolType of "1" grabs through
     * grabOrder without asking for a location.
     */
    private String poolType;

    /**
     * Intent extra; "0" makes onGrabClick always grab through the location flow, whatever poolType
     * says.
     */
    private String orderType;

    /**
     * Server path of the voice note. OnClick prefixes ApiConfig.FILE_URL to it before playing, and
     * bindOrderDetails shows the play button only when it is non-empty.
     */
    private String speechRemark; //语音留言

    /**
     * Intent extra; "0" hides the grab or bid button in statuses 0 and 1, so the order can only be
     * viewed there.
     */
    private String searchSourceFlag; //来源

    /**
     * Created in initViews with this activity as its callback, so delayed messages run
     * handleMessage on the main thread: 100 finishes, 101 reloads, and 102 reloads with the
     * visit-only note prompt.
     */
    private Handler handler;

    /**
     * calculateCosts resets and recomputes the service, material and special fees on each bind.
     * showAccountPop, the AffirmMaterialActivity intent and the grab confirm text read the last
     * values.
     */
    double serviceFee = 0; //服务费

    double materialFee = 0; //材料备件费

    double specialFee = 0; //特种服务费

    /**
     * Amount the user pays on site. With settlement "0" it starts as serviceFee plus
     * collectedMoney, otherwise as collectedMoney alone. Tips are added for source P, and material
     * or special fees are added when their settlement is "0" or empty. For example, settlement
     * "0", service 100 and materials 30 settled "0" give 130.
     */
    private double userPayAmount = 0; //用户支付

    /**
     * Amount owed by the merchant side. It is serviceFee when settlement is not "0", plus tips for
     * sources other than P, plus material and special fees settled "1", "2" or "3".
     */
    private double shopPay = 0; //商家支付

    /**
     * Sum of each service's collect amount, shown as 代收机器款. bindOrderDetails resets it, and
     * calculateCosts then adds onto it, so calculateCosts must run only after that reset.
     */
    private double collectedMoney = 0;

    /**
     * Tips are kept as an int and each addition is truncated: tips "2.5" and "2.5" give (int)(0 +
     * 2.5) = 2 and then (int)(2 + 2.5) = 4.
     */
    private int tipFee = 0; //小费

    /**
     * Intent extras are read before the views are bound. The order itself is loaded in onResume,
     * so it is fetched again every time the screen returns to the foreground.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_info);
        readIntentArgs();
        initViews();
    }

    /**
     * Releases the location client and the voice player; both are created lazily and may still be
     * null here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationUtils != null) {
            locationUtils.onDestroy();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    /**
     * Binds every view once, creates the fee and trace adapters, and routes clicks to this
     * activity's OnClick. A few views are looked up by integer literals, and the matching OnClick
     * cases use the same literals.
     */
    private void initViews() {
        refreshLayout = findViewById(R.id.refresh_layout_order_info);
        scrollView = findViewById(R.id.sv_order_info);
        tvUserName = findViewById(R.id.tv_order_user_name);
        tvUserPhone = findViewById(R.id.tv_order_user_phone);
        tvAddress = findViewById(R.id.tv_order_address);
        tvServiceName = findViewById(R.id.tv_order_server_name);
        tvServiceType = findViewById(R.id.tv_order_service_type);
        tvTotalFee = findViewById(R.id.tv_order_total_fee);
        tvOrderNumber = findViewById(R.id.tv_order_number);
        tvDemandDate = findViewById(R.id.tv_order_demand_date);
        llBottomLayer = findViewById(R.id.ll_order_info_bottom_layer);
        tvLinkName = findViewById(R.id.tv_file_details_linkname);
        tvVoicePlay = findViewById(2131231757);
        tvNoteText = findViewById(2131231755);
        tvPayAction = findViewById(R.id.tv_order_pay);
        tvStartService = findViewById(R.id.tv_order_start_service);
        rlPay = findViewById(R.id.rl_file_details_pay);
        tvRemainder = findViewById(2131231791);
        tvSettleAction = findViewById(R.id.tv_order_info_settle);
        llVisit = findViewById(R.id.ll_order_visit_details);
        llSubsidy = findViewById(R.id.ll_order_pay_subsidy);
        tvSubsidy = findViewById(R.id.tv_order_pay_subsidy);
        llServiceName = findViewById(2131231795);

        rlAddressSplit = findViewById(R.id.rl_order_info_address_split);
        tvStartAddress = findViewById(R.id.tv_order_start_address);
        tvEndAddress = findViewById(R.id.tv_order_end_address);
        tvBidOrGrab = findViewById(R.id.tv_order_info_bidding);
        ivPhoneCall = findViewById(R.id.iv_order_info_phone_call);
        tvBottomAnchor = findViewById(R.id.tv_order_info_anchor);
        tvCancelOrder = findViewById(R.id.tv_order_info_exit);
        llBottomAction = findViewById(R.id.ll_order_info_f_service);    //大自助
        llNote = findViewById(R.id.ll_order_info_note);
        ivMessageArrow = findViewById(R.id.iv_order_info_message_arrow);
        tvConfirmDispatch = findViewById(R.id.tv_order_info_confirm_despatch);
        tvBottomAction = findViewById(R.id.tv_order_info_f_retouch);

        llInstructions = findViewById(R.id.ll_order_info_instructions);
        tvInstructions = findViewById(R.id.tv_order_info_instructions);

        tvMachineModel = findViewById(R.id.tv_order_info_machine_model); //机型

        dragTextView = findViewById(R.id.tv_order_info_back_click);

        tvProduct = findViewById(R.id.tv_order_info_product);
        tvBrand = findViewById(R.id.tv_order_info_brand);
        tvStandard = findViewById(R.id.tv_order_info_standard);
        tvModel = findViewById(R.id.tv_order_info_model);
        tvServerName = findViewById(R.id.tv_order_info_server_name); //服务类型
        tvNumber = findViewById(R.id.tv_order_info_number);

        LinearLayout llSalesPhone = findViewById(2131231812);
        tvSalesman = findViewById(R.id.tv_order_info_salesman);
        tvSalesPhone = findViewById(R.id.tv_order_info_sales_phone);
        ivCall = findViewById(R.id.iv_order_info_call);
        llSalesman = findViewById(R.id.ll_order_info_sales_man); //业务员

        llBiddingAction = findViewById(R.id.ll_order_info_grab);
        llBidPrice = findViewById(R.id.ll_order_info_bid_price);
        tvBidPrice = findViewById(R.id.tv_order_info_bid_price);
        tvDeliverInfo = findViewById(R.id.tv_order_info_deliver);
        llFaultRemark = findViewById(R.id.ll_order_info_fault_remark);
        tvFaultRemark = findViewById(R.id.tv_order_info_fault_remark);

        llRetouch = findViewById(R.id.ll_order_retouch); //改造补录
        tvRetouchType = findViewById(R.id.tv_order_retouch_type);
        tvRetouch = findViewById(R.id.tv_order_retouch);

        tvPayTip1 = findViewById(R.id.tv_order_pay_tip1);
        tvPayTip2 = findViewById(R.id.tv_order_pay_tip2);
        tvCompleteSettle = findViewById(2131231759);
        llUserPay = findViewById(R.id.ll_order_user_pay);
        tvUserPay = findViewById(R.id.tv_order_user_pay);
        lvUserFees = findViewById(R.id.lv_order_user_fees);
        ivUserFeeArrow = findViewById(2131232499);
        llShopPay = findViewById(R.id.ll_order_shop_pay);
        tvShopPay = findViewById(R.id.tv_order_shop_pay);
        lvShopFees = findViewById(R.id.lv_order_shop_fees);
        ivShopFeeArrow = findViewById(R.id.iv_order_shop_fee_arrow);

        llPlatformPay = findViewById(R.id.ll_order_platform_pay);
        tvPlatformPay = findViewById(R.id.tv_order_platform_pay);
        lvPlatformFees = findViewById(R.id.lv_order_platform_fees);
        ivPlatformArrow = findViewById(R.id.iv_order_platform_fee_arrow);

        tvPayType = findViewById(2131231763);
        tvServiceStandard = findViewById(R.id.tv_order_service_standard);
        tvMaterialService = findViewById(R.id.tv_order_material_service);
        llChangeDate = findViewById(2131231737);

        tvChangeDate = findViewById(R.id.tv_order_info_change_date);
        tvCreateTime = findViewById(R.id.tv_order_info_created_time);
        tvServiceCriterion = findViewById(R.id.tv_order_info_service_criterion);
        tvTecPhone = findViewById(R.id.tv_kefu_check);
        llSpecialNote = findViewById(R.id.ll_order_info_special_note);
        tvSpecialNote = findViewById(R.id.tv_order_info_special_note);
        tvOrderMessage = findViewById(R.id.tv_order_info_trace_content);
        rlTrace = findViewById(R.id.rl_order_info_trace);
        ivTraceArrow = findViewById(R.id.iv_order_info_trace_arrow);
        lvTrace = findViewById(R.id.lv_order_info_trace);
        llWorkOrder = findViewById(R.id.ll_order_info_work_order_number);
        tvWorkOrderNumber = findViewById(R.id.tv_order_info_work_order_number);

        tvCopyNumber = findViewById(R.id.tv_order_copy_number);
        ivBack = findViewById(R.id.iv_top_back);
        tvSettle = findViewById(R.id.tv_order_info_collect);

        // All adapters start without data; calculateCosts and bindOrderDetails fill them on each
        // load.
        userCostAdapter = new CostItemAdapter(this, null, R.layout.order_user_fees_list_item);
        shopCostAdapter = new CostItemAdapter(this, null, R.layout.order_user_fees_list_item);
        platformCostAdapter = new CostItemAdapter(this, null, R.layout.order_user_fees_list_item);
        traceAdapter = new ServiceTraceAdapter(this, null, R.layout.order_service_trace_list_item);

        userCostAdapter.setListener(this);
        shopCostAdapter.setListener(this);
        platformCostAdapter.setListener(this);

        lvUserFees.setAdapter(userCostAdapter);
        lvShopFees.setAdapter(shopCostAdapter);
        lvPlatformFees.setAdapter(platformCostAdapter);
        lvTrace.setAdapter(traceAdapter);

        // Each of these clicks lands in OnClick, which switches on the view id.
        tvVoicePlay.setOnClickListener(this);
        tvPayAction.setOnClickListener(this);
        tvStartService.setOnClickListener(this);

        ivPhoneCall.setOnClickListener(this);
        tvUserPhone.setOnClickListener(this);

        tvSettleAction.setOnClickListener(this);
        tvBottomAnchor.setOnClickListener(this);

        llVisit.setOnClickListener(this);
        tvCancelOrder.setOnClickListener(this);
        tvBidOrGrab.setOnClickListener(this);

        llBottomAction.setOnClickListener(this);
        ivMessageArrow.setOnClickListener(this);
        tvConfirmDispatch.setOnClickListener(this);
        tvBottomAction.setOnClickListener(this);

        dragTextView.setOnClickListener(this);

        llSalesPhone.setOnClickListener(this);
        tvSalesPhone.setOnClickListener(this);
        ivCall.setOnClickListener(this);

        tvDeliverInfo.setOnClickListener(this);

        refreshLayout.setOnRefreshListener(this);

        llUserPay.setOnClickListener(this);
        llShopPay.setOnClickListener(this);
        llPlatformPay.setOnClickListener(this);

        tvPayType.setOnClickListener(this);
        tvMaterialService.setOnClickListener(this);
        tvServiceStandard.setOnClickListener(this);
        tvServiceCriterion.setOnClickListener(this);
        tvTecPhone.setOnClickListener(this);
        rlTrace.setOnClickListener(this);
        tvCopyNumber.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvSettle.setOnClickListener(this);

        // The Yield table is opened only for organization accounts. getYieldFee is reached only
        // under isOrganization and needs this DAO to be set.
        if (isOrganization()) {
            yieldDao = GreenDaoManager.getInstance().getDaoSession().getYieldDao();
        }

        // Empty placeholder until bindOrderDetails replaces it with the server list, so
        // getServiceIdsText and submitAccount see no services before the first load.
        serviceList = new ArrayList<>();

        handler = new Handler(this);
        // Any scroll re-evaluates whether pull-to-refresh is allowed.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> updateRefreshEnabled());
        // Holding the floating button disables pull-to-refresh. Releasing it enables refresh
        // again, even when the content is scrolled down.
        dragTextView.setIsHoldUpListener(isHoldUp -> setRefreshEnabled(isHoldUp));
        setEnableGesture(false);
        setIvBackClick(false);
    }

    /**
     * A missing extra is left null. orderType, poolType and searchSourceFlag are only compared by
     * calling equals on literals, so null falls through to the default branches.
     */
    private void readIntentArgs() {
        orderId = getIntent().getStringExtra("orderId");
        poolType = getIntent().getStringExtra("poolType");
        orderType = getIntent().getStringExtra("orderType");
        searchSourceFlag = getIntent().getStringExtra("searchSourceFlag");
    }

    /**
     * Publishes this instance and marks the screen foreground, then reloads the order, so
     * returning from any child screen shows fresh data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
        instance = this;
        refreshOrderInfo();
    }

    /**
     * Clears the static foreground flag and the instance reference.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
        instance = null;
    }

    /**
     * Plain reload without the visit-only note prompt; onResume, pull-to-refresh and reloadOrder
     * use it.
     */
    private void refreshOrderInfo() {
        loadOrderDetails(orderId, false);
    }

    @Override
    public void onRefresh() {
        refreshOrderInfo();
    }

    /**
     * Fetches the order detail. On failure the spinner stops and a generic title is set so the
     * screen still has a top bar. isShowExplain is true only for Handler message 102, which is
     * sent after operateOrder succeeds.
     */
    private void loadOrderDetails(String orderId, boolean isShowExplain) {
        Log.e(TAG, "getOrderInfo: start--------------time");
        showProgress("查询中");
        OrderRequests.getInstance().getOrderDetail(this, orderId, new ResultCallback() {
            @Override
            public void onFailed() {
                refreshLayout.setRefreshing(false);
                initTopBar("订单详情", null, true, false);
                showErrorWithStatus("获取订单详情失败");
            }

            @Override
            public void onSuccess(String jsonString) {
                Log.e(TAG, "onSuccess: end--------------time");
                // The TypeToken keeps the generic OrderDetails type, so getData returns a typed
                // object.
                CurrencyResponse<OrderDetails> orderResponse = (CurrencyResponse<OrderDetails>) new Gson().fromJson(jsonString, new com.google.gson.reflect.TypeToken<CurrencyResponse<OrderDetails>>() {
                }.getType());
                refreshLayout.setRefreshing(false);
                // A response code of "1" means success throughout this class; any other code shows
                // the server message and leaves the previous data on screen.
                if (orderResponse.getCode().equals("1")) {
                    orderDetails = orderResponse.getData();
                    // autoPopExplain is cleared before bindOrderDetails runs, so
                    // updateViewByStatus does not open the account popup on top of this note
                    // prompt. A non-empty note is sent and re-enables the auto popup, an empty one
                    // only warns, and the other choice opens the account popup directly.
                    if (isShowExplain) {
                        autoPopExplain = false;
                        new ExplainPop(OrderInfoActivity.this, "师傅备注", "请填写仅上门说明", true, (isClick, explain) -> {
                            if (isClick) {
                                if (StringUtil.isEmpty(explain)) {
                                    showInfoWithStatus("请输入仅上门说明");
                                } else {
                                    autoPopExplain = true;
                                    sendAlterationRemark(explain, detailOrderId);
                                }
                            } else {
                                showAccountPop();
                            }
                        }).showAtLocation(tvBottomAction, Gravity.CENTER, 0, 0);
                    }
                    // Binding runs after the prompt is created, so the flag is already false when
                    // the status 5 branch checks it.
                    bindOrderDetails(orderDetails);
                    Log.e(TAG, "onSuccess: setData------------------time");
                } else {
                    showInfoWithStatus(orderResponse.getMessage());
                }
            }
        });
    }

    /**
     * Fills every section from one OrderDetails, then derives the fees, then sets the
     * status-specific buttons. Order matters: serviceList and the collectedMoney reset come before
     * calculateCosts, and every flag updateViewByStatus reads is set before it runs.
     */
    private void bindOrderDetails(OrderDetails data) {

        // If the order already carries another engineer id, nothing is bound: the user is told the
        // order was grabbed, and message 100 closes the screen after one second.
        if (!StringUtil.isEmpty(data.getEngineersService().getEngineerid())) {
            if (!getSubscriber().getId().equals(data.getEngineersService().getEngineerid())) {
                showInfoWithStatus("该订单已被抢");
                initTopBar("待服务", null, true, false);
                handler.sendEmptyMessageDelayed(100, 1000);
                return;
            }
        }

        refreshLayout.setVisibility(View.VISIBLE);
        // calculateCosts adds each service's collect amount onto this field, so it is zeroed here
        // first.
        collectedMoney = 0;

        orderStatus = data.getUserOrderInfo().getOrderstatus();

        speechRemark = data.getOrderInactive().getSpeechremarks();

        if (data.getOrderServerInfoList() != null && data.getOrderServerInfoList().size() > 0) {
            serverName = data.getOrderServerInfoList().get(0).getServername();
        }

        // The fault remark is shown only when the first service has pstype "0" and the remark is
        // non-empty.
        if ("0".equals(data.getOrderServerInfoList().get(0).getPstype())) {
            if (!StringUtil.isEmpty(data.getUserOrderInfo().getFaultremark())) {
                llFaultRemark.setVisibility(View.VISIBLE);
                tvFaultRemark.setText(data.getUserOrderInfo().getFaultremark());
            }
        }

        // A non-empty recondition result shows the retouch row, labelled with the first service's
        // pstype text.
        if (!StringUtil.isEmpty(data.getOrderInactive().getReconditionresult())) {
            llRetouch.setVisibility(View.VISIBLE);
            tvRetouchType.setText(orderDetails.getOrderServerInfoList().get(0).getPstyepStr());
            tvRetouch.setText(data.getOrderInactive().getReconditionresult());
        }

        userOrderInfo userOrderInfo = data.getUserOrderInfo();
        tvUserName.setText(userOrderInfo.getUsername());
        // The number shown is masked by StringUtil.getSecretTel; callCustomer and the intents
        // still use the full number from the order.
        if (!StringUtil.isEmpty(userOrderInfo.getUsertel())) {
            tvUserPhone.setText(StringUtil.getSecretTel(userOrderInfo.getUsertel()));
        }

        // The salesman row and the technician phone link appear only for order sources J, D and
        // OUTERD.
        if ("J".equals(userOrderInfo.getOrdersource()) || "D".equals(userOrderInfo.getOrdersource()) || "OUTERD".equals(userOrderInfo.getOrdersource())) {
            llSalesman.setVisibility(View.VISIBLE);
            tvSalesman.setText(userOrderInfo.getSalesmenname());
            if (!StringUtil.isEmpty(data.getSalterphone())) {
                tvSalesPhone.setText(StringUtil.getSecretTel(data.getSalterphone()));
            }
            if (!StringUtil.isEmpty(data.getTecphone())) {
                tvTecPhone.setVisibility(View.VISIBLE);
            } else {
                tvTecPhone.setVisibility(View.GONE);
            }
        } else {
            llSalesman.setVisibility(View.GONE);
            tvTecPhone.setVisibility(View.GONE);
        }

        // The server list replaces the placeholder. From here on calculateCosts, submitAccount and
        // getServiceIdsText iterate every service, while most other code reads only entry 0.
        serviceList = data.getOrderServerInfoList();
        OrderServerInfoList serverInfoList = serviceList.get(0);
        tvProduct.setText(serverInfoList.getProductname());
        tvBrand.setText(serverInfoList.getBrandname());
        tvStandard.setText(serverInfoList.getStandardname());
        tvModel.setText(serverInfoList.getModelsname());
        tvServerName.setText(serverInfoList.getServername());
        tvNumber.setText(serverInfoList.getNumber());
        if (serviceList != null && serviceList.size() > 0) {
            tvMachineModel.setText(serviceList.get(0).getMachinemodel());
        }

        // Delivery and move services show separate start and end addresses. Any other service
        // shows its name, cut by StringUtil.getCutStr when longer than four characters, together
        // with the end address only.
        if ("送装".equals(serverName) || "只送".equals(serverName) || "移外机".equals(serverName) || "移内机".equals(serverName) || "移机".equals(serverName)) {
            llServiceName.setVisibility(View.GONE);
            rlAddressSplit.setVisibility(View.VISIBLE);
            tvServiceType.setText(serverName);
            tvStartAddress.setText(userOrderInfo.getBeginaddress()); //起始地址
            tvEndAddress.setText(userOrderInfo.getEndaddress());
        } else {
            llServiceName.setVisibility(View.VISIBLE);
            if (serverName.length() > 4) {
                tvServiceName.setText(StringUtil.getCutStr(serverName, 4));
            } else {
                tvServiceName.setText(serverName);
            }
            rlAddressSplit.setVisibility(View.GONE);
            tvAddress.setText(userOrderInfo.getEndaddress());
        }

        // The engineer service counts as verified only for the exact string "T".
        isVerified = data.getEngineersService().getIsverified().equals("T");

        if (isVerified) {
            // The greeting line is filled only for verified orders; for an unverified order the
            // previous text stays.
            tvLinkName.setText(buildEngineerGreeting(data.getEngineersService().getLinkname(),
                    data.getEngineersService().getLinkway(),
                    orderDetails.getEngineersService().getLinksex(),
                    orderDetails.getEngineersService().getEngineername(),
                    data.getEngineersService().getDoorstepdate()));
        }

        tvCreateTime.setText(data.getUserOrderInfo().getCreatetime());
        tvDemandDate.setText(data.getUserOrderInfo().getDemanddate());
        if (StringUtil.isEmpty(data.getUserOrderInfo().getChangedate())) {
            llChangeDate.setVisibility(View.GONE);
        } else {
            llChangeDate.setVisibility(View.VISIBLE);
            tvChangeDate.setText(data.getUserOrderInfo().getChangedate());
        }

        // Any non-empty ready time means the visit was already marked, which hides the
        // latest-verify button in status 3.
        if (StringUtil.isEmpty(data.getOrderRecord().getReadytime())) {
            hasReadyTime = false;
        } else {
            hasReadyTime = true;
        }

        // hasAffirmPending is recomputed only when the order has details; with an empty detail
        // list it keeps the value from the previous load.
        if (data.getOrderDetailsList().size() != 0) {
            hasAffirmPending = hasSpecialDetail();
        }

        // Must follow the serviceList assignment and the collectedMoney reset above. It also
        // writes tvSubsidy and tvTotalFee, which updateViewByStatus and later popups read back.
        calculateCosts();

        if (StringUtil.isEmpty(data.getUserOrderInfo().getMachinecode())) {
            hasMachineCode = false;
        } else {
            hasMachineCode = true;
        }

        // Every later request for this order uses this id.
        detailOrderId = data.getOrderid();

        tvOrderNumber.setText(data.getUserOrderInfo().getOrdernumber());
        if (StringUtil.isEmpty(data.getOrderInactive().getInstructions())) {
            llInstructions.setVisibility(View.GONE);
        } else {
            llInstructions.setVisibility(View.VISIBLE);
            tvInstructions.setText(data.getOrderInactive().getInstructions());
        }

        // The text note and the voice note are independent. With only a voice note, the text reads
        // 暂无留言! and the play button shows; with neither, the whole row is hidden.
        if (!StringUtil.isEmpty(data.getOrderInactive().getOrdernote())) {
            llNote.setVisibility(View.VISIBLE);
            tvNoteText.setText(data.getOrderInactive().getOrdernote());
            if (StringUtil.isEmpty(speechRemark)) {
                tvVoicePlay.setVisibility(View.GONE);
            } else {
                tvVoicePlay.setVisibility(View.VISIBLE);
            }
        } else if (!StringUtil.isEmpty(speechRemark)) {
            llNote.setVisibility(View.VISIBLE);
            tvVoicePlay.setVisibility(View.VISIBLE);
            tvNoteText.setText("暂无留言!");
        } else {
            llNote.setVisibility(View.GONE);
        }

        // Logistics info appears only when all three hold: source D, OUTER, OUTERD, J or F;
        // service 只送 or 送装; and a dispatch record with a non-empty id.
        if (("D".equals(orderDetails.getUserOrderInfo().getOrdersource()) || "OUTER".equals(orderDetails.getUserOrderInfo().getOrdersource()) || "OUTERD".equals(orderDetails.getUserOrderInfo().getOrdersource()) || "J".equals(orderDetails.getUserOrderInfo().getOrdersource()) || "F".equals(orderDetails.getUserOrderInfo().getOrdersource())) && ("只送".equals(serverName) || "送装".equals(serverName)) && data.getDgdList() != null && !StringUtil.isEmpty(data.getDgdList().getId())) {
            tvDeliverInfo.setVisibility(View.VISIBLE);
        } else {
            tvDeliverInfo.setVisibility(View.GONE);
        }

        if ("D".equals(orderDetails.getUserOrderInfo().getOrdersource()) || "J".equals(orderDetails.getUserOrderInfo().getOrdersource()) || "OUTERD".equals(orderDetails.getUserOrderInfo().getOrdersource())) {
            tvServiceStandard.setVisibility(View.VISIBLE);
        } else {
            tvServiceStandard.setVisibility(View.GONE);
        }

        // Organization accounts get the trace row. The list is reversed in place so the server's
        // last entry becomes item 0, which is the one-line preview. The full list starts collapsed
        // after each load.
        if (isOrganization()) {
            rlTrace.setVisibility(View.VISIBLE);
            if (data.getOrderMessagelist() != null && data.getOrderMessagelist().size() > 0) {
                Collections.reverse(data.getOrderMessagelist());
                tvOrderMessage.setText(data.getOrderMessagelist().get(0).getInfo());
                traceAdapter.replaceItems(data.getOrderMessagelist());
                lvTrace.setVisibility(View.GONE);
            } else {
                tvOrderMessage.setText("暂无信息");
            }
        } else {
            rlTrace.setVisibility(View.GONE);
        }

        // The work order row appears only when the number is non-empty.
        if (!StringUtil.isEmpty(data.getUserOrderInfo().getWorkordernumber())) {
            llWorkOrder.setVisibility(View.VISIBLE);
            tvWorkOrderNumber.setText(data.getUserOrderInfo().getWorkordernumber());
        }

        // Runs last so it sees isVerified, hasReadyTime, hasAffirmPending and the fee fields from
        // this load.
        updateViewByStatus();
    }

    /**
     * Maps the status string to the visible action set and the top bar. A null or empty status
     * leaves the screen as it is.
     */
    private void updateViewByStatus() {
        if (StringUtil.isEmpty(orderStatus)) {
            return;
        }
        switch (orderStatus) {
            // Statuses 0 and 1 are handled identically: a waiting order with only the grab or bid
            // button, no fee block, no calls and no floating menu.
            case "0":
                isRefundable = false;
                initTopBar(getResources().getString(R.string.text_order_status_wait), null, true, false);
                llBottomLayer.setVisibility(View.GONE);
                llSubsidy.setVisibility(View.GONE);
                rlPay.setVisibility(View.GONE);
                llVisit.setVisibility(View.GONE);
                llBottomAction.setVisibility(View.GONE);
                llBiddingAction.setVisibility(View.VISIBLE);
                tvConfirmDispatch.setVisibility(View.GONE);
                dragTextView.setVisibility(View.GONE);
                if ("0".equals(searchSourceFlag)) {
                    tvBidOrGrab.setVisibility(View.GONE);
                } else {
                    tvBidOrGrab.setVisibility(View.VISIBLE);
                }

                tvPayAction.setVisibility(View.GONE);
                tvStartService.setVisibility(View.GONE);
                tvBottomAnchor.setVisibility(View.GONE);
                tvCancelOrder.setVisibility(View.GONE);
                tvBottomAction.setVisibility(View.GONE);
                llBidPrice.setVisibility(View.GONE);
                setCallVisibility(View.GONE);
                tvSettle.setVisibility(View.GONE);
                break;
            case "1":
                isRefundable = false;
                initTopBar(getResources().getString(R.string.text_order_status_wait), null, true, false);
                llBottomLayer.setVisibility(View.GONE);
                llSubsidy.setVisibility(View.GONE);
                rlPay.setVisibility(View.GONE);
                llVisit.setVisibility(View.GONE);
                llBottomAction.setVisibility(View.GONE);
                llBiddingAction.setVisibility(View.VISIBLE);
                tvConfirmDispatch.setVisibility(View.GONE);
                dragTextView.setVisibility(View.GONE);
                if ("0".equals(searchSourceFlag)) {
                    tvBidOrGrab.setVisibility(View.GONE);
                } else {
                    tvBidOrGrab.setVisibility(View.VISIBLE);
                }

                tvPayAction.setVisibility(View.GONE);
                tvStartService.setVisibility(View.GONE);
                tvBottomAnchor.setVisibility(View.GONE);
                tvCancelOrder.setVisibility(View.GONE);
                tvBottomAction.setVisibility(View.GONE);
                llBidPrice.setVisibility(View.GONE);
                setCallVisibility(View.GONE);
                tvSettle.setVisibility(View.GONE);
                break;
            // Bidding: showBiddingStatus decides between showing the subscriber's own bid price
            // and the bid button.
            case "2":
                isRefundable = false;
                initTopBar(getResources().getString(R.string.text_order_status_bid), null, true, false);
                llBottomLayer.setVisibility(View.GONE);
                llSubsidy.setVisibility(View.GONE);
                rlPay.setVisibility(View.GONE);
                llBiddingAction.setVisibility(View.GONE);
                llVisit.setVisibility(View.GONE);
                llBottomAction.setVisibility(View.GONE);
                tvConfirmDispatch.setVisibility(View.GONE);
                tvBottomAction.setVisibility(View.GONE);
                dragTextView.setVisibility(View.GONE);
                setCallVisibility(View.GONE);
                showBiddingStatus();

                tvStartService.setVisibility(View.GONE);
                tvBottomAnchor.setVisibility(View.GONE);
                tvCancelOrder.setVisibility(View.GONE);
                tvSettle.setVisibility(View.GONE);
                break;
            // In service: the right-bar complaint and message buttons appear, the machine code may
            // be edited, and calls are allowed.
            case "3":
                isRefundable = true;
                initTopBar(getResources().getString(R.string.text_order_status_working), "投诉", "留言", true, false);
                llSubsidy.setVisibility(View.GONE);
                rlPay.setVisibility(View.GONE);
                llBiddingAction.setVisibility(View.VISIBLE);
                llVisit.setVisibility(View.GONE);
                llBottomAction.setVisibility(View.GONE);
                canEditMachineCode = true;

                tvCancelOrder.setVisibility(View.GONE);
                tvBidOrGrab.setVisibility(View.GONE);
                tvBottomAction.setVisibility(View.VISIBLE);
                llBidPrice.setVisibility(View.GONE);
                tvSettle.setVisibility(View.GONE);
                setCallVisibility(View.VISIBLE);

                // Confirm dispatch shows only when all of these hold: the engineer service is
                // verified or undetermined, the service is 只送 or 送装, the account is an
                // organization, and the first service's order state is "0".
                if ((isVerified || !StringUtil.isEmpty(orderDetails.getEngineersService().getUndetermined())) && (serverName.equals("只送") || serverName.equals("送装")) && isOrganization() && "0".equals(orderDetails.getOrderServerInfoList().get(0).getOrderstate())) {
                    tvConfirmDispatch.setVisibility(View.VISIBLE);
                } else {
                    tvConfirmDispatch.setVisibility(View.GONE);
                }

                // Verified orders offer start service, plus the latest-verify button until a ready
                // time exists. Unverified orders offer only 联系用户, which onActionClick turns into
                // VerifyOrderActivity.
                if (isVerified) {
                    llBottomLayer.setVisibility(View.VISIBLE);
                    if (hasReadyTime) {
                        tvPayAction.setVisibility(View.GONE);
                    } else {
                        tvPayAction.setVisibility(View.VISIBLE);
                        tvPayAction.setText(getString(R.string.text_latest_verify_order));
                    }
                    tvStartService.setVisibility(View.VISIBLE);
                    tvStartService.setText(getString(R.string.text_start_service));
                } else {
                    llBottomLayer.setVisibility(View.GONE);
                    tvPayAction.setVisibility(View.VISIBLE);
                    tvStartService.setVisibility(View.GONE);
                    tvPayAction.setText("联系用户");
                    tvStartService.setText(getString(R.string.text_start_service));
                }

                tvBottomAnchor.setVisibility(View.VISIBLE);
                break;
            // Fee status: the collect label goes on the main action, and visit details and machine
            // code editing are available.
            case "4":
                isRefundable = true;
                initTopBar(getResources().getString(R.string.text_order_status_fee), "投诉", "留言", true, false);
                llBottomLayer.setVisibility(View.VISIBLE);
                llSubsidy.setVisibility(View.GONE);
                rlPay.setVisibility(View.GONE);
                llVisit.setVisibility(View.VISIBLE);

                llBottomAction.setVisibility(View.VISIBLE);

                llBiddingAction.setVisibility(View.VISIBLE);
                llBidPrice.setVisibility(View.GONE);
                setCallVisibility(View.VISIBLE);

                ivMessageArrow.setVisibility(View.INVISIBLE);
                tvConfirmDispatch.setVisibility(View.GONE);
                canEditMachineCode = true;

                tvBidOrGrab.setVisibility(View.GONE);
                tvPayAction.setVisibility(View.VISIBLE);
                tvPayAction.setText(getString(R.string.text_order_info_tap_collect));
                tvStartService.setVisibility(View.GONE);
                tvBottomAction.setVisibility(View.VISIBLE);
                tvBottomAnchor.setVisibility(View.GONE);
                tvCancelOrder.setVisibility(View.GONE);
                tvSettle.setVisibility(View.GONE);
                break;
            // Status 5 settles the order; the branches below depend on the accounting method, the
            // affirm flag and whether a type "3" detail exists.
            case "5":
                isRefundable = true;
                initTopBar(getResources().getString(R.string.text_order_status_info), "投诉", "留言", true, false);
                llBottomLayer.setVisibility(View.VISIBLE);
                llVisit.setVisibility(View.VISIBLE);
                llBiddingAction.setVisibility(View.VISIBLE);
                tvBidOrGrab.setVisibility(View.GONE);
                tvStartService.setVisibility(View.GONE);
                tvBottomAnchor.setVisibility(View.GONE);
                tvCancelOrder.setVisibility(View.GONE);
                llBottomAction.setVisibility(View.VISIBLE);
                ivMessageArrow.setVisibility(View.INVISIBLE);
                tvConfirmDispatch.setVisibility(View.GONE);
                tvBottomAction.setVisibility(View.VISIBLE);

                llBidPrice.setVisibility(View.GONE);
                setCallVisibility(View.VISIBLE);
                canEditMachineCode = false;
                // With accounting method "0", affirm "1" and a type "3" detail, the screen opens
                // AffirmMaterialActivity with the current fees and returns from this method at
                // once.
                if ("0".equals(orderDetails.getUserOrderInfo().getAccountingmethods()) && "1".equals(orderDetails.getOrderInactive().getAffirm())) {
                    if (hasAffirmPending) {
                        rlPay.setVisibility(View.GONE);
                        tvPayAction.setVisibility(View.GONE);
                        Intent servicePayIntent = new Intent(OrderInfoActivity.this, AffirmMaterialActivity.class);
                        servicePayIntent.putExtra("orderId", orderDetails.getOrderid());
                        servicePayIntent.putExtra("productInfo", orderDetails.getOrderServerInfoList().get(0).getProductname() + orderDetails.getOrderServerInfoList().get(0).getServername());
                        // The total comes from tvTotalFee, which calculateCosts wrote during this
                        // same bind.
                        servicePayIntent.putExtra("sumFee", StringUtil.getTextViewString(tvTotalFee));
                        servicePayIntent.putExtra("orderSource", orderDetails.getUserOrderInfo().getOrdersource());
                        servicePayIntent.putExtra("serviceFee", StringUtil.filtrationDoubleNum(serviceFee));
                        servicePayIntent.putExtra("materialFee", StringUtil.filtrationDoubleNum(materialFee));
                        servicePayIntent.putExtra("specialFee", StringUtil.filtrationDoubleNum(specialFee));
                        servicePayIntent.putExtra("data", (Serializable) orderDetails.getOrderDetailsList());
                        startActivity(servicePayIntent);
                        return;
                    }
                }

                // With a type "3" detail, non-organization users get the 催结算 button, and the
                // affirm flag picks the layout: "3" shows 重新核算, or nothing for accounting method
                // "0"; any other value shows the pay block.
                if (hasAffirmPending) {
                    if (!isOrganization()) {
                        tvSettle.setVisibility(View.VISIBLE);
                    }
                    if (("2".equals(orderDetails.getOrderInactive().getAffirm()))) {
                        updatePayButtons();
                    } else {
                        if ("3".equals(orderDetails.getOrderInactive().getAffirm())) {
                            rlPay.setVisibility(View.GONE);
                            if ("0".equals(orderDetails.getUserOrderInfo().getAccountingmethods())) {
                                tvPayAction.setVisibility(View.GONE);
                            } else {
                                tvPayAction.setVisibility(View.VISIBLE);
                                tvPayAction.setText("重新核算");
                            }
                        } else {
                            updatePayButtons();
                        }
                    }
                } else {
                    // Without a type "3" detail, accounting method "0" hides the action. Otherwise
                    // the action shows a string looked up by numeric id and, unless the note flow
                    // disabled it, the account popup opens straight away.
                    rlPay.setVisibility(View.GONE);
                    if ("0".equals(orderDetails.getUserOrderInfo().getAccountingmethods())) {
                        tvPayAction.setVisibility(View.GONE);
                    } else {
                        tvPayAction.setVisibility(View.VISIBLE);
                        tvPayAction.setText(getString(2131624373));
                        if (autoPopExplain) {
                            showAccountPop();
                        }
                    }
                }
                break;
            // Statuses 6 and 15 share the evaluation view; the start button is relabelled 查看评价, so
            // onCommentClick opens CommentActivity.
            case "6":
            case "15":
                isRefundable = true;
                initTopBar(getResources().getString(R.string.text_order_status_check), "投诉", "留言", true, false);
                setEnableGesture(false);
                llBottomLayer.setVisibility(View.VISIBLE);
                rlPay.setVisibility(View.GONE);
                llVisit.setVisibility(View.VISIBLE);
                llBottomAction.setVisibility(View.VISIBLE);
                llBiddingAction.setVisibility(View.VISIBLE);
                ivMessageArrow.setVisibility(View.INVISIBLE);
                tvConfirmDispatch.setVisibility(View.GONE);
                canEditMachineCode = false;

                llBidPrice.setVisibility(View.GONE);
                setCallVisibility(View.VISIBLE);

                tvBidOrGrab.setVisibility(View.GONE);
                tvBottomAction.setVisibility(View.VISIBLE);
                tvPayAction.setVisibility(View.GONE);
                tvStartService.setText("查看评价");
                tvStartService.setVisibility(View.VISIBLE);
                tvBottomAnchor.setVisibility(View.GONE);
                tvCancelOrder.setVisibility(View.GONE);

                if (!isOrganization()) {
                    tvSettle.setVisibility(View.VISIBLE);
                }
                break;
            // All cancelled statuses share one read-only view with no actions.
            case "7":
            case "11":
            case "12":
            case "13":
            case "14":
                isRefundable = false;
                initTopBar("已取消", null, true, false);
                llBottomLayer.setVisibility(View.GONE);
                llSubsidy.setVisibility(View.GONE);
                rlPay.setVisibility(View.GONE);
                llVisit.setVisibility(View.GONE);
                llBottomAction.setVisibility(View.GONE);
                llBiddingAction.setVisibility(View.VISIBLE);
                tvConfirmDispatch.setVisibility(View.GONE);
                dragTextView.setVisibility(View.GONE);

                tvBidOrGrab.setVisibility(View.GONE);
                tvPayAction.setVisibility(View.GONE);
                tvStartService.setVisibility(View.GONE);
                tvBottomAnchor.setVisibility(View.GONE);
                tvCancelOrder.setVisibility(View.GONE);
                tvBottomAction.setVisibility(View.GONE);
                llBidPrice.setVisibility(View.GONE);
                setCallVisibility(View.GONE);
                tvSettle.setVisibility(View.GONE);
                break;
            // Unknown status: only the title, the floating button and the call icons change; every
            // other view keeps its previous state.
            default:
                initTopBar("订单详情", null, true, false);
                dragTextView.setVisibility(View.GONE);
                setCallVisibility(View.GONE);
                break;
        }

        // The right top-bar button reacts only for statuses that set isRefundable. The second
        // right button is wired for every status that reaches this point.
        if (isRefundable) {
            tvRight.setOnClickListener(this);
        }
        tvRightS.setOnClickListener(this);

        dismiss();
    }

    /**
     * Keeps both phone icons in step.
     */
    private void setCallVisibility(int visibility) {
        ivPhoneCall.setVisibility(visibility);
        ivCall.setVisibility(visibility);
    }

    /**
     * Callback from AlterationInfoPop. Type 1 sends status "3" through the location flow, first
     * asking for a pstype note when the first service requires one. Type 2 changes the service:
     * organizations go through changeOrderServer after a one-time warning, others through
     * operateOrder, which receives address and startTime as its last two values. Type 3 goes to
     * confirmCollect.
     */
    @Override
    public void submitOnclick(int type, String orderState, String address, String startTime, String endTime, String reason) {
        switch (type) {
            case 1: //只送装 填写地址
                actionType = 1;
                // submitLocation sends this as the new state; on success, submitStatusChange opens
                // AfterPicActivity for state "3".
                actionInput = "3";
                if (serviceList.get(0).isPstye()) {
                    showPstypeExplain();
                } else {
                    requestLocation();
                }
                break;
            case 2:
                if (isOrganization()) {
                    new CustomTipPopUpWindow(this, "     服务变更只能变更一次,请谨慎操作!", new CustomTipPopUpWindow.ClickResultListener() {
                        @Override
                        public void ClickResult(boolean isTrue) {
                            if (isTrue) {
                                if (orderDetails.getOrderServerInfoList().size() > 0) {
                                    OrderServerInfoList orderServerInfoList = orderDetails.getOrderServerInfoList().get(0);
                                    changeOrderServer(orderServerInfoList.getBrandid(), orderServerInfoList.getModelsid(),
                                            detailOrderId, orderServerInfoList.getProductid(),
                                            orderServerInfoList.getRegionid(), address, startTime, orderServerInfoList.getStandard());
                                }
                            }
                        }
                    }).showAtLocation(tvPayAction, Gravity.NO_GRAVITY, 0, 0);
                } else { //送装
                    if (orderDetails.getOrderServerInfoList().size() > 0) {
                        OrderServerInfoList orderServerInfoList = orderDetails.getOrderServerInfoList().get(0);
                        operateOrder(orderState, detailOrderId, orderServerInfoList.getProductid(), orderServerInfoList.getRegionid(), address, startTime);
                    }
                }
                break;
            case 3:
                confirmCollect(endTime, reason);
                break;
        }
    }

    /**
     * Starts the location step for grabbing (actionType 0) or a status change (actionType 1).
     * Without permission, the action still goes ahead with coordinates "0" and "0". With
     * permission, the result arrives in onLocation or onLocationFail.
     */
    private void requestLocation() {
        showProgress("");

        PermissionUtil.checkPermissionWithFail(instance, "android.permission.ACCESS_COARSE_LOCATION", "请开启定位权限并检查网络是否可用...", 100, new PermissionUtil.PermissionResultWithFailListener() {
            @Override
            public void havePermission() {
                if (locationUtils == null) {
                    // The location client is created once and reused for later requests until
                    // onDestroy.
                    locationUtils = new LocationUtils(mContext, OrderInfoActivity.this);
                }
                locationUtils.startLocation();
            }

            @Override
            public void noPermission() {
                submitLocation("0", "0");
            }
        });
    }

    /**
     * Dispatches on actionType, so callers must set it, and actionInput for type 1, before
     * requestLocation. Other values do nothing.
     */
    private void submitLocation(String latitude, String longitude) {
        switch (actionType) {
            case 0: //抢单
                // The skills sent with the grab come from shared preferences under TAG_SKILL_STR.
                robOrder(getSubscriber().getId(), getSubscriber().getName(), getSubscriber().getMobile(), orderId, detailOrderId, SharedUtils.getInstance().getTagSp("TAG_SKILL_STR"), getSubscriber().getFacilitatorid(), latitude, longitude);
                break;
            case 1:
                submitStatusChange(getSubscriber().getFacilitatorid(), "0", orderDetails.getOrderServerInfoList().get(0).getModel(),
                        detailOrderId, orderDetails.getUserOrderInfo().getOrdernumber(), "", orderDetails.getOrderServerInfoList().get(0).getServername(),
                        actionInput, getSubscriber().getId(), getSubscriber().getName(),
                        latitude, longitude, "");
                break;
        }
    }

    /**
     * 取消
     *
     * @param orderState
     */
    private void cancelOrder(String orderState) {
        // Organizations go through showExitOrderPop with state "7", which can also ask about
        // returned goods. Others only give a reason, and the order is rejected through
        // rejectOrder.
        if (isOrganization()) {
            showExitOrderPop(orderState, true, "是否确定取消订单，并退货/返库?", "7");
        } else {
            exitReasonPop = new ExitOrderReasonPopUpWindow(this, true, "", "", (isCollect) -> submitExitReason(isCollect));
            exitReasonPop.showAtLocation(tvBottomAnchor, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    /**
     * 退单原因
     */
    private ExitOrderReasonPopUpWindow exitReasonPop;

    /**
     * An empty reason is refused only when the popup's input state is 1; otherwise the empty
     * reason is sent.
     */
    private void submitExitReason(boolean isCollect) {
        String reason = exitReasonPop.getReason();
        if (StringUtil.isEmpty(reason) && exitReasonPop.getInputState() == 1) {
            ToastUtil.showToast(this, "请输入退单原因");
        } else {
            exitReasonPop.dismiss();
            rejectOrder(reason, detailOrderId, getSubscriber().getId(), exitReasonPop.getReasonName());
        }
    }

    /**
     * On success, message 100 closes the screen after one second.
     */
    private void rejectOrder(String reason, String currentOrderId, String userId, String reasonName) {
        showProgress("");
        OrderRequests.getInstance().cancelEntityOrder(this, reason, currentOrderId, userId, reasonName, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String jsonString) {
                CurrencyResponse response = new Gson().fromJson(jsonString, CurrencyResponse.class);
                if ("1".equals(response.getCode())) {
                    handler.sendEmptyMessageDelayed(100, 1000);
                } else {
                    showInfoWithStatus(response.getMessage());
                }
            }
        });
    }

    /**
     * Does nothing when the order has no services. State "7" comes from cancelling and "8" from
     * stopping service.
     */
    private void showExitOrderPop(String orderState, boolean isNeedInput, String title, String state) {
        if (orderDetails.getOrderServerInfoList().size() <= 0) {
            return;
        }
        exitReasonPop = new ExitOrderReasonPopUpWindow(this, isNeedInput, serverName, orderState, (isConfirm) -> submitRefundReason(orderState, title, state, isConfirm));
        exitReasonPop.showAtLocation(tvBottomAnchor, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * For 只送 and 送装 with service state "1" or "2", the user must also confirm the goods popup
     * before the status change is sent. Other cases send it at once with coordinates "0".
     */
    private void submitRefundReason(String orderState, String title, String state, boolean isConfirm) {
        String remark = exitReasonPop.getReason();
        String goodsCondition = exitReasonPop.getGoodsStatus();
        if (StringUtil.isEmpty(remark) && exitReasonPop.getInputState() == 1) {
            ToastUtil.showToast(this, "请输入退单原因");
            return;
        }
        exitReasonPop.dismiss();
        if ((serverName.equals("只送") || serverName.equals("送装")) && ("2".equals(orderState) || "1".equals(orderState))) {
            new CustomPopUpWindow(this, title, (isConfirmGet) -> confirmReceive(goodsCondition, remark, state, isConfirmGet)).showAtLocation(tvBottomAnchor, Gravity.NO_GRAVITY, 0, 0);
        } else {
            submitStatusChange(getSubscriber().getFacilitatorid(), goodsCondition, orderDetails.getOrderServerInfoList().get(0).getModel(), detailOrderId, orderDetails.getUserOrderInfo().getOrdernumber(), remark, orderDetails.getOrderServerInfoList().get(0).getServername(), state, getSubscriber().getId(), getSubscriber().getName(), "0", "0", exitReasonPop.getReasonName());
        }
    }

    /**
     * Declining the goods confirmation drops the whole request, and the reason popup is already
     * closed.
     */
    private void confirmReceive(String goodsCondition, String remark, String state, boolean isConfirmGet) {
        if (isConfirmGet) {
            submitStatusChange(getSubscriber().getFacilitatorid(), goodsCondition, orderDetails.getOrderServerInfoList().get(0).getModel(), detailOrderId, orderDetails.getUserOrderInfo().getOrdernumber(), remark, orderDetails.getOrderServerInfoList().get(0).getServername(), state, getSubscriber().getId(), getSubscriber().getName(), "0", "0", exitReasonPop.getReasonName());
        }
    }

    /**
     * 确认发货
     */
    private void confirmDispatch(String brandId, String dealerId, String dealerName, String engineerId, String facilitatorId, String model, String modelsId, String number, String currentOrderId, String productId, String standard) {
        // Prepares pick-up for a delivery order from the first service and the subscriber ids;
        // success reloads after one second through message 101.
        showProgress("");
        PickUpOrderApi.getInstance().preparePickUp(this, brandId, dealerId, dealerName, engineerId, facilitatorId, model, modelsId, number, currentOrderId, productId, standard, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败!");
            }

            @Override
            public void onSuccess(String jsonString) {
                CurrencyResponse response = new Gson().fromJson(jsonString, CurrencyResponse.class);
                if (response.getCode().equals("1")) {
                    dismiss();
                    showSuccessWithStatus("成功!");
                    handler.sendEmptyMessageDelayed(101, 1000);
                } else {
                    showInfoWithStatus(response.getMessage());
                }
            }
        });
    }

    /**
     * Opens verification from the message arrow with FON "1". Only 送装 gets split addresses here;
     * other services send the single address text.
     */
    private void openVerifyOrder() {
        Intent intent = new Intent(this, VerifyOrderActivity.class);
        intent.putExtra("userName", orderDetails.getEngineersService().getLinkname());
        intent.putExtra("userTel", orderDetails.getEngineersService().getLinkway());
        if (serverName.equals("送装")) {
            intent.putExtra("sAddress", tvStartAddress.getText().toString());
            intent.putExtra("eAddress", tvEndAddress.getText().toString());
        } else {
            intent.putExtra("address", tvAddress.getText().toString());
        }
        intent.putExtra("demandDate", orderDetails.getEngineersService().getDoorstepdate());
        intent.putExtra("orderId", detailOrderId);
        intent.putExtra("serverName", serverName);
        intent.putExtra("FON", "1");
        intent.putExtra("gender", orderDetails.getEngineersService().getLinksex());
        startActivity(intent);
    }

    /**
     * Public reload, reachable through the static instance while this screen is resumed.
     */
    public void reloadOrder() {
        refreshOrderInfo();
    }

    /**
     * With the intent flag isSkip, the complaint screen opens with a bundle summarising the first
     * service; without it, the screen just finishes. Both the complaint button and the menu's
     * left-bottom item come here.
     */
    private void handleBack() {
        if (getIntent().getBooleanExtra("isSkip", false)) {
            Intent intent = new Intent(this, ComplaintParticularsActivity.class);
            intent.putExtra("orderId", detailOrderId);
            Bundle bundle = new Bundle();
            bundle.putString("orderInfoId", orderId);
            bundle.putString("userName", orderDetails.getUserOrderInfo().getUsername());
            bundle.putString("userPhone", orderDetails.getUserOrderInfo().getUsertel());
            bundle.putString("serviceInfo", orderDetails.getOrderServerInfoList().get(0).getProductname() + "/"
                    + orderDetails.getOrderServerInfoList().get(0).getBrandname() + "/"
                    + orderDetails.getOrderServerInfoList().get(0).getStandardname() + "/"
                    + orderDetails.getOrderServerInfoList().get(0).getModelsname());
            bundle.putString("orderNumber", orderDetails.getUserOrderInfo().getOrdernumber());
            bundle.putString("demandDate", orderDetails.getUserOrderInfo().getDemanddate());
            bundle.putString("machineModel", orderDetails.getOrderServerInfoList().get(0).getMachinemodel());
            bundle.putString("createTime", orderDetails.getUserOrderInfo().getCreatetime());
            bundle.putString("orderNum", orderDetails.getOrderServerInfoList().get(0).getNumber());
            bundle.putString("serverName", orderDetails.getOrderServerInfoList().get(0).getServername());
            bundle.putString("serviceCharge", orderDetails.getOrderServerInfoList().get(0).getServicechargesumMove());
            intent.putExtra("orderInfo", bundle);
            startActivity(intent);
        } else {
            finish();
        }
    }

    /**
     * The center item only closes the menu.
     */
    @Override
    public void CenterClick() {
        menuView.dismiss();
    }

    /**
     * Returns to MainActivity with id "0" and closes this screen.
     */
    @Override
    public void centerTopClick() {
        menuView.dismiss();
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.putExtra("id", "0");
        startActivity(intent);
        finish();
    }

    /**
     * 废旧服务
     */
    @Override
    public void rightTopClick() {
        // Opens waste recycling info for this order.
        menuView.dismiss();
        openWasteInfo();
    }

    /**
     * Opens ReserveActivity and closes this screen.
     */
    @Override
    public void rightBottomClick() {
        menuView.dismiss();
        Intent intent = new Intent(this, ReserveActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Opens the order chat.
     */
    @Override
    public void leftTopClick() {
        menuView.dismiss();
        openOrderChat();
    }

    /**
     * Takes the same path as the complaint button.
     */
    @Override
    public void leftBottomClick() {
        menuView.dismiss();
        handleBack();
    }

    /**
     * Created lazily in requestLocation and destroyed in onDestroy.
     */
    private LocationUtils locationUtils;

    @Override
    public void onLocation(AMapLocation aMapLocation) {
        // Coordinates become strings by concatenation, so 31.2 is sent as "31.2".
        submitLocation("" + aMapLocation.getLatitude(), "" + aMapLocation.getLongitude());
    }

    @Override
    public void onLocationFail() {
        // A failed fix behaves like a denied permission: the action proceeds with "0" coordinates.
        submitLocation("0", "0");
    }

    /**
     * Looks for this subscriber's entry in the bid list and stops at the first match. A match
     * shows that bid price and hides the bid button; no match relabels the button as the bid
     * action.
     */
    private void showBiddingStatus() {
        boolean isBidding = false;
        for (BiddingList biddingList : orderDetails.getBiddingList()) {
            if (biddingList.getEuserid().equals(getSubscriber().getId())) {
                tvBidPrice.setText("¥ " + biddingList.getBidcharge());
                llBidPrice.setVisibility(View.VISIBLE);
                tvBidOrGrab.setVisibility(View.GONE);
                isBidding = true;
                break;
            }
        }
        if (!isBidding) {
            tvBidOrGrab.setText(getString(R.string.text_order_action_bid));
            tvBidOrGrab.setVisibility(View.VISIBLE);
            llBidPrice.setVisibility(View.GONE);
        }
    }

    /**
     * Master note popup from the bottom action. A non-empty note is sent and turns autoPopExplain
     * off, an empty one only warns, and cancelling does nothing.
     */
    private void showExplainPop() {
        ExplainPop pop = new ExplainPop(OrderInfoActivity.this, new ExplainPop.PopClickListener() {
            @Override
            public void submitClick(boolean isConfirm, String explain) {
                if (isConfirm) {
                    if (StringUtil.isEmpty(explain)) {
                        showInfoWithStatus("请输入师傅备注");
                    } else {
                        autoPopExplain = false;
                        sendAlterationRemark(explain, detailOrderId);
                    }
                }
            }
        });
        pop.showAtLocation(tvBottomAction, Gravity.CENTER, 0, 0);
    }

    /**
     * Asks for the note named by the first service's pstype label; submitting continues to
     * submitPstypeRemark and then to the location step.
     */
    private void showPstypeExplain() {
        String message = orderDetails.getOrderServerInfoList().get(0).getPstyepStr();
        ExplainPop pop = new ExplainPop(OrderInfoActivity.this, message, "请填写" + message, false, (isClick, explain) -> {
            submitInputRemark(message, isClick, explain);
        });
        pop.showAtLocation(tvBottomAction, Gravity.CENTER, 0, 0);
    }

    /**
     * Empty input warns with the label name and stops the flow.
     */
    private void submitInputRemark(String remark, boolean isClick, String explain) {
        if (isClick) {
            if (StringUtil.isEmpty(explain)) {
                showInfoWithStatus("请输入" + remark);
            } else {
                submitPstypeRemark(detailOrderId, explain);
            }
        }
    }

    /**
     * Uploads the pstype note; only on success does it continue to requestLocation, which then
     * sends the pending status change.
     */
    private void submitPstypeRemark(String currentOrderId, String explain) {
        showProgress("");
        OrderRequests.getInstance().uploadRepair(this, currentOrderId, explain, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String jsonString) {
                CurrencyResponse response = (CurrencyResponse) new Gson().fromJson(jsonString, new com.google.gson.reflect.TypeToken<CurrencyResponse>() {
                }.getType());
                if ("1".equals(response.getCode())) {
                    requestLocation();
                } else {
                    showInfoWithStatus(response.getMessage());
                }
            }
        });
    }

    /**
     * Updates the order instructions; on success, message 101 reloads after one second so the new
     * note appears.
     */
    private void sendAlterationRemark(String remark, String orderId) {
        showProgress("");
        OrderRequests.getInstance().updateInstructions(this, remark, orderId, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败!");
            }

            @Override
            public void onSuccess(String jsonString) {
                CurrencyResponse response = new Gson().fromJson(jsonString, CurrencyResponse.class);
                if ("1".equals(response.getCode())) {
                    handler.sendEmptyMessageDelayed(101, 1000L);
                } else {
                    showInfoWithStatus(response.getMessage());
                }
            }
        });
    }

    /**
     * 改造补录确认完成
     */
    private void requestCompleteNoCharge() {
        // Sends a supervise record with the fixed values "4" and "2". It is reached from the 催结算
        // button after confirmation, and the screen is not reloaded.
        showProgress("");
        OrderRequests.getInstance().insertSupervise(this, detailOrderId, "",
                getSubscriber().getId(), getSubscriber().getName(), "4", "2", "", new ResultCallback() {
                    @Override
                    public void onFailed() {
                        showErrorWithStatus("网络请求失败");
                    }

                    @Override
                    public void onSuccess(String jsonString) {
                        CurrencyResponse response = new Gson().fromJson(jsonString, CurrencyResponse.class);
                        if ("1".equals(response.getCode())) {
                            showSuccessWithStatus(response.getMessage());
                        } else {
                            showInfoWithStatus(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Reuses one MediaPlayer and resets it before each new source. Playback starts in onPrepared,
     * and the label returns to 语音留言 on completion.
     */
    private void playVoice(String path) {
        Log.e(TAG, "playRecorder: ------" + path);
        try {
            tvVoicePlay.setText("正在播放");
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    tvVoicePlay.setText("语音留言");
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            // prepareAsync() returns at once; playback starts in onPrepared. Failures are only logged.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens order messages; the user name and full phone are combined into one line.
     */
    private void openOrderMessage() {
        Intent intent = new Intent(this, OrderMessageActivity.class);
        intent.putExtra("orderId", detailOrderId);
        intent.putExtra("orderNumber", orderDetails.getUserOrderInfo().getOrdernumber());
        intent.putExtra("userInfo", orderDetails.getUserOrderInfo().getUsername() + "（" + orderDetails.getUserOrderInfo().getUsertel() + "）");
        intent.putExtra("address", orderDetails.getUserOrderInfo().getEndaddress());
        startActivity(intent);
    }

    /**
     * 订单留言 (the menu's live chat with the order's user, dealer and service provider)
     */
    private void openOrderChat() {
        // Passes the user, dealer and service provider ids to the chat screen.
        Intent intent = new Intent(this, OrderChatActivity.class);
        intent.putExtra("orderId", detailOrderId);
        intent.putExtra("orderNumber", orderDetails.getUserOrderInfo().getOrdernumber());
        intent.putExtra("userId", orderDetails.getUserOrderInfo().getUserid());
        intent.putExtra("dealerId", orderDetails.getUserOrderInfo().getDealerid());
        intent.putExtra("sproviderId", orderDetails.getUserOrderInfo().getSproviderid());
        startActivity(intent);
    }


    /**
     * Single click handler for every view wired in initViews and for the top-bar buttons; most
     * cases read orderDetails directly.
     */
    @Override
    public void OnClick(View v) {
        // The first service's state is read before the switch, so every click except back relies
        // on a loaded order with at least one service entry.
        String orderState = orderDetails == null ? null : orderDetails.getOrderServerInfoList().get(0).getOrderstate();
        switch (v.getId()) {
            case R.id.iv_top_back: //返回
                hideInput();
                // RESULT_OK tells the caller that the order was grabbed here.
                if (orderChanged) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
            case R.id.tv_kefu_check:
                // Shows the order's technician phone in a popup.
                new TecMobilePop(this, orderDetails.getTecphone()).showAtLocation(tvTecPhone, Gravity.NO_GRAVITY, 0, 0);
                break;
            case R.id.tv_order_info_deliver: //物流信息
                Intent intent = new Intent(this, DeliverInfoActivity.class);
                intent.putExtra("deliverInfo", orderDetails.getDgdList());
                startActivity(intent);
                break;
            case R.id.tv_order_info_f_retouch:
                showExplainPop();
                break;
            case R.id.tv_order_info_confirm_despatch:
                if (orderDetails.getOrderServerInfoList().size() > 0) {
                    OrderServerInfoList orderServerInfoList = orderDetails.getOrderServerInfoList().get(0);
                    confirmDispatch(orderServerInfoList.getBrandid(),
                            orderDetails.getUserOrderInfo().getDealerid(),
                            orderDetails.getUserOrderInfo().getDealername(),
                            getSubscriber().getId(),
                            getSubscriber().getFacilitatorid(),
                            orderServerInfoList.getModel(),
                            orderServerInfoList.getModelsid(),
                            orderServerInfoList.getNumber(),
                            orderDetails.getUserOrderInfo().getOrderid(),
                            orderServerInfoList.getProductid(),
                            orderServerInfoList.getStandard());
                }
                break;
            case R.id.tv_order_material_service: //特种服务
                Intent material = new Intent(this, MaterialServiceActivity.class);
                // The comma-joined ids of every service.
                material.putExtra("serviceId", getServiceIdsText());
                startActivity(material);
                break;
            case R.id.tv_order_info_sales_phone:
            case R.id.iv_order_info_call:
                // callCustomer ignores the tap in statuses 0 to 2 or when the number is empty.
                callCustomer(orderDetails.getSalterphone());
                break;
            case R.id.iv_order_info_message_arrow:
                openVerifyOrder();
                break;
            case R.id.tv_order_pay:
                onActionClick();
                break;
            case R.id.tv_order_info_anchor: //取消
                // Uses the first service's order state read at the top of this method.
                cancelOrder(orderState);
                break;
            // Same literal id as tvVoicePlay in initViews, so this case is the voice note button.
            case 2131231757: //语音留言
                if (!StringUtil.isEmpty(speechRemark)) {
                    playVoice(ApiConfig.FILE_URL + speechRemark);
                }
                break;
            case R.id.tv_order_info_settle:
                showExitSettlement();
                break;
            // Same literal id as tvPayType; the popup receives the service, material and special
            // settlement codes.
            case 2131231763:
                new PayTypePop(orderDetails.getUserOrderInfo().getSettlement(), orderDetails.getUserOrderInfo().getMaterialsett(), orderDetails.getUserOrderInfo().getSpecialsett()).showAtLocation(tvPayType, Gravity.NO_GRAVITY, 0, 0);
                break;
            case R.id.ll_order_visit_details:
                openServicePic();
                break;
            case R.id.rl_order_info_trace:
                toggleTrace();
                break;
            case R.id.tv_order_info_exit: //终止服务
                // Stopping service uses state "8" and does not require a reason.
                showExitOrderPop(orderState, false, "是否确定终止服务，并退货/返库?", "8");
                break;
            case R.id.tv_order_info_bidding:
                onBiddingClick();
                break;
            case R.id.ll_order_info_f_service: //大自助
                openScanCoding();
                break;
            case R.id.tv_order_info_service_criterion: //服务标准
                startActivity(new Intent(this, ServiceCriterionActivity.class));
                break;
            case R.id.tv_order_service_standard: //服务指南
                openServiceGuide();
                break;
            case R.id.tv_order_start_service:
                onCommentClick();
                break;
            case R.id.tv_order_user_phone:
            case R.id.iv_order_info_phone_call: //打电话
                callCustomer(orderDetails.getUserOrderInfo().getUsertel());
                break;
            // A new menu object is built on each tap.
            case R.id.tv_order_info_back_click: //悬浮按钮
                menuView = new CircleMenuPop(this, this);
                menuView.showAtLocation(dragTextView, Gravity.CENTER, 0, 0);
                break;
            case R.id.ll_order_shop_pay: //商家支付
                // Collapsing calls rotateArrow with 0, which animates from 0 to 0, so the arrow
                // snaps back instead of turning.
                if (lvShopFees.getVisibility() == View.GONE) {
                    lvShopFees.setVisibility(View.VISIBLE);
                    rotateArrow(ivShopFeeArrow, 90);
                    shopFeesExpanded = true;
                } else {
                    lvShopFees.setVisibility(View.GONE);
                    rotateArrow(ivShopFeeArrow, 0);
                    shopFeesExpanded = false;
                }
                break;
            case R.id.tv_order_copy_number:
                // Copies the full order number to the clipboard.
                ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Label", orderDetails.getUserOrderInfo().getOrdernumber()); //文本型数据
                manager.setPrimaryClip(clipData);
                ToastUtil.showToast(this, "复制成功");
                break;
            case R.id.ll_order_platform_pay: //平台支付
                if (lvPlatformFees.getVisibility() == View.GONE) {
                    lvPlatformFees.setVisibility(View.VISIBLE);
                    rotateArrow(ivPlatformArrow, 90);
                    platformFeesExpanded = true;
                } else {
                    lvPlatformFees.setVisibility(View.GONE);
                    rotateArrow(ivPlatformArrow, 0);
                    platformFeesExpanded = false;
                }
                break;
            // Same literal id as llSalesPhone in initViews, so tapping that row opens the user
            // pictures.
            case 2131231812: //用户图片
                showUserImage();
                break;
            case R.id.tv_order_info_collect: //催结算
                // Asks for confirmation before requestCompleteNoCharge.
                new CustomPopUpWindow(this, "确认要发起催结算吗?", (isClick) -> onCollectConfirm(isClick)).showAtLocation(tvSettle, Gravity.NO_GRAVITY, 0, 0);
                break;
            case R.id.ll_order_user_pay: //用户支付
                if (lvUserFees.getVisibility() == View.GONE) {
                    lvUserFees.setVisibility(View.VISIBLE);
                    rotateArrow(ivUserFeeArrow, 90);
                    userFeesExpanded = true;
                } else {
                    lvUserFees.setVisibility(View.GONE);
                    rotateArrow(ivUserFeeArrow, 0);
                    userFeesExpanded = false;
                }
                break;
            // Complaint button; it goes through handleBack, which opens the complaint screen only
            // when the intent had isSkip.
            case R.id.tv_right:
            case 2131232440: //投诉
                handleBack();
                break;
            // Message button; opens OrderMessageActivity.
            case R.id.tv_right_s:
            case 2131232441: //留言
                openOrderMessage();
                break;
        }
    }

    private void onCollectConfirm(boolean isClick) {
        if (isClick) {
            requestCompleteNoCharge();
        }
    }

    /**
     * Acts only when trace messages exist. It swaps the one-line preview for the full list and
     * swaps the arrow between an 8 by 14 dp right arrow and a 14 by 8 dp down arrow.
     */
    private void toggleTrace() {
        if (orderDetails.getOrderMessagelist() != null && orderDetails.getOrderMessagelist().size() > 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivTraceArrow.getLayoutParams();
            if (traceExpanded) {
                tvOrderMessage.setVisibility(View.VISIBLE);
                lvTrace.setVisibility(View.GONE);
                layoutParams.width = TextViewUtils.getPixelsFromDp(this, 8);
                layoutParams.height = TextViewUtils.getPixelsFromDp(this, 14);
                ivTraceArrow.setImageResource(R.drawable.arrow_right_black);
                traceExpanded = false;
            } else {
                tvOrderMessage.setVisibility(View.GONE);
                lvTrace.setVisibility(View.VISIBLE);
                layoutParams.width = TextViewUtils.getPixelsFromDp(this, 14);
                layoutParams.height = TextViewUtils.getPixelsFromDp(this, 8);
                ivTraceArrow.setImageResource(R.drawable.arrow_down_black);
                traceExpanded = true;
            }
        }
    }

    /**
     * Opens the service guide filtered by the dealer and by the first service's product, brand and
     * service cost id.
     */
    private void openServiceGuide() {
        Intent intent = new Intent(this, ServiceGuideActivity.class);
        intent.putExtra("distributorId", orderDetails.getUserOrderInfo().getDealerid());
        intent.putExtra("productId", orderDetails.getOrderServerInfoList().get(0).getProductid());
        intent.putExtra("brandId", orderDetails.getOrderServerInfoList().get(0).getBrandid());
        intent.putExtra("serviceId", orderDetails.getOrderServerInfoList().get(0).getServicecostid());
        startActivity(intent);
    }

    /**
     * The animation always starts from 0 degrees, so expanding turns the arrow from 0 to 90 and
     * collapsing jumps it to 0.
     */
    private void rotateArrow(View view, float value) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0f, value);
        animator.setDuration(200);
        animator.start();
    }

    /**
     * Cost row taps: the exact title 材料备件费 opens materials, and any other title, such as 其它服务费 or
     * 服务费, opens the special service page.
     */
    @Override
    public void onCostNameClick(String title) {
        if ("材料备件费".equals(title)) {
            Intent intent = new Intent(OrderInfoActivity.this, MaterialFeeActivity.class);
            intent.putExtra("title", "材料备件");
            intent.putExtra("payType", orderDetails.getUserOrderInfo().getMaterialsett());
            intent.putExtra("data", (Serializable) orderDetails.getOrderDetailsList());
            if (!StringUtil.isEmpty(percentType) || !StringUtil.isEmpty(percent)) {
                intent.putExtra("percentType", percentType);
                intent.putExtra("percent", percent);
            }
            startActivity(intent);
        } else {
            Intent intent = new Intent(OrderInfoActivity.this, MaterialFeeActivity.class);
            intent.putExtra("title", "特种服务");
            intent.putExtra("payType", orderDetails.getUserOrderInfo().getSpecialsett());
            intent.putExtra("data", (Serializable) orderDetails.getOrderDetailsList());
            if (!StringUtil.isEmpty(specialPercentType) || !StringUtil.isEmpty(specialPercent)) {
                intent.putExtra("percentType", specialPercentType);
                intent.putExtra("percent", specialPercent);
            }
            startActivity(intent);
        }
    }

    /**
     * Switches the screen to the pay block and picks the settlement hint. Organizations show the
     * provider settlement only when settlement is not "0". Others check the service settlement
     * first, then the material and special settlements; for example, settlement "0" with
     * materialsett "3" shows 平台结算 with shopPay.
     */
    private void updatePayButtons() {
        tvPayAction.setVisibility(View.GONE);
        rlPay.setVisibility(View.VISIBLE);
        if (isOrganization()) {
            if ("0".equals(orderDetails.getUserOrderInfo().getSettlement())) {
                showFeeRow("0", "");
            } else {
                showFeeRow("" + shopPay, "服务商结算：");
            }
        } else {
            if ("1".equals(orderDetails.getUserOrderInfo().getSettlement()) || "2".equals(orderDetails.getUserOrderInfo().getSettlement())) {
                showFeeRow("" + shopPay, "商家结算：");
            } else if ("4".equals(orderDetails.getUserOrderInfo().getSettlement())) {
                showFeeRow("" + shopPay, "平台结算：");
            } else if ("1".equals(orderDetails.getUserOrderInfo().getMaterialsett()) || "2".equals(orderDetails.getUserOrderInfo().getMaterialsett()) || "1".equals(orderDetails.getUserOrderInfo().getSpecialsett()) || "2".equals(orderDetails.getUserOrderInfo().getSpecialsett())) {
                showFeeRow("" + shopPay, "商家结算：");
            } else if ("3".equals(orderDetails.getUserOrderInfo().getMaterialsett()) || "3".equals(orderDetails.getUserOrderInfo().getSpecialsett())) {
                showFeeRow("" + shopPay, "平台结算：");
            } else {
                showFeeRow("0", "");
            }
        }

        // App orders from source P with an amount for the user to pay show the confirm-receipt
        // button instead of the settle action.
        if ("P".equals(orderDetails.getUserOrderInfo().getOrdersource()) && "app".equals(orderDetails.getUserOrderInfo().getOrderchannel()) && userPayAmount > 0) {
            tvCompleteSettle.setVisibility(View.VISIBLE); //确认收款
            tvSettleAction.setVisibility(View.GONE);
        } else {
            tvCompleteSettle.setVisibility(View.GONE);
            tvSettleAction.setVisibility(View.VISIBLE);
            if (userPayAmount == 0) {
                tvSettleAction.setText("服务完成");
            } else {
                tvSettleAction.setText("现金支付");
            }
        }

        // The subsidy is read back from tvSubsidy text; empty text counts as 0.
        String subSidyText = "";
        if (!StringUtil.isEmpty(StringUtil.getTextViewString(tvSubsidy))) {
            subSidyText = StringUtil.getTextViewString(tvSubsidy);
        } else {
            subSidyText = "0";
        }
        // Remaining amount the user pays; for example, user 130.0 with subsidy text "30.0" gives
        // filtrationDoubleNum(100.0).
        tvRemainder.setText(StringUtil.filtrationDoubleNum(userPayAmount - Double.valueOf(subSidyText)));


        // Relabels the settle action from the remainder: a zero remainder or a zero user amount
        // gives 服务完成, anything else 现金支付. collectCash later branches on this exact label.
        if (!"p".equals(orderDetails.getUserOrderInfo().getOrdersource())) {
            if (userPayAmount - Double.valueOf(subSidyText) == 0 || userPayAmount == 0) {
                tvSettleAction.setText("服务完成");
            } else {
                tvSettleAction.setText("现金支付");
            }
        }
    }

    /**
     * An empty sum counts as 0. Any amount not above 0 hides both hint views, so showFeeRow("0",
     * "") just hides the hint.
     */
    private void showFeeRow(String sum, String remarks) {
        Double cash = Double.valueOf(StringUtil.isEmpty(sum) ? "0" : sum);
        if (cash > 0) {
            tvPayTip1.setVisibility(View.VISIBLE);
            tvPayTip2.setVisibility(View.VISIBLE);
            tvPayTip1.setText(remarks);
            String value = StringUtil.filtrationDoubleNum(cash) + "元";
            tvPayTip2.setText(value);
        } else {
            tvPayTip1.setVisibility(View.GONE);
            tvPayTip2.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false, so the Handler's own handleMessage also runs, and it does nothing for a plain
     * Handler.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                finish();
                break;
            case 101:
                loadOrderDetails(orderId, false);
                break;
            case 102:
                loadOrderDetails(orderId, true);
                break;
        }
        return false;
    }

    /**
     * The back key finishes the screen directly, with RESULT_OK when an order was grabbed. The key
     * is consumed, so it never takes handleBack's complaint path.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (orderChanged) {
                setResult(RESULT_OK);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Refresh is possible only at the very top of the content, where the scroll offset is 0.
     */
    private void updateRefreshEnabled() {
        refreshLayout.setEnabled(scrollView.getScrollY() == 0);
    }

    /**
     * Called with the floating button's hold state.
     */
    private void setRefreshEnabled(boolean isHoldUp) {
        if (isHoldUp) {
            refreshLayout.setEnabled(false);
        } else {
            refreshLayout.setEnabled(true);
        }
    }

    /**
     * Ignored without notice while waiting or bidding (statuses 0, 1 and 2) or for an empty
     * number; otherwise a confirmation popup shows the number first.
     */
    private void callCustomer(String mobile) {
        if ("2".equals(orderStatus) || "0".equals(orderStatus) || "1".equals(orderStatus) || StringUtil.isEmpty(mobile)) {
            return;
        }
        new CustomPopUpWindow(mContext, "立即拨打：" + mobile, (isClick) -> dialPhone(mobile, isClick)).showAtLocation(ivPhoneCall, Gravity.NO_GRAVITY, 0, 0);
    }

    private void dialPhone(String mobile, boolean isClick) {
        if (isClick) {
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
            startActivity(intent);
        }
    }

    /**
     * gender "0" gives 男 and any other value gives 女; for example, "U", "138", "0", "E", "10:00"
     * build U(男)138,工程师E已经与您约定10:00上门服务.
     */
    private String buildEngineerGreeting(String userName, String mobile, String gender, String engineerName, String serviceTime) {
        if (gender.equals("0")) {
            return userName + "(男)" + mobile + ",工程师" + engineerName + "已经与您约定" + serviceTime + "上门服务";
        } else {
            return userName + "(女)" + mobile + ",工程师" + engineerName + "已经与您约定" + serviceTime + "上门服务";
        }
    }

    /**
     * Created on first play and released in onDestroy.
     */
    private MediaPlayer mediaPlayer; //语音播放

    /**
     * Set only for organization accounts.
     */
    private YieldDao yieldDao;

    /**
     * Rebuilds all fee figures and fee rows from orderDetails and serviceList. The first part runs
     * in a try; any exception there stops the row building and shows only collectedMoney as the
     * total. The subsidy and the special note are computed afterwards either way.
     */
    private void calculateCosts() {
        List<CostInfo> shopFees = new ArrayList<>();
        List<CostInfo> userFees = new ArrayList<>();
        List<CostInfo> platformFees = new ArrayList<>();

        // collectedMoney is not reset here; bindOrderDetails zeroes it before calling.
        serviceFee = 0;
        materialFee = 0;
        specialFee = 0;
        tipFee = 0;
        subsidy = 0;

        OrderServerInfoList orderServerInfoList = orderDetails.getOrderServerInfoList().get(0);
        String settlement = orderDetails.getUserOrderInfo().getSettlement();
        try {
            if (serviceList != null) {
                // Every service contributes its collect and tip amounts; empty strings are
                // skipped.
                for (OrderServerInfoList item : serviceList) {
                    if (!StringUtil.isEmpty(item.getCollect())) {
                        collectedMoney += Double.valueOf(item.getCollect());
                    }
                    if (!StringUtil.isEmpty(item.getTip())) {
                        tipFee = (int) (tipFee + Double.valueOf(item.getTip()));
                    }
                }
            }

            if (orderDetails.getOrderDetailsList().size() > 0) {
                for (OrderDetailList bean : orderDetails.getOrderDetailsList()) {
                    // Details missing a price or a quantity are ignored entirely, even for
                    // organizations that use the submitted sum.
                    if (StringUtil.isEmpty(bean.getSellingprice()) || StringUtil.isEmpty(bean.getNumber())) {
                        continue;
                    }
                    // Only types "2" (materials) and "0" (special service) count here; type "3"
                    // and "4" details are read by the subsidy loop below.
                    switch (bean.getDetailtype()) {
                        case "2": //材料
                            double sum = 0;
                            // Organizations on a non-"0" settlement use the submitted sum. Others
                            // multiply price by quantity; for example, price "12.5" and number "2"
                            // give 25.0.
                            if (isOrganization() && !"0".equals(orderDetails.getUserOrderInfo().getMaterialsett())) {
                                sum = Double.valueOf(StringUtil.isEmpty(bean.getSum()) ? "0" : bean.getSum());
                                materialFeeZero = sum == 0; //材料费提交为0
                            } else {
                                sum = Double.valueOf(bean.getSellingprice()) * Double.valueOf(bean.getNumber());
                            }
                            materialFee += sum;
                            break;
                        case "0": //特种服务
                            sum = 0;
                            if (isOrganization() && !"0".equals(orderDetails.getUserOrderInfo().getSpecialsett())) {
                                sum = Double.valueOf(StringUtil.isEmpty(bean.getSum()) ? "0" : bean.getSum());
                                specialFeeZero = sum == 0; //其他费提交为0
                            } else {
                                sum = Double.valueOf(bean.getSellingprice()) * Double.valueOf(bean.getNumber());
                            }
                            specialFee += sum;
                            break;
                    }
                }
            }

            // Organizations with a non-"0" service settlement look the fee up in the local Yield
            // rules; everyone else uses the first service's servicechargesumMove.
            if (isOrganization() && !"0".equals(orderDetails.getUserOrderInfo().getSettlement())) {
                serviceFee = getYieldFee(0, orderServerInfoList, FeeType.service);
            } else {
                serviceFee = getServiceFee(serviceFee, orderServerInfoList);
            }

            // For example, settlement "1", service 80 and collected 500 give a user amount of 500
            // and a shop amount of 80; a tip of 10 on a non-P source then makes the shop amount
            // 90.
            if (settlement.equals("0")) { //用户支付
                userPayAmount = serviceFee + collectedMoney;
                shopPay = 0;
            } else { //商家支付
                userPayAmount = collectedMoney;
                shopPay = serviceFee;
            }

            // Source P puts the tip on the user; every other source puts it on the shop.
            if ("P".equals(orderDetails.getUserOrderInfo().getOrdersource())) { //小费算在用户支付 商家支付中
                userPayAmount = userPayAmount + tipFee;
            } else {
                shopPay = shopPay + tipFee;
            }

            // The service fee row goes to the user list for settlement "0", the shop list for "1"
            // and "2", and the platform list for "4". The collected amount always goes to the user
            // list. While bidding (status 2) the row is labelled 参考价格. Other settlement values add
            // no service row.
            switch (orderDetails.getUserOrderInfo().getSettlement()) { //服务费
                case "0":
                    if (serviceFee > 0) {
                        CostInfo costInfo = new CostInfo();
                        if ("2".equals(orderStatus)) {
                            costInfo.setName("参考价格");
                        } else {
                            costInfo.setName("服务费");
                        }
                        costInfo.setSpend("¥ " + StringUtil.filtrationDoubleNum(serviceFee));
                        userFees.add(costInfo);
                    }
                    if (collectedMoney > 0) {
                        CostInfo costInfo = new CostInfo();
                        costInfo.setName("代收机器款");
                        costInfo.setSpend("¥ " + StringUtil.filtrationDoubleNum(collectedMoney));
                        userFees.add(costInfo);
                    }
                    break;
                case "1":
                case "2":
                    if (serviceFee > 0) {
                        CostInfo costInfo = new CostInfo();
                        if ("2".equals(orderStatus)) {
                            costInfo.setName("参考价格");
                        } else {
                            costInfo.setName("服务费");
                        }
                        costInfo.setSpend("¥ " + StringUtil.filtrationDoubleNum(serviceFee));
                        shopFees.add(costInfo);
                    }

                    if (collectedMoney > 0) {
                        CostInfo costInfo = new CostInfo();
                        costInfo.setName("代收机器款");
                        costInfo.setSpend("¥ " + StringUtil.filtrationDoubleNum(collectedMoney));
                        userFees.add(costInfo);
                    }
                    break;
                case "4":
                    if (serviceFee > 0) {
                        CostInfo costInfo = new CostInfo();
                        if ("2".equals(orderStatus)) {
                            costInfo.setName("参考价格");
                        } else {
                            costInfo.setName("服务费");
                        }
                        costInfo.setSpend("¥ " + StringUtil.filtrationDoubleNum(serviceFee));
                        platformFees.add(costInfo);
                    }
                    if (collectedMoney > 0) {
                        CostInfo costInfo = new CostInfo();
                        costInfo.setName("代收机器款");
                        costInfo.setSpend("¥ " + StringUtil.filtrationDoubleNum(collectedMoney));
                        userFees.add(costInfo);
                    }
                    break;
            }

            if (tipFee > 0) {
                CostInfo costInfo = new CostInfo();
                costInfo.setName("小费");
                costInfo.setSpend("¥ " + StringUtil.filtrationDoubleNum(tipFee));
                if ("P".equals(orderDetails.getUserOrderInfo().getOrdersource())) {
                    userFees.add(costInfo);
                } else {
                    shopFees.add(costInfo);
                }
            }

            // The row also shows at 0 when an organization submitted a zero material sum.
            // Settlement "0" or empty adds to the user amount; "1" or "2" adds to the shop amount
            // and list; "3" adds to the shop amount but lists the row under platform.
            if (materialFee > 0 || materialFeeZero) {
                if ("0".equals(orderDetails.getUserOrderInfo().getMaterialsett()) || StringUtil.isEmpty(orderDetails.getUserOrderInfo().getMaterialsett())) {
                    userPayAmount = userPayAmount + materialFee;
                    CostInfo costInfo = new CostInfo();
                    costInfo.setName("材料备件费");
                    costInfo.setSpend("¥ " + StringUtil.filtrationDoubleNum(materialFee));
                    userFees.add(costInfo);
                } else if ("1".equals(orderDetails.getUserOrderInfo().getMaterialsett()) || "2".equals(orderDetails.getUserOrderInfo().getMaterialsett())) {
                    shopPay = shopPay + materialFee;
                    CostInfo costInfo = new CostInfo();
                    costInfo.setName("材料备件费");
                    costInfo.setSpend("¥ " + StringUtil.filtrationDoubleNum(materialFee));
                    shopFees.add(costInfo);
                } else if ("3".equals(orderDetails.getUserOrderInfo().getMaterialsett())) {
                    shopPay = shopPay + materialFee;
                    CostInfo costInfo = new CostInfo();
                    costInfo.setName("材料备件费");
                    costInfo.setSpend("¥ " + StringUtil.filtrationDoubleNum(materialFee));
                    platformFees.add(costInfo);
                }
            }

            // Same rules as for materials, applied to special services with the specialsett code.
            if (specialFee > 0 || specialFeeZero) {
                if ("0".equals(orderDetails.getUserOrderInfo().getSpecialsett()) || StringUtil.isEmpty(orderDetails.getUserOrderInfo().getSpecialsett())) {
                    userPayAmount = userPayAmount + specialFee;
                    CostInfo costInfo = new CostInfo();
                    costInfo.setName("其它服务费");
                    costInfo.setSpend("¥ " + StringUtil.filtrationDoubleNum(specialFee));
                    userFees.add(costInfo);
                } else if ("1".equals(orderDetails.getUserOrderInfo().getSpecialsett()) || "2".equals(orderDetails.getUserOrderInfo().getSpecialsett())) {
                    shopPay = shopPay + specialFee;
                    CostInfo costInfo = new CostInfo();
                    costInfo.setName("其它服务费");
                    costInfo.setSpend("¥ " + StringUtil.filtrationDoubleNum(specialFee));
                    shopFees.add(costInfo);
                } else if ("3".equals(orderDetails.getUserOrderInfo().getSpecialsett())) {
                    shopPay = shopPay + specialFee;
                    CostInfo costInfo = new CostInfo();
                    costInfo.setName("其它服务费");
                    costInfo.setSpend("¥ " + StringUtil.filtrationDoubleNum(specialFee));
                    platformFees.add(costInfo);
                }
            }

            if (userFees.size() > 0) {
                llUserPay.setVisibility(View.VISIBLE);
                userCostAdapter.replaceItems(userFees);
                // String.format prints the double as it is, so 130.0 shows as 用户支付        ¥ 130.0.
                tvUserPay.setText(String.format("用户支付        ¥ %1$s", userPayAmount));
                if (userFeesExpanded) {
                    lvUserFees.setVisibility(View.VISIBLE);
                } else {
                    lvUserFees.setVisibility(View.GONE);
                }
            } else {
                llUserPay.setVisibility(View.GONE);
            }

            if (shopFees.size() > 0) {
                llShopPay.setVisibility(View.VISIBLE);
                shopCostAdapter.replaceItems(shopFees);
                tvShopPay.setText(String.format("商家支付       ¥ %1$s", shopPay));
                if (shopFeesExpanded) {
                    lvShopFees.setVisibility(View.VISIBLE);
                } else {
                    lvShopFees.setVisibility(View.GONE);
                }
            } else {
                llShopPay.setVisibility(View.GONE);
            }

            if (platformFees.size() > 0) {
                llPlatformPay.setVisibility(View.VISIBLE);
                platformCostAdapter.replaceItems(platformFees);
                tvPlatformPay.setText(String.format("平台支付       ¥ %1$s", shopPay));
                if (platformFeesExpanded) {
                    lvPlatformFees.setVisibility(View.VISIBLE);
                } else {
                    lvPlatformFees.setVisibility(View.GONE);
                }
            } else {
                llPlatformPay.setVisibility(View.GONE);
            }

            // The total is the user amount plus the shop amount; for example, 500 + 120 gives 620
            // before formatting.
            tvTotalFee.setText(StringUtil.filtrationDoubleNum(userPayAmount + shopPay));

        } catch (Exception e) {
            // Reached when any step above throws, such as a number that fails to parse. The fee
            // rows keep whatever the adapters had, and the total shows only collectedMoney, for
            // example "500.0".
            tvTotalFee.setText(collectedMoney + "");
        }

        // The first type "3" detail with a non-empty user subsidy, or the first type "4" detail,
        // sets the subsidy and ends the loop; a type "3" detail without a user subsidy is passed
        // over.
        for (OrderDetailList bean : orderDetails.getOrderDetailsList()) {
            if ("3".equals(bean.getDetailtype()) && !StringUtil.isEmpty(orderDetails.getUserSettlement().getSubsidy())) {
                subsidy = Double.valueOf(orderDetails.getUserSettlement().getSubsidy());
                break;
            } else if ("4".equals(bean.getDetailtype())) {
                subsidy = StringUtil.isEmpty(bean.getSellingprice()) ? 0 : Double.valueOf(bean.getSellingprice());
                break;
            }
        }

        // updatePayButtons and submitCollectFee parse the text written here, so 30.0 is stored as
        // "30.0"; a zero subsidy clears it.
        if (subsidy > 0) {
            llSubsidy.setVisibility(View.VISIBLE);
            tvSubsidy.setText(subsidy + "");
        } else {
            llSubsidy.setVisibility(View.GONE);
            tvSubsidy.setText("");
        }

        // No special note before the order is assigned (statuses 0, 1 and 2). After that, a
        // positive user amount is named in the note, for example 130.0元; otherwise the note
        // depends on which of the material and special settlements is "0".
        if ("2".equals(orderDetails.getUserOrderInfo().getOrderstatus()) || "0".equals(orderDetails.getUserOrderInfo().getOrderstatus()) || "1".equals(orderDetails.getUserOrderInfo().getOrderstatus())) {
            llSpecialNote.setVisibility(View.GONE);
        } else {
            if (userPayAmount > 0) {
                llSpecialNote.setVisibility(View.VISIBLE);
                tvSpecialNote.setText(String.format("特别注意：需向用户现场结算费用【%1$s元】,如未现场结清平台不予负责", userPayAmount));
            } else {
                if ("0".equals(orderDetails.getUserOrderInfo().getMaterialsett()) && "0".equals(orderDetails.getUserOrderInfo().getSpecialsett())) {
                    llSpecialNote.setVisibility(View.VISIBLE);
                    tvSpecialNote.setText("特别注意：如果产生材料备件费、其它服务费,请向用户现场收取");
                } else if ("0".equals(orderDetails.getUserOrderInfo().getMaterialsett())) {
                    llSpecialNote.setVisibility(View.VISIBLE);
                    tvSpecialNote.setText("特别注意：如果产生材料备件费,请向用户现场收取");
                } else if ("0".equals(orderDetails.getUserOrderInfo().getSpecialsett())) {
                    llSpecialNote.setVisibility(View.VISIBLE);
                    tvSpecialNote.setText("特别注意：如果产生其它服务费,请向用户现场收取");
                } else {
                    llSpecialNote.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * True as soon as any detail has type "3".
     */
    private boolean hasSpecialDetail() {
        for (OrderDetailList bean : orderDetails.getOrderDetailsList()) {
            if ("3".equals(bean.getDetailtype())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first service's servicechargesumMove as a number, or 0 when it is empty.
     */
    private double getServiceFee(double serviceFee, OrderServerInfoList orderServerInfoList) {
        double result = 0.0;
        if (!StringUtil.isEmpty(orderServerInfoList.getServicechargesumMove())) {
            result = Double.valueOf(orderServerInfoList.getServicechargesumMove());
        }
        return result;
    }

    /**
     * Fee type "0" multiplies the fee by the quantity; any other type multiplies it by the service
     * price. For example, ("0", "20", 150, 2) gives 40 and ("1", "0.1", 150, 2) gives 15. An empty
     * fee gives 0.
     */
    private double calcServiceFee(String payType, String fee, double servicePrice, double number) {
        double sum = 0.0;
        if (!StringUtil.isEmpty(fee)) {
            if (payType.equals("0")) {
                sum = Double.valueOf(fee) * number;
            } else {
                sum = Double.valueOf(fee) * servicePrice;
            }
        }
        return sum;
    }

    /**
     * Finds the Yield rule for the first service by trying ever wider matches, setting model,
     * service, standard and brand to empty values in turn. It takes the amount from the first row
     * of the first non-empty result, and each hit also refreshes the percent fields through
     * applyYieldPercents.
     */
    private double getYieldFee(double sum, OrderServerInfoList serviceList, FeeType feeType) {
        double number;
        double price;
        try {
            // If either value fails to parse, both fall back to 0, so the result is 0 for per-unit
            // and per-price rules alike.
            number = Double.valueOf(serviceList.getNumber());
            price = Double.valueOf(serviceList.getServicechargesumMove());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            number = 0.0;
            price = 0.0;
        }
        // First try: product, brand, standard, model and service cost id all match.
        QueryBuilder<Yield> yieldWhere = yieldDao.queryBuilder();
        yieldWhere.where(YieldDao.Properties.Productid.eq(serviceList.getProductid()),
                YieldDao.Properties.Brandid.eq(serviceList.getBrandid()),
                YieldDao.Properties.Standardname.eq(serviceList.getStandardname()),
                YieldDao.Properties.Modelsname.eq(serviceList.getModelsname()),
                YieldDao.Properties.Serviceid.eq(serviceList.getServicecostid()));
        List<Yield> yieldList = yieldWhere.build().list();
        if (yieldList.size() > 0) {
            double total = calcYieldAmount(sum, number, price, feeType, yieldList);
            applyYieldPercents(yieldList);
            return total;
        }

        // Second try: the same fields but with an empty service id.
        yieldList = yieldDao.queryBuilder()
                .where(YieldDao.Properties.Productid.eq(serviceList.getProductid()),
                        YieldDao.Properties.Brandid.eq(serviceList.getBrandid()),
                        YieldDao.Properties.Standardname.eq(serviceList.getStandardname()),
                        YieldDao.Properties.Modelsname.eq(serviceList.getModelsname()),
                        YieldDao.Properties.Serviceid.eq("")).build().list();
        if (yieldList.size() > 0) {
            double total = sum + calcYieldAmount(sum, number, price, feeType, yieldList);
            applyYieldPercents(yieldList);
            return total;
        }

        // Empty model with the exact service id.
        yieldList = yieldDao.queryBuilder()
                .where(YieldDao.Properties.Productid.eq(serviceList.getProductid()),
                        YieldDao.Properties.Brandid.eq(serviceList.getBrandid()),
                        YieldDao.Properties.Standardname.eq(serviceList.getStandardname()),
                        YieldDao.Properties.Modelsname.eq(""),
                        YieldDao.Properties.Serviceid.eq(serviceList.getServicecostid())).build().list();
        if (yieldList.size() > 0) {
            double total = sum + calcYieldAmount(sum, number, price, feeType, yieldList);
            applyYieldPercents(yieldList);
            return total;
        }

        // Empty model and empty service id.
        yieldList = yieldDao.queryBuilder()
                .where(YieldDao.Properties.Productid.eq(serviceList.getProductid()),
                        YieldDao.Properties.Brandid.eq(serviceList.getBrandid()),
                        YieldDao.Properties.Standardname.eq(serviceList.getStandardname()),
                        YieldDao.Properties.Modelsname.eq(""),
                        YieldDao.Properties.Serviceid.eq("")).build().list();
        if (yieldList.size() > 0) {
            double total = sum + calcYieldAmount(sum, number, price, feeType, yieldList);
            applyYieldPercents(yieldList);
            return total;
        }

        // Empty standard and model with the exact service id.
        yieldList = yieldDao.queryBuilder()
                .where(YieldDao.Properties.Productid.eq(serviceList.getProductid()),
                        YieldDao.Properties.Brandid.eq(serviceList.getBrandid()),
                        YieldDao.Properties.Standardname.eq(""),
                        YieldDao.Properties.Modelsname.eq(""),
                        YieldDao.Properties.Serviceid.eq(serviceList.getServicecostid())).build().list();
        if (yieldList.size() > 0) {
            double total = sum + calcYieldAmount(sum, number, price, feeType, yieldList);
            applyYieldPercents(yieldList);
            return total;
        }

        // Product and brand only, with the other fields empty.
        yieldList = yieldDao.queryBuilder()
                .where(YieldDao.Properties.Productid.eq(serviceList.getProductid()),
                        YieldDao.Properties.Brandid.eq(serviceList.getBrandid()),
                        YieldDao.Properties.Standardname.eq(""),
                        YieldDao.Properties.Modelsname.eq(""),
                        YieldDao.Properties.Serviceid.eq("")).build().list();
        if (yieldList.size() > 0) {
            double total = sum + calcYieldAmount(sum, number, price, feeType, yieldList);
            applyYieldPercents(yieldList);
            return total;
        }

        // Product with the exact service id, with the other fields empty.
        yieldList = yieldDao.queryBuilder()
                .where(YieldDao.Properties.Productid.eq(serviceList.getProductid()),
                        YieldDao.Properties.Brandid.eq(""),
                        YieldDao.Properties.Standardname.eq(""),
                        YieldDao.Properties.Modelsname.eq(""),
                        YieldDao.Properties.Serviceid.eq(serviceList.getServicecostid())).build().list();
        if (yieldList.size() > 0) {
            double total = sum + calcYieldAmount(sum, number, price, feeType, yieldList);
            applyYieldPercents(yieldList);
            return total;
        }

        // Last try: product only, with every other field empty.
        yieldList = yieldDao.queryBuilder()
                .where(YieldDao.Properties.Productid.eq(serviceList.getProductid()),
                        YieldDao.Properties.Brandid.eq(""),
                        YieldDao.Properties.Standardname.eq(""),
                        YieldDao.Properties.Modelsname.eq(""),
                        YieldDao.Properties.Serviceid.eq("")).build().list();
        if (yieldList.size() > 0) {
            double total = sum + calcYieldAmount(sum, number, price, feeType, yieldList);
            applyYieldPercents(yieldList);
            return total;
        }
        // No rule at all: the percent fields get their fallback values and the fee equals sum,
        // which calculateCosts passes as 0.
        List<Yield> yields = new ArrayList<>();
        applyYieldPercents(yields);
        return sum + 0.0;
    }

    /**
     * Applies only to organizations, and only for settlements other than "0"; materials and
     * special services are handled separately. The first row wins, and an empty list sets type "1"
     * and percent "0".
     */
    private void applyYieldPercents(List<Yield> yieldList) {
        if (isOrganization() && !"0".equals(orderDetails.getUserOrderInfo().getMaterialsett())) {
            if (yieldList.size() > 0) {
                percentType = yieldList.get(0).getMpercenttype();
                percent = yieldList.get(0).getMpercent();
            } else {
                percentType = "1";
                percent = "0";
            }
        }

        if (isOrganization() && !"0".equals(orderDetails.getUserOrderInfo().getSpecialsett())) {
            if (yieldList.size() > 0) {
                specialPercentType = yieldList.get(0).getTspercenttype();
                specialPercent = yieldList.get(0).getTspercent();
            } else {
                specialPercentType = "1";
                specialPercent = "0";
            }
        }
    }

    /**
     * Fix type "0" multiplies the fixed price by the quantity; any other type multiplies it by
     * price times quantity, so ("1", "0.2", 50, 3) gives 30. An empty fixedprice gives 0.
     */
    private double calcMaterialFee(String fixtype, String fixedprice, double materialPrice, double number) {
        double sum = 0.0;
        if (!StringUtil.isEmpty(fixedprice)) {
            if (fixtype.equals("0")) {
                sum = Double.valueOf(fixedprice) * number;
            } else {
                sum = Double.valueOf(fixedprice) * (materialPrice * number);
            }
        }
        return sum;
    }

    /**
     * Picks the percent pair for the fee type from the first Yield row and adds the computed
     * amount to the first argument; the tip type adds nothing.
     */
    private double calcYieldAmount(double serviceFee, double number, double serviceSum, FeeType type, List<Yield> yieldList) {
        if (type == FeeType.material) {
            return serviceFee + calcMaterialFee(yieldList.get(0).getMpercenttype(), yieldList.get(0).getMpercent(), serviceSum, number);
        } else if (type == FeeType.special) {
            return serviceFee + calcMaterialFee(yieldList.get(0).getTspercenttype(), yieldList.get(0).getTspercent(), serviceSum, number);
        } else if (type == FeeType.service) {
            return serviceFee + calcServiceFee(yieldList.get(0).getSpercenttype(), yieldList.get(0).getSpercent(), serviceSum, number);
        }
        return serviceFee;
    }

    /**
     * Fee categories for calcYieldAmount; tip has no Yield columns of its own.
     */
    enum FeeType {
        material, special, service, tip,
    }

    /**
     * Prefers the order's image ids and falls back to the first service's user image.
     */
    private void showUserImage() {
        String picIds = "";
        if (StringUtil.isEmpty(orderDetails.getOrderInactive().getImgids())) {
            picIds = orderDetails.getOrderServerInfoList().get(0).getUserimg();
        } else {
            picIds = orderDetails.getOrderInactive().getImgids();
        }

        if (StringUtil.isEmpty(picIds)) {
            showInfoWithStatus("无用户图片");
        } else {
            Intent intent = new Intent(this, ProductPicActivity.class);
            intent.putExtra("picDate", picIds);
            startActivity(intent);
        }
    }

    /**
     * Materials are attached only when the order has details, and percents only when set.
     */
    private void openMaterialCost() {
        Intent intent = new Intent(this, MaterialCostActivity.class);
        intent.putExtra("orderId", detailOrderId);
        intent.putExtra("serviceId", getServiceIdsText());
        intent.putExtra("serverName", serverName);
        intent.putExtra("payType", orderDetails.getUserOrderInfo().getMaterialsett());
        if (orderDetails.getOrderDetailsList().size() > 0) {
            intent.putExtra("materialData", (Serializable) orderDetails.getOrderDetailsList());
        }
        if (!StringUtil.isEmpty(percentType) || !StringUtil.isEmpty(percent)) {
            intent.putExtra("percentType", percentType);
            intent.putExtra("percent", percent);
        }
        startActivity(intent);
    }

    /**
     * 师傅核算
     */
    private void openMaterialAccounts() {
        // Passes all services and all details together.
        Intent intent = new Intent(this, MaterialAccountsActivity.class);
        intent.putExtra("serviceId", getServiceIdsText());
        intent.putExtra("orderId", detailOrderId);
        intent.putExtra("serverName", serverName);
        intent.putExtra("productData", (Serializable) orderDetails.getOrderServerInfoList());
        intent.putExtra("materialData", (Serializable) orderDetails.getOrderDetailsList());
        startActivity(intent);
    }

    /**
     * Same pattern as openMaterialCost for special services, plus the order source.
     */
    private void openOtherCost() {
        Intent intent = new Intent(this, OtherCostActivity.class);
        intent.putExtra("orderId", detailOrderId);
        intent.putExtra("serviceId", getServiceIdsText());
        intent.putExtra("serverName", serverName);
        intent.putExtra("orderSource", orderDetails.getUserOrderInfo().getOrdersource());
        intent.putExtra("payType", orderDetails.getUserOrderInfo().getSpecialsett());
        if (orderDetails.getOrderDetailsList().size() > 0) {
            intent.putExtra("specialData", (Serializable) orderDetails.getOrderDetailsList());
        }
        if (!StringUtil.isEmpty(specialPercentType) || !StringUtil.isEmpty(specialPercent)) {
            intent.putExtra("percentType", specialPercentType);
            intent.putExtra("percent", specialPercent);
        }
        startActivity(intent);
    }

    /**
     * Whether the code may be edited comes from the last status branch.
     */
    private void openScanCoding() {
        Intent intent = new Intent(mContext, ScanCodingActivity.class);
        intent.putExtra("orderId", detailOrderId);
        intent.putExtra("machineCode", orderDetails.getUserOrderInfo().getMachinecode());
        intent.putExtra("canEdit", canEditMachineCode);
        startActivity(intent);
    }

    /**
     * Product fields are added only when a service exists.
     */
    private void openWasteInfo() {
        Intent intent = new Intent(this, WasteInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderId", detailOrderId);
        bundle.putString("orderNumber", orderDetails.getUserOrderInfo().getOrdernumber());
        bundle.putString("userAddress", orderDetails.getUserOrderInfo().getEndaddress());
        bundle.putString("userName", orderDetails.getUserOrderInfo().getUsername());
        bundle.putString("userTel", orderDetails.getUserOrderInfo().getUsertel());
        if (orderDetails.getOrderServerInfoList() != null && orderDetails.getOrderServerInfoList().size() > 0) {
            bundle.putString("productId", orderDetails.getOrderServerInfoList().get(0).getProductid());
            bundle.putString("productName", orderDetails.getOrderServerInfoList().get(0).getProductname());
        }
        intent.putExtra("info", bundle);
        startActivity(intent);
    }

    /**
     * Passes the current status together with the order's before and after images.
     */
    private void openServicePic() {
        Intent intent = new Intent(this, ServicePicActivity.class);
        intent.putExtra("orderId", detailOrderId);
        intent.putExtra("beginImg", orderDetails.getOrderInactive().getBegimg());
        intent.putExtra("endImg", orderDetails.getOrderInactive().getEndimg());
        intent.putExtra("orderStatus", orderStatus);
        startActivity(intent);
    }

    /**
     * 未扫码时提示先扫码
     */
    private void checkScanAndStart() {
        // Skipping the scan still continues to the service type choice.
        if (hasMachineCode) {
            selectServiceType();
        } else {
            new CustomTipPopUpWindow(mContext, "当前未扫码,请去完成扫码", "跳过", "去扫码", (isClick) -> {
                if (isClick) {
                    openScanCoding();
                } else {
                    selectServiceType();
                }
            }).showAtLocation(tvPayAction, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    /**
     * Organizations on source F load product services for the first service; other organizations
     * open the change popup without a type list; non-organizations load the types for the product
     * and region. A non-organization order with no services does nothing.
     */
    private void selectServiceType() {
        if (isOrganization()) {
            if (orderDetails.getOrderServerInfoList().size() > 0 && "F".equals(orderDetails.getUserOrderInfo().getOrdersource())) {
                OrderServerInfoList servers = orderDetails.getOrderServerInfoList().get(0);
                loadServiceTypeList(servers.getBrandid(), servers.getModelsid(), detailOrderId, servers.getProductid(), servers.getPstype(), servers.getRegionid(), servers.getServername(), servers.getStandard());
            } else {
                showAlterationPop(null);
            }
        } else {
            if (orderDetails.getOrderServerInfoList().size() > 0) {
                OrderServerInfoList servers = orderDetails.getOrderServerInfoList().get(0);
                loadServiceTypes(servers.getProductid(), servers.getRegionid());
            }
        }
    }

    /**
     * On success the types feed showAlterationPop; failure only shows a message.
     */
    private void loadServiceTypes(String productId, String regionId) {
        showProgress("");
        OrderRequests.getInstance().queryOnlyService(this, productId, regionId, new ResultCallback() {
            @Override
            public void onFailed() {
                showInfoWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String jsonString) {
                CurrencyDataArray<ServiceType> response = (CurrencyDataArray<ServiceType>) new Gson().fromJson(jsonString, new com.google.gson.reflect.TypeToken<CurrencyDataArray<ServiceType>>() {
                }.getType());
                if ("1".equals(response.getCode())) {
                    dismiss();
                    List<ServiceType> types = (List<ServiceType>) response.getData();
                    showAlterationPop(types);
                } else {
                    showInfoWithStatus(response.getMessage());
                }
            }
        });
    }

    /**
     * Same flow as loadServiceTypes, but the request carries the full product data of the first
     * service.
     */
    private void loadServiceTypeList(String brandId, String modelId, String orderId, String productId, String pstype, String regionId, String fwpvalue, String standard) {
        showProgress("");
        OrderRequests.getInstance().productService(this, brandId, modelId, orderId, productId, pstype, regionId, fwpvalue, standard, new ResultCallback() {
            @Override
            public void onFailed() {
                showInfoWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String jsonString) {
                CurrencyDataArray<ServiceType> response = (CurrencyDataArray<ServiceType>) new Gson().fromJson(jsonString, new com.google.gson.reflect.TypeToken<CurrencyDataArray<ServiceType>>() {
                }.getType());
                if (response.getCode().equals("1")) {
                    dismiss();
                    List<ServiceType> types = response.getData();
                    showAlterationPop(types);
                } else {
                    showInfoWithStatus(response.getMessage());
                }
            }
        });
    }

    /**
     * Fetches the change statements before opening the popup, whose submit returns to
     * submitOnclick. A null list is passed through unchanged.
     */
    private void showAlterationPop(List<ServiceType> list) {
        OrderRequests.getInstance().getStatement(this, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String jsonString) {
                CurrencyResponse<ChangedStatements> response = (CurrencyResponse<ChangedStatements>) new Gson().fromJson(jsonString, new com.google.gson.reflect.TypeToken<CurrencyResponse<ChangedStatements>>() {
                }.getType());
                if ("1".equals(response.getCode())) {
                    dismiss();
                    AlterationInfoPop pop = new AlterationInfoPop(OrderInfoActivity.this, serverName, list, response.getData().getDataList(), isOrganization(), OrderInfoActivity.this);
                    pop.showAtLocation(tvPayAction, Gravity.NO_GRAVITY, 0, 0);
                } else {
                    showInfoWithStatus(response.getMessage());
                }
            }
        });
    }

    /**
     * Sends one status change. On success, a non-empty remark or reason closes the screen:
     * organizations close after acknowledging the server message, others after one second. State
     * "1" hides the ready button, "2" opens BeforePicActivity and "3" opens AfterPicActivity.
     */
    private void submitStatusChange(String facilitatorId, String goodsStatus, String model, String currentOrderId, String orderNumber, String remark, String currentServerName, String state, String engineerId, String engineerName, String latitude, String longitude, String reasonName) {
        showProgress("");
        OrderRequests.getInstance().updateOrderStatus(this, facilitatorId, goodsStatus, model, currentOrderId, orderNumber, remark, currentServerName, state, getSubscriber().getType(), engineerId, engineerName, latitude, longitude, reasonName, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String jsonString) {
                dismiss();
                CurrencyResponse response = new Gson().fromJson(jsonString, CurrencyResponse.class);
                boolean result = response.getCode().equals("1");
                if (result) {
                    showSuccessWithStatus("成功!");
                    // Within this class, only the cancel and stop paths pass a remark or reason,
                    // so only those close the screen.
                    if (!StringUtil.isEmpty(remark) || !StringUtil.isEmpty(reasonName)) {
                        if (isOrganization()) {
                            new CustomTipPopUpWindow(mContext, response.getMessage(), null, "好的", new CustomTipPopUpWindow.ClickResultListener() {
                                @Override
                                public void ClickResult(boolean isTrue) {
                                    handler.sendEmptyMessageDelayed(100, 0);
                                }
                            }).showAtLocation(tvBottomAnchor, Gravity.NO_GRAVITY, 0, 0);
                        } else {
                            handler.sendEmptyMessageDelayed(100, 1000);
                        }
                    }
                    switch (state) {
                        case "1": //准备上门
                            hasReadyTime = true;
                            tvPayAction.setVisibility(View.GONE);
                            break;
                        case "2": //服务前图片
                            Intent befoerIntent = new Intent(OrderInfoActivity.this, BeforePicActivity.class);
                            befoerIntent.putExtra("orderId", detailOrderId);
                            startActivity(befoerIntent);
                            break;
                        case "3": //服务后图片
                            Intent afterIntent = new Intent(OrderInfoActivity.this, AfterPicActivity.class);
                            afterIntent.putExtra("orderId", detailOrderId);
                            startActivity(afterIntent);
                            break;
                    }
                } else {
                    // On failure, only requests with a remark get the acknowledge popup for
                    // organizations; closing it also finishes the screen.
                    if (!StringUtil.isEmpty(remark)) {
                        if (isOrganization()) {
                            new CustomTipPopUpWindow(mContext, response.getMessage(), null, "好的", new CustomTipPopUpWindow.ClickResultListener() {
                                @Override
                                public void ClickResult(boolean isTrue) {
                                    handler.sendEmptyMessageDelayed(100, 0);
                                }
                            }).showAtLocation(tvBottomAnchor, Gravity.NO_GRAVITY, 0, 0);
                        } else {
                            showInfoWithStatus(response.getMessage());
                        }
                    } else {
                        showInfoWithStatus(response.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Changes the order's service; success reloads after one second.
     */
    private void changeOrderServer(String brandId, String modelsId, String currentOrderId, String productId, String regionId, String address, String startTime, String standard) {
        showProgress("");
        OrderRequests.getInstance().updateService(this, brandId, modelsId, currentOrderId, productId, regionId, address, startTime, standard, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String jsonString) {
                CurrencyResponse response = new Gson().fromJson(jsonString, CurrencyResponse.class);
                if (response.getCode().equals("1")) {
                    showSuccessWithStatus("修改成功");
                    handler.sendEmptyMessageDelayed(101, 1000);
                } else {
                    showInfoWithStatus(response.getMessage());
                }
            }
        });
    }

    /**
     * The branch is chosen from the button's text, so it relies on R.string.text_start_service
     * reading 开始服务. Starting sets actionType 1 and actionInput "2", which leads to status "2" and
     * BeforePicActivity.
     */
    private void onCommentClick() {
        if (tvStartService.getText().toString().equals("开始服务")) {
            new CustomTipPopUpWindow(this, "请上传服务前照片，以避免服务后产生不必要的纠纷，谢谢合作！", null, "确定",
                    new CustomTipPopUpWindow.ClickResultListener() {
                        @Override
                        public void ClickResult(boolean isTrue) {
                            if (isTrue) {
                                actionType = 1;
                                actionInput = "2";
                                requestLocation();
                            }
                        }
                    }).showAtLocation(tvStartService, Gravity.NO_GRAVITY, 0, 0);
        } else if ("查看评价".equals(StringUtil.getTextViewString(tvStartService))) {
            Intent intent = new Intent(this, CommentActivity.class);
            intent.putExtra("orderId", detailOrderId);
            startActivity(intent);
        }
    }

    /**
     * Builds the accounting popup from the fee fields of the last calculation. Amounts here have
     * no ¥ prefix, tips follow the service settlement rather than the source, and a positive
     * subsidy is listed as paid to the user.
     */
    private void showAccountPop() {
        List<CostInfo> shopFees = new ArrayList<>();
        List<CostInfo> userFees = new ArrayList<>();
        List<CostInfo> platformFees = new ArrayList<>();
        switch (orderDetails.getUserOrderInfo().getSettlement()) {
            case "0":
                if (serviceFee > 0) {
                    CostInfo costInfo = new CostInfo();
                    costInfo.setName("服务费");
                    costInfo.setSpend(StringUtil.filtrationDoubleNum(serviceFee));
                    userFees.add(costInfo);
                }
                if (collectedMoney > 0) {
                    CostInfo costInfo = new CostInfo();
                    costInfo.setName("代收机器款");
                    costInfo.setSpend(StringUtil.filtrationDoubleNum(collectedMoney));
                    userFees.add(costInfo);
                }

                if (tipFee > 0) {
                    CostInfo costInfo = new CostInfo();
                    costInfo.setName("小费");
                    costInfo.setSpend(StringUtil.filtrationDoubleNum(tipFee));
                    userFees.add(costInfo);
                }
                break;
            case "1":
            case "2":
                if (serviceFee > 0) {
                    CostInfo costInfo = new CostInfo();
                    costInfo.setName("服务费");
                    costInfo.setSpend(StringUtil.filtrationDoubleNum(serviceFee));
                    shopFees.add(costInfo);
                }
                if (collectedMoney > 0) {
                    CostInfo costInfo = new CostInfo();
                    costInfo.setName("代收机器款");
                    costInfo.setSpend(StringUtil.filtrationDoubleNum(collectedMoney));
                    userFees.add(costInfo);
                }
                if (tipFee > 0) {
                    CostInfo costInfo = new CostInfo();
                    costInfo.setName("小费");
                    costInfo.setSpend(StringUtil.filtrationDoubleNum(tipFee));
                    shopFees.add(costInfo);
                }
                break;
            case "4":
                if (serviceFee > 0) {
                    CostInfo costInfo = new CostInfo();
                    costInfo.setName("服务费");
                    costInfo.setSpend(StringUtil.filtrationDoubleNum(serviceFee));
                    platformFees.add(costInfo);
                }

                if (collectedMoney > 0) {
                    CostInfo costInfo = new CostInfo();
                    costInfo.setName("代收机器款");
                    costInfo.setSpend(StringUtil.filtrationDoubleNum(collectedMoney));
                    userFees.add(costInfo);
                }

                if (tipFee > 0) {
                    CostInfo costInfo = new CostInfo();
                    costInfo.setName("小费");
                    costInfo.setSpend(StringUtil.filtrationDoubleNum(tipFee));
                    platformFees.add(costInfo);
                }
                break;
            default:
                break;
        }

        if (materialFee > 0) {
            if ("0".equals(orderDetails.getUserOrderInfo().getMaterialsett())) {
                CostInfo costInfo = new CostInfo();
                costInfo.setName("材料备件");
                costInfo.setSpend(StringUtil.filtrationDoubleNum(materialFee));
                userFees.add(costInfo);
            } else if ("1".equals(orderDetails.getUserOrderInfo().getMaterialsett()) || "2".equals(orderDetails.getUserOrderInfo().getMaterialsett())) {
                CostInfo costInfo = new CostInfo();
                costInfo.setName("材料备件");
                costInfo.setSpend(StringUtil.filtrationDoubleNum(materialFee));
                shopFees.add(costInfo);
            } else if ("3".equals(orderDetails.getUserOrderInfo().getMaterialsett())) {
                CostInfo costInfo = new CostInfo();
                costInfo.setName("材料备件");
                costInfo.setSpend(StringUtil.filtrationDoubleNum(materialFee));
                platformFees.add(costInfo);
            }
        }

        if (specialFee > 0) {
            if ("0".equals(orderDetails.getUserOrderInfo().getSpecialsett())) {
                CostInfo costInfo = new CostInfo();
                costInfo.setName("其它服务费");
                costInfo.setSpend(StringUtil.filtrationDoubleNum(specialFee));
                userFees.add(costInfo);
            } else if ("1".equals(orderDetails.getUserOrderInfo().getSpecialsett()) || "2".equals(orderDetails.getUserOrderInfo().getSpecialsett())) {
                CostInfo costInfo = new CostInfo();
                costInfo.setName("其它服务费");
                costInfo.setSpend(StringUtil.filtrationDoubleNum(specialFee));
                shopFees.add(costInfo);
            } else if ("3".equals(orderDetails.getUserOrderInfo().getSpecialsett())) {
                CostInfo costInfo = new CostInfo();
                costInfo.setName("其它服务费");
                costInfo.setSpend(StringUtil.filtrationDoubleNum(specialFee));
                platformFees.add(costInfo);
            }
        }

        if (subsidy > 0) {
            CostInfo costInfo = new CostInfo();
            costInfo.setName("补贴金额（支付给用户）");
            costInfo.setSpend(StringUtil.filtrationDoubleNum(subsidy));
            userFees.add(costInfo);
        }

        // The popup opens in recount mode when the action button currently reads 重新核算.
        boolean isResetCount = "重新核算".equals(StringUtil.getTextViewString(tvPayAction));
        // Settlement "5" hides the material or other count entry.
        int isHideMaterialCount = "5".equals(orderDetails.getUserOrderInfo().getMaterialsett()) ? View.GONE : View.VISIBLE;
        int isHideOtherCount = "5".equals(orderDetails.getUserOrderInfo().getSpecialsett()) ? View.GONE : View.VISIBLE;

        // The total is read from the tvTotalFee text.
        AccountPop pop = new AccountPop(this, StringUtil.getTextViewString(tvTotalFee), shopFees, platformFees,
                userFees, isHideMaterialCount, isHideOtherCount, isResetCount, new AccountPop.PopClickListener() {
            @Override
            public void onMaterialClick(boolean isBack) {
                // Accounting again after a rejection edits materials, special services and the
                // other fee together.
                if (isBack) {
                    openMaterialAccounts();
                } else {
                    openMaterialCost();
                }
            }

            @Override
            public void onOtherClick(boolean isBack) {
                openOtherCost();
            }

            @Override
            public void onConfirmClick() {
                submitAccount();
            }
        });
        pop.showAtLocation(tvPayAction, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * 提交服务费明细核算
     */
    private void submitAccount() {
        // Submits one type "3" line per service, priced at its servicechargesumMove, with empty
        // material and special lists; success reloads.
        showProgress("");
        List<ServiceFeeList> feeList = new ArrayList<>();
        for (OrderServerInfoList bean : serviceList) {
            ServiceFeeList fee = new ServiceFeeList();
            fee.setDetailtype("3");
            fee.setMaterialid(bean.getId());
            fee.setMaterialname(bean.getProductname());
            fee.setMeasureunit("");
            fee.setNumber("" + bean.getNumber());
            fee.setProductid("" + bean.getProductid());
            fee.setSellingprice(bean.getServicechargesumMove());
            feeList.add(fee);
        }
        OrderRequests.getInstance().submitMaterialAccounts(this, getSubscriber().getId(), new ArrayList<>(), detailOrderId, feeList, new ArrayList<>(),
                getSubscriber().getFacilitatorid(), "3", new ResultCallback() {
                    @Override
                    public void onFailed() {
                        showErrorWithStatus("网络请求失败");
                    }

                    @Override
                    public void onSuccess(String jsonString) {
                        CurrencyResponse response = new Gson().fromJson(jsonString, CurrencyResponse.class);
                        if (response.getCode().equals("1")) {
                            dismiss();
                            handler.sendEmptyMessageDelayed(101, 1000);
                        } else {
                            showInfoWithStatus(response.getMessage());
                        }
                    }
                });
    }

    /**
     * When machine money was collected, the engineer first confirms the amount, for example
     * 500.0元.
     */
    private void showExitSettlement() {
        if (collectedMoney > 0) {
            new CustomTipPopUpWindow(mContext, "是否已代收机器款，金额为：" + collectedMoney + "元", (isClick) -> {
                if (isClick) {
                    collectCash();
                }
            }).showAtLocation(tvSettleAction, Gravity.NO_GRAVITY, 0, 0);
        } else {
            collectCash();
        }
    }

    /**
     * 现金支付 needs an extra confirmation; 服务完成 submits directly.
     */
    private void collectCash() {
        if ("现金支付".equals(StringUtil.getTextViewString(tvSettleAction))) {
            new RedReminderPopUpWindow(this, "是否确认费用均以现金形式收取，请谨慎操作！", "未收现金", "已收现金", (isClick) -> {
                if (isClick) {
                    submitCollectFee();
                }
            }).showAtLocation(tvSettleAction, Gravity.NO_GRAVITY, 0, 0);
        } else {
            submitCollectFee();
        }
    }

    /**
     * Same machine-money confirmation as showExitSettlement, before the statement request.
     */
    private void confirmCollect(String endTime, String reason) {
        if (collectedMoney > 0) {
            new CustomTipPopUpWindow(mContext, "是否已代收机器款，金额为：" + collectedMoney + "元", (isClick) -> {
                if (isClick) {
                    requestRefund(detailOrderId, serverName, endTime, getSubscriber().getId(), reason);
                }
            }).showAtLocation(tvPayAction, Gravity.NO_GRAVITY, 0, 0);
        } else {
            requestRefund(detailOrderId, serverName, endTime, getSubscriber().getId(), reason);
        }
    }

    /**
     * Empty subsidy text counts as "0". Organizations complete through urlSettlement, whose
     * success also asks about old items; others complete through urlEntitySettlement.
     */
    private void submitCollectFee() {
        String value = StringUtil.getTextViewString(tvSubsidy);
        if (StringUtil.isEmpty(value)) {
            value = "0";
        }
        if (isOrganization()) {
            completeOrder(getSubscriber().getId(), detailOrderId, orderDetails.getUserOrderInfo().getOrdernumber(), "0", serverName, orderDetails.getEngineersService().getServiceid(), orderDetails.getUserOrderInfo().getSettlement(), value, orderDetails.getUserOrderInfo().getUserid(), getSubscriber().getName(), getSubscriber().getMobile());
        } else {
            completeOrderBySettle(getSubscriber().getId(), detailOrderId, orderDetails.getUserOrderInfo().getOrdernumber(), "0", serverName, orderDetails.getEngineersService().getServiceid(), orderDetails.getUserOrderInfo().getSettlement(), value, orderDetails.getUserOrderInfo().getUserid(), getSubscriber().getName(), getSubscriber().getMobile());
        }
    }

    /**
     * Dispatches on the button label: 竞价 opens the bid popup for non-organizations only; 抢单 asks
     * for confirmation with an order summary, falling back to a generic question if building it
     * throws.
     */
    private void onBiddingClick() {
        if (tvBidOrGrab.getText().toString().equals("竞价")) {
            if (!isOrganization()) {
                new BiddingPopupWindow(this, (price) -> submitBid(price)).showAtLocation(tvStartService, Gravity.NO_GRAVITY, 0, 0);
            }
        } else if (tvBidOrGrab.getText().toString().equals("抢单")) {
            String content = "";
            try {
                content = buildConfirmMessage(orderDetails.getUserOrderInfo().getDemanddate(),
                        orderDetails.getOrderServerInfoList().get(0).getProductname(),
                        serverName,
                        orderDetails.getUserOrderInfo().getBeginaddress(),
                        orderDetails.getUserOrderInfo().getEndaddress(),
                        "" + serviceFee);
            } catch (Exception e) {
                e.printStackTrace();
                content = "确定接受这条订单吗?";
            }
            new ReversedCustomPop(mContext, content, new ReversedCustomPop.ClickResultListener() {
                @Override
                public void ClickResult(boolean isTrue) {
                    if (isTrue) {
                        onGrabClick();
                    }
                }
            }).showAtLocation(tvBidOrGrab, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    /**
     * When there are no services, nothing is sent.
     */
    private void submitBid(String price) {
        if (orderDetails.getOrderServerInfoList() != null && orderDetails.getOrderServerInfoList().size() > 0) {
            requestBid(price, orderDetails.getOrderServerInfoList().get(0).getProductid());
        }
    }

    /**
     * A successful bid reloads after one second.
     */
    private void requestBid(String price, String productId) {
        showProgress("");
        OrderRequests.getInstance().greatBidding(this, price, getSubscriber().getId(), detailOrderId, orderDetails.getUserOrderInfo().getUserid(), productId,
                getSubscriber().getSkillId(), new ResultCallback() {
                    @Override
                    public void onFailed() {
                        showErrorWithStatus("网络请求失败!");
                    }

                    @Override
                    public void onSuccess(String jsonString) {
                        CurrencyResponse response = new Gson().fromJson(jsonString, CurrencyResponse.class);
                        if ("1".equals(response.getCode())) {
                            handler.sendEmptyMessageDelayed(101, 1000);
                        } else {
                            showInfoWithStatus(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Organizations see no fee. Delivery and move services name the start address, others the end
     * address. The price arrives as "" + serviceFee, for example "100.0".
     */
    private String buildConfirmMessage(String time, String productName, String pstyleName, String begin, String end, String price) {
        if (isOrganization()) {
            return "您确定接受 " + time + " 上门服务 【" + productName + "】【" + pstyleName + "】，地址：" + end + "  的订单？";
        } else {
            if ("只送".equals(pstyleName) || "送装".equals(pstyleName) || "移机".equals(pstyleName) || "移内机".equals(pstyleName) || "移外机".equals(pstyleName)) {
                return "您确定接受 " + time + " 上门服务 【" + productName + "】【" + pstyleName + "】，地址：" + begin + "  服务费：" + price + "元（不包含材料及其它费用）的订单？";
            } else {
                return "您确定接受 " + time + " 上门服务 【" + productName + "】【" + pstyleName + "】，地址：" + end + "  服务费：" + price + "元（不包含材料及其它费用）的订单？";
            }
        }
    }

    /**
     * orderType "0", or any poolType other than "1", grabs through the location flow; poolType "1"
     * grabs at once without a location.
     */
    private void onGrabClick() {
        if ("0".equals(orderType)) {
            actionType = 0;
            requestLocation();
        } else {
            if ("1".equals(poolType)) {
                grabOrder(getSubscriber().getId(), getSubscriber().getName(), getSubscriber().getMobile(), orderId, detailOrderId, SharedUtils.getInstance().getTagSp("TAG_SKILL_STR"), getSubscriber().getFacilitatorid());
            } else {
                actionType = 0;
                requestLocation();
            }
        }
    }

    /**
     * Dispatches on the action label set by updateViewByStatus and submitStatusChange. 联系用户 opens
     * verification with FON "0", and 准备上门 sends state "1". 服务完成 and 订单核算 first offer to upload the
     * before or after pictures. 重新核算 opens accounting directly.
     */
    private void onActionClick() {
        if (tvPayAction.getText().toString().equals("联系用户")) {
            Intent intent = new Intent(this, VerifyOrderActivity.class);
            intent.putExtra("userName", tvUserName.getText().toString());
            intent.putExtra("userTel", orderDetails.getUserOrderInfo().getUsertel());
            if ("移外机".equals(serverName) || "移内机".equals(serverName) || "送装".equals(serverName) || "只送".equals(serverName) || "移机".equals(serverName)) {
                intent.putExtra("sAddress", tvStartAddress.getText().toString());
                intent.putExtra("eAddress", tvEndAddress.getText().toString());
            } else {
                intent.putExtra("address", tvAddress.getText().toString());
            }
            intent.putExtra("orderId", detailOrderId);
            intent.putExtra("serverName", serverName);
            intent.putExtra("demandDate", orderDetails.getUserOrderInfo().getDemanddate());
            intent.putExtra("FON", "0");
            startActivity(intent);
        } else if (tvPayAction.getText().toString().equals("准备上门")) {
            submitStatusChange(getSubscriber().getFacilitatorid(), "0", orderDetails.getOrderServerInfoList().get(0).getModel(), detailOrderId, orderDetails.getUserOrderInfo().getOrdernumber(), "", orderDetails.getOrderServerInfoList().get(0).getServername(), "1", getSubscriber().getId(), getSubscriber().getName(), "0", "0", "");
        } else if (tvPayAction.getText().toString().equals("服务完成")) {
            if (StringUtil.isEmpty(orderDetails.getOrderInactive().getBegimg())) {
                new CustomTipPopUpWindow(this, "您还未上传服务前图片，请及时上传，以免影响费用结算！", "跳过", "去上传", (isClick) -> {
                    if (isClick) {
                        Intent introduceIntent = new Intent(this, BeforePicActivity.class);
                        introduceIntent.putExtra("orderId", detailOrderId);
                        startActivity(introduceIntent);
                    } else {
                        checkScanAndStart();
                    }
                }).showAtLocation(tvPayAction, Gravity.NO_GRAVITY, 0, 0);
            } else {
                checkScanAndStart();
            }
        } else if ("订单核算".equals(tvPayAction.getText().toString())) {
            if (StringUtil.isEmpty(orderDetails.getOrderInactive().getEndimg())) {
                new CustomTipPopUpWindow(this, "您还未上传服务后图片，请及时上传，以免影响费用结算！", "跳过", "去上传", (isClick) -> {
                    if (isClick) {
                        Intent introduceIntent = new Intent(this, AfterPicActivity.class);
                        introduceIntent.putExtra("orderId", detailOrderId);
                        startActivity(introduceIntent);
                    } else {
                        showAccountPop();
                    }
                }).showAtLocation(tvPayAction, Gravity.NO_GRAVITY, 0, 0);
            } else {
                showAccountPop();
            }
        } else if ("重新核算".equals(tvPayAction.getText().toString())) {
            showAccountPop();
        }
    }

    /**
     * The order id in the response replaces orderId before the reload, so the next load fetches
     * the grabbed order.
     */
    private void grabOrder(String euserid, String ename, String enumber, String orderinfoid, String orderid, String productSkill, String company) {
        showProgress("");
        OrderRequests.getInstance().merchantRobOrder(mContext, euserid, ename, enumber, orderinfoid, orderid, productSkill, company, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String jsonString) {
                dismiss();
                CurrencyResponse<String> response = (CurrencyResponse<String>) new Gson().fromJson(jsonString, new com.google.gson.reflect.TypeToken<CurrencyResponse<String>>() {
                }.getType());
                if ("1".equals(response.getCode())) {
                    showSuccessWithStatus("抢单成功!");
                    orderId = response.getData();
                    handler.sendEmptyMessageDelayed(101, 1000);
                } else {
                    showInfoWithStatus(response.getMessage());
                }
            }
        });
    }

    /**
     * There is no showProgress here because requestLocation already showed one. Success marks the
     * order as changed for the caller.
     */
    private void robOrder(String euserid, String ename, String enumber, String orderinfoid, String orderid, String productSkill, String company, String latitude, String longitude) {
        OrderRequests.getInstance().robOrder(this, euserid, ename, enumber, orderinfoid, orderid, productSkill, company, latitude, longitude, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String jsonString) {
                dismiss();
                CurrencyResponse response = new Gson().fromJson(jsonString, CurrencyResponse.class);
                if ("1".equals(response.getCode())) {
                    showSuccessWithStatus("抢单成功!");
                    orderChanged = true;
                    handler.sendEmptyMessageDelayed(101, 1000);
                } else {
                    showInfoWithStatus(response.getMessage());
                }
            }
        });
    }

    /**
     * confirmCollect passes its endTime into this remark parameter.
     */
    private void requestRefund(String detailOrderId, String serverName, String remark, String userId, String reason) {
        showProgress("");
        OrderRequests.getInstance().updateStatementStatus(this, detailOrderId, serverName, remark, userId, reason, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String jsonString) {
                dismiss();
                CurrencyResponse response = new Gson().fromJson(jsonString, CurrencyResponse.class);
                if (response.getCode().equals("1")) {
                    showSuccessWithStatus("成功!");
                    handler.sendEmptyMessageDelayed(101, 1000);
                } else {
                    showInfoWithStatus(response.getMessage());
                }
            }
        });
    }

    /**
     * For example, ids "a" and "b" give "a,b", and no services give "".
     */
    private String getServiceIdsText() {
        String ids = "";
        for (OrderServerInfoList bean : serviceList) {
            ids += bean.getServiceid() + ",";
        }
        if (ids.endsWith(",")) {
            ids = ids.substring(0, ids.length() - 1);
        }
        return ids;
    }

    /**
     * Null until the first successful load.
     */
    private OrderDetails orderDetails;

    /**
     * 完成服务 确认收费
     */
    private void completeOrder(String userId, String detailOrderId, String orderNumber, String billSource, String srverName,
                               String serviceId, String incomepaytype, String fwcollection, String partid, String relateuser, String reletephone) {
        // Organization completion using the subsidy and settlement from the last load.
        showProgress("");
        OrderRequests.getInstance().urlSettlement(this, userId, detailOrderId, orderNumber, billSource, srverName, serviceId, incomepaytype, fwcollection, partid,
                relateuser, reletephone, new ResultCallback() {
                    @Override
                    public void onFailed() {
                        showErrorWithStatus("网络请求失败");
                    }

                    @Override
                    public void onSuccess(String jsonString) {
                        CurrencyResponse response = new Gson().fromJson(jsonString, CurrencyResponse.class);
                        if ("1".equals(response.getCode())) {
                            dismiss();
                            showSuccessWithStatus("尊敬的工程师该订单已完成");
                            // The old-items question shows and the reload is scheduled at the same
                            // time; the reload runs after one second regardless of the answer.
                            new CustomTipPopUpWindow(OrderInfoActivity.this, "是否有回收旧品?", (isClick) -> {
                                if (isClick) {
                                    openWasteInfo();
                                }
                            }).showAtLocation(tvSettleAction, Gravity.NO_GRAVITY, 0, 0);
                            handler.sendEmptyMessageDelayed(101, 1000);
                        } else {
                            showInfoWithStatus(response.getMessage());
                        }
                    }
                });
    }

    //完成服务 确认收费
    private void completeOrderBySettle(String userId, String detailOrderId, String orderNumber, String billSource, String srverName,
                                       String serviceId, String incomepaytype, String fwcollection, String partid, String relateuser, String reletephone) {
        // Non-organization completion; success reloads.
        showProgress("");
        OrderRequests.getInstance().urlEntitySettlement(this, userId, detailOrderId, orderNumber, billSource, srverName, serviceId, incomepaytype, fwcollection, partid,
                relateuser, reletephone, new ResultCallback() {
                    @Override
                    public void onFailed() {
                        showErrorWithStatus("网络请求失败");
                    }

                    @Override
                    public void onSuccess(String jsonString) {
                        CurrencyResponse response = new Gson().fromJson(jsonString, CurrencyResponse.class);
                        if (response.getCode().equals("1")) {
                            dismiss();
                            showSuccessWithStatus("尊敬的工程师该订单已完成");
                            handler.sendEmptyMessageDelayed(101, 1000);
                        } else {
                            showInfoWithStatus(response.getMessage());
                        }
                    }
                });
    }

    /**
     * State sent by submitLocation for actionType 1: "2" comes from start service and "3" from the
     * change popup.
     */
    private String actionInput;

    /**
     * 0 grabs and 1 changes status; the default is 0.
     */
    private int actionType;

    /**
     * Success sends message 102, so the reload also asks for a visit-only note.
     */
    private void operateOrder(String orderState, String currentDetailId, String productId, String regionId, String mobile, String linkName) {
        showProgress("");
        OrderRequests.getInstance().submitOnlyService(this, orderState, currentDetailId, productId, regionId, mobile, linkName, new ResultCallback() {
            @Override
            public void onSuccess(String jsonString) {
                CurrencyResponse response = new Gson().fromJson(jsonString, CurrencyResponse.class);
                if ("1".equals(response.getCode())) {
                    showSuccessWithStatus("操作成功");
                    handler.sendEmptyMessageDelayed(102, 1000);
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

}
