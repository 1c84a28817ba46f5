/*
 * Receives the parsed template contents from a Volley request. It hands them to the adapter,
 * attaches the empty-state layout and hides the progress dialog.
 */
package com.obteria.macyandlarry.activity;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.TemplateContent;

import java.util.List;

class TemplateListResponseListener implements Response.Listener<List<TemplateContent>> {
    final TemplateContentActivity activity;

    TemplateListResponseListener(TemplateContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(List<TemplateContent> response) {
        onTemplatesLoaded(response);
    }

    public void onTemplatesLoaded(List<TemplateContent> response) {
        activity.templateAdapter.setList(response);
        // The empty view is attached only once data arrives, so the no-content layout is not shown
        // during loading.
        activity.listView.setEmptyView(activity.noContentLayout);
        activity.dismissProgressDialog();
    }
}
