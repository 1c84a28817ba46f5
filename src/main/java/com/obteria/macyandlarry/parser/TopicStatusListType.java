/*
 * Gson type token for List<TopicStatus>, used by TopicStatusListParser to deserialise the data
 * array.
 */
package com.obteria.macyandlarry.parser;

import com.google.gson.reflect.TypeToken;
import com.obteria.macyandlarry.entity.TopicStatus;

import java.util.List;

@SuppressWarnings("serial")
class TopicStatusListType extends TypeToken<List<TopicStatus>> {
}
