package com.obteria.macyandlarry.activity;

import com.google.gson.reflect.TypeToken;

import java.util.Set;

/**
 * The receiver ids MessageStatic is given, as a JSON array.
 */
class MessageStaticIdsToken extends TypeToken<Set<String>> {
}
