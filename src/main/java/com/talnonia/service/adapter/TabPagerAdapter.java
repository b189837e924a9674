/*
 * Pages through a fixed list of SkillGridFragment instances with FragmentStatePagerAdapter, which
 * can destroy off-screen fragments and keep only their saved state.
 */
package com.talnonia.service.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.talnonia.service.ui.personal.SkillGridFragment;

import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {
    private List<String> titles;
    private List<SkillGridFragment> fragments;

    public TabPagerAdapter(FragmentManager fm, List<String> titles,
                           List<SkillGridFragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Tab titles are read by the same index as fragments, so titles needs at least as many
        // entries as there are fragments.
        return titles.get(position);
    }
}
