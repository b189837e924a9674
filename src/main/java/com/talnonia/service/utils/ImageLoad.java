/*
 * Points a Fresco SimpleDraweeView at a network URL, a drawable resource or a local file,
 * resolving relative server paths first.
 */
package com.talnonia.service.utils;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talnonia.service.config.ApiConfig;

import java.io.File;

/**
 * Fresco加载图片
 */
public class ImageLoad {

    /**
     * 网络图片; 不带http/https的路径 ("/...") 补上服务器地址 (同PortraitLoad.frescoImage), 其余为图片id
     */
    public static void loadURL(SimpleDraweeView draweeView, String url) {
        // An empty URL leaves the view's current image in place.
        if (StringUtil.isEmpty(url)) {
            return;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            // "/upload/a.jpg" becomes ApiConfig.baseUrl + "/upload/a.jpg", and "abc123" becomes
            // ApiConfig.IMAGE_URL + "abc123"; full http(s) URLs pass through unchanged.
            url = url.startsWith("/") ? ApiConfig.baseUrl + url : ApiConfig.IMAGE_URL + url;
        }
        draweeView.setImageURI(Uri.parse(url));
    }

    /**
     * 资源图片
     */
    public static void loadRes(SimpleDraweeView draweeView, int resId) {
        draweeView.setActualImageResource(resId);
    }

    /**
     * 本地图片, path为文件绝对路径
     */
    public static void loadFile(SimpleDraweeView draweeView, String path) {
        if (StringUtil.isEmpty(path)) {
            return;
        }
        draweeView.setImageURI(Uri.fromFile(new File(path)));
    }
}
