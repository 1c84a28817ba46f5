/*
 * Base for responses shaped as {"map": ..., "data": ...}: parse() reads the text with Gson,
 * insists on "data", offers "map" to parseMap first and returns whatever parseData builds from
 * "data".
 */
package com.obteria.macyandlarry.parser;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.http.listener.Parser;

public abstract class DataResponseParser<T> implements Parser<T> {

    @Override
    public final T parse(String json) throws DataParseError {
        JsonParser parser = new JsonParser();
        JsonObject jsonObj = parser.parse(json).getAsJsonObject();
        if (!jsonObj.has("data")) {
            throw new DataParseError("数据格式有误");
        }
        // parseMap runs before parseData and its return value is dropped, so a subclass can use it
        // only to set state that parseData then reads.
        if (jsonObj.has("map")) {
            JsonElement mapJson = jsonObj.get("map");
            parseMap(mapJson);
        }
        JsonElement dataJson = jsonObj.get("data");
        return parseData(dataJson);
    }

    public abstract T parseData(JsonElement dataJson) throws DataParseError;

    public abstract T parseMap(JsonElement mapJson);
}
