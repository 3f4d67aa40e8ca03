/*
 * Builds the main screen's bottom navigation as a raw list of three NaviFootBarItemView entries,
 * each with a label, a normal icon and a selected icon.
 */
package com.brabelio.exam.activity;

import com.brabelio.exam.R;
import com.brabelio.lib.views.NaviFootBarItemView;

import java.util.ArrayList;

@SuppressWarnings({"rawtypes","unchecked"})
class MainNaviItemList extends ArrayList{
	final MainActivity mainActivity;

	MainNaviItemList(MainActivity main)
	{
		super();
		this.mainActivity = main;
		// The add order fixes the tab order. Only this first item passes true as its last
		// argument; the other two pass false.
		this.add(new NaviFootBarItemView(mainActivity.context, "训练考试",
				mainActivity.getResources().getDrawable(R.drawable.icon_home),
				mainActivity.getResources().getDrawable(R.drawable.icon_home_selected), true));
		this.add(new NaviFootBarItemView(mainActivity.context, "过关宝箱", 
				mainActivity.getResources().getDrawable(R.drawable.icon_news),
				mainActivity.getResources().getDrawable(R.drawable.icon_news_selected), false));
		this.add(new NaviFootBarItemView(mainActivity.context, "个人中心", 
				mainActivity.getResources().getDrawable(R.drawable.icon_usercenter),
				mainActivity.getResources().getDrawable(R.drawable.icon_usercenter_selected), false));
	}
}
