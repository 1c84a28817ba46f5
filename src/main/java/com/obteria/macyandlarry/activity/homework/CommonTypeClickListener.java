/*
 * Click handler for the rows of the activity's type popup: the clicked view's integer tag indexes
 * the shared list, and that entry's id becomes the activity's subject id.
 */
package com.obteria.macyandlarry.activity.homework;

import android.view.View;

import com.obteria.macyandlarry.entity.CommonType;

import java.util.List;

class CommonTypeClickListener implements View.OnClickListener {
    final HWSendActivity activity;
    private final List types;

    CommonTypeClickListener(HWSendActivity mainActivity, List types) {
        activity = mainActivity;
        this.types = types;
    }


    @Override
    public void onClick(View v) {
        // 按点击位置取所选分类
        int tag = (Integer) v.getTag();
        activity.subjectId = ((CommonType) types.get(tag)).getId();
        activity.typePopup.dismiss();
        // With a subject chosen, the send goes on.
        activity.onSendClicked();
    }
}
