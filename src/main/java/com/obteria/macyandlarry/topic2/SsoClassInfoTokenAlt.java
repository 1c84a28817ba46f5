/*
 * Same TypeToken for SSOClassInfo as SsoClassInfoToken, holding its own owner reference.
 */
package com.obteria.macyandlarry.topic2;

import com.google.gson.reflect.TypeToken;
import com.obteria.macyandlarry.entity.SSOClassInfo;

class SsoClassInfoTokenAlt extends TypeToken<SSOClassInfo> {

    final TopicModelImpl owner;

    SsoClassInfoTokenAlt(TopicModelImpl topicModelImpl) {
        owner = topicModelImpl;
    }
}
