/*
 * Click listener that finishes the QrFinderResultActivity it was built with and touches nothing
 * else.
 */
package com.obteria.macyandlarry.activity.qrcode;

import android.view.View;

class ResultFinishClickListener implements View.OnClickListener {

    private final QrFinderResultActivity activity;

    ResultFinishClickListener(QrFinderResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }


}
