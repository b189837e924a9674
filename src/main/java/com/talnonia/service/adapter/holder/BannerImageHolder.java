/*
 * Builds and fills the image view for one banner page: createView makes a Fresco SimpleDraweeView
 * stretched to its bounds with a default failure image and keeps it in a field. UpdateUI then
 * loads either a local drawable or a URL into that stored view.
 */
package com.talnonia.service.adapter.holder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talnonia.service.R;
import com.talnonia.service.utils.ImageLoad;

/**
 * 功能介绍：广告图片
 */

public class BannerImageHolder implements Holder<String>
{
    private SimpleDraweeView imageView;

    @Override
    public View createView(Context context)
    {
        imageView = new SimpleDraweeView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The failure image is also stretched with FIT_XY, so a failed load shows the default
        // picture at the same size as a loaded banner.
        imageView.getHierarchy().setFailureImage(ContextCompat.getDrawable(context, R.drawable.default_image), ScalingUtils.ScaleType.FIT_XY);
        return imageView;
    }

    /**
     * Uses the view created in createView, so createView must run on this holder before UpdateUI.
     */
    @Override
    public void UpdateUI(Context context, int position, String data)
    {
        //如果是默认图片的资源Id
        if (String.valueOf(R.drawable.default_image).equals(data))
        {
            // Only data equal to the decimal text of R.drawable.default_image is parsed back to an
            // int resource id; any other string goes to loadURL.
            ImageLoad.loadRes(imageView, Integer.parseInt(data));
        }
        else
        {
            ImageLoad.loadURL(imageView, data);
        }
    }
}
