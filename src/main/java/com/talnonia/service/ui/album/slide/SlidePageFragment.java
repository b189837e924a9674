/*
 * One page of the deletable viewer: it loads the picture from its "pic_url" argument, and a tap
 * toggles the bar of SlidePagerDeleteActivity through its static instance.
 */
package com.talnonia.service.ui.album.slide;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talnonia.service.R;
import com.talnonia.service.utils.BCL;
import com.talnonia.service.utils.ImageLoad;

/**
 * 幻灯片的每页（可删除）
 */
public class SlidePageFragment extends Fragment {

    private static final String TAG = SlidePageFragment.class.getSimpleName();

    public static SlidePageFragment newInstance(@NonNull String url) {

        Bundle bundle = new Bundle();
        bundle.putString("pic_url", url);

        SlidePageFragment fragment = new SlidePageFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.item_pic_details, container, false);

        SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.pic_image);

        Bundle bundle = getArguments();
        if (null != bundle) {
            String url = bundle.getString("pic_url");
            BCL.e("SlidePageDeleteFragment_url==" + url);

            // A missing bundle or a null URL loads nothing. The local test is a plain substring
            // match anywhere in the string, so any value containing "talnonia" goes to loadFile
            // and everything else goes to loadURL.
            if (null != url) {
                //本地图片
                if (url.contains("talnonia")) {
                    Log.e(TAG, "onCreateView: ------------------加载本地图片url:" + url);
                    ImageLoad.loadFile(imageView, url);
                } else {
                    //网络图片加载
                    Log.e(TAG, "onCreateView: ------------------加载网络图片url:" + url);
                    ImageLoad.loadURL(imageView, url);
                }
            }
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires SlidePagerDeleteActivity.instance to be set, so a tap works only once
                // that activity has been created.
                SlidePagerDeleteActivity.instance.toggleBars();
            }
        });

        return view;
    }
}
