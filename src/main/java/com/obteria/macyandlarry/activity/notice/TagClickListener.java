/*
 * Copies the clicked view's String tag into the target text view. A null or empty tag leaves the
 * text unchanged, and a tag that is not a String fails the cast.
 */
package com.obteria.macyandlarry.activity.notice;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

class TagClickListener implements View.OnClickListener {
    final ActivitySendActivity activity;
    private final TextView textView;

    TagClickListener(ActivitySendActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();
        if (!TextUtils.isEmpty(tag)) {
            this.textView.setText(tag);
        }
    }
}
