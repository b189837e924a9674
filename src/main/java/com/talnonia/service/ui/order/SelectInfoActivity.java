/*
 * Lets the user pick one brand, standard or model from a list fetched from the server, and hands
 * the choice back to the calling screen. onCreate binds the list, then initData reads the "type"
 * extra, sets the title and starts the matching request. Each request parses the reply into
 * WasteInfo items and fills the one shared adapter, tagging it with the same type. When a row is
 * tapped, onItemClick reads the type field again to decide which id and name extras go into the
 * result before the activity finishes. A model list needs both a brand and a standard id; a
 * standard list needs a brand id.
 */
package com.talnonia.service.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.adapter.WasteInfoAdapter;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.http.api.WasteRequests;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.model.CurrencyDataArray;
import com.talnonia.service.model.WasteInfo;
import com.talnonia.service.utils.StringUtil;

/**
 * 选择商品的品牌，规格，二级规格界面
 */
public class SelectInfoActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private ListView listView;
    private WasteInfoAdapter adapter; //自定义适配器
    /**
     * Set once in initData and read again on every tap, so it always matches the list the adapter
     * was filled with.
     */
    private String type; //获取的结果将根据这个字段来进行区分

    /**
     * 初始化ListView
     */
    private void initListView() {
        listView = (ListView) findViewById(R.id.listView);
        // Taps are handled by this activity through onItemClick.
        listView.setOnItemClickListener(this);
    }

    /**
     * 加载品牌列表
     */
    private void loadBrands(String productId) {
        showProgress("");
        // The brand list depends only on the product category id, unlike the standard and model
        // lists below.
        WasteRequests.getInstance().getBrandList(this, productId, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败!");
            }

            @Override
            public void onSuccess(String json) {
                CurrencyDataArray entityArr = new Gson().fromJson(json,
                        new TypeToken<CurrencyDataArray<WasteInfo>>() {
                        }.getType());
                // Only code "1" counts as success; any other code leaves the list as it was and
                // shows the server's message instead.
                if ("1".equals(entityArr.getCode())) {
                    //品牌列表
                    adapter.setType("brand");
                    // Items replace the whole adapter content, so it holds only this one list, and
                    // the adapter is tagged "brand" before they arrive.
                    adapter.replaceItems(entityArr.getData());
                    dismiss();
                } else {
                    showInfoWithStatus(entityArr.getMessage());
                }
            }
        });
    }

    /**
     * 加载二级规格
     */
    private void loadModels(String brandId, String productId, String standardId) {
        showProgress("");
        // Models are narrowed by all three ids, and initData has already checked brand and
        // standard before calling.
        WasteRequests.getInstance().getModelList(this, brandId, productId, standardId, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败!");
            }

            @Override
            public void onSuccess(String json) {
                CurrencyDataArray entityArr = new Gson().fromJson(json,
                        new TypeToken<CurrencyDataArray<WasteInfo>>() {
                        }.getType());
                if ("1".equals(entityArr.getCode())) {
                    //二级规格列表
                    adapter.setType("model");
                    adapter.replaceItems(entityArr.getData());
                    dismiss();
                } else {
                    showInfoWithStatus(entityArr.getMessage());
                }
            }
        });
    }

    /**
     * 加载规格数据
     *
     * @param brandId   品牌ID
     * @param productId 品类
     */
    private void loadStandards(String brandId, String productId) {
        showProgress("");
        // Standards are narrowed by brand and product, and the reply goes through the same code
        // check as the other two lists.
        WasteRequests.getInstance().getStandardList(this, brandId, productId, new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败!");
            }

            @Override
            public void onSuccess(String json) {
                CurrencyDataArray entityArr = new Gson().fromJson(json,
                        new TypeToken<CurrencyDataArray<WasteInfo>>() {
                        }.getType());
                if ("1".equals(entityArr.getCode())) {
                    //规格列表
                    adapter.setType("standard");
                    adapter.replaceItems(entityArr.getData());
                    dismiss();
                } else {
                    showInfoWithStatus(entityArr.getMessage());
                }
            }
        });
    }

    private void initData() {
        // The adapter starts with no items and is attached before any request, so the callbacks
        // only need to replace its contents.
        adapter = new WasteInfoAdapter(this, null, R.layout.school_list_item_layout);
        listView.setAdapter(adapter);

        // This extra decides the title, which request runs and, later, which extras a tap returns.
        type = getIntent().getStringExtra("type");
        String productId = getIntent().getStringExtra("productId");
        switch (type) {
            case "brand":
                //品牌
                initTopBar("品牌", null, true, false);
                loadBrands(productId);
                break;

            case "model":
                //二级规格
                initTopBar("二级规格", null, true, false);
                String brandId = getIntent().getStringExtra("brandId");
                String standardId = getIntent().getStringExtra("standardId");
                // A missing prerequisite stops here with a prompt and no request, so the list
                // stays empty; brand is checked before standard, so with both missing only the
                // brand prompt shows.
                if (StringUtil.isEmpty(brandId)) {
                    showInfoWithStatus("请先选择品牌");
                    return;
                }
                if (StringUtil.isEmpty(standardId)) {
                    showInfoWithStatus("请先选择规格");
                    return;
                }
                loadModels(brandId, productId, standardId);
                break;

            case "standard":
                //规格
                initTopBar("规格", null, true, false);
                String id = getIntent().getStringExtra("brandId");
                if (StringUtil.isEmpty(id)) {
                    showInfoWithStatus("请先选择品牌");
                    return;
                }
                loadStandards(id, productId);
                break;
        }
    }

    @Override
    public void OnClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_info_layout);
        // initListView must run first because initData attaches the adapter to the list it finds.
        initListView();
        initData();
    }

    /**
     * ListView的Item单击事件（ps:此处直接在此处判断type类型并处理数据）
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each case returns the tapped row's id under its own key, with a name read from a
        // different getter per type, then closes with RESULT_OK; for example, tapping a row of a
        // standard list returns that item's getId() as "standardId" and getStandard_name() as
        // "standardName".
        switch (type) {
            case "brand":
                Intent intent = new Intent();
                intent.putExtra("brandId", adapter.getItem(position).getId());
                intent.putExtra("brandName", adapter.getItem(position).getName());
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case "model":
                //二级规格
                Intent models = new Intent();
                models.putExtra("modelId", adapter.getItem(position).getId());
                models.putExtra("modelName", adapter.getItem(position).getModel_name());
                setResult(Activity.RESULT_OK, models);
                finish();
                break;

            case "standard":
                Intent standards = new Intent();
                standards.putExtra("standardId", adapter.getItem(position).getId());
                standards.putExtra("standardName", adapter.getItem(position).getStandard_name());
                setResult(Activity.RESULT_OK, standards);
                finish();
                break;
        }
    }
}
