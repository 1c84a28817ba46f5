/*
 * Captures List<AppItemState> as a runtime type for Gson, used by GuidanceListSyncTask when it
 * parses the "hw_msgs" array.
 */
package com.obteria.macyandlarry.activity;

import com.google.gson.reflect.TypeToken;
import com.obteria.macyandlarry.entity.AppItemState;

import java.util.List;

class GuidanceStateListToken extends TypeToken<List<AppItemState>> {
    final GuidanceListSyncTask task;

    GuidanceStateListToken(GuidanceListSyncTask task) {
        this.task = task;
    }
}
