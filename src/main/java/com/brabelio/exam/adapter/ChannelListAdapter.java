/*
 * Builds, in its constructor, a flat two-level channel list for a PinnedSectionListView. Each
 * top-level channel (parent 0) becomes a header entry, followed by one entry for each of its child
 * channels. Header entries have type 1 and are pinned. Child entries have type 0 and carry a
 * running number that continues across sections. getView uses one layout for both kinds and shows
 * the matching half of it based on entry type. The data is read once from ChannelDao and is not
 * reloaded here.
 */
package com.brabelio.exam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.exam.view.ColorfulTextView;
import com.brabelio.exam.view.PinnedSectionListView;
import com.brabelio.lib.bean.ChannelItem;
import com.brabelio.lib.dao.ChannelDao;
import com.brabelio.lib.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class ChannelListAdapter extends BaseAdapter implements
		PinnedSectionListView.PinnedSectionListAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * ChannelEntry objects in display order: headers and children interleaved.
	 */
	private List items;
	private int layoutId;
	private static final int[] colors = { R.color.orange_light,
			R.color.orange_light, R.color.orange_light, R.color.orange_light };

	public ChannelListAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.layoutId = R.layout._expandable_listview_list_item;
		this.items = new ArrayList<ChannelEntry>();
		// Both levels are queried on the constructing thread, once per top-level channel, before
		// the adapter is usable.
		List categories = ChannelDao.getChannelsByParent(0);
		// count starts at 1 and is not reset per section. Example: section A with two children and
		// section B with one gives children numbered 1, 2, 3, while headers carry 0.
		int count = 1;
		if (categories.size() > 0) {
			for (int i = 0; i < categories.size(); i++) {
				items.add(new ChannelEntry(1, (ChannelItem) categories.get(i), 0));
				List cateItems = ChannelDao.getChannelsByParent(((ChannelItem) categories.get(i)).getId());
				// Each child of the current top-level channel gets the next running number through
				// the post-increment.
				for (ChannelItem cateItem: (List<ChannelItem>)cateItems) {
					items.add(new ChannelEntry(0, cateItem, count++));
				}
			}
		} else {
			Logger.error("-->分类数据为空");
		}
	}

	/**
	 * Two view types match the only type values used, 0 and 1, which keeps getItemViewType inside
	 * the range the list view requires.
	 */
	public int getViewTypeCount() {
		return 2;
	}

	public int getItemViewType(int position) {
		// The view type is the entry's own type, so recycled rows are reused only for rows of the
		// same kind.
		return ((ChannelEntry) getItem(position)).type;
	}

	// section header rows (type 1) are pinned
	@Override
	public boolean isItemViewTypePinned(int viewType) {
		return viewType == 1;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int pos) {
		return items.get(pos);
	}

	public long getItemId(int pos) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ChannelViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(layoutId, null);
			viewHolder = new ChannelViewHolder();
			viewHolder.selectionTitleView = (TextView) convertView.findViewById(R.id.selectionTitle);
			viewHolder.mainInfoView = (RelativeLayout) convertView.findViewById(R.id.mainInfo);
			viewHolder.indexView = (ColorfulTextView) convertView.findViewById(R.id.textIndex);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.textTitle);
			viewHolder.arrowView = (ImageView) convertView.findViewById(R.id.right_arrow);
			viewHolder.rightContentView = (TextView) convertView.findViewById(R.id.text_right_content);
			viewHolder.arrowView.setVisibility(View.VISIBLE);
			convertView.setTag(viewHolder);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ChannelViewHolder) convertView.getTag();
		}

		ChannelEntry entry = (ChannelEntry) items.get(position);
		// Both halves are set on every bind so a recycled row shows exactly one of header or
		// channel content.
		if (entry.type == 1) {
			viewHolder.selectionTitleView.setVisibility(View.VISIBLE);
			viewHolder.mainInfoView.setVisibility(View.GONE);
		} else {
			viewHolder.selectionTitleView.setVisibility(View.GONE);
			viewHolder.mainInfoView.setVisibility(View.VISIBLE);
		}

		viewHolder.indexView.setTag(entry);
		// Both titles get the channel name regardless of type; only the visible one is seen.
		viewHolder.selectionTitleView.setText(entry.channel.getName());
		viewHolder.titleView.setText(entry.channel.getName());
		// The index text shows the entry's running number, while setPosition gets the list
		// position plus one, headers included. Example: the first child after the first header
		// shows 1 but is given position 2.
		viewHolder.indexView.setText(String.valueOf(entry.position));
		viewHolder.indexView.setPosition(position + 1);
		return convertView;
	}

	/**
	 * Immutable row model: type 1 is a header and type 0 a child; position is the running child
	 * number, or 0 for headers.
	 */
	public class ChannelEntry {
		public final int type;
		public final ChannelItem channel;
		public final int position;

		public ChannelEntry(int type, ChannelItem channel, int position) {
			this.type = type;
			this.channel = channel;
			this.position = position;
		}

		/**
		 * String form of an entry is its channel name.
		 */
		public String toString() {
			return this.channel.getName();
		}
	}

	/**
	 * 缓存布局中的控件，从而达到快速翻页的目的
	 * 
	 */
	static class ChannelViewHolder {
		public TextView selectionTitleView;
		public RelativeLayout mainInfoView;
		public ColorfulTextView indexView;
		public TextView titleView;
		public ImageView arrowView;
		public TextView rightContentView;
	}
}
