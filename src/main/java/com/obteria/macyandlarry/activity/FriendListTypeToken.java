/*
 * Gson type token for a List of Friend; because the subclass keeps the generic argument, Gson can
 * deserialize JSON into a typed list despite erasure.
 */
package com.obteria.macyandlarry.activity;

import com.google.gson.reflect.TypeToken;
import com.obteria.macyandlarry.entity.Friend;

import java.util.List;

class FriendListTypeToken extends TypeToken<List<Friend>> {
    final SettingMoreActivity activity;

    FriendListTypeToken(SettingMoreActivity activity) {
        this.activity = activity;
    }
}
