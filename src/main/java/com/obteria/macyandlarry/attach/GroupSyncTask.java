package com.obteria.macyandlarry.attach;

import android.content.Context;

import com.obteria.macyandlarry.database.FriendGroupDao;
import com.obteria.macyandlarry.entity.FriendGroup;
import com.obteria.macyandlarry.net.ApiClient;
import com.obteria.macyandlarry.util.DeviceUtil;
import com.obteria.macyandlarry.util.UserSession;

/**
 * A pushed group change (type 202): fetches the group from the server and stores it, replacing
 * the local copy. Runs off the main thread.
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
            return group != null && new FriendGroupDao().saveFriendGroup(context, group);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
