/*
 * Runnable that moves a channel item out of userGridView. It animates the item from startLocation
 * to the last visible cell of otherGridView and marks position for removal in userAdapter. It then
 * stores the item as unselected with "0" through ChannelDao. Any exception silently skips the
 * remaining steps.
 */
package com.brabelio.lib.ui.activity.category;

import android.view.View;
import android.widget.ImageView;

import com.brabelio.lib.bean.ChannelItem;
import com.brabelio.lib.dao.ChannelDao;

class ChannelMoveToMyGridTask implements Runnable {
    ChannelMoveToMyGridTask(ChannelActivity activity, ImageView moveImageView, int startLocation[], ChannelItem item, int position)
    {
        this.activity = activity;
        this.moveImageView = moveImageView;
        this.startLocation = startLocation;
        this.item = item;
        this.position = position;
    }

    @Override
    public void run()
    {
        try {
            int endLocation[];
            View lastCell;
            endLocation = new int[2];
            // The move ends at the last visible cell of otherGridView, in window coordinates like
            // startLocation.
            lastCell = activity.otherGridView.getChildAt(activity.otherGridView.getLastVisiblePosition());
            // getChildAt takes a child index, so this is the last visible cell only while the grid
            // shows from position 0. A null cell throws here, and the move, removal mark and DAO
            // update are all skipped.
            lastCell.getLocationInWindow(endLocation);
            activity.moveAnimation(moveImageView,startLocation, endLocation, item,activity.userGridView);
            activity.userAdapter.setRemovePosition(position);
            ChannelDao.updateSelected(item,"0");
        } catch (Exception e) {
        }
    }

    final ImageView moveImageView;
    final int[] startLocation;
    final ChannelActivity activity;
    final ChannelItem item;
    final int position;
}
