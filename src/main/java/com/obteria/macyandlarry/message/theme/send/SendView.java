/*
 * View of the send screen: ApiCallback's progress and error hooks plus a success notice.
 */
package com.obteria.macyandlarry.message.theme.send;

import com.obteria.macyandlarry.attach.callback.ApiCallback;

public interface SendView extends ApiCallback{

    void showSendSuccess();
}
