/*
 * Success listener for loadJoinedGroupsSaved that starts the teacher-groups request of the
 * mode-three chain.
 */
package com.obteria.macyandlarry.contact.net;

import android.content.Context;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.FriendGroup;
import com.obteria.macyandlarry.entity.Group;

class GroupsForTeacherListener implements Response.Listener<Group<FriendGroup>> {
    private final Context context;
    private final Response.Listener<Void> listener;
    private final Response.ErrorListener errorListener;

    GroupsForTeacherListener(Context context, Response.Listener<Void> listener,
                             Response.ErrorListener errorListener) {
        this.context = context;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    @Override
    public void onResponse(Group<FriendGroup> group) {
        onGroupsLoadedForTeacher(group);
    }

    public void onGroupsLoadedForTeacher(Group<FriendGroup> groups) {
        // The copy leaves the parsed response object untouched: GroupReplaceProcessor adds to and
        // saves joinedGroups, not groups.
        Group<FriendGroup> joinedGroups = new Group<FriendGroup>();
        joinedGroups.addAll(groups);
        // Unlike GroupsForParentListener, there is no try/catch here, so an exception thrown by
        // this call is not turned into an errorListener call.
        AddressBookApi.loadGroupsForTeacher(context, joinedGroups, listener, errorListener);
    }
}
