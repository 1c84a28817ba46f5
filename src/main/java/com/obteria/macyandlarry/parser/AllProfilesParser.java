/*
 * Turns a profiles reply into a Group of Friend, reading each element with FriendParser.readFriend
 * so a person is read the same way here as in a single-profile reply.
 */
package com.obteria.macyandlarry.parser;

import com.obteria.macyandlarry.entity.Friend;
import com.obteria.macyandlarry.entity.Group;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.http.listener.Parser;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads every profile of "users_profile" into a Group of Friend, in order.
 */
public class AllProfilesParser implements Parser {

    @Override
    public Object parse(String json) throws DataParseError {
        try {
            JSONObject jsonObj = new JSONObject(json);
            Group<Friend> friends = new Group<Friend>();
            JSONArray array = jsonObj.optJSONArray("users_profile");
            // A missing "users_profile" array gives an empty group, not an error.
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    friends.add(FriendParser.readFriend(array.getJSONObject(i)));
                }
            }
            return friends;
        } catch (Exception e) {
            e.printStackTrace();
            throw new DataParseError(e);
        }
    }
}
