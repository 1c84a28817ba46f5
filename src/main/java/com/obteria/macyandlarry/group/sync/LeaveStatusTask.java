/*
 * Handles a leave-request push. The message ids are read from the message at construction, and
 * parse asks the server for the reply status of those ids. store first resets the local themes
 * found for those ids, then writes each returned status onto its theme by message_id. parse
 * returns false when the message had no ids or the request returned null, and store then leaves
 * the database untouched.
 */
package com.obteria.macyandlarry.group.sync;

import android.content.Context;

import com.obteria.macyandlarry.request2.QueryRequests;
import com.obteria.macyandlarry.database.MessageThemeDao;
import com.obteria.macyandlarry.entity.LeaveStatus;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 请假的消息沟通任务。
 */
public class LeaveStatusTask extends BaseMessageHandler {

    private List<LeaveStatus> statuses;

    private final MessageThemeDao messageDao = new MessageThemeDao();

    /**
     * Extracted once in the constructor; parse treats null as nothing to process.
     */
    private final List<String> messageIds;

    public LeaveStatusTask(Context context, JSONObject message) {
        super(context, message);
        messageIds = extractIds(message);
    }

    /**
     * 按消息ID查找本地主题，并更新这些主题的状态。
     */
    private void removeSyncedThemes() {
        // Ids with no local theme are dropped, and the id of each theme found is collected. For
        // example, pushed ids [a, b] with only a stored give a one-element array. When nothing
        // matches, markReadByIds is not called at all.
        MessageThemeDao messageThemeDao = new MessageThemeDao();
        List<String> remoteIds = new ArrayList<String>();
        for (int i = 0; i < messageIds.size(); i++) {
            MessageTheme theme = messageThemeDao.getThemeById(messageIds.get(i));
            if (theme != null) {
                remoteIds.add(theme.id);
            }
        }

        if (CollectionUtil.isNotEmpty(remoteIds)) {
            new MessageThemeDao().markReadByIds(remoteIds.toArray(
                    new String[0]), 0);
        }
    }

    @Override
    public boolean parse() {
        boolean bln = false;
        if (messageIds != null) {
            statuses = QueryRequests.getReplyStatus(context, extractIdString(message));
            if (statuses != null) {
                bln = true;
            }
        }
        return bln;
    }

    @Override
    public boolean store() {
        if (statuses != null) {
            removeSyncedThemes();
            boolean isSaved = true;
            for (int i = 0; i < statuses.size(); i++) {
                LeaveStatus status = statuses.get(i);
                isSaved &= messageDao.setLeaveStatus(status.message_id, status.status);
            }
            // store returns true whatever setLeaveStatus reports.
            return true;
        }
        return true;
    }

}
