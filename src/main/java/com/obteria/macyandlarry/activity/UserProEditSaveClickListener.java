/*
 * Checks the edit field before saving: empty input shows a short toast, and any other text is
 * passed to updateUserInfo.
 */
package com.obteria.macyandlarry.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class UserProEditSaveClickListener implements View.OnClickListener {
    final UserProEditActivity activity;

    UserProEditSaveClickListener(UserProEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // TextUtils.isEmpty is true for null or zero-length text, so input made only of spaces
        // still goes through.
        if (TextUtils.isEmpty(activity.editText.getText())) {
            Toast.makeText(activity, "不能为空", Toast.LENGTH_SHORT).show();
        } else {
            activity.updateUserInfo(activity.editText.getText().toString());
        }
    }
}
