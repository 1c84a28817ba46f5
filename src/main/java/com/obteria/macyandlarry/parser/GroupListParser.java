/*
 * Turns a group-list reply into a Group of FriendGroup, reading each element and its members
 * through FriendGroupParser.readGroup.
 */
package com.obteria.macyandlarry.parser;

import com.obteria.macyandlarry.entity.FriendGroup;
import com.obteria.macyandlarry.entity.Group;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.http.listener.Parser;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads every group of "groups" (each the object FriendGroupParser reads) into a Group of
 * FriendGroup, in order.
 */
public class GroupListParser implements Parser {

    @Override
    public Object parse(String json) throws DataParseError {
        try {
            JSONObject jsonObj = new JSONObject(json);
            Group<FriendGroup> groups = new Group<FriendGroup>();
            JSONArray array = jsonObj.optJSONArray("groups");
            // A missing "groups" array gives an empty group rather than null or an error.
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    groups.add(FriendGroupParser.readGroup(array.getJSONObject(i)));
                }
            }
            return groups;
        } catch (Exception e) {
            // One bad group or member fails the whole list, and nothing read before it is
            // returned.
            e.printStackTrace();
            throw new DataParseError(e);
        }
    }
}
