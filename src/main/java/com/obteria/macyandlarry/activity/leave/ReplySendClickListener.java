/*
 * Sends the text typed in the history screen's comment input as a comment on the theme stored in
 * the clicked view's tags, replying to a specific comment when one is tagged.
 */
package com.obteria.macyandlarry.activity.leave;

import android.text.TextUtils;
import android.view.View;

import com.obteria.macyandlarry.activity.base.KeyboardUtil;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.ThemeComment;
import com.zzvcom.eduxin.hunan.R;

class ReplySendClickListener implements View.OnClickListener {
    final LeaveHistoryActivity activity;

    ReplySendClickListener(LeaveHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String commentText = activity.commentInput.getText().toString().trim();
        // Blank or whitespace-only input is ignored, leaving the keyboard and comment box as they
        // are.
        if (!TextUtils.isEmpty(commentText)) {
            KeyboardUtil.hideKeyboard(activity.getActivityContext(), activity.commentInput);
            activity.commentBox.setVisibility(View.GONE);
            ThemeComment replyComment = (ThemeComment) view.getTag(R.id.tag_bjq_reply);
            // A null reply tag means a top-level comment, passed on as a null reply target.
            if (replyComment != null) {
                activity.sendComment((MessageTheme) view.getTag(R.id.tag_bjq_comment), replyComment);
            } else {
                activity.sendComment((MessageTheme) view.getTag(R.id.tag_bjq_comment), null);
            }
        }
    }
}
