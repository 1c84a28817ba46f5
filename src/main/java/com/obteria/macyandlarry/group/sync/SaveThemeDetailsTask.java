/*
 * Fetches the public message info for messageType. In store, it runs the parent store first and
 * then saves each detail of type 5 messages as a separate record through MessageSaveDao. parse
 * assigns groupInfo and a MessageDao to messageStore, and returns false when the request gives
 * null.
 */
package com.obteria.macyandlarry.group.sync;

import android.content.Context;
import android.text.TextUtils;

import com.obteria.macyandlarry.request2.QueryRequests;
import com.obteria.macyandlarry.database.MessageDao;
import com.obteria.macyandlarry.database.MessageSaveDao;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.util.StringUtil2;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * 批量保存主题消息记录。
 */
public class SaveThemeDetailsTask extends GroupMessageSync {

    public SaveThemeDetailsTask(Context context, JSONObject message) {
        super(context, message);
    }

    @Override
    public boolean parse() {
        groupInfo = QueryRequests.getPublicMessageInfo(context, messageType);
        messageStore = new MessageDao();
        return groupInfo != null;
    }

    @Override
    public boolean store() {
        // super.store runs first. When it fails to save the messages, store ends with false.
        if (!super.store()) {
            return false;
        }
        if (groupInfo != null && groupInfo.getMsgList() != null) {
            // One timestamp in yyyy-MM-dd HH:mm:ss form is taken before the loop, so every message
            // lacking created_at gets the same value.
            String createdAt = StringUtil2.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
            MessageSaveDao dao = new MessageSaveDao();
            for (Message miniMessage : groupInfo.getMsgList()) {
                if (TextUtils.isEmpty(miniMessage.getCreated_at())) {
                    miniMessage.setCreated_at(createdAt);
                }
                // Messages of any type other than 5 only receive the timestamp and are not saved
                // by this loop.
                int messageType = StringUtil2.parseIntValue(miniMessage.getMessage_type());
                if (messageType == 5) {
                    List<Message.Detail> details = miniMessage.parseDetailList();
                    if (details == null || details.size() == 0) {
                        // A type 5 message without details is skipped; the remaining messages
                        // are still processed.
                        continue;
                    }
                    // 每条明细单独保存一份消息
                    for (int i = 0; i < details.size(); i++) {
                        Message.Detail detail = details.get(i);
                        // The same Message object is reused, with its detail replaced before each
                        // save. For example, three details give three saveMessage calls with one
                        // detail each.
                        miniMessage.setDetail(detail);
                        dao.saveMessage(context, miniMessage);
                    }

                }
            }
        }
        return groupInfo != null;
    }

}
