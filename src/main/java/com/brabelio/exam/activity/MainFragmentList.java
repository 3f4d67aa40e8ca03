/*
 * Builds MainActivity's fragment list in a fixed order: index 0 the home fragment, 1 the
 * multi-channel fragment and 2 the login fragment, each made by its newInstance factory.
 */
package com.brabelio.exam.activity;

import com.brabelio.exam.fragment.HomeFragmentNew;
import com.brabelio.exam.fragment.LoginFragment;
import com.brabelio.exam.fragment.MultiChannelBaiBaoXiangFragment;

import java.util.ArrayList;

class MainFragmentList extends ArrayList {

    final MainActivity activity;

    MainFragmentList(MainActivity activity) {
        this.activity = activity;

        this.add(HomeFragmentNew.newInstance());
        this.add(MultiChannelBaiBaoXiangFragment.newInstance());
        this.add(LoginFragment.newInstance());
    }

}
