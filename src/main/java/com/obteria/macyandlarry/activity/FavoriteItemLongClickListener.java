/*
 * Offers deletion of a long-pressed favourite. Depending on the active tab it builds a confirm
 * dialog whose OK button removes either the local or the online entry and whose cancel button only
 * closes it.
 */
package com.obteria.macyandlarry.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.obteria.macyandlarry.entity.FavoriteOnline;
import com.obteria.macyandlarry.entity.Favorites;
import com.zzvcom.eduxin.hunan.R;

class FavoriteItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final FavoritesActivity activity;// 外部类的实例

    FavoriteItemLongClickListener(FavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int pos, long id) {
        if (activity.loadType == 0) {
            // The entry is fixed when the dialog is built, so OK acts on the item that was
            // long-pressed.
            final Favorites favorite = activity.localAdapter.getItem(pos);
            // The dialog is kept on the activity so that a later item tap can close it.
            activity.dialog = new AlertDialog.Builder(activity).setTitle("是否删除该条收藏？")
                    .setPositiveButton(R.string.alert_dialog_ok,
                            new DeleteFavoriteDialogListener(this, favorite))
                    .setNegativeButton(R.string.alert_dialog_cancel,
                            new CancelDialogListener(this)).create();
            activity.dialog.show();

        } else if (activity.loadType == 1) {
            final FavoriteOnline online = activity.onlineAdapter.getItem(pos);
            activity.dialog = new AlertDialog.Builder(activity).setTitle("是否删除该条收藏？")
                    .setPositiveButton(R.string.alert_dialog_ok,
                            new DeleteOnlineFavoriteListener(this, online))
                    .setNegativeButton(R.string.alert_dialog_cancel,
                            new CancelOnlineDialogListener(this)).create();
            activity.dialog.show();
        }

        // Returning true consumes the long press, so the list does not also report an item click
        // for it. This holds even when loadType matches neither tab and no dialog is shown.
        return true;
    }
}
