/*
 * Drives the home tab of a service app: a rotating banner, a cycling notice line, the current city
 * and a grid of order counters, with taps routed either to login or to the matching screens. Once
 * location permission is granted, LocationUtils reports a fix to onLocation, which caches the
 * province and city and then requests order counts; an address picked in LocationAddressActivity
 * updates the same cache. Notices and banner images are requested when the view is bound. A
 * Handler cycles notice titles every two seconds through message 101, which onStop removes and
 * onResume posts again. initMenus rebuilds the menu list before counts are written into it by
 * position.
 */
package com.talnonia.service.ui.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.google.gson.Gson;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.CameraPosition;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.talnonia.service.R;
import com.talnonia.service.adapter.HomeMenuAdapter;
import com.talnonia.service.adapter.holder.BannerImageHolder;
import com.talnonia.service.base.BaseFragment;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.http.api.OrderActionRequests;
import com.talnonia.service.api.image.ImageApi;
import com.talnonia.service.api.NoticeApi;
import com.talnonia.service.model.CurrencyDataArray;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.HomeImg;
import com.talnonia.service.model.HomeImgs;
import com.talnonia.service.model.HomeMenu;
import com.talnonia.service.model.NoticeList;
import com.talnonia.service.model.OrderCount;
import com.talnonia.service.ui.login.LoginActivity;
import com.talnonia.service.ui.order.AppointOrderActivity;
import com.talnonia.service.ui.order.AssignmentOrderActivity;
import com.talnonia.service.ui.order.OutDateOrderActivity;
import com.talnonia.service.ui.order.SettlementOrderActivity;
import com.talnonia.service.ui.personal.LocationAddressActivity;
import com.talnonia.service.ui.personal.NoticeActivity;
import com.talnonia.service.ui.personal.ShareActivity;
import com.talnonia.service.utils.LocationUtils;
import com.talnonia.service.utils.PermissionUtil;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.utils.ToastUtil;
import com.talnonia.service.widget.DragTextView;
import com.talnonia.service.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own map LocationSource and camera listener (both left empty), the location
 * callback for LocationUtils, the Handler callback for the notice timer and the item-click
 * listener for the menu grid.
 */
public class HomeFragment extends BaseFragment implements LocationSource, AMap.OnCameraChangeListener, LocationUtils.onLocationListener, Handler.Callback, AdapterView.OnItemClickListener {

    private final static String TAG = HomeFragment.class.getSimpleName();

    /**
     * Created only inside the permission callback in onCreate; stays null until that callback
     * runs.
     */
    private LocationUtils locationUtils;

    private double latitude, longitude;
    private String province;
    private String city;
    /**
     * Last non-empty province, from either a location fix or a picked address; sent with the
     * order-count request.
     */
    private String cachedProvince;
    /**
     * Last non-empty city; shown in the city label after an address is picked and sent with the
     * order-count request.
     */
    private String cachedCity;
    private String address;
    private String district;
    private DragTextView shareView;
    private TextSwitcher noticeSwitcher;

    private MyGridView menuGrid;

    private Handler handler;

    /**
     * Notice titles to cycle; null until the first successful notice response, which is why
     * onResume checks it before starting the timer.
     */
    private String[] notices;
    /**
     * Running position into notices, reduced modulo its length each time a title is shown.
     */
    private int noticeIndex;
    /**
     * Menu entries in grid order, built by initMenus with four or five entries depending on role.
     */
    private List<HomeMenu> menus;
    private HomeMenuAdapter menuAdapter;


    private ConvenientBanner banner;

    private LinearLayout orderLayout;

    private RelativeLayout headerLayout;
    private LinearLayout pendingOrderLayout;
    private LinearLayout todayTaskLayout;
    private LinearLayout appointLayout;
    private LinearLayout settlementLayout;
    private TextView cityText;
    private LinearLayout locationLayout;
    private ImageView messageIcon;

    /**
     * Coordinates of the last address picked in LocationAddressActivity; a 0 in either one is
     * treated as no pick yet.
     */
    private double targetLatitude, targetLongitude;

    private String adName;


    /**
     * Image sources for the banner; starts with one default entry, which stays if loading returns
     * no images.
     */
    private List<String> bannerUrls = new ArrayList<>();
    /**
     * Makes the login screen open automatically at most once per fragment instance.
     */
    private boolean firstResume = true;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared first so only the single default entry is present before images load.
        bannerUrls.clear();
        // default banner image, given as a resource id
        bannerUrls.add("2131492922");

        // Location starts only inside the havePermission callback; until it fires, no fix arrives
        // and order counts are not requested. 100 is the request code passed along.
        PermissionUtil.checkPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION, "请开启定位权限...", 100, new PermissionUtil.PermissionResultListener() {
            @Override
            public void havePermission() {
                locationUtils = new LocationUtils(context, HomeFragment.this);
                locationUtils.startLocation();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        bindViews(view);
        return view;
    }


    /**
     * 加载banner
     */
    private void loadBanners() {
        // On success, the default entry is replaced only when the returned list is non-empty, and
        // the banner is then built; onFailed does nothing, so setupBanner is not called on a
        // failed request.
        ImageApi.getInstance().getImages(context, "1", new ResultCallback() {

            @Override
            public void onSuccess(String string) {
                Gson jsonHelp = new Gson();
                CurrencyResponse<HomeImgs> response = jsonHelp.fromJson(string, new com.google.gson.reflect.TypeToken<CurrencyResponse<HomeImgs>>() {
                }.getType());

                // Any other response code keeps the current list but still falls through to
                // setupBanner.
                if ("1".equals(response.getCode())) {
                    if (response.getData().getDataList().size() > 0) {
                        bannerUrls.clear();

                        for (HomeImg img : response.getData().getDataList()) {
                            bannerUrls.add(img.getImgList());
                        }
                    }

                }

                setupBanner();
            }

            @Override
            public void onFailed() {

            }
        });
    }


    /**
     * 加载通知
     */
    private void loadNotices() {
        // On success, titles are parsed into notices and the rotating switcher is started; a
        // failed request shows an error and leaves notices untouched.
        NoticeApi.getInstance().getNoticeList(context, "1", "5", "0", "2", "1", new ResultCallback() {
            @Override
            public void onFailed() {
                showInfoWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String string) {
                Gson jsonHelp = new Gson();
                CurrencyDataArray<NoticeList> response = jsonHelp.fromJson(string, new com.google.gson.reflect.TypeToken<CurrencyDataArray<NoticeList>>() {
                }.getType());

                // With a code other than "1", notices keeps its previous value and the switcher is
                // not started here.
                if ("1".equals(response.getCode())) {
                    if (response.getData().size() > 0) {
                        notices = new String[response.getData().size()];
                        for (int i = 0; i < response.getData().size(); i++) {
                            String title = response.getData().get(i).getTitle();
                            notices[i] = title;
                        }
                    } else {
                        // An empty list gets one placeholder entry, so the array is never empty in
                        // this branch and the rotation still has a title to show.
                        notices = new String[1];
                        notices[0] = "暂无最新活动公告";
                    }

                    startNoticeSwitch();
                }

            }
        });
    }


    /**
     * Needs a logged-in subscriber. Requests counts for the cached province and city, with service
     * type 1 for organizations and 2 otherwise.
     */
    private void loadOrderCounts() {
        if (getSubscriber() == null)
            return;

        int serviceType = isOrganization() ? 1 : 2;

        OrderActionRequests.getInstance().getOrderCount(context, getSubscriber().getSkillId(), getSubscriber().getId(), cachedProvince, cachedCity
                , serviceType, getSubscriber().getFacilitatorid(), new ResultCallback() {
                    @Override
                    public void onSuccess(String string) {
                        Gson jsonHelp = new Gson();
                        CurrencyResponse<OrderCount> response = jsonHelp.fromJson(string,
                                new com.google.gson.reflect.TypeToken<CurrencyResponse<OrderCount>>() {
                                }.getType());

                        // The indexes below must match the order built by initMenus. Organizations
                        // have 4 entries (0 to 3), others have 5, so index 4 exists only for
                        // non-organizations. initMenus is run first so the entries match the
                        // current role.
                        if ("1".equals(response.getCode())) {
                            initMenus();
                            setMenuItem(0, "待抢工单", response.getData().getPoolCount());
                            setMenuItem(1, "今日任务", response.getData().getTodayCount());
                            setMenuItem(2, "待约工单", response.getData().getStatCount());

                            if (getSubscriber() == null || isOrganization()) { // 如果是机构身份则没有待结工单
                                setMenuItem(3, "超期工单", response.getData().getTimeOutCount());
                            } else {
                                setMenuItem(3, "待结工单", response.getData().getSettlementCount());
                                setMenuItem(4, "超期工单", response.getData().getTimeOutCount());
                            }

                            // Pushes the filled list to the grid; until now the grid showed the
                            // zero counters set by initMenus.
                            menuAdapter.replaceItems(menus);
                        } else {
                            // A non-"1" code shows the server's message and leaves the grid
                            // unchanged.
                            showErrorWithStatus(response.getMessage());
                        }


                    }

                    @Override
                    public void onFailed() {

                    }
                });
    }

    /**
     * Builds a fresh list of zero counters and shows it: four entries when there is no subscriber
     * or the role is organization, and five otherwise, with the settlement entry placed before the
     * overdue one.
     */
    private void initMenus() {
        menus = new ArrayList<>();
        setMenuItem(-1, "待抢工单", 0);
        setMenuItem(-1, "今日任务", 0);
        setMenuItem(-1, "待约工单", 0);

        if (getSubscriber() == null || isOrganization()) { // 如果是机构身份则没有待结工单
            setMenuItem(-1, "超期工单", 0);
        } else {
            setMenuItem(-1, "待结工单", 0);
            setMenuItem(-1, "超期工单", 0);
        }

        menuAdapter.replaceItems(menus);
    }


    /**
     * 绑定控件
     *
     * @param v
     */
    private void bindViews(View v) {
        // Every view is looked up first, because the listeners, handler and adapter set up below
        // are used by the loads started at the end.
        pendingOrderLayout = (LinearLayout) v.findViewById(R.id.pending_order_layout);
        todayTaskLayout = (LinearLayout) v.findViewById(R.id.today_task_layout);
        appointLayout = (LinearLayout) v.findViewById(R.id.appoint_layout);
        settlementLayout = (LinearLayout) v.findViewById(R.id.settlement_layout);
        noticeSwitcher = (TextSwitcher) v.findViewById(R.id.notice_switcher);
        locationLayout = (LinearLayout) v.findViewById(R.id.location_layout);
        cityText = (TextView) v.findViewById(R.id.city);
        messageIcon = (ImageView) v.findViewById(R.id.message_icon);
        headerLayout = (RelativeLayout) v.findViewById(R.id.header_layout);
        orderLayout = (LinearLayout) v.findViewById(R.id.order_layout);
        banner = (ConvenientBanner) v.findViewById(R.id.banner);
        shareView = (DragTextView) v.findViewById(R.id.share_view);


        menuGrid = (MyGridView) v.findViewById(R.id.grid);
        menuGrid.setOnItemClickListener(this);

        // The four ids registered here are the cases handled in onViewClick.
        messageIcon.setOnClickListener(this);
        locationLayout.setOnClickListener(this);
        shareView.setOnClickListener(this);
        noticeSwitcher.setOnClickListener(this);

        shareView.setCustomHeight(90);

        // The handler must exist before loadNotices, since startNoticeSwitch posts to it.
        handler = new Handler(this);
        noticeIndex = 0;

        // The adapter starts with no items. It must be set before initMenus, which calls
        // replaceItems on it.
        menuAdapter = new HomeMenuAdapter(context, null, R.layout.order_menu_item);
        menuGrid.setAdapter(menuAdapter);

        loadNotices();
        loadBanners();
        initMenus();
    }


    /**
     * 启动公告切换
     */
    private void startNoticeSwitch() {
        // Each view the switcher creates is a single-line, 14-size blue label, centred vertically
        // and ellipsized, so long titles are cut off at the end.
        noticeSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            public View makeView() {
                TextView textView = new TextView(context);
                textView.setSingleLine();
                textView.setTextSize(14);
                textView.setTextColor(Color.parseColor("#12b7f5"));
                textView.setEllipsize(TextUtils.TruncateAt.END);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_VERTICAL;
                textView.setLayoutParams(params);

                return textView;
            }
        });

        // Posting is skipped when message 101 is already queued, so repeated starts keep a single
        // two-second timer.
        if (notices.length > 0 && !handler.hasMessages(101))
            handler.sendEmptyMessageDelayed(101, 2000);
    }


    /**
     * Index -1 appends; any other index replaces the entry at that position, which must already
     * exist. For example, setMenuItem(4, ...) needs the five-entry list built for a
     * non-organization subscriber.
     */
    private void setMenuItem(int index, String title, int number) {
        HomeMenu menu = new HomeMenu();
        menu.setTitle(title);
        menu.setNumber(number);

        if (index == -1)
            menus.add(menu);
        else
            menus.set(index, menu);
    }


    /**
     * 初始化Banner
     */
    private void setupBanner() {
        // Uses bannerUrls directly as the page data and creates a new BannerImageHolder for each
        // page. The indicator uses the two page drawables, centred, with no item click handling.
        banner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator<BannerImageHolder>() {
            @Override
            public BannerImageHolder createHolder() {
                return new BannerImageHolder();
            }
        }, bannerUrls).setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setOnItemClickListener(null);
    }


    private void gotoLogin() {
        startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    public void onViewClick(View v) {
        // Notices, the notice line and sharing require a logged-in subscriber and otherwise open
        // login; the location entry is open to everyone.
        switch (v.getId()) {
            case R.id.message_icon: // 通知消息
                if (getSubscriber() == null) {
                    gotoLogin();
                } else {
                    startActivity(new Intent(context, NoticeActivity.class));
                }
                break;

            case R.id.notice_switcher:
                if (getSubscriber() != null) {
                    Intent intent = new Intent(context, NoticeActivity.class);
                    intent.putExtra("noticeType", "2");
                    startActivity(intent);
                } else {
                    gotoLogin();
                }
                break;

            case R.id.location_layout:
                // Without a picked address the picker opens with no coordinates; otherwise it gets
                // the last picked lat and lng. onActivityResult matches request code 1000.
                if (targetLatitude == 0 || targetLongitude == 0) {
                    Intent intent = new Intent(context, LocationAddressActivity.class);
                    startActivityForResult(intent, 1000);
                } else {
                    Intent intent = new Intent(context, LocationAddressActivity.class);
                    intent.putExtra("lat", targetLatitude);
                    intent.putExtra("lng", targetLongitude);
                    startActivityForResult(intent, 1000);
                }


                break;

            case R.id.share_view: // 分享
                if (getSubscriber() != null) {
                    startActivity(new Intent(context, ShareActivity.class));
                } else {
                    gotoLogin();
                }
                break;
        }
    }


    @Override
    public boolean handleMessage(Message message) {

        try {
            // Message 101 is the notice tick: show the current title, advance, and post the next
            // tick two seconds later.
            if (message.what == 101) {
                TextSwitcher switcher = (TextSwitcher) noticeSwitcher;

                // Example with 3 titles: noticeIndex runs 0, 1, 2 and shows titles 0, 1, 2. At 3
                // it shows 3 % 3 = 0, is reset to 0 and then incremented to 1, so the titles keep
                // cycling 0, 1, 2.
                switcher.setText(notices[noticeIndex % notices.length]);


                if (noticeIndex == notices.length) {
                    noticeIndex = 0;
                }

                noticeIndex++;

                handler.sendEmptyMessageDelayed(101, 2000);
            }

        } catch (Exception ex) {
            // Any exception is only logged. Because it is thrown before the re-post, rotation then
            // stops until onResume or startNoticeSwitch posts 101 again.
            ex.printStackTrace();
        }

        // Returning false lets the Handler also run its own handleMessage after this callback.
        return false;
    }


    /**
     * The map location-source and camera callbacks are left empty, so these events have no effect
     * here.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

    }

    @Override
    public void deactivate() {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Without result data there are no extras to read, so nothing changes.
        if (data == null)
            return;

        if (resultCode == Activity.RESULT_OK) {
            // 1000 is the request code used when the location entry opens LocationAddressActivity.
            if (requestCode == 1000) {
                //查地点
                province = data.getExtras().getString("PROVINCE");
                city = data.getExtras().getString("CITY");
                adName = data.getExtras().getString("AD");
                // The picked coordinates are kept so the next open of the picker starts from them.
                targetLatitude = data.getExtras().getDouble("LAT");
                targetLongitude = data.getExtras().getDouble("LNG");


                // Empty values do not overwrite the cache, so the last known province and city
                // survive a blank result.
                if (!StringUtil.isEmpty(province)) {
                    cachedProvince = province;
                }

                if (!StringUtil.isEmpty(city)) {
                    cachedCity = city;
                }

                // The label shows the cached city, not the raw result. Counts are not re-requested
                // here; the cache is used by the next loadOrderCounts.
                cityText.setText(cachedCity);

            }
        }
    }

    @Override
    public void onLocation(AMapLocation aMapLocation) {
        latitude = aMapLocation.getLatitude();
        longitude = aMapLocation.getLongitude();
        province = aMapLocation.getProvince();
        city = aMapLocation.getCity();
        district = aMapLocation.getDistrict();
        address = aMapLocation.getAddress();


        // Shows the raw city even when it is empty, while the cache below keeps the last non-empty
        // value.
        cityText.setText(city);

        if (!StringUtil.isEmpty(province)) {
            cachedProvince = province;
        }

        if (!StringUtil.isEmpty(city)) {
            cachedCity = city;
        }

        // Each fix re-requests order counts using the updated cache.
        loadOrderCounts();
    }

    @Override
    public void onLocationFail() {
        // Reached when LocationUtils reports a failure; only a toast is shown and counts are not
        // requested.
        ToastUtil.showToast(context, "请开启定位权限或位置信息");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Banner auto-scroll stops while the fragment is paused and restarts in onResume.
        banner.stopTurning();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pages turn every 5000 ms.
        banner.startTurning(5000);

        // Without a subscriber, login opens automatically only on the first resume; after that,
        // only taps that call gotoLogin open it.
        if (getSubscriber() == null && firstResume) {
            firstResume = false;
            startActivity(new Intent(context, LoginActivity.class));
        }

        // Restarts the notice timer that onStop removed, but only after notices have loaded and
        // only if no tick is pending.
        if (notices != null && !handler.hasMessages(101))
            handler.sendEmptyMessageDelayed(101, 2000);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops pending notice ticks so none fire while the fragment is stopped.
        handler.removeMessages(101);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every menu entry requires a subscriber.
        if (getSubscriber() == null) {
            gotoLogin();
            return;
        }

        // Dispatch is by title, so these strings must match those set in initMenus and
        // loadOrderCounts; an unmatched title does nothing.
        switch (menuAdapter.getItem(position).getTitle()) {
            case "待抢工单":
                // The pool entry opens a separate screen for organizations; everyone else goes to
                // MainActivity with id "0".
                if (isOrganization()) {
                    startActivity(new Intent(getContext(), OrganizationPoolActivity.class));
                } else {
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.putExtra("id", "0");
                    startActivity(intent);
                }

                break;

            case "今日任务":
                startActivity(new Intent(context, AssignmentOrderActivity.class));
                break;

            case "待约工单":
                startActivity(new Intent(context, AppointOrderActivity.class));
                break;

            case "待结工单":
                startActivity(new Intent(context, SettlementOrderActivity.class));
                break;

            case "超期工单":
                startActivity(new Intent(context, OutDateOrderActivity.class));
                break;
        }

    }
}
