/*
 * Click handler that closes the homework activity it was built with by calling its finish method.
 */
package com.obteria.macyandlarry.activity.homework;

import android.view.View;

class HomeBackClickListener implements View.OnClickListener {
    final HomeWorkActivity activity;
    HomeBackClickListener(HomeWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
