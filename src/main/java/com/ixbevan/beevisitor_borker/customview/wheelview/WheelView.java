/*
 * Custom vertical picker that draws adapter item views directly on its canvas rather than adding
 * them as children. Touch events go to a GestureDetector: drags move the content by pixels through
 * doScroll, and flings start a Scroller whose steps computeScroll feeds into doScroll. doScroll
 * moves currentItem once the offset passes half an item and stops at the first and last item. When
 * the finger is up and no scroll is running, justify animates the remaining offset back to zero.
 * Adapter changes and setViewAdapter both go through resetWheel, which clamps currentItem and
 * forces a new measure.
 */
package com.ixbevan.beevisitor_borker.customview.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮选择控件
 * <p>
 * Shows {@code visibleItems} rows of the adapter's item views with the current item in the centre
 * row. It can be dragged and flung; when scrolling stops it snaps to the nearest item. The current
 * item follows the centre row while scrolling and every change is reported to the
 * {@link OnWheelChangedListener}s.
 * </p>
 */
public class WheelView extends View {

	// 默认条目高度 (dp)，无法测量条目时使用
	private static final int DEFAULT_ITEM_HEIGHT_DP = 40;
	// 回弹到最近条目的时长
	private static final int JUSTIFY_DURATION = 300;

	/**
	 * Registered with dataObserver while set; setViewAdapter unregisters it from the previous
	 * adapter.
	 */
	private WheelViewAdapter viewAdapter;
	private int currentItem = 0;
	private int visibleItems = 5;
	/**
	 * Zero means not measured yet; onMeasure sets it, and onDraw measures it again if resetWheel
	 * cleared it.
	 */
	private int itemHeight = 0;
	// 内容相对于当前条目的偏移量，正数表示向下拖动
	private int scrollOffset = 0;

	/**
	 * Notified only by changeCurrentItem, and only when the index actually changes.
	 */
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	private final GestureDetector gestureDetector;
	private final Scroller scroller;
	/**
	 * Scroller value seen on the previous frame; computeScroll turns its change into a pixel
	 * delta. It is reset to 0 before every startScroll or fling, since both start at y 0.
	 */
	private int lastScrollerY;
	/**
	 * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; while set, no snap animation starts.
	 */
	private boolean touching;

	// 每一行的可复用视图
	private View[] rowViews = new View[0];

	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint centerPaint = new Paint();

	// 数据变化时保持当前条目在范围内并重绘
	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			resetWheel();
		}

		@Override
		public void onInvalidated() {
			resetWheel();
		}
	};

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller = new Scroller(context);
		// Instance field initializers run before this constructor body, so gestureListener is
		// already set when it is passed in here.
		gestureDetector = new GestureDetector(context, gestureListener);
		gestureDetector.setIsLongpressEnabled(false);
		linePaint.setColor(0xFFCCCCCC);
		// At least one pixel wide, even on screens with low density.
		linePaint.setStrokeWidth(Math.max(1, dp(1)));
		centerPaint.setColor(0x11000000);
	}

	/** 设置适配器，当前条目会被限制在新数据的范围内 */
	public void setViewAdapter(WheelViewAdapter adapter) {
		if (viewAdapter != null) {
			viewAdapter.unregisterDataSetObserver(dataObserver);
		}
		viewAdapter = adapter;
		if (viewAdapter != null) {
			viewAdapter.registerDataSetObserver(dataObserver);
		}
		// Cleared so that views made by the old adapter are not handed to the new one as
		// convertView.
		rowViews = new View[0];
		resetWheel();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		if (listener != null && !changingListeners.contains(listener)) {
			changingListeners.add(listener);
		}
	}

	/** 设置可见条目数 (通常为奇数，使当前条目位于正中) */
	public void setVisibleItems(int count) {
		// Values below 1 become 1; the height depends on this count, hence requestLayout.
		visibleItems = Math.max(1, count);
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** 设置当前条目，索引会被限制在适配器范围内；变化时通知监听者 */
	public void setCurrentItem(int index) {
		int count = getItemsCount();
		// With no items the call is ignored and currentItem stays unchanged.
		if (count == 0) {
			return;
		}
		// Stops any fling or snap so the new item is not moved away again by leftover scroll
		// steps.
		scroller.forceFinished(true);
		scrollOffset = 0;
		changeCurrentItem(clamp(index, count));
		invalidate();
	}

	private int getItemsCount() {
		return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
	}

	private static int clamp(int index, int count) {
		// Example: count 10 and index 12 give 9, and index -3 gives 0; count 0 gives 0.
		return Math.max(0, Math.min(index, count - 1));
	}

	private int dp(float value) {
		return Math.round(value * getResources().getDisplayMetrics().density);
	}

	private void changeCurrentItem(int index) {
		if (index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		// Iterates over a copy so a listener may add listeners during the callback without
		// breaking the loop.
		for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
			listener.onChanged(this, old, index);
		}
	}

	/** 数据或适配器改变后：停止滚动，限制当前条目，重新测量并重绘 */
	private void resetWheel() {
		scroller.forceFinished(true);
		scrollOffset = 0;
		// An empty adapter leaves currentItem at 0.
		currentItem = clamp(currentItem, Math.max(1, getItemsCount()));
		itemHeight = 0;
		requestLayout();
		invalidate();
	}

	/** 测量一个条目的高度，失败时使用默认值 */
	private int measureItemHeight(int width) {
		View item = null;
		if (viewAdapter != null) {
			// Only item 0, or the empty item when there are no items, is measured; every row is
			// assumed to share that height.
			item = getItemsCount() > 0 ? viewAdapter.getItem(0, null, null) : viewAdapter.getEmptyItem(null, null);
		}
		if (item != null) {
			int widthSpec = width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			item.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			if (item.getMeasuredHeight() > 0) {
				return item.getMeasuredHeight();
			}
		}
		// Used when no view can be measured or its measured height is zero.
		return dp(DEFAULT_ITEM_HEIGHT_DP);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// An unconstrained width falls back to at least 100dp.
		int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
				? Math.max(getSuggestedMinimumWidth(), dp(100)) : MeasureSpec.getSize(widthMeasureSpec);
		itemHeight = measureItemHeight(width - getPaddingLeft() - getPaddingRight());
		// Example: 5 visible items of 40px with no padding ask for 200px; resolveSize then applies
		// the parent's limit.
		int height = visibleItems * itemHeight + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int left = getPaddingLeft();
		int right = getWidth() - getPaddingRight();
		int top = getPaddingTop();
		int bottom = getHeight() - getPaddingBottom();
		int width = right - left;
		if (width <= 0 || bottom <= top) {
			return;
		}
		if (itemHeight <= 0) {
			itemHeight = measureItemHeight(width);
		}
		// Example: a 200px content area with 40px items puts the centre row at top + 80.
		int centerTop = top + (bottom - top - itemHeight) / 2;
		canvas.save();
		// Rows that extend past the padding area during scrolling are cut off here.
		canvas.clipRect(left, top, right, bottom);
		canvas.drawRect(left, centerTop, right, centerTop + itemHeight, centerPaint);

		// 当前条目上下各画够填满控件的行数，再多一行用于滚动时露出的部分
		int half = (bottom - top) / itemHeight / 2 + 2;
		if (rowViews.length != half * 2 + 1) {
			rowViews = new View[half * 2 + 1];
		}
		int count = getItemsCount();
		for (int row = -half; row <= half; row++) {
			int index = currentItem + row;
			// Rows before the first or after the last item are left blank.
			if (index < 0 || index >= count) {
				continue;
			}
			View view = viewAdapter.getItem(index, rowViews[row + half], null);
			rowViews[row + half] = view;
			if (view == null) {
				continue;
			}
			// Each view is measured and laid out at the row size before drawing, since it is never
			// attached to a parent.
			view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
			view.layout(0, 0, width, itemHeight);
			canvas.save();
			// scrollOffset shifts every row together, so positive offsets move content down.
			canvas.translate(left, centerTop + row * itemHeight + scrollOffset);
			view.draw(canvas);
			canvas.restore();
		}

		// 当前条目的上下分隔线
		canvas.drawLine(left, centerTop, right, centerTop, linePaint);
		canvas.drawLine(left, centerTop + itemHeight, right, centerTop + itemHeight, linePaint);
		canvas.restore();
	}

	/**
	 * 按像素滚动内容，经过条目时更新当前条目
	 * @return false if the scroll was stopped at the first or last item
	 */
	private boolean doScroll(int delta) {
		int count = getItemsCount();
		if (count == 0 || itemHeight <= 0) {
			return false;
		}
		scrollOffset += delta;
		// Example: itemHeight 40, currentItem 5 and an offset of 50 give round(1.25) = 1, so
		// target is 4 and the offset becomes 10; the switch happens once the offset reaches half
		// an item.
		int target = clamp(currentItem - Math.round((float) scrollOffset / itemHeight), count);
		if (target != currentItem) {
			scrollOffset -= (currentItem - target) * itemHeight;
			changeCurrentItem(target);
		}
		// Dragging past the first or last item is cancelled by zeroing the offset, and the false
		// return lets computeScroll end a fling there.
		boolean atEnd = (currentItem == 0 && scrollOffset > 0) || (currentItem == count - 1 && scrollOffset < 0);
		if (atEnd) {
			scrollOffset = 0;
		}
		invalidate();
		return !atEnd;
	}

	/** 回弹到最近的条目，使其位于中间一行 */
	private void justify() {
		if (scrollOffset != 0) {
			lastScrollerY = 0;
			// Scrolls by -scrollOffset in JUSTIFY_DURATION ms; computeScroll feeds the steps
			// through doScroll, which brings the offset to 0.
			scroller.startScroll(0, 0, 0, -scrollOffset, JUSTIFY_DURATION);
			postInvalidateOnAnimation();
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			int y = scroller.getCurrY();
			// Only the change since the previous frame is applied, since doScroll expects a
			// relative delta.
			int delta = y - lastScrollerY;
			lastScrollerY = y;
			if (!doScroll(delta)) {
				scroller.forceFinished(true);
			}
			if (!scroller.isFinished()) {
				postInvalidateOnAnimation();
				return;
			}
		}
		// Runs on every draw once scrolling stops; justify does nothing when the offset is already
		// zero.
		if (!touching && scroller.isFinished()) {
			justify();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getItemsCount() == 0) {
			return super.onTouchEvent(event);
		}
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			touching = true;
			if (getParent() != null) {
				// Keeps enclosing scroll containers from taking over vertical drags that start on
				// the wheel.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			touching = false;
		}
		// Handled before the snap check, so a fling begun by this ACTION_UP leaves the scroller
		// running and no snap starts yet.
		gestureDetector.onTouchEvent(event);
		// 没有惯性滑动时直接回弹
		if (!touching && scroller.isFinished()) {
			justify();
		}
		// Consumes every event so that the later events of the gesture keep coming here.
		return true;
	}

	private final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onDown(MotionEvent e) {
			// A new touch stops a running fling or snap immediately.
			scroller.forceFinished(true);
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			// distanceY is the previous y minus the new y, so it is negated: moving the finger
			// down gives a positive delta.
			doScroll(Math.round(-distanceY));
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			scroller.forceFinished(true);
			lastScrollerY = 0;
			// The y range of ±Integer.MAX_VALUE / 2 leaves the fling practically unbounded;
			// doScroll stops it at the first or last item.
			scroller.fling(0, 0, 0, Math.round(velocityY), 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
			postInvalidateOnAnimation();
			return true;
		}
	};
}
