/*
 * OK-button handler of the clear-cache dialog: it goes through its owner to SettingActivity and
 * asks that activity's image loader to wipe its disk cache.
 */
package com.obteria.macyandlarry.activity;

import android.content.DialogInterface;

class ClearCacheOkListener implements DialogInterface.OnClickListener {
    final ClearCacheConfirmListener owner;

    ClearCacheOkListener(ClearCacheConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
            owner.activity.imageLoader.clearDiskCache();
    }
}
