/*
 * Closes the clicked dialog on the web screen and does nothing else.
 */
package com.obteria.macyandlarry.activity;

import android.content.DialogInterface;

/**
 * 对话框取消监听器
 */
class DismissDialogListener implements DialogInterface.OnClickListener {

    final CommonWebActivity activity;// 外部类的实例

    DismissDialogListener(CommonWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
