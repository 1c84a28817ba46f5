/*
 * Handles the result of a storage permission request for NoticeSendActivity: if granted, it opens
 * the gallery picker through pickImageFromGallery; if refused, it logs an error and shows the
 * storage-refusal string resource. It follows the same pattern as CameraPermissionCallback.
 */
package com.obteria.macyandlarry.activity.notice;

import com.valrivel.common.utils.LogUtil;
import com.zzvcom.eduxin.hunan.R;

import com.valrivel.common.permission.callback.PermissionCallback;

class StoragePermissionCallback implements PermissionCallback<Boolean> {
    final NoticeSendActivity activity;

    StoragePermissionCallback(NoticeSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Boolean data) {
        if (data) {
            LogUtil.d("\u6240\u6709\u6743\u9650\u5141\u8bb8");
            activity.pickImageFromGallery();
        } else {
            LogUtil.e("\u90e8\u5206\u6743\u9650\u62d2\u7edd");
            activity.showToastRes(R.string.permission_store_refuse_for_send);
        }
    }
}
