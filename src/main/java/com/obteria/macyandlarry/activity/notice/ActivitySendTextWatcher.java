/*
 * Caps an ActivitySendActivity text field at 180 characters. beforeTextChanged keeps the sequence
 * it is given, and afterTextChanged then measures that sequence, shows a toast and trims
 * everything past the cap.
 */
package com.obteria.macyandlarry.activity.notice;

import android.text.Editable;
import android.text.TextWatcher;

class ActivitySendTextWatcher implements TextWatcher {

    private static final int MAX_LENGTH = 180;

    final ActivitySendActivity activity;

    private CharSequence lastText;

    ActivitySendTextWatcher(ActivitySendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The length comes from the sequence stored by beforeTextChanged, so that callback must
        // have run at least once before this one.
        int current = this.lastText.length();
        if (current > MAX_LENGTH) {
            activity.showShortToast("\u6700\u591a\u8f93\u5165180\u4e2a\u5b57");
            // Removes the characters from index 180 up to the recorded length; a recorded length
            // of 185 removes indices 180 to 184.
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
