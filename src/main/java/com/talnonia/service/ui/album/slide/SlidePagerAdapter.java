/*
 * Supplies one SlideImageFragment per picture string. FragmentStatePagerAdapter drops off-screen
 * pages and rebuilds them from saved state.
 */
package com.talnonia.service.ui.album.slide;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SlidePagerAdapter extends FragmentStatePagerAdapter {

    private List<String> pictures = new ArrayList<>();

    public SlidePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Keeps the given list reference. Call it before the adapter is set on the pager, as
     * SlidePagerActivity does.
     */
    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }


    @Override
    public int getCount() {
        return pictures.size();
    }

    @Override
    public Fragment getItem(int position) {
        return SlideImageFragment.newInstance(pictures.get(position));
    }
}
