/*
 * Shows a news article through the inherited detail screen, reporting each resume and pause to
 * StatsAgent.
 */
package com.brabelio.exam.activity;

import com.stats.agent.StatsAgent;
import com.brabelio.lib.ui.activity.detail.NewsDetailsActivity;

/**
 * 说明：新闻详情
 * Template，Adapter，Listener 使用其父类的
 */
public class NewsDetailActivity extends NewsDetailsActivity{
	
	@Override
	public void onResume() {
		super.onResume();
		StatsAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		StatsAgent.onPause(this);
	}
}
