/*
 * Reads a single profile reply. readFriend is where a profile object becomes a Friend, and
 * AllProfilesParser and FriendGroupParser also use it for list elements and group members.
 */
package com.obteria.macyandlarry.parser;

import com.obteria.macyandlarry.entity.Friend;
import com.obteria.macyandlarry.reader.FriendProfileReader;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.http.listener.Parser;

import org.json.JSONObject;

/**
 * Reads one person from "profile" (the keys UserParser reads). Returns null when "profile" is
 * absent.
 */
public class FriendParser implements Parser {

    @Override
    public Object parse(String json) throws DataParseError {
        try {
            JSONObject jsonObj = new JSONObject(json);
            if (!jsonObj.has("profile")) {
                return null;
            }
            return readFriend(jsonObj.getJSONObject("profile"));
        } catch (Exception e) {
            e.printStackTrace();
            throw new DataParseError(e);
        }
    }

    static Friend readFriend(JSONObject obj) {
        // Creates a new FriendProfileReader for each profile, so no reader instance is shared
        // between calls.
        return new FriendProfileReader().parseFriend(obj);
    }
}
