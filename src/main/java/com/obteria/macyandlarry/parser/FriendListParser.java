/*
 * Builds a list of Friend objects from the "users_profile" array of a JSON response; parse
 * delegates to parseFriendList, which hands each array element to a FriendProfileReader and keeps
 * the results in array order.
 */
package com.obteria.macyandlarry.parser;

import com.obteria.macyandlarry.entity.Friend;
import com.obteria.macyandlarry.reader.FriendProfileReader;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.http.listener.Parser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FriendListParser implements Parser {


    @Override
    public Object parse(String in) throws DataParseError {
        return parseFriendList(in);
    }
    public List<Friend> parseFriendList(String source) throws DataParseError{
        try {
            JSONObject jsonObject = new JSONObject(source);
            List<Friend> friends = null;

            // An absent key gives null, while an empty array gives an empty list.
            if(jsonObject.has("users_profile")){
                friends = new ArrayList<>();
                // One reader is reused for every element.
                FriendProfileReader friendProfileReader = new FriendProfileReader();
                JSONArray array = jsonObject.getJSONArray("users_profile");
                for (int i = 0; i < array.length(); i++) {
                    Friend friend = friendProfileReader.parseFriend(array.getJSONObject(i));
                    friends.add(friend);
                }
            }

            return friends;
        } catch (Exception e) {
            e.printStackTrace();
            throw new DataParseError(e);
        }


    }
}
