/*
 * Opens the news list for a tapped channel row. The row's textIndex view carries the channel entry
 * as its tag, and the entry's channel id and name become the search condition and title passed to
 * NewsListActivity.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brabelio.exam.R;
import com.brabelio.exam.activity.NewsListActivity;
import com.brabelio.exam.adapter.ChannelListAdapter;
import com.brabelio.lib.bean.SearchCondition;
import com.brabelio.lib.dao.ChannelDao;

import java.util.List;

class MultiChannelItemClickListener implements AdapterView.OnItemClickListener {

	final MultiChannelBaiBaoXiangFragment fragment;

	MultiChannelItemClickListener(MultiChannelBaiBaoXiangFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intentNewsList = null;
		// The adapter must have set a ChannelEntry as this view's tag, because a missing tag makes
		// channelEntry null and the id lookup throws.
		final View textIndex = view.findViewById(R.id.textIndex);
		final ChannelListAdapter.ChannelEntry channelEntry = (ChannelListAdapter.ChannelEntry) textIndex
				.getTag();
		final int cateId = channelEntry.channel.getId();
		final int type = channelEntry.type;

		// A type 1 entry that has child channels in the local store opens nothing. A type 1 entry
		// with an empty or null child list, or an entry of any other type, goes on to the news
		// list.
		if (type == 1) {
			List list = ChannelDao.getChannelsByParent(cateId);
			if (list != null && list.size() > 0) {
				return;
			}
		}

		intentNewsList = new Intent(this.fragment.appContext,
				NewsListActivity.class);
		SearchCondition searchCondition = new SearchCondition();
		searchCondition.setCateId(cateId);
		Bundle bundle = new Bundle();
		bundle.putSerializable("condition", searchCondition);
		intentNewsList.putExtras(bundle);
		intentNewsList
				.putExtra(
						"title",
						channelEntry.channel
								.getName());
		this.fragment.startActivity(intentNewsList);
	}

}
