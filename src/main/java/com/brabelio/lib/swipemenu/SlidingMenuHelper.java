/*
 * Helper held in one static instance, created on the first getInstance call. It builds a
 * SlidingMenu for an activity, applies shadow, offset and fade settings from resources, attaches
 * the menu and installs the given menu view. Each createMenu call replaces the stored menu and
 * transformer.
 */
package com.brabelio.lib.swipemenu;

import android.app.Activity;
import android.view.View;

import com.brabelio.lib.wedget.slidingmenu.SlidingMenu;
import com.brabelio.library.R;

public class SlidingMenuHelper {
    public SlidingMenu menu;
    private SlidingMenu.CanvasTransformer transformer;
    private static SlidingMenuHelper instance;

    public static SlidingMenuHelper getInstance() {
        if (instance == null)
            instance = new SlidingMenuHelper();

        return instance;
    }

    public SlidingMenu createMenu(Activity act, View menuView) {
        transformer = new ScaleTransformer();// 动画类

        menu = new SlidingMenu(act);// SlidingMenu类对象
        menu.setMode(0);
        menu.setTouchModeAbove(0);

        menu.setShadowWidthRes(R.dimen.shadow_width);// 设置阴影大小
        menu.setShadowDrawable(R.drawable.shadow);// 设置菜单阴影
        menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);// 设置滑开后距离屏幕右边的距离
        menu.setFadeDegree(0.35f);// 滑动时透明度改变的程度，1..0
        menu.attachToActivity(act, 0);
        // 为侧滑菜单设置布局
        menu.setMenu(menuView);

        // The same menu also stays in the public menu field for later access.
        return menu;
    }
}
