/*
 * Closes the template group screen when its close view is clicked, finishing the activity.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;

class TemplateGroupCloseClickListener implements View.OnClickListener {
    final TemplateGroupActivity activity;

    TemplateGroupCloseClickListener(TemplateGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
