/*
 * Reacts to the two mute switches on MuteModeActivity. While the activity's needsReload flag is
 * false, a change on either switch sets the flag. It then opens MuteModeSetActivity for that timer
 * if no MuteModeTable row is stored for it, or otherwise passes the switch and its new state to
 * saveMuteMode. While the flag is true, all changes are ignored until something on the activity
 * clears it.
 */
package com.valrivel.lbs.ui.activity;

import android.content.Intent;

/**
 * MuteModeActivity 的 btn_switch1/btn_switch2 开关状态变化监听。
 */
class MuteSwitchCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    final MuteModeActivity activity;

    MuteSwitchCheckListener(MuteModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
        // Because the flag is set before any work, a second change that arrives before the
        // activity resets the flag does nothing.
        if (!this.activity.needsReload) {
            switch (buttonView.getId()) {
                case com.zzvcom.eduxin.hunan.R.id.btn_switch1:
                    // 勿扰模式1操作，需重新刷新勿扰模式内容
                    this.activity.needsReload = true;
                    // With no stored row, the change opens the settings screen for timer 0 instead
                    // of saving. The switch state itself is not written on this path.
                    if (com.valrivel.lbs.db.LbsDataAccess.getInstance(this.activity)
                            .queryMuteMode(this.activity.student, MuteModeActivity.TIMER1_INDEX) == null) {
                        Intent intent = new Intent();
                        intent.putExtra("student", this.activity.student);
                        intent.putExtra("timer", 0);
                        intent.setClass(this.activity, MuteModeSetActivity.class);
                        this.activity.startActivity(intent);
                    } else {
                        this.activity.saveMuteMode(buttonView, isChecked);
                    }
                    break;
                case com.zzvcom.eduxin.hunan.R.id.btn_switch2:
                    // 勿扰模式2操作，需重新刷新勿扰模式内容
                    this.activity.needsReload = true;
                    // Same handling for the second switch, passing timer 1 as the extra and
                    // checking TIMER2_INDEX in the database.
                    if (com.valrivel.lbs.db.LbsDataAccess.getInstance(this.activity)
                            .queryMuteMode(this.activity.student, MuteModeActivity.TIMER2_INDEX) == null) {
                        Intent intent = new Intent();
                        intent.putExtra("student", this.activity.student);
                        intent.putExtra("timer", 1);
                        intent.setClass(this.activity, MuteModeSetActivity.class);
                        this.activity.startActivity(intent);
                    } else {
                        this.activity.saveMuteMode(buttonView, isChecked);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
