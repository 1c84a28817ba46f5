/*
 * Keeps the row view, topic, like state and row position given at construction. show() builds the
 * popup, wires its two buttons and opens it. Each tap first closes the popup, then hands those
 * kept values to the operation listener if one is set.
 */
package com.obteria.macyandlarry.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.obteria.macyandlarry.adapter.listener.TopicOperationListener;
import com.obteria.macyandlarry.entity.Topic;
import com.zzvcom.eduxin.hunan.R;

/**
 * The like / comment popup of a class-circle topic row, shown beside the row's floating button.
 * The operation listener is read when a button is tapped, so it may be set after show().
 */
public class ClickHelper {

    private final View groupView;
    private final Topic topic;
    /**
     * Passed to onLikeClick exactly as given here; nothing in this class updates it, so it is the
     * like state at the time the helper was made.
     */
    private final boolean clickedStatus;
    private final int groupPosition;
    /**
     * Assigned by show() and read by dismiss(), which checks for null and for a popup that is
     * already closed.
     */
    private PopupWindow popupWindow;
    private TopicOperationListener operationListener;

    public ClickHelper(View groupView, Topic topic, boolean clickedStatus, int groupPosition) {
        this.groupView = groupView;
        this.topic = topic;
        this.clickedStatus = clickedStatus;
        this.groupPosition = groupPosition;
    }

    public void setOperationListener(TopicOperationListener listener) {
        this.operationListener = listener;
    }

    /**
     * Opens the popup to the left of the anchor, vertically centred on it.
     */
    public void show(View anchor, Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_topic_operation, null);
        contentView.findViewById(R.id.tv_topic_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closed first, so the popup is gone even when no listener is set or the listener
                // throws.
                dismiss();
                if (operationListener != null) {
                    operationListener.onLikeClick(v, topic, clickedStatus);
                }
            }
        });
        contentView.findViewById(R.id.tv_topic_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (operationListener != null) {
                    operationListener.showCommentInput(groupView, v, topic, groupPosition);
                }
            }
        });
        // The popup has not been laid out yet, so it is measured with unspecified specs. The
        // offsets below need its real width and height.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Focusable, with a transparent background and outside touches enabled, so a tap outside
        // the popup closes it.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        // Worked example: anchor 40 px high, popup 100 px high gives -(140)/2 = -70.
        // showAsDropDown puts the popup top at the anchor bottom (+40), so the top lands at -30
        // and both centres sit at +20.
        int yOffset = -(anchor.getHeight() + contentView.getMeasuredHeight()) / 2;
        // An x offset of minus the popup width puts the popup's right edge at the anchor's left
        // edge.
        popupWindow.showAsDropDown(anchor, -contentView.getMeasuredWidth(), yOffset);
    }

    private void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
