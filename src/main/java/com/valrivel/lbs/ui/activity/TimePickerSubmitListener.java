/*
 * Writes the picker's hour and minute as zero-padded HH:mm into the field that opened the dialog,
 * then dismisses the dialog. Exceptions are only printed, and the dialog then stays open.
 */
package com.valrivel.lbs.ui.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.TimePicker;

import com.zzvcom.eduxin.hunan.R;

/** TimePickerOpenListener 选时弹窗确认按钮点击监听。 */
class TimePickerSubmitListener implements View.OnClickListener {

    final TimePickerOpenListener owner;
    private final TimePicker timePicker;
    /**
     * This is the begintime or endtime view captured when the dialog opened. The onClick parameter
     * of the same name is the submit button and is not used.
     */
    private final View v;
    private final Dialog mdialog;

    TimePickerSubmitListener(TimePickerOpenListener owner, TimePicker timePicker, View v, Dialog mdialog) {
        this.owner = owner;
        this.timePicker = timePicker;
        this.v = v;
        this.mdialog = mdialog;
    }

    @Override
    public void onClick(View v) {
        try {
            // clearFocus lets the picker commit a value still being typed before the hour and
            // minute are read.
            timePicker.clearFocus();
            int c = timePicker.getCurrentHour();
            // Values under 10 get a leading zero, so hour 7 and minute 5 become "07:05", the form
            // MuteTimeSaveClickListener parses with "HH:mm".
            String h = c < 10 ? "0" + c : c + "";
            c = timePicker.getCurrentMinute();
            String m = c < 10 ? "0" + c : c + "";
            String d = h + ":" + m;
            if (this.v.getId() == R.id.begintime) {
                owner.activity.beginTimeView.setText(d);
            }
            if (this.v.getId() == R.id.endtime) {
                owner.activity.endTimeView.setText(d);
            }
            mdialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
