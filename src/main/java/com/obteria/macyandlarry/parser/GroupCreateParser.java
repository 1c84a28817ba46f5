/*
 * Reads a create-group reply with FriendGroupParser.readGroup and uses the raw reply as the error
 * text when it has no group.
 */
package com.obteria.macyandlarry.parser;

import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.http.listener.Parser;

import org.json.JSONObject;

/**
 * Reads the group the server made, from "group" (the same object FriendGroupParser reads).
 */
public class GroupCreateParser implements Parser {

    @Override
    public Object parse(String json) throws DataParseError {
        try {
            JSONObject jsonObj = new JSONObject(json);
            if (!jsonObj.has("group")) {
                // Unlike FriendGroupParser, a missing group is an error here.
                throw new DataParseError(json);
            }
            return FriendGroupParser.readGroup(jsonObj.getJSONObject("group"));
        } catch (DataParseError e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw new DataParseError(e);
        }
    }
}
