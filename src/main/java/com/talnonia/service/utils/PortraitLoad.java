/*
 * Displays images in two ways: Universal Image Loader draws local files or drawables with rounded
 * corners into an ImageView, and Fresco loads remote, resource or file URIs into a
 * SimpleDraweeView. Relative server paths are completed with ApiConfig.baseUrl.
 */
package com.talnonia.service.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.talnonia.service.base.BaseApplication;
import com.talnonia.service.config.ApiConfig;

/*
    Imageloader加载头像
* */
public class PortraitLoad {
    public static void RoundLocalImage(String url, ImageView imageView, Context context, int radius) {
        // radius is given in dp and converted to pixels for RoundedBitmapDisplayer.
        int in = ScreenUtils.dip2px(context, radius);
        // Both caches are off, so the image is read from source on every display, and EXIF
        // orientation is applied.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .considerExifParams(true)
                .cacheOnDisk(false)
                .cacheInMemory(false)
                .displayer(new RoundedBitmapDisplayer(in))
                .build();
        // An empty url leaves the view unchanged.
        if (StringUtil.isEmpty(url)) {
            return;
        }
        if (url.contains("drawable:")) {
            ImageLoader.getInstance().displayImage(url , new ImageViewAwareR(imageView), options);
        } else {
            ImageLoader.getInstance().displayImage("file://" + url , new ImageViewAwareR(imageView), options);
        }
    }
    
    /**
     * 用Fresco加载图片，不带http/https的路径补上服务器地址
     *
     * @param url 路径：如 "file://"+fileUrl
     */
    public static void frescoImage(String url, SimpleDraweeView draweeImg) {
        String fullUrl = url;
        if (!url.contains("http://") && !url.contains("https://")) {
            fullUrl = ApiConfig.baseUrl + url;
        }
        Uri uri = null;
        // URLs containing res: or file: skip the baseUrl join and are parsed as given.
        if (url.contains("res:") || url.contains("file:")) {
            uri = Uri.parse(url);
        } else {
            uri = Uri.parse(fullUrl);
        }
        draweeImg.setImageURI(uri);

    }

    public static void loadFile(SimpleDraweeView draweeImg, String url) {
        draweeImg.setImageURI(Uri.parse("file://" + BaseApplication.getInstance().getPackageName() + url));
    }

    public static void loadFile(SimpleDraweeView draweeImg, String url, int
            width) {

        // ResizeOptions bounds the decode to a width-by-width square, which saves memory for small
        // views.
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse("file://" + BaseApplication
                        .getInstance().getPackageName() + url))
                .setResizeOptions(new ResizeOptions(width, width))
                .build();
        // Passing the old controller lets Fresco reuse it rather than build a new one for the
        // view.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(draweeImg.getController())
                .setImageRequest(request)
                .build();
        draweeImg.setController(controller);
    }
}
