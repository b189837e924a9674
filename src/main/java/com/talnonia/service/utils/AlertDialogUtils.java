/*
 * Shows a two-item chooser for a photo source and reports the pick to a listener as 1 or 2.
 * OnAlertSelectId lets a caller implement onClick instead of OnItemClick, and forwards one to the
 * other.
 */
package com.talnonia.service.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 选择图片来源的对话框: 拍照报告1, 从相册选择报告2 (即PhotoUtil.addPhoto的which)
 */
public class AlertDialogUtils {

    private Context context;
    private OnViewItemClick listener;

    public interface OnViewItemClick {
        void OnItemClick(Object object);
    }

    /**
     * 与OnViewItemClick相同, 回调名为onClick
     */
    public static abstract class OnAlertSelectId implements OnViewItemClick {
        public abstract void onClick(Object id);

        @Override
        public void OnItemClick(Object object) {
            onClick(object);
        }
    }

    public AlertDialogUtils(Context context, OnViewItemClick listener) {
        this.context = context;
        this.listener = listener;
    }

    public void ShowPhoto() {
        new AlertDialog.Builder(context)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            // which is the 0-based item index, so the camera item (0) is reported
                            // as 1 and the album item (1) as 2, boxed as an Integer.
                            listener.OnItemClick(which + 1);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
