/*
 * Backs a photo grid of square cells sized from the screen, showing at most 2 images when mode is
 * "0" and at most 6 otherwise. getView picks a loader per entry: entries containing "drawable"
 * show the add-photo placeholder, entries containing "/files/download/" go through ImageLoad, and
 * anything else is loaded as a thumbnail through the shared ImageLoader. setMode has to be called
 * before the grid asks for its count, because getCount reads mode.
 */
package com.talnonia.service.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.talnonia.service.R;
import com.talnonia.service.adapter.holder.PhotoViewHolder;
import com.talnonia.service.base.BaseApplication;
import com.talnonia.service.utils.BCL;
import com.talnonia.service.utils.ImageLoad;
import com.talnonia.service.utils.ScreenUtils;
import com.talnonia.service.utils.album.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

	private static final String TAG = ImageGridAdapter.class.getSimpleName();
	
	/**
	 * Replaced by the caller's list reference in the constructor, so later changes to that list
	 * appear after the grid redraws.
	 */
	private List<String> imageUrls = new ArrayList<String>();

	private LayoutInflater inflater;
	
	private int itemWidth;
	
	private boolean enabled;
	
	private boolean showPlaceholder = true;
	
	private String mode;

	private Context context;
	
	public ImageGridAdapter(Context context, List<String> imageUrls) {

		this.context = context;
		this.imageUrls = imageUrls;
		inflater = BaseApplication.getInflater();
		// Computed once and used as both width and height of every cell, which keeps the cells
		// square.
		itemWidth = ScreenUtils.ItemWidth(context, 62,3);
	}

	@Override
	public int getCount() {
		int count;
		if (imageUrls == null) {
			count=0;
		} else {
			int size = imageUrls.size();
			// Example: with 5 urls, mode "0" gives a count of 2 and any other mode gives 5; with 9
			// urls, other modes give 6.
			if (mode.equals("0")){
				if ( size>2){
					count = 2;
				} else {
					count = size;
				}
			}else {
				if (size>6){
					count = 6;
				} else {
					count = size;
				}
			}
		}
		return count;
	}

	@Override
	public String getItem(int position) {
		return imageUrls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final PhotoViewHolder photoViewHolder;
		// The holder is created, stored as the tag and the image resized only when a view is first
		// inflated; recycled views already carry the right size.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_dynamic_photo, null);
			photoViewHolder = new PhotoViewHolder(convertView);
			convertView.setTag(photoViewHolder);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) photoViewHolder.getImage().getLayoutParams();
			params.width = itemWidth;
			params.height = itemWidth;
			photoViewHolder.getImage().setLayoutParams(params);
		}else {
			photoViewHolder = (PhotoViewHolder) convertView.getTag();
		}
		// 设置图片View的Tag
		photoViewHolder.getContainer().setTag(position);
		// 绑定图片
		String url = imageUrls.get(position);
		if (url != null) {
			try {
				if (url.contains("drawable")){
					if (showPlaceholder){
						photoViewHolder.getContainer().setImageResource(R.drawable.add_photo);
					}
				} else if (url.contains("/files/download/")){
					ImageLoad.loadURL(photoViewHolder.getContainer(),url);
				} else {
					// Requests a thumbnail scaled to the cell's width and height for local paths.
					ImageLoader loader = ImageLoader.getInstance(3, ImageLoader.Type.LIFO);
					loader.loadImageThumbnail(url,photoViewHolder.getContainer(),itemWidth,itemWidth);
				}
			} catch (Exception e) {
				// Any failure while loading is logged and the cell keeps whatever it showed
				// before.
				BCL.e(e);
			}
		}

		return convertView;
	}
	public void setEnabled(boolean enabled){
		this.enabled = enabled;
	}
}
