/*
 * Scroll view meant to sit inside another ScrollView, which is assigned to parentScrollView. It
 * blocks the parent from intercepting while a gesture runs inside it, then hands the drag back
 * once it reaches its top or bottom edge in the direction the finger moves. scrollToView records
 * the distance it scrolled in scrollOffset so that resetOverScroll can undo it.
 */
package com.obteria.macyandlarry.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 控制嵌套ScrollView滚动问题
 */
public class InnerScrollView extends ScrollView {

	int lastY;
	// 滚动偏移量
	private int scrollOffset = 0;
	// 滚动补偿距离
	int topPadding = 10;

	/**
	 * 偏移距离获取
	 */
	private int getScrollRange() {
		int scrollRange = 0;
		if (getChildCount() > 0) {
			View child = getChildAt(0);
			// Child height beyond this view's own height, never negative; for example, a 1500 px
			// child in a 600 px view gives 900.
			scrollRange = Math.max(0, child.getHeight() - getHeight());
		}
		return scrollRange;
	}

	public InnerScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void setParentScrollAble(boolean flag) {
		parentScrollView.requestDisallowInterceptTouchEvent(!flag);
	}

	// 重置可以因为overscroll去除滚动偏移
	public void resetOverScroll() {
		// Moves back by the distance recorded in scrollToView, clamped to the scroll range.
		overScrollBy(0, -scrollOffset, 0, getScrollY(), 0, getScrollRange(), 0, 0, true);

		scrollOffset = 0;

	}

	// 滚动并补偿距离
	public void scrollToView(View child) {

		// Example: a child top of 250, padding 10 and a current scroll of 100 give a scroll of
		// 140, which lands at 240.
		int offset = child.getTop() - topPadding;

		// 滚动开始
		int scrollY = getScrollY();
		scrollOffset = offset - scrollY;
		overScrollBy(0, scrollOffset, 0, getScrollY(), 0, getScrollRange(), 0, 0, true);
	}

	public ScrollView parentScrollView;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean touchEnable;
		if (parentScrollView == null) {
			touchEnable = super.onInterceptTouchEvent(event);
		} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
			lastY = (int) event.getY();
			setParentScrollAble(false);
			touchEnable = super.onInterceptTouchEvent(event);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			setParentScrollAble(true);
			touchEnable = super.onInterceptTouchEvent(event);
		} else {
			touchEnable = super.onInterceptTouchEvent(event);
		}
		return touchEnable;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean touchEnable = false;
		View view = getChildAt(0);

		if (parentScrollView != null) {
			if (ev.getAction() == MotionEvent.ACTION_MOVE) {
				int height = view.getMeasuredHeight() - getMeasuredHeight();
				int scrollY = getScrollY();
				int y = (int) ev.getY();
				if (lastY < y) {
					// Finger moving down while already at the top: the parent is allowed to
					// scroll, this view consumes nothing, and lastY is not updated.
					if (scrollY <= 0) {
						setParentScrollAble(true);
						return touchEnable;
					} else {
						setParentScrollAble(false);
					}
				} else if (lastY > y) {
					// Finger moving up at the bottom edge likewise releases the drag to the
					// parent.
					if (scrollY >= height) {
						setParentScrollAble(true);
						return touchEnable;
					} else {
						setParentScrollAble(false);
					}
				}
				lastY = y;
			}
		}
		touchEnable = super.onTouchEvent(ev);
		return touchEnable;
	}
}
