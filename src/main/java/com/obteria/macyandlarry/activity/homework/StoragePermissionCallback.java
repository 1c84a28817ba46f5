/*
 * Handles the storage permission result for HWSubmitActivity: when granted it logs and opens the
 * image picker through pickImage, otherwise it logs the refusal and shows the storage-refused
 * toast.
 */
package com.obteria.macyandlarry.activity.homework;

import com.valrivel.common.utils.LogUtil;
import com.zzvcom.eduxin.hunan.R;

class StoragePermissionCallback implements rx.functions.Action1<Boolean> {
    final HWSubmitActivity activity;

    StoragePermissionCallback(HWSubmitActivity hWSubmitActivity) {
        this.activity = hWSubmitActivity;
    }

    @Override
    public void call(Boolean bool) {
        if (bool) {
            LogUtil.d("所有权限允许");
            this.activity.pickImage();
            return;
        }
        LogUtil.e("部分权限拒绝");
        this.activity.showToastRes(R.string.permission_store_refuse_for_send);
    }
}
