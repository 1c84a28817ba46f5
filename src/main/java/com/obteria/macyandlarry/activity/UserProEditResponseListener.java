/*
 * After the profile edit request succeeds, hides the progress dialog, stores the returned User in
 * the session and closes the edit screen.
 */
package com.obteria.macyandlarry.activity;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.User;
import com.obteria.macyandlarry.util.UserSession;

class UserProEditResponseListener implements Response.Listener<User> {
    final UserProEditActivity activity;

    UserProEditResponseListener(UserProEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(User response) {
        onUserSaved(response);
    }

    public void onUserSaved(User response) {
        activity.dismissProgressDialog();
        // The User returned by the server is what gets saved, not the text typed locally.
        UserSession.saveUser(activity.getActivityContext(), response);
        activity.finish();
    }
}
