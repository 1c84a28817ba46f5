/*
 * Updates local homework contents and themes for the message ids carried in a push, in one of two
 * modes chosen by removeLocal. With removeLocal, each pushed id is first mapped through
 * MessageThemeDao.getMessageIdOf before contents are updated. Without it, the pushed ids are used
 * directly as content ids. parse must run first to fill messageIds. store returns true when there
 * are no ids and false only when an exception is thrown.
 */
package com.obteria.macyandlarry.group.sync;

import android.content.Context;
import android.text.TextUtils;

import com.obteria.macyandlarry.database.HwContentDao;
import com.obteria.macyandlarry.database.MessageThemeDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 根据推送的消息ID更新本地主题及作业内容的处理器。
 */
public class RemoveLocalMessagesTask extends BaseMessageHandler {

    /**
     * Set by the caller; decides whether the pushed ids are translated through the theme table.
     */
    private final boolean removeLocal;

    private List<String> messageIds;

    public RemoveLocalMessagesTask(Context context, JSONObject message, boolean removeLocal) {
        super(context, message);
        this.removeLocal = removeLocal;
    }

    private void removeLocalMessages(MessageThemeDao themeDao) {
        List<String> remoteIds = new ArrayList<String>();
        for (int i = 0; i < messageIds.size(); i++) {
            // Ids whose mapped value is null or empty are dropped. An empty result still reaches
            // markReadByIds, as an empty array.
            String remoteId = themeDao.getMessageIdOf(messageIds.get(i));
            if (!TextUtils.isEmpty(remoteId)) {
                remoteIds.add(remoteId);
            }
        }

        HwContentDao contentDao = new HwContentDao();
        String[] ids = remoteIds.toArray(new String[0]);
        contentDao.markReadByIds(ids, 0);
    }

    @Override
    public boolean parse() {
        messageIds = extractIds(message);
        return messageIds != null;
    }

    @Override
    public boolean store() {

        try {
            if (messageIds == null) {
                return true;
            }

            MessageThemeDao messageDao = new MessageThemeDao();
            HwContentDao contentDao = new HwContentDao();
            if (removeLocal) {
                removeLocalMessages(messageDao);
            } else {
                // This branch reads the ids from the message again as an array instead of reusing
                // messageIds.
                String[] ids = extractIdArray(message);
                new HwContentDao().markReadByIds(ids, 0);
            }

            for (int i = 0; i < messageIds.size(); i++) {
                String msgId = messageIds.get(i);

                if (removeLocal) {
                    messageDao.markMarking(msgId);

                    String remoteId = messageDao.getMessageIdOf(msgId);
                    if (!TextUtils.isEmpty(remoteId)) {
                        contentDao.markCorrectKeepRead(remoteId);
                    }


                } else {
                    messageDao.finishMarking(msgId);
                    contentDao.markCorrectKeepRead(msgId);
                }
            }

        } catch (Exception e) {
            // Exceptions are printed and store returns false, since the update may have run only
            // in part.
            e.printStackTrace();
            return false;
        }

        return true;
    }

}
