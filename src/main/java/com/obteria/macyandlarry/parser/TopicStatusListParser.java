/*
 * Reads the "data" array of a DataResponseParser response into a list of TopicStatus through
 * GsonUtil and a TopicStatusListType token; "map" is ignored since parseMap returns null.
 */
package com.obteria.macyandlarry.parser;

import com.google.gson.JsonElement;
import com.obteria.macyandlarry.entity.TopicStatus;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.utils.GsonUtil;

import java.util.List;

public class TopicStatusListParser extends DataResponseParser {
    private boolean flag;

    @Override
    public Object parseData(JsonElement dataJson) throws DataParseError {
        return parseTopicStatuses(dataJson);
    }

    @Override
    public Object parseMap(JsonElement mapJson) {
        return defaultTopicStatuses(mapJson);
    }

    public List<TopicStatus> parseTopicStatuses(JsonElement jsonElement) throws DataParseError {
        try {
            // Any failure is printed and rethrown as DataParseError.
            return GsonUtil.fromJson(jsonElement, new TopicStatusListType());
        } catch (Exception e) {
            e.printStackTrace();
            throw new DataParseError(e);
        }
    }

    public List<TopicStatus> defaultTopicStatuses(JsonElement jsonElement) {
        return null;
    }
}
