/*
 * Reads a page of topics from a DataResponseParser response: parseMap, which the base parse() runs
 * first, stores the "more" flag from "map" in hasMore, and parseData then deserialises "data" into
 * TopicInfo, prepares each topic and copies hasMore onto the result.
 */
package com.obteria.macyandlarry.parser;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.obteria.macyandlarry.entity.Topic;
import com.obteria.macyandlarry.entity.TopicAttach;
import com.obteria.macyandlarry.entity.TopicInfo;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.utils.GsonUtil;

import java.util.List;

public class TopicInfoParser extends DataResponseParser {
    /**
     * Set only when "map" has "more", so otherwise it keeps the value from an earlier parse on the
     * same instance, starting at false.
     */
    private boolean hasMore;

    @Override
    public Object parseData(JsonElement dataJson) throws DataParseError {
        return parseTopicInfo(dataJson);
    }

    @Override
    public Object parseMap(JsonElement mapJson) {
        return parseMoreFlag(mapJson);
    }

    public TopicInfo parseTopicInfo(JsonElement jsonElement) throws DataParseError {
        try {
            TopicInfo topics = GsonUtil.fromJson(jsonElement, new TopicInfoType());
            if (topics != null && topics.hasContent()) {
                List<Topic> topicList = topics.items;
                for (Topic item : topicList) {
                    // buildTotalComment is called on each topic, and any non-null cattList is also
                    // serialised into attachListJson with a TopicAttachListType token.
                    item.buildTotalComment();
                    if (item.cattList != null) {
                        TypeToken<List<TopicAttach>> typeToken = new TopicAttachListType();
                        item.attachListJson = GsonUtil.toJson(item.cattList,typeToken.getType());
                    }
                }
            }
            topics.has_more = hasMore;
            return topics;
        } catch (Exception e) {
            e.printStackTrace();
            throw new DataParseError(e);
        }
    }

    public TopicInfo parseMoreFlag(JsonElement jsonElement) {
        try {
            if (jsonElement.getAsJsonObject().has("more")) {
                // Exceptions while reading the flag are printed and ignored, leaving hasMore
                // unchanged.
                hasMore = jsonElement.getAsJsonObject().get("more").getAsBoolean();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
