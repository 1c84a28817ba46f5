/*
 * Opens DuLianKaEditActivity and forwards the "student" extra this activity was started with. It
 * uses startActivity, so no result comes back, and a missing extra is forwarded as null.
 */
package com.valrivel.lbs.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * 点击跳转事件监听器
 *
 */
class OpenEditClickListener implements View.OnClickListener
{

    public void onClick(View view)
    {
        Intent intent = new Intent(activity, DuLianKaEditActivity.class);
        intent.putExtra("student", activity.getIntent().getSerializableExtra("student"));
        activity.startActivity(intent);
    }

    final DuLianKaActivity activity;

    OpenEditClickListener(DuLianKaActivity dulianka)
    {
        activity = dulianka;
    }
}
