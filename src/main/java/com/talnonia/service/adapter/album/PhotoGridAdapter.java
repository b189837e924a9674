/*
 * Shows the photos of one selected directory as a grid of square thumbnails, each with a check
 * icon. The icon reflects, and toggles, selection state held by AlbumActivity.instance.
 * selectedIndex chooses the directory. getCount and getView both read it, so it must stay within
 * the directory list, and after changing it the grid needs notifyDataSetChanged to redraw. The
 * thumbnail width is computed once in the constructor and used both to size the image views and as
 * the size passed to PortraitLoad.
 */
package com.talnonia.service.adapter.album;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talnonia.service.R;
import com.talnonia.service.base.BaseApplication;
import com.talnonia.service.model.album.Photo;
import com.talnonia.service.model.album.PhotoDirectory;
import com.talnonia.service.ui.album.AlbumActivity;
import com.talnonia.service.utils.PortraitLoad;
import com.talnonia.service.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册图片
 */

public class PhotoGridAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<PhotoDirectory> directories = new ArrayList<>();
    /**
     * Index into directories. It starts at the first directory, and setSelectedIndex only stores a
     * new value and does not refresh the grid.
     */
    private int selectedIndex = 0;
    private int itemWidth;
    private GridView gridView;


    public PhotoGridAdapter(Context context, List<PhotoDirectory> directories, GridView gridView){
        this.context = context;
        this.inflater = BaseApplication.getInflater();
        this.directories = directories;
        this.gridView = gridView;
        itemWidth = ScreenUtils.ItemWidth(context, 6, 3);
    }

    public void setSelectedIndex(int index){
        this.selectedIndex = index;
    }

    @Override
    public int getCount() {
        // A copy of the photos is made only to measure them. The count is 0 when directories is
        // null or empty or the chosen directory has no photo list.
        List<Photo> photos = new ArrayList<>();
        if(directories != null && directories.size() > 0 && directories.get(selectedIndex).getPhotos() != null){
            photos.addAll(directories.get(selectedIndex).getPhotos());
        }
        return photos.size();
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
        ViewHolder holder=null;
        if(convertView==null){
            convertView = inflater.inflate(R.layout.item_photo_select, null);
            holder = new ViewHolder();
            holder.imageView = (SimpleDraweeView) convertView.findViewById(R.id.iv_photo);
            holder.checkView = (ImageView) convertView.findViewById(R.id.iv_check);
            // The view is made square only when it is inflated; recycled rows keep the size set
            // here. The image's parent must be a RelativeLayout for this cast to hold.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.imageView.getLayoutParams();
            int imageWidth = itemWidth;
            lp.height = lp.width = imageWidth;
            holder.imageView.setLayoutParams(lp);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Unlike getCount, this assumes the directory list and its photo list are non-null, which
        // holds whenever getCount has returned more than zero.
        PhotoDirectory directory = directories.get(selectedIndex);
        List<Photo> photos = directory.getPhotos();
        if(photos.size() >= position){
            Photo photo = photos.get(position);
            PortraitLoad.loadFile(holder.imageView, photo.getPath(), itemWidth);
            // The position is written as a tag on every bind, so a recycled check view reports the
            // photo it shows now, not the one it first showed.
            holder.checkView.setTag(position);
            // AlbumActivity.instance must be set while this grid is shown, or these calls throw.
            if (AlbumActivity.instance.isSelected(photo)){
                holder.checkView.setImageResource(R.drawable.photo_selected);
            } else {
                holder.checkView.setImageResource(R.drawable.photo_unselected);
            }

            // The click reads its position from the tag and looks the photo up in the directory
            // captured at bind time, then asks the activity to toggle it.
            holder.checkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int curPos = (int) v.getTag();
                    AlbumActivity.instance.togglePhoto(directory.getPhotos().get(curPos));
                }
            });
        }
        return convertView;
    }


    static class ViewHolder{
        SimpleDraweeView imageView;
        ImageView checkView;
    }
}
