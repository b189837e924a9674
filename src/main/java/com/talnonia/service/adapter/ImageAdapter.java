/*
 * Shows a list of image URLs, one SimpleDraweeView per row, and loads each URL through ImageLoad.
 * The URL list passed to the constructor is kept by reference, so getCount follows later changes
 * to it. Rows are read only through getView.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talnonia.service.R;
import com.talnonia.service.base.BaseApplication;
import com.talnonia.service.utils.BCL;
import com.talnonia.service.utils.ImageLoad;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this with the caller's list. Its size is the row count, and each
     * position indexes one URL.
     */
    private List<String> imageUrls = new ArrayList<>();

    public ImageAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
        inflater = BaseApplication.getInflater();
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its holder in the view tag, so the lookup by id runs only when a
        // row is first inflated.
        ImageViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_image, null);
            holder = new ImageViewHolder();
            holder.image = (SimpleDraweeView) convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }
        // Logs the URL, then loads the same position's URL into the reused image view, replacing
        // whatever a recycled row showed.
        BCL.e("图片===" + imageUrls.get(position));
        ImageLoad.loadURL(holder.image, imageUrls.get(position));
        return convertView;
    }

    class ImageViewHolder {
        SimpleDraweeView image;
    }

}
