/*
 * Subclassing Gson's TypeToken keeps the List<AppItemState> element type at runtime, so
 * TeachingAppListSyncTask can parse state lists into typed items.
 */
package com.obteria.macyandlarry.activity;

import com.google.gson.reflect.TypeToken;
import com.obteria.macyandlarry.entity.AppItemState;

import java.util.List;

class AppItemStateListToken extends TypeToken<List<AppItemState>> {
    final TeachingAppListSyncTask task;

    AppItemStateListToken(TeachingAppListSyncTask task) {
        this.task = task;
    }
}
