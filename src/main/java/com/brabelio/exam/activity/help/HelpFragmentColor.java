/*
 * Guide page that inflates the color help layout and keeps a selected flag, set true or false when
 * PageChangeListener reports this page gaining or losing focus.
 */
package com.brabelio.exam.activity.help;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brabelio.exam.R;

public class HelpFragmentColor extends LauncherBaseFragment{

    private boolean selected;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.help_fragment_color, null);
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
