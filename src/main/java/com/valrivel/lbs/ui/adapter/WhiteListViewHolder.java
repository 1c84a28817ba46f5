/*
 * Holds a white-list row's layout and number text view for reuse by recycled rows.
 */
package com.valrivel.lbs.ui.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

class WhiteListViewHolder {
	RelativeLayout layout;
	TextView numberView;
}
