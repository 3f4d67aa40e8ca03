/*
 * Supplies fixed settings for a swipe list: the action codes for each direction, the open offsets,
 * the animation duration and long-press opening. There are no setters, so every caller reads the
 * initial values through one lazily created shared instance.
 */
package com.brabelio.lib.util;

/**
 * 右滑列表(SwipeListView)的设置：两个方向都是滑开露出行后面的内容(0)，
 * 滑开后保留的宽度(dp)，动画时长(毫秒)，长按是否滑开。
 */
public class SwipeSettings {

    private static SwipeSettings instance;

    private int swipeActionLeft = 0;
    private int swipeActionRight = 0;
    private float offsetLeft = 80;
    private float offsetRight = 80;
    private long animationTime = 250;
    private boolean swipeOpenOnLongPress = true;

    public static SwipeSettings getInstance() {
        // Created on first use; later calls return the same object.
        if (instance == null)
            instance = new SwipeSettings();
        return instance;
    }

    public int getSwipeActionLeft() {
        return swipeActionLeft;
    }

    public int getSwipeActionRight() {
        return swipeActionRight;
    }

    public float getOffsetLeft() {
        return offsetLeft;
    }

    public float getOffsetRight() {
        return offsetRight;
    }

    public long getAnimationTime() {
        return animationTime;
    }

    public boolean isSwipeOpenOnLongPress() {
        return swipeOpenOnLongPress;
    }
}
