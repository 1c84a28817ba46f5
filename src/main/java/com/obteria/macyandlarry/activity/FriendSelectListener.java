/*
 * Click handler for the account chooser shown at sign-in. It hides the loading view, picks the
 * tapped Friend from the supplied list, and signs in as that account with the typed password.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;

import com.obteria.macyandlarry.entity.Friend;
import com.obteria.macyandlarry.util.LoadingHelper;

import java.util.List;

class FriendSelectListener implements View.OnClickListener {
    final SignInActivity activity;
    private final LoadingHelper loadingHelper;
    private final List friends;

    FriendSelectListener(SignInActivity activity, LoadingHelper loadingHelper, List friends) {
        this.activity = activity;
        this.loadingHelper = loadingHelper;
        this.friends = friends;
    }

    @Override
    public void onClick(View v) {
        loadingHelper.hide();
        // The row's tag is its index into friends, so the rows and the list must be in the same
        // order.
        int tag = (Integer) v.getTag();
        Friend friend = (Friend) friends.get(tag);
        // Uses the friend's registered name as the login and the activity's password field,
        // trimmed of surrounding whitespace.
        activity.loginWithPassword(friend.getRegisterName(), activity.passwordEdit.getText().toString().trim());
    }
}
