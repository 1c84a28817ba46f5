package com.obteria.macyandlarry.database;

import com.google.gson.reflect.TypeToken;
import com.obteria.macyandlarry.entity.TopicAttach;

import java.util.List;

/**
 * Subclassing keeps the List<TopicAttach> type argument available at runtime for Gson.
 */
class TopicAttachListToken extends TypeToken<List<TopicAttach>> {
}
