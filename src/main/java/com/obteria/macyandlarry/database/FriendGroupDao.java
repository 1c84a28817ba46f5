package com.obteria.macyandlarry.database;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.obteria.macyandlarry.UxinApplication;
import com.obteria.macyandlarry.entity.Friend;
import com.obteria.macyandlarry.entity.FriendGroup;
import com.obteria.macyandlarry.entity.Group;
import com.obteria.macyandlarry.util.UserSession;

import java.util.List;

/**
 * Groups in t_groupFriend. A group is kept as one row per member; group-level fields (name,
 * creator, saved flag, type) are repeated on every row. Failures are printed and read as no row.
 */
public class FriendGroupDao {

    private RuntimeExceptionDao<FriendGroup, Integer> dao(Context context) {
        return DbHelper.getInstance(context).getDao(FriendGroup.class);
    }

    public boolean hasFriendGroup(Context context, String groupId) {
        return findByGroupId(context, groupId) != null;
    }

    /**
     * The first row of the group, or null.
     */
    public FriendGroup findByGroupId(Context context, String groupId) {
        try {
            return dao(context).queryBuilder().where().eq("g_id", groupId).queryForFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public FriendGroup findGroup(Context context, String groupId) {
        return findByGroupId(context, groupId);
    }

    public String getGroupName(Context context, String groupId) {
        FriendGroup group = findByGroupId(context, groupId);
        return group != null ? group.getGroupName() : "";
    }

    /**
     * The group's rows as a Group carrying its name, creator and saved flag; null when there is no
     * row.
     */
    public Group getGroupById(Context context, String groupId) {
        try {
            List<FriendGroup> rows = dao(context).queryBuilder().where().eq("g_id", groupId).query();
            if (rows.isEmpty()) {
                return null;
            }
            Group<FriendGroup> group = new Group<FriendGroup>();
            group.addAll(rows);
            FriendGroup first = rows.get(0);
            group.setGROUPNAME(first.getGroupName());
            group.setCREATEID(first.getCreatorId());
            group.setSave(first.getSave());
            return group;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Stores a group fetched from the server: its old rows are replaced by one row per member, or
     * by a single row when the member list is empty. The members' profiles go to t_friend.
     */
    public boolean saveFriendGroup(Context context, FriendGroup group) {
        try {
            deleteGroup(context, group.getGroupId());
            Group<Friend> friends = group.getFriends();
            if (friends == null || friends.isEmpty()) {
                return dao(context).create(group) > 0;
            }
            boolean result = true;
            for (Friend friend : friends) {
                FriendGroup row = copyOf(group);
                row.setUserId(friend.getUserId());
                result &= dao(context).create(row) > 0;
                new FriendDao().saveFriend(context, friend);
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean saveAll(Context context, Group<FriendGroup> groups) {
        boolean result = true;
        for (FriendGroup group : groups) {
            result &= saveFriendGroup(context, group);
        }
        return result;
    }

    public boolean saveGroup(Context context, FriendGroup group) {
        return saveFriendGroup(context, group);
    }

    /**
     * Sets the name of a known group, or adds a row for a new one.
     */
    public boolean saveGroup(Context context, String groupId, String groupName) {
        if (hasFriendGroup(context, groupId)) {
            return updateGroupName(context, groupId, groupName);
        }
        FriendGroup group = new FriendGroup();
        group.setGroupId(groupId);
        group.setGroupName(groupName);
        return insert(context, group);
    }

    public boolean insert(Context context, FriendGroup group) {
        try {
            return dao(context).create(group) > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Writes the group-level fields of the given group onto all of its rows.
     */
    public boolean update(Context context, FriendGroup group) {
        try {
            UpdateBuilder<FriendGroup, Integer> builder = dao(context).updateBuilder();
            builder.updateColumnValue("GROUPNAME", group.getGroupName());
            builder.updateColumnValue("CREATEID", group.getCreatorId());
            builder.updateColumnValue("save", group.getSave());
            builder.updateColumnValue("group_type", group.getUserType());
            builder.where().eq("g_id", group.getGroupId());
            return builder.update() > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean updateGroupName(Context context, String groupId, String groupName) {
        try {
            UpdateBuilder<FriendGroup, Integer> builder = dao(context).updateBuilder();
            builder.updateColumnValue("GROUPNAME", groupName);
            builder.where().eq("g_id", groupId);
            return builder.update() > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean deleteGroup(Context context, String groupId) {
        try {
            DeleteBuilder<FriendGroup, Integer> builder = dao(context).deleteBuilder();
            builder.where().eq("g_id", groupId);
            return builder.delete() > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Groups matching the where clause (e.g. " where g_id='1' and group_type='CG'"), one Group per
     * group id, each carrying the group's name, creator and saved flag.
     */
    public Group<Group> queryGroups(Context context, String where) {
        Group<Group> groups = new Group<Group>();
        try {
            List<ArrayMap> rows = DbHelper.getInstance(context)
                    .sqlQueryObjectList("select g_id, GROUPNAME, CREATEID, save from t_groupFriend" + where + " group by g_id");
            for (ArrayMap row : rows) {
                Group group = new Group();
                group.setGROUPNAME(asString(row.get("GROUPNAME")));
                group.setCREATEID(asString(row.get("CREATEID")));
                group.setSave(asString(row.get("save")));
                groups.add(group);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return groups;
    }

    /**
     * The grade of the current user's class groups, "" when unknown.
     */
    public String getGradeId(Context context) {
        try {
            String userId = UserSession.getUser(context).getUserId();
            List<FriendGroup> rows = dao(context).queryBuilder().where().eq("user_id", userId)
                    .and().isNotNull("grade_id").query();
            if (!rows.isEmpty()) {
                return rows.get(0).getGradeId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The head teacher (creator) of the current user's class, as a contact holding just the id; or
     * null.
     */
    public Friend getCurrentFriend() {
        Context context = UxinApplication.getContext();
        try {
            FriendGroup row = dao(context).queryBuilder().where().eq("group_type", "BJ").and()
                    .eq("user_id", UserSession.getUser(context).getUserId()).queryForFirst();
            if (row != null && !TextUtils.isEmpty(row.getCreatorId())) {
                Friend friend = new Friend();
                friend.setUserId(row.getCreatorId());
                return friend;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    static FriendGroup copyOf(FriendGroup group) {
        FriendGroup row = new FriendGroup();
        row.setGroupId(group.getGroupId());
        row.setGroupName(group.getGroupName());
        row.setCreatorId(group.getCreatorId());
        row.setSave(group.getSave());
        row.setUserType(group.getUserType());
        row.setGradeId(group.getGradeId());
        return row;
    }

    static String asString(Object value) {
        return value == null ? null : String.valueOf(value);
    }
}
