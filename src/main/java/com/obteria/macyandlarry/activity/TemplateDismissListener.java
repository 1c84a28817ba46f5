package com.obteria.macyandlarry.activity;

import android.content.DialogInterface;

/**
 * Runs dismissAlertDialog on every dismissal, not only when the close button is pressed.
 */
class TemplateDismissListener implements DialogInterface.OnDismissListener {
    final TemplateItemActionListener parent;

    TemplateDismissListener(TemplateItemActionListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        parent.activity.dismissAlertDialog();
    }
}
