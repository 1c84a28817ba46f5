/*
 * Caps the HWSubmitActivity text input at 180 characters: beforeTextChanged remembers the
 * sequence, and afterTextChanged trims the excess and shows a toast.
 */
package com.obteria.macyandlarry.activity.homework;

import android.text.Editable;
import android.text.TextWatcher;

class MaxLengthTextWatcher implements TextWatcher {
    final HWSubmitActivity activity;

    private static final int MAX_LENGTH = 180;
    private CharSequence lastText;

    MaxLengthTextWatcher(HWSubmitActivity hWSubmitActivity) {
        this.activity = hWSubmitActivity;
    }

    public void afterTextChanged(Editable editable) {
        // Relies on beforeTextChanged having run first so lastText is set; text of 200 characters
        // is cut from index 180 to 200, leaving 180.
        if (this.lastText.length() > MAX_LENGTH) {
            this.activity.showShortToast("最多输入180个字");
            editable.delete(MAX_LENGTH, this.lastText.length());
        }
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        this.lastText = charSequence;
    }

    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }
}
