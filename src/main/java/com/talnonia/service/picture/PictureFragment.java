/*
 * Shows one drawable resource as a full page. newInstance stores the resource id in the fragment's
 * arguments, and onCreateView inflates fragment_picture and sets that id on picture_iv.
 */
package com.talnonia.service.picture;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talnonia.service.R;

/**
 * 引导页的一页: 整页显示一张图片资源
 */
public class PictureFragment extends Fragment {

    /**
     * The resource id is carried in arguments, so the page survives being rebuilt by the pager.
     */
    public static PictureFragment newInstance(Integer resId) {
        Bundle bundle = new Bundle();
        // resId must not be null, since putInt unboxes it.
        bundle.putInt("resId", resId);
        PictureFragment fragment = new PictureFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_picture, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.picture_iv);
        Bundle bundle = getArguments();
        // With no arguments, as when the fragment is built by its constructor alone, the ImageView
        // keeps whatever image the layout gives it.
        if (bundle != null) {
            imageView.setImageResource(bundle.getInt("resId"));
        }
        return view;
    }
}
