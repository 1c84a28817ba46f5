package com.obteria.macyandlarry.activity.notice;

import android.text.TextUtils;
import android.view.View;

import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.ThemeComment;
import com.zzvcom.eduxin.hunan.R;

/**
 * The reply bar's send button. Its tags carry the theme and, for a reply to a comment, that
 * comment.
 */
class SendReplyClickListener implements View.OnClickListener {
    final NoticeHistoryActivity activity;

    SendReplyClickListener(NoticeHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Whitespace-only input counts as empty: nothing is sent and the bar stays.
        if (!TextUtils.isEmpty(activity.replyInput.getText().toString().trim())) {
            MessageTheme theme = (MessageTheme) view.getTag(R.id.tag_bjq_comment);
            ThemeComment replyTo = (ThemeComment) view.getTag(R.id.tag_bjq_reply);
            activity.sendReply(theme, replyTo);
            activity.hideReplyBox();
        }
    }
}
