/*
 * A viewer without a delete button: it pages through the "pictures" list with SlidePagerAdapter,
 * opens at "currentPosition", and shows one dot per picture. The dots are built before the pager
 * moves to the start page, so addIndicators marks the starting dot. The page listener is attached
 * after setCurrentItem and handles every later change. Tapping a page's image finishes this
 * activity through the static instance.
 */
package com.talnonia.service.ui.album.slide;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talnonia.service.R;
import com.talnonia.service.base.BaseActivity;
import com.talnonia.service.utils.BCL;

import java.util.ArrayList;
import java.util.List;

public class SlidePagerActivity extends BaseActivity{

    public static SlidePagerActivity instance;
    private LinearLayout indicatorLayout;
    private List<ImageView> indicators = new ArrayList<>();
    //没有删除按钮
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else so SlideImageFragment pages can finish this activity.
        instance =this;
        setContentView(R.layout.activity_slide_pager1);

        ViewPager pager = (ViewPager) findViewById(R.id.tt_viewpager);
        SlidePagerAdapter adapter = new SlidePagerAdapter(getSupportFragmentManager());
        // With no intent, the layout is shown but the pager gets no adapter.
        if (null == getIntent())
        {
            return;
        }
        indicatorLayout = (LinearLayout) findViewById(R.id.indicator_layout);
        List<String> pictures = (List<String>) getIntent().getSerializableExtra("pictures");
        final int currentPosition = getIntent().getIntExtra("currentPosition", 0);

        addIndicators(pictures.size(),currentPosition);

        adapter.setPictures(pictures);
        pager.setAdapter(adapter);
        pager.setCurrentItem(currentPosition);

        // Attached after setCurrentItem, so the jump to the start page does not reach it.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    if (indicators != null && indicators.size()>1)
                    {
                        //选中
                        indicators.get(position).setImageResource(R.drawable.ic_select_dot);

                        if (position==0)
                        {
                            //未选中
                            indicators.get(position + 1).setImageResource(R.drawable.ic_unselect_dot);
                        }else if (position==(indicators.size()-1)){
                            //未选中
                            indicators.get(position - 1).setImageResource(R.drawable.ic_unselect_dot);
                        }else {
                            //未选中
                            try {
                                indicators.get(position - 1).setImageResource(R.drawable.ic_unselect_dot);
                                indicators.get(position + 1).setImageResource(R.drawable.ic_unselect_dot);
                            }catch (Exception e){
                                BCL.e(e);
                            }
                        }
                    }
                }catch (Exception e){
                    BCL.e(e);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Creates nothing for zero or one picture. Each dot wraps its image with a 10 px right margin,
     * and only the dot at index starts selected. An exception is logged and stops the loop,
     * keeping the dots added so far.
     */
    private void addIndicators(int len,int index){
        if (len>1){
            for (int i=0;i<len;i++){
                try {
                    ImageView imageView = new ImageView(mContext);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0,0,10,0);
                    imageView.setLayoutParams(params);

                    if (i == index){
                        imageView.setImageResource(R.drawable.ic_select_dot);
                    }else {
                        imageView.setImageResource(R.drawable.ic_unselect_dot);
                    }

                    indicatorLayout.addView(imageView);
                    indicators.add(imageView);
                } catch (Exception e)
                {
                    BCL.e(e);
                    return;
                }

            }
        }
    }

    @Override
    public void OnClick(View v) {

    }
}
