/*
 * Shows coin history records, one row per CoinHistory, with the reason, the amount and a formatted
 * time. The caller chooses the row layout, and getView caches its three text views in a holder so
 * recycled rows skip the lookups.
 */
package com.brabelio.exam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.CoinHistory;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.StringUtils;

import java.util.List;

public class CoinHistoryAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List histories ;
	private int layoutId;

	
	
	/**
	 * The given layout must contain coin_reason, coin_num and coin_datatime; otherwise
	 * findViewById yields null and binding throws NullPointerException.
	 */
	public CoinHistoryAdapter(Context context, List histories, int layoutId) {
		Logger.debug("识别器被初始化了....");
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.layoutId =layoutId;
		this.histories = histories;
	}

	@Override
	public int getCount() {
		return histories.size();
	}

	@Override
	public Object getItem(int pos) {
		return null;
	}

	@Override
	public long getItemId(int pos) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CoinHistoryViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(layoutId, null);
			viewHolder = new CoinHistoryViewHolder();
			viewHolder.reasonView = (TextView) convertView.findViewById(R.id.coin_reason);
			viewHolder.numView = (TextView) convertView.findViewById(R.id.coin_num);
			viewHolder.datetimeView = (TextView) convertView.findViewById(R.id.coin_datatime);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CoinHistoryViewHolder) convertView.getTag();
		}
		
		// Each element is cast to CoinHistory; a list of any other type fails here.
		CoinHistory history = (CoinHistory) histories.get(position);
		viewHolder.reasonView.setTag(history);
		viewHolder.reasonView.setText(history.getReason());
		// Wrapping the number in String.valueOf avoids TextView.setText(int), which would treat
		// the amount as a resource id.
		viewHolder.numView.setText(String.valueOf(history.getNum()));
		Logger.error("his date=" + history.getDatetime());
		// The stored time is scaled by 1000L; the long literal makes the product long, so a large
		// value such as 1,000,000,000 becomes 1,000,000,000,000 without int overflow.
		viewHolder.datetimeView.setText(StringUtils.formatDatetime(history.getDatetime()*1000L));
		
		return convertView;
	}

	static class CoinHistoryViewHolder {
		public TextView reasonView;
		public TextView numView;
		public TextView datetimeView;
	}

}
