// Stand-in for the Baidu SDK interface MKOfflineMapListener: download progress of offline cities.
package com.baidu.mapapi.map;

public interface MKOfflineMapListener {
    /** type MKOfflineMap.TYPE_DOWNLOAD_UPDATE: state is the cityID whose ratio changed. */
    void onGetOfflineMapState(int type, int state);
}
