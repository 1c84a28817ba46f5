/*
 * After the server answers a read-statistics report, marks that message read in the local
 * database. This happens only when the reply's code is the string 1. save2Local casts the result
 * and calls handleResult.
 */
package com.obteria.macyandlarry.activity;

import android.content.Context;

import com.obteria.macyandlarry.entity.CodeMessage;
import com.obteria.macyandlarry.util.AppLogger;
import com.valrivel.common.http.listener.LocalProcessor;

class LocalReadUpdater implements LocalProcessor {
	final MessageLoadTask task;
	private final String messageId;

	LocalReadUpdater(MessageLoadTask task, String messageId) {
		this.task = task;
		this.messageId = messageId;
	}

	/**
	 * A database failure is printed and logged, not thrown, so the reply handling always finishes.
	 */
	private void updateLocalReadStatus(String messageId) {
		try {
			task.activity.receiverDb.markStaticRead(
					task.activity.getActivityContext(), messageId);
		} catch (Exception exception) {
			exception.printStackTrace();
			AppLogger.logError("系统通知或作业，本地更新已读状态失败");
		}
	}

	public void handleResult(Context context, CodeMessage codeMessage) {
		// A null reply or any other code leaves the local read flag unchanged.
		if ((codeMessage != null) && ("1".equals(codeMessage.getCode())))
			updateLocalReadStatus(this.messageId);
	}

	@Override
	public void save2Local(Context context, Object result) {
		handleResult(context, (CodeMessage) result);
	}
}
