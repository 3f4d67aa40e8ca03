/*
 * Lets the user move channels between a grid of selected ones and a grid of the rest, and reorder
 * the first grid. Both adapters change the lists loaded from ChannelDao in place. A click
 * snapshots the tapped cell and appends its item, hidden, to the other adapter. 50 ms later it
 * posts the snapshot, start point, item and old position to a task, and moveAnimation flies the
 * snapshot over a full-window overlay. onBackPressed saves both lists as they then stand.
 */
package com.brabelio.lib.ui.activity.category;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabelio.lib.bean.ChannelItem;
import com.brabelio.lib.dao.ChannelDao;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.wedget.DragGrid;
import com.brabelio.library.R;

import java.util.List;

/**
 * 栏目管理：上面是已选栏目(可长按拖动排序)，下面是其他栏目；点击一项时它以动画移到另一组，
 * 选中状态随即保存(ChannelDao.updateSelected)，离开时按两组当前的顺序重新保存全部栏目。
 */
public class ChannelActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    DragGrid userGridView;
    GridView otherGridView;
    ChannelAdapter userAdapter;
    ChannelAdapter otherAdapter;
    /** 移动动画进行中，不响应点击 */
    boolean isMoving = false;
    private ViewGroup moveLayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.channel);
        setTitleText("栏目管理");
        userGridView = (DragGrid) findViewById(R.id.userGridView);
        otherGridView = (GridView) findViewById(R.id.otherGridView);
        userAdapter = new ChannelAdapter(this, ChannelDao.getSelectedChannels());
        otherAdapter = new ChannelAdapter(this, ChannelDao.getUnselectedChannels());
        userGridView.setAdapter(userAdapter);
        otherGridView.setAdapter(otherAdapter);
        userGridView.setOnItemClickListener(this);
        otherGridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (isMoving) {
            return;
        }
        // The snapshot and the window position of the tapped cell are taken before any list
        // changes, and they are the start of the flight.
        ImageView moveImageView = snapshot(view);
        int[] startLocation = new int[2];
        view.getLocationInWindow(startLocation);
        // 先在目标组末尾加入(暂不显示)，等它布局好后再从原位置飞过去
        if (parent == userGridView) {
            ChannelItem item = (ChannelItem) userAdapter.getItem(position);
            otherAdapter.setVisible(false);
            otherAdapter.addItem(item);
            // At this point the item is in both lists: it is only appended to the other one, and
            // its old position travels with it.
            new Handler().postDelayed(new ChannelMoveToMyGridTask(this, moveImageView, startLocation, item, position), 50L);
        } else {
            ChannelItem item = (ChannelItem) otherAdapter.getItem(position);
            userAdapter.setVisible(false);
            userAdapter.addItem(item);
            new Handler().postDelayed(new ChannelMoveToOtherGridTask(this, moveImageView, startLocation, item, position), 50L);
        }
    }

    /**
     * Bitmap.createBitmap throws on a zero width or height, as for a cell not yet laid out, so
     * both are raised to at least 1.
     */
    private ImageView snapshot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(bitmap);
        return imageView;
    }

    /**
     * 把 moveView 从 startLocation 移到 endLocation(窗口坐标)，结束后由 ChannelAnimationEndListener 更新两组
     */
    void moveAnimation(View moveView, int[] startLocation, int[] endLocation, ChannelItem item, GridView clickGridView) {
        // Added to the decor view at MATCH_PARENT, so window coordinates from getLocationInWindow
        // can be used directly as margins.
        if (moveLayer == null) {
            moveLayer = new FrameLayout(this);
            ((ViewGroup) getWindow().getDecorView()).addView(moveLayer,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = startLocation[0];
        lp.topMargin = startLocation[1];
        moveLayer.addView(moveView, lp);

        // TranslateAnimation takes offsets: from (40, 300) to (200, 120) it moves by (160, -180).
        // Only the drawing moves, and the margins stay at the start point.
        TranslateAnimation animation = new TranslateAnimation(0, endLocation[0] - startLocation[0],
                0, endLocation[1] - startLocation[1]);
        animation.setDuration(300L);
        animation.setAnimationListener(new ChannelAnimationEndListener(this, moveLayer, moveView, clickGridView));
        moveView.startAnimation(animation);
    }

    /**
     * Clears everything first, then saves each list in its on-screen order after drags and moves,
     * all before super.onBackPressed.
     */
    @Override
    public void onBackPressed() {
        // 列表位置即 orderId
        ChannelDao.clearChannels();
        ChannelDao.selectChannels(userAdapter.items);
        ChannelDao.deselectChannels(otherAdapter.items);
        super.onBackPressed();
    }

    /**
     * 一组栏目。visible 为 false 时最后一项(刚加入、动画未到)不显示；removeItem 删除 setRemovePosition 记下的项目
     */
    static class ChannelAdapter extends BaseAdapter implements DragGrid.DragAdapter {
        private final LayoutInflater inflater;
        final List items;
        /**
         * While this is false, getView draws the last cell INVISIBLE, so it keeps its place in the
         * layout without showing.
         */
        private boolean visible = true;
        private int removePosition = -1;

        ChannelAdapter(ChannelActivity activity, List items) {
            this.inflater = LayoutInflater.from(activity);
            this.items = items;
        }

        void setVisible(boolean visible) {
            this.visible = visible;
        }

        void setRemovePosition(int position) {
            removePosition = position;
        }

        void addItem(ChannelItem item) {
            items.add(item);
            notifyDataSetChanged();
        }

        /**
         * An out-of-range position or -1 removes nothing, yet the mark is reset and the grid
         * refreshed, so a repeat call also removes nothing.
         */
        void removeItem() {
            if (removePosition >= 0 && removePosition < items.size()) {
                items.remove(removePosition);
            }
            removePosition = -1;
            notifyDataSetChanged();
        }

        @Override
        public void exchange(int from, int to) {
            items.add(to, items.remove(from));
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new view on every call means an INVISIBLE set for the hidden last cell cannot
            // carry over to another position through a recycled view.
            View view = inflater.inflate(R.layout.channel_item, parent, false);
            ((TextView) view.findViewById(R.id.text_item)).setText(((ChannelItem) items.get(position)).getName());
            if (!visible && position == items.size() - 1) {
                view.setVisibility(View.INVISIBLE);
            }
            return view;
        }
    }
}
