package com.obteria.macyandlarry.activity.notice;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Caps the reply text of NoticeHistoryActivity at 200 characters.
 */
class ReplyTextWatcher implements TextWatcher {
    private static final int MAX_LENGTH = 200;
    final NoticeHistoryActivity activity;
    private CharSequence lastText;

    ReplyTextWatcher(NoticeHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lastText = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (lastText.length() > MAX_LENGTH) {
            activity.showShortToast("文本内容请勿超过" + MAX_LENGTH + "个文字");
            editable.delete(MAX_LENGTH, lastText.length());
        }
    }
}
