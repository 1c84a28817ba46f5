/*
 * Subclass of Gson's TypeToken that captures List<AppItemState>, so ChatListHomeworkSyncTask can
 * read the full generic type from getType().
 */
package com.obteria.macyandlarry.activity;

import com.google.gson.reflect.TypeToken;
import com.obteria.macyandlarry.entity.AppItemState;

import java.util.List;

class HomeworkTypeToken extends TypeToken<List<AppItemState>> {
    final ChatListHomeworkSyncTask owner;

    HomeworkTypeToken(ChatListHomeworkSyncTask owner) {
        this.owner = owner;
    }
}
