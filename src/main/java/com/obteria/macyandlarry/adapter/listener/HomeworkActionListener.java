package com.obteria.macyandlarry.adapter.listener;

import android.view.View;

/**
 * Actions on the submissions of a homework (HomeworkListAdapter).
 */
public interface HomeworkActionListener {

    /**
     * A button of a submission row; data is the MessageTheme, or the AttachDescription of a voice.
     */
    void onActionClick(View view, View parent, int groupPosition, int childPosition, Object data);

    /**
     * A comment was tapped; true when it was handled as the user's own comment.
     */
    boolean onCommentClick(View view, int groupPosition, int childPosition);

    /**
     * An attachment of a submission was tapped; data is its AttachDescription.
     */
    void onInternalClick(View parent, View view, Integer position, Object data);
}
