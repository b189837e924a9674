/*
 * Screen where the worker reviews an order's materials and services and submits the cost
 * accounting. onCreate runs initViews, which builds the expandable list, its other-fee footer and
 * the empty lists. It then runs readIntentData, which reads the bill, the service lines and the
 * order id, and loadMaterialGroups fills two groups from them. Tapping submit runs collectFeeLists
 * and then submitMaterials. collectFeeLists turns the groups, the footer fields and the service
 * lines into three fee lists, and submitMaterials sends them. A reply code of "1" returns
 * RESULT_OK to the caller. initViews must come first because the later steps write into the lists
 * and views it creates.
 */
package com.talnonia.service.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.Gson;

import com.talnonia.service.R;
import com.talnonia.service.adapter.StuffExpandableAdapter;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.http.api.OrderRequests;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.model.Additional;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.MaterialFeeList;
import com.talnonia.service.model.OrderServerInfoList;
import com.talnonia.service.model.ServiceFeeList;
import com.talnonia.service.model.Stuff;
import com.talnonia.service.model.StuffBill;
import com.talnonia.service.model.StuffList;
import com.talnonia.service.utils.MoneyInput;
import com.talnonia.service.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MaterialSureActivity extends BaseActivity {

    private static final String TAG = MaterialSureActivity.class.getSimpleName();
    /**
     * Bill taken from the "mData" extra. Its additional list and its material data are the sources
     * for both displayed groups.
     */
    private StuffBill mStuffBill;
    /**
     * Service lines from the "pData" extra. Each entry becomes one detail type "3" fee in
     * mServiceFees, with no filtering.
     */
    private List<OrderServerInfoList> mOrderServerInfos;

    private ExpandableListView mExpandableListView;
    private StuffExpandableAdapter mAdapter;
    private TextView mSubmitTv;
    private EditText mOtherFeeNameEt,mOtherFeeMoneyEt;

    /**
     * Groups handed to the adapter. Index 0 is the selected-materials group and index 1 the
     * selected-services group, and collectFeeLists reads index 0 directly.
     */
    private List<StuffList> mGroupList;
    /**
     * Materials with a non-zero count. The same list is set as group 0's material list.
     */
    private List<Stuff> mSelectedStuffs;

    /**
     * Additionals with a non-zero count. The adapter gets them through setAdditionals, and
     * collectFeeLists walks them again at submit time.
     */
    private List<Additional> mAdditionalList;

    /**
     * These three lists are recreated by collectFeeLists on every submit tap, so repeated taps
     * never stack entries from an earlier attempt.
     */
    private List<MaterialFeeList> mMaterialFees;
    private List<ServiceFeeList> mServiceFees;
    /**
     * Additional services with non-zero counts, plus the optional other-fee line from the footer.
     */
    private List<ServiceFeeList> mAdditionalServiceFees;
    private String mOrderId;
    private String mServerName;

    /**
     * Fills the two groups, passes them to the adapter and expands every group. An additional is
     * kept when its int count is not 0. A material is kept when its string count is non-empty and
     * is neither "0" nor "0.0".
     */
    private void loadMaterialGroups() {
        showProgress("");
        for (int i = 0; i < mStuffBill.getAdditional_list().size(); i++) {
            if (mStuffBill.getAdditional_list().get(i).getCount() != 0){
                mAdditionalList.add(mStuffBill.getAdditional_list().get(i));
            }
        }

        for (int i = 0; i < mStuffBill.getMaterial_data().size(); i++) {
            for (int j = 0; j < mStuffBill.getMaterial_data().get(i).getMaterialList().size(); j++) {
                // Only the literal strings "0" and "0.0" are rejected here. A count such as "0.00"
                // passes into the group, and the numeric check in collectFeeLists drops it later.
                if (!StringUtil.isEmpty(mStuffBill.getMaterial_data().get(i).getMaterialList().get(j).getCount())
                        && !mStuffBill.getMaterial_data().get(i).getMaterialList().get(j).getCount().equals("0")
                        && !mStuffBill.getMaterial_data().get(i).getMaterialList().get(j).getCount().equals("0.0")
                        ) {
                    mSelectedStuffs.add(mStuffBill.getMaterial_data().get(i).getMaterialList().get(j));
                }
            }
        }
        /**
         * 已选材料
         */
        StuffList materialGroup = new StuffList();
        materialGroup.setProduct_name("已选材料");
        materialGroup.setMaterialList(mSelectedStuffs);
        mGroupList.add(materialGroup);

        /**
         * 已选服务
         */
        StuffList serviceGroup = new StuffList();
        serviceGroup.setProduct_name("已选服务");
        // The services group holds one blank Stuff per kept Additional, so its child count equals
        // mAdditionalList.size(). For example, three kept additionals give three placeholders. The
        // real Additional data reaches the adapter separately through setAdditionals.
        List<Stuff> mList = new ArrayList<>();
        for (int i = 0; i < mAdditionalList.size(); i++) {
            mList.add(new Stuff());
        }
        serviceGroup.setMaterialList(mList);
        mGroupList.add(serviceGroup);

        mAdapter.setGroups(mGroupList);
        mAdapter.setAdditionals(mAdditionalList);

        // Opens every group so both lists are visible without tapping a header.
        for (int i = 0; i < mAdapter.getGroupCount(); i++) {
            mExpandableListView.expandGroup(i);
        }

        dismiss();
    }

    /**
     * Depends on initViews having created the lists, adapter and footer fields. Other-fee extras
     * that are null or empty leave the footer fields as they are.
     */
    private void readIntentData() {
        mStuffBill = (StuffBill) getIntent().getSerializableExtra("mData");
        mOrderServerInfos= (List<OrderServerInfoList>) getIntent().getSerializableExtra("pData");
        mOrderId = getIntent().getStringExtra("orderId");

        loadMaterialGroups();
        String otherFeeName = getIntent().getStringExtra("otherFeeName");
        String otherFeeMoney = getIntent().getStringExtra("otherFeeMoney");

        if (!StringUtil.isEmpty(otherFeeName)){
            mOtherFeeNameEt.setText(otherFeeName);
        }
        if (!StringUtil.isEmpty(otherFeeMoney)){
            mOtherFeeMoneyEt.setText(otherFeeMoney);
        }
    }

    private void initViews() {
        initTopBar("师傅核算", null, true, false);
        mExpandableListView = findViewById(R.id.material_expandable_list_view);
        mSubmitTv = findViewById(R.id.material_submit_tv);

        // The footer is added to the list before setAdapter further down. Older Android releases
        // accept list footers only before an adapter is set.
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_material_footer, null);
        mOtherFeeNameEt = inflate.findViewById(R.id.et_other_fee_name);
        mOtherFeeMoneyEt = inflate.findViewById(R.id.et_other_money);

        // Every edit to the amount field passes through MoneyInput before it is shown.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new MoneyInput();
        mOtherFeeMoneyEt.setFilters(filters);

        mExpandableListView.addFooterView(inflate);

        mSubmitTv.setOnClickListener(this);

        mGroupList = new ArrayList<>();

        mAdditionalList = new ArrayList<>();
        mSelectedStuffs = new ArrayList<>();

        mServerName = getIntent().getStringExtra("serverName");
        mAdapter = new StuffExpandableAdapter(MaterialSureActivity.this, null,null,mServerName);
        mAdapter.setActivity(BaseActivity.instance);
        mExpandableListView.setAdapter(mAdapter);
    }

    /**
     * Rebuilds the three fee lists from current state. Group 0 materials with a count above zero
     * become MaterialFeeList entries with detail type "2". Additionals with a non-zero count and
     * the footer's other fee go into mAdditionalServiceFees with detail type "0". Every order
     * service line goes into mServiceFees with detail type "3". Numeric ids and prices are
     * converted to strings by concatenation.
     */
    private void collectFeeLists() {

        showProgress("");

        mMaterialFees = new ArrayList<>();
        mServiceFees = new ArrayList<>();
        mAdditionalServiceFees = new ArrayList<>();

        for (Stuff stuff : mGroupList.get(0).getMaterialList()) {
            // The string count is parsed to a double. "1.5" is kept, while "0.00", which passed
            // the load filter, gives 0.0 and is dropped.
            if (Double.valueOf(stuff.getCount()) > 0){
                MaterialFeeList bean = new MaterialFeeList();
                bean.setDetailtype("2");
                bean.setMaterialid( stuff.getMaterial_id()+"");
                bean.setMaterialname(stuff.getMaterial_name());
                bean.setMeasureunit(stuff.getMeasure_unit());
                bean.setNumber(stuff.getCount());
                bean.setProductid(stuff.getProduct_id()+"");
                bean.setSellingprice(stuff.getPublic_price()+"");
                bean.setPurchaseprice(stuff.getReceive_price());

                mMaterialFees.add(bean);
            }
        }

        for (Additional additional : mAdditionalList) {
            if (additional.getCount() != 0) {
                ServiceFeeList bean = new ServiceFeeList();
                bean.setDetailtype("0");
                bean.setMaterialid(additional.getId() + "");
                bean.setMaterialname(additional.getName());
                bean.setMeasureunit("");
                bean.setNumber(additional.getCount() + "");
                bean.setProductid(additional.getProduct_id() + "");
                bean.setSellingprice(additional.getFee() + "");

                mAdditionalServiceFees.add(bean);
            }
        }
        /**
         * 其他费用
         */
        String otherFeeName = StringUtil.getTextViewString(mOtherFeeNameEt);
        String otherFeeMoney = StringUtil.getTextViewString(mOtherFeeMoneyEt);
        // The other fee is added only when both fields are filled. It goes out as quantity "1" at
        // the typed amount with service id "0". For example, name "Transport" with amount "30"
        // becomes one line of 1 × 30.
        if (!StringUtil.isEmpty(otherFeeName) && !StringUtil.isEmpty(otherFeeMoney)){
            ServiceFeeList bean = new ServiceFeeList();
            bean.setDetailtype("0");
            bean.setMaterialid("");
            bean.setMaterialname(otherFeeName);
            bean.setMeasureunit("");
            bean.setNumber("1");
            bean.setProductid("");
            bean.setSellingprice(otherFeeMoney);
            bean.setServiceid("0");

            mAdditionalServiceFees.add(bean);
        }

        // The price sent for each service line is the value of getServicechargesumMove, taken as
        // is.
        for (OrderServerInfoList orderServerInfosBean : mOrderServerInfos) {
            ServiceFeeList bean = new ServiceFeeList();
            bean.setDetailtype("3");
            bean.setMaterialid(orderServerInfosBean.getId());
            bean.setMaterialname(orderServerInfosBean.getProductname());
            bean.setMeasureunit("");
            bean.setNumber(orderServerInfosBean.getNumber() + "");
            bean.setProductid(orderServerInfosBean.getProductid() + "");
            bean.setSellingprice(orderServerInfosBean.getServicechargesumMove());

            mServiceFees.add(bean);
        }

    }

    /**
     * 提交核算
     */
    private void submitMaterials() {
        // Sends the lists that collectFeeLists just built, so it must run after that method. The
        // worker id and the facilitator id come from the subscriber.
        OrderRequests.getInstance().submitMaterialAccounts(this, getSubscriber().getId(), mMaterialFees, mOrderId,
                mServiceFees, mAdditionalServiceFees, getSubscriber().getFacilitatorid(), "2", new ResultCallback() {
                    @Override
                    public void onFailed() {
                        showErrorWithStatus("网络请求失败");
                    }

                    @Override
                    public void onSuccess(String result) {
                        Gson helper = new Gson();
                        CurrencyResponse currencyResponse = helper.fromJson(result, CurrencyResponse.class);
                        // Only code "1" counts as success. The progress shown in collectFeeLists
                        // is dismissed and the caller gets RESULT_OK with isSuccess=true. Any
                        // other code shows the server's message and keeps the screen open for
                        // another try.
                        if (currencyResponse.getCode().equals("1")) {
                            dismiss();
                            Intent intent = new Intent();
                            intent.putExtra("isSuccess", true);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            showInfoWithStatus(currencyResponse.getMessage());
                        }
                    }
                });
    }

    @Override
    public void OnClick(View v) {
        if (v.getId() == R.id.material_submit_tv) {
            // The fee lists must be built before the request reads them.
            collectFeeLists();
            submitMaterials();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_sure);

        // initViews must run before readIntentData, which fills lists and footer fields created
        // here.
        initViews();
        readIntentData();
    }
}
