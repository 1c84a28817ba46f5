/*
 * LocalProcessor for the mode-three teacher-groups request, holding the joined groups collected by
 * the previous stage.
 */
package com.obteria.macyandlarry.contact.net;

import android.content.Context;

import com.obteria.macyandlarry.database.FriendGroupDao;
import com.obteria.macyandlarry.entity.FriendGroup;
import com.obteria.macyandlarry.entity.Group;
import com.valrivel.common.exception.DBError;
import com.valrivel.common.http.listener.LocalProcessor;

class GroupReplaceProcessor implements LocalProcessor<Group<FriendGroup>> {
    /**
     * The collection from GroupsForTeacherListener; this processor adds to it, so it must be
     * non-null.
     */
    private final Group groups;

    GroupReplaceProcessor(Group groups)
    {
        this.groups = groups;
    }

    @Override
    public void save2Local(Context context, Group<FriendGroup> frontGroups) throws DBError {
        saveAndClearGroups(context, frontGroups);
    }

    // Moves the fetched groups into the collected ones, then stores them all.
    public void saveAndClearGroups(Context context, Group<FriendGroup> frontGroups) throws DBError {
        groups.addAll(frontGroups);
        // After the move the parsed response object is left empty, while groups holds the joined
        // and teacher groups for the single saveAll.
        frontGroups.clear();
        new FriendGroupDao().saveAll(context, groups);
    }
}
