/*
 * Captures HashMap<String, String> for Gson in parseStringMap, because generic types are erased at
 * runtime.
 */
package com.obteria.macyandlarry.database;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class StringMapTypeToken extends TypeToken<HashMap<String, String>> {
}
