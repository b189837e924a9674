/*
 * Shows a two-page intro of launcher images in a ViewPager, each page a fragment from
 * TabFragmentAdapter, with a page indicator. The skip view opens MainActivity and finishes this
 * screen, so Back does not return to the intro.
 */
package com.talnonia.service.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.talnonia.service.R;
import com.talnonia.service.adapter.TabFragmentAdapter;
import com.talnonia.service.ui.main.MainActivity;
import com.talnonia.service.utils.NoDoubleClickUtils;
import com.talnonia.service.widget.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles its own clicks, and only the skip view is registered.
 */
public class WelcomeActivity extends FragmentActivity implements View.OnClickListener{

    private ViewPager viewPager;
    private View skipView;
    private TabFragmentAdapter pagerAdapter;
    private LinearLayout indicatorLayout;
    /**********************************************************
     * 控件生命函数
     */
    private void initViews() {
        skipView = findViewById(R.id.skip_view);
        indicatorLayout = (LinearLayout) findViewById(R.id.indicator_layout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        skipView.setOnClickListener(this);
        // The page count, and so the number of indicator dots, comes from this list; here there
        // are two.
        List<Integer> mItems = new ArrayList<Integer>();
        mItems.add(R.mipmap.fragment_launcher_1);
        mItems.add(R.mipmap.fragment_launcher_2);
        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager());
        pagerAdapter.setItems(mItems);
        viewPager.setAdapter(pagerAdapter);
        // The indicator receives the skip view as well, so page changes can update it.
        viewPager.addOnPageChangeListener(new ViewPagerIndicator(this,viewPager,indicatorLayout,mItems.size(),skipView));
    }

    /********************************************************
     *  Activity生命过程函数
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        initViews();
    }
    /***********************************************************
     * 回调函数
     */

    @Override
    public void onClick(View v) {
        // Ignores a second tap that comes too fast, so MainActivity is started only once.
        if (NoDoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.skip_view) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            // Finishing removes the intro from the back stack.
            finish();
        }
    }
}
