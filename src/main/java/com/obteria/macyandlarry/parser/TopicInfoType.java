/*
 * Gson type token for TopicInfo, handed to GsonUtil by TopicInfoParser.
 */
package com.obteria.macyandlarry.parser;

import com.google.gson.reflect.TypeToken;
import com.obteria.macyandlarry.entity.TopicInfo;

class TopicInfoType extends TypeToken<TopicInfo> {
}
