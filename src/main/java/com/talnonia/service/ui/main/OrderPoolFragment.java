/*
 * Shows the order pool and lets a technician preview and grab orders from it. Organization
 * accounts see an enterprise pool loaded by requestSinglePoolList, which can be filtered by a
 * search keyword; other accounts see a platform pool loaded by requestOrderList, with
 * normal/quick-grab tabs and a merchant/platform switch. pageNum, the title text and poolType are
 * shared state: onRefresh resets paging to 1, onLoadMore advances it, and empty or failed pages
 * step it back. For non-organization accounts, onStart requests location first and suppresses the
 * onResume refresh until location arrives or fails. Grabs go through a confirmation popup and then
 * schedule a delayed list refresh through the Handler.
 */
package com.talnonia.service.ui.main;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.amap.api.location.AMapLocation;
import com.talnonia.service.R;
import com.talnonia.service.adapter.EntityOrderAdapter;
import com.talnonia.service.adapter.SinglePoolOrderAdapter;
import com.talnonia.service.base.BaseFragment;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.http.api.OrderRequests;
import com.talnonia.service.model.CurrencyDataArray;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.EntityOrder;
import com.talnonia.service.model.OrderServerInfo;
import com.talnonia.service.model.SinglePoolOrder;
import com.talnonia.service.ui.order.OrderInfoActivity;
import com.talnonia.service.ui.personal.AuthenticationActivity;
import com.talnonia.service.ui.personal.SettingActivity;
import com.talnonia.service.utils.LocationUtils;
import com.talnonia.service.utils.NoDoubleClickUtils;
import com.talnonia.service.utils.PermissionUtil;
import com.talnonia.service.utils.ScreenUtils;
import com.talnonia.service.utils.SharedUtils;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.utils.ToastUtil;
import com.talnonia.service.widget.CustomListView;
import com.talnonia.service.widget.OrderSearchDialogFragment;
import com.talnonia.service.widget.popupwindow.ReversedCustomPop;

/**
 * 单池
 */
public class OrderPoolFragment extends BaseFragment implements CustomListView.OnLoadMoreListener,
        CustomListView.OnRefreshListener, SinglePoolOrderAdapter.SinglePoolActionListener, Handler.Callback,
        EntityOrderAdapter.EntityOrderActionListener, RadioGroup.OnCheckedChangeListener, LocationUtils.onLocationListener {

    private static final String TAG = OrderPoolFragment.class.getSimpleName();

    /**
     * Delivers this fragment's delayed messages to handleMessage: 100 refreshes the list, 101
     * opens settings and 102 opens authentication. onDestroy clears them all.
     */
    private Handler handler = new Handler(this);

    //页面展示控件
    private CustomListView listView;
    private LinearLayout contentLayout;
    /**
     * Shown only when initTitleBar is told to open the merchant/platform switch, which happens for
     * non-organization accounts; it changes sourceFlag and reloads.
     */
    private RadioGroup poolTypeGroup;
    private RadioButton merchantRadio;
    private RadioButton platformRadio;
    private View statusBarView;
    /**
     * Its text also acts as a mode flag: several methods compare it with "企业单池" or "平台单池" to pick
     * the adapter, request or detail type.
     */
    private TextView titleView;
    private ImageView leftIcon;
    private ImageView searchIcon;

    //adapter
    private SinglePoolOrderAdapter singlePoolAdapter;
    /**
     * Created for both account kinds, while singlePoolAdapter exists only for organization
     * accounts, so code that reaches singlePoolAdapter must stay on the organization path.
     */
    private EntityOrderAdapter orderPoolAdapter;

    //切换顶部tab
    private RadioButton normalTab;
    private RadioButton specialTab;

    //参数
    private int pageNum = 1;
    /**
     * One page counter serves whichever list is showing. A load step that yields nothing or fails
     * lowers it again, so the next load-more asks for the same page.
     */
    private int pageSize = 15;
    /**
     * Filled from the TAG_SKILL_STR preference in initViews, or "" when none is saved.
     */
    private String skillTag = "";
    private String searchKeyword; //搜索关键词
    /**
     * Also sent to the detail page so it knows which pool the order came from.
     */
    private String poolType = "0"; //0--普通单； 1--快抢单
    /**
     * Becomes false once message 102 has opened the authentication page, so later responses with
     * code "0" only show their message.
     */
    private boolean retryEnabled = true;

    //抢单
    private String pickOrderId;
    /**
     * Set from the chosen order just before confirmGrab, which reads both; they keep the last
     * grabbed order's ids afterwards.
     */
    private String pickId;

    //地图定位
    private String province;
    private String city;
    /**
     * The default area is overwritten only by a non-empty located value. onRefresh and onLoadMore
     * use it, while the tab switch uses the raw province/city. Both stay null until a location
     * arrives.
     */
    private String defaultProvince;
    private String defaultCity;
    /**
     * Stays 0 until onLocation runs, so a grab before any fix sends "0.0" for both coordinates.
     */
    private double latitude = 0;
    private double longitude = 0;
    private LocationUtils locationUtils;

    //来源标识
    private int sourceFlag;

    /**
     * Points at the most recently created view of this fragment, set in onCreateView.
     */
    public static OrderPoolFragment instance;
    /**
     * Set in onStart before the permission check. It is cleared only by a successful
     * requestOrderList, so if every load fails, later resumes keep skipping their refresh.
     */
    private boolean skipResumeRefresh = false; //定位进行中时跳过onResume中的刷新，列表加载成功后还原

    /**
     * 获取平台订单池列表
     *
     * @param page         当前页码
     * @param skill        技能标签
     * @param pageSize     每页展示条数
     * @param POOLTYPE     单池标记  0-普通单；1-快抢单
     */
    private void requestOrderList(final int page, String skill, String PROVINCE, String CITY, int pageSize,
                                  String POOLTYPE, String ISalloworder, int sourceFlag) {
        // The progress indicator is closed by dismiss() on success or replaced by the status
        // message on other outcomes.
        showProgress("");

        // Page and page size travel as strings. The callback's page parameter decides between
        // replacing and appending, independent of later pageNum changes.
        OrderRequests.getInstance().getEntityOrders(context, page + "", skill, PROVINCE, CITY, pageSize + "", POOLTYPE, ISalloworder, sourceFlag,
                new ResultCallback() {
                    @Override
                    public void onFailed() {
                        showErrorWithStatus("网络请求失败!");
                        finishFailedLoad(page);
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onSuccess(String result) {
                        CurrencyDataArray<EntityOrder> data = null;
                        // The anonymous TypeToken subclass keeps the generic argument, so Gson
                        // builds EntityOrder elements rather than maps. The raw cast below is why
                        // unchecked warnings are suppressed.
                        TypeToken type = new TypeToken<CurrencyDataArray<EntityOrder>>() {
                        };

                        data = (CurrencyDataArray) new Gson().fromJson(result, type.getType());

                        // Only code "1" counts as success. Code "0" may also route the user to
                        // authentication after 1.5 s, and any other code just shows the server
                        // message.
                        if ("1".equals(data.getCode())) {
                            dismiss();
                            // Page 1 replaces the adapter contents and ends the pull-to-refresh
                            // state; later pages append and end the load-more state.
                            if (page == 1) {
                                orderPoolAdapter.replaceItems(data.getData());
                                listView.onRefreshComplete();
                            } else {
                                orderPoolAdapter.addItems(data.getData());
                                listView.onLoadMoreComplete();
                            }

                            // An empty page disables further loading and undoes the increment,
                            // e.g. an empty page 3 leaves pageNum at 2. An empty first page leaves
                            // it at 0.
                            if (data.getData().size() <= 0) {
                                listView.onNoLoadMore();
                                pageNum--;
                            }
                            skipResumeRefresh = false; //还原用于控制onResume中刷新的标记
                        } else if ("0".equals(data.getCode())) {
                            showInfoWithStatus(data.getMessage());
                            // Schedules message 102 at most while retryEnabled is true;
                            // handleMessage turns it off, so the authentication page opens once.
                            if (retryEnabled)
                                handler.sendEmptyMessageDelayed(102, 1500); //跳转认证页面
                            finishFailedLoad(page);
                        } else {
                            showInfoWithStatus(data.getMessage());
                            finishFailedLoad(page);
                        }
                    }
                });
    }

    //拼接接收单子确定提醒
    private String buildConfirmMessage(String time, String productName, String serverName,
                                       String place, String upPlace, double serviceCharge) {
        // Picks one of three confirmation texts from the charge and service name. onGrab2 always
        // passes a charge of 0, so enterprise grabs never show a fee.
        String message;

        // Exact comparison: any non-zero charge, even a fraction, selects the fee texts.
        if (serviceCharge == 0) {
            //没有服务费时
            message = "您确定接受 " + time + " 上门服务 【" + productName
                    + "】【" + serverName + "】，地址：" + upPlace + "  的订单？";
        } else {
            // For these five service names the message shows the begin address (place); every
            // other service shows the end address (upPlace). For example, a "送装" order with charge
            // 100.0 shows the begin address and the fee trimmed by StringUtil.cutOutNum from
            // "100.0".
            if ("只送".equals(serverName) || "送装".equals(serverName) || "移机".equals(serverName)
                    || "移内机".equals(serverName) || "移外机".equals(serverName)) {
                //部分服务展示起始地址
                message = "您确定接受 " + time + " 上门服务 【" + productName
                        + "】【" + serverName + "】，地址：" + place + "  服务费：" + StringUtil.cutOutNum(serviceCharge + "") + "元（不包含材料及其它费用）的订单？";
            } else {
                message = "您确定接受 " + time + " 上门服务 【" + productName
                        + "】【" + serverName + "】，地址：" + upPlace + "  服务费：" + StringUtil.cutOutNum(serviceCharge + "") + "元（不包含材料及其它费用）的订单？";
            }
        }

        return message;
    }

    /**
     * 获取企业单池列表
     *
     * @param page         当前页码
     * @param skill        技能标签
     * @param pageSize     每页展示条数
     */
    private void requestSinglePoolList(int page, String skill, int pageSize, String FACILITATORID,
                                       String ISCONFIRM, String MOBILE, String KEYWORDS) {

        // Follows the same page, empty-page and code handling as requestOrderList, but with the
        // enterprise adapter and request parameters.
        showProgress("");

        OrderRequests.getInstance().getOrderList(getContext(), page, skill, pageSize, FACILITATORID,
                ISCONFIRM, MOBILE, KEYWORDS,
                new ResultCallback() {
                    @Override
                    public void onFailed() {
                        showErrorWithStatus("获取单池列表失败!");

                        // Failure ends both list states at once and marks the list as finished;
                        // pageNum keeps the value it had when the request was sent.
                        listView.onLoadMoreComplete();
                        listView.onRefreshComplete();
                        listView.onNoLoadMore();
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onSuccess(String result) {
                        CurrencyDataArray<SinglePoolOrder> data = null;
                        TypeToken type = new TypeToken<CurrencyDataArray<SinglePoolOrder>>() {
                        };

                        data = (CurrencyDataArray) new Gson().fromJson(result, type.getType());

                        if (data.getCode().equals("1")) {
                            dismiss();
                            if (page == 1) {
                                singlePoolAdapter.replaceItems(data.getData());
                                listView.onRefreshComplete();
                            } else {
                                singlePoolAdapter.addItems(data.getData());
                                listView.onLoadMoreComplete();
                            }

                            // Same empty-page rule as the platform list: stop further loading and
                            // step pageNum back.
                            if (data.getData().size() <= 0) {
                                listView.onNoLoadMore();
                                pageNum--;
                            }

                        } else if ("0".equals(data.getCode())) {
                            showInfoWithStatus(data.getMessage());
                            if (retryEnabled)
                                handler.sendEmptyMessageDelayed(102, 1500);
                            finishFailedLoad(page);
                        } else {
                            showInfoWithStatus(data.getMessage());
                            finishFailedLoad(page);
                        }
                    }
                });
    }

    /**
     * Wires the list, tabs and title bar. Organization accounts get the enterprise adapter on
     * screen; others get the entity-order adapter. The skill tag is loaded before any request
     * runs.
     */
    private View initViews(View view) {
        listView = view.findViewById(R.id.order_pool_lv);
        ImageView backIcon = view.findViewById(R.id.back_iv);
        contentLayout = view.findViewById(R.id.title_bar_layout);
        RadioGroup rg = view.findViewById(R.id.rg);
        normalTab = view.findViewById(R.id.rb_find_order_lefticon);
        specialTab = view.findViewById(R.id.rb_flash_grab);
        // Checked before the listener is attached, so selecting the default tab does not fire
        // onCheckedChanged and start a request here.
        normalTab.setChecked(true); //选中默认项（普通）
        rg.setOnCheckedChangeListener(this);

        backIcon.setOnClickListener(this);

        // Organization accounts get the enterprise title without the pool switch. Others get the
        // switch, and initTitleBar sets sourceFlag to 1 for them.
        if (isOrganization()) {
            //企业单池
            initTitleBar(view, "企业单池", false);
            singlePoolAdapter = new SinglePoolOrderAdapter(getContext(), null, R.layout.item_find_order);
            singlePoolAdapter.setListener(this);
            orderPoolAdapter = new EntityOrderAdapter(getContext(), null, R.layout.item_find_order);
            orderPoolAdapter.setListener(this);
            listView.setAdapter(singlePoolAdapter);
        } else {
            initTitleBar(view, "单池", true);
            orderPoolAdapter = new EntityOrderAdapter(getContext(), null, R.layout.item_find_order);
            orderPoolAdapter.setListener(this);
            listView.setAdapter(orderPoolAdapter);
        }

        listView.setOnLoadListener(this);
        listView.setOnRefreshListener(this);

        // An empty or missing saved skill string falls back to "", so requests never receive null
        // for the skill.
        if (!StringUtil.isEmpty(SharedUtils.getInstance().getTagSp("TAG_SKILL_STR"))) {
            skillTag = SharedUtils.getInstance().getTagSp("TAG_SKILL_STR");
        } else {
            skillTag = "";
        }

        //项目--进入订单详情页
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores rapid repeat taps so the detail page is not opened twice.
                if (NoDoubleClickUtils.isFastDoubleClick())
                    return;

                Intent intent = new Intent(context, OrderInfoActivity.class);
                if (isOrganization()) {

                    // The title decides which adapter backs the row and which orderType the detail
                    // page receives: "1" for platform, "0" for enterprise.
                    if ("平台单池".equals(titleView.getText().toString())) {
                        // Item-click positions run one ahead of adapter positions, so position - 1
                        // maps the tapped row back to its adapter entry. The adapter callbacks
                        // below use positions unshifted.
                        intent.putExtra("orderId", orderPoolAdapter.getItem(position - 1).getId());
                        intent.putExtra("orderType", "1"); //告知详情页，当前订单属于平台单池订单
                    } else {
                        intent.putExtra("orderId", singlePoolAdapter.getItem(position - 1).getId());
                        intent.putExtra("orderType", "0"); //告知详情页，当前订单属于企业单池订单
                    }
                } else {
                    EntityOrder order = orderPoolAdapter.getItem(position - 1);
                    intent.putExtra("orderId", order.getId());
                    // Non-organization rows pass the order's own search source flag instead of an
                    // orderType.
                    intent.putExtra("searchSourceFlag", order.getSearchsourceflag());
                }
                intent.putExtra("poolType", poolType); //告知是查看常规单还是快抢单的详情
                startActivity(intent);
            }
        });

        // searchIcon is assigned in initTitleBar, so that call above must run before this line.
        searchIcon.setOnClickListener(this);
        view.findViewById(R.id.tv_merchant_Pool).setOnClickListener(this);

        return view;
    }

    /**
     * Keeps the keyword in searchKeyword so later refreshes and load-more calls on the enterprise
     * list keep the same filter; this path only queries the enterprise list.
     */
    private void onSearch(String keyword) {
        pageNum = 1;
        searchKeyword = keyword;
        requestSinglePoolList(1, skillTag, pageSize, getSubscriber().getFacilitatorid(), "1", getSubscriber().getId(), searchKeyword);
    }

    /**
     * 抢单  商家
     *
     * @param terminaluserId 抢单人工号
     * @param terminaluser   抢单人名字
     * @param terminalmobile 抢单人手机号
     * @param id             任务id
     * @param orderId        订单ID
     * @param servertag      抢单人技能
     */
    private void grabSinglePoolOrder(String terminaluserId, String terminaluser,
                                     String terminalmobile, String id, String orderId, String servertag, String FACILITATORID) {
        // Used for quick-grab orders from onGrab. Whatever code the server returns, the list
        // refreshes 1.5 s later; a network failure shows an error and schedules no refresh.
        showProgress("");

        OrderRequests.getInstance().merchantRobOrder(context, terminaluserId, terminaluser, terminalmobile,
                id, orderId, servertag, FACILITATORID, new ResultCallback() {
                    @Override
                    public void onFailed() {
                        showErrorWithStatus("网络请求失败");
                    }

                    @Override
                    public void onSuccess(String result) {
                        dismiss();
                        CurrencyResponse data = new Gson().fromJson(result, CurrencyResponse.class);

                        if ("1".equals(data.getCode())) {
                            showSuccessWithStatus("抢单成功!");
                        } else {
                            showInfoWithStatus(data.getMessage());
                        }
                        handler.sendEmptyMessageDelayed(100, 1500);
                    }
                });
    }

    /**
     * 抢单  网点
     *
     * @param terminaluserId 抢单人工号
     * @param terminaluser   抢单人名字
     * @param terminalmobile 抢单人手机号
     * @param pickId         订单PICK_ID
     * @param pickOrderId    订单ORDER_ID
     * @param servertag      抢单人技能
     * @param latitude       抢单人纬度
     * @param longitude      抢单人经度
     */
    private void grabOrderFromPool(String terminaluserId, String terminaluser, String terminalmobile, String pickId, String pickOrderId,
                                   String servertag, String FACILITATORID, String latitude, String longitude) {
        // Shows no progress itself, because confirmGrab shows it first. Both server outcomes
        // schedule a refresh after 1.5 s; a network failure does not.
        OrderRequests.getInstance().robOrder(context, terminaluserId, terminaluser, terminalmobile, pickId,
                pickOrderId, servertag, FACILITATORID, latitude, longitude, new ResultCallback() {
                    @Override
                    public void onFailed() {
                        showErrorWithStatus("网络请求失败");
                    }

                    @Override
                    public void onSuccess(String result) {
                        dismiss();
                        CurrencyResponse data = new Gson().fromJson(result, CurrencyResponse.class);
                        if ("1".equals(data.getCode())) {
                            showSuccessWithStatus("抢单成功!");
                            handler.sendEmptyMessageDelayed(100, 1500);
                        } else {
                            showInfoWithStatus(data.getMessage());
                            handler.sendEmptyMessageDelayed(100, 1500);
                        }
                    }
                });
    }

    /**
     * 确认抢单
     */
    private void confirmGrab() {
        // Sends the ids stored in pickId and pickOrderId plus the current coordinates as strings,
        // so callers must set both fields first.
        showProgress("");

        grabOrderFromPool(getSubscriber().getId(), getSubscriber().getName(), getSubscriber().getMobile(), pickId, pickOrderId,
                SharedUtils.getInstance().getTagSp("TAG_SKILL_STR"), getSubscriber().getFacilitatorid(), latitude + "", longitude + "");
    }

    /**
     * Sizes the status-bar spacer to the real status-bar height on KitKat and later and hides it
     * on older systems, then sets up the title. The flag chooses between the merchant/platform
     * switch and the search icon.
     */
    public void initTitleBar(View view, String title, boolean isOpenQuickOrder) {
        statusBarView = view.findViewById(R.id.status_bar_view);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams statusLayoutParams = statusBarView.getLayoutParams();
            statusLayoutParams.height = ScreenUtils.getStatusHeight(context);
            statusBarView.setLayoutParams(statusLayoutParams);
        } else {
            statusBarView.setVisibility(View.GONE);
        }

        titleView = view.findViewById(R.id.order_tile);
        leftIcon = view.findViewById(R.id.back_iv);
        searchIcon = view.findViewById(R.id.search_iv);
        poolTypeGroup = view.findViewById(R.id.order_pooltype_rg);
        merchantRadio = view.findViewById(R.id.rb_pooltype_merchant);
        platformRadio = view.findViewById(R.id.rb_pooltype_platform);

        if (title != null)
            titleView.setText(title);

        if (isOpenQuickOrder) {
            //展示区分企业和平台单池类型的RadioGroup切换按钮
            searchIcon.setVisibility(View.GONE);
            poolTypeGroup.setVisibility(View.VISIBLE);
            // Starts as merchant (1), so the first loads for non-organization accounts ask for the
            // merchant pool.
            sourceFlag = 1;
            poolTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    //checkedId 是  R.id.rb_pooltype_merchant 就是企业单，R.id.rb_pooltype_platform 就是平台单
                    switch (checkedId) {
                        case R.id.rb_pooltype_merchant: //企业
                            sourceFlag = 1;
                            pageNum = 1;
                            // Both options restart from page 1 with the default area, so switching
                            // never appends to the other pool's rows.
                            requestOrderList(pageNum, skillTag, defaultProvince, defaultCity, pageSize,
                                    poolType, getSubscriber().getId(), sourceFlag);
                            break;
                        case R.id.rb_pooltype_platform: //平台
                            sourceFlag = 0;
                            pageNum = 1;
                            requestOrderList(pageNum, skillTag, defaultProvince, defaultCity, pageSize,
                                    poolType, getSubscriber().getId(), sourceFlag);
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            poolTypeGroup.setVisibility(View.GONE);
            searchIcon.setVisibility(View.VISIBLE);
            searchIcon.setImageResource(R.mipmap.ic_dispatch_search);
        }
    }

    //企业抢单
    @Override
    public void onGrab2(int position) {
        // Takes the first service entry of the order for the product and service names shown in
        // the confirmation.
        final SinglePoolOrder order = singlePoolAdapter.getItem(position);
        OrderServerInfo orderServerInfo = order.getOrderServerInfoVoList().get(0);
        final String serverName = orderServerInfo.getServername();

        String tip;
        // If building the text throws, a generic confirmation question is shown instead and the
        // grab can still go ahead.
        try {
            tip = buildConfirmMessage(order.getDemanddate(), orderServerInfo.getProductname(),
                    serverName, order.getBeginaddress(), order.getEndaddress(), 0);
        } catch (Exception e) {
            e.printStackTrace();
            tip = "确定接受这条订单吗?";
        }

        new ReversedCustomPop(context, tip, new ReversedCustomPop.ClickResultListener() {
            @Override
            public void ClickResult(boolean isSure) {
                if (isSure) {
                    // Stores the chosen order's ids in the shared fields that confirmGrab sends.
                    pickId = order.getId();
                    pickOrderId = order.getOrderid();
                    confirmGrab();
                }
            }
        }).showAtLocation(listView, Gravity.NO_GRAVITY, 0, 0);
    }

    @Override
    public void onQuote2(int position) {
        // Uses the adapter position unshifted, unlike the row click, and picks the adapter and
        // orderType by the title text.
        Intent intent = new Intent(context, OrderInfoActivity.class);
        if ("平台单池".equals(titleView.getText().toString())) {
            intent.putExtra("orderId", orderPoolAdapter.getItem(position).getId());
            intent.putExtra("orderType", "1"); //告知详情页，当前订单属于平台单池订单
        } else {
            intent.putExtra("orderId", singlePoolAdapter.getItem(position).getId());
            intent.putExtra("orderType", "0"); //告知详情页，当前订单属于企业单池订单
        }

        intent.putExtra("poolType", poolType); //告知是查看常规单还是快抢单的详情
        startActivity(intent);
    }

    @Override
    public void onViewClick(View v) {
        // Back opens MainActivity with extra id "1". Search opens a keyword dialog that feeds
        // onSearch. The merchant pool entry opens only for non-organization accounts.
        int id = v.getId();
        if (id == R.id.back_iv) {
            Intent intentToHome = new Intent(context, MainActivity.class);
            intentToHome.putExtra("id", "1");
            startActivity(intentToHome);
        } else if (id == R.id.search_iv) {
            OrderSearchDialogFragment searchDialogFragment = new OrderSearchDialogFragment();
            searchDialogFragment.setListener(keyword -> onSearch(keyword));
            searchDialogFragment.show(getFragmentManager(), "searchDialog");
        } else if (id == R.id.tv_merchant_Pool) {
            if (!isOrganization()) {
                //处于服务商状态下
                Intent qualityIntent = new Intent(context, MerchantOrderPoolActivity.class);

                startActivity(qualityIntent);
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Always returns false. Message 101 opens settings; nothing in this class sends it.
        switch (msg.what) {
            case 100:   //刷新列表
                onRefresh();
                break;
            case 101:
                startActivity(new Intent(getContext(), SettingActivity.class)); //跳转设置界面
                break;
            case 102:
                startActivity(new Intent(getContext(), AuthenticationActivity.class)); //跳转认证页面
                // Cleared so later "0" responses do not open the authentication page again.
                retryEnabled = false;
                break;
        }
        return false;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The tabs have no effect on the enterprise list.
        if ("企业单池".equals(titleView.getText().toString())) {
            return;
        }

        switch (checkedId) {
            // Both tabs restart at page 1 and reload using the raw located province/city, which
            // are null until a location arrives.
            case R.id.rb_find_order_lefticon: //普通
                pageNum = 1;
                poolType = "0";
                // The selected tab gets the app colour and the other gets grey; only the
                // quick-grab list shows distances.
                normalTab.setTextColor(ContextCompat.getColor(context, R.color.appColor));
                specialTab.setTextColor(ContextCompat.getColor(context, R.color.gray_text));
                orderPoolAdapter.setShowDistance(false); //普通单不显示距离
                requestOrderList(pageNum, skillTag, province, city, pageSize, poolType, getSubscriber().getId(), sourceFlag);
                break;
            case R.id.rb_flash_grab: //快抢
                pageNum = 1;
                poolType = "1";
                normalTab.setTextColor(ContextCompat.getColor(context, R.color.gray_text));
                specialTab.setTextColor(ContextCompat.getColor(context, R.color.appColor));
                orderPoolAdapter.setShowDistance(true); //快抢单显示距离
                requestOrderList(pageNum, skillTag, province, city, pageSize, poolType, getSubscriber().getId(), sourceFlag);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        instance = this;
        View view = inflater.inflate(R.layout.fragment_order_pool, container, false);

        initViews(view);

        // Reset after initViews so enterprise requests send "" rather than null as the keyword
        // until a search sets one.
        searchKeyword = "";

        return view;
    }

    /** Ends the list's refresh (page 1) or load-more after a failed page, stepping the page back. */
    private void finishFailedLoad(int page) {
        if (page == 1) {
            listView.onRefreshComplete();
        } else {
            listView.onLoadMoreComplete();
            // For example, a failed page 3 leaves pageNum at 2, so the next load-more asks for
            // page 3 again. Page 1 needs no rollback because every refresh sets pageNum to 1.
            pageNum--;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending delayed messages so no refresh or page navigation runs after destruction,
        // then stops the location helper if one was created.
        handler.removeCallbacksAndMessages(null);
        if (locationUtils != null)
            locationUtils.onDestroy();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; the callbacks undo it when the page comes back empty or
        // fails.
        pageNum++;

        if (isOrganization()) {
            // The organization platform branch always sends sourceFlag 0 and the default area.
            if ("平台单池".equals(titleView.getText().toString())) {
                requestOrderList(pageNum, skillTag, defaultProvince, defaultCity, pageSize,
                        poolType, getSubscriber().getId(), 0);
            } else {
                requestSinglePoolList(pageNum, skillTag, pageSize, getSubscriber().getFacilitatorid(), "1", getSubscriber().getId(), searchKeyword);
            }
        } else {
            requestOrderList(pageNum, skillTag, defaultProvince, defaultCity, pageSize, poolType, getSubscriber().getId(), sourceFlag);
        }
    }

    //定位监听事件
    @Override
    public void onLocation(AMapLocation aMapLocation) {
        // Stores the fix, promotes non-empty province and city to the default area, then
        // refreshes. This performs the load that onResume skipped.
        latitude = aMapLocation.getLatitude();

        longitude = aMapLocation.getLongitude();
        province = aMapLocation.getProvince();
        city = aMapLocation.getCity();

        if (!StringUtil.isEmpty(province)) { //定位未取到省份时保留默认值
            defaultProvince = province;
        }

        if (!StringUtil.isEmpty(city)) { //定位未取到城市时保留默认值
            defaultCity = city;
        }

        onRefresh();
    }

    @Override
    public void onLocationFail() {
        // Without a fix, the list still loads with whatever default area is stored.
        ToastUtil.showToast(context, "请开启定位权限或位置信息");
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Routes page 1 to the list the current account and title select, using the same branches
        // as onLoadMore.
        pageNum = 1;

        if (isOrganization()) {
            if ("平台单池".equals(titleView.getText().toString())) {
                requestOrderList(pageNum, skillTag, defaultProvince, defaultCity, pageSize,
                        poolType, getSubscriber().getId(), 0);
            } else {
                requestSinglePoolList(pageNum, skillTag, pageSize, getSubscriber().getFacilitatorid(), "1", getSubscriber().getId(), searchKeyword);
            }
        } else {
            requestOrderList(pageNum, skillTag, defaultProvince, defaultCity, pageSize, poolType, getSubscriber().getId(), sourceFlag);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Skips the load while a location request started in onStart is pending; the location
        // callbacks refresh instead.
        if (skipResumeRefresh) return;
        onRefresh();
    }

    @Override
    public void onStart() {
        // Runs on every start, ahead of onResume, for non-organization accounts only. It raises
        // skipResumeRefresh so the list waits for a location result or a permission refusal.
        super.onStart();

        //定位
        if (!isOrganization()) {
            showProgress("");
            skipResumeRefresh = true;
            // The permission request goes through MainActivity.instance with request code 100.
            PermissionUtil.checkPermissionWithFail(MainActivity.instance, Manifest.permission.ACCESS_COARSE_LOCATION, "请开启定位权限...", 100, new PermissionUtil.PermissionResultWithFailListener() {
                @Override
                public void havePermission() {
                    // Reuses one helper across starts; onDestroy releases it.
                    if (locationUtils == null)
                        locationUtils = new LocationUtils(context, OrderPoolFragment.this);
                    locationUtils.startLocation();
                }

                @Override
                public void noPermission() {
                    // Without permission no location request starts and the list loads with the
                    // default area.
                    dismiss();
                    onRefresh();
                }
            });
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    //抢单
    @Override
    public void onGrab(int position) {
        // Builds the confirmation from the entity order, then grabs through one of two calls
        // depending on the current tab.
        final EntityOrder order = orderPoolAdapter.getItem(position);
        final String serverName = order.getServername();

        String tip;
        try {
            double tempPrice;
            // Price type "0" multiplies the per-unit charge by the quantity, e.g. "30" × "3" =
            // 90.0; any other type uses the charge as is. A number that fails to parse falls back
            // to the generic question.
            if ("0".equals(order.getPricetype())) {
                tempPrice = Double.valueOf(order.getServicechargeMove()) * Double.valueOf(order.getNumber());
            } else {
                tempPrice = Double.valueOf(order.getServicechargeMove());
            }

            tip = buildConfirmMessage(order.getDemanddate(), order.getProductname(),
                    serverName, order.getBeginaddress(), order.getEndaddress(), tempPrice);
        } catch (Exception e) {
            e.printStackTrace();
            tip = "确定接受这条订单吗?";
        }

        new ReversedCustomPop(context, tip, new ReversedCustomPop.ClickResultListener() {
            @Override
            public void ClickResult(boolean isSure) {
                if (isSure) {
                    // The quick-grab tab uses the merchant grab with the order's ids directly; the
                    // normal tab stores the ids and goes through confirmGrab, which also sends
                    // coordinates.
                    if ("1".equals(poolType)) {
                        grabSinglePoolOrder(getSubscriber().getId(), getSubscriber().getName(), getSubscriber().getMobile(), order.getId(), order.getOrderid(),
                                SharedUtils.getInstance().getTagSp("TAG_SKILL_STR"), getSubscriber().getFacilitatorid());
                    } else {
                        pickId = order.getId();
                        pickOrderId = order.getOrderid();
                        confirmGrab();
                    }
                }
            }
        }).showAtLocation(listView, Gravity.NO_GRAVITY, 0, 0);
    }

    @Override
    public void onQuote(int position) {
        // Uses the adapter position unshifted and passes the order's search source flag along with
        // the pool type.
        Intent intent = new Intent(context, OrderInfoActivity.class);
        EntityOrder order = orderPoolAdapter.getItem(position);
        intent.putExtra("orderId", order.getId());
        intent.putExtra("poolType", poolType); //告知是查看常规单还是快抢单的详情
        intent.putExtra("searchSourceFlag", order.getSearchsourceflag());
        startActivity(intent);
    }

}
