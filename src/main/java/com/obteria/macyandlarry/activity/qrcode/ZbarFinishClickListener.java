/*
 * Click listener that finishes the ZbarActivity it was constructed with.
 */
package com.obteria.macyandlarry.activity.qrcode;

import android.view.View;

class ZbarFinishClickListener implements View.OnClickListener{

    private final ZbarActivity activity;

    ZbarFinishClickListener(ZbarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
