/*
 * Back button handler for CommonWebActivity that closes the activity by calling finish on every
 * click, without checking the web view's history.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;

class CommonWebBackClickListener implements View.OnClickListener {
    final CommonWebActivity activity;

    CommonWebBackClickListener(CommonWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
