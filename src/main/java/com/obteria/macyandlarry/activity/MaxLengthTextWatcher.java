/*
 * Text watcher that caps the activity's input at 180 characters, warning with a toast and trimming
 * the excess.
 */
package com.obteria.macyandlarry.activity;

class MaxLengthTextWatcher implements android.text.TextWatcher {

    final com.obteria.macyandlarry.activity.SendNoticeActivity activity;
    private static final int maxLength = 180;
    private CharSequence lastText;

    MaxLengthTextWatcher(com.obteria.macyandlarry.activity.SendNoticeActivity activity) {
        super();
        this.activity = activity;
    }

    @java.lang.Override
    public void afterTextChanged(android.text.Editable e) {
        // Example: with 185 characters held in lastText, delete(180, 185) removes the last five
        // and leaves exactly 180.
        if (lastText.length() > maxLength) {
            activity.showShortToast("最多输入180个字");
            e.delete(maxLength, lastText.length());
        }
    }

    @java.lang.Override
    public void beforeTextChanged(java.lang.CharSequence s, int start, int count, int after) {
        // lastText is only set here, so afterTextChanged relies on this callback having run first.
        lastText = s;
    }

    @java.lang.Override
    public void onTextChanged(java.lang.CharSequence s, int start, int before, int count) {
    }
}
