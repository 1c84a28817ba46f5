/*
 * Dialog button handler that closes the template detail dialog through the content activity,
 * whatever button index it receives.
 */
package com.obteria.macyandlarry.activity;

import android.content.DialogInterface;

class TemplateCancelListener implements DialogInterface.OnClickListener {
    final TemplateItemActionListener parent;

    TemplateCancelListener(TemplateItemActionListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.dismissAlertDialog();
    }
}
