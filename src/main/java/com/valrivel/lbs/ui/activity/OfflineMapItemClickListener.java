/*
 * Opens a list dialog for the tapped offline map entry in OfflineMap. Entries whose update flag is
 * set get area_dialoglist1, handled by OfflineMapUpdatedDialogListener; others get
 * area_dialoglist, handled by OfflineMapDownloadDialogListener. Both handlers receive this
 * listener and the tapped position, and read the entry again through owner.activity when an item
 * is chosen.
 */
package com.valrivel.lbs.ui.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.zzvcom.eduxin.hunan.R;

/**
 * OfflineMap 列表项点击：根据 update 标志弹出对话框。
 */
class OfflineMapItemClickListener implements AdapterView.OnItemClickListener {

    final OfflineMap activity;

    OfflineMapItemClickListener(OfflineMap activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int index, long arg3) {

        // The adapter position is used directly as an index into updateElements.
        if (this.activity.updateElements.get(index).update) {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(this.activity,
                    AlertDialog.THEME_HOLO_LIGHT);
            builder1.setItems(R.array.area_dialoglist1, new OfflineMapUpdatedDialogListener(this, index));
            builder1.show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity,
                    AlertDialog.THEME_HOLO_LIGHT);
            builder.setItems(R.array.area_dialoglist, new OfflineMapDownloadDialogListener(this, index));
            builder.show();
        }
    }
}
