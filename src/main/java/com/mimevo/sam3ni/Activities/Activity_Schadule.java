/*
 * Hosts a three-page swipeable schedule in a tabbed pager and keeps the host activity's action bar
 * title in step with the page on screen. onCreateView builds the pages, opens on the third one,
 * binds the tab strip and sets its font. onPageSelected then copies the adapter's title for each
 * newly selected page into the action bar. The host activity must be a MainActivity1, because both
 * places cast getActivity() to it.
 */
package com.mimevo.sam3ni.Activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.mimevo.sam3ni.Adapter.ViewPagerAdapter;
import com.mimevo.sam3ni.Fragments.Fragment_Schedule;
import com.mimevo.sam3ni.R;
import com.mimevo.sam3ni.helpers.LoggerHelper;

import java.util.ArrayList;

public class Activity_Schadule extends Fragment implements OnPageChangeListener{

	FragmentPagerAdapter adapterViewPager;
	TextView title ;

	private ViewPager viewPager;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home, container, false);
		viewPager = (ViewPager) view.findViewById(R.id.viewpager);

		// Each page is a Fragment_Schedule, and the child fragment manager ties the pages to this
		// fragment's lifecycle.
		viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), getActivity(), populateFragmentList()));
		// Index 2 is the last of the three pages, the one built with ARG_PAGE 3. The title set
		// below reads the same index, so the two match before any swipe.
		viewPager.setCurrentItem(2);
		// A limit of 3 covers every other page when there are only three, so no page is destroyed
		// when swiped away.
		viewPager.setOffscreenPageLimit(3);
		viewPager.addOnPageChangeListener(this);
		((MainActivity1)getActivity()).setActionBarTitle(viewPager.getAdapter().getPageTitle(2));

		PagerSlidingTabStrip tabsStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);

		// Bound after setAdapter because the strip builds its tabs from the adapter's page titles.
		tabsStrip.setViewPager(viewPager);

		Typeface font = Typeface.createFromAsset( getActivity().getAssets(), "GE_SS_Two_Light.otf");
		tabsStrip.setTypeface(font, Typeface.BOLD);
		return view;
	}
	private ArrayList<Fragment> populateFragmentList(){
		ArrayList<Fragment> fList = new ArrayList<Fragment>();

		for(int i = 0; i < 3; ++i) {
			Fragment fragment = new Fragment_Schedule();

			Bundle args = new Bundle();
			// Pages are numbered from 1, so the loop's i of 0..2 becomes ARG_PAGE 1..3.
			args.putInt(Fragment_Schedule.ARG_PAGE, i + 1);
			fragment.setArguments(args);
			LoggerHelper.error("getItem >>>>>>>>>> "
					+ i);
			fList.add(fragment);
		}

		return fList;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		LoggerHelper.error("pos : " + position);
		LoggerHelper.error("Title : " + viewPager.getAdapter().getPageTitle(position));
		((MainActivity1)getActivity()).setActionBarTitle(viewPager.getAdapter().getPageTitle(position));
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

}
