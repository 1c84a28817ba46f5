package com.valrivel.common.http.listener;

import android.content.Context;

import com.valrivel.common.exception.DBError;

/**
 * 保存到本地：runs on the network thread after parsing, before the result is delivered.
 */
public interface LocalProcessor<T> {
    void save2Local(Context context, T data) throws DBError;
}
