/*
 * Turns the JSON array in the push's "value" field into local Message records, saves them, and
 * raises a notification for the first one. Each item becomes an unread incoming message of the
 * handler's messageType with a fresh random UUID as its id, so repeated pushes of the same text
 * create separate records. The list is protected so that subclasses can fill it with their own
 * parsing and reuse store and showNotification.
 */
package com.obteria.macyandlarry.group.sync;

import android.content.Context;

import com.obteria.macyandlarry.entity.Group;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.util.NotificationHelper;

import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专门解析处理推送消息内容的消息处理器。
 */
public class ParseMessagesTask extends BaseMessageHandler {
    protected List<Message> messages = new Group<Message>();

    public ParseMessagesTask(Context context, JSONObject message) {
        super(context, message);
    }

    @Override
    public boolean parse() throws JSONException {
        JSONArray resultArray = new JSONArray(message.getString("value"));
        for (int i = 0; i < resultArray.length(); i++) {
            JSONObject itemObj = resultArray.getJSONObject(i);
            Message miniMessage = new Message();
            // message_text is required: getString throws JSONException when it is absent, which
            // fails parse. created_at and sender_id fall back to empty strings through optString.
            miniMessage.setContent(itemObj.getString("message_text"));
            miniMessage.setCreated_at(itemObj.optString("created_at"));
            miniMessage.setSender_id(itemObj.optString("sender_id"));
            miniMessage.setMessage_type(messageType);
            miniMessage.setMessage_id(UUID.randomUUID().toString());
            miniMessage.is_read = 0;
            miniMessage.is_come = 1;
            messages.add(miniMessage);
        }
        return true;
    }

    @Override
    public boolean store() {
        boolean isSaved = false;
        if (messages != null && messages.size() > 0) {
            isSaved = database.saveMessages(messages);
        }
        // Returns false when nothing was parsed, otherwise whatever saveMessages reports.
        return isSaved;
    }

    @Override
    public void showNotification() {
        try {
            if (messages != null && messages.size() > 0) {
                super.showNotification();
                // The entry at index 0, the first one in the pushed array, is the one shown.
                Message lastMessage = messages.get(0);
                NotificationHelper notificationHelper = new NotificationHelper();
                notificationHelper.showNotification(context, lastMessage);
            }
        } catch (Exception e) {

        }
    }
}
