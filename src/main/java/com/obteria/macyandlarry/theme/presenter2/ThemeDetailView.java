/*
 * The callbacks that ThemePresenter's subscribers invoke on the main thread, alongside the
 * progress and error methods inherited from ApiCallback.
 */
package com.obteria.macyandlarry.theme.presenter2;

import com.obteria.macyandlarry.attach.callback.ApiCallback;

public interface ThemeDetailView extends ApiCallback {
    void onLoadSuccess();

    void onCommentSuccess();

    void onLeaveSuccess();

    void onDeleteSuccess();

    void setHasMore(boolean hasData);
}
