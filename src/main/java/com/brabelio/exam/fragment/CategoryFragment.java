/*
 * Shows a grid screen with a fixed title. onCreateView inflates the layout and calls initViews,
 * which binds a SimpleAdapter over a list of maps and hands that same list to the click listener;
 * it then sets the title and hides the back control.
 */
package com.brabelio.exam.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.ui.BaseFragment;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.views.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint({ "ValidFragment", "NewApi" })
public class CategoryFragment extends BaseFragment {

	@Override
	public void onAttach(Activity activity) {

		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		Logger.error("NewsFragment onCreateView");
		final View view = inflater.inflate(R.layout._category2, container, false);

		initViews(view);

		TextView titleView =  ((TextView) view.findViewById(R.id.title));
		titleView.setText("体裁分类");
		view.findViewById(R.id.back).setVisibility(View.GONE);

		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	private void initViews(View view) {
		MyGridView mGridView = (MyGridView) view.findViewById(R.id.category_grid_1);

		//新建List 
		ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();

		// Each map row feeds the item layout by key, position for position in the two arrays: the
		// value under "ItemImage" goes to R.id.ItemImage and the value under "ItemText" goes to
		// R.id.ItemText.
		SimpleAdapter mSchedule = new SimpleAdapter(this.getActivity(),
				lstImageItem,//数据来源 
				R.layout._category_item,
				new String[] {"ItemImage","ItemText"},
				new int[] {R.id.ItemImage,R.id.ItemText});

		mGridView.setAdapter(mSchedule);//为GridView绑定适配器

		// The listener receives the same list object the adapter reads, not a copy, and that list
		// starts empty here.
		mGridView.setOnItemClickListener(new CategoryClickListener(this, lstImageItem));
	}

	@Override
	public void onResume() {

		super.onResume();
	}

	@Override
	public void onPause() {

		super.onPause();	
	}
}
