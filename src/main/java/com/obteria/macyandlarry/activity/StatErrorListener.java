/*
 * Volley error callback for a read-statistics report. It turns the error into text with
 * ErrorMessageParser and logs it, changing neither the message nor the database.
 */
package com.obteria.macyandlarry.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obteria.macyandlarry.base.ErrorMessageParser;
import com.obteria.macyandlarry.util.AppLogger;

class StatErrorListener implements Response.ErrorListener {
	final MessageLoadTask task;

	StatErrorListener(MessageLoadTask task) {
		this.task = task;
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		AppLogger.logError("提交统计信息失败:"
				+ new ErrorMessageParser().getErrorMessage(task.activity.getActivityContext(),
						volleyError));
	}
}
