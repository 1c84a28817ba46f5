package com.obteria.macyandlarry.activity.notice;

import com.obteria.macyandlarry.activity.leave.LeaveTextLimitWatcher;

/**
 * Caps the reply text of NoticeHistoryActivity at 200 characters, as the leave comments are.
 */
class ReplyTextWatcher extends LeaveTextLimitWatcher {

    ReplyTextWatcher(NoticeHistoryActivity activity) {
        super(activity);
    }
}
