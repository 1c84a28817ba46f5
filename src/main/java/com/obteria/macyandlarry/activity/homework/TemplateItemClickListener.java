/*
 * Row click on the template list. It looks up the tapped template in the activity's list adapter
 * through the holder, copies its content into the message box and switches the panel to state 1
 * for editing.
 */
package com.obteria.macyandlarry.activity.homework;

import android.view.View;
import android.widget.AdapterView;

import com.obteria.macyandlarry.entity.TemplateContent;

class TemplateItemClickListener implements AdapterView.OnItemClickListener {
    final TemplateToggleRunnable holder;
    TemplateItemClickListener(TemplateToggleRunnable holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        //点某行
        TemplateContent theme = holder.activity.listAdapter.getItem(position);
        holder.activity.messageEdit.setText(theme.content);
        holder.activity.setPanelState(1);
    }
}
