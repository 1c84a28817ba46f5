package com.valrivel.register.adapter;

import android.widget.TextView;

/**
 * Row views of DomainAdapter.
 */
class DomainViewHolder {
	TextView nameView;
}
