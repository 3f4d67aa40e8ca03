/*
 * onCreate removes fragments the system restored into R.id.content, takes fresh fragment and
 * nav-item lists from the subclass, adds the items to the footer at equal width and selects
 * currentTab. selectTab checks only the chosen nav item, calls onTabSelected and flushes pending
 * transactions. Then, in one transaction, it shows or adds the chosen fragment and hides every
 * other added one. Both lists must be the same size, and each nav item must be a
 * NaviFootBarItemView.
 */
package com.brabelio.lib.ui.activity.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brabelio.lib.ui.activity.base.BaseNewsListActivity;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.views.NaviFootBarItemView;
import com.brabelio.library.R;

import java.util.List;

/**
 * 主界面：上面是放 fragment 的容器，下面是导航栏；点导航栏的第 i 项显示第 i 个 fragment。
 * 子类用 createFragments / createNavItems 给出两个顺序一致的列表，onTabSelected 在切换时被调用，
 * 子类可以在这里替换 fragments 中的某一项。
 * Fragment 在第一次被选中时才加入容器，之后只在显示和隐藏之间切换。
 */
public abstract class MainFragmentBaseActivity extends BaseNewsListActivity {

    public Context context;

    /** 每个标签页的 Fragment，下标与导航项一致 */
    protected List fragments;
    /** NaviFootBarItemView 列表 */
    protected List navItems;
    /** 当前选中的标签页 */
    protected int currentTab = 0;
    /** 子类自用的时间记录（MainActivity 用来记录上一次按返回键的时间） */
    protected long lastBackPressTime;

    public abstract List createFragments();

    public abstract List createNavItems();

    /**
     * 切换到第 index 页时调用，在该页的 Fragment 显示之前
     */
    public void onTabSelected(int index) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_main_fragment_base);

        if (savedInstanceState != null) {
            // Restored fragments would otherwise sit in R.id.content beside the ones selectTab
            // adds from the new list; only those in that container are removed.
            removeRestoredFragments();
        }
        fragments = createFragments();
        navItems = createNavItems();

        ViewGroup footer = (ViewGroup) findViewById(R.id.main_frame_footer_buttons);
        for (int i = 0; i < navItems.size(); i++) {
            final int index = i;
            View item = (View) navItems.get(i);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
            // Width 0 with weight 1 splits the footer equally, a quarter each for four items; the
            // footer must be a LinearLayout for these params to apply.
            footer.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        // currentTab is 0 here unless a subclass set it before super.onCreate; it is not restored
        // from the saved state.
        selectTab(currentTab);
    }

    private void removeRestoredFragments() {
        FragmentManager manager = getSupportFragmentManager();
        List<Fragment> restored = manager.getFragments();
        if (restored == null) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment fragment : restored) {
            if (fragment != null && fragment.getId() == R.id.content) {
                transaction.remove(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    public void selectTab(int index) {
        Logger.debug("selectTab index=" + index);
        currentTab = index;
        for (int i = 0; i < navItems.size(); i++) {
            ((NaviFootBarItemView) navItems.get(i)).setChecked(i == index);
        }
        onTabSelected(index);

        // 子类在 onTabSelected 中提交的替换先执行，之后 fragments 中的就是容器里的
        FragmentManager manager = getSupportFragmentManager();
        manager.executePendingTransactions();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = (Fragment) fragments.get(i);
            if (i == index) {
                if (fragment.isAdded()) {
                    transaction.show(fragment);
                } else {
                    transaction.add(R.id.content, fragment);
                }
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        // commitAllowingStateLoss does not throw when called after onSaveInstanceState, at the
        // cost of this change possibly not being saved.
        transaction.commitAllowingStateLoss();
    }
}
