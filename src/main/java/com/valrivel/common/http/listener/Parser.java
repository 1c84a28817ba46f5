package com.valrivel.common.http.listener;

import com.valrivel.common.exception.DataParseError;

/**
 * 自定义数据解析：turns a response body into the result object.
 */
public interface Parser<T> {
    T parse(String json) throws DataParseError;
}
