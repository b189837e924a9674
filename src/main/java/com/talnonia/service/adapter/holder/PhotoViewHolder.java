/*
 * Holds the LinearLayout with id container and the SimpleDraweeView found inside that container,
 * both looked up once from the root view.
 */
package com.talnonia.service.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talnonia.service.R;

/**
 * 图片视图管理器
 */

public class PhotoViewHolder
{
    private LinearLayout container;
    private SimpleDraweeView image;

    public PhotoViewHolder(View rootView)
    {
        container = rootView.findViewById(R.id.container);
        image = container.findViewById(R.id.image);
    }

    /**
     * Returns the image view, while getImage returns the container layout.
     */
    public SimpleDraweeView getContainer()
    {
        return image;
    }

    public LinearLayout getImage()
    {
        return container;
    }
}
