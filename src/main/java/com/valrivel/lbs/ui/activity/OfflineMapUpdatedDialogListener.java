/*
 * Handles the three-item dialog for an offline map entry that has an update. Item 0 removes the
 * city's map and starts its download again, item 1 opens OfflineMapShow for the entry, and any
 * other item removes the map and refreshes the list.
 */
package com.valrivel.lbs.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.baidu.mapapi.map.MKOLUpdateElement;

/** OfflineMapItemClickListener 有更新项的对话框内部点击。 */
class OfflineMapUpdatedDialogListener implements DialogInterface.OnClickListener {

    final OfflineMapItemClickListener owner;
    private final int index;

    OfflineMapUpdatedDialogListener(OfflineMapItemClickListener owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        if (arg1 == 0) {
            // 更新
            MKOLUpdateElement temp = owner.activity.updateElements
                    .get(index);
            // remove runs before start so the download begins afresh for that city. Unlike the
            // delete branch, this one does not call refreshList.
            owner.activity.offlineMapManager.remove(temp.cityID);
            owner.activity.offlineMapManager.start(temp.cityID);
        } else if (arg1 == 1) {
            // 查看
            Intent intent = new Intent();
            intent.putExtra("city_name",
                    owner.activity.updateElements.get(index).cityName);
            // The extras match OfflineMapDownloadDialogListener: city_name, x as the E6 longitude
            // and y as the E6 latitude.
            intent.putExtra("x", owner.activity.updateElements.get(index).geoPt
                    .getLongitudeE6());
            intent.putExtra("y", owner.activity.updateElements.get(index).geoPt
                    .getLatitudeE6());
            intent.setClass(owner.activity, OfflineMapShow.class);
            owner.activity.startActivity(intent);
        } else {
            // 删除
            MKOLUpdateElement temp = owner.activity.updateElements
                    .get(index);
            owner.activity.offlineMapManager.remove(temp.cityID);
            owner.activity.refreshList(true);
        }
    }
}
