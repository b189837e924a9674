/*
 * Stand-in for JShare's entry point (cn.jiguang.share.android.api.JShareInterface); the share SDK
 * is not served and no share platform (WeChat, QQ ...) can be reached here. getPlatformList names
 * the platforms the app offers; share answers every request through the listener's onError,
 * on the main thread, the way a failed share is reported.
 */
package cn.jiguang.share.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatFavorite;
import cn.jiguang.share.wechat.WechatMoments;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JShareInterface {
    /** Error code given to onError: the platform's client cannot be reached. */
    public static final int ERROR_PLATFORM_UNAVAILABLE = 1;

    private static Context appContext;

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
    }

    public static List<String> getPlatformList() {
        return new ArrayList<String>(Arrays.asList(
                Wechat.Name, WechatMoments.Name, WechatFavorite.Name, QQ.Name, QZone.Name));
    }

    public static void share(String platformName, ShareParams params, final PlatActionListener listener) {
        if (listener == null) {
            return;
        }
        final Platform platform = new Platform(platformName);
        // Every request ends in onError with code 1, whatever the platform or params, and the
        // share params are never read; the real JShare attempts the share through the platform's
        // client and can report onComplete or onCancel.
        final String reason = appContext == null
                ? "JShare not initialised"
                : "share platform unavailable: " + platformName;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(platform, Platform.ACTION_SHARE, ERROR_PLATFORM_UNAVAILABLE, new Throwable(reason));
            }
        });
    }
}
