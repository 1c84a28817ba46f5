/*
 * Open-link action for a dialog on the web screen. It closes the dialog and opens the stored
 * address after turning it into an absolute URL.
 */
package com.obteria.macyandlarry.activity;

import android.content.DialogInterface;

import com.obteria.macyandlarry.activity.base.KeyboardUtil;
import com.obteria.macyandlarry.util.FileUtil;

class LinkDialogClickListener implements DialogInterface.OnClickListener {

    final CommonWebActivity activity;// 外部类的实例
    private final String url;

    LinkDialogClickListener(CommonWebActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The local variable shadows the field, which keeps the address as first given, so a
        // repeated tap converts the original again rather than an already converted value.
        String url = FileUtil.toAbsoluteUrl(this.url);
        KeyboardUtil.openUrl(activity.context, url);
    }
}
