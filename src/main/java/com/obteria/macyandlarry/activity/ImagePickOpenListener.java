package com.obteria.macyandlarry.activity;

import android.view.View;

/**
 * The chat list's title button: opens 扫一扫 / 拍照分享.
 */
class ImagePickOpenListener implements View.OnClickListener {
	final ChatListActivity activity;

	ImagePickOpenListener(ChatListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openActivity(ImagePickActivity.class, null);
	}
}
