/*
 * Click handler that closes the share activity it was built with by calling its finish method.
 */
package com.obteria.macyandlarry.activity.homework;

import android.view.View;

class ShareBackClickListener implements View.OnClickListener {
    final Share2BjqActivity activity;
    ShareBackClickListener(Share2BjqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
