/*
 * Handles template actions for the content screen. A long press shows a detail dialog whose
 * confirm button, close button and dismissal are each wired to a small listener class. A confirm
 * returns the chosen template text to the caller as the activity result.
 */
package com.obteria.macyandlarry.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obteria.macyandlarry.adapter.TemplateActionListener;
import com.obteria.macyandlarry.entity.TemplateContent;
import com.zzvcom.eduxin.hunan.R;

class TemplateItemActionListener implements TemplateActionListener {
    final TemplateContentActivity activity;

    TemplateItemActionListener(TemplateContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTemplateLongClick(View view) {
        // The view must hold its TemplateContent under the btn_confrim tag key. onTemplateConfirm
        // reads the view's plain tag instead, so the two paths expect different tags.
        TemplateContent entity = (TemplateContent) view.getTag(R.id.btn_confrim);
        TemplateUseConfirmListener confirmListener = new TemplateUseConfirmListener(this, entity);
        TemplateCancelListener cancelListener = new TemplateCancelListener(this);
        TemplateDismissListener dismissListener = new TemplateDismissListener(this);
        activity.showDialogWithLabels("模版详情", entity.content,
                "使用本模版",
                "关闭",
                confirmListener,
                cancelListener,
                dismissListener);
        // Returning true marks the long press as consumed.
        return true;
    }

    @Override
    public void onTemplateConfirm(View view) {
        TemplateContent entity = (TemplateContent) view.getTag();
        // The intent names TemplateGroupActivity, but it only carries data back through setResult,
        // with the template text in the "template_content" extra.
        activity.setResult(Activity.RESULT_OK,
                new Intent(activity.getActivityContext(), TemplateGroupActivity.class)
                        .putExtra("template_content", entity.content));
        activity.finish();
    }
}
