/*
 * Handles a tap on one entry of the type popup: it looks up the tapped CommonType, stores its id
 * on the publish activity, closes the popup and then rebuilds and presents the message.
 */
package com.obteria.macyandlarry.activity.leave;

import android.view.View;

import com.obteria.macyandlarry.entity.CommonType;

import java.util.List;

class CommonTypeClickListener implements View.OnClickListener {
    final LeavePublishActivity activity;
    private final List items;

    CommonTypeClickListener(LeavePublishActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(View view) {
        // The tag must be an Integer index into items; a missing or non-Integer tag throws here.
        int position = (int) view.getTag();
        activity.activityRequestCode = ((CommonType) items.get(position)).getId();
        activity.popupMenu.dismiss();
        activity.buildMessage();
        activity.presentMessage(activity.messageTheme);
    }
}
