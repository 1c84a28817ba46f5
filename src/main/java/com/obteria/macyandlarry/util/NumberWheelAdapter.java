/*
 * Shows each Integer of the list as one wheel row, in list order, so a wheel index is also a list
 * index.
 */
package com.obteria.macyandlarry.util;

import android.content.Context;

import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

/**
 * Wheel items of a DoubleWheelPopup: the numbers as text.
 */
class NumberWheelAdapter extends AbstractWheelTextAdapter {
	final DoubleWheelPopup popup;
	/**
	 * Kept by reference, not copied.
	 */
	private final List<Integer> numbers;

	NumberWheelAdapter(DoubleWheelPopup popup, Context context, List<Integer> numbers) {
		super(context);
		this.popup = popup;
		this.numbers = numbers;
	}

	@Override
	public int getItemsCount() {
		return numbers.size();
	}

	@Override
	protected CharSequence getItemText(int index) {
		return String.valueOf(numbers.get(index));
	}
}
