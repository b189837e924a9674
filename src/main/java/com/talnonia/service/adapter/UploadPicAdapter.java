/*
 * Backs a grid of picture cells. getCount trims the shared list to the step's limit, and getView
 * inflates item_dynamic_photo or reuses a view through its PhotoViewHolder tag, then fills the
 * image according to the kind of entry. local and type are read on every call, so a change to
 * either shows after the next refresh.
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
import com.talnonia.service.adapter.holder.PhotoViewHolder;
import com.talnonia.service.utils.ImageLoad;

import java.util.List;

/**
 * Grid of a step's pictures for UploadPicActivity. Entries are server URLs or, once setLocal(true),
 * also local file paths; an entry containing "drawable" is the add cell and a null entry is an empty
 * cell. setType sets the step, which caps how many cells are shown: type "1" shows 1, type "2"
 * shows 2, any other type 6.
 */
public class UploadPicAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Kept by reference: the activity edits this list and then calls notifyDataSetChanged.
     */
    private List<String> pictures;
    private boolean local;
    /**
     * An empty type matches neither "1" nor "2", so until setType is called six cells are allowed.
     */
    private String type = "";

    public UploadPicAdapter(Context context, List<String> pictures) {
        this.inflater = LayoutInflater.from(context);
        this.pictures = pictures;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * For example, type "2" with five entries gives a getCount of 2, so only the first two entries
     * are ever shown; a null type also yields 6.
     */
    private int maxCount() {
        if ("1".equals(type)) {
            return 1;
        } else if ("2".equals(type)) {
            return 2;
        }
        return 6;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid never asks getItem, which would fail on it, for
        // a position.
        return pictures == null ? 0 : Math.min(pictures.size(), maxCount());
    }

    @Override
    public String getItem(int position) {
        return pictures.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_dynamic_photo, parent, false);
            holder = new PhotoViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PhotoViewHolder) convertView.getTag();
        }
        // PhotoViewHolder's getContainer gives the image view.
        SimpleDraweeView image = holder.getContainer();
        String item = getItem(position);
        if (item == null) {
            // Clearing is needed because a reused view would otherwise keep the picture of its
            // former entry.
            image.setImageURI((Uri) null);
        } else if (item.contains("drawable")) {
            image.setImageResource(R.drawable.add_photo);
        } else if (local && item.startsWith("/")) {
            // Local pictures are absolute file paths; the rest are server URLs.
            ImageLoad.loadFile(image, item);
        } else {
            // Every non-null entry reaches this branch while local is false, even one starting
            // with "/".
            ImageLoad.loadURL(image, item);
        }
        return convertView;
    }
}
