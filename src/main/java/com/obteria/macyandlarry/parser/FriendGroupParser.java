/*
 * Reads one group object and its members. readGroup is the reader that GroupCreateParser and
 * GroupListParser also call for each group object, while parse adds only the lookup of the
 * top-level "group" key.
 */
package com.obteria.macyandlarry.parser;

import com.obteria.macyandlarry.entity.Friend;
import com.obteria.macyandlarry.entity.FriendGroup;
import com.obteria.macyandlarry.entity.Group;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.http.listener.Parser;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads one group from "group": group_id, group_name, creator_id, save, group_type, grade_id and
 * its "members" (profiles). Returns null when "group" is absent.
 */
public class FriendGroupParser implements Parser {

    @Override
    public Object parse(String json) throws DataParseError {
        try {
            JSONObject jsonObj = new JSONObject(json);
            if (!jsonObj.has("group")) {
                return null;
            }
            return readGroup(jsonObj.getJSONObject("group"));
        } catch (Exception e) {
            // Any failure, including a malformed member, is wrapped in DataParseError, and no
            // partial group is returned.
            e.printStackTrace();
            throw new DataParseError(e);
        }
    }

    /**
     * Throws on a member entry that is not a JSON object, and the callers wrap that in
     * DataParseError.
     */
    static FriendGroup readGroup(JSONObject obj) throws Exception {
        FriendGroup group = new FriendGroup();
        // optString with a null fallback leaves an absent key as null rather than an empty string.
        group.setGroupId(obj.optString("group_id", null));
        group.setGroupName(obj.optString("group_name", null));
        group.setCreatorId(obj.optString("creator_id", null));
        group.setSave(obj.optString("save", null));
        group.setUserType(obj.optString("group_type", null));
        group.setGradeId(obj.optString("grade_id", null));
        Group<Friend> members = new Group<Friend>();
        JSONArray array = obj.optJSONArray("members");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                members.add(FriendParser.readFriend(array.getJSONObject(i)));
            }
        }
        // Members are always set, as an empty group when "members" is absent.
        group.setFriends(members);
        return group;
    }
}
