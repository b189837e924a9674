/*
 * Lists the account's reserve materials by category, with search, pull-to-refresh and paging, and
 * lets the user add an item to a local cart, buy it at once, or return part of it. On creation the
 * views are bound and the adapters built. The category request then fills the top grid, selects
 * its first entry and loads the first page of materials. The fields categoryId, categoryName and
 * pageNum are shared state: each category pick, search, refresh or load-more sets them and then
 * calls loadMaterials, whose callback replaces or appends list items depending on the page. Cart
 * additions go to the local greenDAO MaterialData table, purchases open the order detail screen,
 * and returns are posted to the server.
 */
package com.talnonia.service.ui.personal.reserve;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.adapter.CategoryAdapter;
import com.talnonia.service.adapter.ReserveMaterialAdapter;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.greendao.entity.MaterialData;
import com.talnonia.service.greendao.gen.MaterialDataDao;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.purchase.PurchaseService;
import com.talnonia.service.api.WorkerApi;
import com.talnonia.service.model.Category;
import com.talnonia.service.model.CurrencyDataArray;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.ProjectList;
import com.talnonia.service.model.ReserveMaterial;
import com.talnonia.service.model.SendBackMaterial;
import com.talnonia.service.utils.GreenDaoManager;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.utils.ToastUtil;
import com.talnonia.service.widget.CustomListView;
import com.talnonia.service.widget.popupwindow.MaterialSendBackPop;
import com.talnonia.service.widget.popupwindow.ShoppingInfoPop;

import java.util.List;

/**
 * Acts as the listener for its own category grid, list item actions, cart pop-up buttons and the
 * list's load-more and refresh gestures, so all of these callbacks share the same paging and
 * filter fields.
 */
public class MyReserveActivity extends BaseActivity  implements AdapterView.OnItemClickListener,// 类型点击事件
        ReserveMaterialAdapter.OnMaterialActionListener,// 操作点击事件
        ShoppingInfoPop.setBtnClickListener,// 加入购物车
        CustomListView.OnLoadMoreListener,// 加载更多
        CustomListView.OnRefreshListener {// 刷新

    private static final String TAG = MyReserveActivity.class.getSimpleName();

    private CategoryAdapter   categoryAdapter;// 材料分类列表Adapter
    private ReserveMaterialAdapter reserveAdapter; // 材料备货列表Adapter

    private GridView         categoryGrid;     // 材料分类列表
    private CustomListView materialList; // 材料备货列表

    private EditText searchEdit;

    private TextView categoryMoreText; // 商品类别 更多

    private LinearLayout organizationBar; // 机构网点 状态栏
    private TextView     cartText;        // 购物车 文字 <-（网点） 汇总 - （机构）

    private ShoppingInfoPop shoppingInfoPop;       // 网点 加入购物车 弹出框

    /**
     * Holds the full category list; the grid shows at most its first four entries, and the whole
     * object is passed to the more-category screen and replaced by what that screen returns.
     */
    private ProjectList projectList = new ProjectList(); // 材料分类实体类

    /**
     * Filter for the current material query, taken from the first grid entry after categories load
     * and later from grid clicks or the more-category result; null until the category request
     * succeeds.
     */
    private String categoryId,  categoryName; // 材料分类ID名字

    /**
     * Page last requested: reset to 1 for each new query, incremented on load-more, and stepped
     * back by onMaterialsLoadFailed when a later page fails.
     */
    private int     pageNum  = 1; // 当前页数
    private int     pageSize = 10; // 每页条数

    /**
     * Set to the current activity in onCreate.
     */
    public static MyReserveActivity instance = null;

    private MaterialDataDao      materialDataDao;

    private ImageView     backButton; // 返回键

    private ImageView     searchButton; // 搜索键

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_reserve);
        instance = this;
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        categoryGrid = this.findViewById(R.id.category_grid);
        categoryMoreText = this.findViewById(R.id.category_more_text);
        materialList = this.findViewById(R.id.material_list);

        organizationBar = this.findViewById(R.id.organizationBar);
        cartText = this.findViewById(R.id.cartText);

        backButton = this.findViewById(R.id.iv_back_button);

        searchButton = this.findViewById(R.id.iv_search);

        searchEdit = this.findViewById(R.id.et_search);

        // Organization accounts get the status bar and the summary cart label; other accounts have
        // the bar hidden.
        if (isOrganization()) { // 机构
            organizationBar.setVisibility(View.VISIBLE);
            cartText.setText(getResources().getString(R.string.shopping_collect));
        } else {
            organizationBar.setVisibility(View.GONE);
        }

        categoryMoreText.setOnClickListener(this);
        cartText.setOnClickListener(this);
        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        materialList.setOnLoadListener(this);
        materialList.setOnRefreshListener(this);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                boolean   flag = false;
                // Only the keyboard search action starts a query from page 1 with the box text,
                // with empty text sent as an empty string; returning true consumes that action,
                // and any other action is left to the default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    pageNum = 1;
                    String searchContent = StringUtil.getTextViewString(searchEdit);
                    if (StringUtil.isEmpty(searchContent)) {
                        searchContent = "";
                    }
                    loadMaterials(getSubscriber().getId(), searchContent, pageNum, categoryId, categoryName, pageSize);
                    hideInput();
                    flag = true;
                }
                return flag;
            }
        });

        // DAO for the local cart table that AddToCarClick reads and writes.
        materialDataDao = GreenDaoManager.getInstance().getDaoSession().getMaterialDataDao();

        initAdapters();
    }

    /**
     * 初始化全部Adapter
     */
    private void initAdapters() {
        categoryAdapter = new CategoryAdapter(this, null);
        categoryGrid.setAdapter(categoryAdapter);
        categoryGrid.setOnItemClickListener(this);
        // Selection is set before any category data exists, so the first entry loaded later shows
        // as selected.
        categoryAdapter.setSelectedPosition(0); // 设置第一位item为选中项

        loadCategories();

        // The material adapter only gets items through loadMaterials, which loadCategories calls
        // from its success path.
        reserveAdapter = new ReserveMaterialAdapter(this, null, R.layout.my_reserve_item_layout);
        // Organization mode also switches the material adapter into receive-price mode.
        reserveAdapter.setReceivePriceMode(isOrganization());
        reserveAdapter.setOnMaterialActionListener(this);
        materialList.setAdapter(reserveAdapter);
    }

    /**
     * 加入购物车
     *
     * @param position 加入位置,  number 加入数量
     */
    @Override
    public void AddToCarClick(int position, String number) {
        if (StringUtil.isEmpty(number)) {
            showInfoWithStatus("请重新设置数量!");
            return;
        }
        Long           id;    // id
        ReserveMaterial reserveMaterial = reserveAdapter.getItem(position);

        id = Long.valueOf(reserveMaterial.getMaterial_id());                                        // id

        String   name    = reserveMaterial.getMaterial_name();  // 耗材名称
        Double   price   = Double.valueOf(reserveMaterial.getPublic_price()); // 公众价
        String   priceOne = reserveMaterial.getReceive_price(); // 领取价
        Integer  size    = Integer.valueOf(number);             // 购买数量

        // Looks up the local cart row by material id; unique() expects at most one match. If a row
        // exists, the new quantity is added to it, e.g. 3 stored plus 2 entered gives 5. Otherwise
        // a new row is inserted with the public price, receive price and quantity.
        MaterialData    mData = materialDataDao.queryBuilder()
                .where(MaterialDataDao.Properties.Id.eq(reserveMaterial.getMaterial_id()))
                .build()
                .unique();

        if (mData != null) {    // 多次点击加入购物车
            mData.setApply_amount(mData.getApply_amount()+size);
            materialDataDao.update(mData);
            ToastUtil.showToast(this, "添加成功");
        } else {
            MaterialData materialData = new MaterialData(id, name, price, priceOne, size);
            materialDataDao.insert(materialData);
        }
    }

    /**
     * 立即购买
     *
     * @param position 下单位置, number 下单数量
     */
    @Override
    public void BuyNowClick(int position, String number) {
        if (StringUtil.isEmpty(number)) {
            showInfoWithStatus("请重新设置数量!");
            return;
        }

        Intent orderDetail = new Intent(this, PurchaseOrderDetailActivity.class);
        ReserveMaterial reserveMaterial = reserveAdapter.getItem(position);
        // The amount is written onto the adapter's own item before it goes into the intent, so the
        // list item keeps the chosen amount too.
        reserveMaterial.setAmount(number);
        orderDetail.putExtra("materialData", reserveMaterial);  // 订单明细
        // The value 1 tells the order detail screen that it was opened from this reserve list.
        orderDetail.putExtra("intentType", 1);                  // 判断是否是 '我的备货'

        startActivity(orderDetail);
    }

    /**
     * 获取材料分类列表
     */
    public void loadCategories() {
        showProgress("");
        WorkerApi.getInstance().getSkillsByUserId(this, getSubscriber().getId() ,new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                dismiss();
                CurrencyDataArray<Category> categories = new Gson().fromJson(result, new TypeToken<CurrencyDataArray<Category>>() {
                }.getType());
                // A code of "1" marks success; any other code leaves the grid and list unchanged
                // and makes no material query.
                if (categories.getCode().equals("1")) {
                    projectList.setProductList(categories.getData()); // 分类列表

                    List<Category> categoryList = projectList.getProductList();
                    // An extra "other" category with id -2 is appended after the server's
                    // categories, so after a successful response the grid always has at least one
                    // entry for getItem(0).
                    Category category = new Category();
                    category.setId("-2");
                    category.setName("其他");
                    categoryList.add(category);

                    // The grid shows at most four categories. Three server categories plus "other"
                    // all appear; five server categories plus "other" show only the first four
                    // server ones.
                    if (categoryList.size() > 4) {
                        categoryAdapter.replaceCategories(categoryList.subList(0,4));
                    } else {
                        categoryAdapter.replaceCategories(categoryList);
                    }

                    categoryId = categoryAdapter.getItem(0).getId();
                    categoryName = categoryAdapter.getItem(0).getName();

                    loadMaterials(getSubscriber().getId(),"", pageNum, categoryId, categoryName, pageSize);
                }
            }

            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }
        });
    }

    /**
     * 获取材料信息列表
     */
    public void loadMaterials(String acountId, String searchContent, final int pageNum, String categoryId, String categoryName, final int pageSize) {
        showProgress("");
        PurchaseService.getInstance().getReserves(this, acountId, searchContent, pageNum, categoryId, categoryName, pageSize, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                dismiss();

                CurrencyDataArray<ReserveMaterial> materials = new Gson().fromJson(result, new TypeToken<CurrencyDataArray<ReserveMaterial>>() {
                }.getType());

                if (materials.getCode().equals("1")) {
                    // Page 1 replaces the list and ends the refresh animation; later pages append
                    // and end the load-more animation.
                    if (pageNum == 1) {
                        reserveAdapter.replaceItems(materials.getData());
                        materialList.onRefreshComplete();
                    } else {
                        reserveAdapter.addItems(materials.getData());
                        materialList.onLoadMoreComplete();
                    }
                    // A page shorter than pageSize ends paging. With pageSize 10, a response of 7
                    // items turns load-more off, while exactly 10 leaves it on, so the next
                    // load-more may return an empty page.
                    if (materials.getData().size() < pageSize) { // 已经是最后一页了
                        materialList.onNoLoadMore();
                    }
                } else {
                    // A response code other than "1" is handled the same way as a network failure.
                    onMaterialsLoadFailed(pageNum);
                }
            }

            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败!");
                onMaterialsLoadFailed(pageNum);
            }
        });
    }

    /**
     * Ends the refresh or load-more animation that matches the failed page. For a later page,
     * pageNum is stepped back only if it still equals that page, so a newer query that already
     * reset it to 1 is not overwritten. For example, page 3 failing while pageNum is 3 sets it to
     * 2, and the next load-more asks for page 3 again.
     */
    private void onMaterialsLoadFailed(int failedPage) {
        if (failedPage > 1) {
            if (pageNum == failedPage) {
                pageNum = failedPage - 1;
            }
            materialList.onLoadMoreComplete();
        } else {
            materialList.onRefreshComplete();
        }
    }

    /**
     * 按钮点击事件
     *
     * @param view
     */
    @Override
    public void OnClick(View view) {
        // The ids handled here are the views whose click listener was set to this activity in
        // initView.
        switch (view.getId()) {
            case R.id.category_more_text: { // 商品类别 更多
                Intent goMoreCategory = new Intent(this, MoreCategoryActivity.class);
                if (projectList != null) {
                    goMoreCategory.putExtra("data", projectList);
                }

                // Request code 1000 is matched in onActivityResult to take back the edited
                // category list.
                startActivityForResult(goMoreCategory, 1000);
                break;
            }
            case R.id.cartText: { // 去购物车
                startActivity(new Intent(this, ShoppingCartActivity.class));
                break;
            }
            case R.id.iv_back_button: {
                finish();
                break;
            }

            case R.id.iv_search: {
                // Same query as the keyboard search action, except the keyboard is not hidden.
                pageNum = 1;
                String searchContent = StringUtil.getTextViewString(searchEdit);
                if (StringUtil.isEmpty(searchContent)) {
                    searchContent = "";
                }
                loadMaterials(getSubscriber().getId(),searchContent, pageNum, categoryId, categoryName, pageSize);
                break;
            }

        }
    }

    /**
     * 耗材分类列表 点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Picking a category restarts from page 1 with an empty search string, even if the search
        // box still holds text.
        categoryAdapter.setSelectedPosition(position);
        categoryId = categoryAdapter.getItem(position).getId();
        categoryName = categoryAdapter.getItem(position).getName();
        pageNum = 1;
        loadMaterials(getSubscriber().getId(),"", pageNum, categoryId, categoryName, pageSize);

    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Advances the page before requesting; if that request fails, onMaterialsLoadFailed steps
        // it back.
        pageNum += 1;
        String searchContent = StringUtil.getTextViewString(searchEdit);
        if (StringUtil.isEmpty(searchContent)) {
            searchContent = "";
        }
        loadMaterials(getSubscriber().getId(), searchContent, pageNum, categoryId, categoryName, pageSize);
    }

    /**
     * 刷新数据
     */
    @Override
    public void onRefresh() {
        // Keeps the current category and search text and reloads from page 1, replacing the list.
        pageNum = 1;
        String searchContent = StringUtil.getTextViewString(searchEdit);
        if (StringUtil.isEmpty(searchContent)) {
            searchContent = "";
        }
        loadMaterials(getSubscriber().getId(), searchContent, pageNum, categoryId, categoryName, pageSize);
    }

    /**
     * 点击修改 更改数量
     */
    @Override
    public void onEditClick(int position, View v) {
        // A new pop-up is built for each click and registers this activity for its buttons, which
        // report back through AddToCarClick and BuyNowClick with a list position.
        shoppingInfoPop = new ShoppingInfoPop(this, reserveAdapter.getItem(position), isOrganization());
        shoppingInfoPop.setBtnListener(this);
        shoppingInfoPop.setPosition(position);
        shoppingInfoPop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 点击退货 - 可填写数量
     */
    @Override
    public void onDeleteClick(int position, View v) {
        final ReserveMaterial reserveMaterial = reserveAdapter.getItem(position);

        // The pop-up is given the item's name, unit and current amount; its callback passes the
        // entered amount and reason on to submitSendBack.
        MaterialSendBackPop pop = new MaterialSendBackPop(this, reserveMaterial.getMaterial_name(), reserveMaterial.getMeasure_unit(), reserveMaterial.getAmount(), true, (amount, reason) -> {
            submitSendBack(reserveMaterial, amount, reason);
        });
        pop.showAtLocation(v, Gravity.TOP, 0, 0);

    }

    /**
     * Builds the return request from the account id, the item's id, name, code and unit, its
     * receive price, and the user's amount and reason.
     */
    private void submitSendBack(ReserveMaterial reserveMaterial, String amount, String reason) {
        SendBackMaterial sendBackMaterial = new SendBackMaterial(getSubscriber().getId(),
                reserveMaterial.getMaterial_id(),
                reserveMaterial.getMaterial_name(),
                amount,
                reserveMaterial.getReceive_price(),
                reserveMaterial.getMaterial_code(),
                reserveMaterial.getMeasure_unit(),
                reason);

        postSendBack(sendBackMaterial);
    }

    /**
     * 提交退货信息
     */
    private void postSendBack(SendBackMaterial sendBackMaterial) {
        showProgress("");
        PurchaseService.getInstance().sendBackMaterial(this, sendBackMaterial, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                CurrencyResponse currencyResponse = new Gson().fromJson(result, CurrencyResponse.class);
                // On success the list reloads from page 1 through onRefresh, so the returned
                // amounts are fetched again; any other code shows the server's message.
                if ("1".equals(currencyResponse.getCode())) {
                    showSuccessWithStatus("成功");
                    onRefresh();
                } else {
                    showInfoWithStatus(currencyResponse.getMessage());
                }
            }

            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result is handled, and request 1000 is the more-category screen.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000: // 材料分类 更多
                    // The returned category list replaces projectList. The grid, selection and
                    // filter are then reset to its first entry before page 1 loads with an empty
                    // search string.
                    projectList = (ProjectList) data.getSerializableExtra("resultData");
                    // 重新定位分类列表
                    if (projectList.getProductList().size() > 4) {
                        categoryAdapter.replaceCategories(projectList.getProductList().subList(0,4));
                    } else {
                        categoryAdapter.replaceCategories(projectList.getProductList());
                    }

                    categoryId = categoryAdapter.getItem(0).getId();
                    categoryName = categoryAdapter.getItem(0).getName();
                    categoryAdapter.setSelectedPosition(0); // 设置第一位item为选中项
                    pageNum = 1;
                    loadMaterials(getSubscriber().getId(),"", pageNum, categoryId, categoryName, pageSize);
                    break;
            }
        }
    }
}
