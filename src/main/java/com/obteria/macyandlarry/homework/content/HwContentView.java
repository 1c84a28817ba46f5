/*
 * Callbacks the content presenter uses to show a load result and to redraw after statuses are
 * saved.
 */
package com.obteria.macyandlarry.homework.content;

import com.obteria.macyandlarry.attach.callback.ApiCallback;

public interface HwContentView extends ApiCallback {
    void showResult(boolean isRefresh);

    void refresh();
}
