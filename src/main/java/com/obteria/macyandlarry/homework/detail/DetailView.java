/*
 * View callbacks for the detail screen, with an added submit-success notification.
 */
package com.obteria.macyandlarry.homework.detail;

import com.obteria.macyandlarry.attach.callback.ApiCallback;

public interface DetailView extends ApiCallback {

    void onSubmitSuccess();

}
