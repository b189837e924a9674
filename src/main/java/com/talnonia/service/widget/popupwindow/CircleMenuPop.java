/*
 * Wraps a MenuView in a wrap-content, focusable popup that closes on outside touches. It sets the
 * menu's five titles and forwards menu clicks straight to the listener given to the constructor,
 * so the class keeps no click handling of its own.
 */
package com.talnonia.service.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.talnonia.service.R;
import com.talnonia.service.widget.MenuView;

public class CircleMenuPop extends PopupWindow{

    private static final String TAG = CircleMenuPop.class.getSimpleName();
    private MenuView.MenuOnClickListener listener;
    private Context context;
    private LayoutInflater inflater;
    private View view;
    private MenuView mMenuView;

    /**
     * The listener is stored before initView runs, because initView hands it to the MenuView.
     */
    public CircleMenuPop(Context context, MenuView.MenuOnClickListener listener) {

        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        view = inflater.inflate(R.layout.pop_menu, null);
        setContentView(view);
        setProperty();
        initView();
    }

    private void initView() {
        mMenuView = (MenuView) view.findViewById(R.id.menu);
        mMenuView.setMenuClickListener(listener);
        // The titles are passed in this order; what each entry does is decided by the listener.
        mMenuView.setTitles(new String[]{
                "单池", "旧品信息", "材料库存", "我要投诉", "订单留言"
        });
    }

    private void setProperty() {
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent background drawable lets the popup close on outside touches and back,
        // which PopupWindow needs on older platform versions.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_anim_style3);
        setOutsideTouchable(true);
    }

}
