/*
 * Negative-button handler for the image-cache confirmation dialog; the click body is empty, so the
 * dialog closes and nothing is cleared.
 */
package com.obteria.macyandlarry.activity;

import android.content.DialogInterface;

class ClearImageCacheCancelListener implements DialogInterface.OnClickListener {
    final ClearImageCacheConfirmListener owner;

    ClearImageCacheCancelListener(ClearImageCacheConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
