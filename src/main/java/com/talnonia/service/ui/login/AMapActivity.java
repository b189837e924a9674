/*
 * Lets the user pick a service address on an AMap map and hands it back to the caller as the
 * activity result. When the map's location layer calls activate, the code either jumps to
 * coordinates passed in the intent or requests a single device fix. Each time the camera stops, a
 * POI search runs within 2000 m of the camera target and refills the list. Tapping a list entry
 * returns its province, city, district, a composed address and its coordinates, then finishes. The
 * change link opens a chain of province, city and district popups built by the package's callback
 * classes; the final choice updates the location label and geocodes that region to move the map.
 */
package com.talnonia.service.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.talnonia.service.R;
import com.talnonia.service.adapter.PoiItemAdapter;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.model.AreaInfo;
import com.talnonia.service.model.CurrencyDataArray;
import com.talnonia.service.ui.personal.LocationSearchActivity;
import com.talnonia.service.user.WorkerApi;
import com.talnonia.service.utils.NoDoubleClickUtils;
import com.talnonia.service.utils.ScreenUtils;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.widget.popupwindow.AreaInfoPop;

import java.util.ArrayList;
import java.util.List;

/*
* 选择地址
* */

public class AMapActivity extends BaseActivity implements LocationSource, AMapLocationListener {

    //搜索地址
    @BindView(R.id.mSearchAddressEt)
    EditText mSearchAddressEt;
    //改变地址
    @BindView(R.id.mChangeTv)
    TextView mChangeTv;
    //定位地址
    @BindView(R.id.mLocationTv)
    TextView mLocationTv;
    @BindView(R.id.mAddressList)
    ListView mAddressList;

    /**
     * Starts with no items; searchNearbyPois and the reverse-geocode listener replace its
     * contents, and onItemClick reads the tapped PoiItem back from it.
     */
    private PoiItemAdapter addressAdapter;

    @BindView(R.id.mMapView)
    MapView mMapView;

    private    AMap map;

    //定位服务封装类
    private AMapLocationClient locationClient;
    //定位服务配置类
    private AMapLocationClientOption locationOption;
    //地址搜索
    private GeocodeSearch geocodeSearch;

    /**
     * Set only from a successful device fix in onLocationChanged; they stay 0 when the intent's
     * coordinates were used instead.
     */
    private double latitude = 0;
    private double longitude = 0;

    private String address;

    /**
     * Assigned in onCreate, so it points at the most recently created instance of this screen.
     */
    public static    AMapActivity     instance   ;

    /**
     * Trimmed names of the current region, written only by updateLocationText; they fill the label
     * and tell moveToTop which entry to lift to the top of each popup list.
     */
    String             province;
    String             city    ;
    String             area    ;
    /**
     * Arguments of the most recent loadCities call, kept so that the back action of the district
     * popup can reload the same city list.
     */
    String             provinceName;
    String             cityName;

    /**
     * Cleared the first time activate uses the intent's coordinates, so any later activation falls
     * through to a real device fix.
     */
    private boolean firstLocate = true;

    /**
     * Pins the location icon at a fixed screen pixel, so it stays put while the map pans beneath
     * it rather than following a map coordinate.
     */
    private void addCenterMarker() {
        Marker mar = this.map.addMarker((new MarkerOptions()).visible(true).icon(BitmapDescriptorFactory.fromResource(R.mipmap.location)));
        // For example, with height H=1920 px, status bar S=72 px and density 3 (50 dp = 150 px, 95
        // dp = 285 px), y is (1920-150-72)/4 - 285 + 150 + 72, about 361 px, and x is half the
        // screen width.
        mar.setPositionByPixels(ScreenUtils.getScreenWidth(this) / 2, (ScreenUtils.getScreenHeight(this.mContext) - ScreenUtils.dip2px(this.mContext, 50.0F) - ScreenUtils.getStatusHeight(this.mContext)) / 4 - ScreenUtils.dip2px(this.mContext, 95.0F) + ScreenUtils.dip2px(this.mContext, 50.0F) + ScreenUtils.getStatusHeight(this.mContext));
        mar.showInfoWindow();
    }

    private void initMap() {
        // The guard makes repeated calls harmless; the listeners and the centre marker are
        // attached only once.
        if(this.map == null) {
            this.map = this.mMapView.getMap();
            this.map.setLocationSource(this);// 设置定位监听
            this.map.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
            this.map.setMyLocationEnabled(true);// 显示定位层并可触发定位
            // Only the finished camera move triggers a search, so a pan or a fling results in one
            // POI query at the point where the map comes to rest.
            this.map.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {
                    LatLng latLng = cameraPosition.target;
                    double lat = latLng.latitude;
                    double lon = latLng.longitude;
                    final LatLonPoint lp = new LatLonPoint(lat, lon);
                    searchNearbyPois(lp);
                }

                @Override
                public void onCameraChange(CameraPosition cameraPosition) {

                }
            });
            // Called after the location layer is enabled, so the centre marker is in place when
            // the first location result arrives.
            this.addCenterMarker();
        }
    }

    @Override
    public void OnClick(View v) {

    }

    private void initViews() {
        this.initTopBar("服务地址", null, true, false);
        // Because the field cannot take focus, a tap does not open the keyboard and instead
        // reaches onMSearchAddressEtClicked as a plain click.
        this.mSearchAddressEt.setFocusable(false);
        this.mSearchAddressEt.setFocusableInTouchMode(false);
        this.addressAdapter = new PoiItemAdapter(this, null);
        this.mAddressList.setAdapter(this.addressAdapter);
    }

    /**
     * The caller reads the keys PROVINCE, CITY, AD, ADD, LAT and LNG from the result intent, so a
     * renamed key silently breaks the caller.
     */
    private void returnPoi(PoiItem poiItem) {

        LatLonPoint latLonPoint = poiItem.getLatLonPoint();
        Double latitude = latLonPoint.getLatitude();
        Double longitude = latLonPoint.getLongitude();

        final Intent intent = new Intent();
        Bundle data = new Bundle();
        //地址
        data.putString("PROVINCE", poiItem.getProvinceName());
        data.putString("CITY", poiItem.getCityName());
        data.putString("AD", poiItem.getAdName());

        // The snippet is skipped when it is null or equal to the district name. With city C,
        // district D and title T, a snippet S gives "CDST", while a snippet equal to D gives "CDT"
        // and not "CDDT".
        if (poiItem.getSnippet() != null){
            if (poiItem.getSnippet().equals(poiItem.getAdName())){
                data.putString("ADD", poiItem.getCityName() + poiItem.getAdName() + poiItem.getTitle());
            }else{
                data.putString("ADD", poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet() + poiItem.getTitle());
            }
        }else{
            data.putString("ADD", poiItem.getCityName() + poiItem.getAdName() + poiItem.getTitle());
        }

        //坐标
        data.putDouble("LAT", latitude);
        data.putDouble("LNG", longitude);
        intent.putExtras(data);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /*desc 列表项， 行政区等级， 当前区域*/
    final List<AreaInfo> moveToTop(List<AreaInfo> desc, AreaLevel level, String area) {

        AreaInfo item = new AreaInfo();

        // The list is changed in place. The first entry whose name at the given level equals area
        // moves to index 0; for example, [A, B, C] with a match on C becomes [C, A, B]. area is
        // dereferenced, so it must not be null.
        switch (level) {
            case province:
                for (AreaInfo entity : desc) {
                    if (area.equals(entity.getProvice())) {
                        // 添加拷贝数据
                        item.setProvice(entity.getProvice());
                        item.setProviceId(entity.getProviceId());
                        // 移动位置
                        desc.remove(entity);
                        desc.add(0, entity);
                        // Returning right after the remove stops the for-each loop before it
                        // advances, which would otherwise throw ConcurrentModificationException.
                        return desc;
                    }
                }
                break;
            case city:
                for (AreaInfo entity : desc) {
                    if (area.equals(entity.getCity())) {
                        // 添加拷贝数据
                        item.setCity(entity.getCity());
                        item.setCityId(entity.getCityId());
                        // 移动位置
                        desc.remove(entity);
                        desc.add(0, entity);
                        return desc;
                    }

                }
                break;
            case area:
                for (AreaInfo entity : desc) {
                    if (area.equals(entity.getArea())) {
                        // 添加拷贝数据
                        item.setArea(entity.getArea());
                        item.setAreaId(entity.getAreaId());
                        // 移动位置
                        desc.remove(entity);
                        desc.add(0, entity);
                        return desc;
                    }
                }
                break;
            default:
                break;
        }
        // With no match the list comes back unchanged, in its original order.
        return desc;
    }

    /**
     * Picks which AreaInfo field moveToTop compares: the province, the city or the district name.
     */
    enum AreaLevel {
        province,
        city,
        area
    }

    /**
     * First step of the region chain: the province popup's item click calls loadCities, which
     * continues through CityListCallback and AreaListCallback.
     */
    final void loadProvinces() {
        showProgress("");
        WorkerApi.getInstance().getProvince(this, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String result) {
                CurrencyDataArray<AreaInfo> response = new com.google.gson.Gson().fromJson(result, new com.google.gson.reflect.TypeToken<CurrencyDataArray<AreaInfo>>() {
                }.getType());

                String code = response.getCode();
                // Only the code "1" is treated as success; any other code shows the server's
                // message and opens no popup.
                if ("1".equals(code)) {
                    List<AreaInfo> data = response.getData();
                    // The current province is floated to the top only when one is known, from the
                    // intent or from a location fix.
                    if (!StringUtil.isEmpty(province)) {
                        data = moveToTop(data, AreaLevel.province, province);
                    }
                    // The progress indicator started at the beginning of loadProvinces is closed
                    // only on success; the failure paths show a status message instead.
                    dismiss();
                    AreaInfoPop w = new AreaInfoPop(mContext, "省", true, true,
                                                    data, new AreaInfoPop.AreaItemClickListener() {
                        @Override
                        public void onAreaItemClick(String data, String text, String province) {
                            // Passes the item's data string and its display text; loadCities
                            // stores both so the chain can go back to this step later.
                            loadCities(data, text);
                        }
                    },
                                                    new AreaInfoPop.AreaBackClickListener() {
                                                        @Override
                                                        public void onBackClick(String back) {
                                                        }
                                                    });
                    // All three popup levels are anchored to mChangeTv with zero offsets.
                    w.showAtLocation(mChangeTv, Gravity.NO_GRAVITY, 0, 0);
                } else {
                    showInfoWithStatus(response.getMessage());
                }
            }
        });
    }

    /**
     * Saving both values before the request lets AreaBackClick reopen this city list from the
     * district popup.
     */
    final void loadCities(final String provinceName, final String province) {
        this.provinceName = provinceName;
        this.cityName = province;
        showProgress("");
        WorkerApi.getInstance().getCity(this, provinceName,
                                        new CityListCallback(this, provinceName, province));
    }

    /**
     * The province and city display names travel inside AreaListCallback to the district popup,
     * which needs them to build the label and the geocode query.
     */
    final void loadAreas(String provinceName, String cityId, String province, String city) {
        showProgress("");
        WorkerApi.getInstance().getArea(
                this, provinceName, cityId,
                new AreaListCallback(this, province, city));
    }

    /**
     * Trims one trailing 省 or 市 from the province and one trailing 市 from the city; for example,
     * 浙江省 becomes 浙江 and 杭州市 becomes 杭州. The district is kept as it is, and a null name throws.
     */
    final void updateLocationText(String province,
                                  String city,
                                  String area) {
        this.province = province;
        this.city = city;
        this.area = area;
        if (this.province.endsWith("省") || this.province.endsWith("市")) {
            this.province = this.province.substring(0, this.province.length() - 1);
        }
        if (this.city.endsWith("市")) {
            this.city = this.city.substring(0, this.city.length() - 1);
        }
        mLocationTv.setText(String.format("当前定位城市：%1$s/%2$s/%3$s", this.province, this.city, this.area));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_a_map);
        setContentView(R.layout.activity_a_map);
        ButterKnife.bind(this);
        // Set before the map is initialised, so the static reference is already valid when the
        // location callbacks fire.
        instance = this;
        // The MapView has to receive onCreate before initMap calls getMap; the lifecycle methods
        // below forward the rest of the lifecycle to it.
        this.mMapView.onCreate(savedInstanceState);
        this.initViews();
        this.initMap();
    }

    public void searchNearbyPois(LatLonPoint point) {
        String showFields = "汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施";
        // Empty keyword and city, so results are filtered only by the pipe-separated category list
        // and the circular bound set below.
        PoiSearch.Query query = new PoiSearch.Query("", showFields, "");
        query.setPageSize(50);
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(this, query);
        // 2000 m radius around the point. Only page 0 with up to 50 POIs is requested, and no
        // further pages are fetched.
        poiSearch.setBound(new PoiSearch.SearchBound(point, 2000));
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            public void onPoiSearched(PoiResult poiResult, int i) {
                if(poiResult == null) return;
                ArrayList poiItems = poiResult.getPois();
                // The new results replace the previous list; a null result leaves the previous
                // list on screen.
                addressAdapter.setItems(poiItems);
                mAddressList.setSelection(0);
            }
            public void onPoiItemSearched(PoiItem poiItem, int i) {
            }
        });
        poiSearch.searchPOIAsyn();
    }

    public void geocodeAddress(String address, String cityName) {
        // A new search object replaces the stored one on each call.
        this.geocodeSearch = new GeocodeSearch(this);
        this.geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                if (regeocodeResult == null) return;
                List<PoiItem> list = regeocodeResult.getRegeocodeAddress().getPois();

                addressAdapter.setItems(list);
            }

            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                // The camera moves only when the status is 1000 and at least one address came
                // back; otherwise nothing happens and the map stays where it was.
                if (i == 1000
                        && geocodeResult != null
                        && geocodeResult.getGeocodeAddressList() != null
                        && geocodeResult.getGeocodeAddressList().size() > 0) {
                    GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                    // The camera move fires onCameraChangeFinish, which then runs the nearby POI
                    // search around the geocoded point.
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(
                            new LatLng(address.getLatLonPoint().getLatitude(), address.getLatLonPoint().getLongitude()), 15));
                }
            }
        });
        GeocodeQuery geoQuery = new GeocodeQuery(address, cityName);
        this.geocodeSearch.getFromLocationNameAsyn(geoQuery);
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener arg0) {
        if (this.getIntent() != null){
            double lat = this.getIntent().getDoubleExtra("lat", 0);
            double lng = this.getIntent().getDoubleExtra("lng", 0);

            // A product of zero means either coordinate is 0; for example, lat 30.5 with lng 0
            // falls through to a device fix.
            if (lat * lng != 0 && firstLocate){
                firstLocate = false;
                LatLng latLng = new LatLng(lat, lng);
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));  //移动地图

                updateLocationText(this.getIntent().getStringExtra("province"), this.getIntent().getStringExtra("city"), this.getIntent().getStringExtra("area"));
                return;
            }
        }

        // The client is created lazily because deactivate destroys it and sets it to null after
        // each successful fix.
        if (this.locationClient == null)
        {
            //初始化定位
            this.locationClient = new AMapLocationClient(this);
            //初始化定位参数
            this.locationOption = new AMapLocationClientOption();
            //设置定位回调监听
            this.locationClient.setLocationListener(this);
            //设置为高精度定位模式
            this.locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //只是需要一次定位
            this.locationOption.setOnceLocation(true);
            // A single fix using the most recent result; onLocationChanged then stops the client.
            this.locationOption.setOnceLocationLatest(true);
            this.locationClient.setLocationOption(this.locationOption);
        }
        //启动定位
        this.locationClient.startLocation();
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Also called from onLocationChanged, so after one successful fix the client is released
        // and the next activate builds a fresh one.
        if (null != this.locationClient) {
            this.locationClient.stopLocation();
            this.locationClient.onDestroy();
            this.locationClient = null;
        }
    }

    /**
     * 当定位完成后就会被调用，在这个回调中用户能够拿到地图上对应的数据
     * @param aMapLocation
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A failed fix only logs; the client is left running, and the label and list keep their
        // previous values.
        if (aMapLocation == null) return;
        if (aMapLocation.getErrorCode() == 0) {
            // A new marker is added on each successful fix.
            final Marker mar = this.map.addMarker((new MarkerOptions()).anchor(0.5F, 0.5F).icon(BitmapDescriptorFactory.fromResource(R.mipmap.dw)));
            mar.showInfoWindow();

            this.latitude = aMapLocation.getLatitude();
            this.longitude = aMapLocation.getLongitude();
            this.address = aMapLocation.getAddress();

            this.updateLocationText(aMapLocation.getProvince(), aMapLocation.getCity(), aMapLocation.getDistrict());
            LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            mar.setPosition(latLng);
            this.map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));  //移动地图
            // The camera animation above fires onCameraChangeFinish, which loads POIs around the
            // fix.
            this.deactivate(); //删除定位监听
        }
        else {
            String errText = "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo();
            Log.e("AmapError", errText);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.mMapView.onPause();
    }

    /**
     * 销毁定位
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Same release as in deactivate, for the case where the screen closes before a fix
        // arrives.
        if (this.locationClient != null) {
            this.locationClient.stopLocation();
            this.locationClient.onDestroy();
            this.locationClient = null;
        }
        this.mMapView.onDestroy();
    }

    @OnItemClick(R.id.mAddressList)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter holds PoiItem objects, set by the POI search and by the reverse-geocode
        // listener.
        PoiItem item = (PoiItem) this.addressAdapter.getItem(position);
        this.returnPoi(item);
    }

    @OnClick(R.id.mChangeTv)
    public void onMChangeTvClicked() {
        // Ignores a second tap that arrives too soon, so the province request is not sent twice.
        if(NoDoubleClickUtils.isFastDoubleClick()) return;
        loadProvinces();
    }

    @OnClick(R.id.mSearchAddressEt)
    public void onMSearchAddressEtClicked() {
        if(NoDoubleClickUtils.isFastDoubleClick())return;
        Intent intent = new Intent(this, LocationSearchActivity.class);
        // Passes the caller's ActivityTag on to the search screen. That screen is started without
        // a result request, so this activity gets nothing back from it.
        intent.putExtra("ActivityTag", this.getIntent().getStringExtra("ActivityTag"));
        startActivity(intent);
    }
}
