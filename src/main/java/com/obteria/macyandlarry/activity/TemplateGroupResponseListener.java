/*
 * Receives the parsed template groups from a Volley request. It appends them to the activity's
 * groups, tells the adapter to redraw and hides the progress dialog.
 */
package com.obteria.macyandlarry.activity;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.TemplateGroup;

import java.util.List;

class TemplateGroupResponseListener implements Response.Listener<List<TemplateGroup>> {
    final TemplateGroupActivity activity;

    TemplateGroupResponseListener(TemplateGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(List<TemplateGroup> response) {
        onGroupsLoaded(response);
    }

    public void onGroupsLoaded(List<TemplateGroup> response) {
        // Groups are appended rather than replaced, so a second response adds to what is already
        // listed.
        activity.groups.addAll(response);
        activity.groupAdapter.notifyDataSetChanged();
        activity.dismissProgressDialog();
        // The empty view is attached only after loading, so the no-content layout does not show
        // while the request is pending.
        activity.listView.setEmptyView(activity.noContentLayout);
    }
}
