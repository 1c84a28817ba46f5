/*
 * Handles the two-item dialog shown for an offline map entry without a pending update. Item 0
 * opens OfflineMapShow for the entry at the stored index. Any other item removes that city's
 * offline map and refreshes the list.
 */
package com.valrivel.lbs.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.baidu.mapapi.map.MKOLUpdateElement;

/** OfflineMapItemClickListener 无更新项的对话框点击。 */
class OfflineMapDownloadDialogListener implements DialogInterface.OnClickListener {

    final OfflineMapItemClickListener owner;
    /**
     * This is the list position captured when the dialog was built. It is looked up in
     * owner.activity.updateElements only when an item is clicked.
     */
    private final int index;

    OfflineMapDownloadDialogListener(OfflineMapItemClickListener owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        if (arg1 == 0) {
            // 查看
            Intent intent = new Intent();
            intent.putExtra("city_name",
                    owner.activity.updateElements.get(index).cityName);
            // x carries the longitude and y the latitude, both as the E6 integers from geoPt.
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
            // After removal the list is refreshed so the deleted city no longer appears.
            owner.activity.refreshList(true);
        }
    }
}
