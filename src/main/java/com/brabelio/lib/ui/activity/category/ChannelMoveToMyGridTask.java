package com.brabelio.lib.ui.activity.category;

import android.view.View;
import android.widget.ImageView;

import com.brabelio.lib.bean.ChannelItem;
import com.brabelio.lib.dao.ChannelDao;

class ChannelMoveToMyGridTask implements Runnable {
    ChannelMoveToMyGridTask(ChannelActivity channelactivity, ImageView imageview, int ai[], ChannelItem channelitem, int i)
    {
        activity = channelactivity;
        view = imageview;
        location = ai;
        item = channelitem;
        position = i;
    }

    @Override
    public void run()
    {
        // If otherGridView shows no cells, the child lookup gives null, and the catch ends the run
        // with nothing moved or saved.
        try {
            int ai[];
            View view1;
            ai = new int[2];
            // The move ends at the last visible cell of otherGridView, in window coordinates like
            // location.
            view1 = activity.otherGridView.getChildAt(activity.otherGridView.getLastVisiblePosition());
            view1.getLocationInWindow(ai);
            activity.moveAnimation(view,location, ai, item,activity.userGridView);
            activity.userAdapter.setRemovePosition(position);
            // The item is saved with "0" only after the animation and the removal mark are set up.
            ChannelDao.updateSelected(item,"0");
        } catch (Exception e) {
        }
    }

    final ImageView view;
    final int[] location;
    final ChannelActivity activity;
    final ChannelItem item;
    final int position;
}
