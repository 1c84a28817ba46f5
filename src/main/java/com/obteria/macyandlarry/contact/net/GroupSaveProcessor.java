/*
 * LocalProcessor for the parent-groups request, holding the joined-groups object from
 * loadJoinedGroups.
 */
package com.obteria.macyandlarry.contact.net;

import android.content.Context;

import com.obteria.macyandlarry.database.FriendGroupDao;
import com.obteria.macyandlarry.entity.FriendGroup;
import com.obteria.macyandlarry.entity.Group;
import com.valrivel.common.exception.DBError;
import com.valrivel.common.http.listener.LocalProcessor;

/**
 * Adds the fetched groups to the previously loaded ones and stores them all.
 */
class GroupSaveProcessor implements LocalProcessor<Group<FriendGroup>> {
    /**
     * The same Group object the first request's listener received, not a copy, so it grows in
     * place and must be non-null.
     */
    private final Group groups;

    GroupSaveProcessor(Group groups) {
        this.groups = groups;
    }

    @Override
    public void save2Local(Context context, Group<FriendGroup> frontGroups) throws DBError {
        saveGroups(context, frontGroups);
    }

    public void saveGroups(Context context, Group<FriendGroup> frontGroups) throws DBError {
        // Unlike GroupReplaceProcessor, frontGroups is left filled after its elements are
        // appended.
        groups.addAll(frontGroups);
        new FriendGroupDao().saveAll(context, groups);
    }
}
