/*
 * Shows the act_chose_time dialog when begintime or endtime is clicked in MuteModeSetActivity. It
 * presets the 24-hour TimePicker from the matching field and wires the submit and cancel buttons.
 * The clicked view is passed to TimePickerSubmitListener, which writes the chosen time back to the
 * field that opened the dialog.
 */
package com.valrivel.lbs.ui.activity;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.TimePicker;

import com.valrivel.common.utils.StringUtil;
import com.valrivel.common.utils.DialogUtil;
import com.zzvcom.eduxin.hunan.R;

/**
 * MuteModeSetActivity 点开时间选择框并初始化选中时间的点击监听。
 */
class TimePickerOpenListener implements View.OnClickListener {

    final MuteModeSetActivity activity;

    TimePickerOpenListener(MuteModeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Dialog mdialog = DialogUtil.getInstance().showNoTitleCustoDialog(this.activity,
                R.layout.act_chose_time, Gravity.CENTER, 1, false);
        final TimePicker timePicker = (TimePicker) mdialog
                .findViewById(R.id.time);
        timePicker.setIs24HourView(true);
        // A view other than begintime or endtime leaves value empty, so no preset happens.
        String value = "";
        if (v.getId() == R.id.begintime) {
            value = this.activity.beginTimeView.getText().toString();
        }
        if (v.getId() == R.id.endtime) {
            value = this.activity.endTimeView.getText().toString();
        }
        // Only text containing a colon presets the picker. For example, "07:30" is split into "07"
        // and "30" and handed to StringUtil.parseInt; an empty field keeps the picker's own
        // default.
        if (value.indexOf(":") != -1) {
            String t[] = value.split(":");
            timePicker.setCurrentHour(StringUtil.parseInt(t[0]));
            timePicker.setCurrentMinute(StringUtil.parseInt(t[1]));
        }
        View mok = mdialog.findViewById(R.id.submit);
        mok.setOnClickListener(new TimePickerSubmitListener(this, timePicker, v, mdialog));
        View mcancel = mdialog.findViewById(R.id.cancel);
        mcancel.setOnClickListener(new TimePickerCancelListener(this, mdialog));
    }
}
