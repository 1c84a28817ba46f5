/*
 * Click listener that shows RecommendDetail's share dialog with the header layout view, the
 * context and the share URL.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;

import com.zzvcom.eduxin.hunan.R;

class RecommendShareListener implements View.OnClickListener {
	final RecommendDetail detail;

	RecommendShareListener(RecommendDetail detail) {
		this.detail = detail;
	}

	public void onClick(View v) {
		this.detail.shareDialog.show(
				this.detail.findViewById(R.id.header_layout),
				this.detail.getActivityContext(), this.detail.shareUrl);
	}
}
