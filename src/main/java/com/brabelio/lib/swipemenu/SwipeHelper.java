/*
 * Utility held in one static instance for list screens. One method sets the refresh spinner
 * colours of a SwipeRefreshLayout. The other copies swipe actions, offsets, animation time and
 * long-press behaviour from the shared SwipeSettings instance onto a SwipeListView.
 */
package com.brabelio.lib.swipemenu;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.brabelio.lib.util.DensityUtil;
import com.brabelio.lib.util.SwipeSettings;
import com.brabelio.lib.wedget.swiptlistview.SwipeListView;

/**
 * 构建下拉刷新和右滑删除Listview控件
 */
public class SwipeHelper {
    private static SwipeHelper instance;

    public static SwipeHelper getInstance() {
        if (instance == null)
            instance = new SwipeHelper();
        return instance;
    }

    public void setColorScheme(SwipeRefreshLayout swipe) {

        // The refresh progress animation uses these four colours in turn.
        swipe.setColorScheme(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    public void applySwipeSettings(SwipeListView listView, Context context) {
        SwipeSettings settings = SwipeSettings.getInstance();

        listView.setSwipeMode(0);
        listView.setSwipeActionLeft(settings.getSwipeActionLeft());
        listView.setSwipeActionRight(settings.getSwipeActionRight());

        // Offsets are stored in dp and converted to pixels for the given context, so they scale
        // with screen density.
        listView.setOffsetLeft(DensityUtil.dpToPx(context, settings.getOffsetLeft()));
        listView.setOffsetRight(DensityUtil.dpToPx(context, settings.getOffsetRight()));

        listView.setAnimationTime(settings.getAnimationTime());
        listView.setSwipeOpenOnLongPress(settings.isSwipeOpenOnLongPress());
    }
}
