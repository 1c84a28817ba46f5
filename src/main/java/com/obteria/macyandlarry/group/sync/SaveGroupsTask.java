/*
 * Creates a friend group locally for each group_id/group_name pair in the push's "value" array.
 * The work happens inside parse, after the base parse. store only calls the base store and reports
 * true.
 */
package com.obteria.macyandlarry.group.sync;

import android.content.Context;

import com.obteria.macyandlarry.database.FriendGroupDao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在推送时创建群。
 */
public class SaveGroupsTask extends BaseMessageHandler {

    public SaveGroupsTask(Context context, JSONObject message) {
        super(context, message);
    }

    /**
     * The result is that of the last saveGroup call, so three groups saved as true, false, true
     * yield true. An empty array gives false. A missing group_id or group_name makes getString
     * throw.
     */
    private boolean saveGroups(Context context, JSONObject message) throws JSONException {
        String value = message.getString("value");
        JSONArray array = new JSONArray(value);
        boolean ret = false;
        if (array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject innerObject = array.getJSONObject(i);
                String groupId = innerObject.getString("group_id");
                String groupName = innerObject.getString("group_name");
                if (groupId != null) {
                    FriendGroupDao db = new FriendGroupDao();
                    ret = db.saveGroup(context, groupId, groupName);
                }
            }

        }
        return ret;

    }

    @Override
    public boolean parse() throws JSONException {
        super.parse();
        return saveGroups(context, message);
    }

    @Override
    public boolean store() {
        super.store();
        return true;
    }

}
