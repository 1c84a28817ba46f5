/*
 * List item click handler for the sent-notices log. It looks up the tapped Message by position and
 * opens its detail screen with that message under the "notice" key.
 */
package com.obteria.macyandlarry.activity;

class NoticeLogItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final com.obteria.macyandlarry.activity.SendNoticesLogActivity activity;

    NoticeLogItemClickListener(com.obteria.macyandlarry.activity.SendNoticesLogActivity activity) {
        super();
        this.activity = activity;
    }

    @java.lang.Override
    public void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
        // The adapter must return a Message for each position; any other item type throws
        // ClassCastException.
        com.obteria.macyandlarry.entity.Message message = (com.obteria.macyandlarry.entity.Message) parent.getItemAtPosition(position);
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putSerializable("notice", message);
        activity.startActivityWithExtras(NoticeDetailXiActivity.class, bundle);
    }
}
