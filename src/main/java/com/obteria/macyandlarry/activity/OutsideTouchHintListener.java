/*
 * Shows a short toast, when the view this listener is attached to is tapped, telling the user that
 * tapping outside the window closes it.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;
import android.widget.Toast;

class OutsideTouchHintListener implements View.OnClickListener {

    final ExitFromSettings settings;// 外部类的实例

    OutsideTouchHintListener(ExitFromSettings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(
                settings.getApplicationContext(),
                "提示：点击窗口外部关闭窗口！",
                Toast.LENGTH_SHORT).show();
    }
}
