/*
 * Searches POIs by keyword and pages through the results in a load-more list. Every text change
 * resets to page 1 and starts a new asynchronous search, and each load-more request fetches the
 * next page. onPoiSearched accepts only the response for the most recent query: it replaces the
 * list for a new search, appends for later pages, and ends load-more when a page is short or
 * empty. A tapped POI is handled in one of two ways. If AMapActivity.instance is set, that
 * activity is finished and the registration or address screen named by the ActivityTag extra is
 * started with the address extras. Otherwise, if LocationAddressActivity.instance is set, the
 * PoiItem is returned through setResult.
 */
package com.talnonia.service.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.talnonia.service.R;
import com.talnonia.service.adapter.PoiItemAdapter;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.ui.login.AMapActivity;
import com.talnonia.service.ui.login.EngineerRegisterActivity;
import com.talnonia.service.ui.login.PersonRegisterActivity;
import com.talnonia.service.widget.CustomListView;

import java.util.List;

public class LocationSearchActivity extends BaseActivity implements TextWatcher,
        AdapterView.OnItemClickListener,
        PoiSearch.OnPoiSearchListener, CustomListView.OnLoadMoreListener {

    private static final String TAG = LocationSearchActivity.class.getSimpleName();

    private ImageView backButton;
    private EditText searchEditText;
    private CustomListView resultListView;
    private PoiItemAdapter poiAdapter;

    /**
     * Replaced by each searchPoi call; onPoiSearched compares responses against it to drop stale
     * ones.
     */
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    private PoiResult poiResult; // poi返回的结果

    /**
     * Only assigned here, so every query uses this same city scope.
     */
    private String cityCode = "010";
    private String keyword;

    /**
     * A page that returns fewer items than this ends load-more.
     */
    private int pageSize = 10;
    private int pageIndex = 1;

    /**
     * True from a text change until the matching response arrives; it decides whether results
     * replace or extend the list.
     */
    private boolean isNewSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loc_search);
        initViews();
    }

    /**
     * 开始进行poi搜索
     */
    private void searchPoi(String key, int page) {
        // An empty type string means the search uses only the keyword and city scope.
        query = new PoiSearch.Query(key, "", cityCode);
        query.setPageNum(page);// 设置查询页码
        query.setPageSize(pageSize);// 设置每页最多返回多少条poiitem

        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        // The progress indicator is dismissed at the start of onPoiSearched, whatever the result.
        showProgress("");
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_location_search_back);
        searchEditText = (EditText) findViewById(R.id.et_location_search_key);
        resultListView = (CustomListView) findViewById(R.id.lv_location_search_result);

        backButton.setOnClickListener(this);
        searchEditText.addTextChangedListener(this);

        poiAdapter = new PoiItemAdapter(this, null);
        resultListView.setAdapter(poiAdapter);
        resultListView.setOnItemClickListener(this);
        resultListView.setOnLoadListener(this);
    }

    /**
     * Builds the same address bundle for each of three target screens, chosen by the ActivityTag
     * extra; with any other tag nothing happens and this activity stays open. Unlike
     * LocationAddressActivity, only a null snippet takes the short form here, while an empty
     * snippet takes the longer form and adds no text.
     */
    private void returnPoiToCaller(PoiItem poiItem) {
        LatLonPoint loc = poiItem.getLatLonPoint();
        Double lat = loc.getLatitude();
        Double lng = loc.getLongitude();

        String curClass = getIntent().getStringExtra("ActivityTag");


        if (EditNetAddressActivity.class.getSimpleName().equals(curClass)) {
            Intent intent = new Intent(this, EditNetAddressActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("PROVINCE", poiItem.getProvinceName());
            bundle.putString("CITY", poiItem.getCityName());
            bundle.putString("AD", poiItem.getAdName());
            if (poiItem.getSnippet() != null) {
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
            // The target screen is started again with the extras rather than receiving a result,
            // and this activity then finishes.
            startActivity(intent);
            finish();

        } else if (PersonRegisterActivity.class.getSimpleName().equals(curClass)) {
            Intent intent = new Intent(this, PersonRegisterActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("PROVINCE", poiItem.getProvinceName());
            bundle.putString("CITY", poiItem.getCityName());
            bundle.putString("AD", poiItem.getAdName());
            if (poiItem.getSnippet() != null) {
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
            startActivity(intent);
            finish();
        } else if (EngineerRegisterActivity.class.getSimpleName().equals(curClass)) {
            Intent intent = new Intent(this, EngineerRegisterActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("PROVINCE", poiItem.getProvinceName());
            bundle.putString("CITY", poiItem.getCityName());
            bundle.putString("AD", poiItem.getAdName());
            if (poiItem.getSnippet() != null) {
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
            startActivity(intent);
            finish();
        }


    }

    @Override
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_location_search_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The keyword is trimmed, so "  cafe " searches "cafe"; whitespace-only input searches an
        // empty keyword.
        keyword = s.toString().trim();
        isNewSearch = true;
        // 新关键字从第一页开始搜索
        pageIndex = 1;
        searchPoi(keyword, pageIndex);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * AMapActivity is checked first; if neither instance is set, the tap does nothing. The adapter
     * index is the list position minus one.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // 判断从哪一个界面跳转过来的
        if (AMapActivity.instance != null) {
            // Finishes the map screen before the target screen is started with the chosen address.
            AMapActivity.instance.finish();
            PoiItem poiItem = (PoiItem) poiAdapter.getItem(position - 1);
            // 根据poiItem返回对应的数据
            returnPoiToCaller(poiItem);
        } else if (LocationAddressActivity.instance != null) {
            PoiItem poiItem = (PoiItem) poiAdapter.getItem(position - 1);

            Intent intent = new Intent();
            // PoiItem is Parcelable; LocationAddressActivity reads it back with
            // getParcelableExtra("poiItem").
            intent.putExtra("poiItem", poiItem);
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        dismiss();
        // Responses with any code other than 1000 change nothing but the progress indicator.
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Keystrokes fire overlapping searches, so only the response for the latest query
                // is applied.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    List<PoiItem> poiItems = poiResult.getPois();
                    if (poiItems != null && poiItems.size() > 0) {
                        if (isNewSearch) {
                            poiAdapter.setItems(poiItems);
                            resultListView.setSelection(0);
                        } else {
                            poiAdapter.addItems(poiItems);
                        }
                        resultListView.onLoadMoreComplete();
                        // Example: with pageSize 10, a page of 7 items is appended and load-more
                        // then stops.
                        if (poiItems.size() < pageSize) {
                            resultListView.onNoLoadMore();//没有更多数据，设置
                        }
                    } else {
                        resultListView.onNoLoadMore();//没有更多数据，设置
                    }
                }
            }
        }

        // Cleared after the current query's response, so later load-more pages append rather than replace.
        if (isNewSearch && rCode == 1000 && result != null && result.getQuery() != null
                && result.getQuery().equals(query)) {
            isNewSearch = false;
        }
    }

    @Override
    public void onLoadMore() {
        // The pre-increment requests the next page, for example page 2 after page 1; isNewSearch
        // is already false, so the results are appended.
        searchPoi(keyword, ++pageIndex);
    }


}
