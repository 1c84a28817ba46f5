package com.obteria.macyandlarry.activity;

import android.content.Intent;
import android.view.View;

/**
 * The title bar's right button on a teacher's notice list: opens the log of the notices of the
 * same type the teacher sent.
 */
class SendLogClickListener implements View.OnClickListener {
	final NoticesActivity activity;

	SendLogClickListener(NoticesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, SendNoticesLogActivity.class).putExtra("message_type", activity.messageType));
	}
}
