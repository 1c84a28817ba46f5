/*
 * Ties a progress bar to image loading in BigImageActivity. The bar shows when a load starts and
 * hides when the load completes, fails or is cancelled.
 */
package com.obteria.macyandlarry.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class BigImageLoadingListener extends SimpleImageLoadingListener {
	final BigImageActivity activity;
	private final ProgressBar progressBar;

	BigImageLoadingListener(BigImageActivity activity,
			ProgressBar progressBar) {
		this.activity = activity;
		this.progressBar = progressBar;
	}

	/**
	 * Each of the three ends of a load hides the bar: cancelled, complete and failed. So the bar
	 * never stays up after loading stops.
	 */
	public void onLoadingCancelled(String paramString, View paramView) {
		this.progressBar.setVisibility(View.GONE);
	}

	public void onLoadingComplete(String paramString, View paramView,
			Bitmap paramBitmap) {
		this.progressBar.setVisibility(View.GONE);
	}

	public void onLoadingFailed(String paramString, View paramView,
			FailReason paramFailReason) {
		this.progressBar.setVisibility(View.GONE);
	}

	public void onLoadingStarted(String paramString, View paramView) {
		// This is the only callback that shows the bar. It pairs with GONE in the three end
		// callbacks.
		this.progressBar.setVisibility(View.VISIBLE);
	}
}
