/*
 * Click handler that removes one attachment from the activity's media adapter and then closes the
 * dialog that offered the removal.
 */
package com.obteria.macyandlarry.activity;

class RemoveAttachClickListener implements android.view.View.OnClickListener {

    final com.obteria.macyandlarry.activity.SendNoticeActivity activity;
    private final int position;
    private final android.app.Dialog dialog;

    RemoveAttachClickListener(com.obteria.macyandlarry.activity.SendNoticeActivity activity, int position, android.app.Dialog dialog) {
        super();
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @java.lang.Override
    public void onClick(android.view.View v) {
        // The index was captured when the dialog was built, so it must still refer to the same
        // attachment when the click arrives.
        activity.mediaAdapter.remove(position);
        dialog.dismiss();
    }
}
