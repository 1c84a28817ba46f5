/*
 * Success listener that ends the parent-groups chain by turning the parsed groups into a
 * completion signal.
 */
package com.obteria.macyandlarry.contact.net;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.FriendGroup;
import com.obteria.macyandlarry.entity.Group;

class VoidResultListener implements Response.Listener<Group<FriendGroup>> {
    private final Response.Listener<Void> listener;

    VoidResultListener(Response.Listener<Void> listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Group<FriendGroup> group) {
        notifySuccess(group);
    }

    public void notifySuccess(Group<FriendGroup> group) {
        // The caller receives null; the groups are saved by GroupSaveProcessor.
        listener.onResponse(null);
    }
}
