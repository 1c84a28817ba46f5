/*
 * Fills the message field with the chosen template's content and closes the template popup.
 */
package com.obteria.macyandlarry.activity.notice;

import android.view.View;
import android.widget.AdapterView;

import com.obteria.macyandlarry.entity.TemplateContent;

class TemplateItemClickListener implements AdapterView.OnItemClickListener {
    final PerformSendActivity activity;

    TemplateItemClickListener(PerformSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The item is read from the popup's own adapter at the clicked position and must be a
        // TemplateContent.
        TemplateContent content = (TemplateContent) this.activity.templatePopup.getAdapter().getItem(position);
        this.activity.editMessage.setText(content.content);
        this.activity.templatePopup.dismiss();
    }
}
