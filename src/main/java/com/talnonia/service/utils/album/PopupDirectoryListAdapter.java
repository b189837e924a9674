package com.talnonia.service.utils.album;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnonia.service.model.album.PhotoDirectory;

import java.util.List;

/**
 * 相册目录选择列表: 每行显示目录名和图片数
 */
public class PopupDirectoryListAdapter extends BaseAdapter {

    private List<PhotoDirectory> directories;

    public PopupDirectoryListAdapter(List<PhotoDirectory> directories) {
        this.directories = directories;
    }

    @Override
    public int getCount() {
        return directories == null ? 0 : directories.size();
    }

    @Override
    public PhotoDirectory getItem(int position) {
        return directories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        PhotoDirectory directory = getItem(position);
        ((TextView) convertView).setText(directory.getName() + " (" + directory.getPhotos().size() + ")");
        return convertView;
    }
}
