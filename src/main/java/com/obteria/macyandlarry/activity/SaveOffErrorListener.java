package com.obteria.macyandlarry.activity;

/**
 * Turning the switch off failed: the error is shown and the switch goes back on, without sending
 * again.
 */
class SaveOffErrorListener extends SaveOnErrorListener {

	SaveOffErrorListener(GroupProfileChatInfoActivity activity) {
		super(activity, true);
	}
}
