/*
 * Success callback for a read-status report that only writes a debug log line with the message id.
 * The response is cast to CodeMessage, but its contents are not inspected.
 */
package com.obteria.macyandlarry.activity.homework;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.CodeMessage;
import com.obteria.macyandlarry.util.AppLogger;

class ReadStatusSuccessListener implements Response.Listener {
	final LoadMessagesTask task;
	private final String messageId;
	ReadStatusSuccessListener(LoadMessagesTask task,String messageId) {
		this.task = task;
		this.messageId = messageId;
	}
	@Override
	public void onResponse(Object response) {
		CodeMessage cm = (CodeMessage) response;
		logSubmitSuccess(cm);
	}

	public void logSubmitSuccess(CodeMessage cm) {
		AppLogger.logDebug("提交统计信息成功，message_id="+ messageId);
	}

}
