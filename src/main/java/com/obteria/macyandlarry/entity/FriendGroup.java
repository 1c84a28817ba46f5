package com.obteria.macyandlarry.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A group (群组) as kept in t_groupFriend: one row per member (user_id), each carrying the group's
 * id (g_id), name, creator, saved-to-contacts flag ("1"/"0") and type (group_type, "CG" for a
 * chat group).
 */
@DatabaseTable(tableName = "t_groupFriend")
public class FriendGroup implements Serializable {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(columnName = "g_id")
    private String groupId;
    @DatabaseField(columnName = "GROUPNAME")
    private String groupName;
    @DatabaseField(columnName = "CREATEID")
    private String creatorId;
    @DatabaseField(columnName = "save")
    private String save;
    @DatabaseField(columnName = "group_type")
    private String userType;
    @DatabaseField(columnName = "user_id")
    private String userId;
    @DatabaseField(columnName = "grade_id")
    private String gradeId;
    /** The members, as the server sends them; each is stored as its own row. */
    private Group<Friend> friends = new Group<Friend>();

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getSave() {
        return save;
    }

    public void setSave(String save) {
        this.save = save;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public Group<Friend> getFriends() {
        return friends;
    }

    public void setFriends(Group<Friend> friends) {
        this.friends = friends;
    }
}
