/*
 * Binds three check boxes to three boolean preferences, pairing KEYS[i] with IDS[i]. Each box
 * starts from its stored value. Every toggle writes straight back, so there is no separate save
 * step.
 */
package com.obteria.macyandlarry.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.obteria.macyandlarry.util.PreferenceUtil;
import com.zzvcom.eduxin.hunan.R;

/**
 * 提醒设置: whether new messages notify at all, ring, and vibrate (read by NotificationHelper).
 */
public class RemindSettingActivity extends BaseActivity {
    /**
     * The keys must stay exactly as written to match the readers of these settings, and KEYS and
     * IDS must keep the same length and order.
     */
    private static final String[] KEYS = {"push_audio_swith", "push_ring_swith", "push_vibration_swith"};
    private static final int[] IDS = {R.id.remind_audio, R.id.remind_ring, R.id.remind_vibration};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_remind_setting);
        ((TextView) findViewById(R.id.title)).setText(R.string.remind_setting);
        findViewById(R.id.image_btn_left).setVisibility(View.VISIBLE);
        findViewById(R.id.image_btn_left).setOnClickListener(new RemindFinishListener(this));
        for (int i = 0; i < KEYS.length; i++) {
            // Copied into a final local so the anonymous listener captures this box's key rather
            // than the loop index.
            final String key = KEYS[i];
            CheckBox box = (CheckBox) findViewById(IDS[i]);
            // An unset key reads as true, so all three switches start on.
            box.setChecked(PreferenceUtil.getBoolean(this, key, true));
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    PreferenceUtil.putBoolean(RemindSettingActivity.this, key, isChecked);
                }
            });
        }
    }
}
