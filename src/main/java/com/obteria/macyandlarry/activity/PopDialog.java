/*
 * A modal dialog activity that shows a tip text from its intent extras and one ok button handled
 * by PopDialogClickListener. Touches outside and the back key don't close it.
 */
package com.obteria.macyandlarry.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.obteria.macyandlarry.util.SdkVersionUtil;
import com.zzvcom.eduxin.hunan.R;

/**
 * 对话框
 */
public class PopDialog extends BaseActivity {

    private LinearLayout contentLayout;

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_dialog);
        // 点击弹出框外面时不关闭弹出框
        if (SdkVersionUtil.hasHoneycomb()) {
            this.setFinishOnTouchOutside(false);
        }
        String message = "";
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            message = getIntent().getExtras().getString("");
        }
        // An empty string keeps the tip text from the layout.
        if (message.length() > 0) {
            ((TextView) findViewById(R.id.tip)).setText(message);
        }

        findViewById(R.id.ok).setOnClickListener(new PopDialogClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallowing the back key leaves the ok button as the only control that reacts.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true; // 按下返回键不处理
        }
        return super.onKeyDown(keyCode, event);
    }
}
