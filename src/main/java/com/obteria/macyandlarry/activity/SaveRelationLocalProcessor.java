/*
 * Local-save hook for the sign-in relation request: it stores the account's linked friends in
 * preferences under a key built from the first friend's mobile number.
 */
package com.obteria.macyandlarry.activity;

import android.content.Context;

import com.obteria.macyandlarry.entity.Friend;
import com.obteria.macyandlarry.util.PreferenceUtil;
import com.valrivel.common.http.listener.LocalProcessor;
import com.valrivel.common.utils.GsonUtil;

import java.util.List;

class SaveRelationLocalProcessor implements LocalProcessor {
    final SignInActivity activity;

    SaveRelationLocalProcessor(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void save2Local(Context context, Object entity) {
        saveFriendsLocally(context, (List<Friend>) entity);
    }

    public void saveFriendsLocally(Context context, List<Friend> friends) {
        // With two or more friends, the whole list is saved as JSON under "relation_account_info"
        // plus the first friend's mobile; with exactly one, that key is set to an empty string; a
        // null or empty list writes nothing.
        if (friends != null && friends.size() > 1) {
            // The write goes through the activity's context, not the context passed into
            // save2Local.
            PreferenceUtil.putString(activity.getActivityContext(), "relation_account_info" + friends.get(0).getMobile(), GsonUtil.toJson(friends));
        } else if (friends != null && friends.size() == 1) {
            PreferenceUtil.putString(activity.getActivityContext(), "relation_account_info" + friends.get(0).getMobile(), "");
        }
    }
}
