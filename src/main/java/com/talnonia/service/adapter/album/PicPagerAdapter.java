/*
 * Supplies one PicFragment for each picture URL, creating the pages on demand as the pager needs
 * them. A list given through setUrls replaces the current one, and the pager only sees the new
 * count after notifyDataSetChanged is called.
 */
package com.talnonia.service.adapter.album;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PicPagerAdapter extends FragmentStatePagerAdapter {
    private List<String> urls = new ArrayList<>();

    public PicPagerAdapter(FragmentManager fm){
        super(fm);
    }

    public void setUrls(List<String> urls){
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Creates a new fragment for each requested page, passing it that position's URL.
        return PicFragment.newInstance(urls.get(position));
    }
}
