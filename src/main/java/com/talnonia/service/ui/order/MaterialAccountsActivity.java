/*
 * Lets the user record material quantities and value-added services for an order before
 * settlement. On every resume, search-button tap or keyboard search, the counts on screen are
 * first folded into selectedStuffs and selectedAdditionals, and then page 1 of up to 10 items is
 * reloaded. A successful load seeds counts from the order's history and lets current selections
 * override them. It then appends or replaces the special-fee group and narrows the additionals by
 * the search text. Submitting packs the selections and an optional extra fee into a StuffBill and
 * opens MaterialSureActivity; this screen finishes once that screen reports success.
 */
package com.talnonia.service.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.adapter.StuffExpandableAdapter;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.http.api.OrderRequests;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.model.Additional;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.OrderDetailList;
import com.talnonia.service.model.OrderServerInfoList;
import com.talnonia.service.model.Stuff;
import com.talnonia.service.model.StuffBill;
import com.talnonia.service.model.StuffList;
import com.talnonia.service.utils.JsonUtil;
import com.talnonia.service.utils.MoneyInput;
import com.talnonia.service.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MaterialAccountsActivity extends BaseActivity {

    private static final String logTag = MaterialAccountsActivity.class.getSimpleName();

    private ExpandableListView      expandableListView;
    private TextView                submitView;       // 提交，结算按钮
    private EditText                searchEdit;       // 搜索
    private ImageView               searchButton;
    private EditText                otherFeeNameEdit;
    private EditText                otherFeeMoneyEdit;
    private StuffExpandableAdapter  adapter;
    /**
     * After each successful load this points at stuffBill's material_data list, so a group added
     * or replaced through either reference shows in both.
     */
    private List<StuffList>         materialGroups;
    /**
     * Order detail rows from the previous screen; applyCounts reads rows with detail type "2" as
     * material history and rows with type "0" as value-added service history.
     */
    private List<OrderDetailList>   materialData;
    /**
     * Passed on unchanged to MaterialSureActivity.
     */
    private List<OrderServerInfoList> productData;
    private List<Additional>        additionals;      // 增值服务集合
    private StuffBill               stuffBill;        // 物料核算需要的数据
    private StuffBill               submitBill;       // 提交结算用的数据
    /**
     * Kept across searches and keyed by material id; an entry stays even when a later search no
     * longer returns that material, so submitting still includes it.
     */
    private List<Stuff>             selectedStuffs;    // 被选择的材料
    /**
     * Kept across searches and keyed by service id, following the same rules as selectedStuffs.
     */
    private List<Additional>        selectedAdditionals; // 被选择的增值服务
    private String                  serverName;
    private String                  orderId;          // 工单id
    private String                  serviceId;

    /**
     * 加载物料核算的数据
     */
    private void loadMaterialAccounts(String sellerId, String search, String ownerId, int page, int limit) {

        // Each path below ends the progress with dismiss, showErrorWithStatus or
        // showInfoWithStatus.
        showProgress("");

        OrderRequests.getInstance().getMaterialList(this, sellerId, search, ownerId, page + "", limit + "", new ResultCallback() {
            @Override
            public void onFailed() {
                showErrorWithStatus("网络请求失败!");
            }

            @Override
            public void onSuccess(String result) {

                // When JsonUtil reports these arrays as empty, the previous list and selections
                // stay as they were and only the progress is dismissed.
                if (JsonUtil.arrIsEmpty(result, "material_data", "additional_list")) {
                    dismiss();
                    return;
                }

                CurrencyResponse<StuffBill> response = new Gson().fromJson(result, new TypeToken<CurrencyResponse<StuffBill>>(){}.getType());

                if (response.getCode().equals("1")) {

                    // Order matters: applyCounts runs before the placeholder special-fee group
                    // exists, so its blank Stuff entries are never matched or reset, and
                    // filterAdditionals calls addSpecialFeeGroup again to resize that group to the
                    // filtered list.
                    stuffBill = response.getData();
                    materialGroups = stuffBill.getMaterial_data();
                    applyCounts();   // 选择数量同步更新 ( 如果历史有材料用量的话 )
                    addSpecialFeeGroup(stuffBill);

                    filterAdditionals();
                    adapter.setGroups(materialGroups);
                    // When a search was applied, filterAdditionals has already replaced
                    // stuffBill's list, so the filtered list reaches the adapter here.
                    adapter.setAdditionals(stuffBill.getAdditional_list());
                    // The group-expand listener collapses every other group.
                    expandableListView.expandGroup(0);

                    dismiss();

                    return;
                }
                // Any code other than "1" shows the server's message instead of updating the list.
                showInfoWithStatus(response.getMessage());
            }
        });
    }

    /**
     * 添加一个特种服务费的项
     */
    private void addSpecialFeeGroup(StuffBill bill) {
        // Builds one blank Stuff per additional, so the group's child count equals the number of
        // additionals, then puts the group in place of the first group named 特种服务费 or appends it.
        StuffList specialFeeGroup = new StuffList();        // 专门显示特种服务费
        List<Stuff> materials = new ArrayList<>();        // 值没有null的元素

        for (int i = 0; i < bill.getAdditional_list().size(); i++) {
            materials.add(new Stuff());
        }

        // groupIndex stops at the first matching group, or reaches the list size when none
        // matches. Example: groups [A, B] give 2, so the group is appended at index 2; a second
        // call finds it at 2 and replaces it, so repeated calls never add a duplicate.
        int groupIndex = 0;
        for (StuffList stuffList : stuffBill.getMaterial_data()) {
            if (stuffList.getProduct_name().equals("特种服务费")) {
                break;
            }
            groupIndex += 1;
        }

        specialFeeGroup.setProduct_name("特种服务费");
        specialFeeGroup.setMaterialList(materials);

        if (groupIndex >= stuffBill.getMaterial_data().size()) {
            materialGroups.add(specialFeeGroup);
        } else {
            materialGroups.set(groupIndex, specialFeeGroup);
        }
    }

    /**
     * 取上一页带过来的值
     */
    private void readIntentExtras() {
        // Runs after initViews in onCreate but before onResume, which needs serviceId to load.
        serviceId = getIntent().getStringExtra("serviceId");
        orderId = getIntent().getStringExtra("orderId");
        productData = (List<OrderServerInfoList>) getIntent().getSerializableExtra("productData");
        materialData = (List<OrderDetailList>) getIntent().getSerializableExtra("materialData");
    }

    private void initViews() {

        initTopBar("师傅核算", null, true, false);

        expandableListView = (ExpandableListView) findViewById(R.id.expandableListView_material_account);
        submitView = (TextView) findViewById(R.id.textView_submit_bill);
        searchEdit = (EditText)findViewById(R.id.edit_search);
        searchButton = (ImageView)findViewById(R.id.btn_search);
        // The footer is inflated with no parent and holds the two other-fee fields read on submit.
        View view = LayoutInflater.from(this).inflate(R.layout.item_stuff_bill_footer, null);
        otherFeeNameEdit = (EditText) view.findViewById(R.id.edit_other_fee_name);
        otherFeeMoneyEdit = (EditText) view.findViewById(R.id.edit_other_fee_price);

        // 限制金额
        InputFilter[] filters = {new MoneyInput()};
        otherFeeMoneyEdit.setFilters(filters);

        expandableListView.addFooterView(view);

        searchButton.setOnClickListener(this);
        submitView.setOnClickListener(this);

        // Created before the adapter so it starts with a non-null list; loadMaterialAccounts later
        // passes the loaded list through setGroups.
        materialGroups = new ArrayList<>();
        selectedStuffs = new ArrayList<>();
        selectedAdditionals = new ArrayList<>();

        serverName = getIntent().getStringExtra("serverName");

        // 配置expandableListView
        adapter = new StuffExpandableAdapter(this, materialGroups, additionals, serverName);
        adapter.setActivity(instance);
        expandableListView.setAdapter(adapter);

        // 确保展开只有一个
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Collapsing every group except the one just opened keeps at most one expanded.
                int groupCount = expandableListView.getExpandableListAdapter().getGroupCount();
                for (int i = 0; i < groupCount; i++) {
                    if (i != groupPosition) {
                        expandableListView.collapseGroup(i);
                    }
                }
            }
        });

        // 键盘搜索键事件
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the search action is consumed; returning false leaves other editor actions
                // to their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){

                    hideInput();
                    // Collecting before the reload keeps counts typed on the current results in
                    // selectedStuffs, and applyCounts restores them onto the new results.
                    collectSelected();
                    String search = searchEdit.getText().toString().trim();
                    loadMaterialAccounts(serviceId, search, getSubscriber().getId() , 1, 10);

                    return true;
                }
                return false;
            }
        });

        submitBill = new StuffBill();

    }

    /**
     *  收集被选择的材料和增值服务
     */
    private void collectSelected() {
        // There is nothing to collect before the first successful load.
        if (stuffBill == null) {
            return;
        }
        // Only group 0's materials are scanned.
        List<Stuff> stuffs = stuffBill.getMaterial_data().get(0).getMaterialList();
        for (Stuff stuff:stuffs) {
            // An empty count stops the scan, so materials after it in the list are not collected.
            if (StringUtil.isEmpty(stuff.getCount())) {
                break;
            }
            int index = findStuffIndex(stuff.getMaterial_id());
            // A zero count, written "0" or "0.0" (the two defaults applyCounts sets), drops any
            // earlier selection of that material; any other count adds the entry or replaces it
            // with the current object.
            if ("0".equals(stuff.getCount()) || "0.0".equals(stuff.getCount())) {
                if (index != -1) {
                    selectedStuffs.remove(index);
                }
                continue;
            }

            if (index == -1) {
                selectedStuffs.add(stuff);
            }else {
                selectedStuffs.set(index, stuff);
            }
        }
        for (Additional additional:stuffBill.getAdditional_list()) {
            int index = findAdditionalIndex(additional.getId());
            // Services follow the same rule: a count of 0 removes the entry, and any other count
            // adds it or replaces it by id.
            if (additional.getCount() == 0) {
                if (index != -1) {
                    selectedAdditionals.remove(index);
                }
                continue;
            }

            if (index == -1) {
                selectedAdditionals.add(additional);
            }else {
                selectedAdditionals.set(index, additional);
            }
        }
    }

    /**
     * 搜索过滤增值服务
     */
    private void filterAdditionals() {
        String search = searchEdit.getText().toString().trim();
        StuffBill newStuffBill = new StuffBill();
        // An empty search keeps the full additional list; onResume clears the box, so each resume
        // loads unfiltered.
        if (StringUtil.isEmpty(search)) {
            return;
        }
        List<Additional> newAdditionals = new ArrayList<>();
        for (Additional ad:stuffBill.getAdditional_list()) {
            // Plain substring match with String.contains, so matching is case-sensitive.
            if (ad.getName().contains(search)) {
                newAdditionals.add(ad);
            }
        }
        // 重置加载项
        stuffBill.setAdditional_list(newAdditionals);
        // Rebuilt so the special-fee group holds one placeholder per remaining additional.
        addSpecialFeeGroup(stuffBill);
        adapter.setGroups(stuffBill.getMaterial_data());
        adapter.setAdditionals(newStuffBill.getAdditional_list());

        // Group 0 is expanded only when it has materials.
        if (stuffBill.getMaterial_data().get(0).getMaterialList().size() > 0) {
            expandableListView.expandGroup(0);
        }else if (newStuffBill.getAdditional_list() != null && newStuffBill.getAdditional_list().size() > 0) {
            expandableListView.expandGroup(1);
        }

        hideInput();
    }


    /**
     * 将历史选择的数量同步更新列表
     */
    private void applyCounts() {
        // Counts come from three sources in rising priority: the zero default, the order's history
        // rows, then selections collected this session. A value changed on this screen therefore
        // beats the stored history.
        if (materialData != null && materialData.size() > 0) {
            for (int i = 0; i < materialGroups.size(); i++) {

                for (int j = 0; j < materialGroups.get(i).getMaterialList().size(); j++) {

                    Stuff stuff = materialGroups.get(i).getMaterialList().get(j);

                    boolean flag = false;

                    for (OrderDetailList orderDetailList:materialData) {

                        if ("2".equals(orderDetailList.getDetailtype()) && stuff.getMaterial_id().equals(orderDetailList.getMaterialid())) {

                            // Meter quantities keep the history string as is; other units are
                            // truncated to a whole number, so "3.0" becomes "3" and "2.7" becomes
                            // "2".
                            if ("米".equals(orderDetailList.getMeasureunit())) {
                                stuff.setCount(orderDetailList.getNumber());
                            }else {
                                double number = Double.valueOf(orderDetailList.getNumber());
                                stuff.setCount(((int) number) + "");
                            }
                            flag = true;
                            break;
                        }
                    }
                    // Materials absent from history get "0.0" for meters or "0" otherwise, the
                    // same zero strings that collectSelected treats as unselected.
                    if (!flag) { // 确保材料量的同步
                        if (stuff.getMeasure_unit().equals("米")) {
                            stuff.setCount("0.0");
                        }else {
                            stuff.setCount("0");
                        }
                    }

                    // 将已经选择的值同步
                    for (Stuff selectedStuff:selectedStuffs) {
                        // Reapplies this session's count for the same material id over the history
                        // value.
                        if (selectedStuff.getMaterial_id().equals(stuff.getMaterial_id())) {
                            stuff.setCount(selectedStuff.getCount());
                        }
                    }
                }
            }

            for (Additional additional:stuffBill.getAdditional_list()) {
                for (OrderDetailList orderDetailList:materialData) {
                    // Services are matched to history by name rather than id, and their count is
                    // truncated to an int.
                    if ("0".equals(orderDetailList.getDetailtype()) && additional.getName().equals(orderDetailList.getMaterialname())) {
                        double number = Double.valueOf(orderDetailList.getNumber());
                        additional.setCount((int) number);
                    }
                }
            }
            // 增值服务的同步
            for (Additional additional:stuffBill.getAdditional_list()) {
                // Selected services then override the history counts by id; the loop is skipped
                // when nothing is selected.
                if (selectedAdditionals.size() == 0) {
                    break;
                }else {
                    for (Additional selectedAdditional:selectedAdditionals) {
                        if (selectedAdditional.getId() == additional.getId()) {
                            additional.setCount(selectedAdditional.getCount());
                        }
                    }
                }
            }

        } else {
            // Without history, every count starts at zero before selections are reapplied.
            for (int i = 0; i < materialGroups.size(); i++) {

                for (int j = 0; j < materialGroups.get(i).getMaterialList().size(); j++) {
                    Stuff stuff = materialGroups.get(i).getMaterialList().get(j);
                    // 没有历史数据的，默认值
                    if (stuff.getMeasure_unit().equals("米")) {
                        stuff.setCount("0.0");
                    }else {
                        stuff.setCount("0");
                    }

                    // 将已经选择的值同步
                    for (Stuff selectedStuff:selectedStuffs) {
                        if (selectedStuff.getMaterial_id().equals(stuff.getMaterial_id())) {
                            stuff.setCount(selectedStuff.getCount());
                        }
                    }
                }
            }

            // 增值服务的同步

            for (Additional additional:stuffBill.getAdditional_list()) {
                if (selectedAdditionals.size() == 0) {
                    break;
                }else {
                    for (Additional selectedAdditional:selectedAdditionals) {
                        if (selectedAdditional.getId() == additional.getId()) {
                            additional.setCount(selectedAdditional.getCount());
                        }
                    }
                }
            }
        }
    }

    /**
     * 查找单个选择的值
     */
    private int findStuffIndex(String materialId) {
        // Linear search that returns the position of the first selection with this material id, or
        // -1; collectSelected uses it to update in place instead of adding a duplicate.
        int index = 0;
        for (Stuff stuff:selectedStuffs) {
            if (stuff.getMaterial_id().equals(materialId)) {
                return index;
            }
            index += 1;
        }
        return -1;
    }

    /**
     * 查找增值服务选择的值
     */
    private int findAdditionalIndex(int id) {

        // Same lookup for services, comparing int ids with ==.
        int index = 0;
        for (Additional additional:selectedAdditionals) {
            if (additional.getId() == id) {
                return index;
            }
            index += 1;
        }
        return -1;
    }

    @Override
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                // Same sequence as the keyboard search action: collect, then reload page 1 with
                // the typed text.
                hideInput();
                collectSelected();
                String search = searchEdit.getText().toString().trim();
                loadMaterialAccounts(serviceId, search, getSubscriber().getId(), 1, 10);
                break;
            case R.id.textView_submit_bill:

                String otherFeeName = StringUtil.getTextViewString(otherFeeNameEdit);
                String otherFeeMoney = StringUtil.getTextViewString(otherFeeMoneyEdit);

                // Collecting here folds in the counts still shown on screen before the bill is
                // built.
                collectSelected();
                // submitBill 用于提交
                submitBill.setMaterial_data(materialGroups);

                // Group 0's list becomes every selected material, including those picked under
                // earlier searches and no longer shown.
                if (submitBill.getMaterial_data().size() > 0) {
                    submitBill.getMaterial_data().get(0).setMaterialList(selectedStuffs);
                }

                submitBill.setAdditional_list(selectedAdditionals);

                Intent intent = new Intent(MaterialAccountsActivity.this, MaterialSureActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("mData", submitBill);
                intent.putExtra("pData", (Serializable) productData);
                intent.putExtra("serverName", serverName);
                // The extra fee is sent only when both name and amount are filled in; one without
                // the other is dropped.
                if (!StringUtil.isEmpty(otherFeeName) && !StringUtil.isEmpty(otherFeeMoney)) {
                    intent.putExtra("otherFeeName", otherFeeName);
                    intent.putExtra("otherFeeMoney", otherFeeMoney);
                }
                // onActivityResult checks request code 100.
                startActivityForResult(intent, 100);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK leaves this screen open with its selections.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == 100) {
            boolean isSuccess = data.getBooleanExtra("isSuccess", false);
            // Finishes only when the confirm screen sets isSuccess to true.
            if (isSuccess) {
                finish();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_accounts);

        // initViews must run first because it creates the lists and adapter used by the load in
        // onResume; readIntentExtras then supplies serviceId before onResume runs.
        initViews();

        readIntentExtras();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the search box makes filterAdditionals skip filtering, so each return to this
        // screen shows the full list.
        if (!StringUtil.isEmpty(StringUtil.getTextViewString(searchEdit))) {
            searchEdit.setText("");
        }
        // No load happens without a service id; collectSelected first keeps counts from the screen
        // being left, and it returns at once before the first load.
        if (!StringUtil.isEmpty(serviceId)) {
            collectSelected();
            loadMaterialAccounts(serviceId, "", getSubscriber().getId(), 1, 10);
        }
    }


}
