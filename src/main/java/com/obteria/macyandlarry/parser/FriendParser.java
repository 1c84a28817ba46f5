package com.obteria.macyandlarry.parser;

import com.obteria.macyandlarry.entity.Friend;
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
        Friend friend = new Friend();
        friend.setUserId(obj.optString("id", null));
        friend.setRegisterName(obj.optString("name", null));
        friend.setRealName(obj.optString("real_name", null));
        friend.setType(obj.optString("user_type", null));
        friend.setMobile(obj.optString("mobile", null));
        friend.setHeader_image_url(obj.optString("header_image_url", null));
        return friend;
    }
}
