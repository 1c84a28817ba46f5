/*
 * On a view click, shows a confirmation dialog over SettingMoreActivity. OK hands the image loader
 * to ClearImageCacheOkListener, which clears its disk cache; cancel does nothing. The loader is
 * injected through the constructor instead of being read from the activity.
 */
package com.obteria.macyandlarry.activity;

import android.app.AlertDialog;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zzvcom.eduxin.hunan.R;

class ClearImageCacheConfirmListener implements View.OnClickListener {
    final SettingMoreActivity activity;
    private final ImageLoader imageLoader;

    ClearImageCacheConfirmListener(SettingMoreActivity activity, ImageLoader imageLoader) {
        this.activity = activity;
        this.imageLoader = imageLoader;
    }

    @Override
    public void onClick(View v) {
        // The loader given to this listener is passed straight on to the OK handler, so both act
        // on the same ImageLoader instance.
        new AlertDialog.Builder(activity, 3).setTitle("提示")
                .setMessage("要清除图片和声音文件吗？")
                .setPositiveButton(R.string.alert_dialog_ok, new ClearImageCacheOkListener(this, imageLoader))
                .setNegativeButton(R.string.alert_dialog_cancel, new ClearImageCacheCancelListener(this))
                .create().show();
    }
}
