/*
 * GroupMessageSync variant whose parse fetches group chat info by messageType through
 * QueryRequests and sets a new MessageDao. parse succeeds only when that info is found, and
 * storing is left to GroupMessageSync.
 */
package com.obteria.macyandlarry.group.sync;

import android.content.Context;

import com.obteria.macyandlarry.database.MessageDao;
import com.obteria.macyandlarry.request2.QueryRequests;

import org.json.JSONObject;

public class ResourceLoadHandler extends GroupMessageSync {

    public ResourceLoadHandler(Context context, JSONObject json) {
        super(context, json);
    }

    @Override
    public boolean parse() {
        groupInfo = QueryRequests.getGroupChatInfo(context, messageType);
        messageStore = new MessageDao();
        return groupInfo != null;
    }

    @Override
    public boolean store() {
        return super.store();
    }
}
