/*
 * First guide page: it inflates the start help layout, and its click and selection callbacks do
 * nothing, so PageChangeListener can call them here without effect.
 */
package com.brabelio.exam.activity.help;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brabelio.exam.R;

public class HelpFragmentStart extends LauncherBaseFragment implements View.OnClickListener{

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.help_fragment_start, null);
	}

	@Override
	public void onClick(View view) {
	}

	@Override
	public void onPageUnselected() {
	}
	@Override
	public void onPageSelected() {
	}
}
