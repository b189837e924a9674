/*
 * Collects the extra fees for one order, keeps a running total on screen and submits the fees as a
 * list of ServiceFeeList entries. Items picked in ChooseServicePop come back through onBackClick.
 * Item counts are edited in onDecreaseClick and items are removed in onIncreaseClick, and each of
 * these calls calculateTotal. calculateTotal rebuilds totalPrice from additionalList, then adds
 * the free-form price and subtracts the subsidy. The two text watchers reuse the stored
 * totalPrice, so typing only changes the free-form part of the sum. On success, submission ends
 * the activity with RESULT_OK and an isSuccess extra.
 */
package com.talnonia.service.ui.order;

import android.app.Activity;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import com.talnonia.service.R;
import com.talnonia.service.adapter.AdditionalAdapter;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.http.api.OrderRequests;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.model.Additional;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.OrderDetailList;
import com.talnonia.service.model.ServiceFeeList;
import com.talnonia.service.utils.MoneyInput;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.utils.ToastUtil;
import com.talnonia.service.widget.popupwindow.ChooseServicePop;
import com.talnonia.service.widget.popupwindow.MaterialNumberPop;

import java.util.ArrayList;
import java.util.List;

public class OtherCostActivity extends BaseActivity implements AdditionalAdapter.OnAdditionalClickListener, ChooseServicePop.OnServiceClickListener {
    private TextView noticeText;
    private TextView chooseText;
    private ListView listView;
    private EditText nameEdit;
    private EditText priceEdit;
    private RelativeLayout supplementLayout;
    private EditText supplementEdit;
    private TextView totalText;
    private TextView submitText;

    /**
     * Items currently chosen for the order. The adapter is refreshed from this list through
     * replaceItems, and calculateTotal and submitCost both read it.
     */
    private List<Additional> additionalList;
    private AdditionalAdapter adapter;

    private String serviceId;
    private String orderId;
    private String orderSource ;

    /**
     * Sum of the listed items only, without the free-form price or the subsidy. calculateTotal
     * sets it, and the text watchers add their own parts to it.
     */
    private double totalPrice = 0.00;
    /**
     * Detail lines passed in the "specialData" extra; loadSpecialData prefills the screen from
     * them.
     */
    private ArrayList<OrderDetailList> specialList;
    private String payType;
    /**
     * Together with payType and the organization flag, these decide how calculateTotal prices each
     * item.
     */
    private String percentType;
    private String percent;

    /**
     * Rebuilt on every submit and read by requestAddCost when it builds the request.
     */
    private List<ServiceFeeList> feeList ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_cost_activity);

        // Views must be found first, because initData sets their visibility and text.
        initViews();
        initData();
    }

    private void initViews() {
        initTopBar("其它费用核算", null, true, false);
        noticeText = findViewById(R.id.fee_notice_text);
        chooseText = findViewById(R.id.other_choose_text);
        listView = findViewById(R.id.other_list_view);
        nameEdit = findViewById(R.id.other_edit);
        priceEdit = findViewById(R.id.other_price_edit);
        supplementLayout = findViewById(R.id.other_supplement_layout);
        supplementEdit = findViewById(R.id.other_supplement_edit);
        totalText = findViewById(R.id.other_total_text);
        submitText = findViewById(R.id.other_submit_text);


        chooseText.setOnClickListener(this);
        submitText.setOnClickListener(this);

        // One filter instance serves both money fields.
        MoneyInput moneyInput = new MoneyInput() ;

        priceEdit.setFilters(new InputFilter[]{moneyInput}) ;
        supplementEdit.setFilters(new InputFilter[]{moneyInput}) ;

        priceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String append;
                // An empty field counts as 0, so clearing the price still updates the total.
                if (StringUtil.isEmpty(s.toString())) {
                    append = "0";
                }else {
                    append = s.toString();
                }

                // A trailing dot means the user is still typing a decimal, so the shown total is
                // left as it was.
                if (append.endsWith(".")){
                    return;
                }

                // A parse failure is only printed, and the previous total stays on screen.
                try {
                    // Example: totalPrice 30, price "12.5" and no subsidy give 42.5.
                    totalText.setText(StringUtil.filtrationDoubleNum(totalPrice + Double.valueOf(append) - getSupplementValue())) ;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        supplementEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String append ;
                if (StringUtil.isEmpty(s.toString())){
                    append = "0" ;
                }else {
                    append = s.toString() ;
                }

                if (append.endsWith(".")){
                    return;
                }

                // The current price is combined with the new subsidy. For example, totalPrice 30,
                // price "12.5" and subsidy "2" show 40.5.
                String text = StringUtil.getTextViewString(priceEdit) ;

                double text2 = StringUtil.isEmpty(text)? 0: Double.valueOf(text) ;

                try {
                    totalText.setText(StringUtil.filtrationDoubleNum(totalPrice + Double.valueOf(text2) - Double.valueOf(append))) ;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initData() {
        additionalList = new ArrayList<Additional>();
        serviceId = getIntent().getStringExtra("serviceId");
        orderId = getIntent().getStringExtra("orderId");
        orderSource = getIntent().getStringExtra("orderSource") ;

        // This is null when the extra is absent, which the check before loadSpecialData covers.
        specialList = (ArrayList<OrderDetailList>) getIntent().getSerializableExtra("specialData");

        payType = getIntent().getStringExtra("payType") ;

        percentType  = getIntent() .getStringExtra("percentType") ;
        percent = getIntent().getStringExtra("percent") ;

        String fee;
        // payType values "0" to "3" each choose a notice naming one payer. Any other value,
        // including null, gets the general text.
        if ("0".equals(payType)){
            fee = "其它费用核算说明：\n其它服务费用：用户支付" ;
        }else if ("1".equals(payType)){
            fee ="其它费用核算说明：\n其它服务费用：商家支付" ;
        }else if ("2".equals(payType)){
            fee ="其它费用核算说明：\n其它服务费用：服务商支付" ;
        }else if ("3".equals(payType)){
            fee ="其它费用核算说明：\n其它服务费用：平台支付" ;
        }else {
            fee = "其它费用核算说明：\n额外服务费用：用户支付/商家支付/平台支付\n补贴金额：存在有价旧品回收等场景时，付给用户的费用" ;
        }

        // Only orderSource "F" shows the subsidy field and appends its note. Otherwise the field
        // is hidden, so nothing can be entered there and getSupplementValue returns 0.
        if ("F".equals(orderSource)) {
            supplementLayout.setVisibility(View.VISIBLE);
            fee += "\n补贴金额：存在有价旧品回收等场景时，付给用户的费用" ;
        } else {
            supplementLayout.setVisibility(View.GONE);
        }

        noticeText.setText(fee);

        // The adapter starts with no items and is filled later through replaceItems.
        adapter = new AdditionalAdapter(this, null, R.layout.additional_item_layout);

        // The rows get the same organization flag and pricing options that calculateTotal uses.
        adapter.setFeeOptions(isOrganization() ,payType,percentType,percent);
        adapter.setListener(this);

        getLayoutInflater() ;
        View view = LayoutInflater.from(this).inflate(R.layout.list_header_layout, null);
        listView.addHeaderView(view);
        listView.setAdapter(adapter);

        // The screen is prefilled only when the intent carried at least one detail line.
        if (specialList != null && specialList.size() > 0 ){
            loadSpecialData();
        }


        // Sets the button label from whether any items are listed yet.
        updateChooseText();
    }

    /**
     * totalPrice is reset and rebuilt on every call. For an organization whose payType is not "0",
     * each item is priced from percent: percentType "0" gives percent × count, and any other type
     * gives percent × fee × count. When percent is empty, those items add nothing. In every other
     * case an item adds count × fee. For example, percent "0.8" with percentType "1", fee 50 and
     * count 2 adds 80, while payType "0" would add 100.
     */
    private void calculateTotal() {
        totalPrice = 0 ;

        try {
            for (Additional additional : additionalList) {

                if (isOrganization() && !"0".equals(payType)){
                    if (!StringUtil.isEmpty(percent)) {
                        if ("0".equals(percentType)) {
                            totalPrice += Double.valueOf(percent) * Double.valueOf(additional.getCount());
                        }else {
                            totalPrice += Double.valueOf(percent) * additional.getFee() * additional.getCount() ;
                        }
                    }
                    continue;
                }

                totalPrice += additional.getCount() * Double.valueOf(additional.getFee());
            }
            // The free-form price is added only when it is a complete number, and the subsidy is
            // always subtracted.
            String price = StringUtil.getTextViewString(priceEdit);
            if (StringUtil.isEmpty(price) || price.endsWith(".")) {
                totalText.setText(StringUtil.filtrationDoubleNum(totalPrice - getSupplementValue()));
            } else {
                totalText.setText(StringUtil.filtrationDoubleNum(totalPrice + Double.valueOf(price) - getSupplementValue()));
            }
        } catch (Exception e) {
            // Any parse error anywhere in the sum shows 0.00 instead of a total.
            totalText.setText("0.00");
        }
    }

    /**
     * An empty subsidy counts as 0. Text that is not numeric makes Double.valueOf throw
     * NumberFormatException, which both callers catch.
     */
    private double getSupplementValue() {
        String supplement = StringUtil.getTextViewString(supplementEdit);
        return StringUtil.isEmpty(supplement) ? 0 : Double.valueOf(supplement);
    }

    private void submitCost() {
        // The progress indicator is shown first, so every early return below has to call dismiss.
        showProgress("");

        feeList = new ArrayList<>() ;
        for (Additional additional : additionalList){
            // Items with a zero count stay in the list on screen but are left out of the
            // submission.
            if (additional.getCount() == 0){
                continue;
            }

            ServiceFeeList f = new ServiceFeeList() ;
            f.setDetailtype("0");
            f.setMaterialid("" + additional.getId()) ;
            f.setMaterialname(additional.getName());
            f.setMeasureunit("");
            f.setNumber("" + additional.getCount()) ;
            f.setProductid("" + additional.getProduct_id());
            f.setSellingprice("" + additional.getFee());
            feeList.add(f) ;
        }

        String name = StringUtil.getTextViewString(nameEdit) ;
        String price = StringUtil.getTextViewString(priceEdit) ;

        // Name and price must be both filled or both empty. Having one without the other stops the
        // submit.
        if (!StringUtil.isEmpty(name) && StringUtil.isEmpty(price) || StringUtil.isEmpty(name) && !StringUtil.isEmpty(price)){
            ToastUtil.showToast(this ,"请完善其它费用相关信息") ;
            dismiss();
            return;
        }

        // A trailing dot is a half-typed number and is rejected rather than sent.
        if (!StringUtil.isEmpty(price) && price.endsWith(".")){
            ToastUtil.showToast(this ,"其它费用价格输入有误") ;
            dismiss();
            return;
        }

        // The free-form fee is sent as a single unit with empty material and product ids.
        // loadSpecialData relies on the empty material id to put such a line back into the name
        // and price fields.
        if (!StringUtil.isEmpty(name) && !StringUtil.isEmpty(price)){
            ServiceFeeList f = new ServiceFeeList() ;
            f.setDetailtype("0");
            f.setMaterialid("") ;
            f.setMaterialname(name);
            f.setNumber("1") ;
            f.setProductid("") ;
            f.setSellingprice(price);
            f.setServiceid("0");
            feeList.add(f) ;
        }

        String supplement = StringUtil.getTextViewString(supplementEdit) ;

        // The subsidy is sent as its own line with detail type "4", and only when something was
        // entered.
        if (!StringUtil.isEmpty(supplement)){
            if (supplement.endsWith(".")){
                ToastUtil.showToast(this , "补贴金额输入有误") ;
                dismiss();
                return;
            }
            ServiceFeeList f = new ServiceFeeList() ;
            f.setDetailtype("4");// 4补贴金额
            f.setMaterialid("") ;
            f.setMaterialname("补贴金额");
            f.setNumber("1") ;
            f.setProductid("") ;
            f.setSellingprice(supplement);
            feeList.add(f) ;
        }

        // The request goes out only after every check above has passed.
        requestAddCost() ;
    }


    /**
     * Only lines with detail type "0" are used. A line with an empty material id fills the
     * free-form name and price. Any other line becomes an Additional in additionalList.
     */
    private void loadSpecialData() {
        for (OrderDetailList details : specialList){
            if (!"0".equals(details.getDetailtype())){
                continue;
            }

            if (StringUtil.isEmpty(details.getMaterialid())){
             nameEdit.setText(details.getMaterialname());
             priceEdit.setText(details.getSellingprice());
            }else {
                Additional additional = new Additional() ;
                additional.setId(Integer.valueOf(details.getMaterialid()));
                additional.setProduct_id(Integer.valueOf(details.getProductid()));
                additional.setName(details.getMaterialname());
                additional.setFee(Double.valueOf(details.getSellingprice()));
                // The number may be decimal text. It is parsed as a double and truncated, so "2.0"
                // gives 2 and "2.7" also gives 2.
                additional.setCount(new Double(details.getNumber()).intValue());
                additionalList.add(additional) ;

                try {
                    totalPrice += Double.valueOf(details.getSellingprice()) * Double.valueOf(details.getNumber());
                } catch (Exception e) {
                    totalPrice += 0 ;
                }
            }
        }

        // The total is recomputed from the rebuilt list, including the free-form price that was
        // just prefilled.
        calculateTotal() ;

        adapter.replaceItems(additionalList);
    }


    @Override
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.other_choose_text:
                // The popup is given this activity as its listener, along with the same pricing
                // options used for the total.
                new ChooseServicePop(this, serviceId ,getSubscriber().getId(),percentType ,percent ,isOrganization() ,payType ,chooseText, this).showAtLocation(chooseText ,Gravity.NO_GRAVITY ,0,0);
                break;
            case R.id.other_submit_text:
                // The check reads the displayed total, so a subsidy larger than everything else
                // blocks submission. For example, items worth 20 and a subsidy of 30 show "-10"
                // and cannot be sent.
                if (StringUtil.getTextViewString(totalText).startsWith("-")){
                    ToastUtil.showToast(this ,"补贴金额不得大于其它金额");
                    return;
                }
                submitCost();
                break;
        }
    }


    /**
     * Opens a number popup showing the current count. An empty entry becomes 0, which keeps the
     * row but excludes it from submission. After the count is set, the list and the total are
     * refreshed.
     */
    @Override
    public void onDecreaseClick(int position) {
        final Additional additional = adapter.getItem(position);

        final MaterialNumberPop popup = new MaterialNumberPop(this ,additional.getName()  ,"" ,""+additional.getCount() ,true);
        popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popup.setPopClickListener(new MaterialNumberPop.PopClickListener() {
            @Override
            public void submitClick(String number) {
                if (StringUtil.isEmpty(number)){
                    number = "0" ;
                }
                additional.setCount(Integer.valueOf(number));
                popup.dismiss();
                adapter.notifyDataSetChanged();
                calculateTotal();
            }
        });
        popup.showAtLocation(listView ,Gravity.TOP ,0 ,0) ;
    }

    /**
     * Removes the tapped item outright, then refreshes the list, the total and the button label.
     */
    @Override
    public void onIncreaseClick(int position) {
        additionalList.remove(adapter.getItem(position));
        adapter.replaceItems(additionalList);
        calculateTotal();
        updateChooseText();
    }

    /**
     * Linear search by item id. It returns the index of the first match, or -1 when none matches.
     */
    private int indexOfAdditional(int id){
        int index = 0 ;
        for (Additional additional : additionalList){
            if (additional.getId() == id){
                return index ;
            }
            index ++ ;
        }
        return -1;
    }


    /**
     * When items are already listed, returned items with a count above 0 replace the entry with
     * the same id, or are appended if no entry has it; zero counts are ignored. For example, with
     * id 5 × 1 listed and a return of id 5 × 3 and id 7 × 0, id 5 becomes 3 and id 7 is dropped.
     * When the list is empty, every returned item is added as given.
     */
    @Override
    public void onBackClick(List<Additional> additionValues) {

        if (additionalList.size() > 0){
            for (Additional additional : additionValues){
                if (additional.getCount() > 0) {
                    int idx = indexOfAdditional(additional.getId()) ;
                    if (idx != -1){
                        additionalList.set(idx ,additional) ;
                    }else {
                        additionalList.add(additional) ;
                    }
                }
            }
        }else {
            additionalList.addAll(additionValues);
        }

        adapter.replaceItems(additionalList);
        calculateTotal() ;
        updateChooseText();
    }

    /**
     * Shows one label while the list is empty and another once it holds items.
     */
    private void updateChooseText() {
        if (additionalList.size() > 0){
            chooseText.setText("追加其它费用");
        }else {
            chooseText.setText("添加其它费用");
        }
    }


    /**
     * Only feeList carries data; the other two lists are sent empty and the last argument is fixed
     * at "0". Response code "1" closes the screen with a success result, and any other code shows
     * the server's message.
     */
    private void requestAddCost(){

        OrderRequests.getInstance().submitMaterialAccounts(this, getSubscriber().getId(),
                new ArrayList<>() ,orderId ,
                new ArrayList<>(),
                feeList,
                getSubscriber().getFacilitatorid() ,
                "0",
                new ResultCallback() {
                    @Override
                    public void onFailed() {
                        showErrorWithStatus("网络请求失败");
                    }

                    @Override
                    public void onSuccess(String result) {
                        CurrencyResponse response = new Gson().fromJson(result ,CurrencyResponse.class) ;
                        if (response.getCode().equals("1")){
                            dismiss() ;
                            Intent intent = new Intent() ;
                            intent.putExtra("isSuccess" ,true) ;
                            setResult(Activity.RESULT_OK ,intent) ;
                            finish() ;
                        }else {
                            showInfoWithStatus(response.getMessage());
                        }
                    }
                }
        );
    }
}
