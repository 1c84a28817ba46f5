/*
 * Success listener for loadAllProfiles that turns the parsed Group<Friend> into a bare completion
 * signal.
 */
package com.obteria.macyandlarry.contact.net;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.Friend;
import com.obteria.macyandlarry.entity.Group;

class AllProfilesListener implements Response.Listener<Group<Friend>> {
    private final Response.Listener<Void> listener;

    AllProfilesListener(Response.Listener<Void> listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Group<Friend> group) {
        onFriendsLoaded(group);
    }

    public void onFriendsLoaded(Group<Friend> friends) {
        // The caller's listener receives null; the profiles are stored by FriendSaveProcessor.
        listener.onResponse(null);
    }
}
