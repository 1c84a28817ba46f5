package com.obteria.macyandlarry.activity;

import com.zzvcom.eduxin.hunan.R;

import rx.functions.Action1;

/**
 * The permissions for the camera came back: granted opens it, refused tells why.
 */
class RecordPermissionAction implements Action1<Boolean> {
    final ChatDetailActivity activity;

    RecordPermissionAction(ChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Boolean granted) {
        if (granted != null && granted) {
            activity.takePhoto();
        } else {
            activity.showToastRes(R.string.permission_camara_refuse_for_send);
        }
    }
}
