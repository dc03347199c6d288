/*
 * A pager adapter for three tabs. Each tab is a new Fragment_Schedule that is told its page number
 * through its arguments. The tab titles are chosen once, in Arabic or English, from the "L"
 * preference when the adapter is built. getItemPosition returns POSITION_NONE, so on
 * notifyDataSetChanged the pager treats every page as changed instead of keeping it in place.
 */
package com.mimevo.sam3ni.Adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mimevo.sam3ni.Controller;
import com.mimevo.sam3ni.Fragments.Fragment_Schedule;
import com.mimevo.sam3ni.helpers.LoggerHelper;

public class Adapter_Schedule_Pager extends FragmentPagerAdapter {
    final int PAGE_COUNT = 3;
    private Activity ac;

    /**
     * This array belongs to the instance, and both constructor branches overwrite all three
     * entries.
     */
    private String tabTitles[] = { "New", "Downloaded", "Categories" };


    public Adapter_Schedule_Pager(FragmentManager fm, Activity ac) {

        super(fm);
        this.ac=ac;
        if(Controller.getInstance().getSharedPreferncesValue(ac,"L").equals("AR")) {
            tabTitles[0] = "جديد";
            tabTitles[1] = "الاكثر تحميلا";
            tabTitles[2] = "التصنيفات";
            LoggerHelper.error("----------------- AR");
        }
        else
        {
            LoggerHelper.error("----------------- en");
            tabTitles[0] = "New";
            tabTitles[1] = "Downloaded";
            tabTitles[2] = "Categories";
        }

    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment = new Fragment_Schedule();
        Bundle args = new Bundle();

        // Pages are numbered from 1 for the fragment, so position 0 gives ARG_PAGE 1 and position
        // 2 gives 3.
        args.putInt(Fragment_Schedule.ARG_PAGE, position + 1);

        fragment.setArguments(args);

        LoggerHelper.error("getItem >>>>>>>>>> "+position);

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // position must be between 0 and 2 to match PAGE_COUNT; any other value throws
        // ArrayIndexOutOfBoundsException.
        return tabTitles[position];
    }


    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
