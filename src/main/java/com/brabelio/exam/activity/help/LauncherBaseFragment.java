/*
 * Base for guide pages, with the selection callbacks PageChangeListener calls on each page change.
 */
package com.brabelio.exam.activity.help;

import android.support.v4.app.Fragment;

abstract public class LauncherBaseFragment extends Fragment{

    abstract public void onPageSelected();

    abstract public void onPageUnselected();

}
