/*
 * Parses the same push array as its parent but wraps each message_text in a JSON object with
 * subtype "501" before storing; the constructor fixes messageType to 6. Saving and notification
 * are inherited unchanged. Ids come from one static counter shared by every instance, so they stay
 * distinct across tasks within the process.
 */
package com.obteria.macyandlarry.group.sync;

import android.content.Context;

import com.obteria.macyandlarry.entity.Message;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 将推送内容包装为子类型501、消息类型6的消息。
 */
public class ParseNoticeMessagesTask extends ParseMessagesTask {

    /**
     * Holds the last value handed out by nextId; it starts at 0 and only grows.
     */
    private static final AtomicLong LAST_ID = new AtomicLong();

    /**
     * Retries the compare-and-set until it succeeds, so concurrent callers never receive the same
     * value. For example, three calls all made at time 1000 return 1000, 1001 and 1002.
     */
    private static long nextId() {
        long now = System.currentTimeMillis();
        while (true) {
            long last = LAST_ID.get();
            long next = Math.max(now, last + 1);
            if (LAST_ID.compareAndSet(last, next)) {
                return next;
            }
        }
    }

    public ParseNoticeMessagesTask(Context context, JSONObject message) {
        super(context, message);
        messageType = 6;
    }

    @Override
    public boolean parse() throws JSONException {
        JSONArray outerArray = new JSONArray(message.getString("value"));
        for (int i = 0; i < outerArray.length(); i++) {
            JSONObject miniMsg = outerArray.getJSONObject(i);
            Message msg = new Message();
            JSONObject object = new JSONObject();
            object.put("content", miniMsg.getString("message_text"));
            object.put("subtype", "501");
            msg.setContent(object.toString());
            msg.setCreated_at(miniMsg.optString("created_at"));
            msg.setSender_id(miniMsg.optString("sender_id"));
            msg.setMessage_type(messageType);
            msg.is_read = 0;
            msg.is_come = 1;
            // The id is the negated time, raised past the last id handed out. For example, time
            // 1000 gives "-1000", or "-1001" if 1000 was already used. This keeps the ids distinct.
            long messageId = -nextId();
            msg.message_id = messageId + "";
            messages.add(msg);
        }
        return true;
    }
}
