/*
 * Shows a list of image URLs in a ListView and loads each one into a SimpleDraweeView through
 * ImageLoad. Row views are reused through a holder stored in the tag. The constructor logs the URL
 * list as JSON through BCL before any row is drawn.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.google.gson.Gson;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talnonia.service.R;
import com.talnonia.service.base.BaseApplication;
import com.talnonia.service.utils.BCL;
import com.talnonia.service.utils.ImageLoad;

import java.util.ArrayList;
import java.util.List;

public class ImageUrlAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<String> urls = new ArrayList<>();

    public ImageUrlAdapter(Context context, List<String> list) {
        this.context = context;
        // Holds the caller's list itself, so getCount and getView reflect whatever that list
        // currently contains.
        this.urls = list;
        inflater = BaseApplication.getInflater();

        // The whole list is serialized with Gson only for this log line.
        BCL.e("图片===" + new Gson().toJson(list));
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Each row's id is its position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_img, null);
            holder = new ImageViewHolder();
            holder.image = (SimpleDraweeView) convertView.findViewById(R.id.img);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }
        // The image is loaded on every bind, so a recycled view is pointed at this row's URL
        // instead of keeping the previous image.
        ImageLoad.loadURL(holder.image, urls.get(position));

        return convertView;
    }

    class ImageViewHolder {
        SimpleDraweeView image;
    }
}
