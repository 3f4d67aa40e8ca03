/*
 * Adds a pull-down header to a ListView. The header is measured once, added as a non-selectable
 * first row, and hidden by a negative top padding equal to its height. The list registers itself
 * as its own scroll listener to learn the first visible position, and onTouchEvent starts
 * recording a pull only when that position is 0. Finger movement divided by RATIO drives the
 * header padding and a four-state machine; setState also sets the arrow, the progress bar and the
 * tip text. Only onRefreshComplete leaves REFRESHING.
 */
package com.brabelio.lib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brabelio.library.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 下拉刷新列表：列表在顶部时向下拉出头部，拉过头部高度后松手即触发 OnRefreshListener.onRefresh，
 * 数据处理完后调用 onRefreshComplete 收起头部。
 * 使用者自己设置 OnScrollListener 时，需要把 onScroll/onScrollStateChanged 转给本列表。
 */
public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * These are the header states. setState maps each one to a padding and widget setup, and any
     * value not listed falls into the DONE branch.
     */
    private static final int DONE = 0;
    private static final int PULL_TO_REFRESH = 1;
    private static final int RELEASE_TO_REFRESH = 2;
    private static final int REFRESHING = 3;
    /** 手指移动距离与头部下移距离之比 */
    private static final int RATIO = 3;

    private View headView;
    private ImageView arrowView;
    private ProgressBar progressBar;
    private TextView tipsText;
    private TextView lastUpdatedText;
    private int headHeight;

    private int state = DONE;
    private boolean recording = false;
    private int startY;
    private int firstItemIndex;
    private OnRefreshListener refreshListener;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headView = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_head, this, false);
        arrowView = (ImageView) headView.findViewById(R.id.head_arrowImageView);
        progressBar = (ProgressBar) headView.findViewById(R.id.head_progressBar);
        tipsText = (TextView) headView.findViewById(R.id.head_tipsTextView);
        lastUpdatedText = (TextView) headView.findViewById(R.id.head_lastUpdatedTextView);

        // The header has not been laid out yet, so it is measured with unspecified specs to get
        // its natural height for the hide-by-padding trick.
        headView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headHeight = headView.getMeasuredHeight();
        // Passing false keeps the header row from being selectable, and null attaches no extra
        // data.
        addHeaderView(headView, null, false);
        // Calling the super setter puts this list in its own listener slot. A caller that sets
        // another listener replaces it, which is why the class comment asks for forwarding.
        super.setOnScrollListener(this);
        setState(DONE);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only the first visible position is kept; 0 means the header row is at the top, which is
        // the condition for a pull.
        firstItemIndex = firstVisibleItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press starts a pull only when the list is already at the top.
                if (firstItemIndex == 0) {
                    recording = true;
                    startY = y;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A pull can also begin mid-gesture, once the list reaches the top during the same
                // move.
                if (!recording && firstItemIndex == 0) {
                    recording = true;
                    startY = y;
                }
                if (recording && state != REFRESHING) {
                    // With RATIO 3 and a 60 px header, dragging 240 px gives offset 80. That is at
                    // least 60, so the state becomes RELEASE_TO_REFRESH and the top padding 20.
                    // Dragging 90 px gives offset 30 and padding -30, so the header is half
                    // hidden.
                    int offset = (y - startY) / RATIO;
                    if (offset > 0) {
                        setState(offset >= headHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH);
                        headView.setPadding(0, offset - headHeight, 0, 0);
                    } else if (state != DONE) {
                        setState(DONE);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a release past the threshold fires onRefresh. The listener runs
                // synchronously inside this touch callback, and the header stays in REFRESHING
                // until onRefreshComplete.
                if (state == RELEASE_TO_REFRESH) {
                    setState(REFRESHING);
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                } else if (state == PULL_TO_REFRESH) {
                    setState(DONE);
                }
                recording = false;
                break;
        }
        // The event is always passed on to ListView, so normal scrolling and clicks keep working
        // during a pull.
        return super.onTouchEvent(event);
    }

    /**
     * 刷新结束，收起头部并记下更新时间
     */
    public void onRefreshComplete() {
        setState(DONE);
        // SimpleDateFormat built from a pattern alone uses the device's default locale and time
        // zone.
        lastUpdatedText.setText("最近更新: " + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
    }

    private void setState(int newState) {
        state = newState;
        switch (state) {
            case PULL_TO_REFRESH:
                arrowView.setVisibility(View.VISIBLE);
                arrowView.setRotation(0);
                progressBar.setVisibility(View.GONE);
                tipsText.setText(R.string.pull_to_refresh_pull_label);
                break;
            case RELEASE_TO_REFRESH:
                arrowView.setVisibility(View.VISIBLE);
                arrowView.setRotation(180);
                progressBar.setVisibility(View.GONE);
                tipsText.setText(R.string.pull_to_refresh_release_label);
                break;
            case REFRESHING:
                // Zero padding shows the whole header while loading.
                headView.setPadding(0, 0, 0, 0);
                arrowView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                tipsText.setText(R.string.pull_to_refresh_refreshing_label);
                break;
            default:
                // A negative top padding equal to the measured height pushes the header fully out
                // of view.
                headView.setPadding(0, -headHeight, 0, 0);
                arrowView.setVisibility(View.VISIBLE);
                arrowView.setRotation(0);
                progressBar.setVisibility(View.GONE);
                tipsText.setText(R.string.pull_to_refresh_pull_label);
                break;
        }
    }
}
