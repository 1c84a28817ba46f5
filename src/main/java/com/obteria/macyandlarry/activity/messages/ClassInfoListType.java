/*
 * Gson type token for a list of SSOClassInfo that also keeps the class-load listener it was
 * created with.
 */
package com.obteria.macyandlarry.activity.messages;

import com.google.gson.reflect.TypeToken;
import com.obteria.macyandlarry.entity.SSOClassInfo;

import java.util.List;

class ClassInfoListType extends TypeToken<List<SSOClassInfo>> {
    final ClassLoadListener listener;

    ClassInfoListType(ClassLoadListener listener) {
        super();
        this.listener = listener;
    }
}
