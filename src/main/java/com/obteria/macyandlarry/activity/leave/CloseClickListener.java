/*
 * Click handler that closes the leave history screen by finishing its activity, with no
 * confirmation step.
 */
package com.obteria.macyandlarry.activity.leave;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final LeaveHistoryActivity activity;

    CloseClickListener(LeaveHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
