/*
 * Wheel-change callback that copies each new wheel index into the owning popup's shared rightIndex
 * field.
 */
package com.obteria.macyandlarry.util;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

/**
 * Keeps the minutes wheel position of a DoubleWheelPopup.
 */
class RightWheelListener implements OnWheelChangedListener {
	final DoubleWheelPopup popup;

	RightWheelListener(DoubleWheelPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// oldValue is ignored; each change simply overwrites the last stored index.
		popup.rightIndex = newValue;
	}
}
