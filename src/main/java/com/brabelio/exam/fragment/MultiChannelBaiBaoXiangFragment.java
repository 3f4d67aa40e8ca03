/*
 * Shows a sectioned channel list with the app name as the title and the back control hidden.
 * onCreateView inflates the layout, and initViews binds a ChannelListAdapter and an item click
 * listener constructed with this fragment.
 */
package com.brabelio.exam.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.exam.adapter.ChannelListAdapter;
import com.brabelio.exam.view.PinnedSectionListView;
import com.brabelio.lib.ui.BaseFragment;
import com.brabelio.lib.util.ResourceUtil;

@SuppressLint("NewApi")
public class MultiChannelBaiBaoXiangFragment  extends BaseFragment {

	private View rootView;
	private PinnedSectionListView listView;
	private ChannelListAdapter adapter;
	@SuppressLint("NewApi")
	public final static Fragment newInstance() {
		return new MultiChannelBaiBaoXiangFragment();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {


		rootView = inflater.inflate(R.layout.frame_multi_category_baibaoxiang, container, false);

		((TextView) rootView.findViewById(R.id.title)).setText(ResourceUtil.getString(appContext, "app_name"));
		// The title and the back control are set before initViews, which only touches the list.
		rootView.findViewById(R.id.back).setVisibility(View.GONE);
		initViews(rootView);
		return rootView;
	}

	private void initViews(View view) {
		listView = (PinnedSectionListView) view.findViewById(R.id.listView); 
		// The adapter is given only the app context, so this fragment supplies no rows to it.
		adapter = new ChannelListAdapter(appContext);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MultiChannelItemClickListener(this));
	}
	@Override
	public void onResume() {
		super.onResume();
	}
}
