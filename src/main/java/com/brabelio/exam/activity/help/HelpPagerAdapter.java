/*
 * Serves guide pages to a ViewPager from a caller-supplied list: getItem casts the entry at
 * position to Fragment and getCount is the list size, so every entry must be a Fragment.
 */
package com.brabelio.exam.activity.help;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class HelpPagerAdapter extends FragmentPagerAdapter {
						
	private List fragments;
	
	public HelpPagerAdapter(FragmentManager fm, List fragments) {
		super(fm);
		this.fragments = fragments;
	}
	
	@Override
	public Fragment getItem(int position) {
		return (Fragment)fragments.get(position);
	}
	
	@Override
	public int getCount() {
		return fragments.size();
	}
}
