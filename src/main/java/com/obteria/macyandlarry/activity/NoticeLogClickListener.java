/*
 * Message callback for the sent-notices log. A click opens the detail screen with the message
 * under the "notice" key, and a long click does nothing.
 */
package com.obteria.macyandlarry.activity;

class NoticeLogClickListener extends com.obteria.macyandlarry.adapter.listener.MessageCallbackBase {

    final com.obteria.macyandlarry.activity.SendNoticesLogActivity activity;

    NoticeLogClickListener(com.obteria.macyandlarry.activity.SendNoticesLogActivity activity) {
        super();
        this.activity = activity;
    }

    @java.lang.Override
    public void onMessageClick(com.obteria.macyandlarry.entity.Message message) {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putSerializable("notice", message);
        activity.startActivityWithExtras(NoticeDetailXiActivity.class, bundle);
    }

    /**
     * Long clicks on a message are ignored; nothing is opened or deleted here.
     */
    @java.lang.Override
    public void onMessageLongClick(com.obteria.macyandlarry.entity.Message message) {
    }
}
