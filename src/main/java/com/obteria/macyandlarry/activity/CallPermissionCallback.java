/*
 * Receives the result of a phone-call permission request on the friend profile screen. A grant
 * places the call to the stored friend; a refusal is logged and shown as a short toast.
 */
package com.obteria.macyandlarry.activity;

import android.widget.Toast;

import com.obteria.macyandlarry.entity.Friend;
import com.valrivel.common.utils.LogUtil;
import com.zzvcom.eduxin.hunan.R;

import rx.functions.Action1;

class CallPermissionCallback implements Action1<Boolean> {
    final FriendProfileActivity activity;// 外部类的实例
    private final Friend friend;

    CallPermissionCallback(FriendProfileActivity activity, Friend friend) {
        this.activity = activity;
        this.friend = friend;
    }

    @Override
    public void call(Boolean isGranted) {
        // The Boolean is unboxed here, so the caller must not pass null.
        if (isGranted) {
            LogUtil.d("所有权限允许");
            activity.callFriend(friend);
        } else {
            LogUtil.e("部分权限拒绝");
            Toast.makeText(activity.getActivityContext(), R.string.permission_dail_refuse, Toast.LENGTH_SHORT).show();
        }
    }
}
