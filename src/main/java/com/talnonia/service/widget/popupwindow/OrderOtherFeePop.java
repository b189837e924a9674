/*
 * Shows a full-screen list of an order's material fees and other service fees, requested from the
 * server as soon as the popup is constructed. initView binds the views and attaches both adapters,
 * then issues the request last, so everything the callback writes into already exists. The
 * callback parses the JSON into a CurrencyResponse and splits the order details into two lists by
 * type code. Each list gets a heading built from the order summary, or that heading is hidden. An
 * empty result or code "3" shows the message view, and other codes show the server message as a
 * toast.
 */
package com.talnonia.service.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.talnonia.service.R;
import com.talnonia.service.adapter.MaterialFeeAdapter;
import com.talnonia.service.http.ResultCallback;
import com.talnonia.service.http.api.OrderActionRequests;
import com.talnonia.service.model.CurrencyResponse;
import com.talnonia.service.model.MaterialSpecialFees;
import com.talnonia.service.utils.ToastUtil;
import com.talnonia.service.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表材料及其它费用
 */

public class OrderOtherFeePop extends PopupWindow {
    private View view;
    private TextView messageTv;
    private ScrollView otherFeeSv;
    private TextView mTitleTv;
    private MyListView materialLv;
    private TextView oTitleTv;
    private MyListView otherLv;
    /**
     * Holds details whose detailtype is "2"; mSAdapter holds those with "0". Both start with null
     * data and are filled by replaceItems on success.
     */
    private MaterialFeeAdapter mMAdapter;
    private MaterialFeeAdapter mSAdapter;


    private Context context;
    private String orderId;
    public OrderOtherFeePop(Context context, String orderId) {
        view = LayoutInflater.from(context).inflate(R.layout.pop_order_other_fee, null);
        this.context = context;
        this.orderId = orderId;
        setContentView(view);
        setProperty();
        initView();
    }

    private void getFeeList() {
        OrderActionRequests.getInstance().getFeeList(context, orderId, new ResultCallback() {
            @Override
            public void onFailed() {
                // A network failure only shows a toast, and the views keep their initial state.
                ToastUtil.showToast(context, "网络请求失败");
            }

            @Override
            public void onSuccess(String result) {
                CurrencyResponse<MaterialSpecialFees> response = new Gson().fromJson(result, new TypeToken<CurrencyResponse<MaterialSpecialFees>>() {
                }.getType());

                // Code "1" carries data, code "3" is treated like an empty result, and any other
                // code shows the server's message.
                if ("1".equals(response.getCode())) {
                    if (response.getData().getOrderDetails().size() > 0) {
                        messageTv.setVisibility(View.GONE);
                        List<MaterialSpecialFees.OrderDetailsBean> mDatas = new ArrayList<>();
                        List<MaterialSpecialFees.OrderDetailsBean> sDatas = new ArrayList<>();
                        // Details whose type is neither "2" nor "0" go into neither list and so
                        // are not shown.
                        for (MaterialSpecialFees.OrderDetailsBean bean : response.getData().getOrderDetails()) {
                            if ("2".equals(bean.getDetailtype())) {
                                mDatas.add(bean);
                            } else if ("0".equals(bean.getDetailtype())) {
                                sDatas.add(bean);
                            }
                        }
                        if (mDatas.size() > 0) {
                            // %1$s takes the material cost and %2$s the settlement label; for
                            // example, a cost of 120 and label S give "材料备件费用：120（S）".
                            mTitleTv.setText(String.format("材料备件费用：%1$s（%2$s）", response.getData().getOrderMessage().getMaterialcost(),
                                    response.getData().getOrderMessage().getIsmaterialsettStr()));
                            mMAdapter.replaceItems(mDatas);
                        } else {
                            // An empty section hides only its heading; its list keeps its empty
                            // adapter and shows no rows.
                            mTitleTv.setVisibility(View.GONE);
                        }
                        if (sDatas.size() > 0) {
                            oTitleTv.setText(String.format("其它服务费用：%1$s（%2$s）", response.getData().getOrderMessage().getSpecialservicel(),
                                    response.getData().getOrderMessage().getIsspecialsettStr()));
                            mSAdapter.replaceItems(sDatas);
                        } else {
                            oTitleTv.setVisibility(View.GONE);
                        }
                    } else {
                        // An empty detail list shows the message view and leaves the headings and
                        // lists as they were.
                        messageTv.setVisibility(View.VISIBLE);
                    }
                } else if ("3".equals(response.getCode())) {
                    messageTv.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.showToast(context, response.getMessage());
                }
            }
        });
    }

    private void initView() {
        TextView backBtn = view.findViewById(R.id.img_back);
        messageTv = view.findViewById(R.id.tv_message);
        otherFeeSv = view.findViewById(R.id.sv_other_fee);
        mTitleTv = view.findViewById(R.id.tv_material_tip);
        materialLv = view.findViewById(R.id.lv_material);
        oTitleTv = view.findViewById(R.id.tv_other_tip);
        otherLv = view.findViewById(R.id.lv_other);

        mMAdapter = new MaterialFeeAdapter(context, null, R.layout.item_material_fee);
        mSAdapter = new MaterialFeeAdapter(context, null, R.layout.item_material_fee);
        materialLv.setAdapter(mMAdapter);
        otherLv.setAdapter(mSAdapter);

        backBtn.setOnClickListener(v -> dismiss());

        // The request is issued only after both adapters are attached, because onSuccess calls
        // replaceItems on them.
        getFeeList();
    }

    private void setProperty() {
        // 设置弹窗尺寸
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //让它获取焦点
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        // 设置透明背景
        this.setBackgroundDrawable(new ColorDrawable(0));
        // 设置动画播放
        this.setAnimationStyle(R.style.Popupwindow);
    }
}
