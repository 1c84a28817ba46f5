/*
 * Captures List<String> so Gson can deserialize the input of parseStringList.
 */
package com.obteria.macyandlarry.database;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListTypeToken extends TypeToken<List<String>> {
}
