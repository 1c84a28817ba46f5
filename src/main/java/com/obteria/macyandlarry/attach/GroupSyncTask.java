package com.obteria.macyandlarry.attach;

import android.content.Context;
import android.content.Intent;

import com.obteria.macyandlarry.database.FriendGroupDao;
import com.obteria.macyandlarry.entity.FriendGroup;
import com.obteria.macyandlarry.net.ApiClient;
import com.obteria.macyandlarry.util.DeviceUtil;
import com.obteria.macyandlarry.util.UserSession;

/**
 * A pushed group change (type 202): fetches the group from the server and stores it, replacing
 * the local copy, then tells an open group info screen ("broadcastgroupnotify") to reload. Runs
 * off the main thread.
 */
public class GroupSyncTask {
    private final String groupId;

    public GroupSyncTask(String messageType, String groupId, Context context) {
        this.groupId = groupId;
    }

    /** True when the group was fetched and stored. */
    public boolean sync(Context context) {
        try {
            UserSession us = UserSession.getInstance(context);
            FriendGroup group = ApiClient.getInstance(context).fetchFriendGroup(us.getRegisterName(), us.getPassword(),
                    DeviceUtil.getDeviceId(context), groupId, us.getSchool_id());
            boolean saved = group != null && new FriendGroupDao().saveFriendGroup(context, group);
            if (saved) {
                context.sendBroadcast(new Intent("broadcastgroupnotify"));
            }
            return saved;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
