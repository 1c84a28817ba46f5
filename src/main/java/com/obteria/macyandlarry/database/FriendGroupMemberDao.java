package com.obteria.macyandlarry.database;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.obteria.macyandlarry.entity.FriendGroup;
import com.obteria.macyandlarry.entity.Group;
import com.valrivel.common.exception.DBError;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Member rows of t_groupFriend: turns raw rows into FriendGroups and rewrites a group's members.
 */
public class FriendGroupMemberDao {

    /**
     * One FriendGroup per row of "select * from t_groupFriend ...".
     */
    public List<FriendGroup> toFriendGroups(List<ArrayMap> rows) {
        List<FriendGroup> groups = new ArrayList<FriendGroup>();
        if (rows == null) {
            return groups;
        }
        for (ArrayMap row : rows) {
            FriendGroup group = new FriendGroup();
            group.setGroupId(FriendGroupDao.asString(row.get("g_id")));
            group.setGroupName(FriendGroupDao.asString(row.get("GROUPNAME")));
            group.setCreatorId(FriendGroupDao.asString(row.get("CREATEID")));
            group.setSave(FriendGroupDao.asString(row.get("save")));
            group.setUserType(FriendGroupDao.asString(row.get("group_type")));
            group.setUserId(FriendGroupDao.asString(row.get("user_id")));
            group.setGradeId(FriendGroupDao.asString(row.get("grade_id")));
            groups.add(group);
        }
        return groups;
    }

    /**
     * Adds the given user ids to the group's members (one row each, with the group's own fields);
     * ids already in the group keep their row.
     */
    public boolean saveMembers(Context context, String groupId, Set<String> userIds) throws DBError {
        FriendGroupDao groupDao = new FriendGroupDao();
        FriendGroup group = groupDao.findByGroupId(context, groupId);
        if (group == null) {
            group = new FriendGroup();
            group.setGroupId(groupId);
        }
        List<String> memberIds = new ArrayList<String>();
        Group<FriendGroup> rows = groupDao.getGroupById(context, groupId);
        if (rows != null) {
            for (FriendGroup member : rows) {
                memberIds.add(member.getUserId());
            }
        }
        boolean result = true;
        for (String userId : userIds) {
            if (memberIds.contains(userId)) {
                continue;
            }
            FriendGroup row = FriendGroupDao.copyOf(group);
            row.setUserId(userId);
            result &= groupDao.insert(context, row);
        }
        return result;
    }
}
