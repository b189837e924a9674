/*
 * One page of SlidePagerActivity's pager: it loads the picture whose URL is stored in its
 * arguments, closes the whole viewer on tap, and opens a bottom popup on long press. The URL is
 * kept in the arguments so the page can be rebuilt by the fragment manager.
 */
package com.talnonia.service.ui.album.slide;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talnonia.service.R;
import com.talnonia.service.utils.ImageLoad;
import com.talnonia.service.widget.popupwindow.BottomPopupClearWindow;

/**
 * 幻灯片的每页
 */
public class SlideImageFragment extends Fragment {

    public static SlideImageFragment newInstance(@NonNull String url) {

        Bundle bundle = new Bundle();
        bundle.putString("pic_url", url);

        SlideImageFragment fragment = new SlideImageFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.item_pic_details, container, false);

        final SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.pic_image);

        final Bundle bundle = getArguments();
        // With no arguments, no image is loaded, but both listeners are still attached.
        if (null != bundle) {
            String url = bundle.getString("pic_url");
            ImageLoad.loadURL(imageView, url);
        }

        // Depends on SlidePagerActivity.instance being set, which holds when the page is shown
        // through SlidePagerAdapter in that activity.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SlidePagerActivity.instance.finish();
            }
        });

        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The popup is built from the hosting activity and a string resource. It is shown
                // at the top-left of the window that holds the image.
                BottomPopupClearWindow window = new BottomPopupClearWindow(getActivity(),
                        getActivity().getString(R.string.save_pic_phone), new BottomPopupClearWindow.ClickResultListener() {
                    @Override
                    public void ClickResult(boolean result) {
                        if (result) {
                            Bundle args = bundle;
                            if (null != args) {
                                args.getString("pic_url");
                            }
                        }
                    }
                });
                window.showAtLocation(imageView, Gravity.NO_GRAVITY, 0, 0);
                // Returning true consumes the long press, so on release the tap listener
                // does not run.
                return true;
            }
        });

        return view;
    }
}
