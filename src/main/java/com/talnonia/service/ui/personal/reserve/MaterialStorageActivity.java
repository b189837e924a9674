/*
 * Lets the user pick materials by category and submit them for storage. loadCategories fetches the
 * user's skill categories, shows at most four and loads page 1 of the first category's materials.
 * Paging, pull-to-refresh, search and category changes all go through loadMaterials, which either
 * replaces or appends to materials. selectedCounts holds one quantity string per material, kept in
 * step with that list. On submit, buildStorageMaterials collects the nonzero rows, and after a
 * success a delayed message 100 triggers onRefresh, which reloads page 1 and resets all counts to
 * "0".
 */
package com.talnonia.service.ui.personal.reserve;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.adapter.CategoryAdapter;
import com.talnonia.service.adapter.MaterialPurchaseAdapter;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.purchase.PurchaseService;
import com.talnonia.service.api.WorkerApi;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.model.Category;
import com.talnonia.service.model.CurrencyDataArray;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.MaterialPurchase;
import com.talnonia.service.model.ProjectList;
import com.talnonia.service.model.StorageMaterial;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

public class MaterialStorageActivity extends BaseActivity implements AdapterView.OnItemClickListener, MaterialPurchaseAdapter.OnQuantityChangedListener, CustomListView.OnRefreshListener, CustomListView.OnLoadMoreListener, Handler.Callback {
    private final static String TAG = PurchaseRecordActivity.class.getSimpleName();
    private CategoryAdapter categoryAdapter;
    /**
     * Loaded materials across all fetched pages, in display order; this same list instance is
     * given to materialAdapter.
     */
    private List<MaterialPurchase> materials;
    /**
     * Full category list, which is sent to MoreCategoryActivity and replaced by its reordered
     * result; only its first four entries are shown in gridView.
     */
    private ProjectList projectList = new ProjectList();
    /**
     * Quantity per material as a string, index-aligned with materials, where "0" means not
     * selected. Both lists are cleared and refilled together so that index i always refers to the
     * same material.
     */
    private List<String> selectedCounts;
    private MaterialPurchaseAdapter materialAdapter;
    private GridView gridView;
    private CustomListView listView;
    /**
     * Empty until loadCategories succeeds; afterwards it always holds the id of the category shown
     * as selected.
     */
    private String categoryId = "";
    /**
     * Page last requested, 1-based; loadMaterials compares its argument with 1 to choose between
     * replacing and appending.
     */
    private int page = 1;
    /**
     * Page size sent to the server; a page shorter than this marks the end of the list.
     */
    private int pageSize = 10;
    private ImageView backButton;
    private TextView selectedCountView;
    private EditText searchInput;
    private Handler handler;

    /**
     * Sets up both adapters around the empty shared lists, so the loads below only need to fill
     * those lists and notify.
     */
    private void initAdapters() {
        materials = new ArrayList<>();
        selectedCounts = new ArrayList<>();
        // The categories request starts before categoryAdapter exists; its callback, which uses
        // that adapter, relies on arriving after this method returns.
        loadCategories();
        categoryAdapter = new CategoryAdapter(this, null);
        gridView.setAdapter(categoryAdapter);
        gridView.setOnItemClickListener(this);
        categoryAdapter.setSelectedPosition(0);

        materialAdapter = new MaterialPurchaseAdapter(this, materials);
        // The adapter is handed the same selectedCounts list that buildStorageMaterials and
        // updateSelectedCount read, so counts changed through it are seen here.
        materialAdapter.setQuantities(selectedCounts);
        materialAdapter.setListener(this);
        // Organization users also see the receive price in each row.
        materialAdapter.setShowReceivePrice(isOrganization());
        listView.setAdapter(materialAdapter);
    }

    private void initView() {
        gridView = findViewById(R.id.gv_category);
        TextView moreButton = findViewById(R.id.btn);
        listView = findViewById(R.id.listView);
        selectedCountView = findViewById(R.id.select_count);
        TextView titleView = findViewById(R.id.title);
        TextView submitButton = findViewById(R.id.btn_submit);
        ImageView searchButton = findViewById(R.id.img_search);
        searchButton.setOnClickListener(this);
        searchInput = findViewById(R.id.et_search);
        backButton = findViewById(R.id.image);

        titleView.setText(getResources().getString(R.string.purchase_referral));
        moreButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        backButton.setOnClickListener(this);
        handler = new Handler(this);
        // The keyboard's search action restarts at page 1 with the trimmed keyword and returns
        // true to consume the event; other actions return false.
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    String keyWord = searchInput.getText().toString().trim();
                    if (StringUtil.isEmpty(keyWord)) {
                        keyWord = "";
                    }
                    loadMaterials(page, categoryId, pageSize, keyWord);
                    hideInput();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 获取物料
     *
     * @param page      页码
     * @param categoryId 分类id
     * @param pageSize  每页数量
     * @param search    模糊查询
     */
    private void loadMaterials(int page, String categoryId, int pageSize, String search) {
        showProgress("");
        PurchaseService.getInstance().listMaterials(this, page, categoryId, pageSize, search, new ResultCallback() {
            @Override
            public void onFailed() {
                // The page argument is captured by the callback, while the field is reached
                // through the outer instance. A failed load-more rolls the field back so the next
                // load-more asks for the same page again, e.g. a failed page 3 sets page to 2 and
                // the next onLoadMore requests 3.
                if (page > 1) {
                    MaterialStorageActivity.this.page = page - 1;
                    listView.onLoadMoreComplete();
                } else {
                    listView.onRefreshComplete();
                }
                showErrorWithStatus("网络请求失败!");
            }

            @Override
            public void onSuccess(String json) {
                dismiss();
                CurrencyDataArray<MaterialPurchase> responseData = new Gson().fromJson(json, new TypeToken<CurrencyDataArray<MaterialPurchase>>() {
                }.getType());
                if (responseData.getCode().equals("1")) {
                    // Page 1 replaces the list, as for refresh, search and category change, and
                    // discards every selected quantity.
                    if (page == 1) {  // 刷新动作
                        materials.clear();
                        selectedCounts.clear();
                        materials.addAll(responseData.getData());
                        materialAdapter.notifyDataSetChanged();
                        // One "0" per loaded material keeps selectedCounts the same length as
                        // materials.
                        for (int i = 0; i < materials.size(); i++) {
                            selectedCounts.add("0");
                        }
                        listView.onRefreshComplete();
                    } else {
                        // Later pages append, adding only as many zero counts as new rows, so
                        // earlier selections survive paging.
                        materials.addAll(responseData.getData());
                        for (int i = 0; i < responseData.getData().size(); i++) {
                            selectedCounts.add("0");
                        }
                        materialAdapter.notifyDataSetChanged();
                        listView.onLoadMoreComplete();
                    }

                    // With pageSize 10, a response of 7 rows turns off load-more; a response of
                    // exactly 10 leaves it on, and a further request may return nothing.
                    if (responseData.getData().size() < pageSize) {
                        listView.onNoLoadMore();
                    }
                }
            }
        });
    }

    /**
     * 提交入库
     *
     * @param userId    用户id
     * @param materials 物料信息
     */
    private void submitStorage(String userId, List<StorageMaterial> materials) {
        showProgress("");
        PurchaseService.getInstance().storePurchase(this, userId, materials, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String json) {
                CurrencyResponse response = new Gson().fromJson(json, CurrencyResponse.class);
                if ("1".equals(response.getCode())) {
                    showSuccessWithStatus("成功");
                    // After one second the handler triggers onRefresh, which reloads page 1 and so
                    // clears all quantities.
                    handler.sendEmptyMessageDelayed(100, 1000);
                } else {
                    showInfoWithStatus(response.getMessage());
                }
            }
        });
    }

    /**
     * Counts the materials with a nonzero quantity, not the sum of quantities: counts "0", "2" and
     * "5" show 2.
     */
    private void updateSelectedCount(List<String> counts) {
        int count = 0;
        for (String s : counts) {
            if (!s.equals("0")) {
                count++;
            }
        }
        selectedCountView.setText("" + count);
    }

    /**
     * Walks selectedCounts and takes the material at the same index for every entry that is not
     * "0", copying its fields and the chosen quantity.
     */
    private List<StorageMaterial> buildStorageMaterials() {
        List<StorageMaterial> materialList = new ArrayList<>();
        for (int i = 0; i < selectedCounts.size(); i++) {
            if (!"0".equals(selectedCounts.get(i))) {
                StorageMaterial item = new StorageMaterial();
                item.setMaterialcode(materials.get(i).getMaterial_code());
                item.setMaterialid(materials.get(i).getMaterial_id() + "");
                item.setMaterialmodel(materials.get(i).getMaterial_model());
                item.setMaterialname(materials.get(i).getMaterial_name());
                item.setMaterialstandard(materials.get(i).getMaterial_standard());
                item.setMeasureunit(materials.get(i).getMeasure_unit());
                item.setPurchasecount(selectedCounts.get(i));
                // The purchase price sent is the material's public price, whichever price the
                // adapter shows.
                item.setPurchaseprice(materials.get(i).getPublic_price());
                materialList.add(item);
            }
        }
        return materialList;
    }

    /***
     * 根据用户id获取用户擅长的分类
     */
    public void loadCategories() {
        showProgress("");
        WorkerApi.getInstance().getSkillsByUserId(this,
                getSubscriber().getId(), new ResultCallback() {
                    @Override
                    public void onFailed() {
                        showErrorWithStatus("网络请求失败");
                    }

                    @Override
                    public void onSuccess(String json) {
                        dismiss();
                        CurrencyDataArray<Category> responseData = new Gson().fromJson(json,
                                new TypeToken<CurrencyDataArray<Category>>() {
                                }.getType());
                        if (responseData.getCode().equals("1")) {
                            // projectList keeps the complete list, which the more-categories
                            // screen needs.
                            projectList.setProductList(responseData.getData());
                            List<Category> items = projectList.getProductList();
                            // At most four categories are shown here. projectList keeps the full
                            // list for the more-categories screen.
                            categoryAdapter.replaceCategories(items.size() > 4 ? items.subList(0, 4) : items);
                            // With no categories, no materials are requested and the list stays
                            // empty.
                            if (!items.isEmpty()) {
                                categoryId = items.get(0).getId();
                                loadMaterials(page, categoryId, pageSize, "");
                            }
                        }
                    }
                });

    }

    @Override
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.image:
                finish();
                break;
            case R.id.btn:
                // Opens the full category picker with request code 1001; the choice returns
                // through onActivityResult.
                Intent intent = new Intent(this, MoreCategoryActivity.class);
                intent.putExtra("data", projectList);
                startActivityForResult(intent, 1001);
                break;
            case R.id.img_search:
                page = 1;
                String keyWord = StringUtil.getTextViewString(searchInput);
                if (StringUtil.isEmpty(keyWord)) {
                    keyWord = "";
                }
                loadMaterials(page, categoryId, pageSize, keyWord);
                hideInput();
                break;
            case R.id.btn_submit:
                List<StorageMaterial> materialList = buildStorageMaterials();
                // The selection counter is reset before the submit, even when nothing is selected
                // and no request is sent.
                selectedCountView.setText("0");
                if (materialList.size() > 0) {
                    submitStorage(getSubscriber().getId(), materialList);
                } else {
                    showInfoWithStatus("请选择材料");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onQuantityChanged() {
        // Called by the adapter when a quantity changes, so the counter reflects the shared list.
        updateSelectedCount(selectedCounts);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message 100 comes only from a successful submit.
        if (msg.what == 100) {
            onRefresh();
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from request 1001 is handled; other results leave the current
        // category in place.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            projectList = (ProjectList) data.getSerializableExtra("resultData");
            if (projectList.getProductList().size() > 4) {
                categoryAdapter.replaceCategories(projectList.getProductList().subList(0, 4));
            } else {
                categoryAdapter.replaceCategories(projectList.getProductList());
            }
            // MoreCategoryActivity moves the chosen category to the front of the list, so position
            // 0 is the user's choice.
            categoryId = categoryAdapter.getItem(0).getId();
            gridView.setItemChecked(0, true);
            categoryAdapter.setSelectedPosition(0);
            page = 1;
            // A category change clears the search box, so the reload below uses an empty keyword.
            String key = StringUtil.getTextViewString(searchInput);
            if (!StringUtil.isEmpty(key)) {
                searchInput.setText("");
            }
            loadMaterials(page, categoryId, pageSize, "");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_storage_2);
        initView();
        initAdapters();
        // The keyboard is hidden so it does not cover the category grid when the screen opens.
        hideInput();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The selection counter is set to "0" at once; the stored quantities are reset only when
        // the page-1 load succeeds.
        page = 1;
        selectedCountView.setText("0");
        categoryAdapter.setSelectedPosition(position);
        categoryId = categoryAdapter.getItem(position).getId();
        String key = StringUtil.getTextViewString(searchInput);
        if (!StringUtil.isEmpty(key)) {
            searchInput.setText("");
        }
        loadMaterials(page, categoryId, pageSize, "");
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; onFailed rolls it back if that request fails.
        page++;
        String keyWord = StringUtil.getTextViewString(searchInput);
        if (StringUtil.isEmpty(keyWord)) {
            keyWord = "";
        }
        loadMaterials(page, categoryId, pageSize, keyWord);
    }

    @Override
    public void onRefresh() {
        // Reloads page 1 with the current search text, so a pending keyword stays applied after
        // pull-to-refresh or a submit.
        page = 1;
        String keyWord = StringUtil.getTextViewString(searchInput);
        if (StringUtil.isEmpty(keyWord)) {
            keyWord = "";
        }
        loadMaterials(page, categoryId, pageSize, keyWord);
    }
}
