/*
 * Gson type token for a list of SSOClassInfo that also keeps the BJQActivity it was created with.
 */
package com.obteria.macyandlarry.activity.messages;

import com.google.gson.reflect.TypeToken;
import com.obteria.macyandlarry.entity.SSOClassInfo;

import java.util.List;

class ClassListTypeTokenAlt extends TypeToken<List<SSOClassInfo>> {
    final BJQActivity activity;

    ClassListTypeTokenAlt(BJQActivity activity) {
        super();
        this.activity = activity;
    }
}
