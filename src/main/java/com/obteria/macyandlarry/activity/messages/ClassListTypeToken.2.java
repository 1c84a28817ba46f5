package com.obteria.macyandlarry.activity.messages;

import com.google.gson.reflect.TypeToken;
import com.obteria.macyandlarry.entity.SSOClassInfo;

import java.util.List;

/**
 * Gson type token for List<SSOClassInfo>, built with a reference to a BJQActivity.
 */
class ClassListTypeToken extends TypeToken<List<SSOClassInfo>> {
    final BJQActivity activity;

    ClassListTypeToken(BJQActivity activity) {
        super();
        this.activity = activity;
    }
}
