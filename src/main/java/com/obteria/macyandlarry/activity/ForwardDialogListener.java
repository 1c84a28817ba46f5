/*
 * Forward button of a message dialog. It opens GroupTreeActivity with the message in a Bundle,
 * then closes the dialog.
 */
package com.obteria.macyandlarry.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.obteria.macyandlarry.entity.Message;

class ForwardDialogListener implements View.OnClickListener {
	final NoticesActivity activity;
	private final Message message;
	private final Dialog dialog;

	ForwardDialogListener(NoticesActivity paramAlertDialog1, Message message,
			Dialog dialog) {
		this.activity = paramAlertDialog1;
		this.message = message;
		this.dialog = dialog;
	}

	public void onClick(View paramView) {
		Bundle bundle = new Bundle();
		// The message goes in as a Serializable under forward_msg with message_type 9. These are
		// the same keys RecommendMenuListener uses for its forward action.
		bundle.putSerializable("forward_msg", this.message);
		bundle.putInt("message_type", 9);
		this.activity.startActivityWithExtras(
				GroupTreeActivity.class, bundle);
		this.dialog.dismiss();
	}
}
