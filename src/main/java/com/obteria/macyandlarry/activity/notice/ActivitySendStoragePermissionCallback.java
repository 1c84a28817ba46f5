/*
 * Handles the result of a storage permission request for ActivitySendActivity: when every
 * requested permission is granted it opens the gallery picker, otherwise it logs the refusal and
 * shows the storage-refused toast.
 */
package com.obteria.macyandlarry.activity.notice;

import com.valrivel.common.utils.LogUtil;
import com.zzvcom.eduxin.hunan.R;

class ActivitySendStoragePermissionCallback implements rx.functions.Action1<Boolean> {
    final ActivitySendActivity activity;

    ActivitySendStoragePermissionCallback(ActivitySendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Boolean allGranted) {
        if (allGranted.booleanValue()) {
            LogUtil.d("所有权限允许");
            this.activity.openGalleryPicker();
            return;
        }
        LogUtil.e("部分权限拒绝");
        this.activity.showToastRes(R.string.permission_store_refuse_for_send);
    }
}
