/*
 * View callbacks for the status list: showing the load result and refreshing items.
 */
package com.obteria.macyandlarry.homework.status;

import com.obteria.macyandlarry.attach.callback.ApiCallback;

public interface StatusView extends ApiCallback {

    void showResult(boolean isEmpty);

    void refresh();
}
