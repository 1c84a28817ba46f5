/*
 * On any button of the dialog (which is not checked), starts a GuidanceStateSaveTask with the
 * activity's fileItems list as its single argument.
 */
package com.obteria.macyandlarry.activity;

import android.content.DialogInterface;

import java.util.List;

class GuidanceSyncDialogClickListener implements DialogInterface.OnClickListener {
    final CacheDeleteTouchListener owner;

    GuidanceSyncDialogClickListener(CacheDeleteTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new GuidanceStateSaveTask(owner.activity).execute(new List[]{owner.activity.fileItems});
    }
}
