/*
 * Backs a ViewPager with a fixed list of fragments. Page i is the fragment at index i and the page
 * count is the list size, so changing the list needs notifyDataSetChanged.
 */
package com.ralvevex.miniduduart.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralvevex.miniduduart.pages.activity.base.BaseFragment;

import java.util.List;

/**
 * Pages through the given fragments in list order.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments;

    public MyFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        // With this behaviour only the page on screen reaches RESUMED; the other attached pages
        // stop at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
