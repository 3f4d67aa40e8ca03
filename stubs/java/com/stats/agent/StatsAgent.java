// Stand-in for the analytics SDK's StatsAgent (com.stats.agent), which cannot be had: page
// resume/pause reports from BaseActivity and NewsDetailActivity. Nothing is recorded.
package com.stats.agent;

import android.content.Context;

public class StatsAgent {
	public static void onPageResume(Context context) {
	}

	public static void onPagePause(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
