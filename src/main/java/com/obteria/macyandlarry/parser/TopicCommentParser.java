/*
 * Reads the "data" element of a DataResponseParser response into a TopicComment with plain Gson;
 * "map" has no effect, since parseMap returns null and stores nothing.
 */
package com.obteria.macyandlarry.parser;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.obteria.macyandlarry.entity.TopicComment;
import com.valrivel.common.exception.DataParseError;

public class TopicCommentParser extends DataResponseParser {

    @Override
    public Object parseData(JsonElement dataJson) throws DataParseError {
        return parseTopicComment(dataJson);
    }

    @Override
    public Object parseMap(JsonElement mapJson) {
        return defaultTopicComment(mapJson);
    }

    public TopicComment parseTopicComment(JsonElement jsonElement) throws DataParseError {
        try {
            // A JSON null "data" yields null; a shape Gson cannot map is printed and rethrown as
            // DataParseError.
            return new Gson().fromJson(jsonElement, TopicComment.class);
        } catch (Exception e) {
            e.printStackTrace();
            throw new DataParseError(e);
        }
    }

    public TopicComment defaultTopicComment(JsonElement jsonElement) {
        return null;
    }
}
