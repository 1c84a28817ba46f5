package com.valrivel.common.permission.callback;

import rx.functions.Action1;

/**
 * 权限请求结果回调，subscribed to RxPermissions.request(): onResult gets true when every requested
 * permission was granted.
 */
public interface PermissionCallback<T> extends Action1<T> {

    void onResult(T result);

    @Override
    default void call(T result) {
        onResult(result);
    }
}
