/*
 * Gson type token that captures the generic type List<SSOClassInfo>, which a plain Class object
 * cannot express.
 */
package com.obteria.macyandlarry.activity.messages;

import com.google.gson.reflect.TypeToken;
import com.obteria.macyandlarry.entity.SSOClassInfo;

import java.util.List;

class BJQClassListTypeToken extends TypeToken<List<SSOClassInfo>> {
    final BJQActivity activity;

    BJQClassListTypeToken(BJQActivity activity) {
        super();
        this.activity = activity;
    }
}
