/*
 * Limits NoticeSendActivity's text input to 180 characters by pairing two callbacks:
 * beforeTextChanged stores the sequence, and afterTextChanged checks its length, shows a toast and
 * truncates it.
 */
package com.obteria.macyandlarry.activity.notice;

import android.text.Editable;
import android.text.TextWatcher;

class NoticeSendTextWatcher implements TextWatcher {

    private static final int MAX_LENGTH = 180;

    final NoticeSendActivity activity;

    private CharSequence lastText;

    NoticeSendTextWatcher(NoticeSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Reads lastText, which is null until beforeTextChanged has run.
        int current = this.lastText.length();
        if (current > MAX_LENGTH) {
            activity.showShortToast("\u6700\u591a\u8f93\u5165180\u4e2a\u5b57");
            // With a recorded length of 181, only the character at index 180 is deleted.
            editable.delete(MAX_LENGTH, this.lastText.length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.lastText = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
