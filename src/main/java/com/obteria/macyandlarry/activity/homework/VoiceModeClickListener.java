/*
 * Click handler for the voice mode button that switches the activity's input panel to state 3.
 */
package com.obteria.macyandlarry.activity.homework;

import android.view.View;

class VoiceModeClickListener implements View.OnClickListener {
    final HWCircleActivity activity;
    VoiceModeClickListener(HWCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //语音
        activity.setPanelState(3);
    }
}
