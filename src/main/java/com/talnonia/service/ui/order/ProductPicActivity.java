/*
 * Shows a grid of user pictures passed in as one comma-separated "picDate" extra, and opens a
 * slide pager at the tapped picture. initViews must run first, because initData fills the adapter
 * it creates. The list in picUrls is both the adapter's content and what is sent to
 * SlidePagerDeleteActivity.
 */
package com.talnonia.service.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.talnonia.service.R;
import com.talnonia.service.adapter.AvatarAdapter;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.ui.album.slide.SlidePagerDeleteActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductPicActivity extends BaseActivity
{
    private static final String TAG = ProductPicActivity.class.getSimpleName();
    private GridView picGrid;

    private AvatarAdapter picAdapter;

    private List<String> picUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_head_img);
        initViews();
        initData();

    }

    /**
     * 初始化数据
     */
    private void initData()
    {
        Intent intent = getIntent();
        String picsStrs = intent.getStringExtra("picDate");
        Log.e("-------", "initData: "+picsStrs );
        picUrls = new ArrayList<>();
        // A string without commas becomes a one-entry list; otherwise it is split, so
        // "a.jpg,b.jpg" gives two entries. String.split drops trailing empty pieces, so "a.jpg,"
        // gives one.
        int len = picsStrs.indexOf(",");
        if(len>-1){
            String[] split = picsStrs.split(",");
        try{
            for (int i = 0; i < split.length; i++) {
                picUrls.add(split[i]);
            }
        }catch (Exception e){
            String tag = TAG;
            Log.e(tag, "error: "+e.getMessage() );
        }
         }else{
            picUrls.add(0,picsStrs);
        }
        Log.e(TAG, "initData: "+picUrls.size() );
        // replaceItems swaps the adapter's whole content for this list.
        picAdapter.replaceItems(picUrls);
    }

    /**
     * 初始化控件
     */
    private void initViews()
    {

        initTopBar("用户图片", null, true, false);
        picGrid = (GridView) findViewById(R.id.picGrid);

        picAdapter = new AvatarAdapter(this, null, R.layout.avatar_pic_layout);
        picGrid.setAdapter(picAdapter);

        picGrid.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Sends the full list and the tapped position, with "isDelete" set to false.
                Intent intent = new Intent(mContext, SlidePagerDeleteActivity.class);
                intent.putExtra("pictures", (Serializable) picUrls);
                intent.putExtra("currentPosition", position);
                intent.putExtra("isDelete",false);
                startActivity(intent);
            }
        });

    }

    /**
     * Required by BaseActivity. No view on this screen is registered for it.
     */
    @Override
    public void OnClick(View v)
    {

    }

}
