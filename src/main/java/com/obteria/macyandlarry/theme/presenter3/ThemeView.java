/*
 * View callbacks that the presenter's subscribers call on the main thread, beyond those
 * ApiCallback declares.
 */
package com.obteria.macyandlarry.theme.presenter3;

import com.obteria.macyandlarry.attach.callback.ApiCallback;

public interface ThemeView extends ApiCallback {
    void showContent(boolean hasMoreData);

    void showLoading();

    void showSuccess();

    void showEmpty();

    void onActionDone();
}
