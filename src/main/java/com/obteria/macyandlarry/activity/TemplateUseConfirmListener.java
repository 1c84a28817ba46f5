/*
 * Confirm-button handler of the template detail dialog. It returns the template captured at
 * construction to the caller as RESULT_OK with a "template_content" extra, then finishes the
 * content activity.
 */
package com.obteria.macyandlarry.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.obteria.macyandlarry.entity.TemplateContent;

class TemplateUseConfirmListener implements DialogInterface.OnClickListener {
    final TemplateItemActionListener parent;
    /**
     * Each long press builds a new listener holding the template its dialog shows.
     */
    private final TemplateContent content;

    TemplateUseConfirmListener(TemplateItemActionListener parent, TemplateContent content) {
        this.parent = parent;
        this.content = content;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.setResult(Activity.RESULT_OK,
                new Intent(parent.activity.getActivityContext(), TemplateGroupActivity.class)
                        .putExtra("template_content", content.content));
        parent.activity.finish();
    }
}
