/*
 * Caps the edited text at 180 characters by trimming anything past that length after each change
 * and showing a toast.
 */
package com.obteria.macyandlarry.activity.leave;

import android.text.Editable;
import android.text.TextWatcher;

class LengthLimitWatcher implements TextWatcher {
    private CharSequence previousText;
    private static final int MAX_LENGTH = 180;
    final LeavePublishActivity activity;

    LengthLimitWatcher(LeavePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence caption, int start, int count, int after) {
        this.previousText = caption;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Compares the length of the sequence kept in beforeTextChanged with the cap; at 185
        // characters it deletes the range 180 to 185, leaving 180.
        if (previousText.length() > MAX_LENGTH) {
            activity.showShortToast("\u6700\u591a\u8f93\u5165180\u4e2a\u5b57");
            editable.delete(MAX_LENGTH, previousText.length());
        }
    }
}
