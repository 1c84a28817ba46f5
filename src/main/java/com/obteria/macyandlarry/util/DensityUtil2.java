/*
 * Converts dp lengths to whole pixels using the screen's display density.
 */
package com.obteria.macyandlarry.util;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DensityUtil2 {

	/** dp to px, rounded. */
	public static int dip2px(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds, e.g. 10 dp at 1.5 gives 15 px.
		return (int) (dp * scale + 0.5f);
	}
}
