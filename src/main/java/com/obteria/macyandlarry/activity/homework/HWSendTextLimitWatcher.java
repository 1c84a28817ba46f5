/*
 * Caps the homework text at 180 characters. The sequence seen in beforeTextChanged is kept, and
 * afterTextChanged trims anything past the limit and shows a toast.
 */
package com.obteria.macyandlarry.activity.homework;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 限制最多输入180个字
 */
class HWSendTextLimitWatcher implements TextWatcher {
    private static final int MAX_LENGTH = 180;

    final HWSendActivity activity;
    private CharSequence lastText;

    HWSendTextLimitWatcher(HWSendActivity activity) {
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
        // E.g. a 185-character text deletes indices 180 to 185, leaving 180; at 180 or fewer
        // nothing changes.
        if (lastText.length() > MAX_LENGTH) {
            activity.showShortToast("最多输入180个字");
            editable.delete(MAX_LENGTH, lastText.length());
        }
    }
}
