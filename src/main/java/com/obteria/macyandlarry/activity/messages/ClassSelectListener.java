/*
 * Switches the class shown in BJQActivity when a class row is clicked; clicking the current class
 * does nothing, otherwise the topics are reset and reloaded for the new class.
 */
package com.obteria.macyandlarry.activity.messages;

import android.view.View;

import com.obteria.macyandlarry.entity.SSOClassInfo;

class ClassSelectListener implements View.OnClickListener {
    final BJQActivity activity;

    ClassSelectListener(BJQActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The row's tag must be an Integer index into classList; a missing tag fails on unboxing.
        int postion = ((Integer) v.getTag()).intValue();
        SSOClassInfo item = this.activity.classList.get(postion);
        if (!item.classId.equals(this.activity.currentClass.classId)) {
            this.activity.currentClass = item;
            this.activity.bindHeader();
            this.activity.cancelRequests();
            this.activity.topicLoader.setClassId(this.activity.currentClass.classId);
            this.activity.refreshView.reload();
            // clear empties the list object itself, so any other holder of it also sees no items.
            this.activity.topicInfo.items.clear();
            this.activity.topicInfo.items = null;
            if (this.activity.topicAdapter != null) {
                this.activity.topicAdapter.notifyDataSetChanged();
            }
            this.activity.initTopicLoader();
        }
    }
}
