/*
 * Feeds a view pager one fragment per string in the items list, building each page through
 * SlidePageFragment.newInstance with the string at that position, while the page count is simply
 * the list size.
 */
package com.talnonia.service.ui.album.slide;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.talnonia.service.utils.BCL;

import java.util.ArrayList;
import java.util.List;

public class SlidePagerAdapter2 extends FragmentStatePagerAdapter{
    private List<String> items = new ArrayList<>();

    public SlidePagerAdapter2(FragmentManager fm) {
        super(fm);
    }

    public void setItems(List<String> items){
        // The given list is kept by reference rather than copied.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Fragment getItem(int i) {
        BCL.e("SlidePagerDeleteAdapter_i===" + i);
        return SlidePageFragment.newInstance(items.get(i));
    }
}
