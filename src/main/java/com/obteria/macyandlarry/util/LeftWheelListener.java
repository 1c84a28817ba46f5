/*
 * Copies the hours wheel's new index onto the popup, where the confirm click reads it to compute
 * minutes.
 */
package com.obteria.macyandlarry.util;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

/**
 * Keeps the hours wheel position of a DoubleWheelPopup.
 */
class LeftWheelListener implements OnWheelChangedListener {
	final DoubleWheelPopup popup;

	LeftWheelListener(DoubleWheelPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		popup.leftIndex = newValue;
	}
}
