/*
 * Click handler that closes the circle activity it was built with by calling its finish method.
 */
package com.obteria.macyandlarry.activity.homework;

import android.view.View;

class CircleBackClickListener implements View.OnClickListener {
    final HWCircleActivity activity;
    CircleBackClickListener(HWCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
