package com.mimevo.sam3ni.Adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

/**
 * Adapter_Schedule_Pager over fragments built by the caller, so the tab titles stay in one place.
 */
public class ViewPagerAdapter extends Adapter_Schedule_Pager {
    private ArrayList<Fragment> fragments;

    public ViewPagerAdapter(FragmentManager fm, Activity ac, ArrayList<Fragment> fragments) {
        super(fm, ac);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
