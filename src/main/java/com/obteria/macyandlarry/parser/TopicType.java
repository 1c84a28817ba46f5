/*
 * Gson type token for Topic, used by TopicParser with GsonUtil.
 */
package com.obteria.macyandlarry.parser;

import com.google.gson.reflect.TypeToken;
import com.obteria.macyandlarry.entity.Topic;

@SuppressWarnings("serial")
class TopicType extends TypeToken<Topic> {
}
