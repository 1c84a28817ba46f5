/*
 * Deserialises the "msg_tpls" element of a JSON response into TemplateContent objects through
 * GsonUtil and a TemplateContentListType token; parse() forwards to parseTemplateContents.
 */
package com.obteria.macyandlarry.parser;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obteria.macyandlarry.entity.TemplateContent;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.http.listener.Parser;
import com.valrivel.common.utils.GsonUtil;

import java.util.List;

public class TemplateContentListParser implements Parser {

    public List<TemplateContent> parseTemplateContents(String json) throws DataParseError {
        try {
            JsonParser parser = new JsonParser();
            JsonObject object = parser.parse(json).getAsJsonObject();
            if (object.has("msg_tpls")) {
                return GsonUtil.fromJson(object.get("msg_tpls"), new TemplateContentListType());
            }
            // No "msg_tpls" key gives null, not an empty list.
            return null;
        } catch (Exception e) {
            // Failures, including text that is not a JSON object, are wrapped in DataParseError
            // without being printed.
            throw new DataParseError(e);
        }
    }

    @Override
    public Object parse(String json) throws DataParseError {
        return parseTemplateContents(json);
    }

}
