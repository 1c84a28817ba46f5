/*
 * Closes the time picker dialog opened by TimePickerOpenListener without changing either time
 * field. An exception from dismiss is only printed.
 */
package com.valrivel.lbs.ui.activity;

import android.app.Dialog;
import android.view.View;

/** TimePickerOpenListener 选时弹窗取消按钮点击监听。 */
class TimePickerCancelListener implements View.OnClickListener {

    final TimePickerOpenListener owner;
    private final Dialog mdialog;

    TimePickerCancelListener(TimePickerOpenListener owner, Dialog mdialog) {
        this.owner = owner;
        this.mdialog = mdialog;
    }

    @Override
    public void onClick(View v) {
        try {
            mdialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
