/*
 * Pages a view pager with one PictureFragment per integer in items, created on demand from the
 * value at that position.
 */
package com.talnonia.service.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.talnonia.service.picture.PictureFragment;

import java.util.ArrayList;
import java.util.List;

public class TabFragmentAdapter extends FragmentStatePagerAdapter {
    private List<Integer> items = new ArrayList<>();

    public TabFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Only swaps the list reference and does not notify the pager; getCount reads the new list's
     * size the next time it is called.
     */
    public void setItems(List<Integer> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Fragment getItem(int position) {
        return PictureFragment.newInstance(items.get(position));
    }
}
