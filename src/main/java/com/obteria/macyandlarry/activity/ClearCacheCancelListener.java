/*
 * Negative-button handler for the clear-cache dialog; the click body is empty, so the dialog only
 * closes and the cache is kept.
 */
package com.obteria.macyandlarry.activity;

import android.content.DialogInterface;

class ClearCacheCancelListener implements DialogInterface.OnClickListener {
    final ClearCacheConfirmListener owner;

    ClearCacheCancelListener(ClearCacheConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
