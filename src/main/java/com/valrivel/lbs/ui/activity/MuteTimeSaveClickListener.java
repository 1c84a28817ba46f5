/*
 * Validates the begin and end times shown in MuteModeSetActivity before calling saveSettings. Each
 * failed check shows a long Toast and stops: an empty field, text that "HH:mm" cannot parse, or a
 * begin time that is not earlier than the end time. For card type 1 the rule string is also
 * checked against two rejected values. Card types 0 and 2 save without that check, and any other
 * card type does nothing.
 */
package com.valrivel.lbs.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.valrivel.common.utils.StringUtil;
import com.zzvcom.eduxin.hunan.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * MuteModeSetActivity 的保存按钮点击。
 * 校验开始/结束时间非空、格式正确且开始早于结束，一类卡还校验重复规则，通过后保存设置。
 */
class MuteTimeSaveClickListener implements View.OnClickListener {

    final MuteModeSetActivity activity;

    MuteTimeSaveClickListener(MuteModeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String begin = this.activity.beginTimeView.getText().toString();
        String end = this.activity.endTimeView.getText().toString();
        try {
            // 空判断
            if (StringUtil.isEmpty(begin) || StringUtil.isEmpty(end)) {
                Toast.makeText(this.activity,
                        R.string.miandaraodianjishezhi_check_empty,
                        Toast.LENGTH_LONG).show();
                return;
            }
            // 逻辑正确性判断
            SimpleDateFormat df = new SimpleDateFormat("HH:mm");
            // Both values parse onto the same base day, so the comparison is by time of day only.
            java.util.Date _beginTime = df.parse(begin);
            java.util.Date _endTime = df.parse(end);
            // A span over midnight such as 22:00 to 07:00 is refused, and so is an equal pair such
            // as 08:00 to 08:00.
            if (_beginTime.getTime() >= _endTime.getTime()) {
                Toast.makeText(this.activity,
                        R.string.miandaraodianjishezhi_check_error,
                        Toast.LENGTH_LONG).show();
                return;
            }
            if (this.activity.student.getCardtype() == 1) {
                // 卡为1类卡，选择生效日期判断
                String rule_ = new String(this.activity.rule);
                // A rule equal to either string shows repeat_error instead of saving.
                if (rule_.equals("10000000") || rule_.equals("00000000")) {
                    Toast.makeText(this.activity,
                            R.string.miandaraodianjishezhi_repeat_error,
                            Toast.LENGTH_LONG).show();
                } else {
                    this.activity.saveSettings();
                }
            } else if (this.activity.student.getCardtype() == 0
                    || this.activity.student.getCardtype() == 2) {
                this.activity.saveSettings();
            }
        } catch (ParseException exg) {
            Toast.makeText(this.activity, R.string.miandaraodianjishezhi_check_empty,
                    Toast.LENGTH_LONG).show();
            return;
        }
    }
}
