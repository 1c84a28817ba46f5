/*
 * Closes the custom area list screen when its view is clicked, setting no result and doing no
 * cleanup first.
 */
package com.valrivel.lbs.ui.activity;

import android.view.View;

class CustomAreaCloseListener implements View.OnClickListener {
    final CustomAreaListActivity activity;

    CustomAreaCloseListener(CustomAreaListActivity customareaactivity) {
        this.activity = customareaactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
