/*
 * Full-screen popup summarising a settlement bill: a total amount plus up to three cost lists,
 * each shown through its own CostInfoAdapter in a MyListView. All data, the visibility of two
 * extra buttons and a repeat flag come in through the constructor and are applied once in
 * initView; nothing is refreshed afterwards. Button clicks are routed to the PopClickListener,
 * which gets the repeat flag back for the material and other-cost actions.
 */
package com.talnonia.service.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.adapter.CostInfoAdapter;
import com.talnonia.service.model.CostInfo;
import com.talnonia.service.widget.MyListView;

import java.util.List;

/**
 * 结算账单详情
 */
public class AccountPop extends PopupWindow implements View.OnClickListener {
    private Context context;
    private View view;
    private PopClickListener mListener;
    /**
     * Each list may be null or empty; initView hides the matching section in either case.
     */
    private List<CostInfo> merchantList;
    private List<CostInfo> platformList;
    private List<CostInfo> userList;

    private TextView mSumTV,//总金额
            mConfirmTV,//确定提交
            mOtherTV,//其他费用
            mMaterialTv,
            mMessageTv;//提示提交再次核算
    private ImageView mCloseIV;//关闭
    private LinearLayout mMerchantContainer,//商户容器
            mPlatformContainer,//平台容器
            mUserContainer;//用户容器

    private MyListView mMerchantLV,//商户
            mPlatformLV,//平台
            mUserLV;//用户

    private String sumPrice;
    /**
     * True for a repeat submission: it relabels the confirm button, keeps the notice text visible,
     * and is passed back to onMaterialClick and onOtherClick.
     */
    private boolean isRepeat;

    /**
     * View visibility constants (View.VISIBLE, View.INVISIBLE or View.GONE) for the material and
     * other-cost buttons, applied unchanged in initView.
     */
    private int mBtnVisibity,sBtnVisibity;

    /**
     * Instantiates a new Account pop.
     *
     * @param context          the context
     * @param sumPrice         the sum price
     * @param merchantList     the merchant list
     * @param platformList     the platform list
     * @param userList         the user list
     * @param materialVisibity the material button visibility
     * @param otherVisibity    the other button visibility
     * @param isRepeat         the is repeat
     * @param listener         the listener
     */
    public AccountPop(Context context, String sumPrice, List<CostInfo> merchantList, List<CostInfo> platformList, List<CostInfo> userList, int materialVisibity, int otherVisibity, boolean isRepeat, PopClickListener listener) {
        // Inflated from the caller's context; setContentView and this inflation must come before
        // initView, which looks up children of this view.
        view = LayoutInflater.from(context).inflate(R.layout.pop_all_count, null);
        this.context = context;
        this.sumPrice = sumPrice;
        this.merchantList = merchantList;
        this.platformList = platformList;
        this.userList = userList;
        this.isRepeat = isRepeat;
        mBtnVisibity = materialVisibity;
        sBtnVisibity = otherVisibity;
        mListener = listener;
        setContentView(view);

        setProperty();
        initView();
    }

    private void initView() {
        mSumTV = view.findViewById(R.id.tv_count_sum);
        mCloseIV = view.findViewById(R.id.iv_close);
        mMerchantContainer = view.findViewById(R.id.ll_merchant_price);
        mMerchantLV = view.findViewById(R.id.ml_merchant_price);
        mPlatformContainer = view.findViewById(R.id.ll_platform_price);
        mPlatformLV = view.findViewById(R.id.ml_platform_price);
        mUserContainer = view.findViewById(R.id.ll_user_price);
        mUserLV = view.findViewById(R.id.ml_user_price);
        mConfirmTV = view.findViewById(R.id.tv_count_confirm);
        mMaterialTv = view.findViewById(R.id.tv_fill_address);
        mOtherTV = view.findViewById(R.id.tv_other_count_price);
        mMessageTv = view.findViewById(R.id.tv_input_message);

        mConfirmTV.setOnClickListener(this);
        mMaterialTv.setOnClickListener(this);
        mOtherTV.setOnClickListener(this);
        mCloseIV.setOnClickListener(this);

        // The total is shown exactly as the caller formatted it.
        mSumTV.setText(sumPrice);
        // On a repeat submission the confirm button is relabelled and the notice stays visible;
        // otherwise the notice is removed from the layout.
        if (isRepeat) {
            mConfirmTV.setText("再次提交核算");
        } else {
            mMessageTv.setVisibility(View.GONE);
        }

        // A section is shown only when its list has at least one entry; for example, merchantList
        // of size 0 with platformList of size 2 leaves only the platform section visible. Each
        // visible section gets its own adapter over the caller's list.
        if (merchantList != null && merchantList.size() > 0) {
            mMerchantContainer.setVisibility(View.VISIBLE);
            CostInfoAdapter mAdapter = new CostInfoAdapter(context, merchantList,
                    R.layout.fragment_one);
            mMerchantLV.setAdapter(mAdapter);
        } else {
            mMerchantContainer.setVisibility(View.GONE);
        }

        if (platformList != null && platformList.size() > 0) {
            mPlatformContainer.setVisibility(View.VISIBLE);
            CostInfoAdapter mAdapter = new CostInfoAdapter(context, platformList,
                    R.layout.fragment_one);
            mPlatformLV.setAdapter(mAdapter);
        } else {
            mPlatformContainer.setVisibility(View.GONE);
        }

        if (userList != null && userList.size() > 0) {
            mUserContainer.setVisibility(View.VISIBLE);
            CostInfoAdapter mAdapter = new CostInfoAdapter(context, userList,
                    R.layout.fragment_one);
            mUserLV.setAdapter(mAdapter);
        } else {
            mUserContainer.setVisibility(View.GONE);
        }
        // Applied last, so these caller-chosen values alone decide the two buttons' visibility,
        // whatever the lists contain.
        mMaterialTv.setVisibility(mBtnVisibity);
        mOtherTV.setVisibility(sBtnVisibity);

    }

    /**
     * Full-screen, focusable, dismissible by outside touch, transparent background and the shared
     * popup animation.
     */
    private void setProperty() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.mypopwindow_anim_style);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            // Confirm, material and other-cost clicks notify the listener and dismiss only when a
            // listener is set; with no listener those buttons leave the popup open, while the
            // close icon always dismisses.
            case R.id.tv_count_confirm:
                if (mListener != null) {
                    mListener.onConfirmClick();
                    dismiss();
                }
                break;
            case R.id.tv_fill_address:
                if (mListener != null) {
                    mListener.onMaterialClick(isRepeat);
                    dismiss();
                }
                break;
            case R.id.tv_other_count_price:
                if (mListener != null) {
                    mListener.onOtherClick(isRepeat);
                    dismiss();
                }
                break;
        }

    }

    /**
     * The interface Pop click listener.
     */
    public interface PopClickListener {
        /**
         * On confirm click.
         */
        void onConfirmClick();

        /**
         * On material click.
         *
         * @param isRepeat the is repeat
         */
        void onMaterialClick(boolean isRepeat);

        /**
         * On other click.
         *
         * @param isRepeat the is repeat
         */
        void onOtherClick(boolean isRepeat);
    }
}
