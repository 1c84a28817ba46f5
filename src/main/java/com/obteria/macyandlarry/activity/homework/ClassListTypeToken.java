/*
 * Gson type token that captures the generic type List<SSOClassInfo>, so a JSON array can be read
 * back as class info entries.
 */
package com.obteria.macyandlarry.activity.homework;

import com.google.gson.reflect.TypeToken;
import com.obteria.macyandlarry.entity.SSOClassInfo;

import java.util.List;

class ClassListTypeToken extends TypeToken<List<SSOClassInfo>> {
    final Share2BjqActivity activity;
    ClassListTypeToken(Share2BjqActivity activity) {
        this.activity = activity;
    }
}
