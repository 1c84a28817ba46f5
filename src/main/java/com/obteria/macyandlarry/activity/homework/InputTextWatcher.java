package com.obteria.macyandlarry.activity.homework;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Highlights the comment send button while the comment box holds some text; an empty send
 * is still answered by CommentSendClickListener's toast.
 */
class InputTextWatcher implements TextWatcher {
    final HWCircleActivity activity;

    InputTextWatcher(HWCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.sendButton.setSelected(!TextUtils.isEmpty(s.toString().trim()));
    }
}
