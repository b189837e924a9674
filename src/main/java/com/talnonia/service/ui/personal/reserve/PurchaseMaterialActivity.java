/*
 * Lets a user browse materials by category, pick quantities and add them to a locally stored cart,
 * in one of two modes chosen by isOrganization(). In organization mode the category grid is filled
 * from the facilitator's skills and materials come from loadMaterials. Otherwise it is filled from
 * product sorts and materials come from loadPurchases. Both loaders fill purchaseList and
 * selectedCounts, which are kept index-aligned, with pageIndex as the shared paging cursor that
 * refresh, load-more, search and category changes reset or advance. The add-to-cart button writes
 * each selected quantity into the MaterialData table through materialDao and then zeroes all
 * quantities.
 */
package com.talnonia.service.ui.personal.reserve;

import android.content.Intent;
import android.os.Bundle;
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
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.greendao.entity.MaterialData;
import com.talnonia.service.greendao.gen.MaterialDataDao;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.purchase.PurchaseService;
import com.talnonia.service.api.WorkerApi;
import com.talnonia.service.model.Category;
import com.talnonia.service.model.CurrencyDataArray;
import com.talnonia.service.model.MaterialPurchase;
import com.talnonia.service.model.ProjectList;
import com.talnonia.service.model.Skill;
import com.talnonia.service.utils.GreenDaoManager;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.utils.ToastUtil;
import com.talnonia.service.widget.CustomListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click handler for the header buttons, the category grid's item listener, the
 * adapter's quantity callback and the list's pull-to-refresh and load-more listener.
 */
public class PurchaseMaterialActivity extends BaseActivity implements AdapterView.OnItemClickListener, MaterialPurchaseAdapter.OnQuantityChangedListener, CustomListView.OnRefreshListener, CustomListView.OnLoadMoreListener {
    private static final String className = PurchaseRecordActivity.class.getSimpleName();

    private GridView gridCategory;          //选择类型
    private TextView moreCategoryButton;    //更多类型
    private CustomListView listView;        //购买列表
    private TextView selectedCountView;     //已选数量
    private TextView addToCartView;  //加入购物车
    private TextView labelView;
    private TextView cartButton;            //购物车
    private ImageView backButton;           //返回
    private ImageView searchButton;
    private EditText searchInput;

    /**
     * Holds the full category list from the latest load or from the more-category screen, while
     * the grid shows at most its first four entries.
     */
    private ProjectList projectList = new ProjectList();  //二级类型
    private CategoryAdapter categoryAdapter;            //二级类型适配器
    private MaterialPurchaseAdapter materialAdapter;    //购买适配器

    /**
     * Together with categoryName, always mirrors the selected grid item and is sent with every
     * page request.
     */
    private String categoryId = "";          //购买记录拥有一个pid
    private String categoryName = "";
    /**
     * One-based page cursor: 1 means a fresh list that replaces the current rows, and higher
     * values append rows.
     */
    private int pageIndex = 1;
    /**
     * A response with fewer than this many rows is taken as the last page.
     */
    private int pageSize = 10;
    private List<MaterialPurchase> purchaseList;           //购买记录
    /**
     * Quantity strings parallel to purchaseList, one per row at the same index; every loader adds
     * a "0" for each row it appends so the two lists keep the same size.
     */
    private List<String> selectedCounts;                            //选择的购买数量
    private MaterialDataDao materialDao;
    /**
     * Counts rows with a non-zero quantity, not the sum of the quantities.
     */
    private int selectedCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before initAdapters, because initAdapters attaches adapters to the
        // grid and list views found there.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_purchase_material);
        initViews();
        initAdapters();

        // Hides the soft keyboard so the search field does not open it as soon as the screen
        // appears.
        hideInput();
    }

    /**
     * Starts the category request before the grid adapter exists; the request's callback later
     * fills that adapter and loads the first page for the first category.
     */
    private void initAdapters() {
        purchaseList = new ArrayList<>();
        selectedCounts = new ArrayList<>();
        if (isOrganization()) {
            loadSkills(getSubscriber().getFacilitatorid());       //二级类型
        } else {
            loadCategories();       //二级类型
        }

        // The adapter starts with no data, and replaceCategories fills it once categories arrive.
        categoryAdapter = new CategoryAdapter(this, null);
        gridCategory.setAdapter(categoryAdapter);
        gridCategory.setOnItemClickListener(this);
        // Marks the first cell as selected, which matches the loaders that always pick item 0 as
        // the initial category.
        categoryAdapter.setSelectedPosition(0);

        materialAdapter = new MaterialPurchaseAdapter(this, purchaseList);
        // The adapter is given the quantity list so that each row can show and change the count at
        // its own index; onQuantityChanged then recounts from selectedCounts.
        materialAdapter.setQuantities(selectedCounts);
        materialAdapter.setListener(this);
        // Receive prices are displayed only in organization mode.
        materialAdapter.setShowReceivePrice(isOrganization());
        listView.setAdapter(materialAdapter);
    }

    private void initViews() {
        gridCategory = (GridView) this.findViewById(R.id.gv_grid);
        moreCategoryButton = (TextView) this.findViewById(R.id.tv_more_category);
        listView = (CustomListView) this.findViewById(R.id.lv_list);
        selectedCountView = (TextView) this.findViewById(R.id.tv_selected_counts);
        addToCartView = (TextView) this.findViewById(R.id.tv_purchase);
        labelView = (TextView) this.findViewById(R.id.tv_label);
        cartButton = (TextView) this.findViewById(R.id.tv_cart_goods);
        backButton = (ImageView) this.findViewById(R.id.iv_back);
        searchButton = (ImageView) this.findViewById(R.id.iv_search);
        searchInput = (EditText) this.findViewById(R.id.et_input);

        // The action button and header label text depend on the mode, while the button ids and the
        // flow stay the same.
        if (isOrganization()) {
            addToCartView.setText(getResources().getString(R.string.send_request));
            labelView.setText(getResources().getString(R.string.select_material));
        } else {
            addToCartView.setText(getResources().getString(R.string.purchase_lego));
            labelView.setText(getResources().getString(R.string.store_recommend));
        }

        // Each view passes the activity itself as its listener, so every tap ends up in OnClick,
        // which tells the views apart by id.
        moreCategoryButton.setOnClickListener(this);
        addToCartView.setOnClickListener(this);
        cartButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query; other editor actions return
                // false so the default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A new search always starts again at page 1, which makes the loader replace
                    // the list rather than append to it.
                    pageIndex = 1;
                    String material_name = searchInput.getText().toString().trim();
                    if (!StringUtil.isEmpty(material_name)) {
                        loadMaterials(getSubscriber().getFacilitatorid(), material_name, pageIndex, categoryId, categoryName, pageSize);
                    } else {
                        loadMaterials(getSubscriber().getFacilitatorid(), "", pageIndex, categoryId, categoryName, pageSize);
                    }

                    hideInput();
                    return true;
                }

                return false;
            }
        });

        // The cart lives in the local greenDAO MaterialData table, which ShoppingCartActivity is
        // opened to show.
        materialDao = GreenDaoManager.getInstance().getDaoSession().getMaterialDataDao();

        // Pull-to-refresh calls onRefresh and scrolling to the end calls onLoadMore, and both
        // reuse the current category and search text.
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
    }

    @Override
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.iv_search:
                pageIndex = 1;
                String material_name = searchInput.getText().toString().trim();
                if (!StringUtil.isEmpty(material_name)) {
                    loadMaterials(getSubscriber().getFacilitatorid(), material_name, pageIndex, categoryId, categoryName, pageSize);
                } else {
                    loadMaterials(getSubscriber().getFacilitatorid(), "", pageIndex, categoryId, categoryName, pageSize);
                }

                hideInput();
                break;
            case R.id.tv_more_category:     //展开类型
                Intent moreCategoty = new Intent(PurchaseMaterialActivity.this, MoreCategoryActivity.class);
                moreCategoty.putExtra("data", projectList);
                // The full projectList is passed along; the result for request code 1001 comes
                // back in onActivityResult.
                startActivityForResult(moreCategoty, 1001);
                break;
            case R.id.tv_purchase:  //加入购物车
                // The counter text is used as the guard, so nothing is written when no row has a
                // non-zero quantity.
                if (selectedCountView.getText().toString().equals("0")) {
                    showInfoWithStatus("请选择材料");
                    return;
                }
                showProgress("请稍等");
                // Walks both parallel lists by the same index and relies on selectedCounts having
                // at least as many entries as purchaseList.
                for (int i = 0; i < purchaseList.size(); i++) {
                    if (Integer.valueOf(selectedCounts.get(i)) > 0) {

                        MaterialPurchase purchase = purchaseList.get(i);
                        // Looks up an existing cart row by material id so that repeat selections
                        // add to it instead of creating duplicates.
                        MaterialData query = materialDao.queryBuilder()
                                .where(MaterialDataDao.Properties.Id.eq(purchase.getMaterial_id()))
                                .build().unique();
                        int count = Integer.valueOf(selectedCounts.get(i));

                        // For example, a stored apply amount of 3 plus a newly selected count of 2
                        // leaves 5 in the same row.
                        if (query != null) {
                            query.setApply_amount(query.getApply_amount() + count);
                            materialDao.update(query);
                        } else {
                            // A new cart row uses the material id parsed as a Long as its key, the
                            // public price parsed as a double, and the receive price as a string.
                            MaterialData md = new MaterialData(
                                    Long.valueOf(purchase.getMaterial_id()),
                                    purchase.getMaterial_name(),
                                    Double.valueOf(purchase.getPublic_price()),
                                    "" + purchase.getReceive_price(),
                                    count);
                            materialDao.insert(md);
                        }
                    }
                    // Each quantity is zeroed whether or not it was written, so after the loop the
                    // list is all "0" and the counter below agrees with it.
                    selectedCounts.set(i, "0");
                }
                materialAdapter.notifyDataSetChanged();
                selectedCountView.setText("0");

                dismiss();
                ToastUtil.showToast(PurchaseMaterialActivity.this, "所选材料已添加到购物车!");

                break;

            case R.id.tv_cart_goods:
                Intent cartActivity = new Intent(PurchaseMaterialActivity.this, ShoppingCartActivity.class);
                startActivity(cartActivity);
                break;
        }
    }

    /**
     * Fills the category grid from the facilitator's skills in organization mode, then loads page
     * 1 of materials for the first skill.
     */
    private void loadSkills(String facilitator_id) {

        showProgress("");
        WorkerApi.getInstance().getTagSkills(this, facilitator_id, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("获取工程师技能失败");
            }

            @Override
            public void onSuccess(String result) {
                dismiss();
                Gson helper = new Gson();
                Type type = new TypeToken<CurrencyDataArray<Skill>>() {
                }.getType();
                CurrencyDataArray<Skill> response = helper.fromJson(result, type);
                // Only a code of "1" is treated as success; any other code, or an empty skill
                // list, leaves the grid empty and loads no materials.
                if (response.getCode().equals("1")) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        List<Category> categoryList = new ArrayList<>();
                        // Each skill's id and name are mapped onto a Category so that the grid
                        // adapter and the more-category screen can handle both modes the same way.
                        for (Skill skill : response.getData()) {
                            Category category = new Category();
                            category.setId(skill.getSkillid());
                            category.setName(skill.getSkillname());
                            categoryList.add(category);
                        }
                        projectList.setProductList(categoryList);

                        // For example, six skills put the first four in the grid, while all six
                        // stay in projectList for the more-category screen.
                        if (categoryList.size() > 4) {
                            categoryAdapter.replaceCategories(categoryList.subList(0, 4));
                        } else {
                            categoryAdapter.replaceCategories(categoryList);
                        }

                        // The first visible skill becomes the active filter, matching the grid's
                        // preset selection of position 0.
                        categoryId = categoryAdapter.getItem(0).getId();
                        categoryName = categoryAdapter.getItem(0).getName();

                        // pageIndex still holds its starting value of 1 here, so this first load
                        // replaces the list.
                        loadMaterials(getSubscriber().getFacilitatorid(), "", pageIndex, categoryId, categoryName, pageSize);
                    }
                }
            }
        });
    }

    /**
     * Applies a category set picked on the more-category screen, shows its first four entries,
     * selects the first one, and reloads from page 1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes are ignored, so the current category and list
        // stay as they are.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            projectList = (ProjectList) data.getSerializableExtra("resultData");
            if (projectList.getProductList().size() > 4) {
                categoryAdapter.replaceCategories(projectList.getProductList().subList(0, 4));
            } else {
                categoryAdapter.replaceCategories(projectList.getProductList());
            }

            categoryId = categoryAdapter.getItem(0).getId();
            categoryName = categoryAdapter.getItem(0).getName();
            gridCategory.setItemChecked(0, true);
            categoryAdapter.setSelectedPosition(0);

            pageIndex = 1;
            // In organization mode the search text is cleared as well, so the new category is not
            // filtered by an old search term.
            if (isOrganization()) {
                searchInput.setText("");
                loadMaterials(getSubscriber().getFacilitatorid(), "", pageIndex, categoryId, categoryName, pageSize);
            } else {
                loadPurchases(pageIndex, categoryId, pageSize);
            }
        }
    }

    /**
     * The page parameters are final so the callbacks can compare the requested page, which may
     * differ from the field if another load changes pageIndex first.
     */
    private void loadPurchases(final int pageIndex, String pid, final int pageSize) {

        showProgress("");
        PurchaseService.getInstance().listMaterials(
                this,
                pageIndex,
                pid,
                pageSize,
                "",
                new ResultCallback() {
                    @Override
                    public void onFailed() {
                        showErrorWithStatus("网络请求失败!");
                        finishFailedLoad(pageIndex);
                    }

                    @Override
                    public void onSuccess(String result) {
                        dismiss();
                        Gson helper = new Gson();
                        Type type = new TypeToken<CurrencyDataArray<MaterialPurchase>>() {
                        }.getType();
                        CurrencyDataArray<MaterialPurchase> response = helper.fromJson(result, type);
                        // A non-"1" code is handled like a network failure: the list's loading
                        // state ends and a failed load-more moves the cursor back.
                        if (response.getCode().equals("1")) {
                            // Page 1 clears both lists before adding the new rows, so the
                            // quantities picked on an earlier result set are dropped.
                            if (pageIndex == 1) {
                                purchaseList.clear();
                                selectedCounts.clear();
                                purchaseList.addAll(response.getData());
                                materialAdapter.notifyDataSetChanged();
                                // Adds one "0" per row in the new list, which restores the
                                // equal-size rule after the clear.
                                for (int i = 0; i < purchaseList.size(); i++) {
                                    selectedCounts.add("0");
                                }
                                listView.onRefreshComplete();
                            } else {
                                // Later pages append rows and add exactly as many zero quantities
                                // as rows were received.
                                purchaseList.addAll(response.getData());
                                materialAdapter.notifyDataSetChanged();
                                for (int i = 0; i < response.getData().size(); i++) {
                                    selectedCounts.add("0");
                                }
                                listView.onRefreshComplete();
                            }

                            // For example, 7 rows with a page size of 10 mark the end, so no more
                            // load-more requests are offered.
                            if (response.getData().size() < pageSize) {
                                listView.onNoLoadMore();
                            }
                        } else {
                            finishFailedLoad(pageIndex);
                        }
                    }
                });
    }

    /**
     * 载入零件
     */
    public void loadMaterials(String facilitator_id, String material_name, final int pageIndex, String skill_id, String skill_name, final int pageSize) {
        // Works like loadPurchases but sends the facilitator, the search text and the skill name
        // as well; it is used in organization mode, and by the search box and button in either
        // mode.
        showProgress("");
        PurchaseService.getInstance().getMaterials(
                this,
                facilitator_id,
                material_name,
                pageIndex,
                skill_id,
                skill_name,
                pageSize,
                new ResultCallback() {
                    @Override
                    public void onFailed() {
                        showErrorWithStatus("请求失败!");
                        finishFailedLoad(pageIndex);
                    }

                    @Override
                    public void onSuccess(String result) {
                        dismiss();
                        Gson helper = new Gson();
                        Type type = new TypeToken<CurrencyDataArray<MaterialPurchase>>() {
                        }.getType();
                        CurrencyDataArray<MaterialPurchase> response = helper.fromJson(result, type);
                        // Success is recognized the same way as in the other loaders, by a
                        // response code equal to "1".
                        if (response.getCode().equals("1")) {
                            // A fresh page replaces the rows and quantities and ends the
                            // pull-to-refresh animation.
                            if (pageIndex == 1) {
                                purchaseList.clear();
                                selectedCounts.clear();
                                purchaseList.addAll(response.getData());
                                materialAdapter.notifyDataSetChanged();
                                for (int i = 0; i < purchaseList.size(); i++) {
                                    selectedCounts.add("0");
                                }

                                listView.onRefreshComplete();
                            } else {
                                // An appended page ends the load-more indicator, leaving the
                                // quantities already picked on earlier pages at their indexes.
                                purchaseList.addAll(response.getData());
                                materialAdapter.notifyDataSetChanged();
                                for (int i = 0; i < response.getData().size(); i++) {
                                    selectedCounts.add("0");
                                }

                                listView.onLoadMoreComplete();
                            }

                            // A short page tells the list that no further pages exist.
                            if (response.getData().size() < pageSize) {
                                listView.onNoLoadMore();
                                listView.onNoLoadMore();
                            }
                        } else {
                            finishFailedLoad(pageIndex);
                        }
                    }
                });
    }

    /**
     * 载入类型
     */
    public void loadCategories() {
        // Fills the grid with product sorts when not in organization mode, then chains into
        // loadPurchases for the first sort.
        showProgress("");
        PurchaseService.getInstance().getProductSorts(this, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }

            @Override
            public void onSuccess(String result) {
                dismiss();
                Gson helper = new Gson();
                Type type = new TypeToken<CurrencyDataArray<Category>>() {
                }.getType();
                CurrencyDataArray<Category> response = helper.fromJson(result, type);
                if (response.getCode().equals("1")) {
                    // Keeps the full list for the more-category screen, while the grid below shows
                    // at most four entries.
                    projectList.setProductList(response.getData());
                    List<Category> categories = projectList.getProductList();
                    if (categories.size() > 4) {
                        categoryAdapter.replaceCategories(categories.subList(0, 4));
                    } else {
                        categoryAdapter.replaceCategories(categories);
                    }
                    // Reads the first entry of the full list, which is also the first cell shown,
                    // so the filter matches the preset selected position 0.
                    categoryId = categories.get(0).getId();
                    categoryName = categories.get(0).getName();
                    loadPurchases(pageIndex, categoryId, pageSize);
                }
            }
        });
    }

    /**
     * 获取选中项的数量
     */
    private void updateSelectedCount(List<String> quantities) {
        // Recounts from scratch on every change, so lowering a quantity back to "0" also lowers
        // the count; for example, ["0","2","5"] gives 2.
        selectedCount = 0;
        for (String quantity : quantities) {
            if (!quantity.equals("0")) {
                selectedCount++;
            }
        }

        selectedCountView.setText("" + selectedCount);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Switching category always reloads from page 1, which clears all quantities, so the
        // counter is reset to match.
        pageIndex = 1;
        selectedCountView.setText("0");

        categoryAdapter.setSelectedPosition(position);
        // The position is looked up in the grid adapter, which holds at most the four visible
        // categories.
        categoryId = categoryAdapter.getItem(position).getId();
        categoryName = categoryAdapter.getItem(position).getName();
        if (isOrganization()) {
            searchInput.setText("");
            loadMaterials(getSubscriber().getFacilitatorid(), "", pageIndex, categoryId, categoryName, pageSize);
        } else {
            loadPurchases(pageIndex, categoryId, pageSize);
        }
    }

    @Override
    public void onQuantityChanged() {
        // The adapter reports that a quantity changed, and the activity recounts from its own
        // selectedCounts list.
        updateSelectedCount(selectedCounts);
    }

    //刷新
    @Override
    public void onRefresh() {
        // Refresh keeps the current category and, in organization mode, the current search text,
        // and only moves the cursor back to the first page.
        pageIndex = 1;
        String material_name = StringUtil.getTextViewString(searchInput);
        if (StringUtil.isEmpty(material_name)) {
            material_name = "";
        }
        // The mode decides which endpoint is used, the same way as in onItemClick and onLoadMore.
        if (isOrganization()) {
            loadMaterials(getSubscriber().getFacilitatorid(), material_name, pageIndex, categoryId, categoryName, pageSize);
        } else {
            loadPurchases(pageIndex, categoryId, pageSize);
        }
    }

    /** Ends the list's refresh (page 1) or load-more after a failed page, stepping the page back. */
    private void finishFailedLoad(int page) {
        // The page argument is the one the failed request used; only on a later page is the shared
        // pageIndex field moved back one step.
        if (page == 1) {
            listView.onRefreshComplete();
        } else {
            pageIndex--;
            listView.onLoadMoreComplete();
        }
    }

    //加载下一页
    @Override
    public void onLoadMore() {
        // The page is advanced before the request. A load-more that fails moves pageIndex back.
        pageIndex += 1;
        // A blank search field is sent as an empty string, so the next page keeps the same filter
        // as the rows already shown.
        String material_name = StringUtil.getTextViewString(searchInput);
        if (StringUtil.isEmpty(material_name)) {
            material_name = "";
        }
        if (isOrganization()) {
            loadMaterials(getSubscriber().getFacilitatorid(), material_name, pageIndex, categoryId, categoryName, pageSize);
        } else {
            loadPurchases(pageIndex, categoryId, pageSize);
        }
    }
}
