/*
 * Keeps the chat input's send and more buttons in step with the text. afterTextChanged runs after
 * every edit and leaves exactly one of the two buttons visible.
 */
package com.obteria.macyandlarry.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Typed text shows the send button in place of "more", and marks the input as a draft to keep.
 */
class InputTextWatcher implements TextWatcher {
    final ChatDetailActivity activity;

    InputTextWatcher(ChatDetailActivity activity) {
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
        // This is set on every edit, including one that empties the field, so clearing the text
        // also counts as a draft change.
        activity.shouldSaveDraft = true;
        // TextUtils.isEmpty only checks length, so whitespace-only text counts as non-empty and
        // shows the send button.
        if (TextUtils.isEmpty(s.toString())) {
            activity.sendButton.setVisibility(View.GONE);
            activity.moreButton.setVisibility(View.VISIBLE);
        } else {
            activity.sendButton.setVisibility(View.VISIBLE);
            activity.moreButton.setVisibility(View.GONE);
        }
    }
}
