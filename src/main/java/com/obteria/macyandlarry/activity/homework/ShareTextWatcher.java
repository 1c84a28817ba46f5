/*
 * Caps the share text of Share2BjqActivity at 200 characters: after each edit, any text past 200
 * is cut off and a toast tells the user the limit.
 */
package com.obteria.macyandlarry.activity.homework;

import android.text.Editable;
import android.text.TextWatcher;

class ShareTextWatcher implements TextWatcher {
    final Share2BjqActivity activity;
    private CharSequence lastText;
    private static final int MAX_LENGTH = 200;

    ShareTextWatcher(Share2BjqActivity activity) {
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
    public void afterTextChanged(Editable s) {
        // For example, at a length of 205, characters 200 to 204 are deleted, leaving 200.
        if (lastText.length() > MAX_LENGTH) {
            activity.showShortToast("文本内容请勿超过" + MAX_LENGTH + "个文字");
            s.delete(MAX_LENGTH, lastText.length());
        }
    }
}
