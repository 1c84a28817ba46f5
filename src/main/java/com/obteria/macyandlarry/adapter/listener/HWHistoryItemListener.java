package com.obteria.macyandlarry.adapter.listener;

import android.view.View;

import com.obteria.macyandlarry.entity.HWContent;

/**
 * Row actions of the homework list (HomeworkHistoryAdapter).
 */
public interface HWHistoryItemListener {

    /**
     * First row button (teacher: remind).
     */
    void onAcceptClick(HWContent hwContent);

    /**
     * Second row button (teacher: correct or view; parent: submit or view).
     */
    void onReplyClick(HWContent hwContent);

    /**
     * An attachment of the row was tapped; values is its AttachDescription.
     */
    void onAttachmentClick(View parentView, View childView, Integer position, Object values);
}
