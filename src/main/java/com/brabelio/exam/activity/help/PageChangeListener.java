/*
 * Keeps the help screen in step with the pager: on each page change it moves the indicator dot,
 * unselects the previous page, selects the new one, and plays the heartbeat at the last page.
 */
package com.brabelio.exam.activity.help;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener{

	final HelpActivity activity;
	PageChangeListener(HelpActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onPageSelected(int position) {
		activity.setIndicatorSelected(position);
		LauncherBaseFragment current = (LauncherBaseFragment)activity.fragments.get(position);
		LauncherBaseFragment previous = (LauncherBaseFragment)activity.fragments.get(activity.currentIndex);
		previous.onPageUnselected();
		current.onPageSelected();
		// The index is updated only after the previous page was looked up with the old value,
		// otherwise the page being left would never be unselected.
		activity.currentIndex = position;
		// 跳转最后一页
		if ( position == activity.fragments.size() - 1) {
			activity.playHeartbeatAnimation(activity.entryView);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
