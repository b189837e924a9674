/*
 * Shows the pictures attached to a message, passed as a comma-separated "ImgIds" extra, in a grid,
 * and opens the slide pager at a tapped picture. initViews creates the adapter that initData then
 * fills, so the order in onCreate matters. picUrls serves both as the adapter's items and as the
 * list handed to the pager.
 */
package com.talnonia.service.ui.order;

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

public class SearchMessagePicActivity extends BaseActivity
{
    private GridView picGrid;
    private String imgIds;
    private AvatarAdapter picAdapter;

    private List<String> picUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_msg_img);
        initViews();
        initData();

    }

    /**
     * 初始化数据
     */
    private void initData()
    {
        imgIds = getIntent().getStringExtra("ImgIds");
        picUrls = new ArrayList<>();
        // An empty or absent extra leaves the grid empty. Otherwise each comma-separated piece
        // becomes one entry, so "x,y" gives two.
        if(!StringUtil.isEmpty(imgIds)){
            String[] split = imgIds.split(",");

            for (int i = 0; i <split.length ; i++) {
                picUrls.add(split[i]);
            }
            // addItems receives the same list that a tap later sends to the pager.
            picAdapter.addItems(picUrls);
        }
    }

    /**
     * 初始化控件
     */
    private void initViews()
    {

        initTopBar("留言图片", null, true, false);
        picGrid = (GridView) findViewById(R.id.picData);

        picAdapter = new AvatarAdapter(this, null,  R.layout.avatar_pic_layout);
        picGrid.setAdapter(picAdapter);

        picGrid.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Unlike ProductPicActivity, this sends no "isDelete" extra, only the list and the
                // tapped position.
                Intent intent = new Intent(mContext, SlidePagerDeleteActivity.class);
                intent.putExtra("pictures", (Serializable) picUrls);
                intent.putExtra("currentPosition", position);
                startActivity(intent);
            }
        });

    }

    /**
     * Required by BaseActivity. No view here is registered for it.
     */
    @Override
    public void OnClick(View v)
    {

    }

}
