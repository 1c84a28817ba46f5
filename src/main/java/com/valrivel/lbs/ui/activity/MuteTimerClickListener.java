/*
 * Opens MuteModeSetActivity for the first or second mute timer when m_timer1 or m_timer2 is
 * clicked on MuteModeActivity, passing the student and TIMER1_INDEX or TIMER2_INDEX as extras.
 * Card type -1 shows a long tip instead. Clicks on any other view do nothing, and exceptions from
 * either try block are only printed.
 */
package com.valrivel.lbs.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zzvcom.eduxin.hunan.R;

/**
 * MuteModeActivity 的 m_timer1/m_timer2 点击监听。
 */
class MuteTimerClickListener implements View.OnClickListener {

    final MuteModeActivity activity;

    MuteTimerClickListener(MuteModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (this.activity.student.getCardtype() == -1) {
                Toast.makeText(this.activity, R.string.miandarao_xueshengzhengweilianjie_tip,
                        Toast.LENGTH_LONG).show();
            } else {
                int id = v.getId();
                if (id == R.id.m_timer1 || id == R.id.m_timer2) {
                    try {
                        Intent intent = new Intent();
                        intent.putExtra("student", this.activity.student);
                        // The clicked id picks the timer: m_timer1 maps to TIMER1_INDEX and
                        // m_timer2 to TIMER2_INDEX.
                        intent.putExtra("timer", id == R.id.m_timer1 ? MuteModeActivity.TIMER1_INDEX : MuteModeActivity.TIMER2_INDEX);
                        intent.setClass(this.activity, MuteModeSetActivity.class);
                        this.activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
