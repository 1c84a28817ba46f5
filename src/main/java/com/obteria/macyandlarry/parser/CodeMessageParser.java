/*
 * Reads the nested "status" object of a JSON response into a CodeMessage holding its code and
 * message; parse() forwards to parseCodeMessage.
 */
package com.obteria.macyandlarry.parser;

import com.obteria.macyandlarry.entity.CodeMessage;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.http.listener.Parser;

import org.json.JSONObject;

public class CodeMessageParser implements Parser {

    public CodeMessage parseCodeMessage(String str) throws DataParseError{
        CodeMessage codeMsg = null;
        try{
            JSONObject jsonObj = new JSONObject(str);
            // No "status" key means null is returned; when it exists, both "code" and "message"
            // must be present or the lookup throws and becomes DataParseError.
            if(jsonObj.has("status")){

                JSONObject codeMessageJson = jsonObj.getJSONObject("status");
                codeMsg = new CodeMessage();
                codeMsg.setCode(codeMessageJson.getString("code"));
                codeMsg.setMessage(codeMessageJson.getString("message"));
            }
        }catch(Exception e){
            e.printStackTrace();
            throw new DataParseError(e);
        }
        return codeMsg;
    }

    @Override
    public Object parse(String json) throws DataParseError {
        return parseCodeMessage(json);
    }
}
