/*
 * Guide page for the case help layout; the selected flag follows the selection callbacks that
 * PageChangeListener sends on each page change.
 */
package com.brabelio.exam.activity.help;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brabelio.exam.R;

public class HelpFragmentCase extends LauncherBaseFragment{

	private boolean selected;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.help_fragment_case, null);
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
