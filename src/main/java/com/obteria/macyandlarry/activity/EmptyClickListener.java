/*
 * Click handler with an empty body, so clicks on any view it is attached to have no effect.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final SettingActivity activity;

    EmptyClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
