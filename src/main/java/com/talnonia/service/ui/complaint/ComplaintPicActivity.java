/*
 * Shows a grid of complaint pictures built from the comma-separated "ImgIds" extra. Tapping a
 * picture opens a swipeable viewer with the full list and the tapped position. initViews must run
 * before loadImages, because loadImages fills the adapter that initViews creates.
 */
package com.talnonia.service.ui.complaint;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.talnonia.service.R;
import com.talnonia.service.adapter.AvatarAdapter;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.ui.album.slide.SlidePagerDeleteActivity;
import com.talnonia.service.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ComplaintPicActivity extends BaseActivity {

    private AvatarAdapter imageAdapter;
    private GridView gridView;
    private String imgIds;
    private List<String> imageList;

    @Override
    public void OnClick(View view) {
        
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_pic);
        initViews();
        loadImages();
    }

    /**
     * Splits the id string on commas: "a,b,c" gives three items, and "a,b," gives two because
     * String.split drops trailing empty strings. A null or empty extra leaves the grid empty.
     */
    private void loadImages() {
        imgIds = getIntent().getStringExtra("ImgIds");
        imageList = new ArrayList<>();
        if (!StringUtil.isEmpty(imgIds)) {
            String[] urls = imgIds.split(",");
            for (int i = 0; i < urls.length; i++) {
                imageList.add(urls[i]);
            }
            imageAdapter.replaceItems(imageList);
        }
    }

    private void initViews() {
        initTopBar("投诉图片", null, true, false);
        gridView = (GridView) findViewById(R.id.gridView);
        imageAdapter = new AvatarAdapter(this, null, R.layout.item_grid_complaint_pictures);
        gridView.setAdapter(imageAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, SlidePagerDeleteActivity.class);
                // The cast works because imageList is created as an ArrayList, which is
                // Serializable. The viewer receives the whole list, not only the tapped item.
                intent.putExtra("pictures", (Serializable) imageList);
                intent.putExtra("currentPosition", position);
                startActivity(intent);
            }
        });
    }
}
