/*
 * Success callbacks the theme presenter uses after creating and after publishing a theme.
 */
package com.obteria.macyandlarry.homework.theme;

import com.obteria.macyandlarry.attach.callback.ApiCallback;

public interface MessageThemeView extends ApiCallback {
    void showSaveSuccess();

    void showDeleteSuccess();
}
