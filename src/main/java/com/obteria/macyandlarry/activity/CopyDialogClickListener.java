/*
 * Copy action for a dialog on the web screen. It closes the dialog, then copies the text captured
 * at construction using the activity's context.
 */
package com.obteria.macyandlarry.activity;

import android.content.DialogInterface;

import com.obteria.macyandlarry.activity.base.KeyboardUtil;

class CopyDialogClickListener implements DialogInterface.OnClickListener {

    final CommonWebActivity activity;// 外部类的实例
    private final String text;

    CopyDialogClickListener(CommonWebActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissing first means the dialog is already gone even if copying throws.
        dialog.dismiss();
        KeyboardUtil.copyText(activity.context, text);
    }
}
