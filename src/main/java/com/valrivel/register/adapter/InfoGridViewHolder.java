package com.valrivel.register.adapter;

import android.widget.TextView;

/**
 * Row views of InfoGridAdapter: the label and its value.
 */
class InfoGridViewHolder {
	TextView labelView;
	TextView nameView;
}
