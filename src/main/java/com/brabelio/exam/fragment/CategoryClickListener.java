/*
 * Opens the news list for a tapped category. The row's map in the categories list supplies a tag,
 * which is stored in a serializable search condition under the key "condition" and passed to
 * NewsListActivity.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brabelio.exam.activity.NewsListActivity;
import com.brabelio.lib.bean.SearchCondition;

import java.util.ArrayList;
import java.util.HashMap;

class CategoryClickListener implements AdapterView.OnItemClickListener {
	final CategoryFragment categoryFragment;
	final ArrayList categories;

	CategoryClickListener(CategoryFragment categoryFragment, ArrayList categories) {
		this.categoryFragment = categoryFragment;
		this.categories = categories;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent(this.categoryFragment.getActivity(), NewsListActivity.class);
		SearchCondition condition = new SearchCondition();
		// position indexes the list directly, so the list must keep the adapter's row order, and
		// each entry must be a HashMap holding its label under "ItemText".
		final HashMap hashMap = (HashMap) this.categories.get(position);
		final String tag = (String) hashMap.get("ItemText");
		condition.setTag(tag);
		Bundle bundle = new Bundle();
		bundle.putSerializable("condition", condition);
		intent.putExtras(bundle);
		this.categoryFragment.startActivity(intent);
	}
}
