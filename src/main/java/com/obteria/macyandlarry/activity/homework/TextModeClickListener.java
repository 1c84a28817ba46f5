/*
 * Click handler for the text mode button that switches the activity's input panel to state 1.
 */
package com.obteria.macyandlarry.activity.homework;

import android.view.View;

class TextModeClickListener implements View.OnClickListener {
    final HWCircleActivity activity;
    TextModeClickListener(HWCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //文字编辑
        activity.setPanelState(1);
    }
}
