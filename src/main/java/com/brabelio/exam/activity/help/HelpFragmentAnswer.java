/*
 * Guide page that inflates the answer help layout and records in selected whether it is the
 * pager's current page, as set by PageChangeListener callbacks.
 */
package com.brabelio.exam.activity.help;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brabelio.exam.R;

public class HelpFragmentAnswer extends LauncherBaseFragment{

	private boolean selected;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.help_fragment_answer, null);
	}

	@Override
	public void onPageUnselected(){
		selected = false;
	}

	@Override
	public void onPageSelected(){
		selected = true;
	}
	
}
