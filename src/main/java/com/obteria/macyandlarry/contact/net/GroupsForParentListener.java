/*
 * Success listener for loadJoinedGroups that starts the parent-groups request. It passes the
 * parsed joined groups on without copying, so GroupSaveProcessor merges into that object.
 */
package com.obteria.macyandlarry.contact.net;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obteria.macyandlarry.entity.FriendGroup;
import com.obteria.macyandlarry.entity.Group;

class GroupsForParentListener implements Response.Listener<Group<FriendGroup>> {
    private final Context context;
    private final Response.Listener<Void> listener;
    /**
     * Receives both the later request's errors, through GroupsForParentErrorForwarder, and any
     * exception thrown while this listener builds and submits that request.
     */
    private final Response.ErrorListener errorListener;

    GroupsForParentListener(Context context, Response.Listener<Void> listener,
                            Response.ErrorListener errorListener) {
        this.context = context;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    @Override
    public void onResponse(Group<FriendGroup> group) {
        onGroupsForParentLoaded(group);
    }

    public void onGroupsForParentLoaded(Group<FriendGroup> groups) {
        // An exception here is printed and passed to errorListener, so the caller still gets a
        // callback.
        try {
            AddressBookApi.loadGroupsForParent(context, listener, errorListener, groups);
        } catch (Exception e) {
            e.printStackTrace();
            // Wrapping the exception in VolleyError lets the same callback type report local
            // failures as well as network ones.
            errorListener.onErrorResponse(new VolleyError(e));
        }
    }
}
