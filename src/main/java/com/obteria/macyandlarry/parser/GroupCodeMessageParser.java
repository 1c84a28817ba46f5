package com.obteria.macyandlarry.parser;

import com.obteria.macyandlarry.entity.CodeMessage;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.http.listener.Parser;

import org.json.JSONObject;

/**
 * Reads a group call's reply, where "code" and "message" stand at the top level rather than under
 * "status". Code "1" is success; any other code fails with the message as its text.
 */
public class GroupCodeMessageParser implements Parser {

    @Override
    public Object parse(String json) throws DataParseError {
        CodeMessage codeMsg;
        try {
            JSONObject jsonObj = new JSONObject(json);
            codeMsg = new CodeMessage(jsonObj.optString("code"), jsonObj.optString("message"));
        } catch (Exception e) {
            e.printStackTrace();
            throw new DataParseError(e);
        }
        if (!codeMsg.isSuccess()) {
            throw new DataParseError(codeMsg.getMessage());
        }
        return codeMsg;
    }
}
