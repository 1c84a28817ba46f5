/*
 * Send button handler for a text comment. It first resets the input panel to state 0, then either
 * rejects blank input with a toast or passes the trimmed text to the activity's sendComment. The
 * call carries no attachment, plus the theme and comment captured at construction.
 */
package com.obteria.macyandlarry.activity.homework;

import android.view.View;

import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.ThemeComment;
import com.obteria.macyandlarry.util.StringUtil2;

class CommentSendClickListener implements View.OnClickListener {
    final HWCircleActivity activity;
    private final MessageTheme theme;
    private final ThemeComment comment;
    CommentSendClickListener(HWCircleActivity activity, MessageTheme theme, ThemeComment comment) {
        this.activity = activity;
        this.theme = theme;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        activity.setPanelState(0);
        // Whitespace-only input counts as empty because of the trim, so "   " shows the toast and
        // sends nothing.
        if (StringUtil2.toStringSafe(activity.messageEdit.getText()).trim().equals("")) {
            activity.showShortToast("内容不能为空");
        } else {
            activity.sendComment(activity.messageEdit.getText().toString().trim(),
                    null,theme,comment);
        }
    }
}
