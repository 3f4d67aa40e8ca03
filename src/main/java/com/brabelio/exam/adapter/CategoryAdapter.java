/*
 * Binds a list of Category beans to rows that show a one-based index, the name, the description,
 * the question count, a free badge and an update marker. The view-holder pattern is used: a
 * freshly inflated row caches its child views in its tag, and a reused row reads them back. Every
 * visibility that depends on the category is set on each bind, so a recycled row never shows the
 * previous category's state.
 */
package com.brabelio.exam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.exam.view.ColorfulTextView;
import com.brabelio.lib.bean.Category;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.StringUtils;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The list is held by reference and each element is cast to Category in getView; any other
	 * element type throws ClassCastException there.
	 */
	private List categories;
	private int layoutId;

	public CategoryAdapter(Context context, List categories) {
		Logger.debug("识别器被初始化了....");
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.layoutId = R.layout._common_list_item;
		this.categories = categories;
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Object getItem(int pos) {
		return null;
	}

	@Override
	public long getItemId(int pos) {
		// Every row reports id 0, so row ids cannot tell categories apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryViewHolder viewHolder = null;
		// A null convertView means there is no row to reuse, so one is inflated and its child
		// lookups are cached in a holder stored as the tag.
		if (convertView == null) {
			convertView = inflater.inflate(layoutId, null);
			viewHolder = new CategoryViewHolder();
			viewHolder.indexView = (ColorfulTextView) convertView
					.findViewById(R.id.text_index);
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.text_title);
			viewHolder.subTitleView = (TextView) convertView
					.findViewById(R.id.text_sub_title);
			viewHolder.freeView = (TextView) convertView
					.findViewById(R.id.text_is_free);
			viewHolder.updateView = (TextView) convertView
					.findViewById(R.id.have_update);

			viewHolder.arrowView = (ImageView) convertView
					.findViewById(R.id.right_arrow);
			viewHolder.rightContentView = (TextView) convertView
					.findViewById(R.id.text_right_content);
			// These are forced visible when the row is inflated; the subtitle visibility is set
			// again for each category when the row is reused.
			viewHolder.arrowView.setVisibility(View.VISIBLE);
			viewHolder.subTitleView.setVisibility(View.VISIBLE);
			viewHolder.rightContentView.setVisibility(View.VISIBLE);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CategoryViewHolder) convertView.getTag();
		}

		Category category = (Category) categories.get(position);

		// The marker shows only when the new version is positive and newer than the installed one.
		// Example: version 2, newVersion 3 shows it; newVersion 0 hides it even if version is
		// negative.
		if (category.getNewVersion() > 0
				&& category.getNewVersion() > category.getVersion()) {
			viewHolder.updateView.setVisibility(View.VISIBLE);
		} else {
			viewHolder.updateView.setVisibility(View.GONE);
		}

		// Tagging the index view with the category lets code that holds only that view recover the
		// bound bean.
		viewHolder.indexView.setTag(category);
		viewHolder.indexView.setText(String.valueOf(position + 1));
		// The text and the ColorfulTextView position both get the one-based number: position 0
		// gives 1.
		viewHolder.indexView.setPosition(position + 1);

		// String.valueOf turns a null name into the text "null" rather than throwing.
		viewHolder.titleView.setText(String.valueOf(category.getName()));
		viewHolder.subTitleView.setText(category.getDesc());

		// The count is joined with its suffix before valueOf, so 25 becomes "25题". The text is set
		// even when the view is hidden below.
		viewHolder.rightContentView.setText(String.valueOf(category.getCount()
				+ "题"));
		// A zero or negative count hides the count text.
		if (category.getCount() > 0) {
			viewHolder.rightContentView.setVisibility(View.VISIBLE);
		} else {
			viewHolder.rightContentView.setVisibility(View.GONE);
		}

		// Visible for free categories and hidden otherwise, so a recycled row never keeps the badge.
		if (category.getIsFree() == 1) {
			viewHolder.freeView.setVisibility(View.VISIBLE);
		} else {
			viewHolder.freeView.setVisibility(View.GONE);
		}

		// Hidden when the description is empty and made visible again when a reused row gets one.
		if (StringUtils.isEmpty(category.getDesc())) {
			viewHolder.subTitleView.setVisibility(View.GONE);
		} else {
			viewHolder.subTitleView.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	static class CategoryViewHolder {
		public ColorfulTextView indexView;
		public TextView titleView;
		public TextView subTitleView;
		public TextView freeView;
		private TextView updateView;
		public ImageView arrowView;
		public TextView rightContentView;

	}
}
