/*
 * Success listener for the mode-three teacher-groups request that ends that stage by starting
 * loadAllProfiles.
 */
package com.obteria.macyandlarry.contact.net;

import android.content.Context;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.FriendGroup;
import com.obteria.macyandlarry.entity.Group;

class ProfilesReloadListener implements Response.Listener<Group<FriendGroup>> {
    private final Context context;
    private final Response.Listener<Void> listener;
    private final Response.ErrorListener errorListener;

    ProfilesReloadListener(Context context, Response.Listener<Void> listener,
                           Response.ErrorListener errorListener) {
        this.context = context;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    @Override
    public void onResponse(Group<FriendGroup> group) {
        onGroupsLoadedForReload(group);
    }

    public void onGroupsLoadedForReload(Group<FriendGroup> groups) {
        // The caller's listener and errorListener are handed on, so the caller hears back only
        // once the profile request succeeds or fails, not after the group stage.
        AddressBookApi.loadAllProfiles(context, listener, errorListener);
    }
}
