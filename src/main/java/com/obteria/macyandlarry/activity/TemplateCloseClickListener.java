/*
 * Closes the template content screen when clicked, finishing the activity without setting a
 * result.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;

class TemplateCloseClickListener implements View.OnClickListener {
    final TemplateContentActivity activity;

    TemplateCloseClickListener(TemplateContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
