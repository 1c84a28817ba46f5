/*
 * Routes a button click in MuteModeSetActivity by the student's card type. Type 1 goes to
 * handleTypeOne; every other value goes to handleTypeOther. The clicked view is passed through in
 * both cases.
 */
package com.valrivel.lbs.ui.activity;

import android.view.View;

/**
 * MuteModeSetActivity 的按钮点击。
 * 根据 student.cardtype 分别走一类卡或非一类卡的逻辑。
 */
class MuteSetTypeClickListener implements View.OnClickListener {

    final MuteModeSetActivity activity;

    MuteSetTypeClickListener(MuteModeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.student.getCardtype() == 1) {
            this.activity.handleTypeOne(v);
        } else {
            this.activity.handleTypeOther(v);
        }
    }
}
