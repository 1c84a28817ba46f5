/*
 * Local step for a read-status report of one message. When the server reply code is "1", it marks
 * the captured message id read in the activity's DAO, reached through the task. Null replies and
 * other codes leave the local flag unchanged. DAO failures are caught and logged.
 */
package com.obteria.macyandlarry.activity.homework;

import android.content.Context;

import com.obteria.macyandlarry.entity.CodeMessage;
import com.obteria.macyandlarry.util.AppLogger;
import com.valrivel.common.http.listener.LocalProcessor;

class ReadStatusProcessor implements LocalProcessor {
	final LoadMessagesTask task;
	private final String messageId;
	ReadStatusProcessor(LoadMessagesTask task,String messageId) {
		this.task = task;
		this.messageId = messageId;
	}
	@Override
	public void save2Local(Context context, Object object) {
		final CodeMessage result = (CodeMessage) object;
		handleReadResult(context, result);
	}

	/**
	 * 处理已读结果
	 */
	public void handleReadResult(Context context, CodeMessage result) {
		if (result != null) {
			String code = result.getCode();
			if ("1".equals(code)) {
				updateLocalReadStatus(messageId);
			}
		}
	}

	/**
	 * 更新本地已读状态
	 */
	private void updateLocalReadStatus(String messageId) {
		try {
			task.activity.messageDao.markStaticRead(task.activity.getActivityContext(), messageId);
		} catch (Exception e) {
			e.printStackTrace();
			AppLogger.logError("系统通知或作业，本地更新已读状态失败");
		}
	}
}
