/*
 * Gson type token whose subclassing captures Message as the target type, so JSON can be read into
 * a Message object.
 */
package com.obteria.macyandlarry.activity;

import com.google.gson.reflect.TypeToken;
import com.obteria.macyandlarry.entity.Message;

class FavoriteMessageToken extends TypeToken<Message> {

    final FavoritesActivity activity;// 外部类的实例

    FavoriteMessageToken(FavoritesActivity activity) {
        this.activity = activity;
    }

}
