/*
 * Backs a pinned-section list of apps. The list starts empty until reloadSoftList fills it with
 * one header entry per software category, each followed by entries for that category's Soft
 * records. Headers have type 1 and are pinned; items have type 0 and a running number that
 * continues across sections. getView shows the header or item half of one shared layout, loads
 * item logos through Universal Image Loader, and sets each item's action label by whether its
 * package is installed.
 */
package com.brabelio.exam.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brabelio.exam.R;
import com.brabelio.exam.view.PinnedSectionListView;
import com.brabelio.lib.bean.Soft;
import com.brabelio.lib.bean.SoftCategory;
import com.brabelio.lib.dao.SoftCategoryDao;
import com.brabelio.lib.dao.SoftDao;
import com.brabelio.lib.util.AppUtils;
import com.brabelio.lib.util.DisplayOptionsUtils;
import com.brabelio.lib.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class SoftListAdapter extends BaseAdapter implements
		PinnedSectionListView.PinnedSectionListAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List items;
	private int layoutId;

	public void reloadSoftList(int parentId) {
		// Clearing first lets repeated reloads replace the list rather than append duplicates.
		items.clear();
		List categories = SoftCategoryDao.getAll();
		// count is incremented before each item is added, so numbering starts at 1 and is not
		// reset per section. Example: two items in the first category and one in the second give
		// 1, 2, 3.
		int count = 0;
		if (categories.size() > 0) {
			for (int i = 0; i < categories.size(); i++) {
				// A header entry wraps the SoftCategory itself and carries position 0.
				items.add(new SoftEntry(1, categories.get(i), 0));
				List cateItems = SoftDao.listByCategory(((SoftCategory) categories.get(i)).getId()) ;
				for (Soft cateItem: (List<Soft>)cateItems) {
					count++;  
					items.add(new SoftEntry(0, cateItem, count));
				}
			}
		} else {
			Logger.error("-->分类数据为空");
		}
		// Notifying after the rebuild makes the list view query the new count and bind rows again.
		super.notifyDataSetChanged();
	}

	public SoftListAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.layoutId = R.layout._item_expandable_soft_listview_item;
		// No data is loaded here; reloadSoftList must be called before any rows appear.
		this.items = new ArrayList<SoftEntry>();
	}

	public int getViewTypeCount() {
		return 2;
	}

	public int getItemViewType(int position) {
		// The view type comes from the entry's type, so headers and items are recycled only among
		// their own kind.
		return ((SoftEntry) getItem(position)).type;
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
		SoftViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(layoutId, null);
			viewHolder = new SoftViewHolder();
			viewHolder.selectionTitleView = (TextView) convertView
					.findViewById(R.id.selectionTitle);
			viewHolder.mainInfoView = (RelativeLayout) convertView
					.findViewById(R.id.mainInfo);
			viewHolder.selectionInfoView = (RelativeLayout) convertView
					.findViewById(R.id.selectionInfo);
			viewHolder.logoView = (ImageView) convertView
					.findViewById(R.id.softLogo);
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.textTitle);
			viewHolder.codeView = (TextView) convertView
					.findViewById(R.id.de_code);
			viewHolder.arrowView = (ImageView) convertView
					.findViewById(R.id.right_arrow);
			viewHolder.rightContentView = (TextView) convertView
					.findViewById(R.id.text_right_content);
			viewHolder.arrowView.setVisibility(View.VISIBLE);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SoftViewHolder) convertView.getTag();
		}

		SoftEntry entry = (SoftEntry) items.get(position);
		// Headers show the selection title and info and hide the main info; items do the reverse.
		// All three are set on each bind so recycled rows show the right half.
		if (entry.type == 1) {
			viewHolder.selectionTitleView.setVisibility(View.VISIBLE);
			viewHolder.mainInfoView.setVisibility(View.GONE);
			viewHolder.selectionInfoView.setVisibility(View.VISIBLE);
			viewHolder.selectionTitleView
					.setText(((SoftCategory) entry.data).getCategory_name());
			// The title view is tagged with the entry's data in both branches, so it holds a
			// SoftCategory for headers and a Soft for items.
			viewHolder.selectionTitleView.setTag(entry.data);
		} else {
			viewHolder.selectionTitleView.setVisibility(View.GONE);
			viewHolder.mainInfoView.setVisibility(View.VISIBLE);
			viewHolder.selectionInfoView.setVisibility(View.GONE);
			Soft soft = (Soft) entry.data;
			viewHolder.titleView.setText(soft.getSoft_name());
			// A null description is replaced by an empty string so the item renders with empty
			// text.
			viewHolder.codeView.setText(Html.fromHtml(soft.getSoft_desc() == null ? "" : soft.getSoft_desc()));
			Logger.error("获取图片:" + soft.getSoft_logo());
			// The logo loads asynchronously into the row's ImageView with the default display
			// options and no listeners.
			ImageLoader.getInstance().displayImage(soft.getSoft_logo(), viewHolder.logoView, DisplayOptionsUtils.getDefaultOptions(), null, null);
			viewHolder.selectionTitleView.setTag(entry.data);
			
			// Installation is checked on every bind, and both branches set the text and the
			// colour, so a reused row never keeps the other label.
			if(AppUtils.isAppInstalled(context, soft.getSoft_package_name())){
				viewHolder.rightContentView.setText("打开");
				viewHolder.rightContentView.setTextColor(Color.parseColor("#ffff0000"));
			}else{
				viewHolder.rightContentView.setText("免费");
				viewHolder.rightContentView.setTextColor(Color.parseColor("#ff999999"));
			}
			
		}

		return convertView;
	}

	/**
	 * data holds a SoftCategory when type is 1 and a Soft when type is 0; getView casts by type,
	 * so a mismatch throws ClassCastException.
	 */
	public class SoftEntry {
		public final int type;
		public final Object data;
		public final int position;

		public SoftEntry(int type, Object data, int position) {
			this.type = type;
			this.data = data;
			this.position = position;
		}
	}

	/**
	 * 缓存布局中的控件，从而达到快速翻页的目的
	 * 
	 */
	static class SoftViewHolder {
		public TextView selectionTitleView;
		public RelativeLayout mainInfoView;
		public RelativeLayout selectionInfoView;
		public ImageView logoView;
		public TextView titleView;
		public TextView codeView;
		public TextView rightContentView;
		public ImageView arrowView;
	}
}
