/*
 * Binds Category beans to home-screen rows with the index, name, description, question count, free
 * badge and update marker, caching row views in a holder. Every visibility that depends on the
 * category is set again on each bind, so a recycled row does not keep the previous row's state.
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

public class HomeListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List categories;
	private int layoutId;

	/**
	 * 构造函数
	 */
	public HomeListAdapter(Context context, List categories) {
		Logger.debug("识别器被初始化了....");
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.layoutId = R.layout._home_list_item;
		this.categories = categories;
	}

	public int getCount() {
		return categories.size();
	}

	public Object getItem(int pos) {
		return null;
	}

	public long getItemId(int pos) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		HomeListViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(layoutId, null);
			viewHolder = new HomeListViewHolder();
			viewHolder.indexView = (ColorfulTextView) convertView
					.findViewById(R.id.text_index);
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.text_title);
			viewHolder.subTitleView = (TextView) convertView
					.findViewById(R.id.text_sub_title);
			viewHolder.freeView = (TextView) convertView.findViewById(R.id.text_is_free);
			viewHolder.updateView = (TextView) convertView.findViewById(R.id.have_update);
			
			viewHolder.arrowView = (ImageView) convertView.findViewById(R.id.right_arrow);
			viewHolder.rightContentView = (TextView) convertView.findViewById(R.id.text_right_content);
			// The arrow, subtitle and count are forced visible when a row is inflated; the
			// subtitle and count are decided again below for each category.
			viewHolder.arrowView.setVisibility(View.VISIBLE);
			viewHolder.subTitleView.setVisibility(View.VISIBLE);
			viewHolder.rightContentView.setVisibility(View.VISIBLE);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (HomeListViewHolder) convertView.getTag();
		}

		Category category = (Category) categories.get(position);
		// Only the comparison counts here; there is no positive-version check. Example: version -1
		// with newVersion 0 shows the marker.
		if(category.getNewVersion() > category.getVersion()){
			viewHolder.updateView.setVisibility(View.VISIBLE);
		}else{
			viewHolder.updateView.setVisibility(View.GONE);
		}
		
		// Tagging the index view with the category lets code holding that view recover the bound
		// bean.
		viewHolder.indexView.setTag(category);
		viewHolder.indexView.setText(String.valueOf(position + 1));
		// Both the label and setPosition receive the one-based number: position 2 gives 3.
		viewHolder.indexView.setPosition(position + 1);
		
		viewHolder.titleView.setText(String.valueOf(category.getName()));
		viewHolder.subTitleView.setText(category.getDesc());
		
		// The count text is written in both branches, so a hidden view still holds the current
		// value, such as "0题".
		if(category.getCount() > 0){
			viewHolder.rightContentView.setVisibility(View.VISIBLE);
			viewHolder.rightContentView.setText(String.valueOf(category.getCount()+"题"));
		}else{
			viewHolder.rightContentView.setVisibility(View.GONE);
			viewHolder.rightContentView.setText(String.valueOf(category.getCount()+"题"));
		}
		
		// Shown for a free category and hidden otherwise, so a reused row never keeps a stale badge.
		if(category.getIsFree() == 1){
			viewHolder.freeView.setVisibility(View.VISIBLE);
		}else{
			viewHolder.freeView.setVisibility(View.GONE);
		}
		
		// An empty description hides the subtitle row; a non-empty one shows it again on a reused
		// row.
		if(StringUtils.isEmpty(category.getDesc())){
			viewHolder.subTitleView.setVisibility(View.GONE);
		}else{
			viewHolder.subTitleView.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}

	/**
	 * 缓存布局中的控件，从而达到快速翻页的目的
	 * 
	 */
	static class HomeListViewHolder {
		public ColorfulTextView indexView;
		public TextView titleView;
		public TextView subTitleView;
		public TextView freeView;
		/**
		 * Private, yet readable from HomeListAdapter because Java lets an outer class use a nested
		 * class's private members.
		 */
		private TextView updateView;
		public ImageView arrowView;
		public TextView rightContentView;
		
	}
}
