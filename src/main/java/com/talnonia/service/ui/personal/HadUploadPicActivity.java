/*
 * Shows a grid of image URLs that arrive as a single pipe-separated string in the "list" extra.
 * loadPictureList splits that string into pictures, and initViews builds the grid adapter on the
 * same list. Tapping a cell opens SlidePagerDeleteActivity with the whole list and the tapped
 * index. OnClick does nothing.
 */
package com.talnonia.service.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.talnonia.service.R;
import com.talnonia.service.adapter.ImageUrlAdapter;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.ui.album.slide.SlidePagerDeleteActivity;
import com.talnonia.service.utils.BCL;
import com.talnonia.service.widget.MyGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HadUploadPicActivity extends BaseActivity {
    private MyGridView pictureGridView;
    private List<String> pictureList = new ArrayList<>();
    private ImageUrlAdapter pictureAdapter;

    /**
     * Filled from the intent by loadPictureList and shown by pictureAdapter; the same list is
     * passed to the slide viewer.
     */
    private List<String> pictures = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_had_add);

        // Runs before initViews, so pictures is already filled when the adapter is built on it.
        loadPictureList();
        initViews();

    }

    private void loadPictureList() {
        if (getIntent() != null) {
            String list = getIntent().getStringExtra("list");
            BCL.e("地址===" + list);

            // "[|]" is a regex character class matching a literal pipe; a bare "|" would be an
            // empty alternation and split between every character. For example, "a.jpg|b.jpg"
            // gives two entries.
            String[] pics = list.split("[|]");
            for (int i = 0; i < pics.length; i++) {
                pictures.add(pics[i]);
            }
        }

    }

    private void initViews() {
        initTopBar("实名认证", "保存", true, false);

        pictureGridView = (MyGridView) findViewById(R.id.mgv_picture);
        pictureAdapter = new ImageUrlAdapter(mContext, pictures);

        pictureGridView.setAdapter(pictureAdapter);
        pictureGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(mContext, SlidePagerDeleteActivity.class);
                // The cast is needed because putExtra takes a Serializable; pictures is an
                // ArrayList, which implements it.
                intent.putExtra("pictures", (Serializable) pictures);
                intent.putExtra("currentPosition", position);  //位置
                startActivity(intent);

            }
        });
    }

    @Override
    public void OnClick(View v) {

    }
}
