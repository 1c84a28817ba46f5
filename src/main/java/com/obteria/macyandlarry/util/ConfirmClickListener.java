package com.obteria.macyandlarry.util;

import android.view.View;

/**
 * DoubleWheelPopup confirm: the chosen time in minutes (hours wheel x 60 + minutes wheel) goes to
 * the popup's click listener as the view's Integer tag.
 */
class ConfirmClickListener implements View.OnClickListener {
	final DoubleWheelPopup popup;

	ConfirmClickListener(DoubleWheelPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View view) {
		// hours are 0..23 by index, minutes 0, 5, ..., 55 by index
		int minutes = popup.leftIndex * 60 + popup.rightIndex * 5;
		view.setTag(Integer.valueOf(minutes));
		popup.dismiss();
		if (popup.clickListener != null) {
			popup.clickListener.onClick(view);
		}
	}
}
