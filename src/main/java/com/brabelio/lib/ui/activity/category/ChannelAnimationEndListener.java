/*
 * Listener for a channel item's move animation in ChannelActivity. activity.isMoving is true while
 * the animation runs. When it ends, the floating view is removed from its parent and both grid
 * adapters are updated.
 */
package com.brabelio.lib.ui.activity.category;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.GridView;

import com.brabelio.lib.wedget.DragGrid;

class ChannelAnimationEndListener implements Animation.AnimationListener {
    ChannelAnimationEndListener(ChannelActivity activity, ViewGroup parent, View target, GridView grid)
    {
        this.activity = activity;
        this.parent = parent;
        this.target = target;
        this.grid = grid;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        parent.removeView(target);
        // The grid passed in decides the direction. For a DragGrid, otherAdapter reveals its
        // incoming item and userAdapter removes the item at its remove position; otherwise the two
        // adapters swap roles.
        if(grid instanceof DragGrid)
        {
            activity.otherAdapter.setVisible(true);
            activity.otherAdapter.notifyDataSetChanged();
            activity.userAdapter.removeItem();
        }
        else
        {
            activity.userAdapter.setVisible(true);
            activity.userAdapter.notifyDataSetChanged();
            activity.otherAdapter.removeItem();
        }
        // This is cleared last, so isMoving stays true until both adapters have been updated.
        activity.isMoving = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
        activity.isMoving = true;
    }

    final GridView grid;
    final View target;
    final ChannelActivity activity;
    final ViewGroup parent;
}
