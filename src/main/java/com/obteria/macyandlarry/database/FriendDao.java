package com.obteria.macyandlarry.database;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.obteria.macyandlarry.entity.Friend;
import com.obteria.macyandlarry.entity.Group;
import com.obteria.macyandlarry.util.PreferenceUtil;

/**
 * Friend rows (t_friend), keyed by user id. Failures are printed and read as no row.
 */
public class FriendDao {

    private RuntimeExceptionDao<Friend, String> dao(Context context) {
        return DbHelper.getInstance(context).getDao(Friend.class);
    }

    /**
     * Returns null when there is no row or the id is empty.
     */
    public Friend getFriend(Context context, String userId) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        try {
            return dao(context).queryForId(userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public Friend queryFriend(Context context, String userId) {
        return getFriend(context, userId);
    }

    public Friend findFriend(Context context, String userId) {
        return getFriend(context, userId);
    }

    /**
     * The friend's real name, or "" when unknown.
     */
    public String getFriendName(Context context, String userId) {
        Friend friend = getFriend(context, userId);
        if (friend == null || friend.getRealName() == null) {
            return "";
        }
        return friend.getRealName();
    }

    public String getUserName(Context context, String userId) {
        return getFriendName(context, userId);
    }

    public String getNameById(Context context, String userId) {
        return getFriendName(context, userId);
    }

    public String getTrueName(Context context, String userId) {
        return getFriendName(context, userId);
    }

    /**
     * Inserts the friend, or updates the row of the same user id.
     */
    public boolean saveFriend(Context context, Friend friend) {
        try {
            return dao(context).createOrUpdate(friend).getNumLinesChanged() > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean saveAll(Context context, Group<Friend> friends) {
        boolean result = true;
        for (Friend friend : friends) {
            result &= saveFriend(context, friend);
        }
        return result;
    }

    /**
     * A setting kept in the preferences under the key; "" when not set.
     */
    public String getConfigValue(Context context, String key) {
        return PreferenceUtil.getString(context, key, "");
    }
}
