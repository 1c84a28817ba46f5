/*
 * Text watcher that caps the message at 180 characters, showing a toast and trimming the excess
 * after each edit.
 */
package com.obteria.macyandlarry.activity.notice;

import android.text.Editable;
import android.text.TextWatcher;

class LengthLimitWatcher implements TextWatcher {
    private static final int MAX_LENGTH = 180;
    private CharSequence previousText;
    final PerformSendActivity activity;

    LengthLimitWatcher(PerformSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.previousText = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Uses the length of the text seen in beforeTextChanged. A length of 185 deletes indices
        // 180 to 184, leaving 180.
        if (this.previousText.length() > 180) {
            this.activity.showShortToast("最多输入180个字");
            s.delete(180, this.previousText.length());
        }
    }
}
