/*
 * Click handler for the role list in SettingMoreActivity. It hides the loading view, finds the
 * tapped Friend, and, unless it is the current role, opens RoleSwitchActivity with that friend
 * passed as a serializable extra.
 */
package com.obteria.macyandlarry.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.obteria.macyandlarry.entity.Friend;
import com.obteria.macyandlarry.util.LoadingHelper;

class SwitchRoleListener implements View.OnClickListener {
    final SettingMoreActivity activity;
    private final LoadingHelper loadingHelper;

    SwitchRoleListener(SettingMoreActivity activity, LoadingHelper loadingHelper) {
        this.activity = activity;
        this.loadingHelper = loadingHelper;
    }

    @Override
    public void onClick(View v) {
        loadingHelper.hide();
        // The row's tag is its index into activity.friendList, so the rows and the list must share
        // one order.
        int tag = (Integer) v.getTag();

        Friend friend = activity.friendList.get(tag);
        boolean isCurrentRoke = activity.isCurrentRole(friend);
        // Tapping the role already in use does nothing beyond hiding the loading view.
        if (!isCurrentRoke) {
            Intent intent = new Intent(activity, RoleSwitchActivity.class);
            Bundle bundle = new Bundle();
            // A friend with no stored password gets the signed-in user's password, which changes
            // the Friend object held in friendList.
            if (TextUtils.isEmpty(friend.getPwd())) {
                friend.setPwd(activity.user.getPassword());
            }
            // The friend travels in the extras under the key swith_role.
            bundle.putSerializable("swith_role", friend);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}
