/*
 * Gson type token for List<TopicAttach>, used by TopicInfoParser when serialising attachment
 * lists.
 */
package com.obteria.macyandlarry.parser;

import com.google.gson.reflect.TypeToken;
import com.obteria.macyandlarry.entity.TopicAttach;

import java.util.List;

class TopicAttachListType extends TypeToken<List<TopicAttach>> {
}
