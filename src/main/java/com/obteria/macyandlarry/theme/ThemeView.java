/*
 * View contract for sending a theme; ThemeSubscriber calls showResult once a send succeeds.
 */
package com.obteria.macyandlarry.theme;

import com.obteria.macyandlarry.attach.callback.ApiCallback;

public interface ThemeView extends ApiCallback {
    void showResult();
}
