/*
 * Edits the material and spare-part lines of one order and submits them. onCreate binds the views
 * in initViews, then loadIntentData reads the extras, sets the pay note and builds the list
 * adapter. When materialData is given, its type "2" rows fill stuffList and the free-form "other"
 * fields. Rows are merged in onBackClick, removed in onDecreaseClick and recounted in
 * onCountClick, and each of these ends in recalculateTotal. totalPrice holds only the rows' sum,
 * and the shown total adds the typed other price; the confirm button runs collectMaterials and
 * then submitMaterials, which returns RESULT_OK with isSuccess on success.
 */
package com.talnonia.service.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;

import com.talnonia.service.R;
import com.talnonia.service.adapter.StuffAdapter;
import com.talnonia.service.config.Settings;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.http.api.OrderRequests;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.MaterialFeeList;
import com.talnonia.service.model.OrderDetailList;
import com.talnonia.service.model.Stuff;
import com.talnonia.service.utils.MoneyInput;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.utils.ToastUtil;
import com.talnonia.service.widget.popupwindow.ChooseMaterialPop;
import com.talnonia.service.widget.popupwindow.MaterialNumberPop;

import java.util.ArrayList;
import java.util.List;

public class MaterialCostActivity extends BaseActivity implements StuffAdapter.OnStuffCountListener, ChooseMaterialPop.OnMaterialClickListener, TextWatcher {
    private           TextView               noteView;
    private           TextView               payTypeHintView;
    private           ListView               listView;
    private           EditText               materialNameEdit;
    private           EditText               priceEdit;
    private           TextView               confirmButton;
    private           TextView               addButton;
    private           TextView               totalPriceView;
    private           StuffAdapter           stuffAdapter;
    private           List<Stuff>            stuffList;
    private           String                 serviceId;
    private           String                 serverName;
    private           String                 orderId;
    private           String                 payType;
    private           String                 percentType;
    private           String                 percent;
    /**
     * Sum of the list rows only, without the other-material price. afterTextChanged adds the typed
     * price to it, so it must be current before the price field changes.
     */
    private           double                 totalPrice = 0;
    /**
     * Existing order detail rows passed in as the "materialData" extra. Only rows with detail type
     * "2" are read.
     */
    private           ArrayList<OrderDetailList> materialData;
    /**
     * Rebuilt on each confirm by collectMaterials and sent by submitMaterials.
     */
    private           List<MaterialFeeList>  materialFeeList;

    /**
     * Needs initViews to have run first, since it writes to noteView, payTypeHintView, listView
     * and addButton.
     */
    private void loadIntentData() {
        stuffList = new ArrayList<>();

        serviceId = getIntent().getStringExtra("serviceId");
        serverName = getIntent().getStringExtra("serverName");
        orderId = getIntent().getStringExtra("orderId");
        materialData = (ArrayList<OrderDetailList>) getIntent().getSerializableExtra("materialData");
        payType = getIntent().getStringExtra("payType");
        percentType = getIntent().getStringExtra("percentType");
        percent = getIntent().getStringExtra("percent");

        // payType "0" to "3" picks the note text. The extra hint is hidden for "0" and shown for
        // "1" and "2"; for "3" or any other value it keeps its layout state.
        if ("0".equals(payType)) {
            noteView.setText("材料备件核算说明:\n材料备件费用：用户支付");
            payTypeHintView.setVisibility(View.GONE);
        } else if ("1".equals(payType)) {
            noteView.setText("材料备件核算说明:\n材料备件费用：商家支付");
            payTypeHintView.setVisibility(View.VISIBLE);
        } else if ("2".equals(payType)) {
            noteView.setText("材料备件核算说明:\n材料备件费用：服务商支付");
            payTypeHintView.setVisibility(View.VISIBLE);
        } else if ("3".equals(payType)) {
            noteView.setText("材料备件核算说明:\n材料备件费用：平台支付");
        }

        stuffAdapter = new StuffAdapter(this, null, R.layout.item_add_material);
        // The adapter gets the same organization flag, payType, percentType and percent that
        // recalculateTotal uses, so row amounts and the total follow one rule set.
        stuffAdapter.setCalculation(isOrganization(), payType, percentType, percent);
        stuffAdapter.setListener(this);

        getLayoutInflater();
        View header = LayoutInflater.from(MaterialCostActivity.this)
                                    .inflate(R.layout.item_material_header, null);
        // The header is added before setAdapter, the order ListView requires on older Android
        // versions.
        listView.addHeaderView(header);
        listView.setAdapter(stuffAdapter);

        if (materialData != null && materialData.size() > 0) {
            loadOrderDetails();
        }

        updateAddButtonText();
    }

    /**
     * A type "2" row without a material id is the free-form other material and fills the name and
     * price fields, so a later such row overwrites an earlier one. Each row with an id becomes a
     * Stuff in stuffList.
     */
    private void loadOrderDetails() {
        for (OrderDetailList details : materialData) {
            if ("2".equals(details.getDetailtype())) {
                if (StringUtil.isEmpty(details.getMaterialid())) {
                    materialNameEdit.setText(details.getMaterialname());
                    // Setting this text fires afterTextChanged, because initViews has already
                    // registered the watcher.
                    priceEdit.setText(details.getSellingprice());
                } else {
                    Stuff stuff = new Stuff();
                    stuff.setMaterial_id(details.getMaterialid());
                    stuff.setMaterial_name(details.getMaterialname());
                    stuff.setMeasure_unit(details.getMeasureunit());
                    stuff.setPublic_price(Double.valueOf(details.getSellingprice()));
                    stuff.setProduct_id(details.getProductid());
                    stuff.setReceive_price(details.getPurchaseprice());
                    // Counts in units other than "米" are cut to whole numbers, so "3.0" becomes
                    // "3". Metre counts keep fractions such as "2.5".
                    if (!"米".equals(details.getMeasureunit())) {
                        stuff.setCount("" + new Double(details.getNumber()).intValue());
                    } else {
                        stuff.setCount(details.getNumber());
                    }
                    stuffList.add(stuff);
                    try {
                        totalPrice += Double.valueOf(details.getSellingprice()) * Double.valueOf(details.getNumber());
                    } catch (Exception e) {
                        totalPrice += 0;
                    }
                }
            }

        }

        // recalculateTotal starts from zero, sums stuffList again and writes the shown total,
        // price field included.
        recalculateTotal();
        stuffAdapter.replaceItems(stuffList);
    }

    /**
     * Wires the add and confirm buttons to OnClick. The price field filters input through
     * MoneyInput and reports edits to afterTextChanged.
     */
    private void initViews() {
        initTopBar("材料备件核算", null, true, false);
        noteView = (TextView) findViewById(R.id.orderdetail_text_materialnote);
        payTypeHintView = (TextView) findViewById(R.id.orderdetail_text_materialnote2);
        listView = (ListView) findViewById(R.id.listview);
        materialNameEdit = (EditText) findViewById(R.id.activity_material_edit_material);
        priceEdit = (EditText) findViewById(R.id.activity_material_edit_price);
        confirmButton = (TextView) findViewById(R.id.orderdetail_textbutton2);
        addButton = (TextView) findViewById(R.id.activity_material_text_addmaterial);
        totalPriceView = (TextView) findViewById(R.id.frag_order_textview_subtotal);

        addButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        InputFilter[] filters = {new MoneyInput()};
        priceEdit.setFilters(filters);
        priceEdit.addTextChangedListener(this);
    }

    /**
     * Called after rows are added or removed, so the label says "追加" once any row exists and "添加"
     * when the list is empty.
     */
    private void updateAddButtonText() {
        if (stuffList.size() > 0) {
            addButton.setText("追加材料备件");
        } else {
            addButton.setText("添加材料备件");
        }
    }

    /**
     * Shows progress first, so every early return must dismiss it. A row whose count is empty or
     * parses to 0 or less is not sent. A count that is not a number throws here.
     */
    private void collectMaterials() {
        showProgress("");

        // 收集材料
        materialFeeList = new ArrayList<>();
        for (Stuff stuff : stuffList) {
            if (!StringUtil.isEmpty(stuff.getCount()) && Double.valueOf(stuff.getCount()) > 0) {
                MaterialFeeList feeList = new MaterialFeeList();
                feeList.setDetailtype("2");
                // "" + turns a null id into the text "null" rather than null.
                feeList.setMaterialid("" + stuff.getMaterial_id());
                feeList.setMaterialname(stuff.getMaterial_name());
                feeList.setMeasureunit(stuff.getMeasure_unit());
                feeList.setNumber(stuff.getCount());
                feeList.setProductid("" + stuff.getProduct_id());
                feeList.setSellingprice("" + stuff.getPublic_price());
                feeList.setPurchaseprice(stuff.getReceive_price());
                materialFeeList.add(feeList);
            }
        }
        // 收集其他材料费，名称和价格需同时填写
        String otherName = StringUtil.getTextViewString(materialNameEdit);
        String otherPrice = StringUtil.getTextViewString(priceEdit);
        // Name and price must both be filled or both be empty; either one alone stops with a
        // toast.
        if ((!StringUtil.isEmpty(otherName) && StringUtil.isEmpty(otherPrice))
                || (StringUtil.isEmpty(otherName) && !StringUtil.isEmpty(otherPrice))) {
            ToastUtil.showToast(MaterialCostActivity.this, "请完善其它材料备件相关信息");
            dismiss();
            return;
        } else if (!StringUtil.isEmpty(otherPrice) && otherPrice.endsWith(".")) {
            ToastUtil.showToast(MaterialCostActivity.this, "其它材料备件价格输入有误");
            dismiss();
            return;
        } else if (!StringUtil.isEmpty(otherName) && !StringUtil.isEmpty(otherPrice)) {
            // A filled pair is sent as one row with count "1", empty material and product ids and
            // purchase price "0".
            MaterialFeeList feeList = new MaterialFeeList();
            feeList.setDetailtype("2");
            feeList.setMaterialid("");
            feeList.setMaterialname(otherName);
            feeList.setNumber("1");
            feeList.setProductid("");
            feeList.setSellingprice(otherPrice);
            feeList.setPurchaseprice("0");
            materialFeeList.add(feeList);
        }

        submitMaterials();
    }

    private void submitMaterials() {
        OrderRequests.getInstance()
                     .submitMaterialAccounts(this,
                                             getSubscriber().getId(),
                                             materialFeeList,
                                             orderId,
                                             new ArrayList<>(),
                                             new ArrayList<>(),
                                             getSubscriber().getFacilitatorid(),
                                             "2",
                                             new ResultCallback() {
                                                 @Override
                                                 public void onSuccess(String data) {
                                                     CurrencyResponse response =
                                                             new Gson().fromJson(data, CurrencyResponse.class);
                                                     // Only code "1" counts as success: the progress is
                                                     // dismissed, the caller gets RESULT_OK with
                                                     // isSuccess true and the screen closes. Any other
                                                     // code shows the server message and the screen stays
                                                     // open.
                                                     if (response.getCode()
                                                                 .equals("1")) {
                                                         dismiss();
                                                         Intent intent = new Intent();
                                                         intent.putExtra("isSuccess", true);
                                                         setResult(RESULT_OK, intent);
                                                         finish();
                                                     } else {
                                                         showInfoWithStatus(response.getMessage());
                                                     }
                                                 }

                                                 @Override
                                                 public void onFailed() {
                                                     showErrorWithStatus("网络请求失败");
                                                 }

                                             });
    }

    @Override
    public void OnClick(View view) {
        switch (view.getId()) {
            // 添加材料备件
            case R.id.activity_material_text_addmaterial:
                // The popup gets the same service, pay and percent settings as this screen, and
                // this activity as its listener.
                ChooseMaterialPop pop = new ChooseMaterialPop(this,
                                                              serviceId,
                                                              serverName,
                                                              getSubscriber().getId(),
                                                              isOrganization(),
                                                              payType,
                                                              percentType,
                                                              percent,
                                                              addButton,
                                                              this);
                pop.showAtLocation(addButton, Gravity.NO_GRAVITY, 0, 0);
                break;
            // 确定
            case R.id.orderdetail_textbutton2:
                collectMaterials();
                break;
            default:
                break;
        }
    }

    /**
     * Returns the position of the first row whose material id equals id, or -1 when none matches.
     * onBackClick uses it to replace a row in place instead of adding a duplicate.
     */
    private int findStuffIndex(String id) {
        int index = 0;
        for (Stuff stuff : stuffList) {
            if (stuff.getMaterial_id()
                     .equals(id)) {
                return index;
            }
            index++;
        }
        return -1;
    }

    /**
     * For an organization with payType other than "0", the total is the share from percent. With
     * percentType "0" it is percent times count per row (percent 5, count 3 gives 15). Otherwise
     * it is percent times (selling minus purchase price) times count (0.1, 100 and 60, count 2
     * gives 8). In every other case a row adds count times selling price (2 at 15 gives 30). An
     * empty percent adds nothing.
     */
    private void recalculateTotal() {
        totalPrice = 0;
        try {
            for (Stuff stuff : stuffList) {
                if (isOrganization() && !"0".equals(payType)) {
                    if (!StringUtil.isEmpty(percent)) {
                        if ("0".equals(percentType)) {
                            totalPrice += Double.valueOf(percent) * Double.valueOf(stuff.getCount());
                        } else {
                            // 售价与进价之差
                            Double respectivePrice = Double.valueOf(stuff.getPublic_price()) - Double.valueOf(stuff.getReceive_price());
                            totalPrice += Double.valueOf(percent) * respectivePrice * Double.valueOf(stuff.getCount());
                        }
                    }
                } else {
                    totalPrice += Double.valueOf(stuff.getCount()) * Double.valueOf(stuff.getPublic_price());
                }
            }
            // The shown total adds the price field unless it is empty or ends in "."; totalPrice
            // itself keeps only the rows' sum.
            String otherPrice = StringUtil.getTextViewString(priceEdit);
            if (StringUtil.isEmpty(otherPrice) || otherPrice.endsWith(".")) {
                totalPriceView.setText(StringUtil.filtrationDoubleNum(totalPrice));
            } else {
                totalPriceView.setText(StringUtil.filtrationDoubleNum(totalPrice + Double.valueOf(otherPrice)));
            }
        } catch (Exception e) {
            totalPriceView.setText("0.00");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field counts as 0, so clearing it shows the rows' sum alone. Text ending in "."
        // is not applied until a digit follows. With rows totalling 30, typing "12.5" shows the
        // formatted sum of 42.5.
        String curPrice = StringUtil.isEmpty(s.toString()) ? "0" : s.toString();
        if (!curPrice.endsWith(".")) {
            try {
                totalPriceView.setText(StringUtil.filtrationDoubleNum(totalPrice + Double.valueOf(curPrice)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 显示框的数量减号
    @Override
    public void onDecreaseClick(int position) {
        // Removes the whole row, not one unit, then refreshes the adapter, the total and the add
        // button label.
        Stuff stuff = stuffAdapter.getItem(position);
        stuffList.remove(stuff);
        stuffAdapter.replaceItems(stuffList);
        recalculateTotal();
        updateAddButtonText();
    }

    // 显示框的数量文本框
    @Override
    public void onCountClick(int position) {
        final Stuff stuff = stuffAdapter.getItem(position);
        // The row from the adapter is changed in place. recalculateTotal reads stuffList, so the
        // new count reaches the total only when the adapter item is the same object held in
        // stuffList.
        final MaterialNumberPop pop =
                new MaterialNumberPop(this, stuff.getMaterial_name(), stuff.getMeasure_unit(), stuff.getCount(), true);
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setPopClickListener(new MaterialNumberPop.PopClickListener() {
            @Override
            public void submitClick(String count) {
                // An empty entry counts as "0". A count of 0 or less closes the popup with
                // "数量设置有误" and leaves the row unchanged.
                String curCount = StringUtil.isEmpty(count) ? "0" : count;
                if (Double.valueOf(curCount) > 0) {
                    // 选择材料备件时判断一下材料备件的库存量
                    String stock_amount = stuff.getStockAmount();
                    // With Settings.enabled and a known stock amount, a count above stock is
                    // replaced by the stock. Metre rows take the stock as given; other units take
                    // StringUtil.cutOutNum of it. This path returns early, so the "保内" cap below
                    // is not checked for it.
                    if (Settings.enabled && !StringUtil.isEmpty(stock_amount)) {
                        double number = Double.valueOf(stock_amount);
                        if (Double.valueOf(curCount) > number) {
                            if ("米".equals(stuff.getMeasure_unit())) {
                                showInfoWithStatus(stuff.getMaterial_name() + " 库存仅为" + stuff.getStockAmount() + stuff.getMeasure_unit());
                                stuff.setCount(stuff.getStockAmount());
                            } else {
                                showInfoWithStatus(stuff.getMaterial_name() + " 库存仅为" + StringUtil.cutOutNum(stuff.getStockAmount())
                                                           + stuff.getMeasure_unit());
                                stuff.setCount(StringUtil.cutOutNum(stuff.getStockAmount()));
                            }
                            pop.dismiss();
                            stuffAdapter.notifyDataSetChanged();
                            recalculateTotal();
                            return;
                        }
                    }
                    // 保内并且单位为米只能选择一个
                    if (!StringUtil.isEmpty(serverName) && serverName.contains("保内")) {
                        if ("米".equals(stuff.getMeasure_unit())) {
                            if (Double.valueOf(curCount) > 1) {
                                pop.dismiss();
                                showInfoWithStatus("保内订单材料数量只能为1");
                                stuff.setCount("1");
                            } else {
                                stuff.setCount(curCount);
                                pop.dismiss();
                            }
                        } else {
                            stuff.setCount(curCount);
                            pop.dismiss();
                        }
                    } else {
                        stuff.setCount(curCount);
                        pop.dismiss();
                    }
                } else {
                    pop.dismiss();
                    showInfoWithStatus("数量设置有误");
                    return;
                }

                stuffAdapter.notifyDataSetChanged();
                recalculateTotal();
            }
        });
        pop.showAtLocation(listView, Gravity.TOP, 0, 0);
    }

    /**
     * When stuffList already has rows, returned rows with an empty, "0" or "0.0" count are
     * skipped. A known material id replaces the old row, and a new id is appended, so [A×2] with
     * [A×5, B×0, C×1] gives [A×5, C×1]. When stuffList is empty, every returned row is added as
     * is, zero counts included.
     */
    @Override
    public void onBackClick(List<Stuff> list) {
        // 重新获取数据进行更新
        if (stuffList.size() > 0) {
            for (Stuff stuff : list) {
                if (StringUtil.isEmpty(stuff.getCount()) || "0".equals(stuff.getCount()) || "0.0".equals(stuff.getCount())) {
                    continue;
                }

                int index = findStuffIndex(stuff.getMaterial_id());
                if (index != -1) {
                    stuffList.set(index, stuff);
                } else {
                    stuffList.add(stuff);
                }
            }
        } else {
            stuffList.addAll(list);
        }


        stuffAdapter.replaceItems(stuffList);
        recalculateTotal();

        updateAddButtonText();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material);

        initViews();
        loadIntentData();
    }
}
