/*
 * Reads the "data" element of a DataResponseParser response into a Topic through GsonUtil and a
 * TopicType token; parseMap returns null, so "map" has no effect.
 */
package com.obteria.macyandlarry.parser;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.obteria.macyandlarry.entity.Topic;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.utils.GsonUtil;

public class TopicParser extends DataResponseParser {

    @Override
    public Object parseData(JsonElement dataJson) throws DataParseError {
        return parseTopic(dataJson);
    }

    @Override
    public Object parseMap(JsonElement mapJson) {
        return defaultTopic(mapJson);
    }

    public Topic parseTopic(JsonElement jsonElement) throws DataParseError {
        TypeToken<Topic> typeToken = new TopicType();
        // A null or JSON null element gives null without calling GsonUtil; there is no try block,
        // so exceptions from GsonUtil pass through unchanged.
        return (jsonElement == null || jsonElement.isJsonNull()) ? null : (Topic) GsonUtil.fromJson(jsonElement, typeToken.getType());
    }

    public Topic defaultTopic(JsonElement jsonElement) {
        return null;
    }
}
