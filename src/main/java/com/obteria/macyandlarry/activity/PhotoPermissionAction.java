package com.obteria.macyandlarry.activity;

import com.zzvcom.eduxin.hunan.R;

import rx.functions.Action1;

/**
 * The permissions for the gallery came back: granted opens it, refused tells why.
 */
class PhotoPermissionAction implements Action1<Boolean> {
    final ChatDetailActivity activity;

    PhotoPermissionAction(ChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Boolean granted) {
        if (granted != null && granted) {
            activity.pickPhotoFromGallery();
        } else {
            activity.showToastRes(R.string.permission_store_refuse_for_send);
        }
    }
}
