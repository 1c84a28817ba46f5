package com.obteria.macyandlarry.widget;

/**
 * Told by MyRadioGroup which button is checked.
 */
public interface OnRadioCheckListener {
	void onCheckedChanged(MyRadioGroup group, int checkedId);
}
