/*
 * Handles the server reply to a parent signature request for one message. When the reply code is
 * "1", it sends message 0 to the activity's update handler and records the signature in the local
 * DAO. A null reply or any other code changes nothing. A failure in the local store is caught and
 * only logged.
 */
package com.obteria.macyandlarry.activity.homework;

import android.content.Context;

import com.obteria.macyandlarry.entity.CodeMessage;
import com.obteria.macyandlarry.util.AppLogger;
import com.valrivel.common.http.listener.LocalProcessor;

/**
 * 家长签字
 */
class ParentSignProcessor implements LocalProcessor {
    final HomeWorkActivity activity;
    private final String messageId;
    ParentSignProcessor(HomeWorkActivity activity, String messageId) {
        this.activity = activity;
        this.messageId = messageId;
    }

    @Override
    public void save2Local(Context context, Object object) {
        final CodeMessage result = (CodeMessage) object;
        handleSignResult(context, result);
    }

    /**
     * 处理签字结果
     */
    public void handleSignResult(Context context, CodeMessage result) {
        if (result != null) {
            String code = result.getCode();
            if ("1".equals(code)) {
                // The refresh message is queued before the DAO write, so a failed local update
                // does not stop the screen from refreshing.
                activity.updateHandler.sendEmptyMessage(0);
                updateLocalSignStatus(messageId);
            }
        }
    }

    /**
     * 更新本地签字状态
     */
    private void updateLocalSignStatus(String messageId) {
        try {
            activity.messageDao.markSigned(activity.getActivityContext(), messageId);
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.logError("系统通知或作业，本地更新家长签字状态失败");
        }
    }
}
