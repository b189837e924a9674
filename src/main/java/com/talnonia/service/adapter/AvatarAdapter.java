/*
 * Binds each avatar cell from a string: the literal "default" loads the bundled default avatar
 * resource, and any other non-empty string is loaded as a URL through ImageLoad.
 */
package com.talnonia.service.adapter;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talnonia.service.R;
import com.talnonia.service.utils.ImageLoad;
import com.talnonia.service.utils.StringUtil;

import java.util.List;

/**
 * 用户头像Adapter
 *
 */

public class AvatarAdapter extends BaseListAdapter<String> {
    private final static String TAG = AvatarAdapter.class.getSimpleName();

    public AvatarAdapter(Context context, List<String> items, int layoutId) {
        super(context, items, layoutId);
    }

    @Override
    protected void bindView(ViewHolder holder, String item, int position) {
        SimpleDraweeView avatar = (SimpleDraweeView) holder.findViewById(R.id.avatar);
        // A string that StringUtil.isEmpty reports as empty skips loading entirely and leaves the
        // view untouched.
        if (!StringUtil.isEmpty(item)) {
            if (item.equals("default")) {
                ImageLoad.loadRes(avatar, R.mipmap.default_avatar);
            } else {
                ImageLoad.loadURL(avatar, item);
            }
        }
    }
}
