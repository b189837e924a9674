/*
 * Shows reference prices of materials and of additional services for one service, both fetched by
 * the same paged request. initHeaderAndLoad reads serviceId, builds both adapters and a column
 * header, and loads page 1. The radio group switches which adapter the list shows, and the search
 * button or IME search restarts from page 1 with a new key. onLoadMore requests the next page.
 * pageNo, searchKey, hasMore, currentType and additionalList are shared between these callbacks
 * and the request callback.
 */
package com.talnonia.service.ui.order;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.adapter.AdditionalAdapter2;
import com.talnonia.service.adapter.StuffAdapter2;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.http.api.OrderRequests;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.model.Additional;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.StuffBill;
import com.talnonia.service.model.StuffList;
import com.talnonia.service.utils.JsonUtil;
import com.talnonia.service.widget.CustomListView;

import java.util.List;

public class MaterialServiceActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, CustomListView.OnLoadMoreListener {
    private           RadioGroup  typeGroup;
    private           CustomListView      listView;
    private           EditText    searchEdit;
    private           ImageView   searchButton;

    private           StuffAdapter2      materialAdapter;
    private           AdditionalAdapter2 serviceAdapter;
    private           String             serviceId;

    /**
     * Set only from material-mode responses, to true when the first material block holds a full
     * page. onLoadMore reads it.
     */
    private           boolean              hasMore;

    enum ListType {
        material, service
    }
    /**
     * Read in the request callback to decide whether material rows or the additional list is
     * shown.
     */
    private           ListType             currentType = ListType.material;
    /**
     * Replaced by each successful response, material page loads included. It is reused when the
     * service tab is chosen, without a new request.
     */
    private           List<Additional>     additionalList;

    /**
     * Moved forward by onLoadMore and stepped back when a later page fails, so a retry asks for
     * the same page again. If pageNo 3 fails it returns to 2, and the next load-more asks for 3.
     */
    private           int pageNo   = 1;
    private           int pageSize = 20;
    /**
     * Starts empty, so the first load and any load-more before a search fetch unfiltered rows.
     */
    private           String searchKey = "";

    /**
     * The callback uses page to choose between replacing and appending rows, and compares the row
     * count with pageSize.
     */
    private void requestStuffs(String serviceId, String key, String userId, final int page, final int pageSize) {
        showProgress("");
        OrderRequests.getInstance()
                     .getMaterialList(MaterialServiceActivity.this, serviceId, key, userId, "" + page, "" + pageSize, new ResultCallback() {
                         @Override
                         public void onSuccess(String data) {
                             // When both arrays are empty, the progress is dismissed, the footer is
                             // closed and the lists stay as they were.
                             if (JsonUtil.arrIsEmpty(data, "material_data", "additional_list")) {
                                 dismiss();
                                 listView.onLoadMoreComplete();
                                 return;
                             }

                             // The TypeToken keeps the generic type, so Gson parses data as
                             // StuffBill.
                             TypeToken<CurrencyResponse<StuffBill>> billResponse = new TypeToken<CurrencyResponse<StuffBill>>() {};
                             CurrencyResponse<StuffBill> response =
                                     new Gson().fromJson(data, billResponse.getType());

                             if (response.getCode()
                                         .equals("1")) {
                                 dismiss();
                                 additionalList = response.getData()
                                                          .getAdditional_list();

                                 if (currentType == ListType.material) {
                                     if (response.getData()
                                                 .getMaterial_data()
                                                 .size() > 0) {
                                         // Only the first material_data entry's list is shown; the
                                         // list is rebound to the material adapter each time.
                                         listView.setAdapter(materialAdapter);
                                         // Page 1 replaces the rows, as after a new search; later
                                         // pages append to them.
                                         if (page == 1) {
                                             materialAdapter.replaceItems(((StuffList) response.getData()
                                                                                  .getMaterial_data()
                                                                                  .get(0))
                                                                                  .getMaterialList());
                                         } else {
                                             materialAdapter.addItems(((StuffList) response.getData()
                                                                              .getMaterial_data()
                                                                              .get(0))
                                                                              .getMaterialList());
                                         }
                                     }

                                     // More pages are assumed only when the first material_data entry
                                     // holds at least pageSize (20) rows.
                                     if (response.getData()
                                                 .getMaterial_data()
                                                 .size() == 0 || ((StuffList) response.getData()
                                                 .getMaterial_data()
                                                 .get(0))
                                                 .getMaterialList()
                                                 .size() < pageSize) {
                                         hasMore = false;
                                     } else {
                                         hasMore = true;
                                     }
                                 } else {
                                     // In service mode the additional list is not paged: each
                                     // response replaces it whole.
                                     listView.setAdapter(serviceAdapter);
                                     serviceAdapter.replaceItems(additionalList);
                                 }

                                 listView.onLoadMoreComplete();
                             } else {
                                 showInfoWithStatus(response.getMessage());
                                 listView.onLoadMoreComplete();
                                 if (page > 1) pageNo--;
                             }
                         }

                         @Override
                         public void onFailed() {
                             showErrorWithStatus("网络请求失败");
                             listView.onLoadMoreComplete();
                             if (page > 1) pageNo--;
                         }
                     });
    }

    private void initHeaderAndLoad() {
        serviceId = getIntent().getStringExtra("serviceId");

        // Both adapters use the row layout, and the header is built from it too with "名称" and
        // "价格", so the header lines up with the rows.
        materialAdapter = new StuffAdapter2(this, null, R.layout.item_servicerecord_list);
        serviceAdapter = new AdditionalAdapter2(this, null, R.layout.item_servicerecord_list);
        View header = LayoutInflater.from(MaterialServiceActivity.this).inflate(R.layout.item_servicerecord_list, null);
        TextView nameView = (TextView) header.findViewById(R.id.item_list_text_name);
        TextView priceView = (TextView) header.findViewById(R.id.item_list_text_price);
        nameView.setText("名称");
        priceView.setText("价格");
        // The header is added before any adapter, which is set only later in the request callback.
        listView.addHeaderView(header);

        requestStuffs(serviceId, "", getSubscriber().getId(), pageNo, pageSize);
    }

    private void initViews() {
        initTopBar("费用参考", null, true, false);
        typeGroup = (RadioGroup) findViewById(R.id.activity_material_radiogroup);
        listView = (CustomListView) findViewById(R.id.material_service_listview);
        searchEdit = (EditText) findViewById(R.id.frag_material_edit_search);
        searchButton = (ImageView) findViewById(R.id.frag_material_image_search);

        typeGroup.setOnCheckedChangeListener(this);
        listView.setOnLoadListener(this);
        searchButton.setOnClickListener(this);
        // Only the IME search action is handled and consumed. Returning false for other actions
        // leaves their default handling in place.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId ==  EditorInfo.IME_ACTION_SEARCH) {
                    hideInput();
                    String key = searchEdit.getText()
                                           .toString()
                                           .trim();
                    // A search asks for page 1 with the key and restarts paging from it.
                    searchKey = key;
                    pageNo = 1;
                    requestStuffs(serviceId, key, getSubscriber().getId(), 1, pageSize);
                    return true;
                }
                return false;
            }
        });
    }


    @Override
    public void OnClick(View view) {
        // Does the same as the IME search: hides the keyboard, stores the key and restarts at page
        // 1.
        if (view.getId() == R.id.frag_material_image_search) {
            hideInput();
            String key = searchEdit.getText()
                                   .toString()
                                   .trim();
            searchKey = key;
            pageNo = 1;
            requestStuffs(serviceId, key, getSubscriber().getId(), 1, pageSize);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Neither tab makes a request. Material rebinds the adapter with the rows it already
        // holds, and service refills its adapter from the last additionalList.
        switch (checkedId) {
            case R.id.frag_material_type_material:
                currentType = ListType.material;
                listView.setAdapter(materialAdapter);
                break;
            case R.id.frag_material_type_service:
                currentType = ListType.service;
                serviceAdapter.replaceItems(additionalList);
                listView.setAdapter(serviceAdapter);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_service);

        initViews();
        initHeaderAndLoad();
    }

    @Override
    public void onLoadMore() {
        // pageNo advances only while more pages are expected. Load-more queries with the last
        // search key. Otherwise the footer is closed at once.
        if (hasMore) {
            pageNo++;
            requestStuffs(serviceId, searchKey, getSubscriber().getId(), pageNo, pageSize);
        } else {
            listView.onLoadMoreComplete();
        }
    }
}
