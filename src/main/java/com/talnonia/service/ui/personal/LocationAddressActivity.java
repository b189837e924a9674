/*
 * Lets the user pick an address on an AMap map and returns it to the caller with setResult. On
 * create, the map is set up with this activity as its location source. The first successful fix
 * places a dot, centers the camera on the fix, and then stops location updates; the caller's
 * lat/lng extras, when both are nonzero, then move the camera there. Each time the camera stops
 * moving, a POI search within 2000 m of the new center refills the list. Tapping a row returns its
 * province, city, district, composed address and coordinates. The address bar opens
 * LocationSearchActivity, whose chosen POI is centered on the map and added to the top of the next
 * result list through selectedPoi.
 */
package com.talnonia.service.ui.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.talnonia.service.R;
import com.talnonia.service.adapter.PoiItemAdapter;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.utils.BCL;
import com.talnonia.service.utils.ScreenUtils;
import com.talnonia.service.utils.StringUtil;

import java.util.List;

/**
 * 名称：选择地址
 */
public class LocationAddressActivity extends BaseActivity implements LocationSource,
        AMapLocationListener, View.OnClickListener,
        AMap.OnCameraChangeListener,
        GeocodeSearch.OnGeocodeSearchListener,
        PoiSearch.OnPoiSearchListener {

    private MapView mapView;
    private AMap aMap;

    private View statusBarView;

    /**
     * Given by the map in activate and cleared in deactivate; while it is null, onLocationChanged
     * ignores every fix.
     */
    private LocationSource.OnLocationChangedListener locationChangedListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    private double latitude = 0;
    private double longitude = 0;
    /**
     * Starts at "010" and is replaced by the city code of the first fix; searchNearbyPois uses it
     * to scope every nearby search.
     */
    private String cityCode = "010";
    private String city = "";
    private String locationCity = "";
    private TextView addressTextView;

    private String address;

    private GeocodeSearch geocodeSearch;
    private PoiItemAdapter poiAdapter;
    private ListView poiListView;
    /**
     * Set from LocationSearchActivity's result and consumed by the next onPoiSearched, which puts
     * it first in the list and clears it.
     */
    private PoiItem selectedPoi;
    private Marker centerMarker = null;

    //当前实例，LocationSearchActivity据此决定如何返回结果
    public static Activity instance;


    private void initListView() {
        ImageView locationImageView = (ImageView) findViewById(R.id.iv_location_back);
        locationImageView.setOnClickListener(this);
        addressTextView = (TextView) findViewById(R.id.tv_address);
        addressTextView.setOnClickListener(this);

        // The adapter starts with no items; onPoiSearched and onRegeocodeSearched supply them
        // later.
        poiAdapter = new PoiItemAdapter(this, null);
        poiListView = (ListView) findViewById(R.id.lv_poi_list);
        poiListView.setAdapter(poiAdapter);
        poiListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PoiItem poiItem = (PoiItem) poiAdapter.getItem(position);
                returnSelectedPoi(poiItem);
            }
        });

        hideInput();
    }

    /**
     * The ADD string is city + district + title when the snippet is empty or equal to the district
     * name, and city + district + snippet + title otherwise. Example: city "A", district "B",
     * snippet "C Rd", title "D" gives "ABC RdD".
     */
    private void returnSelectedPoi(PoiItem poiItem) {
        LatLonPoint loc = poiItem.getLatLonPoint();
        Double lat = loc.getLatitude();
        Double lng = loc.getLongitude();

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("PROVINCE", poiItem.getProvinceName());
        bundle.putString("CITY", poiItem.getCityName());
        bundle.putString("AD", poiItem.getAdName());
        if (!StringUtil.isEmpty(poiItem.getSnippet())) {
            if (poiItem.getSnippet().equals(poiItem.getAdName())) {
                bundle.putString("ADD", poiItem.getCityName() + poiItem.getAdName() + poiItem.getTitle());
            } else {
                bundle.putString("ADD", poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet() + poiItem.getTitle());
            }
        } else {
            bundle.putString("ADD", poiItem.getCityName() + poiItem.getAdName() + poiItem.getTitle());
        }

        bundle.putDouble("LAT", lat);
        bundle.putDouble("LNG", lng);
        intent.putExtras(bundle);
        // The caller reads PROVINCE, CITY, AD, ADD, LAT and LNG from the extras after this
        // activity finishes.
        setResult(RESULT_OK, intent);
        finish();
    }

    private void initMap() {
        // With this activity as the location source and my-location enabled, the map calls
        // activate to request fixes.
        aMap.setLocationSource(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationType(1);

        aMap.setOnCameraChangeListener(this);

        // The center marker needs aMap, which is why it is added here rather than in onCreate.
        addCenterMarker();
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);

        initListView();
    }


    /**
     * aMap is set only once, so initMap and its listeners are not registered twice.
     */
    private void initMapIfNeeded() {
        if (aMap == null) {
            aMap = mapView.getMap();
            initMap();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loc_address);

        // Read by LocationSearchActivity to decide whether to return its pick through setResult.
        instance = this;

        setEnableGesture(false);

        statusBarView = findViewById(R.id.status_bar_view);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) statusBarView.getLayoutParams();
        // Sizes the placeholder view to the status bar height so the layout below starts under the
        // status bar.
        params.height = ScreenUtils.getStatusHeight(mContext);
        statusBarView.setLayoutParams(params);

        mapView = (MapView) findViewById(R.id.map);
        // MapView needs its lifecycle forwarded; onResume, onPause and onDestroy below do the same
        // for the other stages.
        mapView.onCreate(savedInstanceState);

        initMapIfNeeded();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops and releases the location client before the map view is destroyed.
        deactivate();
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // rCode is not checked, so any non-null result replaces the list.
        if (result == null) {
            return;
        }
        List<PoiItem> poiItems = result.getPois();
        if (selectedPoi != null) {
            // Inserts the searched POI at index 0 of the returned list, then clears it so only the
            // first result after a search pick includes it.
            poiItems.add(0, selectedPoi);
            selectedPoi = null;
        }
        poiAdapter.setItems(poiItems);
        poiListView.setSelection(0);
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {

    }


    @Override
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_location_back:
                this.finish();
                break;
            case R.id.tv_address:
                Intent intent = new Intent(this, LocationSearchActivity.class);
                //添加标识，方便区分目前处于哪个界面
                intent.putExtra("ActivityTag", getIntent().getStringExtra("ActivityTag"));
                startActivityForResult(intent, 1000);
                break;
            default:
                break;
        }
    }

    /**
     * A client is created only when none exists; because deactivate nulls it, a later activate
     * starts a new high-accuracy client.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        locationChangedListener = onLocationChangedListener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();

            locationClient.setLocationListener(this);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    /**
     * Only a fix with error code 0 is used. It adds a dot, stores the position, address, city code
     * and city, animates to zoom 15, and calls deactivate, so no further fixes arrive.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (locationChangedListener == null || aMapLocation == null) {
            return;
        }
        if (aMapLocation.getErrorCode() == 0) {
            Marker marker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_dot_map)));
            marker.showInfoWindow();

            latitude = aMapLocation.getLatitude();
            longitude = aMapLocation.getLongitude();
            address = aMapLocation.getAddress();
            cityCode = aMapLocation.getCityCode();
            locationCity = aMapLocation.getCity();

            LatLng location = new LatLng(aMapLocation.getLatitude(), aMapLocation
                    .getLongitude());
            marker.setPosition(location);
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 15));
            deactivate();


            if (this.getIntent() != null) {
                double lat = this.getIntent().getDoubleExtra("lat", 0.0);
                double lng = this.getIntent().getDoubleExtra("lng", 0.0);

                BCL.e("LocationAddress_lat==" + lat + " lng=== " + lng);

                // The product is nonzero only when both values are nonzero, so a missing extra
                // (default 0.0) skips the move. For example, lat 39.9 with lng 0.0 gives 0 and
                // leaves the camera on the fix.
                if (lat * lng != 0) {
                    LatLng target = new LatLng(lat, lng);
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(target, 15));  //定位
                }
            }

        } else {
            // On a failed fix, the right-hand top-bar view gets no click handler.
            tvRight.setOnClickListener(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // 1000 matches the request code used for LocationSearchActivity in OnClick.
        if (requestCode == 1000) {
            selectedPoi = data.getParcelableExtra("poiItem");
            addressTextView.setText(selectedPoi.getTitle());
            double lat = selectedPoi.getLatLonPoint().getLatitude();
            double lng = selectedPoi.getLatLonPoint().getLongitude();
            if (lat * lng != 0) {
                LatLng target = new LatLng(lat, lng);
                // Moving the camera triggers onCameraChangeFinish, whose search result then gets
                // selectedPoi prepended.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(target, 15));  //定位
            }
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * Each time panning or zooming stops, a new nearby search runs at the map center.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        LatLng latLng = cameraPosition.target;
        double lat = latLng.latitude;
        double lng = latLng.longitude;
        searchNearbyPois(new LatLonPoint(lat, lng));
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int code) {
        if (regeocodeResult == null) {
            return;
        }
        // Shows the POIs attached to a reverse-geocode result, in place of the current list.
        List<PoiItem> poiItems = regeocodeResult.getRegeocodeAddress().getPois();
        poiAdapter.setItems(poiItems);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        // Only code 1000 is handled; the first geocode match sets city and animates the camera to
        // it.
        if (i == 1000) {
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null
                    && geocodeResult.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                city = address.getCity();
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(address.getLatLonPoint().getLatitude(), address.getLatLonPoint().getLongitude()), 15));
            }
        }
    }

    /**
     * Searches with an empty keyword, the pipe-separated category list, and cityCode as scope. It
     * asks for up to 50 results from page 0 within 2000 m of loc, and the results go
     * asynchronously to onPoiSearched.
     */
    public void searchNearbyPois(LatLonPoint loc) {
        String types = "汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施";
        PoiSearch.Query query = new PoiSearch.Query("", types, cityCode);
        query.setPageSize(50);
        query.setPageNum(0);

        PoiSearch search = new PoiSearch(this, query);
        search.setBound(new PoiSearch.SearchBound(loc, 2000));
        search.setOnPoiSearchListener(this);
        search.searchPOIAsyn();
    }

    /**
     * 添加固定在屏幕中的marker
     */
    private void addCenterMarker() {
        // Pinning the marker to screen pixels keeps it in one place while the map moves beneath
        // it.
        MarkerOptions markerOptions = new MarkerOptions()
                .visible(true);

        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location_center));

        centerMarker = aMap.addMarker(markerOptions);

        //根据屏幕算出对应marker的坐标，使其在界面中间

        int x = ScreenUtils.getScreenWidth(this) / 2;
        // Integer arithmetic gives y = (screen width − 50dp − status bar) / 4 + 50dp + status bar.
        // Example: width 1080 px, 50dp = 150 px, status bar 72 px gives 858 / 4 = 214, then 214 +
        // 150 + 72 = 436.
        int y = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext, 50) - ScreenUtils.getStatusHeight(mContext)) / 4
                + ScreenUtils.dip2px(mContext, 50) + ScreenUtils.getStatusHeight(mContext);

        centerMarker.setPositionByPixels(x, y);
        centerMarker.showInfoWindow();

    }


}
