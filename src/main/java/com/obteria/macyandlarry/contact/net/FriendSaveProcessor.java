/*
 * LocalProcessor for loadAllProfiles that writes the parsed Friend group to the local database.
 */
package com.obteria.macyandlarry.contact.net;

import android.content.Context;

import com.obteria.macyandlarry.database.FriendDao;
import com.obteria.macyandlarry.entity.Friend;
import com.obteria.macyandlarry.entity.Group;
import com.valrivel.common.exception.DBError;
import com.valrivel.common.http.listener.LocalProcessor;

class FriendSaveProcessor implements LocalProcessor<Group<Friend>> {

    @Override
    public void save2Local(Context context, Group<Friend> frontFriends) throws DBError {
        saveFriends(context, frontFriends);
    }

    public void saveFriends(Context context, Group<Friend> frontFriends) throws DBError {
        // A new FriendDao is created per call and given the whole group in one saveAll. A DBError
        // from it propagates to the request.
        new FriendDao().saveAll(context, frontFriends);
    }
}
