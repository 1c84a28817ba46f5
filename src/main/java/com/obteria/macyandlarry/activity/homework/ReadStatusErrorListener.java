/*
 * Error callback for a read-status report. It turns the Volley error into text with
 * ErrorMessageParser, using the task's activity context, and only logs it, showing nothing to the
 * user.
 */
package com.obteria.macyandlarry.activity.homework;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obteria.macyandlarry.base.ErrorMessageParser;
import com.obteria.macyandlarry.util.AppLogger;

class ReadStatusErrorListener implements Response.ErrorListener {
	final LoadMessagesTask task;
	ReadStatusErrorListener(LoadMessagesTask task) {
		this.task = task;
	}
	@Override
	public void onErrorResponse(VolleyError volleyError) {
		String msg = new ErrorMessageParser().getErrorMessage(task.activity.getActivityContext(), volleyError);
		AppLogger.logError("提交统计信息失败:"+msg);
	}
}
