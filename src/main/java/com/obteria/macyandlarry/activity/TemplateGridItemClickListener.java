/*
 * Routes an ordinary tap on a template grid cell to the long-press handler, so a tap also opens
 * the template detail dialog.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;
import android.widget.AdapterView;

class TemplateGridItemClickListener implements AdapterView.OnItemClickListener {
    final TemplateContentActivity activity;

    TemplateGridItemClickListener(TemplateContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped cell must carry its TemplateContent under the btn_confrim tag key, which
        // onTemplateLongClick reads.
        activity.itemListener.onTemplateLongClick(view);
    }
}
