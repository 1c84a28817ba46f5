package com.obteria.macyandlarry.reader;

import com.obteria.macyandlarry.entity.Friend;

import org.json.JSONObject;

/**
 * Reads one person of a profile list (the keys UserParser reads for a profile).
 */
public class FriendProfileReader {

    public Friend parseFriend(JSONObject obj) {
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
