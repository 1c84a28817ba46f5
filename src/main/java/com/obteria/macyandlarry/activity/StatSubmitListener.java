/*
 * Volley success callback for a read-statistics report that logs the message id. The local read
 * flag is set by LocalReadUpdater, not here.
 */
package com.obteria.macyandlarry.activity;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.CodeMessage;
import com.obteria.macyandlarry.util.AppLogger;

class StatSubmitListener implements Response.Listener {
	final MessageLoadTask task;
	private final String messageId;

	StatSubmitListener(MessageLoadTask task, String messageId) {
		this.task = task;
		this.messageId = messageId;
	}

	public void onStatSubmitted(CodeMessage codeMessage) {
		AppLogger.logDebug("提交统计信息成功，message_id=" + this.messageId);
	}

	@Override
	public void onResponse(Object result) {
		// The response must be a CodeMessage for this cast. Its code is not checked here.
		onStatSubmitted((CodeMessage) result);
	}
}
