// Stand-in for the Baidu SDK class BMapManager: the engine handle the app keeps and hands to search
// and offline-map objects. Here it only remembers its context; there is no engine and no key.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
    private final Context context;

    public BMapManager(Context context) {
        this.context = context;
    }
}
