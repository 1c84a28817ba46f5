/*
 * Button that, once setParentScrollview has supplied a ScrollView, stops that scroll view from
 * intercepting touches from the moment a press starts until it is released, so the parent cannot
 * take over the gesture. With no scroll view set, it behaves as a plain Button.
 */
package com.obteria.macyandlarry.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ScrollView;

/**
 * 自定义Button
 */
public class InnerButton extends Button {

	int lastY;

	public InnerButton(Context context) {
		super(context);
	}

	public InnerButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public InnerButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private void setParentScrollAble(boolean flag) {
		// Requires parentScrollView to be set; onTouchEvent checks this before every call.
		parentScrollView.requestDisallowInterceptTouchEvent(!flag);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean touchEnable;
		if (parentScrollView == null) {
			touchEnable = super.onTouchEvent(event);
		} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
			lastY = (int) event.getY();
			setParentScrollAble(false);
			touchEnable = super.onTouchEvent(event);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			setParentScrollAble(true);
			touchEnable = super.onTouchEvent(event);
		} else {
			touchEnable = super.onTouchEvent(event);
		}
		return touchEnable;
	}

	private ScrollView parentScrollView;

	public void setParentScrollview(ScrollView scrollview) {
		parentScrollView = scrollview;
	}

}
