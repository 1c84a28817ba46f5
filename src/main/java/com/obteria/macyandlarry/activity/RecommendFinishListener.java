/*
 * Click listener that finishes the RecommendDetail screen on a tap of its view.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;

class RecommendFinishListener implements View.OnClickListener {
	final RecommendDetail detail;

	RecommendFinishListener(RecommendDetail detail) {
		this.detail = detail;
	}

	public void onClick(View v) {
		this.detail.finish();
	}
}
