/*
 * Routes clicks on the map screen's buttons by view id: back closes the activity, phone calls the
 * student, and message_center is accepted but does nothing.
 */
package com.valrivel.lbs.ui.activity;

import android.util.Log;
import android.view.View;

import com.zzvcom.eduxin.hunan.R;

class LbsClickListener implements View.OnClickListener {
    final LbsActivity activity;

    LbsClickListener(LbsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_btn_left:
                activity.finish();
                break;
            case R.id.image_btn_phone:
                activity.callStudent();
                break;
            case R.id.message_center:
                break;
            // Any other view id is logged as unsupported and otherwise ignored.
            default:
                Log.e(LbsActivity.TAG, "not support: " + v);
                break;
        }
    }
}
