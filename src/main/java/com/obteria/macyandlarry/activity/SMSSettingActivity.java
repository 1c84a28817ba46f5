/*
 * Shows one checkbox bound to the boolean preference "individuation_sms". The box starts from the
 * stored value, or unchecked when nothing is stored. Every toggle writes the new state straight
 * back, so the preference and the box stay in step without a save step.
 */
package com.obteria.macyandlarry.activity;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.obteria.macyandlarry.util.PreferenceUtil;
import com.zzvcom.eduxin.hunan.R;

/**
 * 短信设置: the personal SMS switch (pref "individuation_sms").
 */
public class SMSSettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sms_setting);
        initBackButton();
        ((TextView) findViewById(R.id.title)).setText(R.string.sms_setting);
        CheckBox box = (CheckBox) findViewById(R.id.sms_switch);
        // The stored state is applied before the listener is attached, so this initial setChecked
        // does not write the preference back.
        box.setChecked(PreferenceUtil.getBoolean(this, "individuation_sms", false));
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceUtil.putBoolean(SMSSettingActivity.this, "individuation_sms", isChecked);
            }
        });
    }
}
