package com.talnonia.service.utils.shareUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享面板: 列出添加的平台, 点击后回调ShareBoardlistener
 */
public class ShareBoard {

    private Activity activity;
    private List<SnsPlatform> platforms = new ArrayList<>();
    private ShareBoardlistener listener;

    public ShareBoard(Activity activity) {
        this.activity = activity;
    }

    public static SnsPlatform createSnsPlatform(String keyword, String platformName, String icon,
                                                String grayIcon, int index) {
        SnsPlatform platform = new SnsPlatform();
        platform.mKeyword = keyword;
        platform.mShowWord = platformName;
        platform.mIcon = icon;
        platform.mGrayIcon = grayIcon;
        platform.mIndex = index;
        return platform;
    }

    public void addPlatform(SnsPlatform platform) {
        platforms.add(platform);
    }

    public void setShareboardclickCallback(ShareBoardlistener listener) {
        this.listener = listener;
    }

    public void show() {
        String[] names = new String[platforms.size()];
        for (int i = 0; i < platforms.size(); i++) {
            names[i] = getLabel(platforms.get(i));
        }
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            SnsPlatform platform = platforms.get(which);
                            listener.onclick(platform, platform.mShowWord);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * mKeyword是字符串资源名时显示该资源, 否则显示平台名
     */
    private String getLabel(SnsPlatform platform) {
        int resId = activity.getResources().getIdentifier(platform.mKeyword, "string", activity.getPackageName());
        return resId != 0 ? activity.getString(resId) : platform.mShowWord;
    }
}
