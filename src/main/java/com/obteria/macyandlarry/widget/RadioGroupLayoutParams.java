package com.obteria.macyandlarry.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Layout parameters of MyRadioGroup's children: those of a LinearLayout.
 */
public class RadioGroupLayoutParams extends LinearLayout.LayoutParams {

	public RadioGroupLayoutParams(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RadioGroupLayoutParams(int width, int height) {
		super(width, height);
	}
}
