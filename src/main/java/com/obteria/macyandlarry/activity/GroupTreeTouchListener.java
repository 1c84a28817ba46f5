/*
 * Touch handler that hides the soft keyboard for the search box on any touch. It returns false, so
 * the touch is not consumed and still reaches the view.
 */
package com.obteria.macyandlarry.activity;

import android.view.MotionEvent;
import android.view.View;

import com.obteria.macyandlarry.activity.base.KeyboardUtil;

class GroupTreeTouchListener implements View.OnTouchListener {
	final GroupTreeActivity activity;

	GroupTreeTouchListener(GroupTreeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		KeyboardUtil.hideKeyboard(this.activity.getActivityContext(), this.activity.searchEdit);
		return false;
	}
}
