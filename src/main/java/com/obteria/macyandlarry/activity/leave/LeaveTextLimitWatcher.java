/*
 * Caps text at 200 characters for any BaseActivity. The sequence seen before each change is kept,
 * and afterTextChanged trims everything past the limit and shows a toast naming the limit.
 */
package com.obteria.macyandlarry.activity.leave;

import android.text.Editable;
import android.text.TextWatcher;

import com.obteria.macyandlarry.activity.base.BaseActivity;

/**
 * 限制最多输入200个字
 */
public class LeaveTextLimitWatcher implements TextWatcher {
    private static final int MAX_LENGTH = 200;
    final BaseActivity activity;
    private CharSequence lastText;

    public LeaveTextLimitWatcher(BaseActivity activity) {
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
        // E.g. a 203-character text deletes indices 200 to 203; 200 or fewer passes untouched.
        if (lastText.length() > MAX_LENGTH) {
            activity.showShortToast("文本内容请勿超过" + MAX_LENGTH + "个文字");
            editable.delete(MAX_LENGTH, lastText.length());
        }
    }
}
