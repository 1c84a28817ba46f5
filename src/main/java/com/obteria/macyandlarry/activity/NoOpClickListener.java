package com.obteria.macyandlarry.activity;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
	final RecommendDetail detail;

	NoOpClickListener(RecommendDetail detail) {
		this.detail = detail;
	}

	/**
	 * Empty body: clicks on this view are consumed with no effect.
	 */
	public void onClick(View v) {
	}
}
