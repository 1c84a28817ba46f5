/*
 * Wraps one shared Gson instance for reading and writing JSON. Every reading overload turns any
 * exception from Gson into a DataParseError, so callers need to handle only that one checked
 * error. Input can be text or a JsonElement, and the target can be a Class, a Type or a TypeToken.
 */
package com.valrivel.common.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.valrivel.common.exception.DataParseError;

import java.lang.reflect.Type;

/**
 * Gson 转换。Any Gson failure while reading becomes a DataParseError.
 */
public class GsonUtil {
    /**
     * A single instance serves every call and keeps Gson's default settings.
     */
    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) throws DataParseError {
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            throw new DataParseError(e);
        }
    }

    public static <T> T fromJson(String json, Type type) throws DataParseError {
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            throw new DataParseError(e);
        }
    }

    /**
     * Delegates to the Type overload, so the same error wrapping applies.
     */
    public static <T> T fromJson(String json, TypeToken<T> token) throws DataParseError {
        return fromJson(json, token.getType());
    }

    /**
     * Reads an already parsed tree, for example one field taken out of a larger response.
     */
    public static <T> T fromJson(JsonElement json, Class<T> clazz) throws DataParseError {
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            throw new DataParseError(e);
        }
    }

    public static <T> T fromJson(JsonElement json, Type type) throws DataParseError {
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            throw new DataParseError(e);
        }
    }

    public static <T> T fromJson(JsonElement json, TypeToken<T> token) throws DataParseError {
        return fromJson(json, token.getType());
    }

    /**
     * Writing throws no DataParseError, because only the reading overloads wrap errors.
     */
    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }

    public static String toJson(Object obj, Type type) {
        return gson.toJson(obj, type);
    }
}
