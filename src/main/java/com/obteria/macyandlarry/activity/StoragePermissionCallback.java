/*
 * Handles the storage permission result on the settings screen. A grant opens image picking for
 * the header image; a refusal shows the matching refusal message.
 */
package com.obteria.macyandlarry.activity;

import com.valrivel.common.utils.LogUtil;
import com.zzvcom.eduxin.hunan.R;

import rx.functions.Action1;

class StoragePermissionCallback implements Action1<Boolean> {
    final ExitFromSettings settings;// 外部类的实例

    StoragePermissionCallback(ExitFromSettings settings) {
        this.settings = settings;
    }

    @Override
    public void call(Boolean isGranted) {
        // The result is unboxed here, so a null result would throw.
        if (isGranted) {
            LogUtil.d("所有权限允许");
            settings.pickImage();
        } else {
            LogUtil.e("部分权限拒绝");
            settings.showToastRes(R.string.permission_store_refuse_for_set_header);
        }
    }
}
