/*
 * Decodes a local image at the largest power-of-two sample size that keeps it no smaller than the
 * target, then centre-crops it to exactly width×height and shows it in the ImageView.
 */
package com.talnonia.service.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.widget.ImageView;

/**
 * 图片按目标尺寸居中裁剪后显示
 */
public class ThumbnailCropUtil {

    /**
     * 以不小于width×height的采样率解码path, 再居中裁剪成width×height显示到imageView; path为空或无法解码时不做处理
     */
    public static void CropImage(Context context, String path, int width, int height, ImageView imageView) {
        if (StringUtil.isEmpty(path) || width <= 0 || height <= 0) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass reads the image size without allocating pixels; an unreadable file
        // leaves negative sizes, so the loop stops at 1 and the second decode returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles while halving again still leaves both sides at or above the target: 4000×3000
        // for 300×300 stops at 8, which decodes to 500×375 before the crop.
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return;
        }
        // extractThumbnail scales the image to cover the target and crops its centre;
        // OPTIONS_RECYCLE_INPUT recycles the decoded bitmap.
        imageView.setImageBitmap(ThumbnailUtils.extractThumbnail(bitmap, width, height,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT));
    }
}
