/*
 * Shows a full-screen popup that explains who settles each of three fee categories of an order:
 * the service fee, the material fee and other fees. The constructor stores the three type codes,
 * attaches the layout, applies the window settings and then looks up the text views. setExplain
 * then picks a fixed explanation string for each code. The material and other-fee lines hide their
 * title and text for an unrecognised code, while the service fee line has no such fallback.
 */
package com.talnonia.service.widget.popupwindow;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseApplication;

public class PayTypePop extends PopupWindow {

    private TextView mServiceExplain;
    private TextView mMaterialTitle;
    private TextView mMaterialExplain;
    private TextView mOtherServiceTitle;
    private TextView mOtherServiceExplain;

    /**
     * Both field initialisers run before the constructor body, so the inflated view already exists
     * when setContentView is called.
     */
    private LayoutInflater inflater = BaseApplication.getInflater();
    private View view = inflater.inflate(R.layout.pop_paytype, null);
    private String serviceType;
    private String materialType;
    private String otherServiceType;

    /**
     * All three codes must be non-null, because each is used as a String switch key and switching
     * on a null String throws NullPointerException.
     */
    public PayTypePop(String serviceType, String materialType, String otherServiceType) {
        this.serviceType = serviceType;
        this.materialType = materialType;
        this.otherServiceType = otherServiceType;

        setContentView(view);
        setProperty();
        // initView must run after the type fields are assigned, because it calls setExplain, which
        // reads them.
        initView();
    }

    private void initView() {
        mServiceExplain = view.findViewById(R.id.tv_normal_tishi);
        mMaterialTitle = view.findViewById(R.id.tg_material);
        mMaterialExplain = view.findViewById(R.id.tv_material);
        mOtherServiceTitle = view.findViewById(R.id.tg_other_fees);
        mOtherServiceExplain = view.findViewById(R.id.tv_other_fees);
        setExplain();
    }

    private void setExplain() {
        // Here 1 means settlement by the service provider, 2 settlement by the merchant, and 4
        // settlement by the platform. An unknown code such as 3 leaves the layout's own text in
        // place and keeps the line visible.
        switch (serviceType) {
            case "0":
                mServiceExplain.setText("用户结算（服务完成后，无任何问题由用户当面结算费用）");
                break;
            case "1":
                mServiceExplain.setText("服务商结算（服务完成后，无任何问题由服务商结算费用）");
                break;
            case "2":
                mServiceExplain.setText("商家结算（服务完成后，无任何问题由商家通过系统结算费用）");
                break;
            case "4":
                mServiceExplain.setText("平台结算（服务完成后，无任何问题平台结算费用）");
                break;
        }

        // Unlike the service fee switch, 1 means merchant and 2 means provider here, and platform
        // is 3, so the two code tables cannot be shared. Any other code, for example an empty
        // string, hides both the title and the explanation.
        switch (materialType) {
            case "0":
                mMaterialExplain.setText("用户结算（服务完成后，无任何问题由用户当面结算费用）");
                break;
            case "1":
                mMaterialExplain.setText("商家结算（服务完成后，无任何问题由商家通过系统结算费用）");
                break;
            case "2":
                mMaterialExplain.setText("服务商结算（服务完成后，无任何问题由服务商结算费用）");
                break;
            case "3":
                mMaterialExplain.setText("平台结算（服务完成后，无任何问题平台结算费用）");
                break;
            default:
                mMaterialTitle.setVisibility(View.GONE);
                mMaterialExplain.setVisibility(View.GONE);
                break;
        }

        switch (otherServiceType) {
            case "0":
                mOtherServiceExplain.setText("用户结算（服务完成后，无任何问题由用户当面结算费用）");
                break;
            case "1":
                mOtherServiceExplain.setText("商家结算（服务完成后，无任何问题由商家通过系统结算费用）");
                break;
            case "2":
                mOtherServiceExplain.setText("服务商结算（服务完成后，无任何问题由服务商结算费用）");
                break;
            case "3":
                mOtherServiceExplain.setText("平台结算（服务完成后，无任何问题平台结算费用）");
                break;
            default:
                mOtherServiceTitle.setVisibility(View.GONE);
                mOtherServiceExplain.setVisibility(View.GONE);
                break;
        }
    }

    @SuppressLint("WrongConstant")
    private void setProperty() {
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setFocusable(true);
        // A transparent ColorDrawable gives the window a background, so touches outside it can
        // close the popup without a visible frame being drawn.
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.leftinleftout);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
    }
}
