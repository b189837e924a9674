/*
 * Binds a photo grid cell from a string that names either a placeholder, a local file or a remote
 * image, and picks the ImageLoad call from the string's content.
 */
package com.talnonia.service.adapter;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talnonia.service.R;
import com.talnonia.service.utils.ImageLoad;

import java.util.List;

/**
 * 图片Adapter
 *
 */
public class PhotoAdapter extends BaseListAdapter<String> {

    public PhotoAdapter(Context context, List<String> items, int layoutId) {
        super(context, items, layoutId);
    }

    @Override
    protected void bindView(ViewHolder holder, String item, int position) {
        SimpleDraweeView photo = (SimpleDraweeView) holder.findViewById(R.id.img);
        // The "default" sentinel shows the add-photo icon. It is checked first, so it never
        // reaches the path test below.
        if ("default".equals(item)) {
            ImageLoad.loadRes(photo, R.drawable.icon_add_photo);
        } else {
            // Paths containing "talnonia" are loaded as local files; anything else is treated
            // as a URL.
            if (item.contains("talnonia")) {
                ImageLoad.loadFile(photo, item);
            } else {
                ImageLoad.loadURL(photo, item);
            }
        }
    }
}
