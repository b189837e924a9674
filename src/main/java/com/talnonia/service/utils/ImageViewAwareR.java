/*
 * Wraps an ImageView in Universal Image Loader's ImageViewAware without changing its behaviour.
 */
package com.talnonia.service.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * 供ImageLoader.displayImage使用的ImageView包装
 */
public class ImageViewAwareR extends ImageViewAware {

    public ImageViewAwareR(ImageView imageView) {
        super(imageView);
    }
}
