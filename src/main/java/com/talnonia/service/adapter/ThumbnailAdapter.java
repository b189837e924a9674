/*
 * Fills a fixed grid of five thumbnail cells from a list of local file paths, where a trailing
 * "default" entry stands for the add-photo icon. For each cell, getView chooses between that icon,
 * a file load through ImageLoad and clearing the image. Cells are reused through a holder stored
 * in the view's tag. getItem and getItemId return placeholder values, so callers must work with
 * positions directly.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talnonia.service.R;
import com.talnonia.service.base.BaseApplication;
import com.talnonia.service.utils.ImageLoad;

import java.util.ArrayList;
import java.util.List;

/**
 * 缩略图Adapter
 *
 */

public class ThumbnailAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<String> paths = new ArrayList<>();
    private Context context;

    public ThumbnailAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
        inflater = BaseApplication.getInflater();
    }

    @Override
    public int getCount() {
        // The count is five whatever the list size. Paths past the fifth are never shown, and when
        // there are fewer paths the extra cells are cleared.
        return 5;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ThumbnailViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_image_thumbnail, null);
            viewHolder = new ThumbnailViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ThumbnailViewHolder) convertView.getTag();
        }
        // A last entry of "default" shows the add icon. With three paths ending in "default",
        // cells 0–1 load files, cell 2 shows the icon, and cells 3–4 are cleared.
        if (position == paths.size() - 1 && "default".equals(paths.get(position))){
            ImageLoad.loadRes(viewHolder.getImage(), R.drawable.icon_add_photo);
        } else if (position < paths.size()){
            ImageLoad.loadFile(viewHolder.getImage(), paths.get(position));
        } else {
            // Clearing with a null URI matters because cells are recycled; without it, a reused
            // cell would keep its previous thumbnail.
            viewHolder.getImage().setImageURI((Uri) null);
        }
        return convertView;
    }

    /**
     * Holds a cell's single image view so it is looked up only once per inflated view.
     */
    public class ThumbnailViewHolder {
        private SimpleDraweeView image;

        public ThumbnailViewHolder(View view) {
            image = (SimpleDraweeView) view.findViewById(R.id.img);

        }

        public SimpleDraweeView getImage() {
            return image;
        }

    }
}
