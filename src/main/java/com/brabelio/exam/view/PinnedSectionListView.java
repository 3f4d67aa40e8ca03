/*
 * Draws a measured copy of the current section header over the top of a ListView. The real scroll
 * listener is a PinnedScrollListener installed in the constructor, and a PinnedDataObserver
 * follows whichever adapter is set. State lives in pinnedView, pinnedPosition and pinnedOffset:
 * pinSection builds or reuses the copy and works out how far the next header pushes it, and
 * clearPinnedSection drops it. refreshPinnedSection rebuilds it by replaying onScroll, and
 * dispatchDraw paints it after the rows.
 */
package com.brabelio.exam.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 分组列表：当前分组的标题行固定在列表顶部
 * 
 * 适配器实现 PinnedSectionListAdapter，指明哪一种行类型是分组标题；滚动时顶部画出当前分组标题的一份拷贝，
 * 下一个分组标题到达时把它向上推出。
 */
public class PinnedSectionListView extends ListView {

	public interface PinnedSectionListAdapter extends ListAdapter {
		boolean isItemViewTypePinned(int viewType);
	}

	/** 使用者设置的滚动监听，由 PinnedScrollListener 转发 */
	OnScrollListener delegateScrollListener;

	private final PinnedScrollListener scrollListener = new PinnedScrollListener(this);
	private final PinnedDataObserver dataObserver = new PinnedDataObserver(this);

	/** 固定在顶部的标题行及其在列表中的位置，-1 表示没有 */
	private View pinnedView;
	private int pinnedPosition = -1;
	/** 被下一个分组标题推上去的距离（<=0） */
	private int pinnedOffset;

	public PinnedSectionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// super is required here because this class's own setOnScrollListener only stores the
		// caller's listener; ListView must call the internal one.
		super.setOnScrollListener(scrollListener);
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		delegateScrollListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The observer moves from the old adapter to the new one, so a replaced adapter's changes
		// no longer refresh this list.
		ListAdapter old = getAdapter();
		if (old != null) {
			old.unregisterDataSetObserver(dataObserver);
		}
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		// The old header copy was built from the old adapter, so it is dropped before the swap.
		clearPinnedSection();
		super.setAdapter(adapter);
		// 行还没有布局，等布局完成后再计算顶部标题
		post(new PinnedRefreshTask(this));
	}

	/**
	 * Unwraps the HeaderViewListAdapter that ListView uses once header or footer views are added,
	 * so the inner adapter's pinned types are seen; an adapter that isn't a
	 * PinnedSectionListAdapter never pins.
	 */
	static boolean isPinnedViewType(ListAdapter adapter, int viewType) {
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		return adapter instanceof PinnedSectionListAdapter
				&& ((PinnedSectionListAdapter) adapter).isItemViewTypePinned(viewType);
	}

	/**
	 * 从 position 向前找最近的分组标题，找不到返回 -1
	 */
	int findSectionPosition(int position) {
		ListAdapter adapter = getAdapter();
		if (adapter == null) {
			return -1;
		}
		// The start is clamped to the last row, so a position past the end still works; for
		// example, with count 5 and position 9 the scan starts at 4. An empty adapter starts at -1
		// and returns -1 at once.
		for (int i = Math.min(position, adapter.getCount() - 1); i >= 0; i--) {
			if (isPinnedViewType(adapter, adapter.getItemViewType(i))) {
				return i;
			}
		}
		return -1;
	}

	void pinSection(int sectionPosition, int firstVisibleItem, int visibleItemCount) {
		ListAdapter adapter = getAdapter();
		int width = getWidth() - getListPaddingLeft() - getListPaddingRight();
		// The copy is rebuilt only when there is none, the section changed or the list width
		// changed; otherwise the cached view is reused and only the offset is recomputed.
		if (pinnedView == null || pinnedPosition != sectionPosition || pinnedView.getWidth() != width) {
			View view = adapter.getView(sectionPosition, null, this);
			ViewGroup.LayoutParams lp = view.getLayoutParams();
			// A positive layout height is used exactly; MATCH_PARENT, WRAP_CONTENT or no params
			// fall to UNSPECIFIED, so the header takes its natural height.
			int heightSpec = (lp != null && lp.height > 0)
					? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
			// Laid out at 0,0 by hand because the copy is never added to the hierarchy;
			// dispatchDraw translates it into place.
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
			pinnedView = view;
			pinnedPosition = sectionPosition;
		}

		// 下一个分组标题进入顶部标题的范围时，把顶部标题向上推
		pinnedOffset = 0;
		// bottom is the copy's lower edge in list coordinates; for example, with top padding 0, a
		// 40 px header and the next header's top at 25, pinnedOffset becomes -15 and the copy is
		// drawn 15 px higher.
		int bottom = getListPaddingTop() + pinnedView.getHeight();
		// Starts at 1 because child 0 lies under the copy; only the first header-type row below is
		// looked at, then the loop stops.
		for (int i = 1; i < visibleItemCount; i++) {
			int position = firstVisibleItem + i;
			if (position >= adapter.getCount()) {
				break;
			}
			if (isPinnedViewType(adapter, adapter.getItemViewType(position))) {
				View next = getChildAt(i);
				if (next != null && next.getTop() < bottom) {
					pinnedOffset = next.getTop() - bottom;
				}
				break;
			}
		}
		// Redraws so dispatchDraw picks up the new copy and offset.
		invalidate();
	}

	void clearPinnedSection() {
		// Invalidates only when something was pinned, so repeated clears cost no redraw.
		if (pinnedView != null) {
			pinnedView = null;
			pinnedPosition = -1;
			pinnedOffset = 0;
			invalidate();
		}
	}

	/**
	 * 数据变化后重新生成顶部标题
	 */
	void refreshPinnedSection() {
		clearPinnedSection();
		ListAdapter adapter = getAdapter();
		// Without laid-out children there is nothing to measure against, so the state stays
		// cleared.
		if (adapter != null && getChildCount() > 0) {
			// Feeds the internal listener the same first-visible, visible-count and total values
			// that ListView passes on scroll.
			scrollListener.onScroll(this, getFirstVisiblePosition(), getChildCount(), adapter.getCount());
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Drawn after the children so the copy covers the rows beneath it.
		super.dispatchDraw(canvas);
		if (pinnedView != null) {
			int left = getListPaddingLeft();
			int top = getListPaddingTop();
			canvas.save();
			// Clipped to the header's slot below the top padding, so when pinnedOffset shifts it
			// up, the part pushed above the slot is cut off rather than drawn over the padding.
			canvas.clipRect(left, top, left + pinnedView.getWidth(), top + pinnedView.getHeight());
			canvas.translate(left, top + pinnedOffset);
			pinnedView.draw(canvas);
			canvas.restore();
		}
	}
}
