/*
 * Lets the user enter quantities for an order's materials plus a price for other materials, then
 * submits them to the server. Each onResume reads the order id from the intent and loads the
 * material list. It appends one "0" count per material to materialCounts, which is handed to the
 * adapter. On submit, saveMaterials checks the other-price field, buildMaterialInfo packs the
 * non-zero counts into one string, and a success reply sends the user to the main screen.
 */
package com.talnonia.service.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.adapter.MaterialCalculateAdapter2;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.http.api.OrderActionRequests;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.base.BaseApplication;
import com.talnonia.service.model.BaseResponse;
import com.talnonia.service.model.Material;
import com.talnonia.service.model.MaterialListResult;
import com.talnonia.service.model.QiangReulst;
import com.talnonia.service.ui.main.MainActivity;
import com.talnonia.service.utils.BCL;
import com.talnonia.service.utils.JsonUtil;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.widget.MyListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MaterialCalculateActivity extends BaseActivity{
    /**
     * Static reference assigned in onCreate; it points at the most recently created instance.
     */
    public static MaterialCalculateActivity instance;
    private LayoutInflater layoutInflater;
    private View rootView;
    private ScrollView scrollView;
    private TextView submitButton;//提交
    private MyListView materialListView;
    private MaterialCalculateAdapter2 materialAdapter;
    private List<Material> materials = new ArrayList<Material>();
    private EditText otherPriceInput;
    private String orderId;
    /**
     * Read by index alongside materials: entry i holds the quantity for material i, stored as
     * text. It is passed to the adapter, and buildMaterialInfo reads whatever it holds at submit
     * time.
     */
    private List<String> materialCounts = new ArrayList<String>();
    private String materialInfo = "";

    private void initViews(){
        initTopBar("材料核算",null,true,false);
        submitButton = (TextView) findViewById(R.id.commit_button_text);
        otherPriceInput = (EditText) findViewById(R.id.price_input);
        //为输入框添加触摸事件联动效果
        otherPriceInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                otherPriceInput.setFocusable(true);
                otherPriceInput.requestFocus();
                otherPriceInput.setSelection(otherPriceInput.getText().length());
                return false;
            }
        });
        materialListView = (MyListView) findViewById(R.id.material_listview);
        scrollView = (ScrollView) findViewById(com.jiongbull.jlog.R.id.scrollView);
        materialAdapter = new MaterialCalculateAdapter2(mContext, materials);
        materialListView.setAdapter(materialAdapter);
        materialListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        submitButton.setOnClickListener(this);
    }


    /**
     * An empty other-material price stops the submit with a prompt. Otherwise the material string
     * is rebuilt from the current counts just before sending.
     */
    private void saveMaterials(){
        String otherMaterialPrice = StringUtil.getTextViewString(otherPriceInput);
        Log.e("其他材料的价格", "saveOrderMaterial: 其他材料的价格"+otherMaterialPrice);
        //材料封装
        if (StringUtil.isEmpty(otherMaterialPrice)) {
            showInfoWithStatus("请输入其他材料价格");
            return;
        }
        buildMaterialInfo();
        OrderActionRequests.getInstance().saveOrderMaterial(mContext, "", orderId, otherMaterialPrice, materialInfo, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                BCL.e("saveOrderMaterial_Json====" + result);
                Type type = new TypeToken<BaseResponse<QiangReulst>>() { }.getType();
                BaseResponse<QiangReulst> response = new Gson().fromJson(result, type);
                BCL.e(response.getSuccess());
                BCL.e(response.getMessage());
                // On success the main screen opens with extra id "1", and this screen finishes at
                // once.
                if (response.getSuccess().equals("1")) {
                    showSuccessWithStatus(response.getMessage());
                    Intent intent = new Intent();
                    intent.setClass(mContext, MainActivity.class);
                    intent.putExtra("id", "1");
                    startActivity(intent);
                    finish();

                } else {
                    showInfoWithStatus(JsonUtil.ShowMessage(result));
                }
            }

            @Override
            public void onFailed() {
                showInfoWithStatus("未知异常");
            }
        });
    }

    /**
     * Builds "id-count" pairs joined by ";" and skips counts equal to "0". The inner loop only
     * matches index i with the same index j, so it works as one pass over both lists. For example,
     * ids 7, 8 and 9 with counts "2", "0" and "1" give "7-2;9-1". The trailing ";" is trimmed, and
     * when every count is "0" the string stays empty.
     */
    private void buildMaterialInfo(){
        materialInfo = "";
        BCL.e("数量==="+new Gson().toJson(materialCounts));
        for (int i = 0; i < materialCounts.size(); i++) {
            for (int j = 0; j < materials.size(); j++) {
                if (i == j && !materialCounts.get(i).equals("0")) {
                    materialInfo += materials.get(j).getId() + "-" + materialCounts.get(j) + ";";
                }
            }
        }
        if (materialInfo.indexOf(";") > -1) {
            materialInfo = materialInfo.substring(0, materialInfo.length() - 1);
            BCL.e("MaterialCalculateAdapter_info====" + materialInfo);
        }
    }

    /**
     * 获取材料
     */
    private void loadMaterials() {
        // The order id is read again from the intent on every resume. Without it no request is
        // made and a notice is shown instead.
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("orderId");
        }
        if (orderId != null) {
            showProgress("");
            OrderActionRequests.getInstance().getOrderMaterialList(mContext, "", orderId, new ResultCallback() {
                @Override
                public void onSuccess(String result) {
                    dismiss();
                    BCL.e("getMaterialList_Json====" + result);
                    Type type = new TypeToken<BaseResponse<MaterialListResult>>() { }.getType();
                    BaseResponse<MaterialListResult> response = new Gson().fromJson(result, type);
                    BCL.e(response.getSuccess());
                    BCL.e(response.getMessage());
                    if (response.getSuccess().equals("1")) {
                        if (response.getData() != null&&response.getData().getMaterialList().size()>0) {
                            materials.clear();
                            materials.addAll(response.getData().getMaterialList());
                            // One "0" is added per loaded material, so the counts start at zero
                            // and line up with materials by index.
                            for (int i = 0; i < materials.size(); i++) {
                                materialCounts.add("0");
                            }
                            materialAdapter.setQuantities(materialCounts);
                            materialAdapter.notifyDataSetChanged();
                        }
                    } else {
                        showErrorWithStatus(response.getMessage());
                    }
                }

                @Override
                public void onFailed() {
                    showInfoWithStatus("未知异常");
                }
            });
        } else {
            showInfoWithStatus("订单号为空");
        }
    }


    @Override
    public void OnClick(View view) {
        switch (view.getId()){
            case R.id.commit_button_text:
                saveMaterials();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        //键盘不改变布局（底部按钮不动）
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        instance = this;
        layoutInflater = BaseApplication.getInflater();
        rootView = layoutInflater.inflate(R.layout.material_calculate_activity, null);
        setContentView(rootView);
        initViews();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each resume scrolls to the top, hides the keyboard and reloads the material list.
        scrollView.smoothScrollTo(0,0);
        hideInput();
        loadMaterials();
    }
}
