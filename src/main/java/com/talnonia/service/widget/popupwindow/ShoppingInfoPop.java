/*
 * Lets the user set a quantity for one material and hands it to a listener as either a buy-now or
 * an add-to-cart action. The constructor stores the material and the organization flag, inflates
 * the layout, then initView wires the views and initData fills in name, category, model and a
 * price picked by that flag. The quantity is held twice, as the EditText text and as the
 * materialNum string; the text watcher, the plus and minus buttons and the touch handler keep the
 * two in step, with an empty field treated as "0". setBtnListener and setPosition must be called
 * before the buy or cart buttons are tapped, because onClick passes the position and the typed
 * quantity straight to the listener.
 */
package com.talnonia.service.widget.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseApplication;
import com.talnonia.service.model.ReserveMaterial;
import com.talnonia.service.utils.StringUtil;
import com.talnonia.service.utils.ToastUtil;

public class ShoppingInfoPop extends PopupWindow implements View.OnClickListener,TextWatcher,View.OnTouchListener{
    private static final String TAG = ShoppingInfoPop.class.getSimpleName();

    private Context context;
    private LayoutInflater inflater;
    private View view;
    private View mVCancel;
    /**
     * Picks the price shown by initData: true uses the receive price, false the public price.
     */
    private boolean isOrganization;
    private ImageView mClose;
    private TextView mMaterialName,mCategoryName,mModelName,mPrice,mReduceBtn;
    private EditText mNumEt;
    private TextView mAddBtn,mAddCarBtn,mPromptlyBtn;
    private View mBlackView;
    private ReserveMaterial material;
    /**
     * Mirror of the quantity field; "0" stands for both a zero and an empty field, and the confirm
     * buttons test against it.
     */
    private String materialNum;
    //传递监听方法
    private setBtnClickListener listener;
    // 记录点击item的位置
    private int position;

    public ShoppingInfoPop(Context context,ReserveMaterial material,boolean isOrganization) {
        super(context);
        this.context = context;
        // With a null material the field stays null and initData leaves the labels as the layout
        // has them.
        if (null!=material){
            this.material = material;
        }else{
            new ReserveMaterial();
        }

        this.isOrganization = isOrganization;
        inflater = BaseApplication.getInflater();
        view = inflater.inflate(R.layout.pop_shopping_info,null);

        setContentView(view);
        setProperty();

        // initView must come first because initData writes into the TextViews that initView looks
        // up.
        initView();
        initData();
    }

    private void initData() {
        if (null!=material){
            mMaterialName.setText(material.getMaterial_name());
            mCategoryName.setText(material.getProduct_name());
            mModelName.setText(material.getMaterial_standard());

            if (isOrganization){
                mPrice.setText(material.getReceive_price());
            }else {
                mPrice.setText(material.getPublic_price());
            }
        }
    }

    /**
     * 初始化控件
     */

    private void initView() {
        mClose = (ImageView) view.findViewById(R.id.pop_shop_close);
        mMaterialName = (TextView) view.findViewById(R.id.pop_shop_material_name);
        mCategoryName = (TextView) view.findViewById(R.id.pop_shop_category_name);
        mModelName = (TextView) view.findViewById(R.id.pop_shop_model_name);
        mPrice = (TextView) view.findViewById(R.id.pop_shop_price);
        mReduceBtn = (TextView) view.findViewById(R.id.pop_shop_reduce_btn);
        mNumEt = (EditText) view.findViewById(R.id.pop_shop_num_et);
        mAddBtn = (TextView) view.findViewById(R.id.pop_shop_add_btn);
        mAddCarBtn = (TextView) view.findViewById(R.id.pop_shop_add_car_btn);
        mPromptlyBtn = (TextView) view.findViewById(R.id.pop_shop_promptly_btn);
        mBlackView = (View) view.findViewById(R.id.pop_shopping_black);

        mBlackView.setOnClickListener(this);
        mClose.setOnClickListener(this);
        mReduceBtn.setOnClickListener(this);
        mAddBtn.setOnClickListener(this);
        mAddCarBtn.setOnClickListener(this);
        mPromptlyBtn.setOnClickListener(this);

        // The watcher is registered before materialNum is seeded from the field's starting text,
        // so every later change, typed or set in code, flows into materialNum.
        mNumEt.addTextChangedListener(this);
        materialNum = mNumEt.getText().toString().trim();

        // The touch listener clears a "0" when the user touches the field, so typing replaces it
        // instead of appending to it.
        mNumEt.setOnTouchListener(this);
    }

    /**
     * 设置属性
     */

    private void setProperty() {
        //设置宽高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);


        setOutsideTouchable(true);
//        设为可触
        setFocusable(true);

        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(dw);
        //设置弹出窗体动画效果
        setAnimationStyle(2131689744);

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after every edit, including setText calls made in onClick; an empty field maps to
        // "0", e.g. deleting "3" leaves "" and stores "0".
        materialNum = editable.toString();
        if (StringUtil.isEmpty(materialNum)){
            materialNum = "0";
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.pop_shop_promptly_btn:
                // A zero quantity shows a toast and returns without dismissing, leaving the popup
                // open for correction.
                if (materialNum.equals("0")){
                    ToastUtil.showToast(context,"请设置数量!");
                    return;
                }
                // The listener gets the trimmed field text rather than materialNum, and the popup
                // closes only after the callback returns.
                listener.BuyNowClick(position,mNumEt.getText().toString().trim());
                dismiss();
                break;
            case R.id.pop_shop_add_car_btn:
                if (materialNum.equals("0")){
                    ToastUtil.showToast(context,"请设置数量!");
                    return;
                }
                listener.AddToCarClick(position,mNumEt.getText().toString().trim());
                dismiss();
                break;
            case R.id.pop_shop_add_btn:
                // Setting the field to "0" also fires afterTextChanged, which stores "0" again, so
                // the field and materialNum agree before parsing.
                if (StringUtil.isEmpty(materialNum)){
                    materialNum = "0";
                    mNumEt.setText("0");
                }
                // Parses the stored text and adds one, e.g. "4" becomes 5, which is written back
                // to the field and to materialNum; Integer.valueOf throws NumberFormatException if
                // the text is not a plain integer.
                Integer num = (Integer.valueOf(materialNum) + 1);
                mNumEt.setText(String.valueOf(num));
                materialNum = num + "";
                break;
            case R.id.pop_shop_reduce_btn:
                if (StringUtil.isEmpty(materialNum)){
                    materialNum = "0";
                    mNumEt.setText("0");
                }
                // Quantity has a floor of zero: at "0" a toast is shown and nothing changes, while
                // "1" drops to "0".
                if (Integer.valueOf(materialNum)<=0){
                    ToastUtil.showToast(context, "数量已达到最小");
                    return;
                }
                Integer num1 = (Integer.valueOf(materialNum) - 1);
                mNumEt.setText(String.valueOf(num1));
                materialNum = num1 + "";
                break;
            case R.id.pop_shop_close:
                dismiss();
                break;
            case R.id.pop_shopping_black:
                dismiss();
                break;

        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // On a down or move touch a "0" is cleared; afterTextChanged then turns the empty text
        // back into "0" in materialNum, so the buttons still see zero until digits are typed.
        switch (event.getAction()){

            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if(materialNum.equals("0")){
                    mNumEt.setText("");
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        // Returning false leaves the touch unconsumed, so the EditText still gets focus and places
        // the cursor as usual.
        return false;
    }

    /**
     * Callback for the two confirm buttons; both receive the stored position and the quantity
     * text, which is never "0" at that point.
     */
    public interface setBtnClickListener{
        void BuyNowClick(int position,String material_num);
        void AddToCarClick(int position,String material_num);
    }

    //调用此方法设置监听器
    public void setBtnListener(setBtnClickListener listener) {
        // A null argument is ignored, so any listener set earlier stays in place.
        if (null != listener) {
            this.listener = listener;
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
