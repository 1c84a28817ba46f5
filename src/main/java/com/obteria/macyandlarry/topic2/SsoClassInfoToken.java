/*
 * Gson TypeToken capturing SSOClassInfo as a type; the owner reference is kept but not read here.
 */
package com.obteria.macyandlarry.topic2;

import com.google.gson.reflect.TypeToken;
import com.obteria.macyandlarry.entity.SSOClassInfo;

class SsoClassInfoToken extends TypeToken<SSOClassInfo> {

    final TopicModelImpl owner;

    SsoClassInfoToken(TopicModelImpl topicModelImpl) {
        owner = topicModelImpl;
    }
}
