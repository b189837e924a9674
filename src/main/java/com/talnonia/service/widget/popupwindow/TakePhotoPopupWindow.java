/*
 * Full-screen popup offering take photo, choose from album and cancel, reporting the choice
 * through ClickResultListener as a boolean. The constructor stores the listener, inflates
 * pop_take_photo, applies window properties and then wires the buttons in initView. Each of the
 * four clickable views dismisses the window; only the photo and album buttons call the listener,
 * with true for camera and false for album.
 */
package com.talnonia.service.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseApplication;

public class TakePhotoPopupWindow extends PopupWindow {

    private Context context;
    private LayoutInflater inflater;
    private View view;
    /**
     * Must be non-null by the time the photo or album button is tapped, since those handlers call
     * it without a check.
     */
    private ClickResultListener listener;

    private View vCancel;

    public TakePhotoPopupWindow(Context context,ClickResultListener listener) {
        this.context = context;
        this.listener = listener;

        inflater = BaseApplication.getInflater();
        view = inflater.inflate(R.layout.pop_take_photo,null);

        setContentView(view);
        setProperty();

        initView();
    }

    private void initView() {
        vCancel = view.findViewById(R.id.photo_cancel);


        // Fades the cancel area from fully transparent to opaque over 1500 ms.
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(1500);
        vCancel.setAnimation(anim);
        vCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dismiss();
            }
        });

        TextView tvCancel = (TextView)view.findViewById(R.id.btn_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        TextView tvPhoto = (TextView)view.findViewById(R.id.btn_take_photo);
        tvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // true tells the listener the camera option was chosen; the window closes after
                // the callback returns.
                listener.ClickResult(true);
                dismiss();
            }
        });

        TextView tvAlbum = (TextView)view.findViewById(R.id.btn_choice_from_album);
        tvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // false tells the listener the album option was chosen.
                listener.ClickResult(false);
                dismiss();
            }
        });
    }

    /**
     * 设置popupwindow属性
     */

    private void setProperty() {
        //设置宽高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Full-screen height lets the cancel area cover the rest of the screen, so a tap anywhere
        // outside the buttons lands on it and dismisses.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

//        设为可触
        setFocusable(true);

//        设置背景透明
        setBackgroundDrawable(new BitmapDrawable());
        //设置弹出窗体动画效果
        setAnimationStyle(R.style.take_photo_anim);
    }

    /**
     * Single callback for the choice; the boolean is true for the camera and false for the album.
     */
    public interface ClickResultListener{
        void ClickResult(boolean result);
    }
}
