/*
 * Reads the "data" element of a DataResponseParser response into a TopicLike with plain Gson;
 * "map" has no effect because parseMap returns null and stores nothing.
 */
package com.obteria.macyandlarry.parser;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.obteria.macyandlarry.entity.TopicLike;
import com.valrivel.common.exception.DataParseError;

public class TopicLikeParser extends DataResponseParser {

    @Override
    public Object parseData(JsonElement dataJson) throws DataParseError {
        return parseTopicLike(dataJson);
    }

    @Override
    public Object parseMap(JsonElement mapJson) {
        return defaultTopicLike(mapJson);
    }

    public TopicLike parseTopicLike(JsonElement jsonElement) throws DataParseError {
        try {
            // JSON null data yields null; a shape Gson cannot map is printed and rethrown as
            // DataParseError.
            return new Gson().fromJson(jsonElement, TopicLike.class);
        } catch (Exception e) {
            e.printStackTrace();
            throw new DataParseError(e);
        }
    }

    public TopicLike defaultTopicLike(JsonElement jsonElement) {
        return null;
    }
}
