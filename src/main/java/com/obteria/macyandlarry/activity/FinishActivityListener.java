/*
 * Click handler that finishes SendNoticesLogActivity, returning the user to whatever screen sits
 * below it in the back stack.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;

class FinishActivityListener implements View.OnClickListener {
    final SendNoticesLogActivity activity;

    FinishActivityListener(SendNoticesLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
