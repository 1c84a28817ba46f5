/*
 * Handles a chat-group message by starting a GroupSyncTask for an element of the "value" array,
 * passing the numeric message type as a string, and returns that sync's result from parse. store
 * only logs and returns true.
 */
package com.obteria.macyandlarry.group.sync;

import android.content.Context;

import com.obteria.macyandlarry.attach.GroupSyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatGroupHandler extends BaseMessageHandler {


    public ChatGroupHandler(Context context, JSONObject json) {
        super(context, json);
    }

    @Override
    public boolean parse() throws JSONException {
        boolean result = false;
        super.parse();
        // value is read as a string and then reparsed, so the field works whether it holds a JSON
        // array or the array's text form.
        String messageValue = message.getString("value");
        JSONArray jsonArray = new JSONArray(messageValue);
        for (int i = 0; i < jsonArray.length(); i++) {
            // 可能有多个消息
            JSONObject jsonItem = jsonArray.getJSONObject(i);
            String groupId = jsonItem.getString("group_id");
            // Only one element is synced: the break ends the loop after the first sync, and a
            // missing "group_id" throws out of parse instead.
            if (groupId != null) {
                GroupSyncTask messageSyncHandler = new GroupSyncTask(String.valueOf(messageType), groupId, context);
                result = messageSyncHandler.sync(context);
                break;
            }
        }
        return result;

    }


    @Override
    public boolean store() {
        super.store();
        return true;
    }

}
