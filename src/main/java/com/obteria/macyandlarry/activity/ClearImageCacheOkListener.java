/*
 * OK-button handler of the image-cache dialog: it clears the disk cache of the ImageLoader it was
 * built with.
 */
package com.obteria.macyandlarry.activity;

import android.content.DialogInterface;

import com.nostra13.universalimageloader.core.ImageLoader;

class ClearImageCacheOkListener implements DialogInterface.OnClickListener {
    final ClearImageCacheConfirmListener owner;
    private final ImageLoader imageLoader;

    ClearImageCacheOkListener(ClearImageCacheConfirmListener owner, ImageLoader imageLoader) {
        this.owner = owner;
        this.imageLoader = imageLoader;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the disk cache is cleared here; images already held in the loader's memory cache
        // are not touched.
        this.imageLoader.clearDiskCache();
    }
}
