/*
 * Shows one picture in a full-size pager page, loaded from a URL passed in the fragment's
 * arguments. A tap on the image asks the details activity to toggle its bars.
 */
package com.talnonia.service.adapter.album;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talnonia.service.R;
import com.talnonia.service.ui.album.AlbumPicDetailsActivity;
import com.talnonia.service.utils.PortraitLoad;

public class PicFragment extends Fragment {
    /**
     * Passing the URL as an argument, rather than through a field, lets it be read again when the
     * system recreates the fragment.
     */
    public static PicFragment newInstance(@NonNull String url){
        Bundle bundle = new Bundle();
        bundle.putString("pic_url", url);
        PicFragment fragment = new PicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pic_details,container,false);
        SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.photodraweeView);
        Bundle bundle = getArguments();
        // If there are no arguments, no image is loaded but the page is still returned.
        if(bundle != null){
            String url = bundle.getString("pic_url");
            PortraitLoad.loadFile(imageView, url);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AlbumPicDetailsActivity.instance must be set while this page is visible, or the
                // tap throws.
                AlbumPicDetailsActivity.instance.toggleBars();
            }
        });
        return view;
    }
}
